package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad type (ad services are not rebuilt). */
public interface Ad {
}

package com.facebook.ads;

/** Stand-in for the Audience Network SDK's load configuration and its builder (ad services are not rebuilt). */
public class AdLoadConfig<L extends AdListener> {

    public L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}

package com.facebook.ads;

/** Stand-in for the Audience Network SDK's load error (ad services are not rebuilt). */
public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}

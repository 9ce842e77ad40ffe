package com.nordaza.ads.nativead;

/**
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
public class NativeAdException extends Exception {

    public NativeAdException(String message) {
        super(message);
    }
}

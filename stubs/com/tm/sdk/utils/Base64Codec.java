// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
package com.tm.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Codec {

    private Base64Codec() {
    }

    /** Base64 of the text's UTF-8 bytes, on one line; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

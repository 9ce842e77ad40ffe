package proxy.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the values the status tables store: mode 0 encodes a plain value for writing, mode 1
 * decodes a stored value back. Null or empty input gives "".
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String process(String value, int mode) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (mode == 0) {
            return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * As process, but a value that cannot be processed gives defaultValue.
     */
    public static String processWithDefault(String value, int mode, String defaultValue) {
        try {
            return process(value, mode);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}

package ddmd;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import android.content.Context;

/**
 * Stands in for the app's native library "ddmd" (libddmd.so, not to be had), whose natives
 * {@link cdnDictionary} declares. A Robolectric shadow of those natives, registered for the app's
 * runs in robolectric.properties, so every sandbox of a run has them: md5, an HTTP GET with its
 * timeout, the CDN query (status 0 and the sign as the secret, so the signed address plays), the
 * version string of the app's own version, and the library swap, which does nothing.
 */
@Implements(cdnDictionary.class)
public class DdmdLibrary {

    /** Records the library directory as the app does; the library is this shadow, so nothing is loaded. */
    @Implementation
    protected static void initLibrary(Context context) {
        cdnDictionary.nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
    }

    @Implementation
    protected static void getNewSo(String libraryPath) {
    }

    @Implementation
    protected static String getVerStr() {
        return ZhanqiApplication.ANDROID_VERSION;
    }

    /** The body of a GET of {@code hostName} (http:// when it names no scheme), or null when it fails. */
    @Implementation
    protected static String getHTTPText(String hostName, int timeout) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(hostName.contains("://") ? hostName : "http://" + hostName).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** "0|secret": the base64 key's sign is the secret the signed address is built with. */
    @Implementation
    protected static String getcdnQuerybb(int mode, String key, String libraryPath) {
        try {
            return "0|" + new String(Base64.getMimeDecoder().decode(key.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "1";
        }
    }

    @Implementation
    protected static String getmdfive(String source) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

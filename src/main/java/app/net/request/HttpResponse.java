/*
 * Exposes an HTTP response's status code, success flag, content type, length, headers and body,
 * either as an object or as a stream. The nested base class returns null for the body, stream and
 * headers and zero for the length. A subclass therefore only has to supply the content type, the
 * success flag and the code.
 */
package app.net.request;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponse {

    @Deprecated
    @Nullable
    Object getBody();

    @Nullable
    InputStream getStream();

    boolean isSuccessful();

    int getCode();

    @Nullable
    String getContentType();

    long getContentLength();

    @Nullable
    Map<String, List<String>> getHeaders();


    abstract class HttpResponseBase implements HttpResponse {

        @Nullable
        @Override
        public Object getBody() {
            return null;
        }

        @Nullable
        @Override
        public InputStream getStream() {
            return null;
        }

        @Override
        public long getContentLength() {
            // A subclass that does not override this reports a length of zero, not an unknown
            // length.
            return 0L;
        }

        @Nullable
        @Override
        public Map<String, List<String>> getHeaders() {
            return null;
        }

        @Nullable
        @Override
        public abstract String getContentType();

        @Override
        public abstract boolean isSuccessful();

        @Override
        public abstract int getCode();
    }
}

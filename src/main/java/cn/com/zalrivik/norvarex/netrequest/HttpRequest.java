/*
 * Opens an HttpURLConnection for a URL and request method through a shared, replaceable factory,
 * going through an HTTP proxy when a host is set. getConnection opens the connection on first use
 * and caches it; getUrl, getMethod and toString all go through it, so calling any of them opens
 * the connection. IOExceptions are wrapped in an unchecked HttpRequestException.
 */
package cn.com.zalrivik.norvarex.netrequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpRequest {

    /**
     * Unchecked, so callers need not declare IOException; getCause is narrowed to IOException
     * because the constructor accepts nothing else.
     */
    public static class HttpRequestException
      extends RuntimeException {

        private static final long serialVersionUID = -1170466989781746231L;

        public HttpRequestException(IOException cause) {
            super(cause);
        }

        @Override
        public IOException getCause() {
            return (IOException) super.getCause();
        }
    }

    public interface UploadProgress {

        /**
         * No-op implementation of {@link UploadProgress}
         */
        public static final UploadProgress DEFAULT = new UploadProgress() {

            public void onUpload(long uploaded, long total) {
            }
        };

        /**
         * Callback invoked as data is uploaded by the client
         */
        public void onUpload(long uploaded, long total);
    }

    public interface ConnectionFactory {

        /**
         * Default connection factory
         */
        public static final ConnectionFactory DEFAULT = new ConnectionFactory() {
            @Override
            public HttpURLConnection create(URL url) throws IOException {
                return (HttpURLConnection) url.openConnection();
            }

            @Override
            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                return (HttpURLConnection) url.openConnection(proxy);
            }
        };

        /**
         * Open {@link HttpURLConnection} for given url
         */
        public HttpURLConnection create(URL url) throws IOException;

        /**
         * Open {@link HttpURLConnection} for given url through the given proxy
         */
        public HttpURLConnection create(URL url, Proxy proxy) throws IOException;
    }

    private static final String[]                       EMPTY_STRINGS     = new String[0];
    /**
     * Static, so one factory is shared by every instance.
     */
    private static       ConnectionFactory              connectionFactory = ConnectionFactory.DEFAULT;
    private              URL                            url;
    private              String                         host;
    private              String                         method;
    private              int                            port;
    private              HttpURLConnection              connection;


    private Proxy createProxy() {
        // The host and port fields give the proxy address.
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    private HttpURLConnection openConnection() {
        try {
            HttpURLConnection connection;

            // A non-null host selects the proxied route, which also uses port.
            if (host != null) {
                connection = connectionFactory.create(url, createProxy());
            } else {
                connection = connectionFactory.create(url);
            }

            // An unsupported method raises ProtocolException, a subclass of IOException, which is
            // wrapped below.
            connection.setRequestMethod(method);
            return connection;
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Opens the connection as a side effect.
     */
    public String toString() {
        return getMethod() + ' ' + getUrl();
    }

    public HttpURLConnection getConnection() {
        // Opened once; later calls return the same connection.
        if (connection == null) {
            connection = openConnection();
        }
        return connection;
    }

    public URL getUrl() {
        return getConnection().getURL();
    }

    public String getMethod() {
        return getConnection().getRequestMethod();
    }
}

/*
 * Defines callbacks for a request's lifecycle: start, progress, the response, or an error whose
 * exception may be null. The nested adapter implements every callback as a no-op, so a caller can
 * override only the ones it needs.
 */
package app.net.request;

import androidx.annotation.Nullable;

public interface RequestListener {

    void onStart(Request2 request);

    void onProgress(Request2 request, int progress);

    void onResponse(Request2 request, HttpResponse response);

    void onError(Request2 request, @Nullable Exception exception);


    abstract class RequestListenerAdapter implements RequestListener {

        @Override
        public void onStart(Request2 request) {

        }

        @Override
        public void onProgress(Request2 request, int progress) {

        }

        @Override
        public void onResponse(Request2 request, HttpResponse response) {

        }

        @Override
        public void onError(Request2 request, Exception exception) {

        }
    }
}

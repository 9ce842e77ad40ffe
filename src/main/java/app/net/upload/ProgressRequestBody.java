/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress. writeTo sends the
 * wrapped body's bytes through a CountingSink. After each write, that sink calls the listener with
 * the running byte count, the total length and a done flag.
 */
package app.net.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {
    public RequestBody body;
    public ProgressListener listener;
    public CountingSink sink;


    public ProgressRequestBody(@NonNull RequestBody body, @Nullable ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }


    @Override
    public MediaType contentType() {
        return body.contentType();
    }


    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            // A length that cannot be read becomes -1, which OkHttp treats as an unknown length.
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink outSink) throws IOException {
        // Each call creates a fresh sink, so a repeated write starts counting again from zero.
        sink = new CountingSink(outSink);
        BufferedSink buffer = Okio.buffer(sink);
        body.writeTo(buffer);
        // Flushing pushes the buffered tail through the counting sink. Without it, the last bytes
        // might not be written or reported.
        buffer.flush();
    }

    public interface ProgressListener {
        void onProgress(long process, long max, boolean done);
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;
        public long totalBytes = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // The total is read on the first write and again on later writes while it is still 0.
            // For a 1000-byte body written as 600 then 400, the listener gets (600, 1000, false)
            // and then (1000, 1000, true). With a length of -1, done never becomes true.
            if (totalBytes == 0)
                totalBytes = contentLength();
            if (listener != null)
                listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
        }
    }
}

/*
 * Uploads a list of files as one multipart/form-data POST and hands the server's reply to the task
 * callback on the UI thread. execute calls send, which checks the request, opens the connection,
 * adds the headers, streams each part through writeFiles and then reads the response. send returns
 * null for an unusable request or connection. It returns an empty string when writing fails or the
 * reply is not 200, and otherwise the response body. The public request field must be set before
 * execute runs.
 */
package app.upload;

import android.text.TextUtils;

import app.net.request.MultipartRequest;
import app.task.TaskCallback;
import app.ad.core.util.BaseTask;
import app.util.IoUtils;
import app.util.ScreenUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class MultipartUploadTask extends BaseTask {
    /**
     * The boundary is fixed once, from the current time, when the class loads, so every upload
     * from this process uses the same value.
     */
    private static final String BOUNDARY = "----------" + System.currentTimeMillis();
    private static final String MULTIPART_CONTENT_TYPE = "multipart/form-data; boundary=" + BOUNDARY;
    private static final String CRLF = "\r\n";
    private static final String ENCODING = "utf-8";
    public MultipartRequest request;

    /**
     * Writes each part's header followed by its file bytes, then the closing boundary. Any failure
     * surfaces as a RuntimeException, which send catches.
     */
    private void writeFiles(HttpURLConnection connection, List<MultipartRequest.FormPart> parts) {
        if (parts == null || parts.isEmpty()) {
            return;
        }

        DataOutputStream out = null;
        try {
            out = new DataOutputStream(connection.getOutputStream());

            int index = 1;
            for (MultipartRequest.FormPart entry : parts) {
                byte[] partHead = buildPartHeader(entry);
                out.write(partHead, 0, partHead.length);
                writeFile(entry.file, out);
                // A CRLF goes only between parts. With three parts, index moves 1→2 and then 2→3,
                // adding two separators. After the third part index equals size, so nothing is
                // written, because the end boundary begins with its own CRLF.
                if (parts.size() > 1 && index < parts.size()) {
                    index++;
                    out.write(CRLF.getBytes(ENCODING));
                }
            }

            byte[] endBoundary = buildEndBoundary();
            out.write(endBoundary, 0, endBoundary.length);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // The stream is closed even on failure. Errors are passed on to send, which then does
            // not read a response.
            IoUtils.closeOutputStream(out);
        }
    }

    /**
     * addRequestProperty appends rather than replaces, so a key already set in createConnection,
     * such as Content-Type, gets a second value instead of being overridden.
     */
    private void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }

        for (String key : headers.keySet()) {
            connection.addRequestProperty(key, headers.get(key));
        }
    }

    /**
     * Body layout, for each part:
     * <pre>
     *     --BOUNDARY
     *     Content-Disposition: form-data;name="name";filename="filename"
     *     Content-Type:application/octet-stream
     *     (\r\n)
     *     [content]
     * </pre>
     * Parts are separated by \r\n; the body ends with \r\n--BOUNDARY--\r\n.
     */
    private byte[] buildEndBoundary() {
        byte[] endBoundary = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(CRLF).append("--").append(BOUNDARY).append("--").append(CRLF);
            endBoundary = sb.toString().getBytes(ENCODING);
        } catch (Exception e) {
        }

        return endBoundary;
    }

    /**
     * Builds the boundary line and headers that come before one file's bytes. If encoding fails
     * this returns null, and the write in writeFiles then fails.
     */
    private byte[] buildPartHeader(MultipartRequest.FormPart entry) {
        byte[] partHead = null;

        try {
            StringBuffer sb = new StringBuffer();
            sb.append("--").append(BOUNDARY).append(CRLF);
            sb.append("Content-Disposition: form-data;");
            sb.append("name=\"").append(entry.name).append("\";");
            sb.append("filename=\"").append(entry.fileName).append("\"").append(CRLF);

            //for binary content
            sb.append("Content-Type:application/octet-stream").append(CRLF);
            sb.append(CRLF);

            partHead = sb.toString().getBytes(ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return partHead;
    }

    @Override
    public void execute() {
        // send runs on the calling thread, and only the callback is moved to the UI thread.
        final String result = send();
        // Without a callback the upload still happens, but its result is dropped.
        if (callback != null) {
            ScreenUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getCallback(MultipartUploadTask.this).onResult(result);
                }
            });
        }
    }

    public static TaskCallback getCallback(MultipartUploadTask task) {
        return task.callback;
    }

    @Override
    public int getTaskId() {
        // Tasks with the same URL share an id, and a task with no URL gets 0.
        if (request != null && !TextUtils.isEmpty(request.url)) {
            return request.url.hashCode();
        }

        return 0;
    }

    /**
     * Sets up a POST that carries a body and skips caches. Returns null if the URL cannot be
     * parsed or opened, and ignores errors during the later setup steps.
     */
    public HttpURLConnection createConnection(String url) {
        URL httpURL;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURL = new URL(url);
            httpURLConnection = (HttpURLConnection)httpURL.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Charsert", ENCODING);
            httpURLConnection.setRequestProperty("Content-Type", MULTIPART_CONTENT_TYPE);
        } catch (Exception e) {
        }

        return httpURLConnection;
    }

    public String readResponse(HttpURLConnection httpURLConnection) {
        String resultData = "";
        BufferedReader reader = null;
        try {
            if (httpURLConnection != null) {
                // Once writeFiles has opened the output stream the connection is already
                // connected, so this call has no effect. getResponseCode then completes the
                // request and waits for the reply.
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Any code other than 200, including other 2xx codes, leaves the result empty.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer();
                    String tempData;
                    // readLine drops line terminators, so a multi-line body comes back joined on
                    // one line.
                    while ((tempData = reader.readLine()) != null) {
                        sb.append(tempData);
                    }

                    resultData = sb.toString();
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeReader(reader);
            try {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
            }
        }

        // Stays empty both on an exception and on a non-200 reply, so this value alone does not
        // tell the two apart.
        return resultData;
    }

    /**
     * Streams the whole file into out but leaves out open, because writeFiles owns that stream and
     * still has to write the boundaries.
     */
    public void writeFile(File uploadFile, OutputStream out) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(uploadFile);

            byte[] data = new byte[1024];
            int count;
            // Copies in 1024-byte chunks. A read or write error is passed on to the caller.
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            IoUtils.closeInputStream(in);
        }
    }

    public String send() {
        if (request == null || TextUtils.isEmpty(request.url) || request.parts.isEmpty()) {
            return null;
        }

        HttpURLConnection connection = createConnection(request.url);
        if (connection == null) {
            return null;
        }

        addHeaders(connection, request.headers);
        try {
            writeFiles(connection, request.parts);
        } catch (RuntimeException e) {
            // readResponse, which normally disconnects, is skipped on this path, so the connection
            // is released here.
            connection.disconnect();
            return "";
        }

        return readResponse(connection);
    }
}

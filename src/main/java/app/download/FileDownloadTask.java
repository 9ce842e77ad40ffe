/*
 * Fetches one URL over HttpURLConnection on a BaseTask background thread and writes the response
 * body to a file. start() executes the task; doInBackground2 does the transfer and returns false
 * for a malformed URL, any status other than 200, or any exception; onPostExecute stores that
 * outcome where getResult reads it. Tasks with equal urls are equal.
 */
package app.download;

import app.ad.core.util.BaseTask;
import app.ad.core.util.Logger;
import app.ad.core.util.StreamUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Streams one URL into a file at path in the background. The value returned by doInBackground2
 * becomes success, and DownloadManager2 is told when the task is done.
 */
public class FileDownloadTask extends BaseTask<Void, Void, Boolean> implements DownloadTask {

    /**
     * url identifies the task for equals, hashCode and DownloadManager2's lookups; path names the
     * file the body is written to.
     */
    public String url = null;
    public String path = null;
    /**
     * Stays false until onPostExecute stores the background result.
     */
    public boolean success = false;

    public FileDownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Reads the whole stream as text with "\n" after each line, so "a\r\nb" comes back as
     * "a\nb\n". On an exception it returns what result last held: "" if nothing was read, else the
     * last line read.
     */
    private String readStream(InputStream is, String encoding) {
        String result = "";
        try {
            if (encoding == null || encoding.equals("")) {
                // 默认以utf-8形式
                encoding = "utf-8";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                    encoding));
            StringBuffer sb = new StringBuffer();
            while ((result = reader.readLine()) != null) {
                sb.append(result).append("\n");
            }
            result = sb.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.info(e.toString());
        } catch (IOException e) {
            Logger.info(e.toString());
        }
        return result;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another FileDownloadTask with an equal url; two null urls also count as
        // equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileDownloadTask that = (FileDownloadTask) o;

        return !(url != null ? !url.equals(that.url) : that.url != null);

    }

    public Boolean getResult() {
        return success;
    }

    public void start() {
        this.execute();
    }

    @Override
    public int hashCode() {
        // Hashes the url alone, matching equals; a null url gives 0.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public Boolean doInBackground2(Void... params) {
        Logger.info("download: " + url);
        URL mURL = null;
        try {
            mURL = new URL(url);
        } catch (MalformedURLException e) {
            Logger.info(" String convert to URL exception");
            return false;
        }
        HttpURLConnection conn = null;
        try {

            conn = (HttpURLConnection) mURL.openConnection();
            conn.setInstanceFollowRedirects(true);
            // Timeouts are in milliseconds: up to 60 s to connect and 30 s between reads.
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.connect();
            Logger.info("开始下载！");

            // Only 200 counts as success, so 204 or 206 also fails; the error body, when present,
            // is read only for the log.
            if (!(conn.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                Logger.error("errorResponseCode = " + conn.getResponseCode());
                if (conn.getErrorStream() != null) {
                    Logger.error("errorResponseCode = " + readStream(conn.getErrorStream(), "UTF-8"));
                }
                return false;
            }
            final InputStream is = conn.getInputStream();
            final byte data[] = new byte[8192];
            int count;
            final OutputStream fos = StreamUtils.openOutputStream(path);
            try {
                // Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
                do {
                    count = is.read(data);
                    if (count > 0) {
                        fos.write(data, 0, count);
                    }
                } while (count > 0);
            } finally {
                // The file is closed even when a read or write throws; the outer finally then
                // disconnects.
                StreamUtils.closeQuietly(fos);
            }
        } catch (FileNotFoundException ex) {
            Logger.info("download exception FileNotFoundException: " + ex.toString());
            return false;
        } catch (IOException io_ex) {
            io_ex.printStackTrace();
            Logger.info("download IOException: " + io_ex.toString());
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.info("download exception: " + ex.toString());
            return false;
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        // The result is stored before the manager is told, since onTaskFinished reads it through
        // getResult.
        this.success = aBoolean;
        DownloadManager2.getInstance().onTaskFinished(this);
    }
}

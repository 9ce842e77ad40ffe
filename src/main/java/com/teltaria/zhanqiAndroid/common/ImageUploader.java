/*
 * Uploads one image file to a URL as a multipart HTTP POST on a background AsyncTask and reports
 * the outcome through a callback. A caller builds an uploader from a file path and URL, may chain
 * putParam and setMaxSize, then calls upload, which stores the callback and starts a new task. The
 * task checks the file and decodes it scaled to 1920x1080 bounds. If the bitmap is larger than
 * maxSize it is compressed, and then the form fields are written followed by the image re-encoded
 * as JPEG. A 200 response whose JSON code is 0 reaches onSuccess; every other outcome sets a
 * message that reaches onFail.
 */
package com.teltaria.zhanqiAndroid.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.util.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class ImageUploader {
    private String filePath;
    private String uploadUrl;
    private ImageUploadCallback callback;
    /**
     * Default is 2 * 1024 * 1024 = 2097152 bytes, compared against BitmapUtils.getBitmapSize of
     * the decoded bitmap; it is read when the task runs, so set it before upload.
     */
    private int maxSize = 2 * 1024 * 1024;
    /**
     * Extra form fields, sent as their own parts before the file part, in the order put.
     */
    private final Map<String, String> formParams = new LinkedHashMap<>();

    public ImageUploader(String filePath, String uploadUrl) {
        this.filePath = filePath;
        this.uploadUrl = uploadUrl;
    }

    public static ImageUploader create(String filePath, String uploadUrl) {
        return new ImageUploader(filePath, uploadUrl);
    }

    /**
     * The task reads the callback field rather than a copy, so calling upload again before a
     * running task finishes makes both report to the newest callback.
     */
    public void upload(ImageUploadCallback callback) {
        this.callback = callback;
        new UploadTask().execute();
    }

    /**
     * Adds a form field (e.g. fileExt=jpg) to the upload.
     */
    public ImageUploader putParam(String name, String value) {
        // Putting an existing name replaces its value but keeps its first position in the
        // LinkedHashMap.
        formParams.put(name, value);
        return this;
    }

    public ImageUploader setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * onStart comes from onPreExecute and the result from onPostExecute, both on the UI thread;
     * each upload ends in exactly one of onSuccess or onFail.
     */
    public interface ImageUploadCallback {
        void onStart();

        void onSuccess(JSONObject jsonObject);

        void onFail(String msg);
    }

    @SuppressLint("StaticFieldLeak")
    private class UploadTask extends AsyncTask<String, Void, JSONObject> {
        String response = null;
        String message;
        /**
         * A new random boundary per task; the same value must appear in the Content-Type header
         * and in every part delimiter of the body.
         */
        String boundary = UUID.randomUUID().toString();
        String twoHyphens = "--";
        String lineEnd = "\r\n";
        String contentType = "multipart/form-data";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onStart();
            }
        }

        /**
         * Returns the parsed JSON only on full success and null otherwise, always leaving message
         * set for the null case, which onPostExecute uses to choose onFail.
         */
        @Override
        protected JSONObject doInBackground(String... params) {
            File uploadFile = new File(filePath);
            JSONObject jsonObject;
            if (!uploadFile.exists()) {
                message = "上传对象不存在";
                jsonObject = null;
            } else if (!uploadFile.isFile()) {
                message = "上传对象非文件";
                jsonObject = null;
            } else {
                String fileName = uploadFile.getName();
                Log.d("ImageUploadTask", "doInBackground: filePath = " + filePath);
                Log.d("ImageUploadTask", "doInBackground: fileName = " + fileName);
                // Decoding is scaled to the 1920x1080 bounds before any size check, so maxSize
                // applies to the scaled bitmap.
                Bitmap bitmap = BitmapUtils.decodeScaledBitmap(filePath, 1920, 1080);
                if (BitmapUtils.getBitmapSize(bitmap) > maxSize) {
                    bitmap = BitmapUtils.compressToSize(bitmap, maxSize);
                }
                HttpURLConnection conn = null;
                try {
                    Log.d("ImageUploadTask", "upload url: " + uploadUrl);
                    URL url = new URL(uploadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Both connect and read give up after 10 seconds, ending in the catch block
                    // with the exception message.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(10000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Connection", "keep-alive");
                    conn.setRequestProperty("Content-Type", contentType + ";boundary=" + boundary);
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                    StringBuilder sb = new StringBuilder();
                    // Each field becomes its own part, e.g. putParam("fileExt", "jpg") writes
                    // "--<boundary>", CRLF, the Content-Disposition line with name "fileExt", a
                    // blank line, "jpg", CRLF.
                    for (Map.Entry<String, String> param : formParams.entrySet()) {
                        sb.append(twoHyphens)
                                .append(boundary)
                                .append(lineEnd)
                                .append("Content-Disposition: form-data; name=\"")
                                .append(param.getKey())
                                .append("\"")
                                .append(lineEnd)
                                .append(lineEnd)
                                .append(param.getValue())
                                .append(lineEnd);
                    }
                    // The file part always uses field name "file" and the original file name,
                    // while its body is the re-encoded JPEG whatever the source format was.
                    sb.append(twoHyphens)
                            .append(boundary)
                            .append(lineEnd)
                            .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                            .append(fileName)
                            .append("\"")
                            .append(lineEnd)
                            .append("Content-Type: image/jpeg; charset=UTF-8")
                            .append(lineEnd)
                            .append(lineEnd);
                    dos.write(sb.toString().getBytes());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encodes at quality 100 into memory, then copies it to the request in
                    // 1024-byte chunks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    InputStream is = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    int bytes;
                    byte[] bufferOut = new byte[1024];
                    while ((bytes = is.read(bufferOut)) != -1) {
                        dos.write(bufferOut, 0, bytes);
                    }
                    is.close();
                    // CRLF ends the file data, then the closing delimiter "--<boundary>--" CRLF
                    // marks the end of the body.
                    dos.write(lineEnd.getBytes());
                    byte[] endData = (twoHyphens + boundary + twoHyphens + lineEnd).getBytes();
                    dos.write(endData);
                    dos.flush();
                    dos.close();
                    // Blocks until the server answers; only status 200 reads the body.
                    int code = conn.getResponseCode();
                    Log.d("ImageUploadTask", "code: " + code);
                    if (code == 200) {
                        InputStream input = conn.getInputStream();
                        int ch;
                        ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                        // Bytes are collected, then decoded as UTF-8.
                        while ((ch = input.read()) != -1) {
                            responseBytes.write(ch);
                        }
                        input.close();
                        response = responseBytes.toString("UTF-8");
                        Log.d("ImageUploadTask", "result: " + response);
                        jsonObject = new JSONObject(response);
                        // optInt yields 0 when "code" is absent, so a 200 reply without that key
                        // also counts as success.
                        if (jsonObject.optInt("code") == 0) {
                            message = "上传成功";
                        } else {
                            // The server's "desc" becomes the failure message, an empty string if
                            // missing; nulling the JSON routes the result to onFail.
                            message = jsonObject.optString("desc");
                            jsonObject = null;
                        }
                    } else {
                        jsonObject = null;
                        message = "上传失败，状态码 " + code;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = null;
                    message = e.getMessage();
                } finally {
                    // Runs on every path once the connection exists, including after the catch.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject != null) {
                if (callback != null) {
                    callback.onSuccess(jsonObject);
                }
            } else {
                if (callback != null) {
                    callback.onFail(message);
                }
            }
        }
    }
}

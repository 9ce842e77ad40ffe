/*
 * Describes a POST that uploads one file, carrying the file, its media type, optional extra
 * headers and an optional progress listener on top of the base request fields. The constructor
 * fills in a default octet-stream media type when none is given. Every static create overload
 * funnels into the five-argument form, passing null for whatever the caller leaves out.
 */
package app.net.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.request.Request2;
import cn.com.norvarex.common.http.base.RequestCacheType;
import cn.com.norvarex.common.http.base.RequestType;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 文件上传
 */
public class FileUploadRequest extends Request2 {

    public UploadProgress.ProgressListener listener;
    public File file;
    /**
     * Fallback media type for files whose type the caller does not supply; it is shared by every
     * instance.
     */
    public static MediaType OCTET_STREAM = MediaType.a("application/octet-stream");

    public MediaType mediaType;

    public FileUploadRequest(@NonNull String url, @NonNull File file,
                             @Nullable MediaType mediaType,
                             @Nullable Map<String, String> headerMap,
                             @Nullable UploadProgress.ProgressListener listener) {
        // Always a POST with default caching and no parameter map; the header map passes straight
        // through and may be null.
        super(url, RequestType.POST, null, RequestCacheType.DEFAULT, null, headerMap);
        this.listener = listener;
        this.file = file;
        this.mediaType = mediaType;
        // A null media type becomes OCTET_STREAM, so mediaType is non-null once construction ends.
        if (this.mediaType == null) {
            this.mediaType = OCTET_STREAM;
        }
    }


    /**
     * The overloads below take a MediaType, a header map or a listener as their third argument, so
     * callers passing a bare null in that position must cast it to pick one.
     */
    public static FileUploadRequest create(String url, File file) {
        return create(url, file, null, null, null);
    }

    public static FileUploadRequest create(String url, File file, MediaType mediaType) {
        return create(url, file, mediaType, null, null);
    }

    public static FileUploadRequest create(String url, File file,
                                           MediaType mediaType, UploadProgress.ProgressListener listener) {
        return create(url, file, mediaType, null, listener);
    }

    public static FileUploadRequest create(String url, File file,
                                           UploadProgress.ProgressListener listener) {
        return create(url, file, null, null, listener);
    }


    public static FileUploadRequest create(String url, File file,
                                           MediaType mediaType,
                                           Map<String, String> headerMap) {
        return create(url, file, mediaType, headerMap, null);
    }

    public static FileUploadRequest create(String url, File file,
                                           Map<String, String> headerMap) {
        return create(url, file, null, headerMap, null);
    }

    public static FileUploadRequest create(String url, File file,
                                           Map<String, String> headerMap,
                                           UploadProgress.ProgressListener listener) {
        return create(url, file, null, headerMap, listener);
    }

    public static FileUploadRequest create(String url, File file,
                                           MediaType mediaType,
                                           Map<String, String> headerMap,
                                           UploadProgress.ProgressListener listener) {
        return new FileUploadRequest(url, file, mediaType, headerMap, listener);
    }
}

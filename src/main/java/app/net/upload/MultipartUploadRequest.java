/*
 * Describes a multipart POST that uploads one or more files, each as a named form part with its
 * own file name, together with optional headers, form parameters and a progress listener. One
 * constructor takes a single part and the other takes a list. The create and createWithParts
 * overloads all end in one of these constructors, passing null for anything omitted, and
 * createWithParts always leaves headers out. guessContentType is a standalone helper that maps a
 * file name to a MIME type, with an octet-stream fallback.
 */
package app.net.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.request.Request2;
import cn.com.norvarex.common.http.base.RequestCacheType;
import cn.com.norvarex.common.http.base.RequestType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 多种类型文件上传使用
 */
public class MultipartUploadRequest extends Request2 {

    /**
     * One file entry: the form field name, the file, and the file name to report for it, which is
     * held separately and need not match the file's own name.
     */
    public static class FormPart {
        @NonNull
        public String name;
        @NonNull
        public File file;
        @NonNull
        public String fileName;
    }


    public UploadProgress.ProgressListener listener;
    /**
     * Starts as an empty mutable list owned by this request; the constructors add to it rather
     * than replacing it.
     */
    public List<FormPart> parts = new ArrayList<>();

    public MultipartUploadRequest(@NonNull FormPart form,
                                  @Nullable String url,
                                  @Nullable Map<String, String> headerMap,
                                  @Nullable Map<String, String> parameterMap,
                                  @Nullable UploadProgress.ProgressListener listener) {
        // Same base setup as the list constructor: a POST with default caching, with headers and
        // form parameters passed on. The single part becomes the only list entry.
        super(url, RequestType.POST, null, RequestCacheType.DEFAULT, parameterMap, headerMap);
        parts.add(form);
        this.listener = listener;
    }

    public MultipartUploadRequest(@NonNull List<FormPart> parts,
                                  @NonNull String url,
                                  @Nullable Map<String, String> headerMap,
                                  @Nullable Map<String, String> parameterMap,
                                  @Nullable UploadProgress.ProgressListener listener) {
        super(url, RequestType.POST, null, RequestCacheType.DEFAULT, parameterMap, headerMap);
        // Copies the caller's elements into this request's own list, so later adds or removes on
        // the caller's list do not change it, though the FormPart objects themselves are shared.
        this.parts.addAll(parts);
        this.listener = listener;
    }


    public List<FormPart> getParts() {
        // Read-only view: callers cannot add or remove parts through it, but it reflects the list
        // held in the public parts field, and edits to a FormPart's fields still show.
        return Collections.unmodifiableList(parts);
    }


    public static MultipartUploadRequest create(FormPart form, String url) {
        // The cast picks the listener overload; a bare null would match both the header-map and
        // listener versions and fail to compile.
        return create(form, url, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest create(FormPart form, String url,
                                                Map<String, String> headerMap) {
        // Cast again to choose the (headers, listener) overload over (headers, parameters).
        return create(form, url, headerMap, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest create(FormPart form, String url,
                                                Map<String, String> headerMap,
                                                Map<String, String> parameterMap) {
        return create(form, url, headerMap, parameterMap, null);
    }

    public static MultipartUploadRequest create(FormPart form, String url,
                                                UploadProgress.ProgressListener listener) {
        return create(form, url, null, null, listener);
    }

    public static MultipartUploadRequest create(FormPart form, String url,
                                                Map<String, String> headerMap,
                                                UploadProgress.ProgressListener listener) {
        return create(form, url, headerMap, null, listener);
    }

    public static MultipartUploadRequest create(FormPart form, String url,
                                                Map<String, String> headerMap,
                                                Map<String, String> parameterMap,
                                                UploadProgress.ProgressListener listener) {
        return new MultipartUploadRequest(form, url, headerMap, parameterMap, listener);
    }


    /**
     * The list overloads mirror the single-part ones above, including the casts that settle null
     * ambiguity.
     */
    public static MultipartUploadRequest create(List<FormPart> parts, String url) {
        return create(parts, url, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest create(List<FormPart> parts, String url,
                                                Map<String, String> headerMap) {
        return create(parts, url, headerMap, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest create(List<FormPart> parts, String url,
                                                Map<String, String> headerMap,
                                                Map<String, String> parameterMap) {
        return create(parts, url, headerMap, parameterMap, null);
    }

    public static MultipartUploadRequest create(List<FormPart> parts, String url,
                                                UploadProgress.ProgressListener listener) {
        return create(parts, url, null, null, listener);
    }

    public static MultipartUploadRequest create(List<FormPart> parts, String url,
                                                Map<String, String> headerMap,
                                                UploadProgress.ProgressListener listener) {
        return create(parts, url, headerMap, null, listener);
    }

    public static MultipartUploadRequest create(List<FormPart> parts, String url,
                                                Map<String, String> headerMap,
                                                Map<String, String> parameterMap,
                                                UploadProgress.ProgressListener listener) {
        return new MultipartUploadRequest(parts, url, headerMap, parameterMap, listener);
    }


    /**
     * Parameters without headers: unlike create(form, url, headerMap), the map here goes to the
     * parameter slot, and the header map is always null.
     */
    public static MultipartUploadRequest createWithParts(FormPart form, String url,
                                                         Map<String, String> parameterMap) {
        return createWithParts(form, url, parameterMap, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest createWithParts(FormPart form, String url,
                                                         Map<String, String> parameterMap,
                                                         UploadProgress.ProgressListener listener) {
        return create(form, url, null, parameterMap, listener);
    }


    public static MultipartUploadRequest createWithParts(List<FormPart> parts, String url,
                                                         Map<String, String> parameterMap) {
        return createWithParts(parts, url, parameterMap, (UploadProgress.ProgressListener) null);
    }

    public static MultipartUploadRequest createWithParts(List<FormPart> parts, String url,
                                                         Map<String, String> parameterMap,
                                                         UploadProgress.ProgressListener listener) {
        return create(parts, url, null, parameterMap, listener);
    }


    public static String guessContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();

        String contentType = null;
        try {
            // The name is URL-encoded as UTF-8 first, so "my photo.png" is looked up as
            // "my+photo.png" and non-ASCII letters become %XX escapes, while a plain ASCII
            // extension such as .png stays as it was.
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch should not run; if it did, contentType
            // would stay null and take the fallback.
            e.printStackTrace();
        }
        // Unknown extensions give null from the map and end up as the generic binary type.
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }
}

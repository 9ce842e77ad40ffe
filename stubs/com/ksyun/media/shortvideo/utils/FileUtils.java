// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Paths and media types of picked files.
package com.ksyun.media.shortvideo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file path behind a file or media-store URI, or null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return index >= 0 ? cursor.getString(index) : null;
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        return mimeTypeOfName(uri.getPath());
    }

    public static String getMimeType(File file) {
        return file != null ? mimeTypeOfName(file.getName()) : null;
    }

    private static String mimeTypeOfName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The video formats the editor takes: MP4, 3GPP and QuickTime. */
    public static boolean isSupportedMimeType(String mimeType) {
        return "video/mp4".equals(mimeType) || "video/3gpp".equals(mimeType) || "video/quicktime".equals(mimeType);
    }
}

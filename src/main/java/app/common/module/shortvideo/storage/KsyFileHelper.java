/*
 * Keeps the short-video working paths under a "short_video" cache directory chosen on the first
 * getInstance call. The paths are a record folder, a compose folder and one cover.jpg, each built
 * lazily and cached in the singleton. saveCover writes a bitmap to that cover path. copyToGallery
 * copies a finished video to DCIM/Camera, or to zhanqi/ShortVideo when external storage is not
 * mounted, then posts the new path to a Handler.
 */
package app.common.module.shortvideo.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.core.system.AppContext;
import app.util.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * KSY文件操作，获取录制路径，合成路径，文件拷贝
 */

public class KsyFileHelper {
    private final static String tag = "KSYHelper";
    private static String baseDir = "";
    private String recordFolder;
    private String composeFolder;
    private String coverPath;
    private static KsyFileHelper instance;

    /**
     * Returns false both for a missing file and for a failed delete.
     */
    public static boolean deleteFile(String url) {
        boolean result = false;
        File f = new File(url);
        if (f.exists()) {
            result = f.delete();
        }
        return result;
    }

    private KsyFileHelper() {

    }

    /**
     * baseDir is set only here, under the lock, on the first call, and every folder path is built
     * from it.
     */
    public synchronized static KsyFileHelper getInstance() {
        if (instance == null) {
            instance = new KsyFileHelper();
            baseDir = FileUtils2.getCacheDirectory("short_video").getPath();
        }
        return instance;
    }

    public String getComposeFolder(Context appCtx) {
        if (TextUtils.isEmpty(composeFolder)) {
            composeFolder = baseDir + File.separator + "compose";
            File composeFileFolder = new File(composeFolder);
            if (!composeFileFolder.exists()) {
                composeFileFolder.mkdirs();
                // The logged value comes from a second mkdirs call, which returns false once the
                // line above has created the folder.
                Log.d(tag, "getComposeFileFolder :" + composeFileFolder.mkdirs());
            }
        }
        return composeFolder;
    }


    public String getCoverPath() {
        if (TextUtils.isEmpty(coverPath))
            updateCoverPath(AppContext.getContext());
        return coverPath;
    }

    public String getRecordFolder(Context appCtx) {
        if (TextUtils.isEmpty(recordFolder)) {
            recordFolder = baseDir + File.separator + "video";
            File recordFileFolder = new File(recordFolder);
            if (!recordFileFolder.exists()) {
                recordFileFolder.mkdirs();
                Log.d(tag, "getRecordFileFolder :" + recordFileFolder.mkdirs());
            }
        }
        return recordFolder;
    }

    /**
     * Only creates the parent folder; the cover file itself is created by saveCover.
     */
    public void updateCoverPath(Context context) {
        coverPath = baseDir + File.separator + "cover.jpg";
        File cover = new File(coverPath);
        if (!cover.exists()) {
            cover.getParentFile().mkdirs();
        }
    }

    /**
     * Uses coverPath as is, so getCoverPath or updateCoverPath must have run first. It writes JPEG
     * at quality 100 over any earlier cover. It returns the absolute path, or null after a printed
     * IOException.
     */
    public String saveCover(Bitmap mBitmap) {
        File f;
        try {
            f = new File(coverPath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return f.getAbsolutePath();
    }

    public void copyToGallery(Handler mMainHandler, int mainMsgWhere, String descFile) {
        String path;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhanqi" + "/ShortVideo";
        }
        // Keeps the leading slash: "/x/clip.mp4" gives "/clip.mp4". A descFile without '/' makes
        // substring(-1) throw here, outside the try.
        String saveName = descFile.substring(descFile.lastIndexOf('/'));
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String last = path + saveName;
        File file2 = new File(last);

        try {
            File mvFile = new File(descFile);
            // Copies only when the source exists and the destination name is free; otherwise
            // nothing is posted.
            if (mvFile.exists() && !file2.exists()) {
                InputStream inStream = new FileInputStream(descFile);
                try {
                    FileOutputStream fs = new FileOutputStream(file2);
                    boolean copied = false;
                    try {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, length);
                        }
                        copied = true;
                    } finally {
                        fs.close();
                        // A partial copy is deleted when reading or writing fails, so a later call
                        // is not blocked by the existence check.
                        if (!copied) {
                            file2.delete();
                        }
                    }
                } finally {
                    inStream.close();
                }

                Message msg = new Message();
                msg.what = mainMsgWhere;
                msg.obj = last;
                // what is the caller's code and obj the destination path. Exceptions are printed
                // and swallowed, so a failed copy posts no message.
                mMainHandler.sendMessage(msg);
            } else {
                if (mvFile.exists() && !file2.exists()) {
                    Message msg = new Message();
                    msg.what = mainMsgWhere;
                    msg.obj = last;
                    mMainHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

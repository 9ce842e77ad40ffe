/*
 * Lays out the short video files under one cache root: a compose folder, a video folder and a
 * single cover.jpg, creating directories on demand. It also writes a cover bitmap, copies a file
 * into public storage and reports the copy's path to a Handler, and deletes files. The root is set
 * by the first getInstance call, and each folder path is computed once and then reused.
 */
package app.shortvideo.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.core.system.AppContext;
import app.core.system.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShortVideoFileHelper {

    private static final String TAG = "KSYHelper";

    private static ShortVideoFileHelper instance;

    /**
     * Set once on the first getInstance call and shared by every path built below.
     */
    private static String rootDir = "";

    private String composeFolder;
    private String recordFolder;
    private String coverPath;

    public static synchronized ShortVideoFileHelper getInstance() {
        if (instance == null) {
            instance = new ShortVideoFileHelper();
            rootDir = StorageUtils.getCacheDirectory("short_video").getPath();
        }
        return instance;
    }

    public String getComposeFolder(Context context) {
        // Cached after the first call, so a folder deleted later is not recreated here.
        if (TextUtils.isEmpty(composeFolder)) {
            composeFolder = rootDir + File.separator + "compose";
            File folder = new File(composeFolder);
            if (!folder.exists()) {
                folder.mkdirs();
                Log.d(TAG, "getComposeFileFolder :" + folder.mkdirs());
            }
        }
        return composeFolder;
    }

    /**
     * Creates only the parent directory; the file itself is written by saveCover.
     */
    public void prepareCoverPath(Context context){
        coverPath = rootDir + File.separator + "cover.jpg";
        File folder = new File(coverPath);
        if (!folder.exists()) {
            folder.getParentFile().mkdirs();
        }
    }

    public String getRecordFolder(Context context) {
        if (TextUtils.isEmpty(recordFolder)) {
            recordFolder = rootDir + File.separator + "video";
            File folder = new File(recordFolder);
            if (!folder.exists()) {
                folder.mkdirs();
                Log.d(TAG, "getRecordFileFolder :" + folder.mkdirs());
            }
        }
        return recordFolder;
    }

    public String getCoverPath() {
        if (TextUtils.isEmpty(coverPath)) {
            prepareCoverPath(AppContext.getContext());
        }
        return coverPath;
    }

    /**
     * Uses coverPath as last set, so getCoverPath or prepareCoverPath must run first. Writes JPEG
     * at quality 100, replacing any earlier cover, and returns its absolute path, or null on an
     * IOException.
     */
    public String saveCover(Bitmap bitmap){
        File file = null;
        try {
            file = new File(coverPath);
            if (!file.exists()){
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    public void copyToGallery(Handler handler, int what, String file) {
        String path;
        // Prefers DCIM/Camera when external storage is mounted, otherwise a fixed folder under the
        // external storage root.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            path = sdCardDir.getAbsolutePath() + "/Camera" + "/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhanqi/ShortVideo";
        }
        // Keeps the name with its leading slash: "/a/b/clip.mp4" yields "/clip.mp4", which is
        // appended to the folder path.
        String dst = file.substring(file.lastIndexOf('/'));
        File dstDir = new File(path);
        if (!dstDir.exists()) {
            dstDir.mkdirs();
        }
        path = path + dst;
        File dstFile = new File(path);
        try {
            File srcFile = new File(file);

            // Copies only when the source exists and no file of that name is already at the
            // destination; otherwise no message is sent.
            if (srcFile.exists() && !dstFile.exists()) {
                // 新建文件输入流
                FileInputStream input = new FileInputStream(file);
                try {
                    FileOutputStream output = new FileOutputStream(dstFile);
                    try {
                        // 缓冲数组
                        byte[] b = new byte[1024];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                    } finally {
                        // 关闭输入输出流
                        output.close();
                    }
                } catch (IOException e) {
                    // Removes a partial copy before rethrowing; the outer catch then logs it, so
                    // the handler gets no message for a failed copy.
                    dstFile.delete();
                    throw e;
                } finally {
                    input.close();
                }

                // On success the handler receives what with the destination path as obj.
                Message message = new Message();
                message.what = what;
                message.obj = path;
                handler.sendMessage(message);
            } else if (srcFile.exists()&& !dstFile.exists()) {
                Message message = new Message();
                message.what = what;
                message.obj = path;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the file is absent and when deletion fails.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }
}

/*
 * Runs a background service that owns a download queue built on FileDownloader and a broadcast
 * receiver for notification clicks and package installs. The static instance field, set in
 * onCreate and cleared in onDestroy, tells every static helper whether the service is running;
 * enqueueing does nothing and the task list comes back empty while it is null. Each download is
 * keyed by a task id that FileDownloadUtils.generateId derives from the url and the file path
 * under the download directory, so one url and file name always map to the same task. When a
 * package is installed, the receiver deletes every cached APK whose archive declares that package.
 */
package com.teltaria.zhanqiAndroid.common.game;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationManagerCompat;

import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.FileUtils2;
import app.core.ApiUrls;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDownloadService extends Service {

    private static final String TAG = GameDownloadService.class.getSimpleName();

    private GameDownloadQueue downloader;
    private GameDownloadReceiver downloadReceiver;
    /**
     * Non-null only between onCreate and onDestroy; startDownloadService and stopDownloadService
     * check it to skip a start or a stop that would change nothing.
     */
    private static GameDownloadService instance;

    /**
     * 点击游戏下载通知。
     */
    public static final String ACTION_NOTIFICATION_CLICKED = "DOWNLOAD_NOTIFICATION_CLICKED";
    /**
     * 下载通知被取消。
     */
    public static final String ACTION_NOTIFICATION_CANCELED = "DOWNLOAD_NOTIFICATION_CANCELED";


    /**
     * 获取下载器的标记
     *
     * @return TAG
     */
    public static String getTag() {
        return TAG;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so callers go through the static methods.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        downloader = new GameDownloadQueue();
        downloadReceiver = new GameDownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_CLICKED);
        filter.addAction(ACTION_NOTIFICATION_CANCELED);
        filter.addDataScheme("zhanqiAndroid");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; instance is cleared last, so static helpers
        // treat the service as running until teardown ends.
        unregisterReceiver(downloadReceiver);
        shutdownDownloads();
        instance = null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app task stops the downloads and their notification, but the service object
        // and instance stay in place.
        shutdownDownloads();
    }

    private void shutdownDownloads() {
        // The working task id doubles as the notification id, so that download's notification is
        // removed before the queue shuts down.
        NotificationManagerCompat.from(ZhanqiApplication.mContext).cancel(downloader.getWorkingTaskId());
        downloader.shutdown();
    }

    public class GameDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the notification click and the package install have cases. The cancel and
            // replace actions registered in onCreate match no case and are ignored.
            switch (action) {
                case ACTION_NOTIFICATION_CLICKED:
                    openGameCenter(context, intent);
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                    // The data string has the form "package:<name>", and dropping its first 8
                    // characters, the length of "package:", leaves the name:
                    // "package:com.example.game" gives "com.example.game".
                    deleteApkForPackage(intent.getDataString().substring(8));
                    break;
            }
        }

        /**
         * Deletes each .apk in the download directory whose archive reports the installed package
         * name. Files that PackageManager cannot parse give null info and are kept. A null listing
         * means the directory could not be read, so it is logged and nothing is deleted.
         */
        private void deleteApkForPackage(String packageName) {
            PackageManager manager = ZhanqiApplication.mContext.getPackageManager();
            File[] files = new File(getDownloadDirectory()).listFiles();
            if (files == null) {
                Log.e(getTag(), "unable to get install package directory：" + " null");
                return;
            }
            for (File file : files) {
                if (file.toString().endsWith(".apk")) {
                    PackageInfo info = manager.getPackageArchiveInfo(file.toString(), PackageManager.GET_ACTIVITIES);
                    if (info != null && info.packageName.equals(packageName)) {
                        file.delete();
                    }
                }
            }
        }

        public void openGameCenter(Context context, Intent intent) {
            // The game center opens only when the download_status extra is 3. A missing extra
            // reads as 0 and does nothing.
            int status = intent.getIntExtra("download_status", 0);
            int taskId = intent.getIntExtra("task_id", 0);
            if (status == 3) {
                Intent gameCenter = new Intent(ZhanqiApplication.mContext, WebGameCenterActivity.class);
                // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                // start one from here.
                gameCenter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                gameCenter.putExtra("title", "手游中心");
                gameCenter.putExtra("url", ApiUrls.gameCenterUrl);
                context.startActivity(gameCenter);
            }
        }
    }

    /**
     * 启动下载服务。
     */
    public static void startDownloadService() {
        if (instance != null) {
            return;
        }
        Intent starterIntent = new Intent(ZhanqiApplication.mContext, GameDownloadService.class);
        ZhanqiApplication.mContext.startService(starterIntent);
    }

    /**
     * 停止下载服务。
     */
    public static void stopDownloadService() {
        if (instance == null) {
            return;
        }
        // Downloads and their notification are stopped directly, before stopService is requested.
        instance.shutdownDownloads();
        Intent starterIntent = new Intent(ZhanqiApplication.mContext, GameDownloadService.class);
        ZhanqiApplication.mContext.stopService(starterIntent);
    }

    /**
     * 下载游戏。
     */
    public static void downloadGame(String download_url, String game_key, String gameName) {
        // The game key becomes the file name under the download directory and the game name
        // becomes the task tag. No listener is attached.
        enqueueDownload(download_url, game_key, gameName, null);
    }

    /**
     * 下载文件指定的文件。
     *
     * @param url      下载文件的URL。
     * @param fileName 下载文件的文件名。
     * @param tag      下载任务的标记。
     * @param listener 下载监听器，可为null。
     */
    public static void enqueueDownload(String url, String fileName, String tag, FileDownloadListener listener) {
        // Without a running service, or with an empty url or file name, the call returns silently
        // and nothing is queued.
        if (instance == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        String filePath = getDownloadFilePath(fileName);
        // This value comes from getDownloadStatus. A task that is queued but not working reads as
        // 1, so it falls through to the contains branch below.
        byte status = getDownloadStatus(url, fileName);
        int taskId = getTaskId(url, fileName);

        if (status == 3) { // 状态 3：把监听器交给已有的下载。
            FileDownloader.getImpl().replaceListener(url, filePath, listener);
        } else if (status == -3) { // 状态 -3：安装已下载的文件。
            ZhanqiApplication.installApplication(filePath);
        } else if (instance.downloader.contains(taskId)) { // 已在下载队列中，设置监听器。
            instance.downloader.get(taskId).setListener(listener);
        } else { // 新建下载任务并加入队列。
            // The second setPath argument, false, marks the path as a file rather than a
            // directory. Progress callbacks arrive at most every 200 ms, and the tag is the
            // caller's tag.
            BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url).setPath(filePath, false).setCallbackProgressMinInterval(200)
                    .setTag(tag).setListener(listener);
            instance.downloader.enqueue(downloadTask);
        }
    }

    /**
     * 清除指定下载的监听器。
     *
     * @param url      下载文件的URL。
     * @param fileName 下载文件的文件名。
     */
    public static void clearListener(String url, String fileName) {
        // This works without the service, because it only talks to FileDownloader through an id
        // built the same way as in getTaskId.
        int taskId = FileDownloadUtils.generateId(url, getDownloadFilePath(fileName));
        FileDownloader.getImpl().replaceListener(taskId, null);
    }

    /**
     * 删除已下载的文件。
     *
     * @param url      下载文件的URL。
     * @param fileName 下载文件的文件名。
     */
    public static void deleteDownloadFile(String url, String fileName) {
        // The local file goes first, then FileDownloader clears the task's data for the same url and path.
        String filePath = getDownloadFilePath(fileName);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileDownloader.getImpl().clear(FileDownloadUtils.generateId(url, filePath), filePath);
    }

    /**
     * 获取待下载游戏保存的位置。
     *
     * @param downloadFileName 下载文件的文件名。
     * @return 游戏下载保存的位置
     */
    public static String getDownloadFilePath(String downloadFileName) {
        // This is plain concatenation. The trailing separator from getDownloadDirectory puts a
        // name such as "a.apk" inside the game_downloads cache directory.
        return getDownloadDirectory() + downloadFileName;
    }

    /**
     * 获取下载目录
     * Get download directory.
     *
     * @return the directory Path string
     */
    public static String getDownloadDirectory() {
        return FileUtils2.getCacheDirectory("game_downloads") + File.separator;
    }

    /**
     * Without a running service, the value from FileDownloader.getStatus is returned unchanged.
     */
    public static byte getDownloadStatus(String url, String fileName) {
        // FileDownloader's own status for this url and path is the default result.
        byte status = FileDownloader.getImpl().getStatus(url, getDownloadFilePath(fileName));
        if (instance != null) {
            int taskId = FileDownloadUtils.generateId(url, getDownloadFilePath(fileName));
            // 已在队列中但不是当前任务时返回 1
            if (instance.downloader.contains(taskId) && taskId != instance.downloader.getWorkingTaskId()) {
                status = 1;
            }
        }
        return status;
    }

    public static int getTaskId(String url, String fileName) {
       // clearListener, deleteDownloadFile, removeDownload and getDownloadStatus use the same
       // formula, so for one url and file name they all address the same task.
       return  FileDownloadUtils.generateId(url, getDownloadFilePath(fileName));
    }

    /**
     * 移除下载任务
     *
     * @param url      下载文件的URL。
     * @param fileName 下载文件的文件名。
     */
    public static void removeDownload(String url, String fileName) {
        // Takes the task out of this service's queue first when it is there, then clears the task in FileDownloader
        // whether or not the service runs.
        String filePath = getDownloadFilePath(fileName);
        if (instance != null) {
            int taskId = FileDownloadUtils.generateId(url, filePath);
            if (instance.downloader.contains(taskId)) {
                instance.downloader.remove(taskId);
            }
        }
        FileDownloader.getImpl().clear(FileDownloadUtils.generateId(url, filePath), filePath);
    }

    /**
     * 返回所有下载任务。
     *
     * @return 所有下载任务。
     */
    public static List<BaseDownloadTask> getDownloadTasks() {
        // A new list is built on each call, so the caller can change it without touching the
        // queue. It is empty while the service is not running.
        List<BaseDownloadTask> tasks = new ArrayList<>();
        if (instance != null) {
            tasks.addAll(instance.downloader.getTasks());
        }
        return tasks;
    }

    /**
     * 返回当前下载器中下载任务的个数。
     *
     * @return 当前下载任务的数量。
     */
    public int getDownloadCount() {
        // Returns 0 when no service instance exists.
        if (instance == null) {
            return 0;
        }
        return downloader.getTaskCount();
    }

}

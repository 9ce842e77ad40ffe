/*
 * Downloads an APK through Android's system DownloadManager into the app's external files
 * directory under "APK" and tracks it with two broadcast receivers. startDownload enqueues the
 * request and registers a completion receiver and a notification-click receiver on the application
 * context. When a completion broadcast arrives, checkStatus queries the stored download id. On
 * success, failure or a missing row it calls finish, which records the result, tells
 * DownloadManager2 the task ended and unregisters both receivers. start delegates to
 * startDownload, and getUrl and getResult expose the task's URL and outcome.
 */
package app.ad.sdk.request.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadManager2;
import app.download.DownloadTask;

import java.io.File;

/**
 * AdSdk中的下载任务对象
 *
 */

@SuppressWarnings("deprecation")
public class ApkDownloader implements DownloadTask {
    /**
     * Set only by finish and returned by getResult; stays false until a successful finish.
     */
    public boolean finished = false;
    public String url;
    public String fileName;
    /**
     * Stays -1 until enqueue returns the system id; the completion receiver checks this id and
     * only logs the id carried by the broadcast.
     */
    public long downloadId = -1;
    /**
     * Captured at construction; if it is null, startDownload does nothing.
     */
    public Context context;
    /**
     * Kept so finish can unregister them; both stay null until startDownload runs.
     */
    public DownloadCompleteReceiver completeReceiver;
    public DownloadClickReceiver clickReceiver;

    /**
     * 下载任务
     */
    public ApkDownloader(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        this.context = AppUtils.appContext;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) AppUtils.appContext.
                getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file lands in the app's external files directory under "APK" with the given file
        // name.
        request.setDestinationInExternalFilesDir(AppUtils.appContext,
                "APK", fileName);
        request.allowScanningByMediaScanner();//表示允许MediaScanner扫描到这个文件，默认不允许。
        request.setDescription(url);
        // Either mobile data or WiFi may be used.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The notification title is the file name with the URL's hashCode text removed, e.g. hash
        // 12345 and file "game12345.apk" give "game.apk".
        request.setTitle(fileName.replace(String.valueOf(url.hashCode()), ""));
        request.setMimeType("application/vnd.android.package-archive");

        completeReceiver = new DownloadCompleteReceiver();
        clickReceiver = new DownloadClickReceiver();
        //注册广播接收者，监听下载状态
        AppUtils.appContext.registerReceiver(completeReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppUtils.appContext.registerReceiver(clickReceiver,
                new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Logger.info("DOWNLOAd apk " + url);
        // The returned id is what every later status query filters on.
        downloadId = downloadManager.enqueue(request);
        Logger.info("开始下载！");
    }

    /**
     * 下载-广播接收器
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("DownloadCompleteReceiver " + intent.
                    getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            // Checks this task's own download whichever download the broadcast was about.
            checkStatus(downloadId);
        }
    }

    /**
     * 通知栏-点击事件-广播接收器
     */
    public class DownloadClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("DownloadClickReceiver");
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Intent viewDownloadIntent = new Intent(
                        DownloadManager.ACTION_VIEW_DOWNLOADS);
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than an activity.
                viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context != null) {
                    context.startActivity(viewDownloadIntent);
                }

            }
        }
    }

    /**
     * 下载-任务结束
     *
     * @param result 任务结果
     */
    public void finish(Boolean result) {
        this.finished = result;
        DownloadManager2.getInstance().onTaskFinished(this);
        // Null checks cover finish running before startDownload has registered the receivers.
        if (completeReceiver != null) {
            AppUtils.appContext.unregisterReceiver(completeReceiver);
        }
        if (clickReceiver != null) {
            AppUtils.appContext.unregisterReceiver(clickReceiver);
        }
    }

    /**
     * 下载-检查状态
     *
     * @param id 下载任务id
     * @return 进行中：true，其他情况：false
     */
    public boolean checkStatus(long id) {
        Boolean isDownloading = false;
        DownloadManager.Query query = new DownloadManager.Query();
        // 根据下载任务的id来过滤
        query.setFilterById(id);
        DownloadManager downloadManager = (DownloadManager) AppUtils.appContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = downloadManager.query(query);
        // cursor可能是空的，比如用户把下载任务清了
        if (c != null && c.moveToFirst()) {
            int index = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(index)) {
                case DownloadManager.STATUS_PAUSED:
                    Logger.info("Download file STATUS_PAUSED");
                    //下载暂停了，清除文件
                    FileUtils2.deleteFile(FileUtils2.getApkRootPath() + File.separator + fileName);
                    downloadManager.remove(id);
                    break;

                case DownloadManager.STATUS_FAILED:
                    Logger.info("Download app STATUS_FAILED");
                    //下载失败，清除任务和缓存文件
                    finish(false);
                    downloadManager.remove(id);
                    break;

                case DownloadManager.STATUS_PENDING:
                    Logger.info("Download file STATUS_PENDING");
                    break;

                case DownloadManager.STATUS_RUNNING:
                    Logger.info("Download file STATUS_RUNNING");
                    // Only a running download returns true; pending, paused and finished states
                    // return false.
                    isDownloading = true;
                    break;

                case DownloadManager.STATUS_SUCCESSFUL:
                    Logger.info("Download app STATUS_SUCCESSFUL");
                    if (c.moveToFirst()) {
                        // The cursor is closed before finish, so the check after the switch sees
                        // it closed and does not close it twice.
                        c.close();
                        finish(true);
                    }
                    break;
            }
        } else {
            //下载任务被删除
            Logger.info("Download task cancel");
            finish(false);
        }
        // Closes the cursor on every other path, including an unmatched status.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return isDownloading;
    }

    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Boolean getResult() {
        return finished;
    }

    @Override
    public void start() {
        startDownload();
    }
}

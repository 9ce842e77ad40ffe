/*
 * Queues APK downloads with the system DownloadManager, reports their progress to listeners and
 * opens the installer when a download completes. startDownload records each download id under its
 * name in the static downloadIds map, which the completion receiver and the cancel methods read.
 * startTrackedDownload also stores a listener and starts a scheduler that polls every listened
 * name every two seconds and posts a snapshot to handler, which calls the listeners on its own
 * thread and drops them once they finish. The installer opens only after registerCompleteReceiver
 * has been called, and unregisterCompleteReceiver undoes that registration.
 */
package com.teltaria.zhanqiAndroid.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.R;

import app.permission.PermissionUtils;
import app.util.FileUtils2;
import app.live.model.LongHolder;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService {

    private final static String TAG = "DownloadService Handler";

    private static final int MSG_PROGRESS = 101;

    /**
     * Static, so names and ids are shared by every instance. An entry lives from enqueue until the
     * completion receiver removes it, and a new download under the same name overwrites the old
     * id.
     */
    private static Map<String, Long> downloadIds = new ConcurrentHashMap<>();
    /**
     * Also static, so at most one completion receiver is registered at a time across all
     * instances.
     */
    private static BroadcastReceiver completeReceiver;

    /**
     * Recreated by each startTrackedDownload call and shut down by handler once no listener is
     * left.
     */
    private ScheduledExecutorService scheduler;

    // 外部传进的监听器和回调名称的映射，在handler中调用
    private Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    private Context context;

    public DownloadService(Context context) {
        Objects.requireNonNull(context, "context");
        this.context = context;
    }


    /**
     * Snapshot of one download, built by buildProgress from a DownloadManager query. Sizes are in
     * bytes, and status holds the DownloadManager status code, or STATUS_UNKNOWN when no record
     * was found.
     */
    public static class DownloadProgress {
        public static final int STATUS_UNKNOWN = 0;
        private String name;
        private long finishedSize;
        private int totalSize;
        private double percent;
        private int status = STATUS_UNKNOWN;

        public static String getNameOf(DownloadProgress progress) {
            return progress.name;
        }

        public String getName() {
            return name;
        }

        public long getFinishedSize() {
            return finishedSize;
        }

        public double getPercent() {
            // For example, 1000 of 3000 bytes gives 33.333..., which times 100 is 3333.33, is cast
            // to 3333 and is divided by 100.0 to give 33.33. A total of zero or less yields 0
            // instead of dividing.
            if (totalSize <= 0) return 0;
            percent = finishedSize * 1F / totalSize * 100;
            // 截断保留两位小数
            percent = (int) (percent * 100) / 100.0;
            return percent;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFinishedSize(long finishedSize) {
            this.finishedSize = finishedSize;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }


    public interface ProgressListener {
        public void onProgress(DownloadProgress progress);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {   // 启用handler，把每个下载任务的进度放到同一线程上统一消费
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, listeners.toString());

            switch (msg.what) {
                case MSG_PROGRESS:
                    DownloadProgress progress = (DownloadProgress) msg.obj;
                    if (progress == null) {
                        Log.e(TAG, "receive null progressObj");
                        break;
                    }
                    Log.d(TAG, progress.toString());
                    // DownloadManager status constants are positive and STATUS_UNKNOWN is 0, so
                    // the listener is called for every snapshot, including the final one.
                    if (progress.getStatus() >= 0) {
                        ProgressListener progressListener = listeners.get(DownloadProgress.getNameOf(progress));
                        if (progressListener != null)
                            progressListener.onProgress(progress);
                    }

                    // A STATUS_UNKNOWN snapshot means no record was found, for example after the
                    // receiver removed the id or after the permission check skipped the enqueue.
                    // In that case tracking of the name ends, just as it does on success or
                    // failure.
                    switch (progress.getStatus()) {
                        case DownloadProgress.STATUS_UNKNOWN:
                        case DownloadManager.STATUS_SUCCESSFUL:
                        case DownloadManager.STATUS_FAILED:
                            // NOTICE：这里要自行决定什么时候停止回调
                            listeners.remove(DownloadProgress.getNameOf(progress));
                            break;
                    }

                    // Polling stops once the last listener is removed. Paused, pending and running
                    // downloads keep their listeners.
                    if (listeners.size() == 0 && scheduler != null && !scheduler.isShutdown()) {
                        scheduler.shutdown();
                    }
                    break;
            }
        }
    };


    public String getDownloadDir() {
        // The directory is created on demand so that the later createNewFile in getApkUri has a
        // parent directory.
        String dir = FileUtils2.getCacheDirectory("game_downloads").getPath();

        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return dir;
    }


    /**
     * Creates an empty file at the target path if none exists and returns its file Uri in both
     * cases. A failed create is only printed.
     */
    public Uri getApkUri(String appName) {
        String savePath = getDownloadDir() + "/" + appName + ".apk";
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Uri.fromFile(saveFile);
        } else {
            return Uri.fromFile(saveFile);
        }
    }


    public boolean isTracked(String name) {
        return downloadIds.containsKey(name);
    }


    public void startDownload(String url, final String name) {
        // Without install permission a toast is shown and nothing is queued or recorded, so
        // isTracked stays false for this name.
        if (!PermissionUtils.canInstallPackages()) {
            Toast.makeText(context, context.getString(R.string.permission_rejected_apk_install), Toast.LENGTH_SHORT).show();
            return;
        }

        final DownloadManager dm = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);  // 创建request对象
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);  // 移动网络和wifi均可联网
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // 设置可见性
        request.setVisibleInDownloadsUi(true);  // 系统下载中可见，加上这句也可以在下载中心中显示该下载任务true，恰巧相反
        request.setTitle(name);
        request.setDescription("正在下载");
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationUri(getApkUri(name));

        // The returned id is what the receiver, buildProgress and the cancel methods use to find
        // this download.
        long downloadId = dm.enqueue(request);
        downloadIds.put(name, downloadId);
    }


    public void startTrackedDownload(String url, String name, @NonNull ProgressListener progressListener) {
        // The listener is stored after the id is recorded, so the first poll already finds it.
        startDownload(url, name);

        listeners.put(name, progressListener);

        // Only one scheduler runs at a time. The replacement still polls every name in listeners,
        // so earlier tracked downloads keep getting updates.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }

        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Runs on the scheduler thread. Each name yields one message, so with three
                // listeners the handler receives three snapshots every two seconds.
                for (String name : listeners.keySet()) {
                    DownloadProgress progress = buildProgress(name);
                    handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, progress));
                }
            }
        }, 0, 2, TimeUnit.SECONDS);  // 延时0ms，两秒间隔
    }


    public void registerCompleteReceiver() {
        if (completeReceiver != null) return;

        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                // The id is boxed so that equals can compare it with the Long values stored in
                // downloadIds.
                Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Iterator it = downloadIds.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry idEntry = (Map.Entry) it.next();
                    if (!((Long) idEntry.getValue()).equals(downloadId))  continue;

                    Uri downloadFileUri = dm.getUriForDownloadedFile(downloadId);

                    // 查询下载记录，下载成功时使用记录中的本地uri
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = dm.query(query);
                    // On success the local Uri from the record replaces the one from
                    // getUriForDownloadedFile. For any other status, that earlier Uri is kept.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    downloadFileUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                                    break;
                                default:
                                    break;
                            }
                        }
                        cursor.close();
                    }

                    // With no file Uri the id is forgotten and no installer is started.
                    if (downloadFileUri == null) {
                        it.remove();
                        break;
                    }

                    Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                    apkIntent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                    // NEW_TASK is required because the receiver's context is not an activity.
                    apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(apkIntent);

                    // 下载完成后把下载记录删除
                    it.remove();
                    // The event is posted after the record is removed, so subscribers already see
                    // isTracked false for that name.
                    EventBus.getDefault().post(new LongHolder(downloadId));
                    break;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(completeReceiver, intentFilter);
    }

    public void cancelDownload(long did) {
        // Only ids recorded by this service are removed from DownloadManager. The entry in
        // downloadIds stays, so isTracked still returns true afterwards.
        if (downloadIds.containsValue(did)) {
            final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.remove(did);
        }
    }

    public void cancelByName(String appName) {
        if (downloadIds.containsKey(appName)) {
            cancelDownload(downloadIds.get(appName));
        }
    }

    public void unregisterCompleteReceiver() {
        // Returns early when nothing is registered, and clearing the field lets
        // registerCompleteReceiver register again.
        if (completeReceiver == null) return;
        context.unregisterReceiver(completeReceiver);
        completeReceiver = null;
    }

    /**
     * An unrecorded name, a null cursor or an empty result leaves status at STATUS_UNKNOWN and the
     * sizes at zero, which makes handler drop the listener.
     */
    private DownloadProgress buildProgress(String name) {
        DownloadProgress progress = new DownloadProgress();
        progress.setName(name);

        Long trackedId = downloadIds.get(name);
        if (trackedId == null)  return progress;

        long downloadId = trackedId;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Cursor cursor = dm.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws if a column is absent, and the finally block
                    // closes the cursor either way.
                    progress.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)));
                    progress.setTotalSize(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                    progress.setFinishedSize(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                }
            } finally {
                cursor.close();
            }
        }

        return progress;
    }

}

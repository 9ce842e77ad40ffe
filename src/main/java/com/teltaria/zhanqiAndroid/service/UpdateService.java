/*
 * Downloads an app update APK as a started service and installs it once the download finishes.
 * onStartCommand reads the url, version and size extras, builds the target path under the updates
 * cache directory, creates a new notification helper and listener, re-registers a broadcast
 * receiver and then calls startDownload. Download callbacks go through DownloadListener2, which
 * redraws a NotificationTask for the task and, on completion, compares the file length with the
 * expected size before installing. Taps and dismissals on the notification come back as broadcasts
 * to DownloadNotifyReceiver, which installs, restarts, pauses or stops the service depending on
 * the status carried in the intent.
 */
package com.teltaria.zhanqiAndroid.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.teltaria.zhanqiAndroid.R;

import app.util.NotificationChannels;
import app.util.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

// 应用更新下载安装
public class UpdateService extends Service {
      private final static String TAG = UpdateService.class.getSimpleName();
  /**
   * Expected APK size in bytes from the "size" extra; it is static so getFileSize can read it
   * without an instance, and it stays 0 when the extra is absent.
   */
  private static int fileSize = 0;
  private String downloadUrl;
  private String downloadDir;
  private String downloadPath;
  private DownloadListener2 downloadListener;
  private FileDownloadNotificationHelper<NotificationTask> downloadManager;
  private DownloadNotifyReceiver notifyReceiver;
  /**
   * Broadcast actions sent by the notification; both are registered in onStartCommand and handled
   * by DownloadNotifyReceiver.
   */
  private static final String ACTION_NOTIFICATION_CLICKED = "notification_clicked";
  private static final String ACTION_NOTIFICATION_CANCELED = "notification_canceled";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

  public static String getDownloadPath(UpdateService service) {
    return service.downloadPath;
  }

  public static int getFileSize() {
    return fileSize;
  }

  /**
   * Restarts the task for the same url and path; the receiver calls it when a failed or paused
   * notification is tapped.
   */
  public static void resumeDownload(UpdateService service) {
    service.startDownload();
  }

  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      downloadUrl = intent.getStringExtra("url"); // 下载地址
      downloadDir = getDownloadDir(); // 路径
      String version = intent.getStringExtra("version");
      fileSize = intent.getIntExtra("size", 0);

      // Wrapping the name in File and taking getName keeps only the part after the last separator,
      // so the APK sits directly in downloadDir; for example, version "5.1" gives zhanqi_v5.1.apk.
      String filename = new File(getApkName(version)).getName();
      downloadPath = downloadDir + filename;

        // Each start command gets a new helper and listener, and the listener creates its
        // notification items through this helper.
        downloadManager = new FileDownloadNotificationHelper<>();

        downloadListener = new DownloadListener2(downloadManager);
        // Unregisters any receiver left from an earlier start before registering a new one, so
        // repeated starts don't stack receivers.
        if (notifyReceiver != null) {
          unregisterReceiver(notifyReceiver);
        }
        notifyReceiver = new DownloadNotifyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_CLICKED);
        filter.addAction(ACTION_NOTIFICATION_CANCELED);
        registerReceiver(notifyReceiver, filter);
        // 下載;
        startDownload();
        // With START_NOT_STICKY, a killed process does not bring this service back by itself.
        return START_NOT_STICKY;
    }

  public static String getDownloadDir() {
    // The trailing separator is needed because downloadPath is formed by plain concatenation with
    // the file name.
    return FileUtils2.getCacheDirectory("updates") + File.separator;
  }

  public static String getApkName(String version) {
    return "zhanqi_v" + version + ".apk";
  }

  private void startDownload() {
    // An empty or null url ends the service at once with a toast.
    if (TextUtils.isEmpty(downloadUrl)) {
      Toast.makeText(this, "下载地址为空", Toast.LENGTH_SHORT).show();
      this.stopSelf();
      return;
    }
    // The updates directory is created on demand, and a failed mkdirs also stops the service.
    File file = new File(downloadDir);
    if (!file.exists()) {
      if (!file.mkdirs()) {
        Log.e(TAG, "create download dir failed, path = " + downloadDir);
        Toast.makeText(this, "创建下载目录失败", Toast.LENGTH_SHORT).show();
        this.stopSelf();
        return;
      }
    }
    // The false flag makes the library treat downloadPath as a file, not a directory. Progress is
    // reported at most 300 times and at least 400 ms apart, and a failure is retried up to 5 times
    // before error is called.
    FileDownloader.getImpl()
            .create(downloadUrl)
            .setPath(downloadPath, false)
            .setCallbackProgressTimes(300)
            .setCallbackProgressMinInterval(400)
            .setAutoRetryTimes(5)
            .setListener(downloadListener)
            .start();
  }
  /**
   * Checks run in order: the file exists, the name ends in .apk, and the signer matches. Any
   * failure logs and returns without installing.
   */
  public void installApk(String file) {
    File apkFile = new File(file);
    if (!apkFile.exists()) {
      Log.e("ZhanqiApplication", "cannot find install apk file");
      return;
    }
    if (!file.endsWith(".apk")) {
      Log.e("ZhanqiApplication", "target file is not apk file");
      return;
    }
    if (!hasSameSigner(file)) {
      Log.e("ZhanqiApplication", "install apk package or signature does not match");
      return;
    }
    ZhanqiApplication.installApplication(file);
  }

  /**
   * Accepts the archive only if its package name equals this app's and its signature set equals
   * the installed one. Comparing HashSets ignores order, and missing package info, missing
   * signatures or NameNotFoundException all give false.
   */
  private boolean hasSameSigner(String file) {
    PackageManager pm = getPackageManager();
    PackageInfo archive = pm.getPackageArchiveInfo(file, PackageManager.GET_SIGNATURES);
    if (archive == null || !getPackageName().equals(archive.packageName)
            || archive.signatures == null || archive.signatures.length == 0) {
      return false;
    }
    try {
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      if (installed.signatures == null) {
        return false;
      }
      return new HashSet<>(Arrays.asList(archive.signatures))
              .equals(new HashSet<>(Arrays.asList(installed.signatures)));
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(notifyReceiver);
    downloadManager.clear();
    // Recomputes the library's task id from the same url and path used to create the task; that id
    // is also the notification id posted in show.
    int id = FileDownloadUtils.generateId(downloadUrl, downloadPath);
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    manager.cancel(id);
  }

  public class NotificationTask extends BaseNotificationItem {
    public NotificationCompat.Builder notificationBuilder;

    public NotificationTask(int downloadId, String title, String desc) {
      super(downloadId, title, desc);
      notificationBuilder = NotificationChannels.createDownloadBuilder();
      notificationBuilder
              .setSmallIcon(R.drawable.zhanqi_notification)
              .setPriority(NotificationCompat.PRIORITY_MIN)
              .setOngoing(true);
      // Swiping the notification away sends the cancel broadcast, which stops the service.
      Intent cancel = new Intent();
      cancel.setAction(ACTION_NOTIFICATION_CANCELED);
      notificationBuilder.setDeleteIntent(
              PendingIntent.getBroadcast(
                      UpdateService.this, 0, cancel,
                      PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void show(boolean statusChanged, int taskStatus, boolean isShowProgress) {
      String desc = "";
      // 状态值：1 准备中，-4 警告，3 下载中，-1 失败，-2 暂停，-3 完成
      if (taskStatus == 1) {
        desc = "正在准备下载";
      } else if (taskStatus == -4) {
        // In this state only a toast is shown, and the notification text stays empty.
        Toast.makeText(UpdateService.this, "已开始下载", Toast.LENGTH_SHORT).show();
      } else if (taskStatus == 3) {
        // Multiplying by 100.0 keeps the division in floating point; for example, 3,000,000 of
        // 12,000,000 bytes gives 25.
        int percent = (int) (getSofar() * 100.0 / getTotal());
        desc = String.format(Locale.getDefault(), "下载中，已下载%d%%", percent);
      } else if (taskStatus == -1) {
        notificationBuilder.setOngoing(false);
        desc = "下载失败，点击重新下载";
      } else if (taskStatus == -2) {
        desc = "已暂停, 点击恢复下载";
      } else if (taskStatus == -3) {
        File file = new File(getDownloadPath(UpdateService.this));
        long totalSize = getFileSize();
        // The download counts as good only when its length equals the size passed in the start
        // intent.
        if (totalSize == file.length()) {
          desc = "下载完成，点击安装";
        } else {
          desc = "安装文件异常，请尝试重新更新";
        }
        notificationBuilder.setOngoing(false);
      }
      Intent intent = new Intent();
      intent.setAction(ACTION_NOTIFICATION_CLICKED);
      // The status and task id ride in the content intent so the receiver can decide what a tap
      // does. Request code 0 with FLAG_UPDATE_CURRENT means the latest show call's extras replace
      // earlier ones.
      intent.putExtra("download_status", taskStatus);
      intent.putExtra("task_id", getId());
      PendingIntent pendingIntent =
              PendingIntent.getBroadcast(UpdateService.this, 0, intent,
                      PendingIntent.FLAG_UPDATE_CURRENT);
      notificationBuilder.setContentIntent(pendingIntent);
      notificationBuilder.setContentTitle(getTitle());
      notificationBuilder.setContentText(desc);
      // When isShowProgress is false, the bar is shown as indeterminate.
      notificationBuilder.setProgress(getTotal(), getSofar(), !isShowProgress);
      getManager().notify(getId(), notificationBuilder.build());
    }
  }

  public class DownloadListener2 extends FileDownloadNotificationListener {
    public DownloadListener2(FileDownloadNotificationHelper downloadHelper) {
      super(downloadHelper);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.progress(task, soFarBytes, totalBytes);
      // Redraws the notification item for this task id with the task's current status on every
      // progress callback.
      getHelper().get(task.getId()).show(true, task.getStatus(), true);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
      super.completed(task);
      File file = new File(getDownloadPath(UpdateService.this));
      long totalSize = getFileSize();
      // A size match installs the APK; otherwise the file is deleted. Either way the service
      // stops, and onDestroy then removes the notification.
      if (totalSize == file.length()) {
        installApk(getDownloadPath(UpdateService.this));
      } else {
        file.delete();
      }
      stopSelf();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
      // Shows the failed state, whose text invites a tap that restarts the download through the
      // receiver.
      getHelper().get(task.getId()).show(true, task.getStatus(), true);
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
      // Called by the library to make the notification item for a new task, titled with the app's
      // update label.
      return new NotificationTask(task.getId(), "战旗直播更新程序", "");
    }
  }

  public class DownloadNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The delete intent carries only the cancel action, so dismissing the notification stops the
      // service before any status is read.
      if (intent.getAction().equals(UpdateService.ACTION_NOTIFICATION_CANCELED)) {
        stopSelf();
        return;
      }
      int status = intent.getIntExtra("download_status", 0);
      int id = intent.getIntExtra("task_id", 0);
      // A completed download installs, a failed or paused one restarts, a running one pauses, and
      // any other status does nothing.
      switch (status) {
        case -3: // 完成
          UpdateService.this.installApk(UpdateService.getDownloadPath(UpdateService.this));
          break;
        case -1: // 失败
          UpdateService.resumeDownload(UpdateService.this);
          break;
        case -2: // 暂停
          UpdateService.resumeDownload(UpdateService.this);
          break;
        case 3: // 下载中
          FileDownloader.getImpl().pause(id);
          break;
        default:
          break;
      }
    }
  }
}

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

import app.util.AppDebug;
import app.util.FileNotificationChannelsHelper;
import app.util.FileUtils2;
import g.u.a.v;
import g.u.a.o0.b_2;
import g.u.a.o0.c_2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

// 应用更新下载安装
public class UpdateService extends Service {
      private final static String TAG = UpdateService.class.getSimpleName();
  private static int fileSize = 0;
  private String downloadUrl;
  private String downloadDir;
  private String downloadPath;
  private DownloadListener2 downloadListener;
  private b_2<NotificationTask> downloadManager;
  private DownloadNotifyReceiver notifyReceiver;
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

  public static void resumeDownload(UpdateService service) {
    service.startDownload();
  }

  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      downloadUrl = intent.getStringExtra("url"); // 下载地址
      downloadDir = getDownloadDir(); // 路径
      String version = intent.getStringExtra("version");
      fileSize = intent.getIntExtra("size", 0);

      String filename = new File(getApkName(version)).getName();
      downloadPath = downloadDir + filename;

        downloadManager = new b_2<>();

        downloadListener = new DownloadListener2(downloadManager);
        notifyReceiver = new DownloadNotifyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_CLICKED);
        filter.addAction(ACTION_NOTIFICATION_CANCELED);
        registerReceiver(notifyReceiver, filter);
        // 下載;
        startDownload();
        return START_NOT_STICKY;
    }

  public static String getDownloadDir() {
    return FileUtils2.getCacheDirectory("updates") + File.separator;
  }

  public static String getApkName(String version) {
    return "zhanqi_v" + version + ".apk";
  }

  private void startDownload() {
    if (TextUtils.isEmpty(downloadUrl)) {
      Toast.makeText(this, "下载地址为空", Toast.LENGTH_SHORT).show();
      this.stopSelf();
      return;
    }
    File file = new File(downloadDir);
    if (!file.exists()) {
      if (!file.mkdirs()) {
        Log.e(TAG, "create download dir failed, path = " + downloadDir);
        Toast.makeText(this, "创建下载目录失败", Toast.LENGTH_SHORT).show();
        this.stopSelf();
        return;
      }
    }
    v.k()
            .g(downloadUrl)
            .b0(downloadPath, false)
            .I(300)
            .h(400)
            .G(5)
            .L(downloadListener)
            .start();
  }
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
    String authority = getPackageName() + ".fileprovider";
    AppDebug.installApk(file, authority);
  }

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
    downloadManager.c();
    int id = v.k().s(downloadUrl, downloadPath);
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    manager.cancel(id);

    int myUid = android.os.Process.myUid();
    android.os.Process.killProcess(myUid);
  }

  public class NotificationTask extends g.u.a.o0.a_2 {
    public NotificationCompat.Builder notificationBuilder;

    public NotificationTask(int downloadId, String title, String desc) {
      super(downloadId, title, desc);
      notificationBuilder = FileNotificationChannelsHelper.createDownloadBuilder();
      notificationBuilder
              .r0(R.drawable.zhanqi_notification)
              .i0(NotificationCompat.PRIORITY_MIN)
              .g0(true);
      Intent cancel = new Intent();
      cancel.setAction(ACTION_NOTIFICATION_CANCELED);
      notificationBuilder.T(
              PendingIntent.getBroadcast(
                      UpdateService.this, 0, cancel,
                      PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void r(boolean statusChanged, int taskStatus, boolean isShowProgress) {
      String desc = "";
      // 状态值：1 准备中，-4 警告，3 下载中，-1 失败，-2 暂停，-3 完成
      if (taskStatus == 1) {
        desc = "正在准备下载";
      } else if (taskStatus == -4) {
        Toast.makeText(UpdateService.this, "已开始下载", Toast.LENGTH_SHORT).show();
      } else if (taskStatus == 3) {
        int percent = (int) (f() * 100.0 / i());
        desc = String.format(Locale.getDefault(), "下载中，已下载%d%%", percent);
      } else if (taskStatus == -1) {
        notificationBuilder.g0(false);
        desc = "下载失败，点击重新下载";
      } else if (taskStatus == -2) {
        desc = "已暂停, 点击恢复下载";
      } else if (taskStatus == -3) {
        File file = new File(getDownloadPath(UpdateService.this));
        long totalSize = getFileSize();
        if (totalSize == file.length()) {
          desc = "下载完成，点击安装";
        } else {
          desc = "安装文件异常，请尝试重新更新";
        }
        notificationBuilder.g0(false);
      }
      Intent intent = new Intent();
      intent.setAction(ACTION_NOTIFICATION_CLICKED);
      intent.putExtra("download_status", taskStatus);
      intent.putExtra("task_id", c());
      PendingIntent pendingIntent =
              PendingIntent.getBroadcast(UpdateService.this, 0, intent,
                      PendingIntent.FLAG_UPDATE_CURRENT);
      notificationBuilder.M(pendingIntent);
      notificationBuilder.O(h());
      notificationBuilder.N(desc);
      notificationBuilder.setProgress(i(), f(), !isShowProgress);
      e().notify(c(), notificationBuilder.h());
    }
  }

  public class DownloadListener2 extends c_2 {
    public DownloadListener2(b_2 downloadHelper) {
      super(downloadHelper);
    }

    @Override
    public void f(g.u.a.a_2 task, int soFarBytes, int totalBytes) {
      q().e(task.getId()).r(true, task.getStatus(), true);
    }

    @Override
    public void b(g.u.a.a_2 task) {
      super.b(task);
      File file = new File(getDownloadPath(UpdateService.this));
      long totalSize = getFileSize();
      if (totalSize == file.length()) {
        installApk(getDownloadPath(UpdateService.this));
      } else {
        file.delete();
      }
      stopSelf();
    }

    @Override
    public void d(g.u.a.a_2 task, Throwable e) {
      q().e(task.getId()).r(true, task.getStatus(), true);
    }

    @Override
    public g.u.a.o0.a_2 n(g.u.a.a_2 task) {
      return new NotificationTask(task.getId(), "战旗直播更新程序", "");
    }
  }

  public class DownloadNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(UpdateService.ACTION_NOTIFICATION_CANCELED)) {
        stopSelf();
        return;
      }
      int status = intent.getIntExtra("download_status", 0);
      int id = intent.getIntExtra("task_id", 0);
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
          v.k().A(id);
          break;
        default:
          break;
      }
    }
  }
}

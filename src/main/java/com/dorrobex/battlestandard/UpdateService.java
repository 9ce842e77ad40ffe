/*
 * Downloads an update package in the background and shows its progress in a custom notification.
 * onStartCommand reads the cache directory, URL and version from the starting intent, then calls
 * createFile, createNotification and createThread in that order: the worker thread writes to
 * updateFile, and the download loop changes contentView and notification, all of which the earlier
 * calls set up. The worker runs downloadFile and posts one Message to a Handler. On success the
 * Handler points the notification at an install view of the file and launches it; on failure it
 * shows a failure text and stops the service. The three resource helpers look names up through
 * UZResourcesIDFinder and fall back to compiled R ids.
 */
package com.dorrobex.battlestandard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	/* 下载包安装路径 */
	public static File updateDir = null;
	/**
	 * Static, so the Handler and the worker thread read the same path that createFile assigned.
	 */
	public static File updateFile = null;
	/* 下载文件存放路径 */
	private String cachedir;
	/* 应用名称 */
	private String app_name;
	private static String down_url = "";
	private static String version = "";
	final static private int DOWN_ERROR = 0;
	final static private int DOWN_OK = 1;

	/* 通知栏 */
	private NotificationManager notificationManager;
	private Notification notification;
	private Intent updateIntent;
	private PendingIntent pendingIntent;
	private int notification_id = 0;
	final static private int TIMEOUT= 10*1000; //时间设置10s
	RemoteViews contentView;

	//创建文件
	public void createFile(String name){
			//设置路径
			updateDir = new File(cachedir);
			// The path is cachedir plus app_name, e.g. "BattleStandard.2.1.apk" inside the given
			// cache directory.
			updateFile = new File(updateDir + "/" + app_name);

			// 创建目录
			if (!updateDir.exists()) {
				updateDir.mkdirs();
			}
			// 创建文件
			if (!updateFile.exists()) {
				try {
					updateFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Everyone may read the file; the second setWritable call gives write access back to
			// the owner only, after the first cleared it for all.
			updateFile.setReadable(true, false);
			updateFile.setWritable(false, false);
			updateFile.setWritable(true, true);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		cachedir = intent.getStringExtra("cachedir");
        down_url = intent.getStringExtra("url");
        version = intent.getStringExtra("version");
        // For version "2.1" this gives "BattleStandard.2.1.apk".
        app_name = "BattleStandard." + version + ".apk";
        createFile(app_name);
		createNotification();
		createThread();

		// The service is not recreated after the system kills it, so an interrupted download is
		// not resumed.
		return START_NOT_STICKY;
	}

	/* 创建线程，下载文件 */
	public void createThread() {
		// Created on the thread that runs onStartCommand, so handleMessage runs there, where the
		// notification update and startActivity happen.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				//下载失败
				case UpdateService.DOWN_ERROR:
					notification.setLatestEventInfo(UpdateService.this,"战旗TV "+version,"下载失败" ,pendingIntent);
					notificationManager.notify(notification_id, notification);
					stopSelf();
					break;
				//下载成功
				case UpdateService.DOWN_OK:
					//点击安装
					Uri uri = Uri.fromFile(updateFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);

					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Replaces the entrance-activity intent, so tapping the finished notification
					// opens the package installer.
					pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);

					notification.setLatestEventInfo(UpdateService.this, "战旗TV "+version,"下载成功，点击安装", pendingIntent);
					notificationManager.notify(notification_id, notification);
					UpdateService.this.startActivity(intent);
					stopService(updateIntent);
					break;
				default:
					stopService(updateIntent);
					break;
				}
			}
		};
		// One Message is shared with the worker thread, which sends it at most once.
		final Message message = new Message();
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					long downloadSize = downloadFile(down_url, updateFile.toString());
		               // A zero-byte download sends no message, so neither branch of the Handler
		               // runs.
		               if (downloadSize > 0) {
		            	   
		            	   //下载成功
		                   message.what = DOWN_OK;
		                   handler.sendMessage(message);
		               }
				} catch (Exception e) {
		               e.printStackTrace();
		               message.what = DOWN_ERROR;
		               handler.sendMessage(message);
				}
			}
		}).start();

	}

	  private int resID(String resName,int resID)
	  {
	      // A result of 0 means the name was not found, and the compiled id is used instead.
	      int getID = UZResourcesIDFinder.getResIdID(resName);
	      if (getID != 0) {//如果找到，则获取对应的id值
	          return getID;
	      }
	      return resID; //没找到，返回原来的id值
	  }
	  private int layoutID(String resName,int resID)
	  {
	      int getID = UZResourcesIDFinder.getResLayoutID(resName);
	      if (getID != 0) {//如果找到，则获取对应的id值
	          return getID;
	      }
	      return resID; //没找到，返回原来的id值
	  }
	  private int drawableID(String resName,int resID)
	  {
	      int getID = UZResourcesIDFinder.getResDrawableID(resName);
	      if (getID != 0) {//如果找到，则获取对应的id值
	          return getID;
	      }
	      return resID; //没找到，返回原来的id值
	  }
	  
	public void createNotification() {
		notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = drawableID("zqm_update", R.drawable.zqm_gener_grey);

		//构建RemoteViews
		contentView = new RemoteViews(getPackageName(), layoutID("notification_item", R.layout.mo_alipay));
		contentView.setTextColor(resID("notificationTitle", R.id.mediacontroller_time_current), 0xffffffff);
		contentView.setTextViewText(resID("notificationTitle", R.id.mediacontroller_time_current), "战旗直播更新正在下载");
		// Maximum 100 so the progress value can be set directly as a percentage.
		contentView.setProgressBar(resID("notificationProgress", R.id.mediacontroller_seekbar), 100, 0, false);
		notification.contentView = contentView;
		updateIntent = new Intent(this,EntranceActivity.class);			//应用的主activity
		updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notification_id, notification);
	}

	public long downloadFile(String down_url, String file) throws Exception {
		
		int down_step = 5;  //提示step
		int totalSize;		//文件总大小
		int downloadCount = 0; //已经下载的大小
		int updateCount = 0; //已通知的进度百分比

		InputStream inputStream;
		OutputStream outputStream;

		URL url = new URL(down_url);
		HttpURLConnection httpURLConnection = (HttpURLConnection) url
				.openConnection();
		httpURLConnection.setConnectTimeout(TIMEOUT);
		httpURLConnection.setReadTimeout(TIMEOUT);

		// 获取下载文件的size
		totalSize = httpURLConnection.getContentLength();
		// Only a 404 becomes an exception here; other failures surface from getInputStream or read
		// and reach the caller's catch.
		if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			throw new Exception("fail!");
		}

		inputStream = httpURLConnection.getInputStream();
		// false truncates any earlier partial file instead of appending to it.
		outputStream = new FileOutputStream(file, false);// 文件存在则覆盖掉

		byte buffer[] = new byte[1024];
		int readsize = 0;

		while ((readsize = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, readsize);
			downloadCount += readsize;// 时时获取下载到的大小
										/*
			 * 每次增张5%
			 */
			if (updateCount == 0 || (long) downloadCount * 100 / totalSize - down_step >= updateCount) {
				updateCount += down_step;		//保持与step一致 可以为+1 
				
				// 改变通知栏
				contentView.setTextViewText(resID("notificationTitle", R.id.mediacontroller_time_current),"战旗直播更新正在下载:" + updateCount + "%");

				//设置progressbar
				contentView.setProgressBar(resID("notificationProgress", R.id.mediacontroller_seekbar), 100, updateCount, false);
				notificationManager.notify(notification_id, notification);

			}
		}

		if (httpURLConnection != null) {
			httpURLConnection.disconnect();
		}

		inputStream.close();
		outputStream.close();

		// Returns the number of bytes written; createThread treats a value above 0 as success.
		return downloadCount;
	}
}

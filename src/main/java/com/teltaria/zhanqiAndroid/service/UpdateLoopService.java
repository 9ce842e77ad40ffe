/*
 * Polls a server for patch packages on a fixed schedule and hands the local path of a verified
 * patch file to a bound listener. onCreate posts a runnable that calls checkPatchUpdate 500 ms
 * later and then reschedules itself each CHECK_INTERVAL; onDestroy removes it. A newer patch is
 * reused if a file of the announced size already sits in the app's files directory, otherwise
 * FileDownloader fetches it there, and either way messageHandler delivers message what 0 with the
 * path. patchVersion carries the last delivered patch between polls.
 */
package com.teltaria.zhanqiAndroid.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLoopService extends Service {
      /**
       * Sent as the "type" request parameter, chosen by ZhanqiApplication.isPad.
       */
      private final int PHONE_TYPE = 3;
      private final int PAD_TYPE = 4;
      private final int CHECK_INTERVAL = 900000; // 15min
      private UpdateListener listener;
      /**
       * Last patch version handed to the listener and sent to the server as patch_ver; "" means
       * none yet, which skips the newer-only check in checkPatchUpdate.
       */
      private String patchVersion = "";
      /**
       * patchPath and patchSize are set by each matching response and read again in the download
       * completion callback.
       */
      private String patchPath = "";
      private int patchSize = 0;
      /**
       * Built with the no-argument constructor while the service object is created on the main
       * thread, so both handlers use the main Looper and the polling runnable and listener calls
       * run there.
       */
      private Handler handler = new Handler();
      private Runnable checkRunnable = null;
      private UpdateBinder binder = new UpdateBinder();
      @SuppressLint("HandlerLeak")
//添加“suppress lint”注解 (即@SuppressLint)可以屏蔽lint的错误提示信息
      private Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                  // The listener is read when the message is handled, so one set after sending
                  // still receives it, and with none set the message is dropped.
                  if (listener != null) {
                        listener.onResult(msg.what, msg.obj);
                  }
            }
      };

      private boolean isValidFile(String filePath, int fileSize) {
//判断文件是否存在且大小一致，大小不一致时删除该文件
            File file = new File(filePath);

            // File.length returns long and fileSize is widened for the comparison; a directory at
            // the path is neither accepted nor deleted.
            if (file.exists() && file.isFile()) {
                  if (file.length() == fileSize) {
                        return true;
                  } else {
                        file.delete();
                  }
            }
            return false;
      }

      private int compareVersionStrings(String a, String b) {
//比较两个版本号字符串的大小
            if (a.equals(b)) return 0;
            // Parts compare numerically, so "1.10" beats "1.9"; each part must parse as an int or
            // Integer.parseInt throws NumberFormatException.
            String[] aa = a.split("\\.");
            String[] bb = b.split("\\.");
            int minLen = Math.min(aa.length, bb.length);
            int diff = 0;
            int i = 0;
            while (i < minLen) {
                  diff = Integer.parseInt(aa[i]) - Integer.parseInt(bb[i]);
                  if (diff != 0) break;
                  i++;
            }
            if (diff == 0) {
                  for (int j = i; j < aa.length; j++) {
                        if (Integer.parseInt(aa[j]) > 0) return 1;
                  }
                  for (i = i; i < bb.length; i++) {
                        if (Integer.parseInt(bb[i]) > 0) {
                              return -1;
                        }
                  }
                  return 0;
            }
            // Only the sign of the first differing part matters: "2.3" vs "2.1" has diff 2 and
            // returns 1.
            return diff > 0 ? 1 : -1;
      }

      private void checkAppUpdate() {
//请求服务器的应用版本信息，有新版本时检查本地安装包
            String serverUrl = ApiUrls.appVersionPageUrl();
            HashMap<String, Object> params = new HashMap<>();
            if (ZhanqiApplication.isPad) {
                  params.put("type", PAD_TYPE);
            } else {
                  params.put("type", PHONE_TYPE);
            }
            params.put("version", ZhanqiApplication.ANDROID_VERSION);
            if (ZhanqiApplication.ChannelID != null && !ZhanqiApplication.ChannelID.isEmpty()) {
                  params.put("market", ZhanqiApplication.ChannelID);
            }
            String os_ver = Build.VERSION.RELEASE;
            if (!os_ver.isEmpty()) {
                  params.put("os_ver", os_ver);
            }
            String modeName = Build.MODEL;
            if (modeName != null && !modeName.isEmpty()) {
                  params.put("model", modeName);
            }

            HttpClient.fetchWithParams(serverUrl, params, new HttpResponseHandler() {
                  @Override
                  public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                  }

                  @Override
                  public void onSuccess(JSONObject response, String message) throws JSONException {
                        super.onSuccess(response, message);
                        // Only code 0 with a "data" object is handled; getString and getInt throw
                        // JSONException if version, url or size is missing.
                        int code = response.getInt("code");
                        if (code == 0) {
                              if (response.has("data")) {
                                    JSONObject data = response.getJSONObject("data");
                                    AppInfo info = new AppInfo();
                                    info.version = data.getString("version");
                                    info.url = data.getString("url");
                                    // 存储在应用的 files 目录下
                                    info.path = getFilesDir() + "/" + new File("zhanqi_app_" + info.version + ".apk").getName();
                                    info.size = data.getInt("size");

                                    int ret = compareVersionStrings(info.version, ZhanqiApplication.ANDROID_VERSION);

                                    if (ret > 0) {
                                          // For a newer server version, a file at that path whose
                                          // length differs from size is deleted here.
                                          isValidFile(info.path, info.size);
                                    }
                              }
                        }

                  }
            });
      }

      private void saveAppInfo(AppInfo info) {
            SharedPreferences sharedPreferences = getSharedPreferences("UpdateManager", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("app.version", info.version);
            editor.putString("app.url", info.url);
            editor.putString("app.path", info.path);
            editor.putInt("app.size", info.size);
            // commit writes synchronously on the calling thread and returns whether the write
            // succeeded.
            editor.commit();
      }

      private void checkPatchUpdate() {
            String serverUrl = ApiUrls.patchVersionPageUrl();
            HashMap<String, Object> params = new HashMap<>();
            if (ZhanqiApplication.isPad) {
                  params.put("type", PAD_TYPE);
            } else {
                  params.put("type", PHONE_TYPE);
            }
            params.put("version", ZhanqiApplication.ANDROID_VERSION);
            // Normalised so the patchVersion.isEmpty() call in the response handler has a string
            // to work on.
            if (patchVersion == null) {
                  patchVersion = "";
            }
            params.put("patch_ver", patchVersion);
            if (ZhanqiApplication.ChannelID != null && !ZhanqiApplication.ChannelID.isEmpty()) {
                  params.put("market", ZhanqiApplication.ChannelID);
            }
            String os_ver = Build.VERSION.RELEASE;
            if (os_ver != null) {
                  params.put("os_ver", os_ver);
            }
            String modelName = Build.MODEL;
            if (modelName != null) {
                  // Spaces are removed, so a model name "AB 12" is sent as "AB12".
                  modelName = modelName.replaceAll(" ", "");
                  params.put("model", modelName);
            }
            HttpClient.fetchWithParams(serverUrl, params, new HttpResponseHandler() {
                  @Override
                  public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                  }
                  @Override
                  public void onSuccess(JSONObject response, String msg) throws JSONException {
                        String version = response.getString("version");
                        String patch_ver = response.getString("patchVer");
                        // A response is acted on only when its version equals the installed
                        // ANDROID_VERSION as a string.
                        if (version.equals(ZhanqiApplication.ANDROID_VERSION)) {
                              // With patchVersion "3", a server patchVer of "3" or "2.9" compares
                              // <= 0 and returns, while "3.1" compares 1 and continues.
                              if (!patchVersion.isEmpty()) {
                                    //已有补丁时，仅在补丁版本更高时更新
                                    if (compareVersionStrings(patch_ver, patchVersion) <= 0) return;
                              }

                              // Example: version "4.0.2" and patchVer "3" give "<files
                              // dir>/zhanqi_patch_4.0.2_3.apk".
                              patchPath = getFilesDir() + "/" + new File("zhanqi_patch_" + version + "_" + patch_ver +".apk").getName();
                              patchSize = response.getInt("size");
                              // A file already present with the exact size is delivered without
                              // downloading; one with the wrong size is deleted by isValidFile
                              // before the download starts.
                              if (isValidFile(patchPath, patchSize)) {
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = patchPath;
                                    messageHandler.sendMessage(message);
                                    // patchVersion advances only after delivery, so a failed or
                                    // wrongly sized download leaves it unchanged and the same
                                    // patch is requested again at the next poll.
                                    patchVersion = patch_ver;
                              } else {
                                    String url = response.getString("url");
                                    FileDownloader.getImpl()
                                            .create(url)
                                            .setPath(patchPath)
                                            .setListener(new FileDownloadListener() {
                                                  @Override
                                                  public void warn(BaseDownloadTask task) {

                                                  }

                                                  @Override
                                                  public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                                  }

                                                  @Override
                                                  public void completed(BaseDownloadTask task) {
                                                        // The downloaded file is checked against the
                                                        // announced size again; on a mismatch it is deleted
                                                        // and nothing is sent.
                                                        if (isValidFile(patchPath, patchSize)) {
                                                              Message message = new Message();
                                                              message.what = 0;
                                                              message.obj = patchPath;
                                                              messageHandler.sendMessage(message);
                                                              patchVersion = patch_ver;
                                                        }
                                                  }

                                                  @Override
                                                  public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                                  }

                                                  @Override
                                                  public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                                  }

                                                  @Override
                                                  public void error(BaseDownloadTask task, Throwable e) {

                                                  }
                                            }).start();
                              }
                        }

                  }
            });
      }

      @Nullable
      @Override
      public IBinder onBind(Intent intent) {
            // Every bind returns the same UpdateBinder; clients call getService() and then
            // setListener.
            return binder;
      }

      @Override
      public void onCreate() {
            super.onCreate();
            checkRunnable = new Runnable() {
                  @Override
                  public void run() {
                        checkPatchUpdate();
                        // Rescheduling follows the start of the request, not its answer, so checks
                        // stay CHECK_INTERVAL apart whatever the network delay.
                        handler.postDelayed(this, CHECK_INTERVAL);
                  }
            };
            handler.postDelayed(checkRunnable, 500);
      }

      @Override
      public int onStartCommand(Intent intent, int flags, int startId) {
            return super.onStartCommand(intent, flags, startId);
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            // Removes only the pending run; a request or download already in flight still
            // completes and can still reach the listener.
            handler.removeCallbacks(checkRunnable);
      }

      public void setListener(UpdateListener listener) {
            this.listener = listener;
      }

      public class UpdateBinder extends Binder {
            public UpdateLoopService getService() {
                  return UpdateLoopService.this;
            }
      }

      /**
       * The private constructor limits creation to this service, as checkAppUpdate does.
       */
      public class AppInfo {
            public String version;
            public String url;
            public String path;
            public int size;

            private AppInfo() {}
      }

      public interface UpdateListener {
            /**
             * what 0 with extra holding the patch file path as a String is the message this
             * service sends.
             */
            void onResult(int what, Object extra);
      }
}

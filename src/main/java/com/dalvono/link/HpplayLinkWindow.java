/*
 * Shows a dialog that lists cast receivers found on the network, connects to a tapped one and
 * sends it a video, and otherwise opens or downloads and installs the receiver app. The
 * constructor checks whether that app is installed, starts the search and listens for
 * device-update broadcasts, builds the dialog, and after 10 seconds refreshes the list with
 * whatever was found. Broadcasts, download progress and the close request all become MainHandler
 * messages, so view changes run on the main thread. Connect and play results come back through
 * DeviceItemClickListener and show in a small status popup. Closing the dialog clears the static
 * guard and stops the search.
 */
package com.dalvono.link;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.baidu.mtjstatsdk.StatSDKService;
import com.dalvono.link.device.CastDevice;
import com.dalvono.link.device.Device;
import com.dalvono.link.bean.UpdatePackageInfo;
import com.dalvono.link.net.RefreshUIInterface;
import com.dalvono.link.util.CallBack;
import com.dalvono.link.util.HpplayLinkUtil;
import com.dalvono.link.util.LogCat;
import com.dalvono.link.util.MResource;
import com.dalvono.link.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class HpplayLinkWindow implements CallBack
{
  private TextView alertText;
  String castUrl;
  PopupWindow popupWindow;
  HpplayLinkControl remoteControl;
  CastDevice castDevice;
  private ProgressBar alertProgressBar;
  private ImageView alertImg;
  private Button alertButton;
  private CustomDialog dialog;
  private View dialogView;
  private View searchingLayout;
  private View rootView;
  private ListView listView;
  DeviceAdapter adapter;
  private TextView tvStatus;
  private View profoundLayout;
  private View profoundBnLayout;
  Activity mActivity;
  private int displayMetricsWidth;
  /**
   * Starts as the screen height; initLayout overwrites it with the status popup's upward offset,
   * which showPopup then uses.
   */
  private int displayMetricsHeight;
  Device device;
  private MResource resources;
  ProgressBar progressBar;
  /**
   * True when an installed package name contains the receiver app's id; the button then opens that
   * app instead of downloading it.
   */
  private boolean isDownloadAPK;
  /**
   * Static together with hpplayActivity, so the constructor's guard spans all instances;
   * DialogDismissListener clears it.
   */
  static boolean isHpplay = false;
  /**
   * Holds the guarded activity without keeping it from being garbage collected.
   */
  private static WeakReference<Activity> hpplayActivity;
  private String apkSave = "hpplayTV.apk";
  File file;
  List devices = new ArrayList<>();
  /**
   * Index of the tapped row in devices, -1 while none is chosen.
   */
  int currentPos = -1;
  Handler handler = null;
  boolean isInitFinished = true;
  /**
   * Registered in initSearch, then unregistered and nulled in stopAirPlay.
   */
  private BroadcastReceiver updateReceiver = new UpdateReceiver(this);
  /**
   * Written by onCallBack and ApkSizeTask off the main thread, and read by MainHandler and
   * installApk.
   */
  long bytesTotal;
  long bytesCurrent;
  /**
   * Passed unchanged to setPlayVideo once a device connects.
   */
  String extra;

  public HpplayLinkWindow(Activity activity, String extra)
  {
    // A window still shown on a live activity blocks a second one; one left on a gone activity does not.
    Activity shown = hpplayActivity == null ? null : hpplayActivity.get();
    if (!isHpplay || shown == null || shown.isFinishing() || shown.isDestroyed()) {
      this.extra = extra;
      isHpplay = true;
      hpplayActivity = new WeakReference<>(activity);
      this.mActivity = activity;
      // Any installed package whose name contains the receiver id counts, so a longer name that
      // includes it matches too.
      List<PackageInfo> infos = this.mActivity.getPackageManager().getInstalledPackages(0);
      for (int i = 0; i < infos.size(); i++) {
        String pn = infos.get(i).packageName;
        if (pn.contains("com.hpplay.happycast")) {
          this.isDownloadAPK = true;
          break;
        }
      }

      // initSearch must come first because it creates the handler that the timeout task below is
      // posted to.
      initSearch();

      initLayout();

      // After 10 s InitTimeoutTask refreshes the list, replacing the searching view with the
      // devices or the no-device layout.
      this.handler.postDelayed(new InitTimeoutTask(this), 10000L);
    }
  }

  /**
   * Creates the main-thread handler and stores the context and activity in Util's static fields,
   * which a later window overwrites. It registers for device-update broadcasts before sending the
   * search broadcast, then reports an analytics event.
   */
  private void initSearch() {
    if (Looper.getMainLooper() != null) {
      this.handler = new MainHandler(this, Looper.getMainLooper());
    }

    Util.mContext = this.mActivity.getApplicationContext();
    Util.mActivity = this.mActivity;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.hpplaysdk.happycast.updatedevice");
    this.mActivity.registerReceiver(this.updateReceiver, intentFilter);

    this.device = new Device(this.mActivity);
    Util.sendBroadCastEvent("com.hpplaysdk.happycast.searchdevice");
    StatSDKService.onEvent(this.mActivity.getApplicationContext(), "openLinkSDK", "openLinkSDK", 1, "YOUR_BAIDU_MTJ_APP_KEY");
  }

  /**
   * Shows the status popup for a code, building it on first use and only updating it while it
   * stays open; PopupDismissListener clears dialogView so the next call builds a new one.
   */
  final void showPopup(int status)
  {
    if (this.dialogView != null) {
      updateStatus(status);
    } else {
      this.dialogView = View.inflate(this.mActivity, this.resources.getLayoutByResources("dialog_full_layout"), null);
      this.alertProgressBar = ((ProgressBar)this.dialogView.findViewById(this.resources.getIdByResources("dialog_full_bar")));
      this.alertImg = ((ImageView)this.dialogView.findViewById(this.resources.getIdByResources("dialog_full_img")));
      this.alertText = ((TextView)this.dialogView.findViewById(this.resources.getIdByResources("dialog_full_tx")));
      this.alertButton = ((Button)this.dialogView.findViewById(this.resources.getIdByResources("popwindow_button")));
      // Fixed at 800 by 500 pixels, whatever the screen size.
      this.popupWindow = new PopupWindow(this.dialogView, 800, 500);

      this.popupWindow.setTouchable(true);

      this.popupWindow.setOutsideTouchable(true);

      // A background drawable is set so outside touches can dismiss the popup; older Android
      // versions ignore setOutsideTouchable without one.
      this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      // displayMetricsHeight holds the offset set in initLayout, so the popup sits that many
      // pixels above centre, e.g. 375 in the portrait example there.
      this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, -this.displayMetricsHeight);

      this.popupWindow.setOnDismissListener(new PopupDismissListener(this));

      this.alertButton.setOnClickListener(new PopupButtonClickListener(this));

      updateStatus(status);
    }
  }
  private void initLayout() {
    DisplayMetrics dm = new DisplayMetrics();
    this.mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

    this.displayMetricsWidth = dm.widthPixels;
    this.displayMetricsHeight = dm.heightPixels;
    this.resources = MResource.getInstance(this.mActivity);
    int layoutByResources = this.resources.getLayoutByResources("popwindow_layout");
    this.rootView = View.inflate(this.mActivity, layoutByResources, null);
    // retract is the top offset of that view in the activity window, and it is taken off the
    // heights below.
    int retract = this.mActivity.getWindow().findViewById(16908290).getTop();
    this.listView = ((ListView)this.rootView.findViewById(this.resources.getIdByResources("listview")));
    this.tvStatus = ((TextView)this.rootView.findViewById(this.resources.getIdByResources("button_layout_tx")));
    this.tvStatus.setVisibility(View.INVISIBLE);
    this.searchingLayout = this.rootView.findViewById(this.resources.getIdByResources("seaching_device_layout"));
    // Portrait example: width 1080, height 1920 and retract 75 give 1080 * 10 / 16 = 675, so 1920
    // - 675 - 75 = 1170.
    int listViewHeight = this.displayMetricsHeight - this.displayMetricsWidth * 10 / 16 - retract;
    this.adapter = new DeviceAdapter(this.mActivity);
    this.listView.setAdapter(this.adapter);
    this.adapter.setList(this.devices);
    this.profoundLayout = this.rootView.findViewById(this.resources.getIdByResources("not_find_device_layout"));
    this.profoundBnLayout = this.rootView.findViewById(this.resources.getIdByResources("down_hpplay_app"));
    this.profoundBnLayout.setOnClickListener(new DownloadAppClickListener(this));

    // With the receiver app installed, the button's label changes to one for opening that app.
    if (this.isDownloadAPK) ((TextView)this.rootView.findViewById(this.resources.getIdByResources("textview"))).setText("打开TV助手");

    this.progressBar = ((ProgressBar)this.rootView.findViewById(this.resources.getIdByResources("down_progresbar")));
    CustomDialog.Builder customBuilder = new CustomDialog.Builder(this.mActivity);

    // Landscape example: height 1080, retract 60 and a 144-pixel title give totalHeight 204, a
    // 1080 by 876 matrix, a show offset of 438 and a popup offset of 102. In any other orientation
    // the field keeps the full screen height.
    if (this.mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      int totalHeight = retract + this.resources.getDimensByResources("layout_title_height_48dp");
      customBuilder.setDiglogMatrix(this.displayMetricsHeight, this.displayMetricsHeight - totalHeight);
      customBuilder.setDiglogShowAfter(0, (this.displayMetricsHeight - totalHeight) / 2);
      this.displayMetricsHeight = totalHeight / 2;
    } else if (this.mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // With listViewHeight 1170 this passes 1080 by 1170 and 585, and leaves (1920 - 1170) / 2 =
      // 375 as the popup offset.
      customBuilder.setDiglogMatrix(this.displayMetricsWidth, listViewHeight);
      customBuilder.setDiglogShowAfter(0, listViewHeight / 2);
      this.displayMetricsHeight = ((this.displayMetricsHeight - listViewHeight) / 2);
    }

    customBuilder.setContentView(this.rootView);
    this.dialog = customBuilder.create();
    LogCat.d("~~~~~~~~~~", "~~~~~-----------~~~~~");
    // Showing is skipped for a finishing activity, and a failed show is only logged, so
    // construction still completes.
    if ((!this.mActivity.isFinishing()) && (!this.dialog.isShowing())) {
      try {
        this.dialog.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Dismissing the dialog from here on clears isHpplay and calls stopAirPlay.
    this.dialog.setOnDismissListener(new DialogDismissListener(this));

    this.remoteControl = HpplayLinkControl.getInstance();
    this.currentPos = -1;
    this.listView.setOnItemClickListener(new DeviceItemClickListener(this));
  }
  /**
   * Codes -1, 1 and 2 show the spinner with a text. Codes 3 to 6 swap it for an icon (alert_error
   * for 3 and 5, alert_right for 4 and 6) and set the button to button_ok. Any other code changes
   * nothing.
   */
  private void updateStatus(int status) { if (status == -1) {
      this.alertText.setText(this.resources.getStringByResources("wait_down_apk"));
      this.alertProgressBar.setVisibility(View.VISIBLE);
      this.alertImg.setVisibility(View.GONE);
    } else if (status == 1) {
      this.alertText.setText(this.resources.getStringByResources("connecting_device"));
      this.alertProgressBar.setVisibility(View.VISIBLE);
      this.alertImg.setVisibility(View.GONE);
    } else if (status == 2) {
      this.alertText.setText(this.resources.getStringByResources("downing_dalvono_tv"));
      this.alertProgressBar.setVisibility(View.VISIBLE);
      this.alertImg.setVisibility(View.GONE);
    } else if (status == 3) {
      this.alertButton.setText(this.resources.getStringByResources("button_ok"));
      this.alertProgressBar.setVisibility(View.GONE);
      this.alertImg.setVisibility(View.VISIBLE);
      this.alertImg.setImageDrawable(this.resources.getDrawableByResources("alert_error"));
      this.alertText.setText(this.resources.getStringByResources("connect_device_error"));
    } else if (status == 4) {
      this.alertButton.setText(this.resources.getStringByResources("button_ok"));
      this.alertProgressBar.setVisibility(View.GONE);
      this.alertImg.setVisibility(View.VISIBLE);
      this.alertImg.setImageDrawable(this.resources.getDrawableByResources("alert_right"));
      this.alertText.setText(this.resources.getStringByResources("down_apk_succeed"));
    } else if (status == 5) {
      this.alertButton.setText(this.resources.getStringByResources("button_ok"));
      this.alertProgressBar.setVisibility(View.GONE);
      this.alertImg.setVisibility(View.VISIBLE);
      this.alertImg.setImageDrawable(this.resources.getDrawableByResources("alert_error"));
      this.alertText.setText(this.resources.getStringByResources("down_device_error"));
    } else if (status == 6) {
      this.alertButton.setText(this.resources.getStringByResources("button_ok"));
      this.alertProgressBar.setVisibility(View.GONE);
      this.alertImg.setVisibility(View.VISIBLE);
      this.alertImg.setImageDrawable(this.resources.getDrawableByResources("alert_right"));
      this.alertText.setText(this.resources.getStringByResources("connect_device_succeed"));
      // After a successful connection, message -2 closes the popup and the dialog half a second
      // later.
      this.handler.sendEmptyMessageDelayed(-2, 500L);
    } }

  /**
   * Opens the installed receiver app. Otherwise, given a network, it installs the cached package
   * or starts downloading it.
   */
  final void openOrDownloadApp()
  {
    if (this.isDownloadAPK) {
      StatSDKService.onEvent(this.mActivity.getApplicationContext(), "OpenTVApk", "OpenTVApk", 1, "YOUR_BAIDU_MTJ_APP_KEY");
      try {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.hpplay.happycast", "com.hpplay.happycast.WelcomeActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mActivity.startActivity(intent);
      }
      catch (Exception localException)
      {
        // If the launch throws, the flag is cleared and the method runs again on the download
        // path; the cleared flag ends the recursion after one step.
        this.isDownloadAPK = false;
        openOrDownloadApp();
      }
    }
    else if (!Util.isNetworkAvailable()) {
      Toast.makeText(this.mActivity, this.resources.getStringByResources("no_net_connect"), Toast.LENGTH_SHORT).show();
    } else {
      this.file = new File(this.mActivity.getExternalCacheDir(), this.apkSave);
      // A file already in the cache is installed at once; ApkDownloadTask deletes the file on
      // failure, so a partial one does not reach this branch.
      if (this.file.exists()) {
        installApk();
      } else
      {
        StatSDKService.onEvent(this.mActivity.getApplicationContext(), "DwonTVAPK", "DwonTVAPK", 1, "YOUR_BAIDU_MTJ_APP_KEY");

        this.progressBar.setVisibility(View.VISIBLE);
        this.profoundBnLayout.setVisibility(View.GONE);
        this.tvStatus.setText(this.resources.getStringByResources("downing_dalvono_tv"));
        // The download runs off the main thread, and progress comes back through onCallBack.
        new Thread(new ApkDownloadTask(this)).start();
      }
    }
  }

  /**
   * Does nothing until initLayout has built the views. Both branches hide the searching view, so
   * the first refresh, from a device update or the 10 s timeout, ends the searching state.
   */
  final void refreshList()
  {
    if ((this.listView == null) || (this.profoundLayout == null) || (this.rootView == null)) {
      return;
    }
    if (this.devices.size() > 0) {
      // The list is bound again because UpdateReceiver replaces devices with a new list object.
      this.adapter.setList(this.devices);
      this.searchingLayout.setVisibility(View.GONE);
      this.profoundLayout.setVisibility(View.GONE);
      this.listView.setVisibility(View.VISIBLE);
    } else {
      this.profoundLayout.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
      this.searchingLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Opens the system installer only when bytesCurrent has reached bytesTotal. MainHandler calls it
   * after every progress message, so earlier chunks pass through without effect; e.g. at 8,192 of
   * 12,000,000 bytes it returns at once.
   */
  final synchronized void installApk()
  {
    if (this.bytesCurrent >= this.bytesTotal) {
      if (this.mActivity != null) {
        StatSDKService.onEvent(this.mActivity.getApplicationContext(), "DwonSucceedTV", "DwonSucceedTV", 1, "YOUR_BAIDU_MTJ_APP_KEY");
        if (this.tvStatus != null)
          this.tvStatus.setText(this.resources.getStringByResources("down_seccuse_dalvono_tv"));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this.mActivity, this.mActivity.getPackageName() + ".fileprovider", this.file) : Uri.fromFile(this.file), "application/vnd.android.package-archive");
        // Lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.mActivity.startActivity(intent);
        StatSDKService.onEvent(this.mActivity.getApplicationContext(), "InstallSucceedTV", "InstallSucceedTV", 1, "YOUR_BAIDU_MTJ_APP_KEY");
        // Resetting bytesCurrent keeps a later queued progress message from opening the installer
        // again while bytesTotal is above zero.
        this.bytesCurrent = 0L;
      }
    }
  }

  /**
   * Fills bytesTotal from the server's reported size on a worker thread, so the value isn't ready
   * when this returns.
   */
  final void fetchApkInfo() {
    new Thread(new ApkSizeTask(this)).start();
  }

  /**
   * Called on the download thread for each chunk. It only stores the counts and posts message 1,
   * leaving all view work to MainHandler.
   */
  @Override
  public void onCallBack(long current, long total)
  {
    this.bytesTotal = total;
    this.bytesCurrent = current;
    this.handler.sendEmptyMessage(1);
  }

  /**
   * Dismissing the dialog runs DialogDismissListener, which calls this again. Nulling the fields
   * makes that second call skip both steps, since unregistering a receiver twice throws
   * IllegalArgumentException.
   */
  public void stopAirPlay() {
    if (this.dialog != null) {
      this.dialog.dismiss();
      this.dialog = null;
    }

    if (this.updateReceiver != null) {
      this.mActivity.unregisterReceiver(this.updateReceiver);
      this.updateReceiver = null;
    }

    Util.sendBroadCastEvent("com.hpplaysdk.happycast.exitbrowse");
    if (this.handler != null)
      this.handler.removeMessages(10000);
  }
  /** Main-thread messages: 1 download progress, 10000 the device list changed, -2 close the window. */
  static class MainHandler extends Handler {
    private final HpplayLinkWindow window;

    MainHandler(HpplayLinkWindow window, Looper looper) {
      super(looper);
      this.window = window;
    }

    @Override
    public void handleMessage(Message msg) {
      // Example: 3,000,000 of 12,000,000 bytes sets progress 25. The bytesTotal check avoids
      // dividing by zero when the size is unknown.
      if (msg.what == 1) {
        if (window.bytesTotal > 0) {
          window.progressBar.setProgress((int) (window.bytesCurrent * 100 / window.bytesTotal));
        }
        window.installApk();
      } else if (msg.what == 10000) {
        window.refreshList();
      } else if (msg.what == -2) {
        if (window.popupWindow != null) {
          window.popupWindow.dismiss();
        }
        // stopAirPlay dismisses the dialog, whose listener then clears isHpplay.
        window.stopAirPlay();
      }
    }
  }

  /** The search's time is up: the list shows what was found, or the "no device" state. */
  static class InitTimeoutTask implements Runnable {
    private final HpplayLinkWindow window;

    InitTimeoutTask(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void run() {
      window.isInitFinished = true;
      window.refreshList();
    }
  }

  /** The device search found or lost a receiver. */
  static class UpdateReceiver extends BroadcastReceiver {
    private final HpplayLinkWindow window;

    UpdateReceiver(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Copies the device list into a new list, so the adapter's list does not change until the
      // next update. The view refresh itself runs later through message 10000.
      window.devices = new ArrayList<>(window.device.getDeviceList());
      window.handler.sendEmptyMessage(10000);
    }
  }

  /**
   * Clearing dialogView makes the next showPopup build a fresh popup instead of updating the
   * dismissed one.
   */
  static class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final HpplayLinkWindow window;

    PopupDismissListener(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onDismiss() {
      window.dialogView = null;
    }
  }

  /**
   * The popup's button only dismisses it, which then runs PopupDismissListener.
   */
  static class PopupButtonClickListener implements View.OnClickListener {
    private final HpplayLinkWindow window;

    PopupButtonClickListener(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onClick(View v) {
      window.popupWindow.dismiss();
    }
  }

  static class DownloadAppClickListener implements View.OnClickListener {
    private final HpplayLinkWindow window;

    DownloadAppClickListener(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onClick(View v) {
      window.openOrDownloadApp();
    }
  }

  /** Closing the window ends the search. */
  static class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final HpplayLinkWindow window;

    DialogDismissListener(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      // Clearing the static flag lets the next constructor open a new window, even on the same
      // live activity.
      isHpplay = false;
      window.stopAirPlay();
    }
  }

  /** A tapped receiver is connected and sent the video to play. */
  static class DeviceItemClickListener implements AdapterView.OnItemClickListener, RefreshUIInterface {
    private final HpplayLinkWindow window;

    DeviceItemClickListener(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes devices, the same list last given to the adapter.
      window.currentPos = position;
      window.adapter.setSelectItem(position);
      window.castDevice = (CastDevice) window.devices.get(position);
      window.remoteControl.setCastDevice(window.mActivity, window.castDevice);
      // The popup shows connecting while connectDevice runs as task 1, with this listener
      // receiving the result.
      window.showPopup(1);
      window.remoteControl.connectDevice(this, 1);
    }

    @Override
    public void refreshUI(int taskId, Object result) {
      // Task 1 is the connect: true goes on to play extra as task 2, and anything else shows error
      // 3. Any other task id, e.g. 2, shows success 6 for a non-null result and error 3 for null.
      if (taskId == 1 && Boolean.TRUE.equals(result)) {
        window.remoteControl.setPlayVideo(this, 2, window.extra);
      } else if (taskId == 1) {
        window.showPopup(3);
      } else {
        window.showPopup(result != null ? 6 : 3);
      }
    }
  }

  /** Downloads the receiver app's package to apkSave in the app's own cache folder, reporting progress to the window. */
  static class ApkDownloadTask implements Runnable {
    private final HpplayLinkWindow window;

    ApkDownloadTask(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void run() {
      String url = window.apkUrl();
      if (url == null) {
        // showPopup touches views, so it is posted to the UI thread.
        window.mActivity.runOnUiThread(() -> window.showPopup(5));
        return;
      }
      try {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // getContentLength gives -1 when the server sends no length, and then the loop reports no
        // progress.
        long total = conn.getContentLength();
        try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(window.file)) {
          byte[] buf = new byte[8192];
          long current = 0;
          int n;
          while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            current += n;
            // Each chunk of up to 8192 bytes posts one progress message.
            if (total > 0) window.onCallBack(current, total);
          }
          // With an unknown length, one final call passes equal counts, e.g. (5,000,000,
          // 5,000,000), so installApk's check passes.
          if (total <= 0) window.onCallBack(current, current);
        }
      } catch (Exception e) {
        // The partial file has to go, since openOrDownloadApp installs any existing file.
        window.file.delete();
        // The download button comes back on the UI thread, so the user can retry.
        window.mActivity.runOnUiThread(() -> {
          window.progressBar.setVisibility(View.GONE);
          window.profoundBnLayout.setVisibility(View.VISIBLE);
          window.showPopup(5);
        });
      }
    }
  }

  /** Reads the size of the receiver app's package. */
  static class ApkSizeTask implements Runnable {
    private final HpplayLinkWindow window;

    ApkSizeTask(HpplayLinkWindow window) {
      this.window = window;
    }

    @Override
    public void run() {
      String url = window.apkUrl();
      try {
        if (url != null) {
          URLConnection conn = new URL(url).openConnection();
          // openConnection does not connect; getContentLength makes the request and returns -1
          // when the length is unknown, and that value is stored.
          window.bytesTotal = conn.getContentLength();
          if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
        }
      } catch (Exception e) {
        // A failure only prints a trace, and bytesTotal keeps its prior value.
        e.printStackTrace();
      }
    }
  }

  /** The update address of the receiver app, from the cast vendor's package list. */
  final String apkUrl() {
    // Runs on worker threads. A null list counts as empty, and the first entry whose package name
    // contains the receiver id wins. Null means no match, which ApkDownloadTask turns into status
    // 5.
    List packages = HpplayLinkUtil.getInstance(this.mActivity).getUpdatePackageInfo();
    for (Object info : packages == null ? new ArrayList<>() : packages) {
      if (((UpdatePackageInfo) info).getPackagename().contains("com.hpplay.happycast")) {
        return ((UpdatePackageInfo) info).getUpdateurl();
      }
    }
    return null;
  }
}

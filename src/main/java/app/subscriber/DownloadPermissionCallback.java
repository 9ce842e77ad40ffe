/*
 * Handles the outcome of a permission request made from QupaiLiveActivity. When permission is
 * granted, it starts a DownloadService download of the given URL and closes the dialog. When it is
 * denied, it shows a toast and leaves the dialog open.
 */
package app.subscriber;

import android.content.DialogInterface;
import android.util.Log;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.service.DownloadService;

import app.permission.PermissionCallback;

import java.net.URLDecoder;

public class DownloadPermissionCallback implements PermissionCallback {

  public final QupaiLiveActivity activity;

  public final String url;

  public final DialogInterface dialog;

  public DownloadPermissionCallback(QupaiLiveActivity activity, String url, DialogInterface dialog) {
    this.activity = activity;
    this.url = url;
    this.dialog = dialog;
  }

  @Override
  public void onGranted() {
    try {
      DownloadService service = new DownloadService(QupaiLiveActivity.getHostContext(this.activity));
      // The URL is decoded first, and the file name is the text after the last slash. For example,
      // ".../files/app%20v2.apk" gives "app v2.apk". A URL with no slash uses the whole string.
      String url = URLDecoder.decode(this.url, "UTF-8");
      service.startDownload(url, url.substring(url.lastIndexOf("/") + 1));
    } catch (Exception e) {
      Log.e("DownloadPermission", "Download could not be started", e);
      this.activity.showToast("Download could not be started");
    }
    // The dialog is dismissed even when starting the download failed.
    dialog.dismiss();
  }

  @Override
  public void onDenied() {
    this.activity.showToast(this.activity.getString(R.string.permission_rejected_apk_install));
  }
}

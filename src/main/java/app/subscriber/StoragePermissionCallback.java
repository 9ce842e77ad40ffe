/*
 * When permission is granted, opens the short-video screen for a moments post, passing true to
 * launchForMoments. When it is denied, shows the default rejection toast.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity;
import com.teltaria.zhanqiAndroid.R;

import app.permission.PermissionCallback;

public class StoragePermissionCallback implements PermissionCallback {

  public final MomentsEditActivity activity;

  public StoragePermissionCallback(MomentsEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGranted() {
    KSYShortVideoActivity.launchForMoments(this.activity, true);
  }

  @Override
  public void onDenied() {
    this.activity.showToast(this.activity.getString(R.string.permission_rejected_default));
  }
}

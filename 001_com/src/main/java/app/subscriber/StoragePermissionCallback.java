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
    MomentsEditActivity.showMessageToast(this.activity, this.activity.getString(R.string.permission_rejected_default));
  }
}

/*
 * Supplies the streaming side of the filter panel: filter and slider choices go to the publisher
 * held by the presenter, and the pause, resume and destroy steps of the lifecycle are passed on to
 * that presenter. On create the activity keeps the screen on, requests a window feature and sets
 * its orientation from the saved start orientation, which also sets the portrait flag the panel
 * relies on. The presenter is not assigned here and must be set before any of these calls run.
 */
package com.teltaria.zhanqiAndroid.live.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.teltaria.zhanqiAndroid.live.filter.FilterType;
import com.teltaria.zhanqiAndroid.live.presenter.LivePresenter;

import app.core.AppPrefs;

public class StreamingBaseActivity extends BaseFilterActivity {

  private static final String TAG = "StreamingBaseActivity";

  //livePresenter
  public LivePresenter presenter;

  public boolean isPreviewing = false;
  public boolean isStreamingActive = false;

  @Override
  public void applyFilter(FilterType filter) {
    presenter.getPublisher().setFilter2(filter);
  }

  @Override
  public void applyAdjustment(int progress, boolean isExposure) {
    if (isExposure) {
      presenter.getPublisher().setExposure(progress);
    } else {
      presenter.getPublisher().setBeautyLevel(progress);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Portrait is requested first and is then replaced below by the saved choice.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    } else {
      // 设置无标题
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //读取上次保存的值,作为直播横竖屏的默认值
    int startOrientation = AppPrefs.getInstance().getStartOrientation();
    // Only a stored 1 means portrait; any other value falls back to landscape.
    if(startOrientation == 1){
      //1.portrait 直播界面竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      portrait = true;
    }else{
      //2.landscape 直播界面横屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      portrait = false;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    //销毁推流对象
    presenter.onDestroy();
  }

  /**
   * 停顿活动.
   */
  @Override
  public void onPause() {
    super.onPause();
    // Both state flags are reset on pause; nothing in this class sets them back to true.
    isStreamingActive = false;
    isPreviewing = false;
    presenter.onPause();

    // The screen may sleep while the activity is paused; onResume adds the flag again.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * 恢复活动.
   */
  @Override
  public void onResume() {
    super.onResume();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    presenter.onResume();
  }
}

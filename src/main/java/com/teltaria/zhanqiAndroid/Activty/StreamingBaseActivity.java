/*
 * Base activity for live push streaming that keeps the screen on while visible, fixes orientation
 * from a stored setting, and forwards lifecycle and filter calls to mLivePresenter. mLivePresenter
 * is not assigned in this class, so a subclass must set it before onResume, onPause, onDestroy or
 * the filter methods run.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterType;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import com.teltaria.zhanqiAndroid.linkMike.ApiManager.QNFilterExtendManager;
import com.teltaria.zhanqiAndroid.linkMike.presenter.LivePresenter;

/**
 * 说明：推流基类
 */

public class StreamingBaseActivity extends BaseFilterActivity {
    private static final String TAG = "StreamingBaseActivity";
    protected boolean mShutterButtonPressed = false;
    protected boolean mIsReady = false;
    protected LivePresenter mLivePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLivePresenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Readiness and shutter state are cleared on pause, so a resumed activity starts as not
        // ready.
        mIsReady = false;
        mShutterButtonPressed = false;
        mLivePresenter.onPause();

        // Screen-on is held only between onResume and onPause, so a paused stream lets the display
        // sleep.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLivePresenter.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖屏：ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ｜ 横屏：ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // API level 11 introduced the action bar; older versions just drop the title bar.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // A stored value of 1 keeps portrait; any other value switches to landscape, replacing the
        // portrait request above.
        if(SettingsManager.getInstance().getLiveOrientation() == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖屏
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //横屏
        }

    }

    /**
     * The cast requires the presenter's live manager to be a QNFilterExtendManager, else it throws
     * ClassCastException.
     */
    @Override
    public void changeFilter(MagicFilterType type) {
        ((QNFilterExtendManager) mLivePresenter.getLiveManager()).setFilterType(type);
    }

    /**
     * Left empty: orientation is only set in onCreate.
     */
    @Override
    public void setScreenPortrait(boolean isPortrait) {
    }

    @Override
    public void changeBeautyParams(float buffing, float whitening) {
        ((QNFilterExtendManager) mLivePresenter.getLiveManager()).setFilterParams(buffing, whitening);
    }


}

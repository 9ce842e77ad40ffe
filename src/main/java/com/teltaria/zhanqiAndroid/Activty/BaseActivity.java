/*
 * Base class for the app's activities. It sets the status bar color, watches for screenshots while
 * the activity is in the foreground, and offers helpers for orientation, full-screen flags,
 * keyboard hiding and view lookup. onCreate creates the screenshot detector, onResume starts or
 * stops it according to a saved setting, and onPause stops it, so subclasses that override these
 * methods must call super. Each detected screenshot shows a popup at the top with a thumbnail and
 * a feedback button, and the popup closes itself after a few seconds. onResume also opens
 * ForbiddenDialogActivity once when MainActivity.custodyPending is set and the app is in the
 * foreground.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannedString;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.teltaria.framework.activity.BaseZhanqiActivity;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.ForbiddenDialogActivity;

import app.core.system.ScreenshotDetector;
import app.core.system.SpanFormatter;
import app.core.system.SystemInfo;
import app.net.ApiObserver;
import app.prefs.PrefsFactory;
import app.util3.HttpHelper;
import app.core.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 基类
 */
public abstract class BaseActivity extends BaseZhanqiActivity {
    public static ArrayList<Activity> registrationActivities = new ArrayList<Activity>();
    public ScreenshotDetector mScreenShotListenManager;
    public boolean enableScreenshotListen = true;
    public PopupWindow mFeedbackWindow;
    public Disposable youngDisposable;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_black));
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Made once per activity, and the listener sends each detected screenshot path to
        // onScreenshot. Listening itself starts only in onResume.
        mScreenShotListenManager = ScreenshotDetector.create(this);
        mScreenShotListenManager.setListener(this::onScreenshot);
    }

    public void onScreenshot(String path) {
        showFeedbackPopupWindow(path);
    }

    private void showFeedbackPopupWindow(final String path) {
        // The top of the visible display frame is used both to shrink the popup's height and as
        // its y offset, so the popup sits just below that edge.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final View contentView;
        // The popup and its content view are built on the first screenshot and reused for later
        // ones.
        if (mFeedbackWindow == null) {
            contentView = getLayoutInflater().inflate(R.layout.popup_feedback, null, false);
            // The height is dip2px(120) minus the frame top. For example, with dip2px(120)=360 and
            // rect.top=72, the popup is 288 px tall and, shown at y=72, ends at 360 px.
            mFeedbackWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(120) - rect.top, true);
        } else {
            contentView = mFeedbackWindow.getContentView();
        }
        // While the popup is visible, a new screenshot is ignored and no second timer starts.
        if (mFeedbackWindow.isShowing()) return;
        FrescoImage fiScreenshotThumbnail = contentView.findViewById(R.id.fi_screenshot_thumbnail);
        String screenshotUriString = path.contains("file://") ? path : "file://" + path;
        fiScreenshotThumbnail.setImageURI(screenshotUriString);
        mFeedbackWindow.setOutsideTouchable(true);
        // A background drawable is set so that a touch outside the popup can dismiss it.
        mFeedbackWindow.setBackgroundDrawable(new BitmapDrawable());
        // The listener is replaced on each show so the feedback screen receives the latest
        // screenshot path.
        findView(contentView, R.id.ib_feedback).setOnClickListener(view -> {
            Intent intent = new Intent(BaseActivity.this, FeedBackActivity.class);
            intent.putExtra("screenshot_image", path);
            startActivity(intent);
        });

        /**5次计时后主动关闭截图反馈悬浮窗*/
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(5)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Long>() {
                    // interval ticks at 0, 1, 2, 3 and 4 s, and take(5) completes right after the
                    // fifth tick, about 4 s after the popup is shown. The popup is then dismissed
                    // if it is still visible.
                    @Override
                    public void onComplete() {
                        if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                            mFeedbackWindow.dismiss();
                        }
                    }
                });
        mFeedbackWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, rect.top);
    }

    /**
     * Records the flag that onResume checks and starts or stops the detector at once.
     */
    public void ableScreenshotListening(boolean flag){
        enableScreenshotListen = flag;
        if (flag) {
            mScreenShotListenManager.startListening();
        } else {
            mScreenShotListenManager.stopListening();
        }
    }

    /**
     * Crops the image at path to the usable screen height, keeping the top rows. For example, a
     * 2400 px tall image with a usable height of 2280 becomes its top 2280 rows, while an image no
     * taller than that is returned as decoded.
     */
    public Bitmap getNoVirtualKeyScreenshot(String path) {
        Bitmap screenshot = BitmapFactory.decodeFile(path);
        int bitmapHeight = screenshot.getHeight();
        int usableScreenHeight = ZhanqiApplication.getUsableScreenHeight();
        if (bitmapHeight > usableScreenHeight) {
            return Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), usableScreenHeight);
        }
        return screenshot;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Stops listening when the activity leaves the foreground, so only the resumed activity
        // reacts to screenshots.
        mScreenShotListenManager.stopListening();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // A stored value of 1 turns listening on, and any other value turns it off.
        int onoff = PrefsFactory.getSettingPrefs().getInt("setting_listen_screenshot");
        if(onoff == 1){
            ableScreenshotListening(true);
        }else{
            ableScreenshotListening(false);
        }
        if (enableScreenshotListen) {
            mScreenShotListenManager.startListening();
        }

        Log.v("devtag","是否在前台"+ SystemInfo.isAppInForeground()+MainActivity.custodyPending );
        // The pending flag is cleared before the dialog opens so that later resumes do not open it
        // again.
        if(SystemInfo.isAppInForeground() && MainActivity.custodyPending){
            MainActivity.custodyPending =false;
            ForbiddenDialogActivity.start(this,1);
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive()) {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder binder = view.getWindowToken();
                if (binder != null) {
                    imm.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }

    @Override
    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    public <T extends View> T findView(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    /**
     * 画面横竖切换
     *
     * @param rotation 请求的屏幕方向
     */
    public void switchOrientation(int rotation) {
        // Handles only landscape, reverse landscape and portrait, and any other value leaves both
        // the flags and the orientation unchanged. The full-screen flags are applied before the
        // orientation request.
        if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            onRotateSetFullScreenFlags(true);
            setRequestedOrientation(rotation);
        } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            onRotateSetFullScreenFlags(false);
            setRequestedOrientation(rotation);
        }
    }

    /**
     * 旋转后切换全屏鱼非全屏flag
     *
     * @param flag true:全屏，false取消全屏
     */
    public void onRotateSetFullScreenFlags(boolean flag) {
        // From Lollipop on, reads the current system UI visibility and adds or removes only the
        // full-screen bits, so other bits keep their state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (flag) {
                //隐藏状态栏和底部软键盘
                getWindow().getDecorView().setSystemUiVisibility(
                        flags |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        flags &
                                ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Leaving full screen also clears the window FLAG_FULLSCREEN, which setFullScreen
                // or the older branch may have added.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
        } else {
            if (flag) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

    }

    /**
     * 添加全屏不显示虚拟键盘标识
     */
    @Override
    public void setFullScreen() {
        // Unlike onRotateSetFullScreenFlags, this replaces the whole system UI visibility value,
        // so any bit set earlier and not listed here is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //隐藏底部虚拟键并保持沉浸式
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            /** 布局延伸到状态栏下方 */
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        HttpHelper.cancelAll();
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public SpannedString getSpannedString(@StringRes int resource, Object... formatParams) {
        // getText keeps the resource's styled text, unlike getString, so its spans reach
        // SpanFormatter along with the format arguments.
        return SpanFormatter.format(this.getText(resource), formatParams);
    }

}

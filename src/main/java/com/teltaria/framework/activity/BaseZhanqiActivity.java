/*
 * Base activity that pushes each lifecycle callback into a BehaviorSubject, so RxLifecycle
 * transformers can end streams at a chosen event or at the matching teardown event. A second
 * subject fires when finish() is called. It also reports resume, pause and touch events to Bugtags
 * and MobclickAgent and hands permission and activity results to PermissionUtils. On top of that
 * it offers toast, alert dialog, full-screen, keyboard and view lookup helpers. Subclasses that
 * override the lifecycle methods must call super (CallSuper), or the subject misses events and
 * bound streams are never cut.
 */
package com.teltaria.framework.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bugtags.library.Bugtags;
import com.teltaria.framework.R;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import app.permission.PermissionUtils;
import app.util.SpanFormatter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 基础Activity
 * 添加一些自己常用的方法
 */

public abstract class BaseZhanqiActivity extends SkinFragmentActivity implements LifecycleProvider<ActivityEvent> {

    public static final String KEY_SCREENSHOT_IMAGE = "screenshot_image";

    /**
     * Replays the latest ActivityEvent to new subscribers, so a stream bound after onResume still
     * learns the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Emits finishSignal once finish() runs; bindUntilFinish ends streams when that exact object
     * arrives.
     */
    private final BehaviorSubject<Object> finishSubject = BehaviorSubject.create();
    private static final Object finishSignal = new Object();

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() lets callers observe the events but not push their own into the subject.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity picks the ending event from the last one emitted, e.g. a subscription made
        // after CREATE ends at DESTROY, after RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * 结束当前Activity信号
     *
     * @return LifecycleTransformer
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilFinish() {
        // Unlike the lifecycle bindings, this ends streams as soon as finish() is called, without
        // waiting for onPause or onDestroy.
        return RxLifecycle.bindUntilEvent(finishSubject, finishSignal);
    }

    /**
     * 查找指定id的布局
     *
     * @param id id
     * @param <T> 约束view
     * @return view
     */
    public <T extends View> T findView(@IdRes int id) {
        // Unchecked cast: the caller's T is not verified, so a wrong type fails with
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }
    public <T extends View> T findView(View root , @IdRes int id) {
        return (T) root.findViewById(id);
    }
    /**
     * 加载布局
     *
     * @param res 输入的布局xml
     * @return View
     */
    public <T extends View> T inflateView(@LayoutRes int res) {
        // With a null parent, the layout params declared on the root of the XML are not applied
        // until the view is added somewhere.
        return (T) getLayoutInflater().inflate(res, null, false);

    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Every subclass window gets the TRANSLUCENT pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    @CallSuper
    public void onPause() {
        // PAUSE, STOP and DESTROY are emitted before super is called, the reverse of the opening
        // callbacks, so bound streams end while the activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        Bugtags.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Sent after super.finish(), so streams bound with bindUntilFinish stop once the finish
        // request is made.
        finishSubject.onNext(finishSignal);
    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    public void showAlert(String s) {
        // Uses the base_sure string resource as the only button label.
        showAlert(s, getString(R.string.base_sure));
    }

    public void showAlert(String s, String comfirm) {
        // Single-button dialog: the negative button is hidden and the positive one only dismisses
        // it.
        new ZhanqiAlertDialog.Builder(this).setTitle(s).setNegativeVisible(false).setPositiveButton(comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    public void showAlert(String s, String comfirm, DialogInterface.OnClickListener comfirmClick) {
        new ZhanqiAlertDialog.Builder(this).setTitle(s).setNegativeVisible(false).setPositiveButton(comfirm, comfirmClick).create().show();
    }

    public void showToast(@StringRes int stringRes) {
        Toast.makeText(this, getString(stringRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result delivered to this activity is also passed to PermissionUtils
        // with the same arguments.
        PermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also offered to PermissionUtils with the unchanged request and
        // result codes.
        PermissionUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    public void setFullScreen() {
        //全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a focused view; with no focus or no token, nothing
        // happens.
        if (imm.isActive()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    /**
     * 获取富文本，允许外间对对象传入定制格式。
     *
     * @param resId 资源id
     * @param objs 文本对象数组
     * @return 富文本
     */
    public SpannedString getSpannedString(@StringRes int resId, Object... objs) {
        // getText rather than getString keeps any styling in the string resource for
        // SpanFormatter.
        return SpanFormatter.formatText(getText(resId), objs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to Bugtags before normal dispatch, and the framework's result is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, me);
        return super.dispatchTouchEvent(me);
    }
}

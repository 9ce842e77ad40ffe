/*
 * Runs a restricted video screen: onCreate fills the container with a VideoPageFragment limited to
 * four fixed categories, and onResume, when the saved custody state is 1, takes the current time
 * from the device or the server and passes it to checkTimeLimit. That check either opens
 * ForbiddenDialogActivity at once or arms a timer that opens it at the evening mark, and the timer
 * is dropped in onPause so that each resume builds it again. Results that come back with request
 * code 1 store an "unlock_until" time in AppPrefs, which later checks compare against to skip the
 * dialog. A CustodyCheckEvent from EventBus resets the custody state to 0 and stops the shared
 * countdown, and leaving goes through the back-key dialog or the exit view to
 * ParentsCustodyActivity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.Fragment.VideoPageFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.ForbiddenDialogActivity;

import app.core.CountdownManager;
import app.core.DateUtils;
import app.core.HttpClient;
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.eventbus.index.model.CustodyCheckEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TeenagerModeActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_exit)
    public TextView ivExit;

    /**
     * Set only in the daytime window of checkTimeLimit. It is disposed before it is replaced and
     * when the screen pauses.
     */
    private Disposable countdownDisposable;
    /**
     * Time in milliseconds used by the last limit check; onResume sets it from the device clock or
     * the server reply, and onActivityResult derives the stored unlock time from it, so it keeps
     * its old value (0 before the first check) until onResume sets it again.
     */
    private long serverTime;

    /**
     * Finishing right after the start means the custody page replaces this screen instead of being
     * stacked on top of it.
     */
    private void openCustodyPage() {
        startActivity(new Intent(TeenagerModeActivity.this, ParentsCustodyActivity.class));
        finish();
    }

    /**
     * Handler for the confirm button of the back-key dialog; the dialog is dismissed only after
     * the custody page has been started and this activity is finishing.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        openCustodyPage();
        dialog.dismiss();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TeenagerModeActivity.class));
    }

    /**
     * Picks one of three windows from the DateUtils marks for the given time. At or before the
     * getDayStartMillis mark, and from the evening mark up to the getNextMidnightMillis mark, the
     * dialog opens at once with code 2 or 4 unless "unlock_until" is later than time. In between,
     * no dialog opens now and a timer is armed instead. The return on an unlocked time ends the
     * whole method, not just its branch.
     */
    public void checkTimeLimit(final long time) {
        // 根据所处时间段立即弹出限制窗口，或定时到时段结束时弹出
        if (time <= DateUtils.getDayStartMillis(time)) {
            if (AppPrefs.getInstance().getLong("unlock_until") > time) {
                return;
            }
            ForbiddenDialogActivity.start(TeenagerModeActivity.this, 2);
        }
        if (time < DateUtils.getEveningTimeMillis(time) && time > DateUtils.getDayStartMillis(time)) {
            // Disposing the earlier timer before replacing it keeps repeated checks from leaving
            // two timers that would both open the dialog.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            // The delay is in whole seconds by integer division: with the evening mark 90,500 ms
            // ahead the timer waits 90 s, so the dialog can open up to a second early.
            // Observable.timer emits on a background scheduler, so observeOn moves the dialog
            // start to the main thread.
            countdownDisposable = Observable.timer((DateUtils.getEveningTimeMillis(time) - time) / 1000, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long query) throws Exception {
                            // Code 3 marks the dialog raised when the daytime window runs out.
                            ForbiddenDialogActivity.start(TeenagerModeActivity.this, 3);
                        }
                    });

        }
        if (time >= DateUtils.getEveningTimeMillis(time) && time <= DateUtils.getNextMidnightMillis(time)) {
            if (AppPrefs.getInstance().getLong("unlock_until") > time) {
                return;
            }
            ForbiddenDialogActivity.start(TeenagerModeActivity.this, 4);
        }
    }

    /**
     * Only request code 1 is handled, and result codes 2, 3 and 4 are the same numbers
     * checkTimeLimit passes to ForbiddenDialogActivity.start. Result 2 stores the day-start mark
     * of serverTime as "unlock_until", while 3 and 4 store the next day's start mark, so
     * checkTimeLimit skips its immediate dialog for any time before the stored value. Any other
     * code leaves the stored value as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                AppPrefs.getInstance().putLong2("unlock_until", DateUtils.getDayStartMillis(serverTime));
            }
            if (resultCode == 3) {
                AppPrefs.getInstance().putLong2("unlock_until", DateUtils.getNextDayStartMillis(serverTime));
            }
            if (resultCode == 4) {
                AppPrefs.getInstance().putLong2("unlock_until", DateUtils.getNextDayStartMillis(serverTime));
            }
        }
    }

    /**
     * EventBus registration here is paired with the unregister in onDestroy, so events reach this
     * screen for its whole life, including while it is paused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_mode);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // All four categories use type 7; the one with id 0 comes first, followed by 101, 102 and
        // 87, and the fragment receives them in this order.
        List<Category> categories = new ArrayList<>();
        Category totalCategory = new Category();
        totalCategory.setId(0);
        totalCategory.setType(7);
        totalCategory.setName("全部");
        categories.add(totalCategory);

        Category ziyuanCategory = new Category();
        ziyuanCategory.setId(101);
        ziyuanCategory.setType(7);
        ziyuanCategory.setName("时代风采");
        categories.add(ziyuanCategory);

        Category shoujikeCategory = new Category();
        shoujikeCategory.setId(102);
        shoujikeCategory.setType(7);
        shoujikeCategory.setName("活力体育");
        categories.add(shoujikeCategory);

        Category sportCategory = new Category();
        sportCategory.setId(87);
        sportCategory.setType(7);
        sportCategory.setName("CUBA");
        categories.add(sportCategory);

        VideoPageFragment videoPageFragment = VideoPageFragment.newTeenagerInstance(categories, true);

        // Using replace means that after a re-creation the fragment restored into the container is
        // swapped for this new one rather than stacked under it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, videoPageFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_exit)
    public void onExitClick(View v) {
        openCustodyPage();
    }

    /**
     * Runs on the main thread for each CustodyCheckEvent. Setting the custody state to 0 makes
     * later onResume calls skip the time check. A JSONException from building the record is only
     * printed, and by then the state is already 0 and the countdown already stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(CustodyCheckEvent playTimeLimitEvent) {
        // 重置计时状态，停止倒计时并保存剩余时间
        AppPrefs.getInstance().setCustodyState(0);
        CountdownManager.getInstance().stop();
        try {
            JSONObject taskInfo = new JSONObject();
            taskInfo.put("timeStamp", System.currentTimeMillis());
            taskInfo.put("leftTime", CountdownManager.defaultLeftTime);
            AppPrefs.getInstance().saveCustodyRecord(taskInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In landscape or reverse landscape, the back key only asks the player to leave full screen.
     * Otherwise it shows a confirm dialog whose positive button goes to the custody page and whose
     * negative button only closes the dialog. For the back key super is not called and false is
     * returned, so the base class never handles this press itself; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                ZQVideoPlayerView.getInstance().requestExitFullScreen();
            } else {
                new ZhanqiAlertDialog.Builder(this)
                        .setTitle("是否退出青少年模式？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            onExitConfirmed(dialog, which);
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeVisible(true)
                        .create().show();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disposing and clearing the timer keeps the evening dialog from opening while the screen is
     * not in front; onResume runs checkTimeLimit again and re-arms it. The fragment's visibility
     * hint is set false here and back to true in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
        // This restart block runs only in debug builds.
        if (ZhanqiApplication.isDebug) {
            Log.v("zhangsan", "是否在计时" + AppPrefs.getInstance().getCustodyState());
            // 处于计时状态但倒计时未运行时，重新启动倒计时
            if (AppPrefs.getInstance().getCustodyState() == 1 && !CountdownManager.running) {
                // An empty record is seeded with the current time and the default left time before
                // the countdown starts; a JSONException skips both the save and the start.
                if (AppPrefs.getInstance().getCustodyRecord().isEmpty()) {
                    try {
                        JSONObject taskInfo = new JSONObject();
                        taskInfo.put("timeStamp", System.currentTimeMillis());
                        taskInfo.put("leftTime", CountdownManager.defaultLeftTime);
                        AppPrefs.getInstance().saveCustodyRecord(taskInfo.toString());
                        CountdownManager.getInstance().start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CountdownManager.getInstance().start();
                }
            }
        }

        // With custody state 1, the time comes from System.currentTimeMillis when useLocalTime is
        // set, and otherwise from the server. The reply's "timestamp" is in seconds, so 1,000
        // becomes 1,000,000 ms, and optLong gives 0 when the key is absent. The server check runs
        // in the response callback, after onResume has returned.
        if (AppPrefs.getInstance().getCustodyState() == 1) {
            if (AppPrefs.getInstance().useLocalTime()) {
                checkTimeLimit(serverTime = System.currentTimeMillis());
            } else {
                HttpClient.get(ApiUrls.getServerTimeUrl(), new SimpleJsonHttpResponseHandler(TeenagerModeActivity.this) {
                    @Override
                    public void onSuccess(JSONObject json, String errorMsg) throws JSONException {
                        serverTime = json.optLong("timestamp") * 1000;
                        Log.v("zhangsan", "time" + serverTime + "aaa" + DateUtils.getDayStartMillis(serverTime));
                        checkTimeLimit(serverTime);
                    }
                });
            }
        }

    }
}

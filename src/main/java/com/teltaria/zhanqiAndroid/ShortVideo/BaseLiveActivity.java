/*
 * Abstract base activity for live-room screens: subclasses supply the layout and the gift window,
 * while this class sets a dark status bar, creates the ShortVideoController and holds room state
 * such as liveRoomInfo and orientation. It is registered with EventBus only between onStart and
 * onStop, so login events reconnect chat only while the activity is started. A reported screenshot
 * opens a popup with the capture, room details and a QR code; it closes itself after three seconds
 * and offers report, feedback and share. It also reads and performs fans sign-in, queries the slot
 * machine status and shows bind-phone and check-phone prompts.
 */
package com.teltaria.zhanqiAndroid.ShortVideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.FeedBackActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.ReportRoomActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.CheckPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.SignRuleDialog;

import app.util.DisplayUtil;
import app.util3.PropsManager;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.core.StatusBarUtil;
import app.core.ApiUrls;
import app.live.bean2.RoomEvent;
import app.live.model.UrlSchemeHolder;

import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import app.esport.api.EsportApiProvider;
import com.teltaria.framework.account.LoginStateUtil;
import live.chat.ChatClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLiveActivity extends BaseActivity {

    /**
     * Used for roomID when the sign-in requests are built and written with their results;
     * switchSign reads LiveRoomInfo.getInstance() instead, so the two agree only when this field
     * holds that instance.
     */
    public LiveRoomInfo liveRoomInfo;
    public boolean isLinkedChatServer;
    /**
     * Picks the popup's vertical offset in showScreenshotPopupWindow: 0 when true, the top of the
     * visible display frame otherwise.
     */
    public boolean isScreenLandscape;
    public int mShareId = -1;
    public int mVideoId = -1;
    public String videoUrl = "";
    public String firstFramePicB = "";
    public String firstFramePicS = "";
    /**
     * Created in onCreate; the screenshot popup uses it to turn the share card into a bitmap and
     * to build the QR code.
     */
    public ShortVideoController mShortVideoController;

    /**
     * Both dialogs are kept so that a call made while one is showing returns instead of stacking a
     * second copy.
     */
    private AlertDialog mBindPhoneDialog;
    private AlertDialog mCheckPhoneDialog;
    /**
     * Null until updateSlotMachineStatus gets its first successful response; each later response
     * replaces it.
     */
    public SlotMachineStatusInfo mSlotMachineStatusInfo;

    /**
     * Passed to setContentView in onCreate before the ShortVideoController is constructed.
     */
    public abstract int getContentLayoutResId();

    /**
     * Invoked from the fans button of the sign rule dialog in switchSign.
     */
    public abstract void showGiftWindow();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.base_black));
        StatusBarUtil.setLightStatusBar(this, false);
        // Only QupaiLiveActivity keeps the screen on; other subclasses leave the window flags
        // unchanged.
        if (this instanceof QupaiLiveActivity) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //设置保持常亮
        }
        setContentView(getContentLayoutResId());
        mShortVideoController = new ShortVideoController(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; EventBus throws if an object is registered twice,
        // so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveRoomInfo.getInstance().setOnPermissionCallback(null);
    }

    @Override
    public void onScreenshot(String filePath) {
        showScreenshotPopupWindow(filePath);
    }

    private PopupWindow mScreenshotPopupWindow;
    public CountDownTimer feedbackTimer;

    /**
     * Returns early if the file no longer exists or a popup is already showing. Otherwise it
     * inflates the layout, wires the three buttons, loads the images, shows the window at the top
     * and starts a three-second timer that dismisses it.
     */
    private void showScreenshotPopupWindow(final String screenshotPath) {
        if (!new File(screenshotPath).exists()) {
            Log.e("ScreenshotFeedback", "screenshot not exists");
            return;
        }
        if (mScreenshotPopupWindow != null && mScreenshotPopupWindow.isShowing()) {
            return;
        }

        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        final View viewContent = getLayoutInflater().inflate(R.layout.popup_room_screenshot, null, false);
        // Example: if 120dp is 360px and frame.top is 75, the popup is 285px high; with the
        // portrait offset of frame.top in showAtLocation it ends 360px down the screen.
        final int popupHeight = DisplayUtil.dpToPx(120.0F) - frame.top;
        mScreenshotPopupWindow = new PopupWindow(viewContent, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        mScreenshotPopupWindow.setOutsideTouchable(true);

        // 设置好参数之后再show
        mScreenshotPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // However the popup closes (timeout, outside touch, share or configuration change), the
        // timer is cancelled and cleared, so a timer from this popup cannot close a later one.
        mScreenshotPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (feedbackTimer != null) {
                    feedbackTimer.cancel();
                    feedbackTimer = null;
                }
            }
        });
        // 3000 ms with 1000 ms ticks; only onFinish acts. It is created here but started only
        // after showAtLocation.
        feedbackTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (mScreenshotPopupWindow != null && mScreenshotPopupWindow.isShowing()) {
                    mScreenshotPopupWindow.dismiss();
                }
            }
        };

        ScrollView windowContent = findView(viewContent, R.id.content_window);
        // Sizes are set in a post so they apply after the view is attached: the display area gets
        // the popup height and the share card 70% of the real screen width, e.g. 756px on a
        // 1080px-wide screen.
        windowContent.post(new Runnable() {
            @Override
            public void run() {
                viewContent.findViewById(R.id.ll_display).getLayoutParams().height = popupHeight;
                viewContent.findViewById(R.id.rl_share).getLayoutParams().width = (int) (ZhanqiApplication.getRealScreenWidth() * 0.7);
                viewContent.findViewById(R.id.rl_share).requestLayout();

                viewContent.findViewById(R.id.ll_display).getLayoutParams();
            }
        });
        // Returning true for ACTION_MOVE consumes drags so the ScrollView does not scroll; taps
        // still pass through.
        windowContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        FrescoImage fi_screenshot = findView(viewContent, R.id.fi_screenshot);

        findView(viewContent, R.id.ib_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AppPrefs prefs = AppPrefs.getInstance();
                // Reporting needs a valid token; without one the login screen opens and the popup
                // stays up.
                if (prefs.isUserTokenInvalid()) {
                    LoginActivity.launch(BaseLiveActivity.this);
                } else {
                    Intent intent = new Intent(BaseLiveActivity.this, ReportRoomActivity.class);
                    intent.putExtra("room_id", LiveRoomInfo.getInstance().roomID);
                    intent.putExtra("room_name", LiveRoomInfo.getInstance().nickName);
                    intent.putExtra("screenshot_image", screenshotPath);
                    startActivity(intent);
                }
            }
        });
        findView(viewContent, R.id.ib_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseLiveActivity.this, FeedBackActivity.class);
                intent.putExtra("screenshot_image", screenshotPath);
                startActivity(intent);
            }
        });
        findView(viewContent, R.id.ib_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared bitmap is taken from the rl_share card rather than from the
                // screenshot file.
                showScreenshotShare(mShortVideoController.getViewBitmap2(viewContent.findViewById(R.id.rl_share)));
            }
        });

        String screenshotUri = "file://" + screenshotPath;
        if (screenshotPath.contains("file://")) {
            screenshotUri = screenshotPath;
        }
        ((FrescoImage) viewContent.findViewById(R.id.fi_screenshot_thumbnail)).setImageURI(screenshotUri);

        Bitmap screenshot = getNoVirtualKeyScreenshot(screenshotPath);
        // The view takes its ratio from the decoded bitmap, e.g. a 1080x2160 capture gives 0.5.
        fi_screenshot.setAspectRatio(screenshot.getWidth() * 1.0f / screenshot.getHeight());
        fi_screenshot.setImageBitmap(screenshot);
        viewContent.requestLayout();
        // The window is shown before the timer starts, so the three seconds count from display;
        // landscape puts it at the very top, portrait frame.top pixels down.
        mScreenshotPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, isScreenLandscape ? 0 : frame.top);
        feedbackTimer.start();
        ((FrescoImage) viewContent.findViewById(R.id.fi_avatar)).setImageURI(LiveRoomInfo.getInstance().avatarPic);
        ((TextView) viewContent.findViewById(R.id.tv_anchor_nickname)).setText(LiveRoomInfo.getInstance().nickName);
        ((TextView) viewContent.findViewById(R.id.tv_room_title)).setText(LiveRoomInfo.getInstance().channelTitle);
        // The share URL is the web home page plus the room Url, with uID as the _p query
        // parameter; the QR image is set only when createQrCode returns non-null.
        String shareUrl = ApiUrls.webHomePageUrl() + LiveRoomInfo.getInstance().Url+"?_p="+LiveRoomInfo.getInstance().uID;
        Bitmap eqBitmap = mShortVideoController.createQrCode(shareUrl);
        if (eqBitmap != null) {
            ((ImageView) viewContent.findViewById(R.id.iv_GR_code)).setImageBitmap(eqBitmap);
        }
    }

    public void onLoginSuccess() {
        // An open socket is disconnected first; a chat server is requested again in either case.
        if (ChatClient.getSocket() != null) { //聊天已打开
            ChatClient.getInstance().disconnect(false);
        }
        ChatClient.getInstance().requestChatServer();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's height and offset were computed for the old layout, so a configuration
        // change closes it.
        if (mScreenshotPopupWindow != null) {
            mScreenshotPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder urlSchemaHolder) {
        onLoginSuccess();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to the share path and closes the popup. A null
     * bitmap only closes the popup, while an IOException leaves it open.
     */
    public void showScreenshotShare(Bitmap screenshot) {
        try {
            if (screenshot == null) {
                mScreenshotPopupWindow.dismiss();
                return;
            }
            FileOutputStream out = new FileOutputStream(ShareHelper.getSharePath());
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            mScreenshotPopupWindow.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Skipped when login is needed. The response code becomes fansSigninStatus and, for codes
     * below 10, the message becomes fansSigninSM. A failed body read or a request error sets
     * status 100, which switchSign reports as a busy server.
     */
    public void getFansSignInStatus() {
        if (LoginStateUtil.needsLogin()) {
            return;
        }
        EsportApiProvider.getApi().getSigninFansStatus(liveRoomInfo.roomID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribe(new io.reactivex.observers.DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody object) {
                        try {
                            ApiResponse apiResponse = GsonHelper.parseObject(object.string(), ApiResponse.class);
                            int code = apiResponse.code;
                            if (liveRoomInfo != null) {
                                liveRoomInfo.fansSigninStatus = code;
                                if (code < 10) {
                                    liveRoomInfo.fansSigninSM = apiResponse.message;
                                }
                            }
                            // Posted whether or not liveRoomInfo is set, so listeners refresh
                            // after every readable response.
                            EventBus.getDefault().post(new RoomEvent("follow_state_change"));
                        } catch (IOException e) {
                            if (liveRoomInfo != null) {
                                liveRoomInfo.fansSigninStatus = 100;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (liveRoomInfo != null) {
                            liveRoomInfo.fansSigninStatus = 100;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Performs the sign-in without its own login check, since switchSign checks first. Every
     * readable response, and a failed body read, also schedules a props refresh one second later.
     */
    public void setFansSignInStatus() {
        EsportApiProvider.getApi().signInFans(liveRoomInfo.roomID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribe(new io.reactivex.observers.DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody object) {
                        try {
                            ApiResponse apiResponse = GsonHelper.parseObject(object.string(), ApiResponse.class);
                            int code = apiResponse.code;
                            String text = apiResponse.message;
                            if (liveRoomInfo != null) {
                                liveRoomInfo.fansSigninStatus = code;
                                if (code == 0) {
                                    // Success code 0 is stored as 1, the value switchSign treats
                                    // as already signed in.
                                    liveRoomInfo.fansSigninStatus = 1;
                                    try {
                                        // The success text comes from the msg field of data; a
                                        // missing msg or a parse error gives the default success
                                        // text.
                                        JSONObject jsonObject = new JSONObject(apiResponse.data);
                                        String text1 = jsonObject.optString("msg");
                                        liveRoomInfo.fansSigninSM = TextUtils.isEmpty(text1) ? "签到成功!" : text1;
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        liveRoomInfo.fansSigninSM = "签到成功!";
                                    }
                                } else if (code < 10) {
                                    liveRoomInfo.fansSigninSM = text;
                                }
                                // For codes of 10 or more fansSigninSM is not updated, so whatever
                                // text it already held is the one shown.
                                if (!TextUtils.isEmpty(liveRoomInfo.fansSigninSM)) {
                                    showToast(liveRoomInfo.fansSigninSM);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            if (liveRoomInfo != null) {
                                liveRoomInfo.fansSigninStatus = 100;
                            }
                        }
                        // Runs after both the success and the IOException paths; the refresh
                        // happens on the main thread.
                        Observable.timer(1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        PropsManager.getInstance().refresh();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (liveRoomInfo != null) {
                            liveRoomInfo.fansSigninStatus = 100;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Works from the cached state: 0 signs in, 1 says already signed, 3 opens the rule dialog
     * whose fans button opens the gift window, 4 says the ten-room daily limit is reached and 100
     * reports a busy server. Any other value does nothing.
     */
    public void switchSign() {
        if (LoginStateUtil.needsLogin()) {
            toLoginActivity();
        } else {
            int mCurrentSignState = LiveRoomInfo.getInstance().fansSigninStatus;
            switch (mCurrentSignState) {
                case 0:
                    setFansSignInStatus();
                    break;
                case 1:
                    showToast("已签到");
                    break;

                case 3:
                    new SignRuleDialog.Builder(BaseLiveActivity.this)
                            .setBackgroundRes(R.drawable.user_info_dialog_bg)
                            .setTextColor("#12B7F5")
                            .setCloseListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setFansListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showGiftWindow();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create().show();
                    break;
                case 4:
                    showToast("您今天已在10个直播间中签到，明天再来吧");
                    break;
                case 100:
                    showToast("服务器繁忙");
                    break;
            }

        }
    }

    public void updateSlotMachineStatus() {
        if (LoginStateUtil.needsLogin()) {
            return;
        }
        EsportApiProvider.getApi().getTigerFindStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JSONObject>bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // Each response replaces the previous info; an error only shows a toast
                        // and keeps the old value.
                        mSlotMachineStatusInfo = GsonHelper.parseObject(object, SlotMachineStatusInfo.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    public void toLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
    /**
     * Shows the given message with a button that opens BindPhoneActivity. Nothing is shown when
     * the token is invalid, the activity is finishing or this dialog is already showing.
     */
    public void showBindPhoneDialog(String message){
        // Showing a dialog for a finishing activity can fail with a bad window token, so it is
        // skipped.
        if(AppPrefs.getInstance().isUserTokenInvalid() || isFinishing()){
            return;
        }
        if(mBindPhoneDialog != null && mBindPhoneDialog.isShowing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(R.string.bind_phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BindPhoneActivity.start(BaseLiveActivity.this);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        mBindPhoneDialog = builder.create();
        mBindPhoneDialog.show();
    }

    /**
     * Uses the same guards as the bind dialog; the verify button opens CheckPhoneActivity with
     * business 4 and the given room id.
     */
    public void showCheckPhoneDialog(final String roomId){
        if(AppPrefs.getInstance().isUserTokenInvalid() || isFinishing()){
            return;
        }
        if(mCheckPhoneDialog != null && mCheckPhoneDialog.isShowing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.chack_phone_dialog_tip)
                .setPositiveButton(R.string.verify_phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(BaseLiveActivity.this, CheckPhoneActivity.class);
                        intent.putExtra("business", 4);
                        intent.putExtra("roomId", roomId);
                        startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        mCheckPhoneDialog = builder.create();
        mCheckPhoneDialog.show();
    }
}

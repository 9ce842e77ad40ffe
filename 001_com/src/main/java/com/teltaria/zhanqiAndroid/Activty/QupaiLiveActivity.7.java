package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggParser;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBean;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBeanParser;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RichManPropAnimBean;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FireworkDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.teltaria.zhanqiAndroid.dialog.RoomShareSelectDialog;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.YfCloudPlayer;

import app.net.ApiObserver;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.adapter.PropsBagPagerAdapter;
import app.live.popup.KeyboardHelper;
import app.util3.ImaAdController;
import app.util3.HttpResponseHandler;
import app.util3.AppConstants;
import app.util3.SettingsStore;
import app.util3.ShareHelper;
import app.util3.HttpHelper;
import app.util3.ApiUrls;
import app.util3.PropsManager;
import app.util3.GoogleAdHelper2;
import app.util3.IxteRenManager;
import app.util3.AnchorCard;
import app.util3.GiftMessageView;
import app.util3.AppLogReporter;
import app.ui.dialog.ShareDialog;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {
    public PopupWindow fullScreenGiftWindow;
    public GoogleAdBean googleAdBean;
    public PropsBagPagerAdapter bagPagerAdapter;
    public AnchorCard anchorCard;
    public ShareHelper shareHelper;
    public Timer adCountdownTimer;
    public GiftMessageView giftDisplayer;
    public GoldenEggDisplayLayout goldenEggLayout;
    public int flashCount;
    public String giftSenderName;
    public Timer chatTimer;
    public SalvoDisplayLayout salvoLayout;
    public TextView goldText;
    public FireworkDisplayLayout fireworkLayout;
    public TextView goldTextAlt;
    public ImageButton fullscreenButton;
    public HorizontalSlideView slideView;
    public RichManAnimView richManAnimView;
    public FirebroHideTask resetTask;
    public InputMethodManager inputMethodManager;
    public RelativeLayout bottomLayout;
    public long coinBalance;
    public long goldBalance;
    public RecordButton recordButton;
    public RelativeLayout chatBarLayout;
    public RelativeLayout bottomLayout1;
    public boolean isPaused;
    public FrameLayout fullScreenFrameLayout;
    public Yfnet yfNet;
    public int roomId;
    public NestedViewPager bottomViewPager;
    public Context context;
    public View bagPan;
    public FrameLayout playerContainer;
    public Object player;
    public RecommendRoomView recommendRoomView;
    public TextView bagPanGiftBtn;
    public TextView bagPanTopGiftBtn;
    public TextView bagPanPropsBtn;
    public TextView bagPanTopPropsBtn;
    public TextView bagPanInteractiveBtn;
    public ImageView avatarImage3;
    public TextView anchorNameText;
    public TextView balanceTextView;
    public LinearLayout bottomLayout3;
    public Handler uiHandler;
    public View emptyView;
    public View audioView;
    public Button actionButton;
    public SettingsStore userSession;
    public Button firebroButton;
    public CircleProgressView countdownProgressView;
    public EmotView emotView;
    public RelativeLayout effectLayout;
    public long startTime;
    public ImageButton backButton;
    public LinearLayout actionLayout;
    public EditText commentInput;
    public CircleProgressView progressView;
    public ImaAdController adManager;
    public LinearLayout bottomLinear;
    public Button fullscreenComboButton;
    public TextView bottomTextView;
    public final int modeFirst;
    public final int modeThird;
    public final int modeFourth;
    public String roomKey;
    public int layoutMode;
    public boolean isLoading;
    public boolean richInfoFailed;
    public KeyboardHelper keyboardHelper;
    public int lastPosition;
    public int chatMode;
    public int giftCount;
    public boolean isPortrait;
    public boolean adAllowed;
    public boolean adShowing;
    public boolean adDispatched;
    public boolean isAudioMode;
    public int recordShareId;
    public String currentVideoPath;

    /**
     * Runs once a pending action fires. It sends a like for lastPosition, returns the gift tab to
     * 0, then drops the stored task reference so a new one can be scheduled.
     */
    public class FirebroHideTask implements Runnable {
        public FirebroHideTask() {}

        @Override
        public void run() {
            QupaiLiveActivity activity = QupaiLiveActivity.this;
            QupaiLiveActivity.sendLike(activity, QupaiLiveActivity.getLastPosition(activity));
            QupaiLiveActivity.setSelectedGiftTab(QupaiLiveActivity.this, 0);
            if (QupaiLiveActivity.getResetTask(QupaiLiveActivity.this) != null) {
                QupaiLiveActivity.setPendingTask(QupaiLiveActivity.this, (FirebroHideTask) null);
            }
        }
    }

    private void showShareDialog(boolean showBusiness) {
        // The forced path skips the choice dialog. The share type is set to -1 before the dialog
        // opens.
        if (showBusiness) {
            /*
             * 强制分享，直接走分享逻辑
             */
            ShareDialog dialog = new ShareDialog(this);
            dialog.setShareContent(shareHelper);
            shareHelper.setShareType(-1);
            dialog.showShareDialog();
            return;
        }
        // Without anchor preview data there is no business card to offer, so it goes straight to
        // room sharing.
        if (anchorCard.getPreviewData() == null) {
            showShareRoomDialog();
            return;
        }

        final RoomShareSelectDialog dialog = new RoomShareSelectDialog(this);
        dialog.setOnShareRoomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                QupaiLiveActivity.this.showShareRoomDialog();
            }
        }).setOnShareBusinessCardClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In portrait the card is shown with showAnchorCard2; other orientations share it
                // directly.
                if (QupaiLiveActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    QupaiLiveActivity.this.showAnchorCard2();
                    return;
                }
                QupaiLiveActivity.this.shareAnchorCard();
            }
        }).show();

        // This event is counted only when the choice dialog is shown; both earlier paths return
        // before this line.
        ZhanqiApplication.getCountData("meipai_share_onclick", null);
    }

    private void startOrResumePlay() {
        wifiChangeForPlay(false);
    }

    private void startService() {
        // No floating window is started when the video status is 0 or -1, when no video path is
        // set, or when the float mode switch reads 1.
        if (liveRoomInfo.videoStatusInt == 0 || liveRoomInfo.videoStatusInt == -1)
            return;
        if (currentVideoPath == null)
            return;
        if (SettingsStore.getInstance().getFloatModeSwitch() == 1) {
            return;
        }

        // The hint toast is shown once; the flag is cleared right after, so later launches skip
        // it.
        if (SettingsStore.getInstance().isFirstFloatHint()){
            Toast toast = Toast.makeText(context, "新增小窗口播放，可在设置-悬浮播放进行关闭", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            SettingsStore.getInstance().setFloatHint(false);
        }
        Intent intent = new Intent(this, FloatWindowService.class);
        // The "path" extra carries roomKey, not currentVideoPath; currentVideoPath only gates the
        // start.
        intent.putExtra("path", roomKey);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomType", 1);
        intent.putExtra("isAudioMode", isAudioMode);
        startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(this, FloatWindowService.class);
        stopService(intent);
    }

    /**
     * These static accessors let the nested task and callbacks read the activity's fields through
     * a passed-in instance.
     */
    public static int getLastPosition(QupaiLiveActivity activity) {
        return activity.lastPosition;
    }

    public static Timer getChatTimer(QupaiLiveActivity activity) {
        return activity.chatTimer;
    }

    public static int getGiftCount(QupaiLiveActivity activity) {
        return activity.giftCount;
    }

    public static FirebroHideTask getResetTask(QupaiLiveActivity activity) {
        return activity.resetTask;
    }

    public static Timer getAdCountdownTimer(QupaiLiveActivity activity) {
        return activity.adCountdownTimer;
    }

    public static HorizontalSlideView getSlideView(QupaiLiveActivity activity) {
        return activity.slideView;
    }

    private void updatePropsCount() {


        int giftCount = PropsManager.getInstance().getPropsCount("gift");
        // The count suffix appears only for positive counts, e.g. 3 gives "(3)" and 0 gives the
        // bare label. The top and bottom buttons always get the same text.
        bagPanGiftBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));
        bagPanTopGiftBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));
        int propCount = PropsManager.getInstance().getPropsCount("prop");
        bagPanPropsBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_function_props) + (propCount > 0 ? " (" + propCount + ")" : ""));
        bagPanTopPropsBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_function_props) + (propCount > 0 ? " (" + propCount + ")" : ""));
        int interactCount = PropsManager.getInstance().getPropsCount("interact");
        bagPanInteractiveBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_interactive_props) + (interactCount > 0 ? " (" + interactCount + ")" : ""));
    }


    private void updatePropsPage(){
        int pageIndex = bagPagerAdapter.getCurrentPage();
        // A page index of -1 means there is no current page, so neither the pager nor the dots
        // change.
        if(pageIndex == -1)
            return;

        bottomViewPager.setCurrentItem(pageIndex);
        // The page dots are redrawn only while the bag panel is visible.
        if(bagPan.getVisibility() == View.VISIBLE) {
            setPagerPoint(bottomLayout3, bagPagerAdapter.getCount(), pageIndex);
        }
    }

    public static InputMethodManager getInputMethodManager(QupaiLiveActivity activity) {
        return activity.inputMethodManager;
    }

    public static TextView getBottomTextView(QupaiLiveActivity activity) {
        return activity.bottomTextView;
    }

    public static RecommendRoomView getRecommendRoomView(QupaiLiveActivity activity) {
        return activity.recommendRoomView;
    }

    public static LinearLayout getBottomLinear(QupaiLiveActivity activity) {
        return activity.bottomLinear;
    }

    public static GoldenEggDisplayLayout getGoldenEggLayout(QupaiLiveActivity activity) {
        return activity.goldenEggLayout;
    }

    public static FireworkDisplayLayout getFireworkLayout(QupaiLiveActivity activity) {
        return activity.fireworkLayout;
    }

    public static Button getFullscreenComboButton(QupaiLiveActivity activity) {
        return activity.fullscreenComboButton;
    }

    public static boolean isAdAllowed(QupaiLiveActivity activity) {
        return activity.adAllowed;
    }

    public static RecordButton getRecordButton(QupaiLiveActivity activity) {
        return activity.recordButton;
    }

    public static LinearLayout getActionLayout(QupaiLiveActivity activity) {
        return activity.actionLayout;
    }

    public static ImageButton getFullscreenButton(QupaiLiveActivity activity) {
        return activity.fullscreenButton;
    }

    public static RelativeLayout getEffectLayout(QupaiLiveActivity activity) {
        return activity.effectLayout;
    }

    private void yfCloseChannel() {
        if (yfNet != null) {
            // The field is cleared after closing, so a second call does nothing.
            yfNet.JCloseChannel();
            yfNet = null;
        }
    }

    public static Button getActionButton(QupaiLiveActivity activity) {
        return activity.actionButton;
    }

    public static GiftMessageView getGiftDisplayer(QupaiLiveActivity activity) {
        return activity.giftDisplayer;
    }

    public static Handler getUiHandler(QupaiLiveActivity activity) {
        return activity.uiHandler;
    }

    public void HideFullScreenGiftView() {
        if (fullScreenGiftWindow != null) {
            fullScreenGiftWindow.dismiss();
        }
    }

    public void askForPermission() {
        PermissionUtils.getInstance().setRationale("“示例应用”想要调起您的悬浮窗功能，这些可在“设置”中配置").request(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Granting the permission also applies the danmu state with false.
                QupaiLiveActivity.onFloatPermissionGranted(QupaiLiveActivity.this);
                QupaiLiveActivity.applyDanmuState(QupaiLiveActivity.this, false);
            }

            @Override
            public void onDenied() {
                // A denial is saved as CLOSE, so the floating window stays off until it is turned
                // back on in settings.
                SettingsStore.getInstance().put("setting_float_mode_switch", SwitchState.CLOSE.getType());
                QupaiLiveActivity.showToast(QupaiLiveActivity.this, "权限授权失败，悬浮窗功能关闭，可在“设置”中配置");
            }
        });
    }

    public void cancelRecordVideo() {
        // The cancel request is sent only when a record share id above 0 exists and room info is
        // loaded. All three callbacks ignore the response.
        if (recordShareId > 0 && liveRoomInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("os", "2");
            params.put("ver", AppConstants.VERSION);
            params.put("token", SettingsStore.getInstance().getString("user_token"));
            params.put("uid", SettingsStore.getInstance().getUid());
            params.put("shareId", String.valueOf(recordShareId));
            params.put("gameId", String.valueOf(liveRoomInfo.gameID));
            params.put("roomId", String.valueOf(liveRoomInfo.roomID));
            HttpHelper.post(ApiUrls.getCancelRecordUrl(), params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                }

                @Override
                public void onNetError(int code) {
                    super.onNetError(code);
                }

                @Override
                public void onSuccess(JSONObject data, String message) throws JSONException {}
            });
        }
    }

    /**
     * 富人特效
     */
    public void dealMaskAnim(RichManPropAnimBean bean) {
        // In audio mode there is no video surface, so the effect is skipped.
        if (isAudioMode) {
            return;
        }

        // The last argument is true only in chat mode 2.
        richManAnimView.startAnim(bean.getH5Origin(), bean.getLeftTime(), chatMode == 2);
    }

    /**
     * 处理金蛋推送
     */
    public void dispatchGoldenEgg(JSONObject msg) {
        GoldenEggBean bean = new GoldenEggParser().getGoldenEggInfo(msg);

        // A "sword" push resets the layout before refilling it, so fields absent from this push do
        // not carry over from the last egg.
        if (TextUtils.equals("sword", bean.getSource())) {
            goldenEggLayout.reset();
            this.flashCount = bean.getType();
            this.giftSenderName = bean.getNickname();
            goldenEggLayout.setName(bean.getNickname());
            goldenEggLayout.setLeftTime(bean.getLefttm());
            goldenEggLayout.setType(bean.getType());
            goldenEggLayout.setLeftNum(bean.getLeftnum());

            if (bean.getType() == 2 && bean.getUseGee() != 0) {
                // useGee is written to a static field, so the value is shared by every
                // GoldenEggDisplayLayout, not only this room's. A value of 0 leaves the previous
                // value in place.
                GoldenEggDisplayLayout.useGee = bean.getUseGee();
            }

        }
        // A "swordcnt" push only refreshes the remaining count and leaves the other egg state as
        // it was.
        if ("swordcnt".equalsIgnoreCase(bean.getCmdid())) {
            goldenEggLayout.setLeftNum(bean.getLeftnum());
        }
        if (TextUtils.equals("salvo", bean.getSource())) {
            salvoLayout.reset();
            salvoLayout.setLeftTime(bean.getLefttm());
            salvoLayout.setType(bean.getType());
            // This follows the same rule as the egg: useGee is applied only for type 2 and only
            // when non-zero.
            if (bean.getType() == 2 && bean.getUseGee() != 0) {
                salvoLayout.setUseGee(bean.getUseGee());
            }
        }
    }

    public void dispatchGoogleAd(JSONObject msg) {

        // A null or empty push is dropped before any flag or setting is read.
        if (msg == null || TextUtils.isEmpty(msg.toString()) || msg.length() == 0)
            return;
        if (!adAllowed)
            return;

        if (!LiveRoomInfo.getInstance().shouldShowGoogleAd)
            return;

        // A logged-in user watching their own room gets no ad. The ids are compared as strings, so
        // the int user room id is turned into text first.
        if (SettingsStore.getInstance().isLogin() && TextUtils.equals(SettingsStore.getInstance().getUserRoomId()+"",LiveRoomInfo.getInstance().roomID) )
            return;

        googleAdBean = new GoogleAdBeanParser().getGoogleAdInfo(msg);
        // The URL is a template. "[device]" and "[roomId]" are always filled. "[gameId]" is filled
        // only when gameID is non-empty, and "[referrer_url]" only when code is non-zero;
        // otherwise those placeholders stay in the URL as literal text.
        String host = googleAdBean.getUrl()
            .replace("[device]", "android")
            .replace("[roomId]", Integer.toString(roomId));

        if(!TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID))
            host = host.replace("[gameId]", "" + LiveRoomInfo.getInstance().gameID);

        if (LiveRoomInfo.getInstance().code != 0)
            host = host.replace("[referrer_url]", ApiUrls.getReferrerUrlPrefix() + LiveRoomInfo.getInstance().code);

        googleAdBean.setUrl(host);

        // Any non-zero adDisplay value stops playback; 0 is the only value that plays.
        if (googleAdBean.getAdDisplay() != 0) // 控制广告播放的标志，0为播放
            return;
        if (!GoogleAdHelper2.isPlatformEnabled(googleAdBean.getPlatform())) // 控制只在指定平台播放
            return;
        // Only one ad is handled at a time: an ad already showing or already dispatched makes
        // every later push a no-op.
        if (adShowing || adDispatched)
            return;

        // The flag is set before the switch, so any tid, even one with no case, blocks further ads
        // through the guard above for as long as adDispatched stays true.
        adDispatched = true;

        switch (googleAdBean.getTid()) {
            case "A":
                adManager.setAutoPlayState(2);
                adManager.requestAds(googleAdBean.getUrl());
                loadingViewChange(0, false);
                break;
            case "G":
            case "B":
                // A delay of 0 means no delay was given, so it falls back to 15 before the
                // countdown starts; "B" and "G" share this path.
                if(googleAdBean.getDelaytime() == 0)
                    googleAdBean.setDelaytime(15);
                adManager.setAutoPlayState(1);
                adTimer(googleAdBean.getDelaytime());
                break;
            case "C":
                adManager.setAutoPlayState(2);
                adManager.requestAds(googleAdBean.getUrl());
                loadingViewChange(0, false);
                break;
        }
    }

    public void entryPropsShopActivity() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_props_shop));
        intent.putExtra("url", ApiUrls.getPropsShopUrl());
        intent.putExtra("showShare", false);
        // Request code 6 marks the result as coming back from the props shop; the recharge screen
        // uses 2.
        startActivityForResult(intent, 6);

        AppLogReporter.reportAppLog("MALL_URL_CLICK_ANDROID", 0,
                0, 0,
                0);
    }

    public void entryRechargeActivity(String source) {
        Intent intent = new Intent(context, RechargeActivity.class);
        // source must be non-null. Only "gift" sets payType 4 and reports the charge log.
        if (source.equals("gift")) {
            intent.putExtra("payType", 4);
            reportChargeAppLog(source);
        }
        startActivityForResult(intent, 2);
    }

    public void getTaskList() {
        // The subscription is bound to this activity's lifecycle. A result binds the task list to
        // this room.
        IxteRenManager.getInstance().requestTaskList(roomId).c(h.a.b1.b_2.b()).a(h.a.q0.d.a_2.a()).a(bindToLifecycle()).subscribe(new ApiObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                IxteRenManager manager = IxteRenManager.getInstance();
                QupaiLiveActivity activity = QupaiLiveActivity.this;
                manager.bindTaskList(activity.roomId, activity);
            }
        });
    }

    public void getUserRichInfo() {
        // Guests are skipped, so the balances keep their previous values.
        if (SettingsStore.getInstance().isNotLogin()) {
            return;
        }
        HttpHelper.get(ApiUrls.getUserRichInfoUrl(), new SimpleJsonHttpResponseHandler(context) {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // This flag records that the balance request failed.
                QupaiLiveActivity.this.richInfoFailed = true;
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                super.onSuccess(data, message);
                JSONObject coin = data.optJSONObject("coin");
                JSONObject gold = data.optJSONObject("gold");
                data.optJSONObject("bullet");
                // optLong gives 0 when "count" is absent, so a missing count shows as 0.
                QupaiLiveActivity.this.coinBalance = coin.optLong("count");
                QupaiLiveActivity.this.goldBalance = gold.optLong("count");
                QupaiLiveActivity activity = QupaiLiveActivity.this;
                // Both gold views always show the same balance.
                activity.goldText.setText(String.valueOf(activity.goldBalance));
                QupaiLiveActivity activity1 = QupaiLiveActivity.this;
                activity1.goldTextAlt.setText(String.valueOf(activity1.goldBalance));
            }
        });
    }

}

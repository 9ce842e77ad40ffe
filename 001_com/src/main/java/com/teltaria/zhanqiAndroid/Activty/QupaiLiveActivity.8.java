package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ShortVideo.CallVideoGroup.CallVideoGroupDialog;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.socialize.UMShareAPI;
import com.dravilix.player.widget.YfCloudPlayer;

import app.adapter.PropsBagPagerAdapter;
import app.util3.SettingsStore;
import app.util3.Logger;
import app.util3.PropsManager;
import app.chat.ChatClient;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Live room screen for both YfCloudPlayer and IMediaPlayer callbacks. It also handles chat, gifts,
 * props and layout, and answers the results of the activities it starts.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener,
        YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener,
        View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {

    public TextView titleText;
    public FireItemAdapter fireItemAdapter;
    public ZQDanmuView danmuView;
    public TextView countText;
    public PropsBagPagerAdapter bagPagerAdapter;
    public TextView bagBtn;
    public TextView fansCountView;
    public RecyclerView chatRecyclerView;
    public TextView fireTab;
    public TextView bagTab;
    public View headerView;
    public View chatFooterView;
    public RelativeLayout bottomBarLayout;
    public ResizeChangeFrameLayout resizeLayout;
    public View inputBarView;
    public ImageButton danmuSwitchButton;
    public ImageButton shareButton;
    public ImageButton giftButton;
    public TextView goldText;
    public ImageButton clearButton;
    public TextView goldTextSecond;
    public ImageButton fullscreenButton;
    public HorizontalSlideView slideView;
    public RelativeLayout topBarLayout;
    public InputMethodManager inputMethodManager;
    public int likeCount;
    public ImageView emotIconView;
    public String giftName;
    public View giftPanelView;
    public long coinBalance;
    public RecordButton recordButton;
    public int retryCount2;
    public GridView fireGrid;
    public int roomId;
    public Context context;
    public View maskView;
    public Geetest geetest;
    public Object lockObject;
    public TextView bagPanGiftBtn;
    public TextView bagPanTopGiftBtn;
    public ImageView iconView;
    public PopupWindow popupWindow;
    public TextView bagPanPropsBtn;
    public TextView bagPanTopPropsBtn;
    public TextView bagPanInteractiveBtn;
    public TextView anchorNameText;
    public View emptyView;
    public CircleProgressView progressView;
    public EditText commentInput;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public String extraInfo;
    public View audioLayout;
    public View contentView;
    public ImageView coverImage2;
    public boolean isInitialized;
    public boolean bindingDone;
    public int sortMode;
    public int guardLevel;
    public boolean isEmotPanShown;
    public int chatMode;
    public boolean canUseProps;
    public boolean autoRefresh;
    public boolean isPaused;
    public long lastGiftTime;
    public boolean isAudioMode;
    public boolean isPlaying2;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Any existing socket is dropped before rejoining, so the chat client reconnects
                // with the session that results from the login.
                if (ChatClient.getSocket() != null) {
                    ChatClient.getInstance().disconnect(false);
                }
                ChatClient.getInstance().joinChatServer();
                Logger.verbose("onActivityResult:");
                showLoginIfNeeded();
                getColorfulCardCount();
                getUserRichInfo();
            }
        } else if (requestCode == 5397) {
            if (resultCode == RESULT_OK) {
                if (ZhanqiApplication.isWifi()) {
                    startOrResumePlay();
                } else {
                    showWifiDialog();
                }
            }
        } else if (requestCode == 3211) {
            if (resultCode == RESULT_OK) {
                if (ChatClient.getSocket() != null) {
                    ChatClient.getInstance().disconnect(false);
                }
                ChatClient.getInstance().joinChatServer();
                Props props = bagPagerAdapter.getSelectedProps();
                // usedCount defaults to 0. Props are reduced only when a prop is selected and a
                // positive count came back.
                int usedCount = data.getIntExtra("usedCount", 0);
                if (props != null && usedCount > 0) {
                    reducePropsCount(usedCount);
                    onPropsUsed(props, usedCount);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                showLoginIfNeeded();
            }
        } else if (requestCode == 6 || requestCode == 7) {
            // Request codes 6 and 7 refresh login state whatever the result code.
            showLoginIfNeeded();
        } else if (requestCode == 1001) {
            // Set for request code 1001 whatever the result code.
            this.isPlaying2 = true;
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        // This runs after the chain above, so request code 20 (started by GuardPurchaseActivity
        // below) has already gone to UMShareAPI through the final else branch.
        if (resultCode == RESULT_OK && requestCode == 20) {
            // data must be non-null here. A missing bundle ends handling, so the request code 2
            // check below is skipped too.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle == null) {
                return;
            }
            // A missing "cost" reads as -1, and then nothing is updated. Otherwise the value
            // becomes the new coin balance shown in both gold labels.
            long balance = bundle.getLong("cost", -1);
            if (balance == -1) {
                return;
            }
            int guardType = bundle.getInt("guardlevel", -1);
            // Only values 3 to 7 change guardLevel and switch to guard danmu; the balance is still
            // updated for any other value.
            if (guardType != -1 && guardType >= 3 && guardType <= 7) {    // guard level ranges from 3 to 7
                guardLevel = guardType;
                selectGuardDanmu();
            }
            coinBalance = balance;
            goldText.setText("" + balance);
            goldTextSecond.setText("" + balance);

            LiveRoomInfo.getInstance().shouldShowGoogleAd = false;
            showLoginIfNeeded();
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            getUserRichInfo();
        }

    }

    @Override
    public void onBackPressed() {
        // Back undoes the top layer first: open panels, then landscape, then the float-mode
        // permission prompt. Only when none of these applies is the room destroyed.
        if (bindingDone || isEmotPanShown) {
            dismissPanels();
            return;
        }
        if (chatMode == Configuration.ORIENTATION_LANDSCAPE) {
            // performClick goes through the fullscreen case in onClick, so the count event fires
            // and switchOrientation runs exactly as for a tap.
            fullscreenButton.performClick();
            return;
        }

        // With float mode on and the activity marked paused, leaving asks for permission instead
        // of destroying the room. The close buttons in onClick apply the same rule.
        if (SettingsStore.getInstance().getIntValue("setting_float_mode_switch") == SwitchState.OPEN.getType() && isPaused) {
            askForPermission();
            return;
        }
        destroyLiveRoom(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.zq_meipai_close:
            case R.id.qupai_live_end_back:
                if (SettingsStore.getInstance().getIntValue("setting_float_mode_switch") == SwitchState.OPEN.getType() && isPaused) {
                    askForPermission();
                    return;
                }
                destroyLiveRoom(false);
                break;

            case R.id.zqm_gift_send_button:
            case R.id.zqm_gift_top_send_button:
                int index = sortMode;
                switch (index) {
                    case 0:        // send gift
                        sendGift(false, false, 0);
                        break;
                    case 1:        // send firebro
                        sendFireBro();
                        break;
                }
                break;
            case R.id.meipai_live_show_fullscreen_view_btn:    // fullscreen
                ZhanqiApplication.getCountData("meipai_fullscreen_onclick", new HashMap<String, String>(1) {{
                    // The label records the target orientation: "切换到竖屏" when leaving landscape,
                    // "切换到横屏" otherwise.
                    put("full_screen", chatMode == Configuration.ORIENTATION_LANDSCAPE ? "切换到竖屏" : "切换到横屏");
                }});
                // Only portrait switches to landscape; any other chatMode value switches to
                // portrait.
                switchOrientation(chatMode == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
                break;
            case R.id.meipai_live_show_more_btn:        // more interactive
                showInteractiveTaskDialog();
                break;
            case R.id.meipai_live_show_share_view_btn:    // share
                showShareDialog(false);
                break;
            case R.id.zqm_qp_usericon:
                // While bindingDone is set, the live UI is reset before the user dialog opens over
                // it.
                if (bindingDone) {
                    resetLiveUi();
                }
                UserDialog userDialog = UserDialog.newInstance(roomId, true);
                if (canUseProps) {
                    // AnchorID must be a decimal integer string; parseInt throws otherwise.
                    userDialog.showWithProps(this, Integer.parseInt(liveRoomInfo.AnchorID), true);
                } else {
                    userDialog.showProfile(this, Integer.parseInt(liveRoomInfo.AnchorID));
                }
                userDialog.setFollowListener(new UserDialog.FollowListener() {
                    @Override
                    public void onFollowChanged(boolean isFollow) {
                        refreshRoomState(QupaiLiveActivity.this);
                    }
                });

                break;
            case R.id.qupai_live_end_subscribe_button:
            case R.id.meipai_room_top_bar_subscribe_btn:
                toggleFollow();
                break;
            case R.id.meipai_live_show_gift_view_btn:    // gift button
            case R.id.zqm_giftImage:
                showGiftWindow();
                break;
            case R.id.zq_live_record:
                // 是否登录
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                // 流地址是否正常获得
                if (liveRoomInfo.videoStatusInt != 4 || !isLinkedChatServer) {
                    Toast.makeText(this, R.string.obtain_video_stream_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A finished recording resets on tap, and a running one ignores taps. Only an idle
                // button starts a new recording request.
                if (recordButton.isFinished()) {
                    recordButton.reset();
                } else if (!recordButton.isRunning()) {
                    requestRecordVideo();
                }
                break;
            case R.id.zqm_bag_pan_props_btn:
            case R.id.zqm_bag_pan_top_props_btn:
                // Each bag tab exists twice, a normal and a top copy, and both copies are kept in
                // the same selected state. anchorNameText follows the interactive tab.
                bagPanGiftBtn.setSelected(false);
                bagPanTopGiftBtn.setSelected(false);
                bagPanPropsBtn.setSelected(true);
                bagPanTopPropsBtn.setSelected(true);
                bagPanInteractiveBtn.setSelected(false);
                anchorNameText.setSelected(false);
                installPropsPan();
                break;
            case R.id.zqm_bag_pan_gift_btn:
            case R.id.zqm_bag_pan_top_gift_btn:
                bagPanGiftBtn.setSelected(true);
                bagPanTopGiftBtn.setSelected(true);
                bagPanPropsBtn.setSelected(false);
                bagPanTopPropsBtn.setSelected(false);
                bagPanInteractiveBtn.setSelected(false);
                anchorNameText.setSelected(false);
                installPropsPan();
                break;
            case R.id.zqm_bag_pan_interactive_btn:
            case R.id.zqm_bag_pan_top_interactive_btn:
                bagPanGiftBtn.setSelected(false);
                bagPanTopGiftBtn.setSelected(false);
                bagPanPropsBtn.setSelected(false);
                bagPanTopPropsBtn.setSelected(false);
                bagPanInteractiveBtn.setSelected(true);
                anchorNameText.setSelected(true);
                installPropsPan();
                break;

            case R.id.zqm_chat_type_xuancai_layout:        // xuancai danmu
                ZhanqiApplication.getCountData("gamelive_por_xc_barrageinput_click", null);
                selectXuancaiDanmu();
                break;

            case R.id.zqm_chat_type_color_layout:        // color danmu
                selectColorDanmu();
                break;

            case R.id.zqm_chat_type_guard_layout:        // guard danmu
                ZhanqiApplication.getCountData("gamelive_por_guard_barrageinput_click", null);
                selectGuardDanmu();
                break;
            case R.id.zqm_emotImage:
                // The tag is null-checked before comparing. Both branches toggle the emoticon pan,
                // and only the "jianpan" state also re-enables chat input.
                if (emotIconView.getTag() != null && emotIconView.getTag().equals("jianpan")) {
                    VerticalEmotitemsPan();
                    setChatInputEnabled(true);
                } else {
                    VerticalEmotitemsPan();
                }
                break;
            case R.id.zqm_send_gift_input_back:        // switch view
                if (commentInput != null && commentInput.getText().toString() != null && !commentInput.getText().toString().equals("")) {
                }
                emptyView.setVisibility(View.GONE);
                giftPanelView.setVisibility(View.VISIBLE);
                break;
            case R.id.zq_gift_pan_top_bottom_rich:        // to recharge
            case R.id.zq_gift_pan_bottom_rich:
                entryRechargeActivity("gift");
                break;
            case R.id.zqm_gift_pan_props_shop_btn:
            case R.id.zqm_gift_pan_top_props_shop_btn:
                entryPropsShopActivity();
                break;
            case R.id.zqm_gift_pan_first_recharge:
                openRechargeReward();
                break;
            case R.id.btn_skip:
            case R.id.tv_google_ad_notify:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                // Guard purchase is gated the same way as chat input: login first, then a bound
                // phone number.
                if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    showBindPhoneDialog2();
                    return;
                }
                Intent intent = new Intent(this, GuardPurchaseActivity.class);
                if (lastGiftTime > 0) {
                    // lastGiftTime is converted at 86400 per day and rounded up, so any part of a
                    // day counts as a whole one: 90000 gives 1.04, which is sent as 2.
                    intent.putExtra("remainDay", Double.valueOf(Math.ceil(lastGiftTime / 86400.0)).intValue());
                }
                // Guard counts as opened only when lastGiftTime is positive; zero and negative
                // values both mean not opened.
                intent.putExtra("isGuardOpened", !(lastGiftTime == 0 || lastGiftTime < 0));
                intent.putExtra("guardForWho", giftName + "");
                intent.putExtra("guardType", likeCount);
                intent.putExtra("roomId", roomId + "");
                // Request code 20 is handled in onActivityResult, where the returned cost and
                // guard level are applied.
                startActivityForResult(intent, 20);
                break;
            case R.id.zqm_gift_pan_bag_btn:
                setSelectedView(bagBtn);
                break;
            case R.id.zqm_gift_pan_gift_btn:
                setSelectedView(titleText);
                break;
            case R.id.zqm_gift_pan_top_bag_btn:
                setSelectedView(bagTab);
                break;
            case R.id.zqm_gift_pan_top_gift_btn:
                setSelectedView(fansCountView);
                break;
            case R.id.zqm_gift_pan_firebro_btn:
                // The adapter is created once, on first use, and shared by both firebro buttons.
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(context);
                    fireItemAdapter.setHighlighted(true);        // add highlight
                    fireGrid.setAdapter(fireItemAdapter);
                }
                setSelectedView(countText);
                break;
            case R.id.zqm_gift_pan_top_firebro_btn:
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(context);
                    fireItemAdapter.setHighlighted(true);        // add highlight
                    fireGrid.setAdapter(fireItemAdapter);
                }
                setSelectedView(fireTab);
                break;
            case R.id.zqm_gift_pan_give_btn:
                if (commentInput != null && commentInput.getText().toString() != null && !commentInput.getText().toString().equals("")) {
                }
                sendGift(false, false, 0);
                break;
            case R.id.zqm_gift_combo:            // send gift
            case R.id.zqm_gift_combo_full:
                sendGift(false, false, 0);
                break;
            case R.id.ib_call_video_group:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                if (liveRoomInfo.videoStatusInt != 4 || !isLinkedChatServer) {
                    Toast.makeText(this, R.string.call_video_group_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (liveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.roomID)) {
                    try {
                        // A non-numeric roomID is caught, and no dialog opens.
                        new CallVideoGroupDialog().setGroupId(Integer.parseInt(liveRoomInfo.roomID))
                                .show(getSupportFragmentManager(), "VideoGroup");
                    } catch (NumberFormatException ignored) {
                    }
                }
                break;
            case R.id.meipai_live_show_clear_btn:        // hide or show control buttons
                // autoRefresh is true while the controls are shown. Each tap flips it and swaps
                // the clear button icon to match.
                if (autoRefresh) {
                    clearButton.setImageResource(R.drawable.zq_meipai_clear_button_show);
                    hideView(bottomBarLayout);
                    hideView(inputBarView);
                    hideView(chatFooterView);
                    hideViewBelow(danmuSwitchButton);
                    hideViewBelow(giftButton);
                    hideViewBelow(shareButton);
                    hideViewBelow(fullscreenButton);
                    hideViewBelow(danmuView);
                    hideViewBelow(chatRecyclerView);
                    autoRefresh = false;
                } else {
                    clearButton.setImageResource(R.drawable.zq_meipai_clear_button_clear);
                    fadeInView(bottomBarLayout);
                    fadeInView(inputBarView);
                    fadeInView(chatFooterView);
                    resetViewPosition(danmuSwitchButton);
                    resetViewPosition(giftButton);
                    resetViewPosition(shareButton);
                    resetViewPosition(fullscreenButton);
                    resetViewPosition(danmuView);
                    resetViewPosition(chatRecyclerView);
                    autoRefresh = true;
                }
                break;
            case R.id.meipai_live_show_input_btn:
                // Chat input needs a login token and a bound phone number; otherwise the user is
                // sent to login or phone binding.
                if (!SettingsStore.getInstance().isTokenMissing()) {
                    if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                        showBindPhoneDialog2();
                        return;
                    }
                    setChatInputEnabled(true);
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.iv_audio_stop:
                // This only acts in audio mode. It switches the UI back to video and restarts the
                // stream from the room's line and key fields.
                if (!isAudioMode) {
                    return;
                }
                ZhanqiApplication.getCountData("qupai_switch_to_video_onClick", null);
                isAudioMode = false;
                updateVideoLayout(false);
                contentView.setVisibility(View.GONE);
                // The cover's frame animation is marked as non-repeating before the video stream
                // restarts.
                coverImage2.setTag(R.id.frame_animation_repeat, false);
                setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // chatMode holds the current orientation. onBackPressed and the fullscreen toggle read it.
        this.chatMode = newConfig.orientation;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (resizeLayout != null) {
            resizeLayout.setScreenOrientation(newConfig.orientation);
        }

        // A negative scrollX means the slide view is pushed aside. The scroll is posted so that
        // getWidth() returns the width after rotation, which keeps the view fully off screen.
        if (slideView != null && slideView.getScrollX() < 0) {
            slideView.post(new Runnable() {
                @Override
                public void run() {
                    getSlideView(QupaiLiveActivity.this).scrollTo(-getSlideView(QupaiLiveActivity.this).getWidth(), 0);
                }
            });
        }
    }
}

package com.teltaria.zhanqiAndroid.Activty;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.FireRewardDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.core.NetworkMonitor;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftPagerAdapter;
import app.util3.SettingsStore;
import app.util3.PropsManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {
    public Context context;
    public GiftPagerAdapter bottomSheetHelper;
    public ImageView coverImage;
    public boolean isLoading;
    public PopupWindow popupWindow;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public TextView titleText;          //礼物面板顶部礼物标题
    public TextView countText;          //礼物面板顶部火把标题
    public NestedViewPager giftViewPager;
    public LinearLayout bottomLayout3;  //礼物面板分页指示点
    public GridView fireGrid;
    public View audioView;
    public View bottomBar3;
    public RelativeLayout bottomRightLayout;
    public View giftPanelView;
    public PropsBagPagerAdapter bagPagerAdapter;
    public TextView goldText;
    public TextView goldText2;
    public TextView countTextView;
    public long coinBalance;
    public DanmuColorItemAdapter danmuColorAdapter;
    public boolean hasColorBorder;
    public boolean hasColorShadow;
    public ImageButton shareButton;   //分享按钮

    public RelativeLayout bottomLayout;
    public Button actionButton; // 快捷送礼

    public TextView fansCountView;
    public TextView fireTab;
    public TextView bagTab;
    public Button fullscreenComboButton;
    public NotSlideGridView chatColorGrid;

    public int colorLevel;   //弹幕颜色等级
    public int danmuColorIndex;  //弹幕颜色索引
    public EditText chatInput;   //弹幕编辑框

    public Object player;
    public boolean adLoaded;

    private static final int IJKPLAYER = 2;

    public final int MODE_A;
    public final int MODE_D;

    public TextView bagBtn;
    public View bagPanTopTitleBar;
    public View bagPanTitleBar;
    public View bagPan;

    public LinearLayout actionLayout;

    public int sortMode;

    public TextView bottomTextView;

    public int giftCount;

    public CountDownTimer comboCountDownTimer;

    public boolean canUseProps;

    public TextView countText2;
    public RecordButton recordButton;
    public TextView bagPanTopPropsBtn;
    public LinearLayout bottomLinear;

    public NetworkMonitor.NetworkMonitorCallback shareListener;

    private void setMseeage(String msg){

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    //如果能使用礼物面板，就发送礼物
    private void sendGift(int count, long balance, boolean isFirebro, boolean isCombo, int giftCount1) {
        // The gift is sent only when price times count fits the balance. On a shortfall nothing is
        // sent and the balance is left unchanged.
        if (selectedGift.price * count > balance) {
            //没有钱赠送礼物
            adLoaded = true;
            String msg = getString(R.string.zqm_goldcoin_notenough);
            if (isCombo){
                showCenterMessage(msg);
            }else {
                showMessage(msg);
            }
        } else {
            sendGiftToAnchor(count, selectedGift, isFirebro, isCombo, giftCount1);
            // The new balance comes from the number shown in goldText, not from the balance
            // argument. The text must be a plain integer or parseLong throws. Example: text "100",
            // price 10, count 5 gives 50, stored in coinBalance and shown in both labels.
            long oldBalance = Long.parseLong(goldText.getText().toString());
            long newBalance = oldBalance - count * selectedGift.price;
            coinBalance = newBalance;
            goldText.setText(newBalance + "");
            goldText2.setText(newBalance + "");
        }
    }

    //弹幕颜色设定
    private void setDanmuColorItem() {
        danmuColorAdapter = new DanmuColorItemAdapter(context);
        danmuColorAdapter.setConfig(colorLevel, hasColorBorder, hasColorShadow, LiveRoomInfo.getInstance().slevelpos);

        chatColorGrid.setAdapter(danmuColorAdapter);
        // A transparent selector hides the grid's default press highlight.
        chatColorGrid.setSelector(new ColorDrawable(0));

        // The input is recoloured from the current index before any tap, so it matches the colour
        // already chosen.
        setEditTextColor();
        chatColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions must match the cases in setEditTextColor. danmuColorIndex changes only
                // when the level check passes, so a refused tap keeps the previous colour.
                switch (position) {
                    case 0:
                        danmuColorIndex = position;
                        setDanmuColorItemPosition(position, getResources().getColor(R.color.lv_E_content_color_auxiliary));
                        break;
                    case 1:
                        // Required fan levels rise by 3 per colour: 3, 6, 9, 12 and 15 for
                        // positions 1 to 5.
                        if (LiveRoomInfo.getInstance().fansLevel >= 3) { // 粉丝等级达到3级才可以使用蓝色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_blue));
                        } else {
                            postMessage(QupaiLiveActivity.this, "粉丝等级达到3级才可以使用蓝色");
                        }
                        break;
                    case 2:
                        if (LiveRoomInfo.getInstance().fansLevel >= 6) { // 粉丝等级达到6级才可以使用橙色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_orange));
                        } else {
                            postMessage(QupaiLiveActivity.this, "粉丝等级达到6级才可以使用橙色");
                        }
                        break;
                    case 3:
                        if (LiveRoomInfo.getInstance().fansLevel >= 9) { // 粉丝等级达到9级才可以使用绿色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_green));
                        } else {
                            postMessage(QupaiLiveActivity.this, "粉丝等级达到9级才可以使用绿色");
                        }
                        break;
                    case 4:
                        if (LiveRoomInfo.getInstance().fansLevel >= 12) { // 粉丝等级达到12级才可以使用粉色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_pink));
                        } else {
                            postMessage(QupaiLiveActivity.this, "粉丝等级达到12级才可以使用粉色");
                        }
                        break;
                    case 5:
                        if (LiveRoomInfo.getInstance().fansLevel >= 15) { // 粉丝等级达到15级才可以使用紫色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_purple));
                        } else {
                            postMessage(QupaiLiveActivity.this, "粉丝等级达到15级才可以使用紫色");
                        }
                        break;
                    case 6:
                        // Red depends on hasColorShadow, not on the fan level.
                        if (hasColorShadow) {
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_red));
                        } else {
                            postMessage(QupaiLiveActivity.this, "房管/超管可使用红色");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void setEditTextColor() {
        // An index outside 0 to 6 leaves the current text and hint colours unchanged.
        switch (danmuColorIndex) {  //根据编辑框内色值索引来设置编辑框的字体的颜色
            case 0:
                chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                break;
            case 1:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_blue));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_blue));
                break;
            case 2:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_orange));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_orange));
                break;
            case 3:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_green));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_green));
                break;
            case 4:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_pink));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_pink));
                break;
            case 5:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_purple));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_purple));
                break;
            case 6:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_red));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_red));
                break;

        }
    }

    //这里应该时送礼按钮变成圆型进度条所倒计时的地方,等于倒计时结束就表示时间到了
    private void setGiftComboButton(int time) {
        if(canUseProps){

            bottomLinear.setVisibility(View.VISIBLE);
            fullscreenComboButton.setVisibility(View.INVISIBLE);

        }else{
            actionLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        }



        // Any running combo timer is cancelled first, so only one timer drives the progress view
        // and fires onFinish.
        if (comboCountDownTimer != null) {    //如果计时器存在的话，就马上关闭
            comboCountDownTimer.cancel();
        }
        // time is in seconds. Ticks every 25 ms, so the round progress ring updates smoothly.
        comboCountDownTimer = new CountDownTimer(time * 1000, 25) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Percent of time remaining, from 100 down to 0. Example: time 5 and 2500 ms left
                // give 2500*100/5000 = 50.
                float percent = millisUntilFinished * 100 / (time * 1000f);
                //确保有可能在非UI线程中执行，进度条
                if (isPropsShown(QupaiLiveActivity.this)){
                    getProgressView(QupaiLiveActivity.this).setProgressNotInUiThread(percent);
                }else{
                    getProgressView2(QupaiLiveActivity.this).setProgressNotInUiThread(percent);

                }
            }

            @Override
            public void onFinish() {  //倒计时结束
                if (isPropsShown(QupaiLiveActivity.this)) {
                    getGiftPanelLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                } else {
                    getPropsPanelLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                }
                getGiftButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                getActionButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            }
        };

        comboCountDownTimer.start();

    }

    private void setMediaPlayer(int mtype) {
        IjkVideoView pfpivideo = (IjkVideoView) findViewById(R.id.zqm_roomVideoView_ijk);
        YfPlayerKit ijkVideo = (YfPlayerKit) findViewById(R.id.zqm_roomVideoView_yf);

        // Only IJKPLAYER (2) picks the IjkVideoView. Every other value picks the YfPlayerKit view.
        // Exactly one stays visible, and player holds that view, so callers must cast by the same
        // rule.
        if (mtype == IJKPLAYER) {
            ijkVideo.setVisibility(View.GONE);
            pfpivideo.setVisibility(View.VISIBLE);
            player = pfpivideo;
        } else {
            ijkVideo.setVisibility(View.VISIBLE);
            pfpivideo.setVisibility(View.GONE);
            player = ijkVideo;
        }
    }

    private void setPagerPoint(LinearLayout bottomLayout2, int count, int pointPosition) {
        // The dots are rebuilt from scratch on every call. Visibility is set on bottomLayout3, not
        // on the layout passed in.
        bottomLayout2.removeAllViews();  //每次清空布局 
        // With fewer than 2 pages no dots are shown. If pointPosition is out of range, every dot
        // is drawn as unselected.
        if (count < 2) {
            bottomLayout3.setVisibility(View.GONE);
        } else {
            bottomLayout3.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView img = new ImageView(context);
                if (i == pointPosition) {
                    img.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    img.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The horizontal margins are 3dp converted to pixels. The vertical margins are 3
                // raw pixels.
                params.setMargins(ZhanqiApplication.dip2px(3), 3, ZhanqiApplication.dip2px(3), 3);
                img.setLayoutParams(params);
                bottomLayout2.addView(img);
            }
        }
    }

    /**
     * Each tab has a top button and a bottom button that share a case. canUseProps decides which
     * of the two layout sets is switched. sortMode records the tab: 0 gift, 1 fire, 2 bag.
     */
    private void setSelectedView(View v) {
        switch (v.getId()) {
            case R.id.zqm_gift_pan_gift_btn:   //礼物面板动态礼物按钮
            case R.id.zqm_gift_pan_top_gift_btn:
                bottomLayout3.setVisibility(View.GONE);             //隐藏背包底部界面
                giftViewPager.setVisibility(View.VISIBLE);          //显示礼物界面
                fireGrid.setVisibility(View.GONE);                  //不显示火把礼物界面
                bagPan.setVisibility(View.GONE);                   //背包界面隐藏

                if(canUseProps){
                    bottomLayout.setVisibility(View.VISIBLE);
                    fullscreenComboButton.setVisibility(View.VISIBLE);
                    bagPanTopTitleBar.setVisibility(View.GONE);
                }else{
                    actionButton.setVisibility(View.VISIBLE);
                    bottomRightLayout.setVisibility(View.VISIBLE);
                    bagPanTitleBar.setVisibility(View.GONE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(true);
                fireTab.setSelected(false);
                bagTab.setSelected(false);
                titleText.setSelected(true);
                countText.setSelected(false);
                bagBtn.setSelected(false);

                sortMode = 0;

                // This can show the dots again after they were hidden above, but only when the
                // gift pager has 2 or more pages.
                if (bottomSheetHelper !=null) setPagerPoint(bottomLayout3, bottomSheetHelper.getCount(), bottomSheetHelper.getCurrentPage());

                break;
            case R.id.zqm_gift_pan_top_firebro_btn:
            case R.id.zqm_gift_pan_firebro_btn:

                // The fire tab hides the dots and does not rebuild them.
                bottomLayout3.setVisibility(View.GONE);
                giftViewPager.setVisibility(View.GONE);
                fireGrid.setVisibility(View.VISIBLE);

                bagPan.setVisibility(View.GONE);

                if(canUseProps){
                    bottomLayout.setVisibility(View.VISIBLE);
                    fullscreenComboButton.setVisibility(View.VISIBLE);
                    bottomLinear.setVisibility(View.GONE);
                    bagPanTopTitleBar.setVisibility(View.GONE);
                }else{
                    actionButton.setVisibility(View.VISIBLE);
                    bottomRightLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    bagPanTitleBar.setVisibility(View.GONE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(false);
                fireTab.setSelected(true);
                bagTab.setSelected(false);
                titleText.setSelected(false);
                countText.setSelected(true);
                bagBtn.setSelected(false);

                sortMode = 1;
                break;
            case R.id.zqm_gift_pan_top_bag_btn:
            case R.id.zqm_gift_pan_bag_btn:
                bottomLayout3.setVisibility(View.VISIBLE);
                giftViewPager.setVisibility(View.GONE);
                fireGrid.setVisibility(View.GONE);

                bagPan.setVisibility(View.VISIBLE);
                if(canUseProps){
                    bottomLayout.setVisibility(View.GONE);
                    fullscreenComboButton.setVisibility(View.GONE);
                    bottomLinear.setVisibility(View.GONE);
                    bagPanTopTitleBar.setVisibility(View.VISIBLE);
                }else{
                    bottomRightLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.GONE);
                    bagPanTitleBar.setVisibility(View.VISIBLE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(false);
                fireTab.setSelected(false);
                bagTab.setSelected(true);
                titleText.setSelected(false);
                countText.setSelected(false);
                bagBtn.setSelected(true);

                sortMode = 2;

                // This can hide the dots again after they were shown above, when the bag has fewer
                // than 2 pages.
                if (bagPagerAdapter!=null) setPagerPoint(bottomLayout3, bagPagerAdapter.getCount(), bagPagerAdapter.getCurrentPage());
                break;

        }
    }

    private void showMessgeDialog(String msg) {
        // No dialog is shown once the Activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (isFinishing()) {  //Activity结束时做的处理
            return;
        }
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showCenterMessage(String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showNotFirebroDialog() {
        final Dialog miPushDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您尚未达到白银等级，无法使用烟花")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("升级规则", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the notice reader at notice_id 320 from the host context, then
                        // closes this dialog.
                        Intent intent = new Intent(getHostContext(QupaiLiveActivity.this), NoticeReadingActivity.class);
                        intent.putExtra("notice_id", 320);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create();

        miPushDialog.show();
    }

    //弹出通知弹窗
    private void showNoticeDialog(String msg, int type) {
        // This returns early without context or while finishing, so no dialog is built.
        if (context == null || isFinishing()){
            return;
        }

        String title = "通知";
        // Only types 40, 30 and 10 get a specific title. Any other type keeps the plain title.
        switch(type){
            case 40:  //超管的
                title = "超管通知";
                break;
            case 30:  //主播通知
                title = "主播通知";
                break;
            case 10:  //房管通知
                title = "房管通知";
                break;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private SpannableStringBuilder setTextAndColor(String msg, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty text gives an empty builder with no span. Otherwise the colour covers the
        // whole text.
        if (msg == null || msg.equals("")) {
            builder.append("");
        } else {
            builder.append(msg);
            builder.setSpan(new ForegroundColorSpan(color), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void showRecordButton(boolean isShow) {
        if (isShow) {
            recordButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding is skipped while the record button is running or finished, so it stays on
            // screen then. The show path expects recordButton to be non-null.
            if (recordButton != null && !recordButton.isRunning() && !recordButton.isFinished()) {
                recordButton.setVisibility(View.GONE);
                if (countText2 != null){
                    countText2.setVisibility(View.GONE);
                }
            }
        }
    }


    //弹出获得金币的提示框
    private void showObtainCoinDialog(String userName, String giftName, String giftIcon) {
        // Without context the method returns early, and no dialog is built.
        if (context == null){
            //未初始化的时候直接返回空
            return;
        }
        final FireRewardDialog.Builder builder = new FireRewardDialog.Builder(this);

        builder.setNickname(userName)
                .setRewardText("放的" + giftName + "中获得" + giftIcon)
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .setSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                });
        // context is cast to Activity, so it must be an Activity here. The dialog is shown only
        // while that Activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            //Activity未结束时才显示弹窗
            builder.create().show();
        }
    }

    //展示分享的引导
    private void showShareBusinessCardGuide(){

        // The guide is shown once. The flag defaults to true and is saved as false right after the
        // guide is shown.
        if (!SettingsStore.getInstance().getBooleanValue("meipai_anchor_card_guide", true)) {
            return;
        }

        // A local copy shadows the field, so the same button anchors the guide and the arrow hint.
        ImageButton shareButton = this.shareButton;

        ImageView arrow = new ImageView(this);
        arrow.setImageResource(R.drawable.img_guide_business_card_arrow);
        arrow.setRotation(180);
        ImageView shareTip = new ImageView(this);
        int pd = ZhanqiApplication.dip2px(20);
        shareTip.setPadding(pd, 0, pd, 0);
        shareTip.setImageResource(R.drawable.img_guide_business_card_share);

        // The share tip is placed at 71% of the usable screen height. Example: a height of 2000 px
        // puts it at 1420. The arrow is offset by 56dp and -26dp from the share button.
        NetworkMonitor guide2 = NetworkMonitor.with(this).anchor(shareButton).addHint(shareButton, arrow, ZhanqiApplication.dip2px(56), ZhanqiApplication.dip2px(-26)).addHint(null, shareTip, -1, ZhanqiApplication.dip2px(100), 0, (int) (ZhanqiApplication.getUsableScreenHeight() * 0.71));
        shareListener.show(guide2);
        SettingsStore.getInstance().saveBoolean("meipai_anchor_card_guide", false);
    }



}

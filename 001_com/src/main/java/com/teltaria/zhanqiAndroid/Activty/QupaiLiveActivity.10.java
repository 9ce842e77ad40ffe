package com.teltaria.zhanqiAndroid.Activty;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.GuardOpenDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.chat.ChatClient;
import app.ui.dialog.ShareDialog;
import app.util3.IxteRenManager;
import app.util3.AppConstants;
import app.util3.FreeFlowManager;
import app.util3.HttpHelper;
import app.core.client.util.Logger;
import app.util3.PropsManager;
import app.core.client.util.SettingsStore;
import app.util3.ShareHelper;
import app.util3.ZhanqiUrls;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Live room screen that drives either an Ijk or a Yf player, chat danmu modes, gifts, fireworks
 * and vertical room paging.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements
	    View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener,
	    YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
	    IMediaPlayer.OnPreparedListener,
	    IMediaPlayer.OnInfoListener,
	    IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener,
	    TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener,
	  PullToRefreshBase.e_2
{
	public PopupWindow fullScreenGiftWindow;
	public int mStartX;
	public TextView anchorNameText;
	public ShareHelper shareHelper;
	public int mStartY;
	public RoomGiftsInfo.RoomGiftInfos selectedGift;
	public View bottomBarView;
	public ImageButton giftButton;
	public TextView titleText;
	public ImageButton fullscreenButton;
	public HorizontalSlideView slideView;
	public EditText chatInput;
	public ImageView anchorCoverView;
	public View emotPanView;
	public RelativeLayout chatLayout;
	public ImageView emotIconView;
	public View bagPan;
	public LinearLayout chatColorLayout;
	public RecordButton recordButton;
	public RelativeLayout bottomPanel;
	public Yfnet yfNet;
	public int loadingStage;
	public ImageView chatTypeColorImage;
	public boolean isPlaying;
	public ImageView backgroundImage;
	public int roomId;
	public ImageView chatTypeGuardImage;
	public Context context;
	public View giftPanelView;
	public TextView chatTypeName;
	public TextView colorfulCardCountText;
	public Geetest geetest;
	public Object player;
	public DanmuColorItemAdapter danmuColorAdapter;
	public TextView onlineCountText;
	public Handler uiHandler;
	public SettingsStore userSession;
	public EmotView emotView;
	public RelativeLayout effectLayout;
	public VerticalScrollLayout scrollLayout;
	public final int modeNormal;
	public final int modeColor;
	public final int modeGuard;
	public ImageView coverImage;
	public int retryCount;
	public int firstFrameCount;
	public boolean adLoaded;
	public boolean bindingDone;
	public int colorLevel;
	public boolean hasColorBorder;
	public boolean hasColorShadow;
	public boolean controlsVisible;
	public boolean isReady;
	public boolean fullscreenRequested;
	public int guardLevel;
	public boolean isEmotPanShown;
	public List<RoomListInfo> roomList;
	public int giftCount;
	public String errorMessage;
	public boolean isNetwork;
	public List<FirebroPagerAdapter.FireInfo> firebroItems;
	public boolean isAudioMode;
	public String currentVideoPath;
	public FreeFlowManager.FlowListener bannerRefListener;
	@SuppressLint("HandlerLeak")
	public final Handler delayHandler;
	public boolean mFirst;
	// 1：横向滑动，2：纵向滑动
	public int mTouMove;

	  // 执行后清除自身的待执行任务引用
	  public class FirebroHideTask implements Runnable{
	        public FirebroHideTask() {}

	        @Override
	        public void run() {
	            // Sends a like for the last position and returns to the first gift tab.
	            sendLike(QupaiLiveActivity.this, getLastPosition(QupaiLiveActivity.this));
	            setSelectedGiftTab(QupaiLiveActivity.this, 0);
	            if (getResetTask(QupaiLiveActivity.this) != null) {
	                setPendingTask(QupaiLiveActivity.this, (FirebroHideTask) null);
	            }

	        }
	    }

	  @Override
	    public void onRotateSetFullScreenFlags(boolean isFull) {
	        // Toggles only FLAG_FULLSCREEN and leaves the other window flags as they are.
	        if (isFull) {
	            WindowManager.LayoutParams attrs = getWindow().getAttributes();
	            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	            getWindow().setAttributes(attrs);
	        } else {
	            WindowManager.LayoutParams attrs = getWindow().getAttributes();
	            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
	            getWindow().setAttributes(attrs);
	        }
	    }

	public void onShowRank(View view) {
		 Intent intent = new Intent(this, BeautyRankActivity.class);
	     intent.putExtra("roomId", roomId);
	     intent.putExtra("fansTitle", liveRoomInfo.fansTitle);
	     // Request code 20 is also used for the guard purchase screen opened from
	     // selectGuardDanmu.
	     startActivityForResult(intent, 20);
	     ZhanqiApplication.getCountData("live_rank_onClick", new HashMap<String, String>() {{
	            put("roomId", String.valueOf(roomId));
	            put("type", "2");
	     }});
	}

	  @Override
	    public void onStart() {
	        super.onStart();
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	     
	        if (fullScreenGiftWindow != null){
	            fullScreenGiftWindow = null;
	        }
	        // With no player there is nothing to stop, and firstFrameCount stays unchanged.
	        if (player == null) {
	            return;
	        }
		
	     	changeLineSelf();
	        LiveRoomInfo liveRoomInfo = this.liveRoomInfo;
	        // The channel is paused only when LineNum1 is 7 and playback is running; otherwise the
	        // player is just stopped.
	        if (liveRoomInfo != null && liveRoomInfo.LineNum1 == 7 && isPlaying) {
	            if (yfNet != null) {
	                yfNet.JPauseChannel();
	            }
	        }

	        // player holds either an IjkVideoView or a YfPlayerKit; anything that is not an
	        // IjkVideoView is cast to YfPlayerKit.
	        if (player instanceof IjkVideoView) {
	            ((IjkVideoView) player).stopPlayback();
	        } else {
	            ((YfPlayerKit) player).stopPlayback();
	        }

	        // Counts each stop that reached the player.
	        firstFrameCount++;
	    }
	
	 @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        switch (v.getId()) {
	            // Touches on the main view and on both video views are never consumed here.
	            case R.id.zqm_main_view:
	                return false;
	            case R.id.zqm_roomVideoView_ijk:
	                return false;
	            case R.id.zqm_roomVideoView_yf:
	                return false;
	            case R.id.meipai_vertical_scroll_layout: {
	                int action = event.getAction();

	                int currentPointY = (int) event.getY();
	                int currentPointX = (int) event.getX();
	                if (slideView != null && slideView.getScrolling() || scrollLayout != null && slideView.getScrolling()) {
	                    return false;
	                }
	                if (slideView != null) {
	                    slideView.trackVelocity(event);
	                }
	                if (scrollLayout != null) {
	                    scrollLayout.trackVelocity(event);
	                }

	                if (action == MotionEvent.ACTION_DOWN) {
	                    mStartX = currentPointX;
	                    mStartY = currentPointY;
	                    mTouMove = 0;
	                    mFirst = true;
	                    if (slideView != null) {
	                        slideView.saveTouchPoint(event, currentPointX, currentPointY);
	                    }
	                    if (scrollLayout != null) {
	                        scrollLayout.recordTouchDown(event, currentPointX, currentPointY);
	                    }
	                }

	                if (action == MotionEvent.ACTION_MOVE) {
	                    // 首次移动超过阈值后锁定滑动方向
	                    if (mFirst) {
	                        int vDX = currentPointX - mStartX;
	                        int vDY = currentPointY - mStartY;
	                        // Direction is locked once per gesture, after either axis moves more
	                        // than 50 px, and one axis must lead the other by more than 20 px.
	                        // Example: dx=60, dy=30 locks horizontal (1); dx=60, dy=50 locks
	                        // neither, so mTouMove stays 0 and, since mFirst is cleared anyway,
	                        // the rest of that gesture scrolls nothing.
	                        if (Math.abs(vDX) > 50 || Math.abs(vDY) > 50) {
	                            if (Math.abs(vDX) > Math.abs(vDY) + 20) {
	                                mTouMove = 1;
	                            } else if (Math.abs(vDX) + 20 < Math.abs(vDY)) {
	                                mTouMove = 2;
	                            }
	                            mFirst = false;
	                        }
	                    }

	                    if (!mFirst) {
	                        if (mTouMove == 2) {
	                            // Vertical dragging only happens when there is more than one room
	                            // in the list.
	                            if (roomList != null && roomList.size() > 1) {
	                                if (scrollLayout != null) {
	                                    scrollLayout.onDragMove(currentPointX, currentPointY);
	                                }
	                            }
	                        } else if (mTouMove == 1) {
	                            if (slideView != null) {
	                                slideView.scrollByDelta(currentPointX, currentPointY);
	                            }
	                        }
	                    }
	                }

	                if (action == MotionEvent.ACTION_UP) {
	                    // A vertical release snaps to a page, cancels any running recording and
	                    // resets the record button.
	                    if (mTouMove == 2) {
	                        if (roomList != null && roomList.size() > 1) {
	                            if (scrollLayout != null) {
	                                scrollLayout.snapToPage();
	                                if (recordButton != null) {
	                                    if (recordButton.isRunning()) {
	                                        cancelRecordVideo();
	                                    }
	                                    recordButton.reset();
	                                }
	                            }
	                        }
	                    } else if (mTouMove == 1) {
	                        if (slideView != null) {
	                            slideView.settle();
	                        }
	                    }
	                    // Runs on every release, whatever direction was locked.
	                    scheduleRefresh();

	               }

	                break;
	            }
	            // Consumes the touch only to close what is open (binding, focused input or
	            // emoticon pan); otherwise lets it through.
	            case R.id.zqm_roomVideoView_scroll_face_view:
	                if (bindingDone || chatInput.hasFocus() || isEmotPanShown) {
	                    dismissPanels();
	                    return true;
	                }
	                return false;
	            default:
	                return true;
	        }
	        return true;
	    }

	public void refreshColorItem(){
        int mslSilePlayer = LiveRoomInfo.getInstance().slevelpos;
        danmuColorAdapter.setConfig(
                colorLevel, hasColorBorder, hasColorShadow, mslSilePlayer);
        danmuColorAdapter.notifyDataSetChanged();
    }

	public void removeEmotViewPan( ){
        isEmotPanShown = false;
        emotView.setVisibility(View.GONE);
        emotIconView.setImageResource(R.drawable.chat_emot_icon);
        emotIconView.setTag("biaoqing");

        // Puts the emoticon pan back at the bottom of its parent with no margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = 0;
        emotPanView.setLayoutParams(layoutParams);
    }

	public void requestRecordVideo( ){
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("os", "2");
        requestParams.put("ver", AppConstants.platformCode);
        requestParams.put("uid", SettingsStore.getInstance().getUserUid());
        LiveRoomInfo m = this.liveRoomInfo;
        // Video, game and room ids are sent only when room info is loaded.
        if (null != m) {
            requestParams.put("videoId", m.cdsnStreamName);
            requestParams.put("gameId", this.liveRoomInfo.gameID);
            requestParams.put("roomId", this.liveRoomInfo.roomID);
        }

        HttpHelper.postWithParams(ZhanqiUrls.getOnceShare(), requestParams,
                new SimpleJsonHttpResponseHandler(this) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                    }

                    @Override
                    public void onNetError(int errorCode) {
                        super.onNetError(errorCode);
                    }

                    @Override
                    public void onSuccess(JSONObject json, String source) throws JSONException {
                        // The returned shareId is stored before message 19 is posted to the main
                        // handler.
                        int shareId = json.getInt("shareId");
                        setPropsBalance(QupaiLiveActivity.this,shareId);
                        Message ms = new Message();
                        ms.what = 19;
                        getMainHandler(QupaiLiveActivity.this).sendMessage(ms);
                    }
                });
    }

    public void selectColorDanmu(){
        chatTypeColorImage.setSelected(true);
        chatTypeGuardImage.setSelected(false);
        backgroundImage.setSelected(false);
        colorfulCardCountText.setBackgroundResource(R.drawable.colorful_card_num_bg);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
        chatColorLayout.setVisibility(View.VISIBLE);
        chatTypeName.setText("彩色弹幕");
        // Each of the three modes sets exactly one of isReady, fullscreenRequested and
        // controlsVisible to true; color mode sets controlsVisible.
        isReady = false;
        fullscreenRequested = false;
        controlsVisible = true;
        setEditTextColor();
    }

    public void selectGuardDanmu(){
        // Below level 3, or at level 8, guard danmu is not selected; the purchase dialog is
        // offered instead and the current mode is left as it was.
        if(guardLevel < 3||   guardLevel ==8){
            dismissPanels();
            GuardOpenDialog.Builder dialogBuilder = new GuardOpenDialog.Builder(context);
            dialogBuilder.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent dialogIntent = new Intent(getHostContext(QupaiLiveActivity.this), GuardPurchaseActivity.class);
                    if(getLastRefresh(QupaiLiveActivity.this) > 0){
                        // Seconds rounded up to whole days, e.g. 90000 gives 2.
                        dialogIntent.putExtra("remainDay", Double.valueOf(Math.ceil(getLastRefresh(QupaiLiveActivity.this) / 86400d)).intValue());
                    }
                    // True only when the value is positive.
                    dialogIntent.putExtra("isGuardOpened",getLastRefresh(QupaiLiveActivity.this)!=0&&getLastRefresh(QupaiLiveActivity.this)>=0);
                    dialogIntent.putExtra("guardForWho", "" + getSessionId(QupaiLiveActivity.this));
                    dialogIntent.putExtra("guardType", getPropsPage(QupaiLiveActivity.this));
                    dialogIntent.putExtra("roomId", "" + roomId);
                    startActivityForResult(dialogIntent, 20);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialogBuilder.create().show();
            return;
        }
        chatTypeColorImage.setSelected(false);
        chatTypeGuardImage.setSelected(true);
        backgroundImage.setSelected(false);
        colorfulCardCountText.setBackgroundResource(R.drawable.colorful_card_num_bg);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
        chatColorLayout.setVisibility(View.GONE);
        chatTypeName.setText("守护弹幕");
        isReady = false;
        fullscreenRequested = true;
        controlsVisible = false;
        chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));

    }

    public void selectXuancaiDanmu(){
        chatTypeColorImage.setSelected(false);
        chatTypeGuardImage.setSelected(false);
        backgroundImage.setSelected(true);
        colorfulCardCountText.setBackgroundResource(R.drawable.button_round_background);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_G_pure_white));
        chatColorLayout.setVisibility(View.GONE);
        chatTypeName.setText("炫彩弹幕");
        isReady = true;
        fullscreenRequested = false;
        controlsVisible = false;
        chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    public void sendFireworkData(JSONObject obj) {
        FirebroPagerAdapter x = new FirebroPagerAdapter(this);
        FirebroPagerAdapter.FireInfo item = x.new FireInfo();
        item.ownerName = obj.optString("ownername");
        item.name = obj.optString("name");
        item.points = obj.optInt("bp");
        item.leftTime = obj.optInt("lefttime");
        item.uid = obj.optInt("uid");
        firebroItems.add(item);
        // Only the first item added to an empty list starts the display; items added after that
        // just wait in firebroItems.
        if (firebroItems.size() == 1) {
            sendFireworkDataList(firebroItems);
        }
    }

    public void sendFireworkDataList(List<FirebroPagerAdapter.FireInfo> data) {
        if (data == null){
            return;
        }
        if (data.size() == 0){
            return;
        }
        // Only the head of the list is shown, and the work runs on the UI thread.
        FirebroPagerAdapter.FireInfo item = data.get(0);
        runOnUiThread(new FireworkStartTask(this,item));
    }

    public void sendGiftToAnchor(int nums,
                                 RoomGiftsInfo.RoomGiftInfos gift,
                                 boolean isRush,
                                 boolean isFree,
                                 int status) {
        if (isRush) {
            showCenterMessage("礼物已送达");
        }
        if (isFree) {
            IxteRenManager.getInstance().showSuccessToast(gift);
            IxteRenManager.getInstance().updateAssistsStatus(status);
        }
        // The gift id and count are stored in errorMessage and giftCount before being sent through
        // ChatClient.
        errorMessage = gift.id;
        giftCount = nums;
        ChatClient.getInstance().sendGift(errorMessage, giftCount);
        adLoaded = true;

    }


    /**
     * The chosen color is applied to both the typed text and the hint.
     */
    public  void setDanmuColorItemPosition(int position,int color){
        danmuColorAdapter.setSelectedPosition(position);
        chatInput.setTextColor(color);
        chatInput.setHintTextColor(color);
    };

    public void setVideoPath(String path, int interval) {

        if ( player != null){

            currentVideoPath = path;

            if (player instanceof IjkVideoView) {

                ( (IjkVideoView)player ).setVideoPath(path);
                ( (IjkVideoView)player ).start();

                ( (IjkVideoView)player ).requestFocus();

            } else {

                ( (YfPlayerKit)player ).setVideoPath(path);
                ( (YfPlayerKit)player ).start();

                ( (YfPlayerKit)player ).requestFocus();
            }
        }



    }

    public void setVideoURI(String url, int index, final int status, final String cdn) {
        if (url == null) {
            return;
        }
        Logger.d("uriAddress" + url);
        // In mode 1 the URL is played as given, with no query stripping or resolving.
        if( SettingsStore.getInstance().getMode() == 1 ){
            final String uriCopy = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVideoPath( uriCopy, 0);
                }
            });
            return;
        }


        // The query string is dropped before the address goes to the resolver. Example:
        // "x/zqlive/12/s.flv?t=1" gives urlBack "x/zqlive/12/s.flv" and cdn2 "s.flv".
        int end = url.indexOf("?");
        String urlBack;

        if (end >= 0) {
            urlBack = url.substring(0, end);
        }
        else {
            urlBack = url;
        }

        String audioPrefix;

        // In audio mode the marker becomes the only query part, and it is removed again from cdn2
        // below.
        if (isAudioMode) {
            audioPrefix = "?only-audio=1";
            urlBack = urlBack + audioPrefix;
        }

        int begin = urlBack.lastIndexOf("/") + 1;
        int len = urlBack.length();
        String cdn2 = urlBack.substring(begin, len);
        if (isAudioMode) {
            cdn2 = cdn2.replace("?only-audio=1", "");
        }
        // For index 1 or 2 with status 3, cdn2 becomes the segment between "zqlive/" and the last
        // slash; in the example above that is "12".
        if ((index == 1 && status == 3) || (index == 2 && status == 3)) {
            begin = urlBack.lastIndexOf("zqlive/") + 7;
            len = urlBack.lastIndexOf("/");
            cdn2 = urlBack.substring(begin, len);
        }

        // Resolution runs on a new thread, so this method returns before the stream is set.
        new Thread(new CdnAddressResolver(this, urlBack, cdn2, cdn, index)).start();
    }

	public void toMissionActivity() {
		Intent intent = new Intent(QupaiLiveActivity.this.context, MissionActivity.class);
		startActivityForResult(intent, 5);
	}

	@Override
	public void showGiftWindow() {
		// The emoticon pan is closed before the gift window opens.
		if (isEmotPanShown) {
			VerticalEmotitemsPan();
		}

		// Without a token the user is sent to login and the gift window is not shown.
		if (SettingsStore.getInstance().isTokenMissing()) {
			toLoginActivity();
		} else {
		    // The room refresh is delayed 100 ms through delayHandler, while the bottom bar is
		    // shown right away.
		    delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRoom(QupaiLiveActivity.this);
                }
            }, 100);

		    bottomBarView.setVisibility(View.VISIBLE);
		}
	}

	public void showGuardProvisionAnim(JSONObject message) throws JSONException {

		// Null or empty messages are ignored.
		if (message == null || message.length() == 0)
			return;
		JSONObject json = message.optJSONObject("data");
		final int level = json.optInt("level");
		final String avatar = json.optString("avatar");
		final String anchoravatar = json.optString("anchoravatar");
		final String nickname = json.optString("nickname");
		final String anchornickname = json.optString("anchornickname");
		// Fields are read on the calling thread; only the view update runs on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getGuardProvisionView(QupaiLiveActivity.this).show(level,nickname,anchornickname,avatar,anchoravatar);
			}
		});
	}

	@Override
	public void switchOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_enter_view_btn_image);
            onRotateSetFullScreenFlags(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isScreenLandscape = false;
            applyFullScreenLayout();
			// The portrait effect layer is 16:9 of the screen width, with integer division first:
			// width 1080 gives 1080/16 = 67, times 9 = 603 px.
			FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth,ZhanqiApplication.ScreenWidth / 16 * 9);
			effectParams.topMargin = ZhanqiApplication.dip2px(137.0F);
			effectLayout.setLayoutParams(effectParams);
			showRecordButton(true);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_exit_view_btn_image);
            onRotateSetFullScreenFlags(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isScreenLandscape = true;
            applySmallScreenLayout();
			FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			effectParams.topMargin = 0;
			effectLayout.setLayoutParams(effectParams);
			// Landscape resets and hides the record button and cancels any recording.
			if (recordButton!=null){
				recordButton.reset();
				showRecordButton(false);
				cancelRecordVideo();
			}

        }
    }

    @Override
    public void showScreenshotShare(Bitmap bitmap) {
        super.showScreenshotShare(bitmap);
        showShareDialog(true);
    }

    public void showShareRoomDialog() {
        // An empty channel title falls back to the default string; otherwise the title is wrapped
        // in quotes.
        String title = TextUtils.isEmpty(liveRoomInfo.channelTitle) ?
                getString(R.string.qu_pai_share_default_title) : "“" + liveRoomInfo.channelTitle + "”";
        shareHelper.setShareTitle(title);
        
        // With no viewers the share content is not set here, so shareHelper keeps whatever content
        // it already holds.
        if (liveRoomInfo.onlineCount > 0){
            shareHelper.setShareContent("当前有" + liveRoomInfo.onlineCount + "人正在观看" + liveRoomInfo.nickName + "直播");
        }

        final ShareDialog shareDialog = new ShareDialog(QupaiLiveActivity.this);
        shareDialog.setShareContent(shareHelper);
        shareHelper.setShareType(0);
        shareDialog.showSaveDialog();
    }
    
    public void showWifiDialog(){
        FreeFlowManager.getInstance().showFlowStatusDialog(context,bannerRefListener);
    }
}

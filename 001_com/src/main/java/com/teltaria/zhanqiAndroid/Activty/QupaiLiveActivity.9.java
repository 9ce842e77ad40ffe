package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RichManPropAnimManager;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.analytics.MobclickAgent;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.MediaInfo;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.net.ApiObserver;
import app.net.ApiResponse;
import app.base.framework.system.NetworkMonitor;
import app.adapter.PropsBagPagerAdapter;
import app.util3.ImaAdController;
import app.base.client.util.SettingsStore;
import app.util3.ShareHelper;
import app.base.client.util.Logger;
import app.util3.EmotManager;
import app.util3.FreeFlowManager;
import app.util3.AnchorCard;
import app.util3.IxteRenManager;
import app.util3.GiftMessageView;
import app.util3.GoogleAdHelper;
import app.util3.PropsManager;
import app.live.bean2.RoomEvent;
import app.base.client.api.ApiClient;
import app.chat.ChatClient;
import app.base.client.captcha.GeetestHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements
		View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener,
		YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnCompletionListener,
		View.OnLayoutChangeListener,TMCPListener,PropsManager.PropsListener,ViewPager.h_2,
		SystemNotificationView.OnNotificationClickListener,RecommendRoomView.OnRecommendRoomClickListener,
		PullToRefreshBase.e_2 {

	public ZQDanmuView danmuView;
	public PropsBagPagerAdapter bagPagerAdapter;
	public TextView titleText;
	public AnchorCard anchorCard;
	public RecyclerView chatRoomListView;
	public ShareHelper shareHelper;
	public QupaiChatListAdapter chatListAdapter;
	public Timer adCountdownTimer;
	public GiftMessageView giftDisplayer;
	public KeywordAnimInfo keywordAnimInfo;
	public ResizeChangeFrameLayout resizeLayout;
	public Button followButton;
	public TextView goldText;
	public ImageButton clearButton;
	public GuardDredgeLikeGiftBoxView guardGiftBoxView;
	public TextView coinText;
	public int lastGiftIndex;
	public HorizontalSlideView slideView;
	public EditText chatInput;
	public InputMethodManager inputMethodManager;
	public Timer mainTimer;
	public long startTime;
	public long coinBalance;
	public long emLogo;
	public RecordButton recordButton;
	public View contentView;
	public RelativeLayout bottomLayout;
	public boolean isPortrait;
	public Yfnet yfNet;
	public int playState;
	public String extraInfo;
	public boolean isPlaying;
	public int roomId;
	public Context context;
	public View bannerView;
	public FrameLayout playerContainer;
	public TextView hotText;
	public Geetest geetest;
	public Object player;
	public RoomListInfo roomInfo;
	public ImageView logoImage;
	public TextView onlineCountText;
	public ImageView coverImage;
	public TextView followCountText;
	public Handler uiHandler;
	public View audioView;
	public Runnable delayedTask;
	public SettingsStore userSession;
	public long lastBufferTime;
	public int bufferOffset;
	public EditText commentInput;
	public ImageView avatarImage;
	public ImaAdController adManager;
	public final int MODE_A;
	public final int MODE_C;
	public final int MODE_D;
	public View bottomBar;
	public View bagPan;
	public ImageView coverImage2;
	public int selectedTab;
	public int loadingStage;
	public long createdTime;
	public boolean isLoading;
	public int firstFrameCount;
	public long bufferStartMillis;
	public final int maxRetryCount;
	public Random random;
	public int colorLevel;
	public boolean isEmotPanShown;
	public List<RoomListInfo> roomList;
	public int chatMode;
	public boolean canUseProps;
	public boolean autoRefresh;
	public boolean adMuted;
	public boolean hasFirstFrame;
	public boolean isPaused;
	public boolean adAllowed;
	public boolean adShowing;
	public boolean blocked;
	public boolean isAudioMode;
	public boolean isPlaying2;
	public NetworkMonitor.NetworkListener giftListener;
	public NetworkMonitor.ScreenListener bannerListener;
	public FreeFlowManager.FlowStateListener freeFlowActivateListener;
	public FreeFlowManager.FlowListener bannerRefListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shareHelper = new ShareHelper(getString(R.string.qu_pai_share_default_title));
		anchorCard = new AnchorCard();
		createdTime = System.currentTimeMillis();
		adAllowed = ZhanqiApplication.isGoogleAdSystemOpen;
		context = this;

		roomId = getIntent().getIntExtra("roomId", 0);

		// Disconnect chat and reset the shared room singleton before taking a fresh instance, so
		// this room starts with none of the previous room's state.
		ChatClient.getInstance().disconnect(false);
		LiveRoomInfo.clearInstance();
		liveRoomInfo = LiveRoomInfo.getInstance();

		isAudioMode = getIntent().getBooleanExtra("isAudioMode", false);

		GoogleAdHelper.attachActivity(this);
		Logger.verbose("进入美拍直播间" + roomId);
		roomList = (List<RoomListInfo>) getIntent().getSerializableExtra(
				"roomList");
		Logger.verbose("roomList == null "+(roomList == null));
		if (roomList != null)
			Logger.verbose("roomList.size()=" + roomList.size());
		roomInfo = (RoomListInfo)getIntent().getSerializableExtra("RoomListInfo");
		userSession = SettingsStore.getInstance();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		lastGiftIndex = random.nextInt(10);

		resizeLayout = (ResizeChangeFrameLayout) findViewById(R.id.zqm_roomVideoView_main);
		resizeLayout.setOnTouchListener(this);

		SettingsStore.getInstance().setMode(0);
		setMediaPlayer(SettingsStore.getInstance().getPlayer());
		init();

		loadRoomInfo(true);
		
		getUserInfo();
		
		if (!ZhanqiApplication.isWifi()){
			showWifiDialog();
		}
		
		registerReceiver();
		
		canUseProps = false;
		
		//获取财富等级
		getUserRichInfo();
		showLoginIfNeeded();
		installPropsPan();
		
		//非wifi、非免流、非高级免流不进行播放
		if (roomInfo != null && (ZhanqiApplication.isWifi() || FreeFlowManager.getInstance().isAvailable() || FreeFlowManager.freeFlowPassed)) {
			Logger.verbose("软解？"+ SettingsStore.getInstance().isHardDecode());
			// Both player kinds get the same hardware-decode setting before the URI is set.
			if (player instanceof IjkVideoView) {
				((IjkVideoView) player).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
			} else {
				((YfPlayerKit) player).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
			}
			setVideoURI(roomInfo.videoURL, roomInfo.LineNum1, roomInfo.LineNum2,ZhanqiApplication.AK2);
		}

		initGooaleAd();
		initExtraViews();

		Proxy.setTMCPListener(QupaiLiveActivity.this);

		PropsManager.getInstance().addListener(this);
		keywordAnimInfo = new KeywordAnimInfo();

		initGuideTips();
		geetest = new Geetest(this);
		getLifecycle().a(RichManPropAnimManager.getInstance());
	}

	/**
	 * A zero argument is skipped. propsCount is added to coinBalance, and both labels show the new
	 * total. balance is added to startTime.
	 */
	public void onCurrencyChanged(int propsCount, int balance) {
		if (propsCount != 0) {
			coinBalance += propsCount;
			goldText.setText(String.valueOf(coinBalance));
			coinText.setText(String.valueOf(coinBalance));
		}
		if (balance != 0) {
			startTime += balance;
		}
	}

	@Override
	public void onPause() {
		// Pause the ad before the superclass pause, so it does not keep running in the background.
		if (adShowing){
			adManager.pause();
		}
		super.onPause();
		// Once this is non-zero, the first-frame metric in onInfo is no longer sent.
		firstFrameCount++;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("devone","结束直播");
		yfCloseChannel();
		GoogleAdHelper.pauseTimer();
		HideFullScreenGiftView();
		// Stop playback before player is set to null further down.
		if (player instanceof IjkVideoView) {
			((IjkVideoView) player).stopPlayback();
		} else {
			((YfPlayerKit) player).stopPlayback();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// slideView must be non-null here, since it is used without a check.
			slideView.removeOnLayoutChangeListener(this);
		}
		NetworkMonitor.getInstance().removeNetworkListener(giftListener);
		NetworkMonitor.getInstance().removeScreenListener(bannerListener);
		FreeFlowManager.getInstance().removeListener(freeFlowActivateListener);
		liveRoomInfo = null;
		player = null;
		guardGiftBoxView = null;
		danmuView.stop();
		if (giftDisplayer != null) {
			giftDisplayer.cancelHideTasks();
		}
		if (chatListAdapter != null && chatRoomListView != null) {
			chatListAdapter.release();
			chatListAdapter = null;
			chatRoomListView = null;
		}
		if (mainTimer != null) {
			mainTimer.cancel();
			mainTimer = null;
		}
		if (adCountdownTimer != null) {
			adCountdownTimer.cancel();
			adCountdownTimer = null;
		}
		if(adManager!=null){
			adManager.release();
		}
		if (coverImage2 != null) {
			coverImage2.setTag(R.id.frame_animation_repeat, false);
		}
		if (uiHandler != null) {
			// Remove the pending task before dropping the handler, so it cannot run after destroy.
			uiHandler.removeCallbacks(delayedTask);
			uiHandler = null;
		}
		Proxy.setTMCPListener(null);
		PropsManager.getInstance().removeListener(this);
		PropsManager.getInstance().reset();
		// Only the last digit of colorLevel is kept. For example, 23 is stored as 3.
		SettingsStore.getInstance().setDanmuRemainder(colorLevel % 10);
		if (recordButton != null && recordButton.isRunning()) {
			cancelRecordVideo();
		}
		IxteRenManager.getInstance().reset();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so later getIntent calls see the new room's extras.
		setIntent(intent);
		int roomId = intent.getIntExtra("roomId", 0);
		switchRoom(roomId);
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// An identity check: if another screen replaced the shared room instance while this one
		// was in the background, reconnect and reload this room.
		if (liveRoomInfo != null && liveRoomInfo != LiveRoomInfo.getInstance()){
			ChatClient.getInstance().disconnect(false);
			LiveRoomInfo.clearInstance();
			liveRoomInfo = LiveRoomInfo.getInstance();
			loadRoomInfo(true);
		}

		loadGuardInfo();
		Log.d("devthree","页面跳转回来");
		isLoading =false;
		selectedTab = 1;
		if (isPlaying2) {
        	setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2,liveRoomInfo.ak2);
        }
		if (isPlaying && liveRoomInfo.LineNum1 == 7) {
			if (yfNet != null) {
				yfNet.JResumeChannel();
			}
		}

		if (SettingsStore.getInstance().getMode() == 0) {
			boolean showAd = LiveRoomInfo.getInstance().shouldShowGoogleAd;
			// With ads turned off and an ad manager present, the method returns here. The player
			// restart and stopService below are skipped.
			if (!showAd) {
				if (adManager != null) {
					adManager.reset();
					return;
				}
			}
			if (adShowing) {
				adManager.resume();
				loadingViewChange(0, false);
				// While an ad is showing, the stream stays paused behind it.
				if (player instanceof IjkVideoView) {
					((IjkVideoView) player).pause();
				} else {
					((YfPlayerKit) player).pause();
				}
				if (isPortrait) {
					// Integer division happens before the multiply. A width of 1080 gives 1080/16
					// = 67, then 67*9 = 603 px, not 607.5.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth,
							ZhanqiApplication.ScreenWidth / 16 * 9);
					lp.topMargin = ZhanqiApplication.dip2px(137);
					playerContainer.setLayoutParams(lp);
				}
                if (autoRefresh && chatMode == 2) {
                	clearButton.performClick();
                	blocked = true;
                }
			}
			else {
				loadingViewChange(loadingStage, true);
				if (player instanceof IjkVideoView) {
					((IjkVideoView) player).start();
				} else {
					((YfPlayerKit) player).start();
				}
			}
		}
		
		stopService();
	}

	@Override
	public boolean onError(YfCloudPlayer player, int arg1, int arg2) {
		Logger.verbose("播放器报错"+arg1);
		
		// After 3 s, if the player still is not playing, switch line, reload the stream from the
		// shared room info and restart it. This runs whatever the error code is.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (getPlayer(QupaiLiveActivity.this) != null && !((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
					changeLineSelfNow(QupaiLiveActivity.this);
					setVideoURI(LiveRoomInfo.getInstance().videoID, LiveRoomInfo.getInstance().LineNum1,
							LiveRoomInfo.getInstance().LineNum2,LiveRoomInfo.getInstance().ak2);
					if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
						((IjkVideoView) getPlayer(QupaiLiveActivity.this)).start();
					} else {
						((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).start();
					}
				}
			}
		}, 3000);

        {
			// With selectedTab at 0, each error code shows its own loading state. Otherwise both
			// codes show state 2.
			switch (arg1) {
	    	case -110:
	        	if (selectedTab != 0)
	            	loadingViewChange(2, true);
	        	else
	            	loadingViewChange(4, true);
	            break;
	    	case 200:
	    		if (selectedTab != 0)
	    			loadingViewChange(2, true);
	    		else
	    			loadingViewChange(3, true);
	            break;
			default:
				break;
			}
        }
		// Returning false leaves the error unhandled for the player.
		return false;
	}

	@Override
	public boolean onInfo(YfCloudPlayer arg0, int arg1, int arg2) {
		switch (arg1) {
		case 701:
			// This is the start time that code 702 reads.
			bufferStartMillis = System.currentTimeMillis();
			if (selectedTab != 0) {
				loadingViewChange(loadingStage, true);
			}
			break;
		case 702: {
			if (this.player != null) {
				long jr = System.currentTimeMillis();
				// The stream's meta time is multiplied by 1000 and compared with the wall clock,
				// so bufferOffset is the stream time minus local time in milliseconds. For
				// example, meta 1,700,000,000 and now 1,700,000,000,400 ms give an offset of -400.
				// It only updates when the time is positive and differs from the last reading.
				long tr = 1000 * ((player instanceof IjkVideoView
						? ((IjkVideoView) player).getMediaInfo().mMeta.mCurrentTime
						: ((YfPlayerKit) player).getMediaInfo().getMeta().currenttime));
				if (tr > 0 && lastBufferTime != tr) {
					lastBufferTime = tr;
					bufferOffset = (int) (tr - jr);
				}
			}
			// The first 702 after selectedTab is 0 only raises selectedTab. Later ones set
			// loadingStage to 2. Codes 10002 and 3 follow the same rule.
			if (selectedTab != 0)
				loadingStage = 2;
			else
				selectedTab++;
			if (userSession.getMode() == 0) {
				// bufferStartMillis is set by code 701. If 702 arrives with no 701 first, the
				// start is 0 and the difference is huge, so the range check drops it.
				long bufferTime = System.currentTimeMillis() - bufferStartMillis;
				// Only durations from 0 to 600000 ms (ten minutes) are reported. This also keeps
				// the int cast below from overflowing.
				if (0 <= bufferTime && bufferTime <= 600000) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("event","live");
					MobclickAgent.onEventValue(this, "live_dravilix_buffer_time", map, (int) bufferTime);
					Log.d("devtwo","yf.buffering.time "+bufferTime);
				}
			}
			loadingViewChange(0, false);
			break;
		}
		case 10002:
			hasFirstFrame = true;
			if (selectedTab != 0) {
				loadingStage = 2;
			} else
				selectedTab++;
			loadingViewChange(0, false);
			break;
		case 3:
			hasFirstFrame = true;
			isPaused=true;
			if (selectedTab != 0) {
				loadingStage = 2;
			} else
				selectedTab++;
			// firstFrameCount is also raised in onPause, so the first-frame delay is reported at
			// most once, and only if no pause came before the first frame.
			if (userSession.getMode() == 0 && firstFrameCount == 0) {
				long firstFrameDelay = System.currentTimeMillis() - createdTime;
				// Only delays from 0 to 60000 ms, measured from onCreate, are reported.
				if (0 <= firstFrameDelay && firstFrameDelay <= 60000) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("event", "live");
					MobclickAgent.onEventValue(this, "live_dravilix_show_first_frame", map, (int) firstFrameDelay);
					Log.d("devtwo","yf.first.frame.time "+firstFrameDelay);
				}
				firstFrameCount++;
			}
			loadingViewChange(0, false);
			break;

		case 700:
        case 703:
        	break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPrepared(YfCloudPlayer arg0) {
		MediaInfo mediaInfo=((YfPlayerKit) player).getMediaInfo();
		liveRoomInfo.getMediaInfo(mediaInfo);
		emLogo=mediaInfo.getMeta().emlogo;
		// A square video counts as landscape.
		isPortrait = arg0.getVideoWidth() < arg0.getVideoHeight();
		// Full-screen layout is used for portrait video or when chatMode is not 2. Otherwise the
		// small layout is used.
		if (isPortrait || chatMode != 2) {
			applyFullScreenLayout();
		} else {
			applySmallScreenLayout();
		}
		initLogo(isdisplayLogo());
		initFreeFlowLogo();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onLiveRoomEvent(RoomEvent event) {
		switch (event.type) {
			case "action_guard_dredge_like":
				// Run the captcha check off the main thread. Pass its three results to the
				// guard-gold request, deliver the result on the main thread, and tie it to the
				// lifecycle so it is dropped when the activity ends.
				GeetestHelper.verify(this)
						.a(Schedulers.b())
						.p(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
							@Override
							public ObservableSource<ApiResponse> apply(Map<String, String> data) throws Exception {
								Map<String, String> geetestMap = new ArrayMap<>();
								geetestMap.put("geetest_challenge", data.get("geetest_challenge"));
								geetestMap.put("geetest_seccode", data.get("geetest_seccode"));
								geetestMap.put("geetest_validate", data.get("geetest_validate"));
								geetestMap.put("geetest_ver", "3.0");
								return ApiClient.getInstance().openGuardGold(Integer.valueOf(LiveRoomInfo.getInstance().roomID), geetestMap);
							}
						})
						.a(AndroidSchedulers.mainThread())
						.a(bindToLifecycle())
						.subscribe(new ApiObserver<ApiResponse>() {
							@Override
							public void onNext(ApiResponse apiResponse) {
								//打开礼物盒子
								try {
									JSONObject jsonObject = new JSONObject();
									// A local "GuardGold.Opened" message goes through the normal
									// message path to open the gift box before the reward toast is
									// shown.
									jsonObject.put("cmdid", "GuardGold.Opened");
									onMessageReceived(jsonObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								JSONObject jsonObject = apiResponse.parseData(JSONObject.class);
								if (jsonObject != null) {
									int cnt = jsonObject.optInt("cnt");
									String propName = jsonObject.optString("propName");
									String content = jsonObject.optString("content");
									// Show the server text if there is any. Otherwise build the
									// message from cnt and propName.
									if (!TextUtils.isEmpty(content)) {
										Toast.makeText(getHostContext(QupaiLiveActivity.this), ""+content, Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getHostContext(QupaiLiveActivity.this), "恭喜您获得了 "+cnt+" 份"+propName, Toast.LENGTH_SHORT).show();
									}
								}
							}

							@Override
							public void onError(Throwable e) {
								showToast3(QupaiLiveActivity.this, getErrorMessage(e));
								// For an ApiException, the server's message is shown as a second
								// toast after the generic one.
								if (e instanceof ApiException) {
									int errorCode = ((ApiException)e).code;
									Toast.makeText(getHostContext(QupaiLiveActivity.this), ""+(((ApiException)e).getResponseBody()).message, Toast.LENGTH_SHORT).show();
								}
							}
						});
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// An oldBottom of 0 means the first layout pass, which has nothing to compare against.
		if (oldBottom == 0) {
			return;
		}
		// The view grew taller, which means the keyboard closed. Chat input is turned off unless
		// the emoji panel is what's showing.
		if (oldBottom < bottom) {
			if (isEmotPanShown) {
				return;
			}
			setChatInputEnabled(false);
		}
		playerContainer.requestLayout();
	}

	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(CoverUrlHolder holder) {
		// Load the event text as emoji-rendered text, then enable the input and give it focus so
		// it can be edited.
		chatInput.setText(EmotManager.getInstance().toSpannable(holder.text, false,1));
		setChatInputEnabled(true);
		chatInput.setFocusable(true);
		chatInput.requestFocus();
	}

	public static class CoverUrlHolder {
		public String text;
	}

	@Override
	public void onLoginSuccess() {
		super.onLoginSuccess();
		showLoginIfNeeded();
		getColorfulCardCount();
		//获取财富等级
		getUserRichInfo();

	}

	@Override
	public void onNotificationClick(SystemNotificationView systemNotificationView, int id, int anchorId) {
		gotoLiveRoom(id, anchorId, "系统弹幕");
	}

    @Override
    public void onPropsLoad(ArrayMap<String, List<Props>> package1) {
        installPropsPan();
    }

    public void onPropsUsed(Props props, int index) {
        if (bagPagerAdapter != null) {
           bagPagerAdapter.useProps(props, index);
        }

    }

    @Override
    public void onPropsCountUpdate(ArrayMap<String, Integer> package1) {
		updatePropsPage();
        updatePropsCount();
    }

	@Override
	public void onProxyDetected(boolean detected) {
		// The warning is shown only when detected is false.
		if (!detected) {
			bannerRefListener.showWarning(R.string.title_warning,
					getResources().getString(R.string.content_service_error),
					getResources().getString(R.string.button_feedback_now));
		}
	}

    @Override
    public void onRecommendRoomClick(RecommendRoomView recommendRoomView, int id, int anchorId) {
		gotoLiveRoom(id, anchorId, "直播间推荐");
    }
}

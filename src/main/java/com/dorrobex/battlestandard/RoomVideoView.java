/*
 * RoomVideoView is a RelativeLayout that wraps a StretchVideoView player together with toolbar
 * overlays, a barrage marquee, chat entry, a loading indicator and touch gestures for brightness
 * and volume. Playback starts through PlayVideoLive or PlayVideoRecord, which reset the layout and
 * call setVideoURI. For live streams, setVideoURI builds a signed address on a background thread
 * and may route it through a P2P channel chosen from the mp2pBean flags, then hands it to the
 * player on the UI thread. The player's prepared, error and completion listeners drive the loading
 * view and the retry counter. In record mode (play state 1 in SetupMgr) they also drive the seek
 * bar and the resume position, which is saved in SharedPreferences under the URI hash. The timer
 * tasks and the barrage thread only post message ids to TextHandler, which does every view change
 * on the handler's thread.
 */
package com.dorrobex.battlestandard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.SettingsStore;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.ralretia.sdk.NativeP2P;

import io.vov.vitamio.MediaPlayer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RoomVideoView extends RelativeLayout {

	/**
	 * Message ids that the timer tasks and the barrage thread post to TextHandler. Each id must
	 * stay distinct, because handleMessage picks its action purely by switching on msg.what.
	 */
	private final int HandlerMessageBase = 0x00;
	private final int HandlerMessageRender = HandlerMessageBase + 1;
	private final int HandlerMessageShow = HandlerMessageBase + 2;
	private final int HandlerMessageHide = HandlerMessageBase + 3;
	private final int HandlerMessageVolume = HandlerMessageBase + 4;
	private final int HandlerMessageLight = HandlerMessageBase + 5;
	private final int HandlerMessageDelayeHide_5s_Event = HandlerMessageBase + 6;
	private final int HandlerMessageSetupBarrage = HandlerMessageBase + 7;
	private final int HandlerMessageDelayeHide_2s_Event = HandlerMessageBase + 8;
	private final int HandlerMessageDelayeHide_Lock_Event = HandlerMessageBase + 9;
	private final int HandlerMessagePeriod = HandlerMessageBase + 10;
	private final int Seekbar_1s_Event = HandlerMessageBase + 11;
	private final int HandlerMarqueeDelayeHide_2s_Event = HandlerMessageBase + 12;

	/**
	 * Guard for the full-screen toggle. The screenSwitchView click handler acts only while this is
	 * true and clears it on every toggle. The shown code sets it true only at its declaration, so
	 * it has to be set back to true through this public field before a second toggle has any
	 * effect.
	 */
	public boolean isSwitchEnable = true;
	/**
	 * Set by setAk2 and passed unchanged to cdnDictionary.buildSignedUrl when a live address is
	 * built. It stays null until setAk2 is called.
	 */
	private String ak2;

	private ArrayList<RoomGiftsInfo.RoomGiftInfos> mGiftLists = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();

	/**
	 * Address returned when a P2P channel is created in setVideoURI. It is then parsed as the URI
	 * the player starts from.
	 */
	public String hashArrayString;

	/**
	 * Flags that decide whether live playback goes through P2P. isOpenp2p tests the platform bit
	 * 0x02 and the ast mask against usertype, and the cdn code picks one of two P2P paths.
	 * getUserType, setAdt and getSystemTime fill the fields; systemtime is a day count, not
	 * milliseconds.
	 */
	public class p2pBean {
		private long time;
		private int platform;
		private long adt;
		private int ast;
		private long usertype;
	    /**
	     * Public, unlike its sibling fields, so it can be read without the getter. getUserType
	     * reads the last chat day from preferences instead of from this field.
	     */
	    public long lastchattime;
		private long lastgifttime;
		private long systemtime;
		private int cdn;
		public int getCdn() {
			return cdn;
		}
		public void setCdn(int cdn) {
			this.cdn = cdn;
		}
		public int getPlatform() {
			return platform;
		}
		public void setPlatform(int platform) {
			this.platform = platform;
		}
		public long getAdt() {
			return adt;
		}
		public void setAdt(long adt) {
			this.adt = adt;
		}
		public int getAst() {
			return ast;
		}
		public void setAst(int ast) {
			this.ast = ast;
		}
		public long getTime() {
			return time;
		}
		public void setTime(long time) {
			this.time = time;
		}
		public long getLastgifttime() {
			return lastgifttime;
		}
		public void setLastgifttime(long lastgifttime) {
			this.lastgifttime = lastgifttime;
		}
		public long getLastchattime() {
			return lastchattime;
		}
		public void setLastchattime(long lastchattime) {
			this.lastchattime = lastchattime;
		}
		public long getSystemtime() {
			return systemtime;
		}
		public void setSystemtime(long systemtime) {
			this.systemtime = systemtime;
		}
		public long getUsertype() {
			return usertype;
		}
		public void setUsertype(long usertype) {
			this.usertype = usertype;
		}
	}
	/**
	 * Text view for short status hints such as screen locked or barrage toggled. Each hint is
	 * hidden two seconds later by DelayeHide_2s_MarqueeText through TextHandler.
	 */
	private TextView setMarqueeTextHint;
	/**
	 * True while the user drags the seek bar. The one-second tick skips its progress update during
	 * a drag so that it does not move the thumb under the finger.
	 */
	private boolean isDrag;
	private String allVideoTime;
	private View countLinearLatout;
	private ImageView sendGiftSuc;
	private TextView mGiftName;
	private RoomGiftsInfo.RoomGiftInfos mGiftInfo;
	/**
	 * When true, DelayeHide_5s posts nothing, so the toolbars stay visible past the five-second
	 * auto-hide.
	 */
	private boolean isShowCountButton;
	private ImageView mExcisionLineFour;
	private ImageView mHotWords;
	private Button mHotWordsButton;
	private String[] hotWords;
	private HotWordsAdapter mHotWordsAdapter;
	private ListView mHotWordsListView;
	public EditText mChatEditText;

	private ImageButton mChatSendButton;
	private View mSendLayout;
	private ImageView mLockImageView;
	private HorizontalListView mCountHListView;
	private HorizontalListView mGiftHListView;

	private TextView voiceTextView;
	public int androidVersion;
	private SeekBar mProgressSeekbar;

	private int linNum;
	private Button mSendGiftButton;

	private ImageView mLoadingImageView;
	private TextView mLoadingNameText;

	/**
	 * Line number stored by setCdnsLineInfo. It is reported to listeners on a decoder change and
	 * when Wi-Fi returns while the player is idle.
	 */
	private int mLineNo ;

	/**
	 * Duration in milliseconds, read in onPrepared in record mode. The seek bar works in percent
	 * from 0 to 100, and this value converts between percent and milliseconds. Being a boxed Long,
	 * it is null until the first record-mode prepare.
	 */
	private Long mVideoTime;//录制视频总时间

	/**
	 * Brightness is handled on a 0 to 255 scale. mLigthPreValue carries the current level from one
	 * scroll event to the next.
	 */
	private int mLigthMaxValue;
	private int mLigthPreValue;
	private AudioManager mAudio;
	/**
	 * mAudioMaxValue holds the stream's maximum volume. mAudioPreValue holds the current volume
	 * times 10, so that drags of dy/3 pixels move in finer steps than whole volume units; it is
	 * divided by 10 when written back. Example: with a maximum of 15 the range is 0 to 150, and a
	 * 30-pixel drag moves 10, which is one volume step.
	 */
	private float mAudioMaxValue;
	private float mAudioPreValue;
	/**
	 * Number of available definitions. showSelectHDView shows the definition selector only when
	 * this is above 1; loadLayout starts it at 1.
	 */
	private int mDefinCount;
	private View mVoiceLinearLayout;
	private View mSpeedLinearLayout;
	private ImageView mVoiceImageView;
	private ImageView mSpeedImageView;
	private TextView mSpeedTextView;
	/**
	 * Screen brightness read once in initVolue; it seeds mLigthPreValue.
	 */
	private int frameBaseBrigth;
	private View mLoadingView;
	private String mLiveTitle;

	/**
	 * mTouchListener feeds touch events on the video into this detector while the screen is
	 * unlocked; the listener turns taps and vertical drags into toolbar, brightness and volume
	 * changes.
	 */
	private OnVideoViewTouchGestureListener mGestureListener = new OnVideoViewTouchGestureListener();
	private GestureDetector mGestureDetector = new GestureDetector(mGestureListener);
	/**
	 * Used only by DelayeHide, which posts a delayed hide runnable on it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			}
		}
	};
	/**
	 * Five-second toolbar auto-hide. A cancelled java.util.Timer cannot schedule again, so every
	 * cancel in this class is followed by new Timer() before the next schedule.
	 */
	Timer DelayeHide_5sTimer = new Timer();
	Timer delayeHide_2sTimer;
	Timer delayeHide_Lock;
	Timer seekbar_1sTimer;
	/**
	 * While true, touches only toggle the lock icon, gestures are not passed on, and shakes are
	 * ignored.
	 */
	public boolean isLock;
	private SensorManager mSensorManager;
	private ShakeListenerUtils shakeUtils;
	public StretchVideoView videoView = null;
	private ImageView chatModeView = null;
	private MarqueeView marqueeView = null;
	private ImageView backView = null;
	private TextView titleTextView = null;
	/**
	 * Layout params saved by the host through saveOriginalLayoutParams. setChatModeTo reads their
	 * height when leaving chat mode, so they must be saved before that call.
	 */
	private RelativeLayout.LayoutParams mOriginalLayoutParams;
	private RelativeLayout.LayoutParams mVideoOriginalLayoutParams;
	private ImageView setupView = null;
	private TextView selectHDView = null;
	private TextView selectLineView = null;
	private TextView avatarName_top = null;
	private TextView avatarOnline_top = null;
	private TextView avatarNickname = null;
	private TextView avatarOnlinecount = null;
	private ImageView marqueeSetView = null;
	private ImageView screenSwitchView = null;
	private ImageView stopImage = null;
	private TextView mVideoTimeTextView;
	private TextView mVideoCurTimeTextView;
	private View topToolbar = null;
	private View bottomToolbar = null;
	private View backToolbar = null;
	/**
	 * Press-and-hold detection. onDown clears alreadyUp and arms a 300 ms check; if no single tap
	 * has set alreadyUp by then, inTouch becomes true, which lets steep vertical drags adjust
	 * brightness or volume.
	 */
	private boolean alreadyUp = false;
	private boolean inTouch = false;
	/**
	 * Tracks the pause button state so that the same click alternates between pause and start.
	 */
	private boolean videoIsPause=false;
	/**
	 * Set by the completion listener in record mode. While it is true, the stop button replays
	 * mPlayUrl instead of toggling pause.
	 */
	private boolean isPlayEnd;
	/**
	 * Barrage redraw thread. It is started on surfaceCreated and stopped on surfaceDestroyed, so
	 * it runs only while the video surface exists.
	 */
	private BarrageThread marquee = null;
	public boolean isFullScreen = false;
	private NetworkInfo netInfo;
	private ConnectivityManager mConnectivityManager;
	/**
	 * Last seen network state. myNetReceiver compares against it to detect a move onto Wi-Fi or
	 * from Wi-Fi to mobile data.
	 */
	private boolean isWifi = false;
	private boolean isNotConnected = true;//默认未连接
	/**
	 * Successful prepares since the surface was last created. Zero selects the large first-load
	 * indicator (mode 1); any other value selects the small round reload indicator (mode 2).
	 */
	private int playedCount = 0;
	private AnimationDrawable mAnimationDrawable;
	/**
	 * Last loading mode shown. The layout switches redraw the indicator in this same mode so it is
	 * resized for full or normal screen.
	 */
	private int showLoadingCount = 0;
	/**
	 * Record-mode URI. Its hashCode keys the saved playback position. saveVideoPos and
	 * RoomViewHandleGoBack set it to null after recording.
	 */
	private Uri mPlayUrl;
	final int ids[] = new int[] { 1314, 520, 233, 66, 25, 10,1};
	private Object lock = new Object();
	/**
	 * hideVideoToolBarGroup returns early unless this equals 2, and the shown code never changes
	 * it from 2.
	 */
	private int LinemenuState = 2;
	

	/**
	 * Context must be the hosting activity type that it is cast to, or the cast throws. This
	 * constructor differs from the other two: it resets the shared line and definition choices,
	 * forces live play state, registers the network and screen broadcast receiver, and creates the
	 * shake listener.
	 */
	public RoomVideoView(Context context) {
		super(context);

		mContext = (UZAppActivity) context;
		// These are static fields shared by all instances, reset here so the selectors start at
		// index 0 with their default labels.
		fsLineChoiceView.CurrentLine = 0;//线路指定
		fsLineChoiceView.CurrentLineText = "主线";

		fsLineDefinView.CurrentDefin = 0;//清晰度指定
		fsLineDefinView.CurrentDefinText = "超清";

		LayoutInflater.from(context).inflate(layoutID("zqm_room_view", R.layout.zqm_linemenu_view), this, true);
		// Any stored non-zero play state is overwritten with 0, so this view starts in live mode
		// and the record-mode seek bar logic stays off.
		if (SetupMgr.getInstance(mContext).getVideoPlayState() != 0) {
			SetupMgr.getInstance(mContext).setVideoPlayState(0);
		}

		loadLayout();
		//注册MyReceiver
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction(Intent.ACTION_SCREEN_ON);
		mFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// myNetReceiver is a field initializer, so it already exists when the constructor body
		// runs. One filter carries both the connectivity and the screen on/off actions, and
		// onReceive tells them apart by action string.
		mContext.registerReceiver(myNetReceiver, mFilter);
		// Only this constructor creates shakeUtils. Views built with the other constructors have
		// it null, so registerShakeListener would register a null listener for them.
		shakeUtils = new ShakeListenerUtils();
	}

	/**
	 * Inflates and wires the layout only. Nothing here resets the shared line or definition state,
	 * registers the receiver, or creates the shake listener.
	 */
	public RoomVideoView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = (UZAppActivity) context;

		LayoutInflater.from(context).inflate(layoutID("zqm_room_view", R.layout.zqm_linemenu_view), this, true);
		loadLayout();
	}

	public RoomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = (UZAppActivity) context;

		LayoutInflater.from(context).inflate(layoutID("zqm_room_view", R.layout.zqm_linemenu_view), this, true);
		loadLayout();
	}

	/**
	 * The setup popup is anchored on a child view looked up by resource name, and changes made in
	 * it are reported back through fvchange.
	 */
	public void ShowFullScreenSetupView() {
		View parent = findViewById(resID("zqm_roomVideoView_main", R.id.zqm_fss_hDec_Button));

		fsvSetupView.Show(mContext, parent, fvchange);
	}

	public void HideFullScreenSetupView() {
		fsvSetupView.Close();
	}

	public void HideSetupView() {
		fsvSetupView.Hide();
	}

	/**
	 * Maps setup popup events to SetupMgr writes, and writes only when the value actually changes.
	 * It always returns true.
	 */
	private fsvSetupView.OnSetupChangeCallback fvchange = new fsvSetupView.OnSetupChangeCallback() {
		@Override
		public boolean onHandleChanged(int event, float param) {
			boolean isHandle = true;
			switch (event) {
				case 1: { // 弹幕字号
					// Font level mapping: param 3 gives 0, param 2 gives 1, and any other value
					// gives 2. For example, param 1 stores size 2.
					int cursize = SetupMgr.getInstance(mContext).getBarrageFontLevel(), revsize = 0;
					if (param != 3) {
						if (param == 2)
							revsize = 1;
						else
							revsize = 2;
					}
	
					if (cursize != revsize)
						SetupMgr.getInstance(mContext).WriteSettingPreferences("size", revsize);
				}
					break;
	
				// Opacity is stored as a fraction of 255: param 255 gives 1.0 and param 128 gives
				// about 0.5.
				case 2: // 弹幕透明度
					SetupMgr.getInstance(mContext).WriteSettingPreferences("opacity", param / 255);
					break;
	
	
				case 3: { // 弹幕位置
					// Position table: param 0 gives 0, 1 gives 1, 2 gives 0, 3 gives 2. A param
					// outside 0 to 3 indexes past the table and throws.
					int loctab[] = new int[] { 0, 1, 0, 2 }, curlocat = SetupMgr.getInstance(mContext).getBarrageLocation(), revlocat = loctab[(int) param];
	
					if (curlocat != revlocat)
						SetupMgr.getInstance(mContext).WriteSettingPreferences("pos", revlocat);
				}
					break;
	
	
				case 4: // 解码方式
				{
					// Param 1 means software (0) and param 2 means hardware (1). After writing the
					// setting, the hardware flag is read back from SetupMgr, so the listener sees
					// the stored value together with the current line number.
					int curdecod = SetupMgr.getInstance(mContext).decodeIsHardware() ? 1 : 0, revdecod = (int) param - 1;
	
					if (curdecod != revdecod) {
						SetupMgr.getInstance(mContext).WriteSettingPreferences("decode", revdecod == 1 ? 1.0f : 0.0f);
	
						boolean curHard = SetupMgr.getInstance(mContext).decodeIsHardware();
						if (mOnDecoderCodeChange != null)
							mOnDecoderCodeChange.NotifyDecoderCodeChanged(curHard, mLineNo);
					}
				}
					break;
	
	
				// Acts only when a back callback is set. Full screen is left first through the
				// same switch click a user would make, then the popup closes and the host is told.
				case 5: // 返回
					if (mOnBackCallback != null) {
						if (isFullScreen) {
							if (screenSwitchView != null)
								screenSwitchView.performClick();
						}
						HideFullScreenSetupView();//隐藏设置视图
						mOnBackCallback.onBack();
					}
					break;
				default:
					break;
			}
	
			return isHandle;
		}
	};
	public void ShowFullStreamChoiceView() {
		View parent = findViewById(resID("zqm_roomVideoView_main", R.id.zqm_fss_hDec_Button));

		FullStreamChoiceView.Show(mContext, parent,  DefinitionChoiceCallback);
	}

	public void HideFullStreamChoiceView() {
		FullStreamChoiceView.Close();
	}

	public void ShowfsLineChoiceView() {
		fsLineChoiceView.Show(mContext, this,  lineCallback);
	}

	public void HidefsLineChoiceView() {
		fsLineChoiceView.Close();
	}

	public void ShowfsLineDefinView() {
		fsLineDefinView.Show(mContext, this, DefinCallback);
	}

	public void HidefsLineDefinView() {
		fsLineDefinView.Close();
	}
	/**
	 * Converts popup ids to zero-based indexes: DefinitID minus 1001 and GroupID minus 1004, with
	 * the line reported one-based. Idx is fixed at 4, so IsChecked is always true. Example:
	 * GroupID 1005 and DefinitID 1002 call setCodeRateTo(4, 1, 2).
	 */
	private FullStreamChoiceView.OnDefinitionChangeCallback DefinitionChoiceCallback = new FullStreamChoiceView.OnDefinitionChangeCallback() {
		@Override
		public boolean onDefinitionChanged(int GroupID, int DefinitID) {

			int Idx = 0x04;
			int definitID = DefinitID - 1001;
			int lineID = GroupID - 1004;

			boolean IsChecked = (Idx == 0x00) ? false : true;

			if (IsChecked && mOnSwitchCodeRateNew != null)
				mOnSwitchCodeRateNew.setCodeRateTo(Idx, definitID,lineID+1);

			return IsChecked;
		}
	};
	/*设置码率回调*/
	public interface OnSwitchCodeRate {
		void setCodeRateTo(int idx, int definId);
	}

	/*设置码率，线路回调*/
	public interface OnSwitchLineCodeRate_New {
		void setCodeRateTo(int idx, int definId,int lineId);
	}

	/**
	 * 线路切换
	 */
	public interface OnLineDefinChange {
		void OnDefinChange(int lineid, int defin);
	}

	public void setOnSwitchCodeRate(OnSwitchCodeRate cb) {
		mOnSwitchCodeRate = cb;
	}
	public void setOnLineDefinChange(OnLineDefinChange cb){
		mOnLineDefinChange = cb;
	}
	public void setOnSwitchCodeRateNew(OnSwitchLineCodeRate_New cb) {
		mOnSwitchCodeRateNew = cb;
	}

	private fsLineChoiceView.OnLineChangeCallback lineCallback = new fsLineChoiceView.OnLineChangeCallback() {
		@Override
		public boolean onLineChanged(int LineID, int DefinitID) {
			// DefinitID is ignored here; the definition comes from LiveRoomInfo.getInstance().autoDefinition1(false).
			if (mOnLineDefinChange != null)
				mOnLineDefinChange.OnDefinChange(LineID, LiveRoomInfo.getInstance().autoDefinition1(false));
			// The label is refreshed from the shared static text, which the popup is expected to
			// have updated before calling back.
			if (selectLineView != null)
				selectLineView.setText(fsLineChoiceView.CurrentLineText);
			return true;
		}
	};

	private fsLineDefinView.OnDifineChangeCallback DefinCallback = new fsLineDefinView.OnDifineChangeCallback() {
		@Override
		public boolean onDifineChanged(int LineID,int DefinitID) {
			// The definition is persisted before the listener is told, so anything the listener
			// reads back from SetupMgr already sees the new value.
			SetupMgr.getInstance(mContext).saveDefinition(DefinitID);
			if (mOnLineDefinChange != null)
				mOnLineDefinChange.OnDefinChange(LineID, DefinitID);
			if (selectHDView != null)
				selectHDView.setText(fsLineDefinView.CurrentDefinText);
			return true;
		}
	};

    /**
     * These lookups resolve a resource by name through the framework finder first. When the finder
     * returns 0, they fall back to the compiled id passed in.
     */
    private int resID(String resName, int resID) {
    	
        int id = UZResourcesIDFinder.getResIdID(resName);  
        return  id != 0 ? id : resID;
    }
     
    private int strID(String resName,int resID) {
    	
        int id = UZResourcesIDFinder.getResStringID(resName);  
        return  id != 0 ? id : resID;
    }
     
    private int layoutID(String resName,int resID) {
        int id = UZResourcesIDFinder.getResLayoutID(resName);  
        return  id != 0 ? id : resID;
    }

     
    private int drawableID(String resName,int resID) {
        int id = UZResourcesIDFinder.getResDrawableID(resName);  
        return  id != 0 ? id : resID;
    }

     
    private int resAnimID(String resName,int resID) {
        int id = UZResourcesIDFinder.getResAnimID(resName);  
        return  id != 0 ? id : resID;
    }

    /**
	 * 弹幕线程
	 *
	 * 定时通知弹幕重绘
	 */
	class BarrageThread extends Thread
	{
		/**
		 * Loop flag. surfaceDestroyed clears it and interrupts the thread; the interrupt wakes the
		 * sleep, and the loop then sees the flag and exits.
		 */
		public boolean isRun = false;

		/**
		 * Raised scheduling priority, applied in run() before the loop starts.
		 */
		private int thPriority = android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY;

		public BarrageThread() {
			isRun = true;
		}

		/**
		 * Posts one render message per call. TextHandler then invalidates the marquee and, if set,
		 * asks the host to check marquee timing.
		 */
		private void Render() {
			if (isRun)
			{
				Message message = new Message();
				message.what = HandlerMessageRender;
				TextHandler.sendMessage(message);
			}
		}
	
		@Override
		public void run()
		{
			// A 5 ms sleep caps posting at about 200 render messages per second.
			int waitspace = 5;

			android.os.Process.setThreadPriority(thPriority);

			while (isRun) {
				Render();
	
				long l = waitspace;
				try {
					// An interrupt only logs and falls back to the loop check, so stopping depends
					// on isRun being false.
					Thread.sleep(l);
				} catch (InterruptedException e) {
					Logger.v("BarrageThread is close:"+e.getMessage());
				}
			}
		}
	}

	/**
	 * 初始化声音/亮度设置
	 */
	private void initVolue(){

		// Notify codes with bit 0x10000 set are ignored. Codes with bit 1 post
		// HandlerMessageSetupBarrage, so the marquee visibility change runs on TextHandler's
		// thread instead of inside the notifier.
		SetupMgr.getInstance(mContext).RegisterSetupChangeNotify(new SetupMgr.OnSetupChangeNotify() {

			@Override
			public void OnSetupChanged(SetupMgr object, int NotifyCode) {

				int SC_ALL_MASKS = 0x10000;

				int SC_BASE_BARRAGE = 0x00000001;

				if ((NotifyCode & SC_ALL_MASKS) != 0x0)
					return;

				if ((NotifyCode & SC_BASE_BARRAGE) != 0x0)
				{
					Message message = new Message();
					message.what = HandlerMessageSetupBarrage;
					TextHandler.sendMessage(message);
				}

			}
		});

		// Current screen brightness becomes the starting point for brightness drags.
		frameBaseBrigth = BrightControl.GetLightness(mContext);
		mAudioMaxValue = 100;
		mAudio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if (mAudio != null) {
			mAudioMaxValue = mAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The stream volume is stored times 10 to match the scale used in
			// setLightOrVolumeValue; for example, volume 7 is stored as 70.
			mAudioPreValue = mAudio.getStreamVolume(AudioManager.STREAM_MUSIC)*10;
		}
		mLigthMaxValue = 255;
		mLigthPreValue = frameBaseBrigth;
	}

	/**
	 * Looks up child views by resource name and wires their listeners. initVolue runs first so
	 * that the audio and brightness fields are ready before any gesture. The hot words list, the
	 * buttons, the edit text, the lock icon, the title and the stop image are dereferenced below
	 * without null checks, so the inflated layout must contain them.
	 */
	private void loadLayout() {
		mDefinCount = 1;
		initVolue();
		topToolbar = findViewById(resID("zqm_topToolbar", R.id.ItemTitle));
		backToolbar = findViewById(resID("zqm_backViewLayout", R.id.OtherText));
		setMarqueeTextHint = (TextView) findViewById(resID("zq_marqueeTextView", R.id.zqm_Countdown_Switch));
		bottomToolbar = findViewById(resID("zqm_bottomToolbar", R.id.zqm_chatModeView));
		mLoadingView = findViewById(resID("zqm_loadingLinearLayout", R.id.zqm_backViewLayout));
		mLoadingImageView = (ImageView) findViewById(resID("zqm_loadingProgress", R.id.zqm_backView));
		mLoadingNameText = (TextView) findViewById(resID("zqm_loading_name", R.id.zqm_titleTextView));
		chatModeView = (ImageView) findViewById(resID("zqm_chatModeView", R.id.zqm_fsv_CountdownLayout));
		if (chatModeView != null)
			chatModeView.setOnTouchListener(mTouchListener);

		// The player and all its listeners are set up only if this view exists in the layout.
		videoView = (StretchVideoView) findViewById(resID("zqm_roomVideoView",R.id.zqm_fsv_Countdown_Close));

		if (videoView != null) {
			videoView.setBufferSize(100);
			videoView.setVideoChroma(0);

			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Error code 200 selects the parse-failure message (1); every other code
					// selects the fetch-failure message (2). The failure indicator (mode 3) is
					// shown first in both cases.
					int message = (what == 200) ? 1 : 2;
					String Errormsg ="";
					loadingViewChange(3, true);
					switch (message)
					{
						case 1:
							// A reconnect is requested, and the count advanced, only while
							// tryCount is below 3. At 3 or more only the message is
							// shown. onPrepared resets the count to 0.
							if (tryCount<3)
							{
								tryCount++;
								Errormsg = "视频流解析失败，正在重试，请确保网络质量";
								if (mOnAgainConnectVedio != null)
									mOnAgainConnectVedio.AgainConnect();
							}
							else if (tryCount >= 3)
							{
								Errormsg = "视频流解析失败，请检查网络质量";
							}
							break;
						case 2:
							if (tryCount < 3)
							{
								tryCount++;
								Errormsg = "视频流获取失败，正在重试，请确保网络已经连接";
								if (mOnAgainConnectVedio != null)
									mOnAgainConnectVedio.AgainConnect();
							}
							else if (tryCount >= 3)
							{
								Errormsg = "视频流获取失败，请检查网络连接";
							}
							break;
						default:
							Errormsg = "视频流无法播放";
							break;
					}
					// A toast is shown when one of the branches set a message.
					if (Errormsg != "") {

						Toast toast = Toast.makeText(mContext, Errormsg, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
						toast.show();
					}

					// Returning true marks the error as handled by this listener.
					return true;
				}
			});
			// In record mode, completion stops the player, resets the time label and seek bar,
			// marks the video as ended, and shows the play icon. The seek tick timer is cancelled
			// in every mode.
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1){
						videoView.stopPlayback();//在播放完毕被回调
						mVideoCurTimeTextView.setText("0:00:00");
						mProgressSeekbar.setEnabled(false);
						mProgressSeekbar.setProgress(0);
						loadingViewChange(0, false);
						isPlayEnd = true;
						// Removing the saved position makes the next play of this URI start from
						// the beginning instead of near the end. mPlayUrl must still be set here,
						// or the hashCode call throws.
						clearRecVideoPos(mPlayUrl.hashCode());
						stopImage.setImageResource(drawableID("movie_play2x", R.drawable.mo_alipay_dialog_split_h));
					}
					if(seekbar_1sTimer != null)seekbar_1sTimer.cancel();
				}
			});

			// A switch request from the player asks the host to reconnect, except in record mode.
			videoView.setOnNotfiyVideoSwitchEvent(new StretchVideoView.OnNotfiyVideoSwitch() {

				@Override
				public void SwitchVideonLine() {

					if (SetupMgr.getInstance(mContext).getVideoPlayState() != 1) {
						if (mOnAgainConnectVedio != null) {
							mOnAgainConnectVedio.AgainConnect();
						}
					}
				}
			});

			videoView.setOnNotfiyNetSpeed(new StretchVideoView.OnNotfiyNetSpeed(){
				@Override
				public void NetSpeed(int Average, int Current) {
				}}
			);

			videoView.requestFocus();
			videoView.setOnTouchListener(mTouchListener);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setPlaybackSpeed(1.0f);//设置视频播放倍速
					//success
					tryCount = 0;

					// Successful preparation resets the retry budget used by onError, then starts
					// playback and counts the play for the loader's mode choice.
					videoView.start();
					playedCount++;
					// Phones start the 800 ms toolbar hide. Pads size the video to this view's
					// width instead of using the player's own layout mode.
					if (!ZhanqiApplication.isPad)
						DelayeHide();
					if (ZhanqiApplication.isPad)
						setVideoLayoutFromWH(RoomVideoView.this.getWidth(), RoomVideoView.this.getHeight());
					else
						videoView.setVideoLayout(2, 0);

					// 非直播状态，显示播放进度条
					if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {
						// Duration must be read after prepare, since the seek bar and time labels
						// are derived from it.
						mVideoTime = videoView.getDuration();
						Logger.v("shijian: " + mVideoTime);
						allVideoTime = longFormatData(mVideoTime);
						showVideoToolBarGroup();
						mVideoTimeTextView.setText(allVideoTime);
						mVideoCurTimeTextView.setVisibility(View.VISIBLE);
						mVideoTimeTextView.setVisibility(View.VISIBLE);
						mProgressSeekbar.setProgress(0);
						mProgressSeekbar.setEnabled(true);
						// Any earlier tick timer is cancelled before a new one starts, so only one
						// timer posts the one-second updates.
						if(seekbar_1sTimer != null)seekbar_1sTimer.cancel();
						seekbar_1sTimer = new Timer();
						seekbar_1sTimer.schedule(new seekbar_1s(), 1000, 1000);

						// 恢复上次记录的播放位置
						long pos = getRecVideoPos(mPlayUrl.hashCode());
						// A saved position is applied only if it lies in the range above 0 up to
						// the duration. Example: 90000 ms of a 600000 ms video seeks to 90000 and
						// sets the progress to 15.
						if ( pos > 0 && mVideoTime != 0 && pos <= mVideoTime) {
							long thePos = pos * 100 / mVideoTime;
							videoView.seekTo(pos);
							mProgressSeekbar.setProgress((int) thePos);
						}

						mProgressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

							int mProgress;
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
								Float seekTime = (float) seekBar.getProgress();
								if (mVideoTime != 0)
								{
									// Seeks that would land within the last 5 seconds are pulled
									// back 5 seconds. With a 600000 ms video, progress 100 targets
									// 600000, which is over 595000, so it seeks to 595000;
									// progress 99 targets 594000 and seeks there unchanged.
									if ((long) (seekTime / 100 * mVideoTime) > (mVideoTime - 5000)) {
										videoView.seekTo((long) (seekTime / 100 * mVideoTime - 5000));
									} else {
										videoView.seekTo((long) (seekTime / 100 * mVideoTime));
									}
								}
								// onStartTrackingTouch cancelled the previous auto-hide timer, so
								// a fresh one is created here to hide the toolbars 5 seconds after
								// the drag ends.
								DelayeHide_5sTimer = new Timer();
								DelayeHide_5sTimer.schedule(new DelayeHide_5s(), 5000);
								isDrag = false;
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
								isDrag =true;
								if(DelayeHide_5sTimer != null)DelayeHide_5sTimer.cancel();
								mProgress = seekBar.getProgress();
							}

							@Override
							public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
								Float seekTime = (float) seekBar.getProgress();
								// Keeps the current-time label following the thumb while dragging,
								// converting percent to milliseconds with mVideoTime.
								Long time = (long) (seekTime / 100 * mVideoTime);
								mVideoCurTimeTextView.setText(longFormatData(time));

							}
						});
					}

					// Hides the loader and detaches the buffering indicator now that playback has
					// begun.
					LoadAnimation(true);
				}
			});
		}

		marqueeView = (MarqueeView) findViewById(resID("zqm_TextMarqueeView",R.id.zqm_Countdown_Title));
		if (marqueeView != null) {
			marqueeView.setMulticolor(true);

			marqueeView.setVisibility(View.INVISIBLE);
			marqueeView.setVisible(false);

			// Both text suppliers return null when the host has set no callback.
			marqueeView.setOnGetTextCallback(new MarqueeView.OnGetTextCallback() {
				@Override
				public String onGetText() {
					return (mgetMarqueeTextcallback != null) ? mgetMarqueeTextcallback.onGetMarqueeText() : null;
				}
			});

			marqueeView.setOnGetSystemMessage(new MarqueeView.OnGetSystemMessage() {
				@Override
				public String onGetText() {
					return (mMarqueeSystemTextcallback != null) ? mMarqueeSystemTextcallback.onGetMarqueeSysMessage() : null;
				}
			});

			if (videoView != null) {
				SurfaceHolder Holder = videoView.getHolder();

				// The barrage thread's life is tied to the video surface. On destroy, playedCount
				// goes back to 0; outside chat mode videoplayedCount then shows the large
				// first-load indicator (mode 1), ready for the next surface.
				Holder.addCallback(new SurfaceHolder.Callback() {
					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						marqueeView.setVisibility(View.VISIBLE);
						marquee = new BarrageThread();
						marquee.start();
					}

					@Override
					public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
					}

					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						if (marquee != null) {
							marquee.isRun = false;
							marquee.interrupt();
						}
						playedCount = 0;
						loadingViewChange(0, false);
						if (!SetupMgr.getInstance(mContext).getChatMode()){
							videoplayedCount();
						}
						marqueeView.setVisibility(View.INVISIBLE);
					}

				});
			}
		}
		voiceTextView = (TextView) findViewById(resID("zq_voiceText", R.id.zqm_fsv_Countdown_Fifteen_Min));
		mVoiceImageView = (ImageView) findViewById(resID("zq_voiceImageView", R.id.zqm_fsv_Countdown_Select));
		mVoiceLinearLayout = findViewById(resID("zq_voiceLinearLayout", R.id.zqm_fsv_Countdown_SelectBar));
		mSpeedTextView = (TextView) findViewById(resID("zq_speedText", R.id.zqm_fsv_Countdown_Ninety_Min));
		mSpeedImageView = (ImageView) findViewById(resID("zq_speedImageView", R.id.zqm_fsv_Countdown_Sixty_Min));
		mSpeedLinearLayout = findViewById(resID("zq_speedLinearLayout", R.id.zqm_fsv_Countdown_Thirty_Min));
		mProgressSeekbar = (SeekBar) findViewById(resID("zq_progress_seekbar", R.id.zq_live_lock));
		avatarOnlinecount = (TextView) findViewById(resID("zqm_avatarOnline", R.id.lineMenuItem));
		avatarName_top = (TextView) findViewById(resID("zqm_avatarName_top", R.id.zq_vp_moreitems));
		avatarOnline_top = (TextView) findViewById(resID("zqm_avatarOnline_top", R.id.zq_tiger_time));
		mExcisionLineFour = (ImageView) findViewById(resID("zq_live_excision_four",R.id.zqm_moreItemLinearLayout));
		mHotWordsListView = (ListView) findViewById(resID("zq_hotwords_listview",R.id.zqm_topToolbar));
		mHotWords = (ImageView) findViewById(resID("zq_live_hotwords",R.id.zq_voiceText));
		mSendLayout = findViewById(resID("zq_edit_layout",R.id.zq_qiniang_image));
		mChatEditText = (EditText) findViewById(resID("zq_live_editText",R.id.zqm_roomVideoView_main));
		mChatSendButton = (ImageButton) findViewById(resID("zq_live_send",R.id.zq_qiniang_text));
		mLockImageView = (ImageView) findViewById(resID("zq_live_lock",R.id.zqm_Countdown_Time));
		// Hot words come from a string array resource; the adapter and the item click both index
		// into it by list position.
		hotWords = getResources().getStringArray(SmileyParser.arrayID("default_hotwords",R.array.default_hotwords));
		mHotWordsAdapter = new HotWordsAdapter();
		mHotWordsListView.setAdapter(mHotWordsAdapter);
		mHotWordsListView.setDivider(null);
		// Toggles the hot word list. Showing and hiding it also hides or restores the top toolbar.
		mHotWords.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHotWordsListView.getVisibility() == View.VISIBLE)
					setHotListViewHide();
				else
					setHotListViewShow();
			}
		});
		mHotWordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Sends the tapped hot word with isHotWord true. mOnSendChatText must be set
				// before this list is used, since it is called here without a null check.
				mOnSendChatText.onSendChatText(hotWords[position],true);
				mHotWordsListView.setVisibility(View.GONE);
				bottomToolbar.setVisibility(View.GONE);
			}
		});
		mHotWordsButton = (Button) findViewById(resID("zq_live_editButton",R.id.zq_speedLinearLayout));
		// Closes the hot word list and the toolbars, then shows the input row and focuses the edit
		// text. The focus change in turn raises the soft keyboard.
		mHotWordsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHotWordsListView.getVisibility() == View.VISIBLE)
					mHotWordsListView.setVisibility(View.GONE);
				hideVideoToolBarGroup();
				mSendLayout.setVisibility(View.VISIBLE);
				mChatEditText.setFocusable(true);
				mChatEditText.requestFocus();
			}
		});
		// The keyboard follows focus: gaining focus forces it open, losing focus hides it via the
		// field's window token.
		mChatEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean isFocus) {
				if (isFocus) {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(mChatEditText, InputMethodManager.SHOW_FORCED);
					SingletonFaceMD.getInstance(null, null, null).BindHint();
				} else {
					InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
				}

			}
		});
		// Sends only on the IME send action and only non-empty text, then clears the field.
		mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String contentString = mChatEditText.getText().toString();
					if (contentString.length() >= 1) {
						if (mOnSendChatText != null)
							mOnSendChatText.onSendChatText(contentString, false);
						mChatEditText.setText("");
					}
				}
				// Returning false leaves the editor action unconsumed, so the IME's default
				// handling still runs.
				return false;
			}
		});
		// Same send rule as the IME action: empty text is ignored, and the field is cleared only
		// after a send.
		mChatSendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String contentString = mChatEditText.getText().toString();
				if (contentString.length() >= 1) {
					if (mOnSendChatText != null)
						mOnSendChatText.onSendChatText(contentString, false);
					mChatEditText.setText("");
				}
			}
		});

		mLockImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLock) {
					isLock = false;
					// Unlocking allows either landscape direction again, shows the toolbars, and
					// flashes a two-second hint.
					mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					mLockImageView.setBackgroundResource(drawableID("zq_live_unlock", R.drawable.zq_emotsplus_dot));
					showVideoToolBarGroup();
					setMarqueeTextHint.setVisibility(View.VISIBLE);
					setMarqueeTextHint.setText("屏幕已解锁");
					if (delayeHide_2sTimer != null)delayeHide_2sTimer.cancel();
					delayeHide_2sTimer = new Timer();
					delayeHide_2sTimer.schedule(new DelayeHide_2s_MarqueeText(), 2000);
				} else {
					// Locking pins the current landscape direction and hides the toolbars. The
					// lock icon is kept visible for two seconds so the user can see how to unlock.
					lockScreenOrientation();
					mLockImageView.setBackgroundResource(drawableID("zq_live_lock", R.drawable.zq_emoji_01));
					hideVideoToolBarGroup();
					mLockImageView.setVisibility(View.VISIBLE);
					if(delayeHide_Lock != null)delayeHide_Lock.cancel();
					delayeHide_Lock = new Timer();
					delayeHide_Lock.schedule(new DelayeHide_Lock(), 2000);
					setMarqueeTextHint.setVisibility(View.VISIBLE);
					setMarqueeTextHint.setText("屏幕已锁定");
					if (delayeHide_2sTimer != null)delayeHide_2sTimer.cancel();
					delayeHide_2sTimer = new Timer();
					delayeHide_2sTimer.schedule(new DelayeHide_2s_MarqueeText(), 2000);
				}
			}
		});

		backView = (ImageView) findViewById(resID("zqm_backView",R.id.ItemLine));
		if (backView != null) {
			backView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// In full screen, back first leaves full screen through the switch click.
					// Otherwise it saves the record position, tells the host, cancels the seek
					// timer, and returns the play state to live.
					if (isFullScreen) {
						if (screenSwitchView != null)
							screenSwitchView.performClick();
					} else {
						if (mOnBackCallback != null){
							if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1)
								saveVideoPos();
							mOnBackCallback.onBack();
						}
						cannelTimerForVideo();
						if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1)
							SetupMgr.getInstance(mContext).setVideoPlayState(0);
					}
				}
			});
		}

		titleTextView = (TextView) findViewById(resID("zqm_titleTextView", R.id.lineMenu_main));
		// Tapping the title behaves exactly like the back button.
		titleTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backView.performClick();
			}
		});
		setupView = (ImageView) findViewById(resID("zqm_setupView", R.id.lineMenu));

		if (setupView != null) {
			setupView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// In landscape the setup popup opens here and the toolbars toggle. In portrait
					// the host is asked to open a window named settings instead.
					Configuration config=getResources().getConfiguration();
					if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						ShowFullScreenSetupView();
						showOrHideVideoVideoToolBarGroup();
					}else {
						if (mOnOpenJsWindow != null)
							mOnOpenJsWindow.OpenWindow("settings");
					}
				}
			});
		}

		selectHDView = (TextView) findViewById(resID("zqm_SelectHDView", R.id.zq_more_item_image));
		if (selectHDView != null) {
			selectHDView.setText(fsLineDefinView.CurrentDefinText);
			selectHDView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Acts on ACTION_DOWN only, and the listener returns true, consuming the whole
					// gesture so the view's own click handling does not also run.
					switch (event.getAction())
					{
					    case MotionEvent.ACTION_DOWN:
							ShowfsLineDefinView();
							showOrHideVideoVideoToolBarGroup();
							break;
					}


					return true;
				}
			});
		}

		selectLineView = (TextView) findViewById(resID("zqm_SelectLineView", R.id.zq_tiger_count));
		if (selectLineView != null) {
			selectLineView.setText(fsLineChoiceView.CurrentLineText);
			selectLineView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							ShowfsLineChoiceView();
							showOrHideVideoVideoToolBarGroup();
							break;
					}


					return true;
				}
			});
		}

		stopImage = (ImageView) findViewById(resID("zqm_stopView", R.id.zqm_roomVideoView));
		stopImage.setEnabled(true);
		// The stop button has two roles. After completion in record mode it replays mPlayUrl.
		// Otherwise it toggles pause and resume and hides or shows the barrage to match.
		if (stopImage != null) {
			stopImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Replay sets the URI on the player directly, bypassing setVideoURI, and
					 // shows the small reload indicator (mode 2).
					 if (isPlayEnd && SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {//播放完重新播放
						videoView.setVideoURI(mPlayUrl);
						loadingViewChange(2, true);
						stopImage.setImageResource(drawableID("movie_pause2x", R.drawable.mo_alipay_dialog_cut_line));
					} else {
						 // A pause hides the barrage and a resume shows it again. Each visibility
						 // change is made only if the marquee is not already in that state.
						 if (videoView != null) {
							 if (!videoIsPause) {
								 videoView.pause();
								 videoIsPause = true;
								 if (marqueeView != null) {
									 if (marqueeView.getVisible()) {
										 marqueeView.setVisible(false);
									 }
								 }
								 stopImage.setImageResource(drawableID("movie_play2x", R.drawable.mo_alipay_dialog_split_h));
							 } else {
								 videoView.start();
								 videoIsPause = false;
								 if (marqueeView != null) {
									 if (!marqueeView.getVisible()) {
										 marqueeView.setVisible(true);
									 }
								 }
								 stopImage.setImageResource(drawableID("movie_pause2x", R.drawable.mo_alipay_dialog_cut_line));
							 }
						 }
					}
				}
			});

		}
		mVideoTimeTextView = (TextView) findViewById(resID("zq_video_time", R.id.zq_voiceLinearLayout));
		mVideoCurTimeTextView = (TextView) findViewById(resID("zq_video_cur_time", R.id.zq_marqueeTextView));

		marqueeSetView = (ImageView) findViewById(resID("zqm_marqueeSetView", R.id.zq_voiceImageView));
		if (marqueeSetView != null) {
			marqueeSetView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the barrage setting in memory and shows a two-second hint. The icon is
					// not changed here; HandlerMessageSetupBarrage sets it when SetupMgr reports a
					// barrage change.
					if (SetupMgr.getInstance(mContext).barrageIsClosed()) {
						SetupMgr.getInstance(mContext).WriteSettingToMemory("barrage", 1.0f);
						setMarqueeTextHint.setVisibility(View.VISIBLE);
						setMarqueeTextHint.setText("弹幕已打开");
						if (delayeHide_2sTimer != null)delayeHide_2sTimer.cancel();
						delayeHide_2sTimer = new Timer();
						delayeHide_2sTimer.schedule(new DelayeHide_2s_MarqueeText(), 2000);
					} else {
						SetupMgr.getInstance(mContext).WriteSettingToMemory("barrage", 0.0f);
						setMarqueeTextHint.setVisibility(View.VISIBLE);
						setMarqueeTextHint.setText("弹幕已关闭");
						if (delayeHide_2sTimer != null)delayeHide_2sTimer.cancel();
						delayeHide_2sTimer = new Timer();
						delayeHide_2sTimer.schedule(new DelayeHide_2s_MarqueeText(), 2000);
					}
				}
			});
			// Sets the initial icon from the stored barrage setting.
			if (SetupMgr.getInstance(mContext).barrageIsClosed()) {
				marqueeSetView.setImageResource(drawableID("movie_subtitle_off2x", R.drawable.mo_alipay_refresh_button));
			} else {
				marqueeSetView.setImageResource(drawableID("movie_subtitle_on2x", R.drawable.mo_alipay_refresh_push));
			}
		}

		screenSwitchView = (ImageView) findViewById(resID("zqm_fullscreenView", R.id.zqm_TextMarqueeView));
		if (screenSwitchView != null) {
			screenSwitchView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles full screen through the host's rotation callback. Entering reloads
					// the marquee settings and, on pads, hides the chat. Leaving hides the
					// toolbars before rotating to portrait and, on pads, shows the chat again.
					if (isSwitchEnable)
					{
						isSwitchEnable = false;
						if (!isFullScreen) {
							isFullScreen = true;
							if (mOnsetScreenRotation != null)
								mOnsetScreenRotation.OnsetScreenRotation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
							if (marqueeView != null) {
								marqueeView.initSettingData();
							}
							if (ZhanqiApplication.isPad && mOnHideChatForPad != null)
								mOnHideChatForPad.onHideChatForPad();
						} else {
							isFullScreen = false;
							if (mOnsetScreenRotation != null) {
								// The toolbars are hidden only when a rotation callback exists,
								// right before the portrait request.
								ForceHideToolBarGroup();
								mOnsetScreenRotation.OnsetScreenRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
							}
							if (ZhanqiApplication.isPad && mOnShowChatForPad != null)
								mOnShowChatForPad.onShowChatForPad();
						}
					}
				}
			});
		}
	}

	/**
	 * With toStop true, the loader is hidden and the buffering indicator detached. With toStop
	 * false, mLoadingView becomes the player's buffering indicator and the loader is shown in
	 * first-load or reload style. Nothing happens when mLoadingView is absent.
	 */
	public void LoadAnimation(boolean toStop) {
		if (mLoadingView != null) {
			if (toStop) {
				videoView.setMediaBufferingIndicator(null);
				loadingViewChange(0, false);
			} else {
				videoView.setMediaBufferingIndicator(mLoadingView);
				videoplayedCount();
			}
		}
	}

	/**
	 * A value of 0 in either field means no cap, and onMeasure then leaves the specs untouched.
	 */
	private int reqWidth = 0, regHeight = 0;
	public void setReqWidthHeigth(int w, int h) {
		reqWidth = w;
		regHeight = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// Both values must be non-zero for the cap to apply. Example: a width spec of 1080 with
		// reqWidth 720 becomes 720, while a spec of 600 stays 600.
		if (reqWidth == 0 || regHeight == 0)
			;
		else {
			w = (w > reqWidth) ? (reqWidth) : (w);
			h = (h > regHeight) ? (regHeight) : (h);

			setMeasuredDimension(w, h);
			// The specs are rebuilt with the capped sizes and their original modes, so
			// super.onMeasure measures the children within the cap and sets the final size.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(widthMeasureSpec));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.getMode(heightMeasureSpec));

			if (videoView != null)
				videoView.setReqWidthHeigth(w, h);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setHardwareDecoder(boolean hardware) {
		videoView.setHardwareDecoder(hardware);
	}

	/**
	 * In record mode the address is played as given. For live play, the file name used for signing
	 * is derived from the address path according to num1 and num2, and signing plus the P2P choice
	 * run before the player receives a URI.
	 */
	public void setVideoURI(String uriAddress,int num1,int num2, Map<String,String> headers) {

		if (uriAddress != null) {
			//判断是直播还是点播 0-直播
			if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {
				// The headers map is passed to the player with the URI.
				videoView.setVideoStartUri(Uri.parse(uriAddress), headers);
			} else {
				// The query string is dropped before the file name is taken. Example:
				// a/zqlive/room1/play.flv?x=1 becomes a/zqlive/room1/play.flv, whose last segment
				// is play.flv.
				if (uriAddress.contains("?"))
					uriAddress = uriAddress.substring(0, uriAddress.indexOf("?"));
				String fileName = uriAddress.substring(uriAddress.lastIndexOf("/") + 1, uriAddress.length());

				// With num2 3 and num1 1 or 2, the name is the path between zqlive/ and the last
				// slash. In the example above that is room1.
				if (num1 == 1 && num2 == 3 || num1 == 2 && num2 == 3) {
					fileName = uriAddress.substring(uriAddress.lastIndexOf("zqlive/") + 7,
							uriAddress.lastIndexOf("/"));
				}
				// With num2 3 and num1 3 or 4, the name is everything after zqlive/, for example
				// room1/play.flv.
				if ((num1 == 3 || num1 == 4) && num2 == 3) {
					fileName = uriAddress.substring(uriAddress.lastIndexOf("zqlive/") + 7,
							uriAddress.length());
				}
				// For num1 other than 3 and 4, any extension is removed: play.flv becomes play.
				// Names already cut to a folder, such as room1, have no dot and stay unchanged.
				if (num1 != 3 && num1 != 4 && fileName.contains(".")) {
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
				}
				final String finalUriAddress = uriAddress;
				final String finalFileName = fileName;
				// Signing runs on a new thread. The player is touched only inside runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String address = cdnDictionary.buildSignedUrl(finalUriAddress, finalFileName, ak2,num1);
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A null signed address falls back to the unsigned address without
								// its query.
								if (address != null) {
									// The two P2P paths are checked in this order, and both
									// require isOpenp2p; if neither applies, the signed address is
									// played directly.
									if (IsOpenYFP2P()) {
										hashArrayString = SettingsStore.getInstance().getYfnetInstance().JCreateChannel(address);
										Uri videoUri = Uri.parse(hashArrayString);
										Log.v("devuser", "P2P播放地址" + videoUri);
										videoView.setVideoStartUri(videoUri, headers);
									} else if (IsOpenYCP2P()) {
										String p2pAddress = NativeP2P.creatP2PWithContentPath(mContext.getFilesDir().getPath(), finalUriAddress);
										// An empty result from the P2P setup falls back to the
										// signed address.
										if (p2pAddress.equals("")) {
											videoView.setVideoStartUri(Uri.parse(address), headers);
										} else {
											Log.v("devuser", "云成P2P播放地址" + p2pAddress);
											videoView.setVideoStartUri(Uri.parse(p2pAddress), headers);
										}
									} else {
										Log.v("devuser", "正常的播放地址" + address);
										videoView.setVideoStartUri(Uri.parse(address), headers);
									}

								} else {
									videoView.setVideoStartUri(Uri.parse(finalUriAddress), headers);
								}
							}
						});
					}
				}).start();
			}
		}
	}

	public void setAk2(String serverAk2){
		ak2 = serverAk2;
	}

	public void setVideoQuality(int quality) {
		videoView.setVideoQuality(quality);
	}

	public void setVideoStop() {
		videoView.stopPlayback();
	}

	/**
	 * 房间名称
	 */
	public void setTitleText(String text) {
		if (titleTextView != null)
			titleTextView.setText(text);
		mLiveTitle = text;
	}
	/**
	 * 主播名称
	 */
	public void setNickname(String text) {
		if (avatarNickname != null)
			avatarNickname.setText(text);
		if (avatarName_top != null)
			avatarName_top.setText(text);

	}
	/**
	 * 在线人数
	 */
	public void setFollowCount(int count) {
		// Viewer counts are shown only in live mode. avatarOnlinecount is written inside the
		// avatarOnline_top check without its own null check.
		if (SetupMgr.getInstance(mContext).getVideoPlayState() == 0) {
			if (avatarOnline_top != null) {
				avatarOnline_top.setText(Integer.toString(count));
				avatarOnlinecount.setText(Integer.toString(count));
			}
		}
	}

	/**
	 * 设置清晰度
	 */
	public void setDefinition(int defin) {
		// Only values 0, 1 and 2 change the label; any other value keeps the current text while
		// still storing the number in the shared field.
		fsLineDefinView.CurrentDefin = defin;
		if (selectHDView != null) {
			String Text = selectHDView.getText().toString();
			switch (defin)
			{
			case 0:
				Text = getResources().getString(strID("zqm_SuperHD", R.string.zqm_prompt));
				break;
			case 1:
				Text = getResources().getString(strID("zqm_HighHD", R.string.zqm_complete));
				break;
			case 2:
				Text = getResources().getString(strID("zqm_generHD", R.string.zqm_exit));
				break;
			}
			selectHDView.setText(Text);
		}
	}

	/**
	 * 设置码率线路信息
	 */
	public void setCdnsLineInfo(int bit,int LineNo) {
		// A bit value of 0 leaves the stored line number unchanged.
		if ((bit == 0)) return;

		mLineNo = LineNo;
	}

	public void setDefinCount(int count) {
		mDefinCount = count;
	}

	/**
	 * Switches to a recorded video. The previous position is saved before mPlayUrl is replaced.
	 * Whether the URL is then played as-is depends on the play state already stored in SetupMgr:
	 * with state 1, setVideoURI ignores linNum.
	 */
	public void PlayVideoRecord(String VideoURL,int PlayCount,String title){

		// The non-full-screen record layout is applied before playback starts.
		displayVideoNotFullScreen();
		titleTextView.setText(title);
		if (videoView != null){
			saveVideoPos();
			if(videoView.isPlaying())
				videoView.stopPlayback();
			Uri VedioUri = Uri.parse(VideoURL);
			Map<String,String> map = new HashMap<>();
			map.put("Referer","\"http://www.livesite.example\"\r\n");
			mPlayUrl = VedioUri;
			//处理多线路
			String lineString = VideoURL.substring(7,9);
			// The line is read from characters 7 and 8 of the URL: dl gives 1, ws gives 3, lx
			// gives 5, and anything else gives 1. A URL shorter than 9 characters makes substring
			// throw.
			if (lineString.equals("dl")) {
				linNum = 1;
			}
			else if (lineString.equals("ws")){
				linNum = 3;
			}
			else if (lineString.equals("lx")) {
				linNum = 5;
			}
			else {
				linNum = 1;
			}
			// The header map built above goes to the player together with the URL.
			setVideoURI(VideoURL,linNum,0,map);

			if(marqueeView != null){
				marqueeView.setVisible(false);
			}
			isPlayEnd = false;
			avatarOnlinecount.setText(Integer.toString(PlayCount));
			avatarOnline_top.setText(Integer.toString(PlayCount));
			stopImage.setImageResource(drawableID("movie_pause2x", R.drawable.mo_alipay_dialog_cut_line));
			LoadAnimation(false);
		}
	}

	/**
	 * Switches to live play in the non-full-screen layout, restoring the last live title set by
	 * setTitleText.
	 */
	public void PlayVideoLive(String VideoURL,int num1,int num2){

		disPlayNotFullScreen();
		setTitleText(mLiveTitle);
		if (videoView != null){
			// Records the position of any record-mode video still playing. RecordVideoPos writes
			// only while the play state is 1.
			saveVideoPos();
			if(videoView.isPlaying())
				videoView.stopPlayback();
			Map<String,String> map = new HashMap<>();
			map.put("Referer","\"http://www.livesite.example\"\r\n");
			setVideoURI(VideoURL, num1,num2,map);

			if(marqueeView != null){
				marqueeView.setVisible(true);
			}
			LoadAnimation(false);
		}
	}

	/**
	 * Posts to the UI thread, so it may be called from any thread.
	 */
	public void showSelectHDView(){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(selectHDView != null) {
					if (mDefinCount > 1)
						selectHDView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Returns true when the view handled back: in full screen by leaving it, and on pads by
	 * calling the back callback. Otherwise it returns false, and in record mode first saves the
	 * position and clears mPlayUrl. If screenSwitchView is missing, neither handled case applies.
	 */
	public boolean RoomViewHandleGoBack() {
		boolean isHandle = false;
		
		if (screenSwitchView != null) {
			if (isFullScreen) {
				screenSwitchView.performClick();
				isHandle = true;
			}
			else if (ZhanqiApplication.isPad)
			{
				if (mOnBackCallback != null) {
					mOnBackCallback.onBack();
				}
				
				isHandle = true;
			}
		}

		if (!isHandle && SetupMgr.getInstance(mContext).getVideoPlayState() == 1)
		{
			if (mPlayUrl != null) {
				RecordVideoPos(mPlayUrl.hashCode(), videoView.getCurrentPosition());
			}
			mPlayUrl = null;
		}
		
		return isHandle;
	}

	/**
	 * Leaves full screen through the switch click if it is active; screenSwitchView must exist for
	 * this call.
	 */
	public void CheckScreenToVertical() {
		if (isFullScreen) {
			screenSwitchView.performClick();
		}
	}

	/**
	 * Returns the height the host should give this view. In chat mode that is the chat image's
	 * natural height; in video mode it is the saved original height. It returns 0 when the needed
	 * views are missing.
	 */
	public int setChatModeTo(boolean chatMode) {
		// Unspecified specs let the chat image report its natural size.
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int ret=0;

		if (chatMode)
		{
			if (screenSwitchView != null)
				screenSwitchView.setVisibility(View.GONE);
			
			if (videoView != null) {
				videoView.stopPlayback();
				videoView.setVisibility(View.INVISIBLE);
			}
			
			if (marqueeView != null){
				marqueeView.setVisible(false);
				marqueeView.setVisibility(View.GONE);
			}
			if (chatModeView != null) {
				chatModeView.measure(w, h);
				chatModeView.setVisibility(View.VISIBLE);
				ret = chatModeView.getMeasuredHeight();
			}
		} else
		{

			if (chatModeView != null) {
				chatModeView.setVisibility(View.GONE);
			}
			
			if (videoView != null) {

				if (screenSwitchView != null)
					screenSwitchView.setVisibility(View.VISIBLE);
				
				videoView.start();
				videoView.setVisibility(View.VISIBLE);
				// getOriginalLayoutParams must have been saved earlier, or this throws.
				ret = getOriginalLayoutParams().height;
			}
		}
		
		return ret;
	}

	public void FalsVideoPrepared() {
	}

	public interface OnCheckMarqueeLastTimeCallback {
		void onCheckMarqueeTime();
	}

	public interface OnGetMarqueeTextCallback {
		String onGetMarqueeText();
	}

	public interface OnGetMarqueeSystemTextCallback {
		String onGetMarqueeSysMessage();
	}

	public interface OnBackCallback {
		void onBack();
	}

	public interface OnSendCallback {
		void onSend(JSONObject data);
	}

	public interface OnHideChatForPad {
		void onHideChatForPad();
	}

	public interface OnShowChatForPad {
		void onShowChatForPad();
	}

	public interface OnSetScreenRotation {
		void OnsetScreenRotation(int value);
	}

	public interface OnSendChatText {
		void onSendChatText(String str,boolean isHotWord);
	}

	public interface OnOpenJsWindow {
		void OpenWindow(String windowName);
	}

	public interface OnSetFullFlags {
		void setFullFlags(boolean fullFlag);
	}

	public interface OnSetFollowEvent {
		void SetFollowState(boolean number);
	}

	public interface OnShowOrHideInputWin {
		void ShowOrHideInputWin(boolean isHide);
	}

	public interface OnAgainConnectVedio {
		void AgainConnect();
	}

	public interface OnSwitchVideoLine {
		void NotifyVideoLineChanged(int outSize, int lineNo);
	}

	public interface OnDecoderCodeChange {
		void NotifyDecoderCodeChanged(boolean hardware, int lineNo);
	}

	/**
	 * Each callback is null until its setter runs. Most uses check for null first; the hot word
	 * item click does not.
	 */
	private OnCheckMarqueeLastTimeCallback mCheckMarqueeLastTimeCallback = null;
	private OnGetMarqueeTextCallback mgetMarqueeTextcallback = null;
	private OnGetMarqueeSystemTextCallback mMarqueeSystemTextcallback = null;
	private OnBackCallback mOnBackCallback = null;
	private OnSendCallback mOnSendCallback = null;
	private OnSetScreenRotation mOnsetScreenRotation = null;
	private OnSendChatText mOnSendChatText = null;
	private OnOpenJsWindow mOnOpenJsWindow = null;
	private OnSetFullFlags mOnSetFullFlags = null;
	private OnSwitchCodeRate mOnSwitchCodeRate = null;
	private OnSwitchLineCodeRate_New mOnSwitchCodeRateNew = null;
	private OnLineDefinChange mOnLineDefinChange = null;
	private OnAgainConnectVedio mOnAgainConnectVedio = null;
	private OnShowOrHideInputWin mOnShowOrHideInputWin = null;
	private OnDecoderCodeChange mOnDecoderCodeChange = null;
	private OnSwitchVideoLine mOnSwitchVideoLine = null;
	private OnHideChatForPad mOnHideChatForPad = null;
	private OnShowChatForPad mOnShowChatForPad = null;
	private UZAppActivity mContext;
	
	
	public void setOnCheckMarqueeLastTimeCallback(OnCheckMarqueeLastTimeCallback cb) {
		mCheckMarqueeLastTimeCallback = cb;
	}
	
	public void setOnGetMarqueeTextCallback(OnGetMarqueeTextCallback cb) {
		mgetMarqueeTextcallback = cb;
	}

	public void setOnGetMarqueeSystemTextCallback(OnGetMarqueeSystemTextCallback cb) {
		mMarqueeSystemTextcallback = cb;
	}

	public void setOnBackCallback(OnBackCallback cb) {
		mOnBackCallback = cb;
	}

	public void setOnSendCallback(OnSendCallback cb) {
		mOnSendCallback = cb;
	}


	public void setOnSetScreenRotation(OnSetScreenRotation cb) {
		mOnsetScreenRotation = cb;
	}
	
	public void setOnSendChatText(OnSendChatText cb) {
		mOnSendChatText = cb;
	}
	
	public void setOnOpenJsWindow(OnOpenJsWindow cb) {
		mOnOpenJsWindow = cb;
	}

	public void setOnSetFullFlags(OnSetFullFlags cb) {
		mOnSetFullFlags = cb;
	}

	public void setOnAgainConnectVedio(OnAgainConnectVedio cb) {
		mOnAgainConnectVedio = cb;
	}


	public void setOnShowOrHideInputWin(OnShowOrHideInputWin cb) {
		mOnShowOrHideInputWin = cb;
	}
	
	public void setOnDecoderCodeChange(OnDecoderCodeChange cb) {
		mOnDecoderCodeChange = cb;
	}
	
	public void setOnSwitchVideoLine(OnSwitchVideoLine cb) {
		mOnSwitchVideoLine = cb;
	}
	
	public void setOnHideChatForPad(OnHideChatForPad cb) {
		mOnHideChatForPad = cb;
	}
	
	public void setOnShowChatForPad(OnShowChatForPad cb) {
		mOnShowChatForPad = cb;
	}

	public void saveOriginalLayoutParams(RelativeLayout.LayoutParams params) {
		mOriginalLayoutParams = params;
	}
	
	public RelativeLayout.LayoutParams getOriginalLayoutParams(){
		return mOriginalLayoutParams;
	}
	
	/**
	 * Must run before OnPadLayoutParamsChangeed is called with a non-zero rotation, which restores
	 * these params.
	 */
	public void saveVideoOriginalLayoutParams(){
		mVideoOriginalLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

	}
	
	public RelativeLayout.LayoutParams getVideoOriginalLayoutParams(){
		return mVideoOriginalLayoutParams;
	}
	
	/**
	 * Scales the video to the parent width, keeps its aspect ratio, and centres it vertically
	 * against the display height. Example: parent width 2048, video 1280 by 720, display height
	 * 1536. The ratio is 1.6, so the height is 1152 and each vertical margin is 192.
	 */
	public void setVideoLayoutFromWH(int parentWidth, int parentHeight){
		if(videoView != null){
			if (videoView.isValid()) {
				int mVideoWidth = videoView.getVideoWidth();
				int mVideoHeight = videoView.getVideoHeight();

				// Adding 0.5 before the int cast rounds the height to the nearest pixel.
				float ratio = (float) parentWidth / mVideoWidth;
				int realHeight = (int) (mVideoHeight * ratio + 0.5f);

				WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
				int mHeight = windowManager.getDefaultDisplay().getHeight();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, (mHeight - realHeight)/2, 0, (mHeight - realHeight)/2);//屏幕上下居中
				params.width = parentWidth;
				params.height = realHeight;
				params.addRule(RelativeLayout.CENTER_IN_PARENT);

				videoView.setLayoutParams(params);
			}
		}
	}



	/**
	 * Rotation 0 applies the pad full-screen layout, with barrage controls matching the stored
	 * setting. Any other value hides them and restores the video params saved by
	 * saveVideoOriginalLayoutParams.
	 */
	public void OnPadLayoutParamsChangeed(int Rotation){
		if(Rotation == 0){
			WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			int mWidth = windowManager.getDefaultDisplay().getWidth();
			int mHeight = windowManager.getDefaultDisplay().getHeight();

			setVideoLayoutFromWH(mWidth, mHeight);
			if(titleTextView != null)
				titleTextView.setVisibility(View.INVISIBLE);
			screenSwitchView.setImageResource(drawableID("zq_live_not_fullscreen", R.drawable.zq_emoji_02));
			if (SetupMgr.getInstance(mContext).barrageIsClosed()) {
				marqueeView.setVisibility(View.INVISIBLE);
				marqueeView.setVisible(false);
				marqueeSetView.setImageResource(drawableID("movie_subtitle_off2x", R.drawable.mo_alipay_refresh_button));
			} else {
				marqueeView.setVisibility(View.VISIBLE);
				marqueeView.setVisible(true);
				marqueeSetView.setImageResource(drawableID("movie_subtitle_on2x", R.drawable.mo_alipay_refresh_push));
			}
			marqueeSetView.setVisibility(View.VISIBLE);
			stopImage.setVisibility(View.GONE);
			hideLightOrVolumeView();
		}else{
			if(setupView != null)
				setupView.setVisibility(View.VISIBLE);
			screenSwitchView.setImageResource(drawableID("zq_live_fullscreen", R.drawable.zq_countbutton_bg));
			marqueeView.setVisibility(View.INVISIBLE);
			marqueeView.setVisible(false);
			marqueeSetView.setVisibility(View.INVISIBLE);
			stopImage.setVisibility(View.GONE);
			hideLightOrVolumeView();

			videoView.setLayoutParams(getVideoOriginalLayoutParams());
		}
	}

	/**
	 * Rotation 0 makes the video fill the view and applies the live or record full-screen layout.
	 * Any other value applies the matching normal layout. The brightness and volume panel is
	 * hidden either way.
	 */
	public void OnLayoutParamsChangeed(int Rotation) {
		if (Rotation == 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 0);//播放视频充满屏幕
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;

			videoView.setLayoutParams(params);
			if(SetupMgr.getInstance(mContext).getVideoPlayState() == 0){
				disPlayFullScreen();
			}else{
				displayVideoFullScreen();
			}
			hideLightOrVolumeView();
		} else {
			if(SetupMgr.getInstance(mContext).getVideoPlayState() == 0){
				disPlayNotFullScreen();
			}else{
				displayVideoNotFullScreen();
			}
			hideLightOrVolumeView();
		}
	}

	/**
	 * While locked, only ACTION_UP is acted on. It hides a visible lock icon (replacing the timer
	 * without scheduling it) or shows the icon and hides it again after two seconds, and every
	 * event is consumed. Unlocked, events go to the gesture detector, and on release a visible
	 * level panel is hidden two seconds later.
	 */
	private OnTouchListener mTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (isLock) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mLockImageView.getVisibility() == View.VISIBLE){
						mLockImageView.setVisibility(View.GONE);
						if(delayeHide_Lock != null)delayeHide_Lock.cancel();
						delayeHide_Lock = new Timer();
					}
					else {
						mLockImageView.setVisibility(View.VISIBLE);
						if(delayeHide_Lock != null)delayeHide_Lock.cancel();
						delayeHide_Lock = new Timer();
						delayeHide_Lock.schedule(new DelayeHide_Lock(), 2000);
					}
				}
				return true;
			} else {
				boolean result = mGestureDetector.onTouchEvent(event);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if(mVoiceLinearLayout.getVisibility()==View.VISIBLE){
						if (delayeHide_2sTimer != null)delayeHide_2sTimer.cancel();
						delayeHide_2sTimer = new Timer();
						delayeHide_2sTimer.schedule(new DelayeHide_2s(), 2000);
					}
				}
				return result;
			}
		}
	};

	/**
	 * The left half of the screen adjusts brightness and the right half adjusts volume. dy comes
	 * from onScroll as the previous y minus the current y, so dragging up raises the level by
	 * dy/3. Example: brightness 120 with dy 30 becomes 130, clamped to 0..255. Volume 50 on a
	 * 0..150 scale with dy -15 becomes 45, which is written as stream volume 4.
	 */
	private void setLightOrVolumeValue(float screen_x,float dy){
		Message message = new Message();
		WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		int windowWidth = windowManager.getDefaultDisplay().getWidth();
	
		// A touch exactly on the midline counts as the volume side.
		if(windowWidth/2 - screen_x > 0) {
			if (mVoiceLinearLayout != null)
				showLightOrVolumeView();
			
			if (0 > dy) {
				adjustValue = mLigthPreValue + dy / 3;
				if (adjustValue <= 0)
					adjustValue = 0;
			} else {
				adjustValue = mLigthPreValue + dy / 3;
				if (adjustValue >= mLigthMaxValue)
					adjustValue = mLigthMaxValue;
			}
			
			// The clamped value is kept as the starting point for the next scroll step.
			mLigthPreValue = (int) adjustValue;
			if (mVoiceLinearLayout != null){
				mLigthPreValue = (mLigthPreValue > 255) ? 255 : mLigthPreValue;
				setLightOrVolumeImage((float)mLigthPreValue, 255, false);
			}

			// The brightness change itself is applied by TextHandler, not here.
			message.what = HandlerMessageLight;
			TextHandler.sendMessage(message);
		}else {

			showLightOrVolumeView();
			// Both the wired-headset and the speaker paths use the same dy/3 step and clamp to 0
			// up to ten times the maximum.
			if(mAudio.isWiredHeadsetOn()){
				if (0 > dy) {
					adjustValue = mAudioPreValue + dy/3;
					if(adjustValue <= 0)
						adjustValue = 0;
				}else{
					adjustValue = mAudioPreValue + dy/3;
					if(adjustValue >= mAudioMaxValue*10)
						adjustValue = mAudioMaxValue*10;
				}
				mAudioPreValue = adjustValue;
				if (mVoiceLinearLayout != null){
					mAudioPreValue = mAudioPreValue > mAudioMaxValue*10 ? mAudioMaxValue*10 : mAudioPreValue;
					setLightOrVolumeImage(mAudioPreValue, (int)mAudioMaxValue*10, true);
				}
			}else{
				if (0 > dy) {
					adjustValue = mAudioPreValue + dy / 3;
					if (adjustValue <= 0)
						adjustValue = 0;
				} else {
					adjustValue = mAudioPreValue + dy / 3;
					if (adjustValue >= mAudioMaxValue*10)
						adjustValue = mAudioMaxValue*10;
				}
				mAudioPreValue = adjustValue;
				if (mVoiceLinearLayout != null){
					mAudioPreValue = mAudioPreValue > mAudioMaxValue*10 ? mAudioMaxValue*10 : mAudioPreValue;
					setLightOrVolumeImage(mAudioPreValue, (int)mAudioMaxValue*10, true);
				}
			}
			message.what = HandlerMessageVolume;
			TextHandler.sendMessage(message);
		}
	}

	class OnVideoViewTouchGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Arms the 300 ms hold check only while the level panel is hidden.
			if(mVoiceLinearLayout!=null){
				if(mVoiceLinearLayout.getVisibility() == View.GONE){
					alreadyUp = false;
					// new Handler() binds to the calling thread's looper, so onDown must run on a
					// looper thread, which is the case for touch events.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!alreadyUp) {
								inTouch = true;
							}
						}
					}, 300);
				}
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		/**
		 * Drag adjustments work only in full screen; the method always returns false.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx,float dy) {
			if (isFullScreen) {
				WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
				int windowWidth= windowManager.getDefaultDisplay().getWidth();
				float screen_x = e2.getX();

				// The condition holds on the first scroll step, when the previous point is still
				// the down point. On the volume side it then re-reads the system volume if it
				// changed outside this view.
				if((e2.getY()+dy == e1.getY()) && (windowWidth/2 - screen_x) <= 0) {
					// 系统音量已在外部改变时，重新同步
					if(mAudioPreValue != mAudio.getStreamVolume(AudioManager.STREAM_MUSIC)*10){
						mAudioMaxValue = mAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						mAudioPreValue = mAudio.getStreamVolume(AudioManager.STREAM_MUSIC)*10;
						setLightOrVolumeImage(mAudioPreValue, (int) mAudioMaxValue*10, true);
					}
				}

				// If dx is above 10 or dy is below 10, a step adjusts only when dx is exactly 0.
				// Otherwise, a steep drag adjusts only after the 300 ms hold armed inTouch.
				// Example: dx 0 and dy 4 adjusts; dx 3 and dy 15 adjusts only after a hold.
				if ((Math.abs(dx) > 10.0f) || Math.abs(dy) < 10.0f) {
					if(dx == 0){
						setLightOrVolumeValue(screen_x,dy);
					}
				}else{
					if(inTouch)
						setLightOrVolumeValue( screen_x, dy);
				}
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
	
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mVoiceLinearLayout != null) {
				// A tap first dismisses whichever of the level panel, the hot word list and the
				// input row is open, and toggles the toolbars only when none of them is.
				if (mVoiceLinearLayout.getVisibility() == View.VISIBLE || mHotWordsListView.getVisibility() == View.VISIBLE || mSendLayout.getVisibility() == View.VISIBLE) {
					if (mVoiceLinearLayout.getVisibility() == View.VISIBLE) {
						hideLightOrVolumeView();
					}
					if (mHotWordsListView.getVisibility() == View.VISIBLE) {
						setHotListViewHide();
					}
					if (mSendLayout.getVisibility() == View.VISIBLE) {
						mSendLayout.setVisibility(View.GONE);
					}
				} else {
					if (bottomToolbar != null && topToolbar != null) {
						showOrHideVideoVideoToolBarGroup();
					}
				}
			} else {
				if (bottomToolbar != null && topToolbar != null) {
					if (e.getY() < bottomToolbar.getTop() && e.getY() > topToolbar.getBottom()) {
						showOrHideVideoVideoToolBarGroup();
					}
				}
			}

			// In landscape, every tap asks the host to hide the input window.
			if (mOnShowOrHideInputWin != null){
				Configuration config=getResources().getConfiguration();
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					mOnShowOrHideInputWin.ShowOrHideInputWin(false);
			}
			alreadyUp = true;
			inTouch = false;
			return false;
		}
	}

	/**
	 * Scratch value for setLightOrVolumeValue, kept as a field between calls.
	 */
	private float adjustValue;
	/**
	 * Distance the top toolbar slides in full screen. It is public and starts at 0.
	 */
	public int AnimationHeigth ;


	/**
	 * Hides the toolbars 800 ms after a phone prepare, and only if they are visible at both the
	 * call and the run. Each call creates a new runnable.
	 */
	private void DelayeHide() {
		final Runnable hideRunnable = new Runnable() {
			@Override
			public void run() {
				if (bottomToolbar.getVisibility() == View.VISIBLE) {
					hideVideoToolBarGroup();
				}
			}
		};
		if (bottomToolbar.getVisibility() == View.VISIBLE) {
			mHandler.removeCallbacks(hideRunnable);
			mHandler.postDelayed(hideRunnable, 800);
		}
	}
	
	/**
	 * With zero duration, onAnimationEnd moves the view by end minus start right away. A slide up
	 * (start above end) also hides it. Example: start 0 and end -80 sets the top 80 pixels higher
	 * and sets GONE. androidVersion must be set by the host; at its default of 0 the layout() path
	 * is used.
	 */
	public void slideview(final  View view, final float start, final float end) {
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, start, end);
		animation.setInterpolator(new LinearInterpolator());
		final boolean isShow;
		if (start > end) {
			isShow = false;
			animation.setDuration(0);  //播放时间
			animation.setStartOffset(0);
		} else {
			isShow = true;
			animation.setDuration(0);  //播放时间
			animation.setStartOffset(0);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				int left = view.getLeft();
				int top = view.getTop() + (int) (end - start);
				int width = view.getWidth();
				int height = view.getHeight();
				view.clearAnimation();
				// Below version 13, layout() moves the view; otherwise setX and setY do.
				if (androidVersion < 13) {
					view.layout(left, top, left + width, top + height);
				} else {
					view.setX(left);
					view.setY(top);
				}
				if (!isShow)
					view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * In full screen it clears the host's full flags, shows the lock icon and slides the top
	 * toolbar down. Otherwise it returns the top toolbar to the origin. In both cases it restarts
	 * the five-second auto-hide.
	 */
	private void showVideoToolBarGroup() {
		ViewGroup animView1 = (ViewGroup) topToolbar;
		ViewGroup animView2 = (ViewGroup) bottomToolbar;

		if (isFullScreen) {
			if (mOnSetFullFlags != null)
				mOnSetFullFlags.setFullFlags(false);
			mLockImageView.setVisibility(View.VISIBLE);
			if (animView1 != null)
				animView1.setVisibility(View.VISIBLE);
			if (animView2 != null)
				animView2.setVisibility(View.VISIBLE);
			if (animView1 != null)
				slideview(animView1, 0, AnimationHeigth);

		} else {

			if (animView1 != null)
				animView1.setVisibility(View.VISIBLE);
			if (animView2 != null)
				animView2.setVisibility(View.VISIBLE);
			if (animView1 != null) {
				if (androidVersion < 13)
					animView1.layout(0, 0, animView1.getWidth(), animView1.getHeight());
				else {
					animView1.setX(0);
					animView1.setY(0);
				}
			}
		}

		// The seek bar is shown only in record mode.
		if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {

			mProgressSeekbar.setVisibility(View.VISIBLE);
		}
		DelayeHide_5sTimer.cancel();
		DelayeHide_5sTimer = new Timer();
		DelayeHide_5sTimer.schedule(new DelayeHide_5s(), 5000);
	}
	
	private void ForceHideToolBarGroup() {
		hideVideoToolBarGroup();
	}
	
	/**
	 * The early return reads as LinemenuState != 2 || (!isFullScreen && isPad), because && binds
	 * tighter than ||. So pads outside full screen never hide their toolbars here.
	 */
	private void hideVideoToolBarGroup() {
		if (LinemenuState != 2 || !isFullScreen && ZhanqiApplication.isPad)
			return;

		// Cancelling the auto-hide prevents a later, redundant hide after this explicit one.
		DelayeHide_5sTimer.cancel();
		DelayeHide_5sTimer = new Timer();
		mLockImageView.setVisibility(View.GONE);

		ViewGroup animView1 = (ViewGroup) topToolbar;
		ViewGroup animView2 = (ViewGroup) bottomToolbar;

		if (isFullScreen && mOnSetFullFlags != null)
			mOnSetFullFlags.setFullFlags(true);

		// In full screen the top toolbar slides away by AnimationHeigth; otherwise it is simply
		// set GONE.
		if (animView1 != null && animView1.getVisibility() == View.VISIBLE) {
			if (!isFullScreen) {
				animView1.setVisibility(View.GONE);
			} else {
				slideview(animView1, 0, -AnimationHeigth);
			}
		}
		if (animView2 != null && animView2.getVisibility() == View.VISIBLE) {
			animView2.setVisibility(View.GONE);
		}

		if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1)
			mProgressSeekbar.setVisibility(View.GONE);
	}

	/**
	 * The bottom toolbar's visibility decides the toggle; the top toolbar is used only when the
	 * bottom one is absent.
	 */
	public void showOrHideVideoVideoToolBarGroup() {
		if (bottomToolbar != null) {
			if (bottomToolbar.getVisibility() != View.VISIBLE) {
				showVideoToolBarGroup();
			} else {
				hideVideoToolBarGroup();
			}
		} else if (topToolbar != null) {
			if (topToolbar.getVisibility() != View.VISIBLE) {
				showVideoToolBarGroup();
			} else {
				hideVideoToolBarGroup();
			}
		}

	}

	/**
	 * True pauses a playing video. False, when nothing is playing, asks the host to switch line
	 * with outSize 1 and the current line number.
	 */
	public void wifiChangeForPlay(boolean isplay) {
		if (isplay) {
			if (videoView.isPlaying()) {
				videoView.pause();
			}
		}else{
			if (!videoView.isPlaying()) {
					if (mOnSwitchVideoLine != null)
						mOnSwitchVideoLine.NotifyVideoLineChanged(1, mLineNo);
			}
		}

	}

	/**
	 * Picks the reload indicator (mode 2) once anything has played, and the first-load one (mode
	 * 1) otherwise.
	 */
	public void videoplayedCount() {
		if (playedCount != 0) {
			loadingViewChange(2, true);
		} else {
			loadingViewChange(1, true);
		}
	}

	/**
	 * Modes: 1 is first load, large with text; 2 is reload, small and round, without text; 3 is
	 * playback failure; 4 is no network. Any other mode with isAnimation true shows the view with
	 * its current image and records 0. Sizes depend on isFullScreen, which is why layout switches
	 * call this again with showLoadingCount.
	 */
	private void loadingViewChange(int what, boolean isAnimation) {
		// In chat mode the indicator is always hidden, whatever mode was requested.
		if (isAnimation && !SetupMgr.getInstance(mContext).mChatMode) {
			mLoadingView.setVisibility(View.VISIBLE);
			switch (what) {
				case 1: {
					LinearLayout.LayoutParams params;
					if (isFullScreen) {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(190), ZhanqiApplication.dip2px(195));
					} else {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(95));
					}
					params.gravity = Gravity.CENTER;
					mLoadingImageView.setLayoutParams(params);
					mLoadingImageView.setBackgroundResource(resAnimID("zq_frame_loading",R.anim.zq_frame_loading));

					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.gravity = Gravity.CENTER;
					mLoadingNameText.setLayoutParams(params1);
					mLoadingNameText.setText("正在加载中...");
					mLoadingNameText.setVisibility(View.VISIBLE);
					showLoadingCount = 1;
					break;
				}
				case 2: {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
					params.gravity = Gravity.CENTER;
					mLoadingImageView.setLayoutParams(params);
					mLoadingImageView.setBackgroundResource(resAnimID("zq_frame_loading_round",R.anim.zq_frame_loading_round));
					mLoadingNameText.setText("正在加载中...");
					mLoadingNameText.setVisibility(View.GONE);
					showLoadingCount = 2;
					break;
				}
				case 3: {
					LinearLayout.LayoutParams params;
					if (isFullScreen) {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(128), ZhanqiApplication.dip2px(132));
					} else {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
					}
					params.gravity = Gravity.CENTER;
					mLoadingImageView.setLayoutParams(params);
					mLoadingImageView.setBackgroundResource(resAnimID("zq_frame_loading_fail",R.anim.zq_frame_loading_fail));

					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.gravity = Gravity.CENTER;
					mLoadingNameText.setLayoutParams(params1);
					mLoadingNameText.setText("加载视频失败，请切换线路重试");
					mLoadingNameText.setVisibility(View.VISIBLE);
					showLoadingCount = 3;
					break;
				}
				case 4: {
					LinearLayout.LayoutParams params;
					if (isFullScreen) {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(128), ZhanqiApplication.dip2px(132));
					} else {
						params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
					}
					params.gravity = Gravity.CENTER;
					mLoadingImageView.setLayoutParams(params);
					mLoadingImageView.setBackgroundResource(resAnimID("zq_frame_loading_fail",R.anim.zq_frame_loading_fail));

					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.gravity = Gravity.CENTER;
					mLoadingNameText.setLayoutParams(params1);
					mLoadingNameText.setText("网络不给力，请检查网络连接状态");
					mLoadingNameText.setVisibility(View.VISIBLE);
					showLoadingCount = 4;
					break;
				}
				default:
					showLoadingCount = 0;
					break;
			}
			// The image background must be an AnimationDrawable, or this cast throws.
			mAnimationDrawable = (AnimationDrawable) mLoadingImageView.getBackground();
			if (mAnimationDrawable != null) {
				mAnimationDrawable.start();
			}
		} else {
			// Hiding also stops a running animation.
			mLoadingView.setVisibility(View.GONE);
			if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
				mAnimationDrawable.stop();
			}
		}

	}

	/**
	 * Leaves full screen on a shake. Popups close and the view rotates to portrait only when a
	 * rotation callback exists, but isFullScreen is cleared either way.
	 */
	public void onDeviceShaked() {
		if (isFullScreen) {
			isFullScreen = false;
			if (mOnsetScreenRotation != null) {

				ForceHideToolBarGroup();
				HideSetupView();
				HidefsLineChoiceView();
				HidefsLineDefinView();
				mOnsetScreenRotation.OnsetScreenRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
			}
			if (ZhanqiApplication.isPad && mOnShowChatForPad != null)
				mOnShowChatForPad.onShowChatForPad();
		}
	}

	/**
	 * Uses shakeUtils, which only the one-argument constructor creates. unRegisterShakeListener
	 * needs mSensorManager, so registration must come first.
	 */
	private void registerShakeListener() {
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(shakeUtils, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	private void unRegisterShakeListener() {
		mSensorManager.unregisterListener(shakeUtils);
	}

	class ShakeListenerUtils implements SensorEventListener {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			int sensorType = event.sensor.getType();
		    float[] values = event.values;
		    
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Gravity alone is about 9.8 m/s², so only a sharp movement pushes one axis past
				// 17. Shakes are ignored while the screen is locked.
				if (Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17) {
					if (!isLock)
						onDeviceShaked();
					
				}
			}
		}

	}

	/**
	 * Shows the level as a whole percent and picks an icon band. Example: volume 75 of 150 shows
	 * 50% and uses the 50 to 99 icon.
	 */
	private void setLightOrVolumeImage(float value, int maxValue, boolean isVolume) {
		String percentString = "";

		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMaximumFractionDigits(0);
		percentString = nf.format(value / maxValue);
		voiceTextView.setText(nf.format(value / maxValue));

		int proValue = (int) (value / maxValue * 100);

		if (isVolume) {
			// Volume bands are 0, 1 to 49, 50 to 99, and 100 or more.
			if (proValue == 0)
				mVoiceImageView.setBackgroundResource(drawableID("zq_voice_0", R.drawable.zq_seekbar_bg));
			else if (0 < proValue && proValue < 50)
				mVoiceImageView.setBackgroundResource(drawableID("zq_voice_1", R.drawable.zq_seekbar_rawbcon));
			else if (50 <= proValue && proValue < 100)
				mVoiceImageView.setBackgroundResource(drawableID("zq_voice_2", R.drawable.zq_seekbar_thumb_bg));
			else
				mVoiceImageView.setBackgroundResource(drawableID("zq_voice_3", R.drawable.zq_select_gift_button_item));
		} else {
			// Brightness bands are 0, 1 to 24, 25 to 49, 50 to 99, and 100 or more.
			if (proValue == 0)
				mVoiceImageView.setBackgroundResource(drawableID("zq_light_0", R.drawable.zhanqi_voice));
			else if (0 < proValue && proValue < 25)
				mVoiceImageView.setBackgroundResource(drawableID("zq_light_1", R.drawable.zq_add_button));
			else if (25 <= proValue && proValue < 50)
				mVoiceImageView.setBackgroundResource(drawableID("zq_light_2", R.drawable.zq_arrow));
			else if (50 <= proValue && proValue < 100)
				mVoiceImageView.setBackgroundResource(drawableID("zq_light_3", R.drawable.zq_backward_image));
			else
				mVoiceImageView.setBackgroundResource(drawableID("zq_light_4", R.drawable.zq_bg_show_expression));
		}
	}

	private void showLightOrVolumeView() {
		mVoiceLinearLayout.setVisibility(View.VISIBLE);
	}

	private void hideLightOrVolumeView() {
		mVoiceLinearLayout.setVisibility(View.GONE);

	}


	// 直播全屏显示布局
	private void disPlayFullScreen() {
		// Live full-screen layout: shows the counts, hot words, controls and lock, and sets the
		// barrage state from the stored setting.
		avatarOnline_top.setVisibility(View.VISIBLE);
		avatarOnline_top.setBackgroundResource(drawableID("zq_live_count", R.drawable.zq_chat_addition_item_bg_nor));
		backView.setBackgroundResource(drawableID("movie_back2x_full",R.drawable.mo_alipay_dialog_bg_normal));

		// The top toolbar slide runs only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			slideview(topToolbar, 0, AnimationHeigth);
		backToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("zqm_live_topbar_bg", R.color.zqm_live_topbar_bg)));
		mExcisionLineFour.setVisibility(View.VISIBLE);
		mHotWords.setVisibility(View.VISIBLE);
		mHotWordsButton.setVisibility(View.VISIBLE);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(60));
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomToolbar.setLayoutParams(params);
		bottomToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent_black", R.color.transparent_black)));

		// A visible loader is redrawn in its current mode so it takes the full-screen size.
		if (mLoadingView.getVisibility() == View.VISIBLE) {
			loadingViewChange(showLoadingCount, true);
		}

		if (titleTextView != null) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(330), ZhanqiApplication.dip2px(38));
			param.addRule(RelativeLayout.RIGHT_OF, resID("zqm_backView", R.id.ItemLine));
			param.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleTextView.setLayoutParams(param);
			titleTextView.setVisibility(View.VISIBLE);
		}
		selectHDView.setVisibility(View.VISIBLE);
		selectLineView.setVisibility(View.VISIBLE);
		if (setupView != null)
			setupView.setVisibility(View.VISIBLE);
		screenSwitchView.setImageResource(drawableID("zq_live_not_fullscreen", R.drawable.zq_emoji_02));
		if (SetupMgr.getInstance(mContext).barrageIsClosed()) {
			marqueeView.setVisibility(View.INVISIBLE);
			marqueeView.setVisible(false);
			marqueeSetView.setImageResource(drawableID("movie_subtitle_off2x", R.drawable.mo_alipay_refresh_button));
		} else {
			marqueeView.setVisibility(View.VISIBLE);
			marqueeView.setVisible(true);
			marqueeSetView.setImageResource(drawableID("movie_subtitle_on2x", R.drawable.mo_alipay_refresh_push));
		}
		marqueeSetView.setVisibility(View.VISIBLE);
		stopImage.setVisibility(View.VISIBLE);
		mLockImageView.setVisibility(View.VISIBLE);
		avatarOnlinecount.setVisibility(View.GONE);
		
	}

	/**
	 * Live normal layout: hides the full-screen controls, the input and the record-mode time
	 * views, and redraws a visible loader at normal size.
	 */
	public void disPlayNotFullScreen() {
        backToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent", R.color.transparent)));
        avatarOnline_top.setVisibility(View.GONE);
		mExcisionLineFour.setVisibility(View.GONE);
		mHotWords.setVisibility(View.GONE);
		mHotWordsButton.setVisibility(View.GONE);
		mHotWordsListView.setVisibility(View.GONE);
		mSendLayout.setVisibility(View.GONE);

		// setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
		// size.
		Drawable drawable= this.getResources().getDrawable(drawableID("zq_live_count_v",R.drawable.zq_chat_input_bottom_bar_bg));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		avatarOnlinecount.setCompoundDrawables(drawable, null, null, null);
		avatarOnlinecount.setVisibility(View.GONE);
		backView.setBackgroundResource(drawableID("movie_back2x",R.drawable.mo_alipay_dialog_bg_click));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(50));
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomToolbar.setLayoutParams(params);
		bottomToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent", R.color.transparent)));
		screenSwitchView.setImageResource(drawableID("zq_live_fullscreen",R.drawable.zq_countbutton_bg));
		if (mLoadingView.getVisibility() == View.VISIBLE) {
			loadingViewChange(showLoadingCount, true);
		}

		if(titleTextView != null) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(230), ZhanqiApplication.dip2px(38));
			param.addRule(RelativeLayout.RIGHT_OF, resID("zqm_backView", R.id.ItemLine));
			param.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleTextView.setLayoutParams(param);
			titleTextView.setVisibility(View.GONE);
		}
		marqueeView.setVisibility(View.INVISIBLE);
		marqueeView.setVisible(false);
		marqueeSetView.setVisibility(View.INVISIBLE);
		stopImage.setVisibility(View.INVISIBLE);
		mLockImageView.setVisibility(View.GONE);
		selectHDView.setVisibility(View.GONE);
		selectLineView.setVisibility(View.GONE);
		if (setupView != null)
			setupView.setVisibility(View.GONE);
		mProgressSeekbar.setVisibility(View.GONE);//隐藏播放时间和滑动条
		mVideoTimeTextView.setVisibility(View.GONE);
		mVideoCurTimeTextView.setVisibility(View.GONE);

	}
	/**
	 * Record normal layout: places the seek bar between the stop and switch buttons, with the two
	 * time labels below it.
	 */
	private void displayVideoNotFullScreen(){
		setSeekBarForNotFullScreen();
		
		backView.setBackgroundResource(drawableID("movie_back2x",R.drawable.mo_alipay_dialog_bg_click));
		backToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent", R.color.transparent)));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(50));
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomToolbar.setLayoutParams(params);
		bottomToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent_black", R.color.transparent_black)));
		screenSwitchView.setImageResource(drawableID("zq_video_fullscreen",R.drawable.zq_more_videomode_press));
		Drawable drawable= this.getResources().getDrawable(drawableID("zq_video_playcount_v",R.drawable.zq_seekbar_background));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		avatarOnlinecount.setCompoundDrawables(drawable, null, null, null);
		avatarOnlinecount.setVisibility(View.GONE);
		avatarOnline_top.setVisibility(View.GONE);
		stopImage.setVisibility(View.VISIBLE);
		if(titleTextView != null) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(230), ZhanqiApplication.dip2px(38));
			param.addRule(RelativeLayout.RIGHT_OF, resID("zqm_backView", R.id.ItemLine));
			param.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleTextView.setLayoutParams(param);

			titleTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Relative rules reference ids resolved by name, so they must match the ids the views were
	 * found by in loadLayout.
	 */
	private void setSeekBarForNotFullScreen(){
		RelativeLayout.LayoutParams seekbarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		seekbarParam.addRule(RelativeLayout.RIGHT_OF, resID("zqm_stopView", R.id.zqm_roomVideoView));
		seekbarParam.addRule(RelativeLayout.LEFT_OF, resID("zqm_fullscreenView", R.id.zqm_TextMarqueeView));
		seekbarParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mProgressSeekbar.setLayoutParams(seekbarParam);

		RelativeLayout.LayoutParams curTimeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		curTimeParam.addRule(RelativeLayout.RIGHT_OF, resID("zqm_stopView", R.id.zqm_roomVideoView));
		curTimeParam.addRule(RelativeLayout.BELOW, resID("zq_progress_seekbar", R.id.zq_live_lock));
		curTimeParam.setMargins(ZhanqiApplication.dip2px(15), 0, 0, 0);
		mVideoCurTimeTextView.setLayoutParams(curTimeParam);

		RelativeLayout.LayoutParams videoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		videoParam.addRule(RelativeLayout.LEFT_OF, resID("zqm_fullscreenView", R.id.zqm_TextMarqueeView));
		videoParam.addRule(RelativeLayout.BELOW, resID("zq_progress_seekbar", R.id.zq_live_lock));
		videoParam.setMargins(0, 0, ZhanqiApplication.dip2px(15), 0);
		mVideoTimeTextView.setLayoutParams(videoParam);
		
	}

	/**
	 * Record full-screen layout: hides the live-only controls and places the time labels on either
	 * side of the seek bar.
	 */
	private void displayVideoFullScreen(){
		setSeekBarForFullScreen();
		backView.setBackgroundResource(drawableID("movie_back2x_full",R.drawable.mo_alipay_dialog_bg_normal));
		backToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("zqm_live_topbar_bg", R.color.zqm_live_topbar_bg)));
		avatarOnline_top.setVisibility(View.VISIBLE);
		avatarOnline_top.setBackgroundResource(drawableID("zq_video_count", R.drawable.zq_more_videomode_bg));
		avatarOnlinecount.setVisibility(View.GONE);
		mExcisionLineFour.setVisibility(View.GONE);
		mHotWords.setVisibility(View.GONE);
		mHotWordsButton.setVisibility(View.GONE);
		mHotWordsListView.setVisibility(View.GONE);
		mSendLayout.setVisibility(View.GONE);
		marqueeSetView.setVisibility(View.INVISIBLE);
		marqueeView.setVisibility(View.INVISIBLE);
		marqueeView.setVisible(false);
		selectHDView.setVisibility(View.GONE);
		selectLineView.setVisibility(View.GONE);
		// setupView is used here without a null check.
		setupView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout. LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(60));
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomToolbar.setLayoutParams(params);
		bottomToolbar.setBackgroundColor(mContext.getResources().getColor(SmileyParser.colorID("transparent_black", R.color.transparent_black)));
		screenSwitchView.setImageResource(drawableID("zq_live_not_fullscreen", R.drawable.zq_emoji_02));
		stopImage.setVisibility(View.VISIBLE);
		if(titleTextView != null) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(330), ZhanqiApplication.dip2px(38));
			param.addRule(RelativeLayout.RIGHT_OF, resID("zqm_backView", R.id.ItemLine));
			param.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleTextView.setLayoutParams(param);

			titleTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The seek bar is laid out between the two time labels, so those labels need their params
	 * first.
	 */
	private void setSeekBarForFullScreen(){
		RelativeLayout.LayoutParams curTimeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		curTimeParam.addRule(RelativeLayout.RIGHT_OF, resID("zqm_stopView", R.id.zqm_roomVideoView));
		curTimeParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mVideoCurTimeTextView.setLayoutParams(curTimeParam);

		RelativeLayout.LayoutParams videoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		videoParam.addRule(RelativeLayout.LEFT_OF, resID("zqm_fullscreenView", R.id.zqm_TextMarqueeView));
		videoParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mVideoTimeTextView.setLayoutParams(videoParam);
		
		RelativeLayout.LayoutParams seekbarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		seekbarParam.addRule(RelativeLayout.RIGHT_OF, resID("zq_video_cur_time", R.id.zq_marqueeTextView));
		seekbarParam.addRule(RelativeLayout.LEFT_OF, resID("zq_video_time", R.id.zq_voiceLinearLayout));
		seekbarParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mProgressSeekbar.setLayoutParams(seekbarParam);
	}

	
	/**
	 * Restores the top toolbar and the lock icon and restarts the five-second auto-hide.
	 */
	private void setHotListViewHide(){
		mHotWordsListView.setVisibility(View.GONE);
		if (mOnSetFullFlags != null)
			mOnSetFullFlags.setFullFlags(false);
		topToolbar.setVisibility(View.VISIBLE);
		mLockImageView.setVisibility(View.VISIBLE);

		slideview(topToolbar, 0, AnimationHeigth);
		DelayeHide_5sTimer.cancel();
		DelayeHide_5sTimer = new Timer();
		
		DelayeHide_5sTimer.schedule(new DelayeHide_5s(), 5000);
	}

	/**
	 * The auto-hide is cancelled and not rescheduled, so the list stays open until dismissed. The
	 * bottom toolbar is kept visible.
	 */
	private void setHotListViewShow(){
		mHotWordsListView.setVisibility(View.VISIBLE);
		if (mOnSetFullFlags != null)
			mOnSetFullFlags.setFullFlags(true);
		topToolbar.setVisibility(View.GONE);
		mLockImageView.setVisibility(View.GONE);

		slideview(topToolbar, 0, -AnimationHeigth);
		DelayeHide_5sTimer.cancel();
		DelayeHide_5sTimer = new Timer();
		
		if (bottomToolbar.getVisibility() == View.GONE)
			bottomToolbar.setVisibility(View.VISIBLE);
	}
	
	private void lockScreenOrientation() {
		if (!isLock) {
			// Rotation 0 or 90 pins landscape, 180 or 270 pins reverse landscape, and then isLock
			// is set. Nothing happens if already locked.
			int rotation = mContext.getWindowManager().getDefaultDisplay().getOrientation();
			if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_0)
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			
			isLock = true;
		}
				
	}

	/**
	 * Cancels the seek tick only in record mode.
	 */
	public void cannelTimerForVideo() {
		if(SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {
			if(seekbar_1sTimer != null)
				seekbar_1sTimer.cancel();
		}
		
	}
	
	/**
	 * Formats milliseconds as h:mm:ss, with the hours not padded. Example: 3725000 gives h 1, m 2
	 * padded to 02, s 5 padded to 05, so the result is 1:02:05.
	 */
	private String longFormatData(Long time) {
			
			StringBuffer sb = new StringBuffer();
			String h = String.valueOf(time / (1000 * 60 * 60));
			
			// Minutes are what remains after the whole hours; seconds are what remains after the
			// whole minutes.
			String m = String.valueOf((time - Integer.parseInt(h) * (1000 * 60 * 60))/(1000 * 60)); //除去小时就是分
			String s = String.valueOf((time - Integer.parseInt(h) * (1000 * 60 * 60) - Integer.parseInt(m) * (1000 * 60))/1000);

			if(Integer.parseInt(m) < 10){
				m = "0"+m;
			}
			if(Integer.parseInt(s) < 10){
				s = "0"+s;
			}
			return sb.append(h).append(":").append(m).append(":").append(s).toString();
		}

	/**
	 * Writes only in record mode. The key is the URI hash in hex, so hashCode 255 is stored as ff.
	 * URIs with equal hashes share one entry.
	 */
	public void RecordVideoPos(int hashcode,long pos) {
		Logger.e("RecordVideoPos:"+pos);
		if (SetupMgr.getInstance(mContext).getVideoPlayState() == 1) {
			String key = Integer.toHexString(hashcode);
			SharedPreferences playRec = mContext.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE);		
			SharedPreferences.Editor playRecEdit = playRec.edit();
			playRecEdit.putLong(key, pos);
			// commit writes synchronously, so the value is on disk before the method returns.
			playRecEdit.commit();
		}
	}
	
	/**
	 * Removes the entry regardless of play state.
	 */
	public void clearRecVideoPos(int hashcode) {
		String key = Integer.toHexString(hashcode);
		SharedPreferences playRec = mContext.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE);		
		SharedPreferences.Editor playRecEdit = playRec.edit();
		playRecEdit.remove(key);
		playRecEdit.commit();
		
		Logger.e("clearRecVideoPos");
	}
	
	
	public long getRecVideoPos(int hashcode) {
		String key = Integer.toHexString(hashcode);
		SharedPreferences playRec = mContext.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE);
		
		// Returns 0 when no entry exists; onPrepared treats 0 as no saved position.
		long pos = playRec.getLong(key, 0);
		
		Logger.e("getRecVideoPos:"+pos);
		return pos;
	}
	
	/**
	 * Clearing mPlayUrl after recording stops a later call from overwriting the saved position
	 * with another one.
	 */
	public void saveVideoPos() {
		if (mPlayUrl != null) {
			RecordVideoPos(mPlayUrl.hashCode(), videoView.getCurrentPosition());
			mPlayUrl = null;
		}
		
	}

	/**
	 * Remembers the volume times 10 before muting, and setUnMute writes it back. Example: volume 7
	 * is stored as 70 and restored as 7.
	 */
	public void setMute(){
		if (this.mAudio != null) {
			this.mAudioPreValue = this.mAudio.getStreamVolume(AudioManager.STREAM_MUSIC)*10;
			this.mAudio.setStreamVolume(AudioManager.STREAM_MUSIC,  0, 0);
		}
	}

	public void setUnMute() {
		if (this.mAudio != null) {
			this.mAudio.setStreamVolume(AudioManager.STREAM_MUSIC,  (int)mAudioPreValue/10, 0);
		}
	}



	/**
	 * Each tick posts Seekbar_1s_Event; the handler does the UI work.
	 */
	private class seekbar_1s extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			message.what = Seekbar_1s_Event;
			TextHandler.sendMessage(message);
		}
	};

	/**
	 * Posts the hide message unless on a pad outside full screen or while the count button is
	 * shown.
	 */
	private class DelayeHide_5s extends TimerTask {
		@Override
		
		public void run() {
			if (!isFullScreen && ZhanqiApplication.isPad)
				return;
			
			if (isShowCountButton){
				return;}
			
			Message message = new Message();
			message.what = HandlerMessageDelayeHide_5s_Event;
			TextHandler.sendMessage(message);
		}
	};
	/**
	 * Posts the message that hides the lock icon.
	 */
	private class DelayeHide_Lock extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			message.what = HandlerMessageDelayeHide_Lock_Event;
			TextHandler.sendMessage(message);
		}
	};
	/**
	 * Posts the message that hides the brightness and volume panel.
	 */
	private class DelayeHide_2s extends TimerTask {
		@Override
		public void run() {

			Message message = new Message();
			message.what = HandlerMessageDelayeHide_2s_Event;
			TextHandler.sendMessage(message);
		}
	};

	/**
	 * Posts the message that hides the status hint.
	 */
	private class DelayeHide_2s_MarqueeText extends TimerTask {
		@Override
		public void run() {

			Message message = new Message();
			message.what = HandlerMarqueeDelayeHide_2s_Event;
			TextHandler.sendMessage(message);
		}
	};

	/**
	 * Created with no-argument Handler, so it runs on the looper of the thread that builds this
	 * view. Every timer and thread message here ends up on that thread.
	 */
	private final Handler TextHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each render message redraws the marquee and lets the host check marquee timing.
			case HandlerMessageRender:
				if (marqueeView != null) {
					marqueeView.invalidate();
					if (mCheckMarqueeLastTimeCallback != null)
						mCheckMarqueeLastTimeCallback.onCheckMarqueeTime();
				}
				break;
			// Skipped while dragging or while the loader is visible. Progress is position times
			// 100 divided by duration: 150000 of 600000 gives 25.
			case Seekbar_1s_Event:
				if(!isDrag && mLoadingView.getVisibility() != View.VISIBLE) {
					if (videoView.isPlaying()) {
						Long currTime = videoView.getCurrentPosition();
						if (mVideoTime != 0){
							mProgressSeekbar.setProgress((int)(currTime * 100 /mVideoTime));
							mVideoCurTimeTextView.setText(longFormatData(currTime));
						}
					}
				}
				break;
			// Converts the times-10 value back to a stream volume.
			case HandlerMessageVolume:
				if (mAudio != null)
					mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, (int)mAudioPreValue/10, 0);

				break;
				
			// Applies the brightness chosen by the last drag.
			case HandlerMessageLight: 
				BrightControl.SetLightness(mContext, mLigthPreValue);
				break;
			
			// Hides the toolbars only if the bottom one is still visible.
			case HandlerMessageDelayeHide_5s_Event:
				if (bottomToolbar.getVisibility() == View.VISIBLE) {
					hideVideoToolBarGroup();
				}
				break;
				
			case HandlerMessageDelayeHide_Lock_Event:
				mLockImageView.setVisibility(View.GONE);
				break;

				case HandlerMessageDelayeHide_2s_Event:
					hideLightOrVolumeView();
					break;

				case HandlerMarqueeDelayeHide_2s_Event:
					setMarqueeTextHint.setVisibility(View.GONE);
					break;
				
				// Shows or hides the marquee and sets its icon from the stored barrage setting.
				case HandlerMessageSetupBarrage: {
					boolean MarqueeNeedOpen = true;
	
					if (SetupMgr.getInstance(mContext).barrageIsClosed())
						MarqueeNeedOpen = false;
					if (marqueeView != null) {
						if (MarqueeNeedOpen) {
							marqueeView.setVisibility(View.VISIBLE);
							marqueeView.setVisible(true);
							
							if (marqueeSetView != null)
								marqueeSetView.setImageResource(drawableID("movie_subtitle_on2x", R.drawable.mo_alipay_refresh_push));
						} else {
							marqueeView.setVisibility(View.INVISIBLE);
							marqueeView.setVisible(false);
							
							if (marqueeSetView != null)
								marqueeSetView.setImageResource(drawableID("movie_subtitle_off2x", R.drawable.mo_alipay_refresh_button));
						}
					}
				}
				break;
			}
		}
	};
	
	/**
	 * Posts HandlerMessagePeriod when run.
	 */
	TimerTask PeriodTask = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = HandlerMessagePeriod;
			TextHandler.sendMessage(message);
		}
	};

	/**
	 * Lists the hot words and reuses row views through ViewHolder. getItem returns the position,
	 * not the word.
	 */
	class HotWordsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hotWords.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * New rows are inflated without a parent, and the holder is stored in the tag for reuse.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						SmileyParser.layoutID("zq_hotword", R.layout.mo_alipay_dialog_alert), null);
				holder.mTextView = (TextView) convertView.findViewById(SmileyParser.resID("zq_hotword_item",R.id.mediacontroller_file_name));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mTextView.setText(String.valueOf(hotWords[position]));
			return convertView;
		}

	}

	private static class ViewHolder {
		private TextView mTextView;
	}

	/**
	 * Retries used by onError. Reconnects are requested while it is below 3, and onPrepared resets
	 * it.
	 */
	private int tryCount = 0;

	//p2p类
	public p2pBean mp2pBean = new p2pBean();

	/**
	 * Classifies the user for the P2P check, comparing day counts. A missing token gives 1.
	 * Otherwise: 3 or more days since the last chat gives 16, else 3 or more days since the last
	 * gift gives 8, else barrage closed gives 4, else 2. Example: today 20000 and last chat 19996
	 * gives 16.
	 */
	public void getUserType() {
		getSystemTime();

		long cur = mp2pBean.getSystemtime();

		// Missing entries default to today, so their difference is 0 and they never reach the
		// 3-day threshold.
		SharedPreferences lastchat = mContext.getSharedPreferences("mSegmentName", Context.MODE_PRIVATE);
		long lastchattime = lastchat.getLong("lastchat", mp2pBean.getSystemtime());
		SharedPreferences lastgift = mContext.getSharedPreferences("mSegmentName", Context.MODE_PRIVATE);
		long lastgifttime = lastgift.getLong("lastgift", mp2pBean.getSystemtime());

		if (SettingsStore.getInstance().isTokenMissing()) {
			mp2pBean.setUsertype(1);
		}else {
			if (cur-lastchattime >= 3) {
				mp2pBean.setUsertype(16);
			} else if (cur-lastgifttime >= 3) {
				mp2pBean.setUsertype(8);
			} else if (SetupMgr.getInstance(mContext).barrageIsClosed()) {
				mp2pBean.setUsertype(4);
			} else
				mp2pBean.setUsertype(2);
		}
	}

	/**
	 * Adds bit 2 to usertypes 16, 8 and 4, making 18, 10 and 6, then sets adt to usertype AND ast.
	 * Example: ast 2 and usertype 18 give adt 2.
	 */
	public void setAdt() {

		if (mp2pBean.usertype == 16)
			mp2pBean.usertype = (mp2pBean.usertype |= 2);
		else if (mp2pBean.usertype == 8)
			mp2pBean.usertype = (mp2pBean.usertype |= 2);
		else if (mp2pBean.usertype == 4)
			mp2pBean.usertype = (mp2pBean.usertype |= 2);

		mp2pBean.adt = mp2pBean.usertype & mp2pBean.ast;

	}

	/**
	 * Whole days since the epoch: milliseconds divided by 86400000.
	 */
	public void getSystemTime() {
		Date dt = new Date();
		long sTime=dt.getTime();
		long sSecond=sTime/(1000*60*60*24);//系统时间单位是天
		mp2pBean.systemtime = sSecond;
	}

	/**
	 * True when platform bit 0x02 is set and ast AND usertype is exactly 1 or 2. Example: ast 3
	 * with usertype 18 gives 2, so true; ast 6 with usertype 6 gives 6, so false.
	 */
	public boolean isOpenp2p() {
		return (((mp2pBean.platform & 0x02) == 0x02)&&(((mp2pBean.ast&mp2pBean.getUsertype())==1)||((mp2pBean.ast&mp2pBean.getUsertype())==2)));
	}

	/**
	 * Each of the two P2P paths needs its own cdn code on top of isOpenp2p.
	 */
	public boolean IsOpenYFP2P() {
		return (mp2pBean.cdn == 0x48) && isOpenp2p();
	}

	public boolean IsOpenYCP2P() {
		return (mp2pBean.cdn == 0x52) && isOpenp2p();
	}

	/**
	 * 房间页面监听网络与屏幕开关广播
	 */
	public BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

		// Handles connectivity and screen on/off in one receiver, told apart by the action string.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			//网络变化
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				// A usable network clears isNotConnected. Moving onto Wi-Fi from any other state
				// shows the loader and, if idle, asks for a line switch.
				if (netInfo != null && netInfo.isAvailable()) {
					isNotConnected = false;
					if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						if (!isNotConnected && !isWifi){
							videoplayedCount();
							wifiChangeForPlay(false);
						}
						isWifi = true;
					} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
						// Only a move from Wi-Fi to mobile data pauses playback and asks the
						// shared dialog helper to show its non-Wi-Fi prompt.
						if (isWifi){
							isWifi = false;
							wifiChangeForPlay(true);
							SingletonFaceMD.getInstance(null, null, null).showNonWifiDialogForLive();
							return;
						}
					}
				} else {
					// With no network, the reload indicator is shown if something has played,
					// otherwise the no-network one (mode 4).
					isNotConnected = true;
					isWifi = false;
					if (playedCount != 0) {
						loadingViewChange(2, true);
					} else {
						loadingViewChange(4, true);
					}
				}

			}

			//打开屏幕
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				// Screen on shows the loader and, unless the second P2P path is active, requests a
				// line switch if the player is idle.
				videoplayedCount();
				if(!IsOpenYCP2P())
					wifiChangeForPlay(false);
			}
			//关闭屏幕
			if(Intent.ACTION_SCREEN_OFF.equals(action)) {
				// Screen off pauses a playing video.
				wifiChangeForPlay(true);
			}
		}
	};
}

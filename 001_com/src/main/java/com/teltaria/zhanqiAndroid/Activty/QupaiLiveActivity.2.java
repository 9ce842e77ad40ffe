package com.teltaria.zhanqiAndroid.Activty;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.QupaiPopMorePopupWindow;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ShortVideo.ShortVideoPublishActivity;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.shared.core.monitor.NetworkMonitor;
import app.shared.core.network.ConnectivityWatcher;
import app.adapter.GiftGridAdapter;
import app.live.popup.GiftCountPopup;
import app.live.popup.KeyboardHelper;
import app.util3.FrameAnimator;
import app.util3.FreeFlowManager;
import app.util3.PropsManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Live room screen that plays through either an IjkVideoView or a YfPlayerKit. It reacts to
 * network, screen and free-flow changes and drives the gift, record-tip and countdown UI.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener,
        YfCloudPlayer.OnErrorListener,
        YfCloudPlayer.OnPreparedListener,
        YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener,
        View.OnLayoutChangeListener,
        TMCPListener , PropsManager.PropsListener, ViewPager.h_2,SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener,PullToRefreshBase.e_2{

    public FireItemAdapter fireItemAdapter;
    public TextView countText;
    public TextView bagBtn;
    public TextView bottomTextView;
    public AnchorBusinessCardDialog anchorCardDialog;
    public View anchorView;
    public TextView balanceTextView;
    public View CloseAD;
    public int retryCount;
    public boolean isPlaying;
    public View bagPan;
    public FrameLayout playerContainer;
    public Geetest geetest;
    public Object player;
    public TextView rankTextView;
    public Handler uiHandler;
    public View giftPanelView;
    public Button actionButton;
    public LinearLayout bottomLinear;
    public TextView fansCountView;

    public final int MODE_DEFAULT = 0;
    public final int MODE_PRIMARY = 1;
    public final int MODE_SECONDARY = 2;
    /**
     * The codes 17 to 20 share the what space of one Handler and must stay distinct.
     */
    public final int MSG_RECORD_TIP = 19;

    public String roomKey = null;
    public View bannerView = null;
    public View contentView = null;
    public ImageView coverImage2 = null;
    public View audioStopView = null;

    public int selectedTab = 0;
    public int loadingStage = 1;
    public long createdTime = 0;
    public boolean isLoading = false;
    public int firstFrameCount = 0;
    public long bufferStartMillis = 0;

    public List<RoomGiftsInfo.RoomGiftInfos> giftList = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();

    public Map attrMap = new HashMap();
    public boolean adLoaded = true;
    public boolean bindingDone = false;

    public KeyboardHelper danmuService = null;

    public final int CODE_NONE = 0;
    public final int CODE_SWITCH_LINE = 17;
    public final int MSG_FADE_OUT = 18;
    public final int MSG_HIDE_TIP = 20;
    public final int maxRetryCount = 1;
    public final int maxLineCount = 2;

    public List<LiveRoomViewerInfo> viewerList = new ArrayList<LiveRoomViewerInfo>();

    public int lastPosition = 0;
    public Random random = new Random();
    public int sortMode = 0;
    public int colorLevel = 0;
    public boolean hasColorBorder = false;
    public boolean hasColorShadow = false;
    public int danmuColorIndex = 0;
    public boolean controlsVisible = true;

    public boolean isReady = false;
    public boolean fullscreenRequested = false;
    public int animFrame = 0;
    public int guardLevel = 0;
    public boolean isEmotPanShown = false;

    public List<RoomListInfo> roomList = new ArrayList<RoomListInfo>();
    public int currentRoomIndex = 0;

    public int chatMode = 1;
    public boolean canUseProps = false;
    public boolean autoRefresh = true;
    public boolean giftPanelEnabled = true;
    public int fireCount = 0;

    public Map<String, JSONObject> cachedRoomJson = new HashMap<String, JSONObject>();
    public Map<String, Long> countdownTimes = new HashMap<String, Long>();

    public boolean chatEnabled = false;
    public boolean pendingRefresh = false;
    public int giftCount = 0;
    public String errorMessage = "";
    public boolean hasFirstFrame = false;
    public boolean isPaused = false;
    public boolean isBuffering = false;
    public List<FirebroPagerAdapter.FireInfo> firebroItems = new ArrayList<>();
    public boolean adAllowed = false;
    public boolean adShowing = false;
    public boolean adDispatched = false;
    public boolean blocked = false;
    public long lastGiftTime = 0;
    public boolean isAudioMode = false;
    public int layoutMode = 0;
    public String currentVideoPath = null;
    public boolean playbackStarted = false;

    public int blockCount = 0;
    public List<BlockListInfo.BlockListInfos> blockList = new ArrayList<BlockListInfo.BlockListInfos>();
    public BlockListInfo blockInfo = new BlockListInfo();
    public int blockIndex = 10;
    public int blockPageIndex = 1;

    /**
     * Toggling audio mode keeps the flag and the player's mode in step before reloading.
     */
    public QupaiPopMorePopupWindow.MorePopupListener moreListener = new QupaiPopMorePopupWindow.MorePopupListener() {
        @Override
        public void onAudioModeToggle() {
            // The flag and the player's audio mode are flipped together. The root view is shown
            // only while in audio mode.
            if (isAudioMode) {
                isAudioMode = false;
                setAudioMode(QupaiLiveActivity.this, false);
                getRootView(QupaiLiveActivity.this).setVisibility(View.GONE);
                // The repeat tag is set true only by the callback given to startResourceAnimation,
                // and it is reset to false when audio mode is left.
                getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, false);
            } else {
                isAudioMode = true;
                setAudioMode(QupaiLiveActivity.this, true);
                getRootView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                FrameAnimator.startResourceAnimation(R.drawable.audio_mode_anim, getCoverImage(QupaiLiveActivity.this), new Runnable() {
                    @Override
                    public void run() {
                        getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, true);
                    }
                }, null);
            }

            // Both branches end here, so the stream is always reloaded for the new mode.
            setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
        }
    };

    public NetworkMonitor.NetworkMonitorCallback monitorCallback = NetworkMonitor.create();

    public Runnable countdownRunnable = new Runnable() {
        public void run() {
            // With no chat panel view the runnable returns without posting itself again, so the
            // countdown loop stops here.
            if (getChatPanelView(QupaiLiveActivity.this) == null)
                return;
            // If either map is empty there is nothing left to count down. The panel's tag is
            // cleared, the panel is hidden and any pending tick is removed.
            if (getJsonMap(QupaiLiveActivity.this).size() <= 0 || getTimeMap(QupaiLiveActivity.this).size() <= 0) {
                getChatPanelView(QupaiLiveActivity.this).setTag(null);
                getChatPanelView(QupaiLiveActivity.this).setVisibility(View.GONE);
                getLinkText(QupaiLiveActivity.this).removeCallbacks(countdownRunnable);
                return;
            }
            // The link text must hold a plain integer, or parseInt throws NumberFormatException.
            // Each tick lowers it by one, so "3" shows "2", then "1", then "0", and the tick after
            // that gives -1 and ends the countdown.
            int countdownValue = Integer.parseInt(getLinkText(QupaiLiveActivity.this).getText().toString()) - 1;
            if (countdownValue < 0) {
                getChatPanelView(QupaiLiveActivity.this).setVisibility(View.GONE);
                // The panel's tag holds the key of the entry being counted down. It is removed
                // from the JSON map only after all keys are copied, so the list passed on still
                // contains it.
                String cachedUrl = getChatPanelView(QupaiLiveActivity.this).getTag().toString();
                List chatMessages = new ArrayList();
                for (String chatstring : (Set<String>) getJsonMap(QupaiLiveActivity.this).keySet()) {
                    chatMessages.add(chatstring);
                }
                getJsonMap(QupaiLiveActivity.this).remove(cachedUrl);
                updateCountdownDirect(QupaiLiveActivity.this,cachedUrl, chatMessages);
                return;
            }
            getLinkText(QupaiLiveActivity.this).setText(String.valueOf(countdownValue));
            // Removing pending callbacks before posting keeps at most one tick queued. Otherwise
            // repeated calls would make the count fall faster than once a second.
            getLinkText(QupaiLiveActivity.this).removeCallbacks(countdownRunnable);
            getLinkText(QupaiLiveActivity.this).postDelayed(countdownRunnable, 1000);
        }
    };

    public ConnectivityWatcher.NetworkListener networkListener = new ConnectivityWatcher.NetworkListener() {
        @Override
        public void onNetworkAvailableMobile() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any player that is not an IjkVideoView is cast to YfPlayerKit; a third type
                    // would throw ClassCastException.
                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                        if (((IjkVideoView) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
                            ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).pause();
                        }
                    } else {
                        if (((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
                            ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).pause();
                        }
                    }
                    // Playback is paused before the mobile-data dialog is shown.
                    showWifiDialog();
                    refreshFreeFlowLogo(QupaiLiveActivity.this);
                }
            });
        }

        // Switching to Wi-Fi needs no action here.
        @Override
        public void onNetworkAvailableWifi() {

        }

        @Override
        public void onNetworkUnavailable() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getPlayerContainerView(QupaiLiveActivity.this) != null)
                        getPlayerContainerView(QupaiLiveActivity.this).setVisibility(View.GONE);
                    wifiChangeForPlay(false);
                    refreshFreeFlowLogo(QupaiLiveActivity.this);
                }
            });
        }
    };

    public ConnectivityWatcher.ScreenListener screenListener = new ConnectivityWatcher.ScreenListener() {
        @Override
        public void onScreenOn() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wifiChangeForPlay(true);
                }
            });
        }

        @Override
        public void onScreenOff() {
            // Unlike onScreenOn, this does nothing until liveRoomInfo is set.
            if (liveRoomInfo != null) {
                QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wifiChangeForPlay(false);
                    }
                });
            }
        }
    };

    public FreeFlowManager.FlowStateListener freeFlowActivateListener = new FreeFlowManager.FlowStateListener() {
        @Override
        public void onFlowChanged(boolean success) {
            // The player container is hidden first, whether activation succeeded or failed.
            if (getPlayerContainerView(QupaiLiveActivity.this) != null)
                getPlayerContainerView(QupaiLiveActivity.this).setVisibility(View.GONE);
            if (!success) {
                getNetStateListener(QupaiLiveActivity.this).showDialog(R.string.title_info, getResources().getString(R.string.content_activate_failed), null);
            } else {
                String domain = FreeFlowManager.getInstance().getLine();
                // With an empty free-flow line nothing is rewritten and no toast is shown.
                if (!TextUtils.isEmpty(domain)) {
                    // Point every line address except "0" entries at the free-flow line
                    for (int i = 0; i < liveRoomInfo.lines.length; i++) {
                        if (liveRoomInfo.lines[i][0] != null) {
                            for (int j = 0; j < liveRoomInfo.lines[i].length; j++) {
                                if (liveRoomInfo.lines[i][j] == null)
                                    break;
                                if (!liveRoomInfo.lines[i][j].equals("0")) {
                                    liveRoomInfo.lines[i][j] = domain;
                                }
                            }
                        } else if (i == 0) {
                            // A null first entry in the first row means there are no lines. The
                            // method returns before the rate change and the success toast. A null
                            // first entry in a later row only stops the scan.
                            return;
                        } else
                            break;
                    }
                    // The rate change and the toast touch views, so they are posted to the UI
                    // thread.
                    QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyRateChange(QupaiLiveActivity.this,liveRoomInfo.defualtLine, liveRoomInfo.DefinReference);
                            Toast.makeText(getHostContext(QupaiLiveActivity.this), String.format(getResources().getString(R.string.content_activate_success), FreeFlowManager.getInstance().getDomain()), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }
    };

    public FreeFlowManager.FlowListener freeFlowListener = new FreeFlowManager.FlowListener() {
        @Override
        public void onContinue() {
            // Continuing on mobile data simply starts playback.
            triggerStartPlay(QupaiLiveActivity.this);
        }

        @Override
        public void onAudioMode() {
            // This always enters audio mode, unlike the toggle, and reloads the stream the same
            // way.
            isAudioMode = true;
            QupaiLiveActivity.setAudioMode(QupaiLiveActivity.this,true);
            getRootView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            FrameAnimator.startResourceAnimation(R.drawable.audio_mode_anim, getCoverImage(QupaiLiveActivity.this), new Runnable() {
                @Override
                public void run() {
                    getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, true);
                }
            }, null);
            setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
        }

        @Override
        public void onOpenFreeFlow() {
            startFreeFlow(QupaiLiveActivity.this);
        }

        @Override
        public void onOpenPackage() {
            startTMFreeFlow(QupaiLiveActivity.this);
        }

        @Override
        public void onStop() {
            applyDanmuState(QupaiLiveActivity.this,false);
        }

        @Override
        public void onPromptRequired(int code, String title, String text) {
            loadingViewChangeDirect(QupaiLiveActivity.this,0, false);
            // The ViewStub is inflated only when no container view exists yet. A ViewStub removes
            // itself from its parent when inflated, so inflating it a second time throws.
            if (getPlayerContainerView(QupaiLiveActivity.this) == null) {
                setPopupAnchorView(QupaiLiveActivity.this, ((ViewStub) findViewById(R.id.zqm_freeFlowView)).inflate());
            }
            FreeFlowManager.getInstance().bindFlowView(getHostContext(QupaiLiveActivity.this), getPlayerContainerView(QupaiLiveActivity.this),  this, code, title, text, false);
            getPlayerContainerView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
        }
    };


    @SuppressLint("HandlerLeak")
    public final Handler delayHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECORD_TIP:
                    {
                        // Nothing is shown unless the record button exists. The tip text is set
                        // before the delayed post, so it can be measured before it is placed.
                        if(getRecordButton(QupaiLiveActivity.this) != null) {
                            getRecordButton(QupaiLiveActivity.this).start();
                            if(getRankTextView(QupaiLiveActivity.this) != null) {

                                getRankTextView(QupaiLiveActivity.this).setText("正在录制视频的\n最后30秒");
                                getRankTextView(QupaiLiveActivity.this).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike the hide step below, this runnable does not check
                                        // the tip view for null.
                                        getRankTextView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                                        Rect boundRect = new Rect();
                                        getRecordButton(QupaiLiveActivity.this).getGlobalVisibleRect(boundRect);

                                        // The tip is centred over the button. For a button with
                                        // left 200 and width 120, the centre is 260; a tip 180
                                        // wide gets a left margin of 170, and its bottom margin is
                                        // the button height plus 10.
                                        int marginLeft = boundRect.left + boundRect.width() / 2;
                                        getRankTextView(QupaiLiveActivity.this).setLeft(boundRect.left);

                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRankTextView(QupaiLiveActivity.this).getLayoutParams();
                                        if(layoutParams != null) {
                                            layoutParams.setMargins(marginLeft - getRankTextView(QupaiLiveActivity.this).getMeasuredWidth() / 2, 0, 0, boundRect.height() + 10);
                                            getRankTextView(QupaiLiveActivity.this).setLayoutParams(layoutParams);
                                        }

                                        // The tip hides itself 3000 ms after it appears.
                                        getRankTextView(QupaiLiveActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(getRankTextView(QupaiLiveActivity.this) != null)
                                                    getRankTextView(QupaiLiveActivity.this).setVisibility(View.GONE);
                                            }
                                        }, 3000);
                                    }
                                }, 100);
                            }
                        }
                        break;
                    }
                case MSG_FADE_OUT: {
                    // msg.obj must be a View, or the cast throws.
                    final View v = (View) msg.obj;

                    // The view slides up by its own bottom while fading out. A view with bottom
                    // 150 moves from translationY 0 to -150 over 100 ms.
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(v,
                            "translationY", 0, -v.getBottom());
                    // ObjectAnimator turns "Alpha" into the setter setAlpha.
                    ObjectAnimator faderAnimator = ObjectAnimator.ofFloat(v,
                            "Alpha", 1, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(100);
                    animatorSet.play(translationAnimator).with(faderAnimator);
                    animatorSet.start();

                    // The listener is added after start(), but the end callback comes on a later
                    // frame, so it still fires.
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is only set to GONE once the animation ends, so it
                                    // stays laid out while it fades.
                                    v.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }

                // Unknown message codes fall through to this break and are ignored.
                break;
            }
        }
    };

    public GiftGridAdapter.OnGiftSelectedListener giftCallback = new GiftGridAdapter.OnGiftSelectedListener() {
        @Override
        public void onGiftSelected(RoomGiftsInfo.RoomGiftInfos giftInfo, ImageView image, int tag) {
            // Depending on which panel is shown, the gift panel is swapped for the gift button, or
            // the props panel is swapped for the action button. The selection is then stored
            // either way.
            if (isPropsShown(QupaiLiveActivity.this)) {
                getGiftPanelLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                getGiftButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            } else {
                getPropsPanelLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                getActionButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            }
            setRoomGiftInfos(QupaiLiveActivity.this, giftInfo);
            setBannerImage(QupaiLiveActivity.this,image);
        }
    };

    public GiftCountPopup.OnCountChosenListener giftCountPickerListener = new GiftCountPopup.OnCountChosenListener() {
        @Override
        public void onCountSelected(String countText) {
            if (getHostContext(QupaiLiveActivity.this) != null) {
                ((Activity) getHostContext(QupaiLiveActivity.this)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the "自定义" entry opens the input box. Other counts are not handled
                        // here.
                        if (countText.equals("自定义")) {
                            getPropsPanel(QupaiLiveActivity.this).setVisibility(View.GONE);
                            getLoadingView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                            getInputBox(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                            // The caret is moved to the end of any existing text.
                            getInputBox(QupaiLiveActivity.this).setSelection(getInputBox(QupaiLiveActivity.this).getText().length());
                            // The keyboard helper is created once, on first use, and then reused.
                            if (getDanmuHelper(QupaiLiveActivity.this) == null) {
                                setDanmuService(QupaiLiveActivity.this,  new KeyboardHelper(getLoadingView(QupaiLiveActivity.this), getInputBox(QupaiLiveActivity.this), R.id.zqm_gift_count_input_keyboard));
                            }
                            getDanmuHelper(QupaiLiveActivity.this).showLetters(false);
                        }
                    }

                });
            }
        }
    };

    public boolean initialized = true;

    public int gestureDirection = 0;
    public RecordButton.OnDisplayCompleteListener recordListener = new RecordButton.OnDisplayCompleteListener() {
        @Override
        public void onComplete(boolean isCountdown) {
           // The button is reset on every completion. Only a finished countdown stops the activity
           // and opens the publish screen.
           getRecordButton(QupaiLiveActivity.this).reset();
            if (isCountdown) {
                onStop();
                ShortVideoPublishActivity.launch(QupaiLiveActivity.this,getLayoutMode(QupaiLiveActivity.this),isScreenLandscape,!isPortrait(QupaiLiveActivity.this),videoUrl,firstFramePicB,firstFramePicS,mVideoId);
            }
        }
    };

    /**
     * Every callback returns false, so the detector reports no gesture as handled. Subclasses
     * override only the callbacks they need.
     */
    public class EmptyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }
    }
}

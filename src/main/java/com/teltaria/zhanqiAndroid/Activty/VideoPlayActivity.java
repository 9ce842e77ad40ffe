/*
 * Plays a video that is a single item, part of a user's list or part of an album. It fetches the
 * video detail, the list pages, the comments and the liked-comment ids over HTTP, then binds them
 * to a player view and an extra-info view. Child views drive the activity by posting EventBus
 * events, which are handled on the main thread between onStart and onStop. Loading starts in
 * onCreate: on Wi-Fi it begins at once, otherwise a free-flow check must call
 * castListener.onAllowed first. Casting to Lelink devices goes through one string-keyed
 * dispatcher, dealLeboCastScreenMessage, which initializes the SDK, scans, connects and sends
 * remote commands.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.CustomView.video.VideoExtraView;
import com.teltaria.zhanqiAndroid.CustomView.video.VideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.AppBarStateChangeListener;
import com.teltaria.zhanqiAndroid.dialog.RechargePayDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.esport.api.EsportApiProvider;
import app.ui.dialog.ShareDialog;
import app.live.model.PositionHolder;
import app.live.model.UrlSchemeHolder;
import app.live.popup.LeboDevicePopup;
import app.util3.ApiUrls;
import app.core.FreeFlowManager;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.Logger;
import app.util3.SettingsStore;
import app.core.ShareHelper;
import app.statusbar.StatusBarUtil;
import app.core.system.NetworkMonitor;
import app.net.ApiObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放页面：支持单视频、视频列表与专辑播放。
 */
public class VideoPlayActivity extends BaseActivity {

  /**
   * Zero means no video was given. The intent sets it, the first album video replaces it on an
   * album-only entry, and switch events change it.
   */
  public int videoId;//要显示的vodId
  /**
   * Zero means no album. When the first video detail arrives, this is overwritten with that
   * video's album id, so later list loads pick their source from it.
   */
  public int albumId;//要显示的AlbumId

  /**
   * Pages from the user list, call-video list or album list are appended here in order. videoIndex
   * and switch events index into this list.
   */
  public List<Video> videos = new ArrayList<>();
  /**
   * Stays -1 until the current video is found in a loaded page, or until an event or the
   * album-only path sets it.
   */
  public int videoIndex = -1;
  /**
   * The last parsed video detail. Share, cast, payment and the source resets after network or
   * free-flow changes all read it, so it is null until the first detail succeeds.
   */
  public Video video;
  public User user;

  /**
   * Counts the pages already loaded, and each request asks for pageIndex + 1. The user, call-video
   * and album lists all share this counter.
   */
  public int pageIndex = 0;//分页-加载视频列表
  public int pageSize = 10;//分页大小

  /**
   * Blocks overlapping user-list and album-list requests, and every outcome of those requests
   * clears it. Call-video loads neither check it nor set it.
   */
  public boolean loading;//分页-加载视频
  /**
   * True once the liked-comment request has finished, or at once when logged out. Comment pages are shown
   * only after this.
   */
  public boolean pendingCommentLoad;//已获取点赞评论列表
  /**
   * Set once a comment page has been appended. The liked-id handlers read it to decide whether to
   * mark comments at once or to leave that to loadComments.
   */
  public boolean playerReady;//评论已加载

  public List<Comment> comments = new ArrayList<>();//评论列表
  public int commentCount;//评论总数
  /**
   * Replaced in full on each successful liked-id fetch, and left as it was on failure.
   */
  public List<Integer> likedCommentIds = new ArrayList<>();//点赞评论ID列表
  /**
   * Pages of comments already loaded for the current video. A video switch resets it to 0 along
   * with the comment list.
   */
  public int commentPage = 0;//分页-加载评论
  public int commentPageSize = 10;//分页大小
  public boolean commentLoading;//分页-加载评论

  /**
   * Filled in onStop only when a video is loaded. onStart restores it through a fresh video view
   * and then sets it back to -1, so each position is restored at most once.
   */
  public int lastPlayPosition = -1;//返回恢复时，记录上次退出时的播放位置

  /**
   * Written only by setOrientation, and true only after an explicit landscape request. Back
   * handling and the cast popup read it.
   */
  public boolean landscape;//横屏标记

  /**
   * Kept up to date by the app bar listener. onStart resumes the shared player only while this is
   * true.
   */
  public boolean expanded;//标题栏是否展开
  public AppBarLayout appBar;//折叠视图
  public CollapsingToolbarLayout collapsingToolbar;//折叠内容
  public TouchableToolbar toolbar;//标题栏

  public View freeFlowView;//免流量view

  public VideoPlayerView playerView;//播放器view
  public VideoExtraView extraView;//界面信息

  public LelinkPlayer castPlayer;//乐播播放器
  public ILelinkServiceManager serviceManager;//乐播服务管理器
  public LelinkServiceInfo castDevice;//乐播设备
  public String castUrl;//投屏的URL
  public LeboDevicePopup castPopup;//投屏popup

  public boolean playerRunning;//进入页面时播放器是否已有视频源

  /**
   * Holds the free-flow callback used by checkFlowStatus and setupFlowView. initListeners creates
   * it, so it is null before that call.
   */
  public FreeFlowManager.FreeFlowCallback castListener;//免流量提示回调
  public TMCPListener proxyListener;//代理监听回调
  public FreeFlowManager.FlowStatusListener freeFlowListener;//免流量监听回调
  public NetworkMonitor.NetworkListener networkListener;//网络监听回调

  public ShareHelper shareInfo;//分享数据
  /**
   * Built on the first bind-phone event and reused after that. onDestroy dismisses it.
   */
  public ZhanqiAlertDialog bindPhoneDialog;//绑定手机dialog

  /////////////////////////////////////////////设置投屏//////////////////////////////////////////////////

  private void dealLeboCastScreenMessage(int state, String intent, String key) {
    // The key chooses the action, and state is read only for "remote_control_lebo_sys". Keys call
    // back into this method: a scan first initializes the SDK and the popup, choosing a device
    // runs "link_lebo_device", and a successful connect sends state 1 to start remote playback.
    if (ZhanqiApplication.isDebug) Log.d("LiveActivty_lebo", "fromIp _ :" + key + "type _ :" + state);
    if (TextUtils.equals("init_lebo", key)) {
      // "init_lebo" builds the SDK settings, takes the service manager singleton and creates a
      // cast player. Every callback on the player's listener is empty.
      LelinkSetting pSetting = new LelinkSetting.LelinkSettingBuilder("YOUR_LEBO_APP_ID", "YOUR_LEBO_APP_SECRET").build();
      serviceManager = LelinkServiceManager.getInstance(this);
      serviceManager.setLelinkSetting(pSetting);
      castPlayer = new LelinkPlayer(this);
      castPlayer.setPlayerListener(new ILelinkPlayerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onError(int errorCode, int extra) {

        }

        @Override
        public void onPositionUpdate(long duration, long position) {

        }

        @Override
        public void onInfo(int type, int extra) {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onSeekComplete(int position) {
        }
      });
    }

    // Choosing a device in the popup stores it in castDevice and starts the connect step. The jump
    // button opens an explanation page.
    if (TextUtils.equals("init_lebo_popup_window", key)) {
      castPopup = new LeboDevicePopup(VideoPlayActivity.this) {

        @Override
        public void onDeviceSelected(LelinkServiceInfo device) {
          castDevice = device;
          dealLeboCastScreenMessage(1, "", "link_lebo_device");
        }

        @Override
        public void onJumpClicked() {
          VideoPlayActivity.this.startActivity(new Intent(VideoPlayActivity.this, ZhanqiTvExplainActivity.class));
        }
      };
    }

    // Starts a scan. The SDK and the popup are created on demand first, so this key works as the
    // entry point from startCastFromVideo.
    if (TextUtils.equals("start_lebo_scan", key)) {

      //初始化乐播
      if (serviceManager == null) {
        dealLeboCastScreenMessage(0, "", "init_lebo");
      }

      //初始化弹层
      if (castPopup == null) {
        dealLeboCastScreenMessage(0, "", "init_lebo_popup_window");
      }

      // An empty device adapter leads to a fresh scan with the scanning state shown. A popup that
      // already lists devices is simply shown again, with no new browse.
      if (null == castPopup || null == castPopup.devicesAdapter || 0 == castPopup.devicesAdapter.getDataSize()) {

        castPopup.showScanning();

        if (!castPopup.isShowing()) {
          // In landscape the screen is switched to portrait before the popup is anchored to the
          // content view, as startCastFromVideo also does.
          if (landscape) {
            VideoPlayActivity.this.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          castPopup.showAsDropDown(VideoPlayActivity.this.getWindow().getDecorView().findViewById(android.R.id.content));
        }

        // 搜索局域网内可连接的乐播服务
        serviceManager.setOnBrowseListener(new IBrowseListener() {
          @WorkerThread
          @Override
          public void onBrowse(int resultCode, final List<LelinkServiceInfo> results) {
            Log.d("lebo_scan", "Lebo_Scan_Result_resultCode_:" + resultCode + "_pResults_size_:" + (results == null ? "null" : "" + results.size()));
            VideoPlayActivity.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (castPopup == null) {
                  dealLeboCastScreenMessage(0, "", "init_lebo_popup_window");
                }
                if (results != null && results.size() != 0) {
                  castPopup.setDevices(results);
                } else {
                  castPopup.showNoDevices();
                }

              }
            });

          }
        });
        // Browsing runs for 10000 ms and is then stopped by a timer whose 1000 ms ticks do
        // nothing. Each scan that reaches this point starts its own timer.
        serviceManager.browse(0);
        new CountDownTimer(10 * 1000, 1 * 1000) {
          @Override
          public void onTick(long millisUntilFinished) {

          }

          @Override
          public void onFinish() {
            serviceManager.stopBrowse();
          }
        }.start();
      } else {
        if (!castPopup.isShowing()) {
          if (landscape) {
            VideoPlayActivity.this.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          castPopup.showDevices();
          castPopup.showAsDropDown(VideoPlayActivity.this.getWindow().getDecorView().findViewById(android.R.id.content));
        }
      }
    }


    // The connect listener is set again on every link request, then the stored device is
    // connected. castDevice comes from the popup selection.
    if (TextUtils.equals("link_lebo_device", key)) {
      //初始化乐播播放器
      if (castPlayer == null) {
        dealLeboCastScreenMessage(0, "", "init_lebo");
      }

      //连接设备
      castPlayer.setConnectListener(new IConnectListener() {

        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int type) {
          // Success closes the popup and starts playback of castUrl on the device with state 1.
          Toast.makeText(VideoPlayActivity.this, "设备连接成功!", Toast.LENGTH_SHORT).show();
          if (castPopup != null) {
            castPopup.dismiss();
          }
          dealLeboCastScreenMessage(1, "", "remote_control_lebo_sys");
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
          // Only these two disconnect codes show a toast, and any other code is ignored.
          if (what == 212000) {
            Toast.makeText(VideoPlayActivity.this, "设备失联!", Toast.LENGTH_SHORT).show();
          } else if (what == 212010) {
            Toast.makeText(VideoPlayActivity.this, "设备连接失败!", Toast.LENGTH_SHORT).show();
          }
        }
      });
      castPlayer.connect(castDevice);
    }

    // State codes: 1 plays castUrl, 2 pauses, 3 resumes, 4 stops, 5 does nothing, 6 and 7 raise
    // and lower the volume, and 8 releases the player. Every code except 1 is skipped when no cast
    // player exists.
    if (TextUtils.equals("remote_control_lebo_sys", key)) {
      switch (state) {
        case 1:

          // castUrl is set only by startCastFromVideo, so play does nothing until a cast has been
          // started from the current video.
          if (TextUtils.isEmpty(castUrl)) {
            return;
          }

          // With no device or player yet, a scan opens instead. The check below then plays only if
          // both already exist; otherwise a later selection connects, and onConnect sends state 1
          // again.
          if (castDevice == null || castPlayer == null) {
            dealLeboCastScreenMessage(0, "", "start_lebo_scan");
          }
          if (castDevice != null && castPlayer != null) {
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setLelinkServiceInfo(castDevice);
            lelinkPlayerInfo.setType(102);
            lelinkPlayerInfo.setUrl(castUrl);
            castPlayer.setDataSource(lelinkPlayerInfo);
            castPlayer.start();
          }
          break;
        case 2:
          if (castPlayer != null) {
            castPlayer.pause();
          }
          break;
        case 3:
          if (castPlayer != null) {
            castPlayer.resume();
          }
          break;
        case 4:
          if (castPlayer != null) {
            castPlayer.stop();
          }
          break;
        case 5:
          break;
        case 6:
          if (castPlayer != null) {
            castPlayer.addVolume();
          }
          break;
        case 7:
          if (castPlayer != null) {
            castPlayer.subVolume();
          }
          break;
        case 8:
          if (castPlayer != null) {
            castPlayer.release();
          }
          break;
      }
    }
  }

  ////////////////////////////////////////////重写系统//////////////////////////////////////////////

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //设置状态栏
    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
    StatusBarUtil.setStatusBarDarkMode(this, false);
    setContentView(R.layout.video_play_activity);
    // Keeps the screen on for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    this.appBar = findViewById(R.id.app_bar);
    this.collapsingToolbar = findViewById(R.id.toolbar_layout);
    this.toolbar = findViewById(R.id.toolbar);
    final View fakeTitleView = toolbar.findViewById(R.id.fake_title_view);
    final View fakeBackView = toolbar.findViewById(R.id.fake_back_view);
    // expanded is true only in the EXPANDED state, and any other state sets it false. The toolbar
    // takes touches and the fake title shows only when the bar is fully collapsed.
    appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        expanded = state == State.EXPANDED;
        toolbar.setTouchable(state == State.COLLAPSED);
        fakeTitleView.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
      }
    });
    // Tapping the fake title on the collapsed bar expands the header again and resumes playback.
    fakeTitleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        appBar.setExpanded(true);
        playerView.resumePlayback();
      }
    });
    fakeBackView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    this.playerView = findViewById(R.id.video_player);
    playerView.initLayoutParams();
    this.extraView = findViewById(R.id.video_extra);

    //注册代理、网络与免流量监听
    initListeners();

    // A missing extra defaults to 0, which the loaders treat as no video or no album.
    videoId = getIntent().getIntExtra("videoId", 0);
    albumId = getIntent().getIntExtra("albumId", 0);
    boolean showInput = getIntent().getBooleanExtra("showSoftKeyboard", false);
    // The call is posted to extraView, so it runs after that view has been laid out.
    if (showInput) {
      extraView.post(new Runnable() {
        @Override
        public void run() {
          extraView.playWhenReady();
        }
      });
    }
    // Read before any loading. castListener.onAllowed uses it to choose between resuming and
    // reloading.
    playerRunning = ZQVideoPlayerView.getInstance().isVideoLoaded();

    // With neither id, only the loading state is shown and nothing is fetched.
    if (videoId != 0 || albumId != 0) {
      // Off Wi-Fi, loading waits for the free-flow check. Its onAllowed callback calls
      // loadVideoOrAlbum, or starts the shared player if a source is already loaded.
      if (ZhanqiApplication.isWifi()) {
        //加载视频或专辑
        loadVideoOrAlbum();
      } else {
        //显示免流量提示
        FreeFlowManager.getInstance().checkFlowStatus(this, castListener);
      }
    } else {
      extraView.showLoading();
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Passes the new orientation to the player view so its layout follows the rotation.
    playerView.setScreenOrientation(newConfig.orientation);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded to the share SDK so that share flows opened from this page get their results.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // 5397 is the request code used by enterFreeFlow and enterTMFreeFlow. After a successful
    // return with no video loaded, the network gate runs again.
    if (resultCode == RESULT_OK && requestCode == 5397) {
      if (!ZQVideoPlayerView.getInstance().isVideoLoaded()) {
        if (!ZhanqiApplication.isWifi()) {
          FreeFlowManager.getInstance().checkFlowStatus(this, castListener);
        } else {
          loadVideoOrAlbum();
        }
      }
    }
  }

  /**
   * 重写返回按钮事件
   */
  @Override
  public void onBackPressed() {
    // In portrait an open cast popup takes the back press and is closed first.
    if (!landscape) {
      if (castPopup != null && castPopup.isShowing()) {
        castPopup.dismiss();
        return;
      }
    }
    if (landscape) {
      // In landscape, back acts like the player's exit-full-screen button rather than leaving the
      // page.
      playerView.backViewFull.performClick();
    } else if (!extraView.closeOverlay()) {
      playerView.removeVideoView();
      super.onBackPressed();
    }
  }

  /**
   * 重写活动事件
   */
  @Override
  public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means events posted while the activity is
    // stopped are not delivered.
    EventBus.getDefault().register(this);
    // A loaded video is resumed only while the header is expanded. Otherwise a position saved by
    // onStop is restored by building a new video view and setting the source at that position.
    if (ZQVideoPlayerView.getInstance().isVideoLoaded() && expanded) {
      playerView.resumePlayback();
    } else {
      if (lastPlayPosition != -1) {
        playerView.initVideoView();
        playerView.setVideoSource(video, true, lastPlayPosition);
        lastPlayPosition = -1;
      }
    }
  }

  /**
   * 重写停止事件
   */
  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
    // Pauses the shared player before saving its position, so onStart can restore the same spot.
    ZQVideoPlayerView.getInstance().pausePlayback();
    if (ZQVideoPlayerView.getInstance().isVideoLoaded()) {
      lastPlayPosition = (int) ZQVideoPlayerView.getInstance().getCurrentPosition();
    }
  }

  /**
   * 重写销毁事件
   */
  @Override
  public void onDestroy() {
    // Dismissed so no dialog window outlives the activity.
    if (bindPhoneDialog != null) {
      bindPhoneDialog.dismiss();
      bindPhoneDialog = null;
    }
    // The cast player is released through state 8 before the service manager. Listeners are
    // removed before super.onDestroy.
    dealLeboCastScreenMessage(8, "", "remote_control_lebo_sys");
    if (serviceManager != null) {
      serviceManager.release();
    }
    unregisterListeners();
    super.onDestroy();
  }

  /**
   * 触摸播放器时切换全屏标记
   *
   * @param landscape true 全屏
   */
  public void onTouchSetFullScreenFlags(boolean landscape) {
    // Called by the touch path; it toggles only the full-screen window flag.
    if (landscape) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  @Override
  public void onRotateSetFullScreenFlags(boolean landscape) {
    if (landscape) {
      // From Lollipop on, landscape uses immersive-sticky system UI flags that hide the navigation
      // bar. Older versions add the layout-in-screen, no-limits and full-screen window flags
      // instead. The portrait branch clears what each version set.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      } else {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The volume keys also step the cast device's volume, which does nothing when no cast player
    // exists. The event still goes to super and is not consumed here.
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
        dealLeboCastScreenMessage(6, "", "remote_control_lebo_sys");
        break;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        dealLeboCastScreenMessage(7, "", "remote_control_lebo_sys");
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  //////////////////////////////////////////////事件监听////////////////////////////////////////////////

  /**
   * 反馈提示
   */
  public static class ToastEvent {
    /**
     * A resId of -1 means the message text is used. An empty message shows no toast.
     */
    public int resId = -1;
    public String message;
  }

  /**
   * 登录请求
   */
  public static class LoginRequiredEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ToastEvent event) {
    if (event.resId != -1) {
      Toast.makeText(this, event.resId, Toast.LENGTH_SHORT).show();
    } else if (!TextUtils.isEmpty(event.message)) {
      Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
    }
  }

  //////////////////////////////////////////////子视图状态////////////////////////////////////////

  public static class AppBarEvent {
    public boolean expanded;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AppBarEvent event) {
    if (event.expanded) {
      // When the header expands, scrolling is turned back on only in portrait. Collapsing always
      // turns scrolling off.
      if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        setCollapsingScrollFlags(true);
      }
    } else {
      setCollapsingScrollFlags(false);
    }
  }

  /**
   * 切换视频
   */
  public static class VideoSwitchEvent {
    public int index = -1;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VideoSwitchEvent event) {
    // A non-negative index jumps to that video. Otherwise the index moves to the next one and
    // wraps: with 5 videos, 4 becomes 0 and 2 becomes 3. videos must be non-empty for the get
    // below.
    if (event.index > -1) {
      videoIndex = event.index;
    } else {
      videoIndex = videoIndex < videos.size() - 1 ? ++videoIndex : 0;
    }
    extraView.setHighlightVideo(videoIndex);
    extraView.loadMoreComments();
    videoId = videos.get(videoIndex).getId();
    // Comment paging restarts before loadVideoDetail(false), which reloads the comments for the
    // new id.
    commentPage = 0;
    comments.clear();
    // A collapsed header is expanded and its scrolling turned off, so the new video starts in
    // view.
    if (!expanded) {
      appBar.setExpanded(true);
      setCollapsingScrollFlags(false);
    }
    loadVideoDetail(false);
  }

  /**
   * 评论事件
   */
  public static class PostCommentEvent {
    public Comment comment;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PostCommentEvent event) {
    Comment comment = event.comment;
    // Adds the current video id and player time before the comment is posted.
    comment.setVideoId(videoId);
    comment.setVideoTime(playerView.getVideoTime());
    postComment(comment);
  }

  /**
   * 点赞视频
   */
  public static class SendCommentEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SendCommentEvent event) {
    zanVideo();
  }

  /**
   * 分享事件
   */
  public static class ShareEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShareEvent event) {
    shareVideo();
  }

  /**
   * 关注事件
   */
  public static class FollowEvent {
    public boolean follow;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FollowEvent event) {
    setFollowUser(event.follow);
  }

  /**
   * 投屏事件
   */
  public static class CastScreenEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CastScreenEvent event) {
    startCastFromVideo();
  }

  /**
   * 加载评论
   */
  public static class LoadCommentsEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadCommentsEvent event) {
    loadComments();
  }

  /**
   * 加载更多视频
   */
  public static class LoadVideoListEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadVideoListEvent event) {
    // The source is chosen the same way as on the first load: the call-video list, then the user's
    // list when there is no album, otherwise the next album page.
    if (user != null && user.isCallVideo()) {
      loadCallVideos();
    } else if (albumId == 0) {
      loadUserVideos();
    } else {
      loadNextVideos();
    }
  }

  /**
   * 加载绑定手机弹出框
   */
  public static class BindPhoneEvent {
    public static int REQUEST_BIND_PHONE = 0x1002;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BindPhoneEvent bindPhoneEvent) {
    // The dialog is built once, and later events only show it again.
    if (bindPhoneDialog == null) {
      bindPhoneDialog = new ZhanqiAlertDialog.Builder(this)
          .setMessage("绑定手机后，边聊边看更畅快！")
          .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              Intent intent = new Intent(VideoPlayActivity.this, BindPhoneActivity.class);
              startActivityForResult(intent, BindPhoneEvent.REQUEST_BIND_PHONE);
            }
          })
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          }).create();
    }
    bindPhoneDialog.show();
  }

  /**
   * 切换清晰度
   */
  public static class VideoPlayEvent {
    public String name;
    public String value;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VideoPlayEvent event) {
    playerView.changeRate(event.name, event.value);
  }

  /**
   * 跳转直播间
   */
  public static class GotoLiveRoomEvent {
    public static int REQUEST_LIVE_ROOM = 0x1001;
    public int roomId;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GotoLiveRoomEvent event) {
    // Opens the room with startActivityForResult and then records a count event with its source
    // and type.
    Intent intent = new Intent(VideoPlayActivity.this, QupaiLiveActivity.class);
    intent.putExtra("roomId", event.roomId);
    startActivityForResult(intent, GotoLiveRoomEvent.REQUEST_LIVE_ROOM);
    ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
      put("from", "视频播放-主播");
      put("type", 1);
    }});
  }

  /**
   * 播放器状态事件
   */
  public static class PlayerStateEvent {
    public int state = 0;//1=横屏，2=竖屏，3=关闭
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PlayerStateEvent event) {
    // State 1 goes landscape, hides the toolbar and turns off header scrolling. State 2 goes
    // portrait, shows the toolbar and turns scrolling back on only when nothing is playing. State
    // 3 removes the video view, closes overlays and finishes.
    if (event.state == 1) {
      setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      toolbar.setVisibility(View.GONE);
      setCollapsingScrollFlags(false);
    } else if (event.state == 2) {
      setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      toolbar.setVisibility(View.VISIBLE);
      if (!ZQVideoPlayerView.getInstance().isPlaying()) {
        setCollapsingScrollFlags(true);
      }
    } else if (event.state == 3) {
      playerView.removeVideoView();
      extraView.closeOverlay();
      finish();
    }
  }

  /**
   * 设置全屏
   */
  public static class FullScreenEvent {
    public boolean fullScreen = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FullScreenEvent event) {
    onTouchSetFullScreenFlags(event.fullScreen);
  }

  /**
   * 锁定屏幕
   */
  public static class LockScreenEvent {
    public boolean locked = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LockScreenEvent event) {
    setScreenLock(event.locked);
  }

  /**
   * 重新加载视频
   */
  public static class ReloadVideoEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ReloadVideoEvent event) {
    loadVideoOrAlbum();
  }

  /**
   * 设置播放下一个
   */
  public static class PlayNextEvent {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PlayNextEvent event) {
    playNextVideo();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginRequiredEvent eventLogin) {
    LoginActivity.launch(this);
  }

  /**
   * 付费视频购买
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PositionHolder event) {
    // Purchasing requires login, and a logged-out user is sent to the login page.
    if (!checkLoggedIn(true)) {
      return;
    }
    // The video is captured so the success callback restarts the one that was bought, even if the
    // current video changes in between.
    final Video current = video;
    if (current != null) {
      // Type 1 passes no directory. Other types pass the directory entry at dirLevel - 1, so level
      // 1 reads index 0.
      RechargePayDialog dialog = RechargePayDialog.newInstanceFull(6, current.getCharge(), video.getTypeId(),
          video.getType() == 1 ? "pay_video_album" : "pay_video_dir",
          video.getType() == 1 ? null : video.getDir().get(video.getDirLevel() - 1));
      dialog.setCallback(new RechargePayDialog.PayCallback() {
        @Override
        public void onSuccess() {
          // After payment the captured video's source is set again from position 0.
          playerView.setVideoSource(current, true, 0);
        }

        @Override
        public void onFailure() {
        }
      });
      dialog.show(getSupportFragmentManager(), "VideoPlayChargeDialog");
    }
  }

  /**
   * 登录成功后刷新数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLogin(UrlSchemeHolder loginEvent) {
    // After login, the parts that depend on the user are fetched again: the video's like state,
    // the liked comments and the follow state.
    extraView.resetHint();
    loadVideoInfo();
    loadRecommendations();
    loadInformation();
  }

  ////////////////////////////////////////////加载数据////////////////////////////////////////////////

  //加载视频和专辑入口
  private void loadVideoOrAlbum() {
    // A video id takes precedence. An album-only entry loads the first album page, which then
    // picks the first video and loads its detail.
    if (videoId != 0) {
      loadVideoDetail(true);
    } else if (albumId != 0) {
      loadNextVideos();
    }
  }

  //检查是否已关注作者
  private void loadInformation() {
    if (!checkLoggedIn(false)) {
      return;
    }
    // For a call-video user the live flag comes from the call-video info. The follow check runs
    // only when the user is known and not live.
    boolean live = user != null && (user.isCallVideo() ? user.getCallVideoInfo().isLive() : user.isLive());
    if (user != null && !live) {
      int followId = user.isCallVideo() ? user.getCallVideoInfo().getUid() : user.getId();
      String url = ApiUrls.getCheckFollow();
      Map<String, Object> params = new HashMap<>();
      params.put("uid", followId);
      HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
        @Override
        public void onSuccess(JSONObject response, String requestTag) throws JSONException {
          // Only a true result is applied, so a false reply leaves the stored follow state as it
          // was.
          if (response.optBoolean("follow")) {
            user.setFollow(true);
            extraView.bindAuthor(user);
          }
        }

        @Override
        public void onFail(int code, String message) {
          ToastEvent event = new ToastEvent();
          event.message = message;
          onEvent(event);
        }
      });
    }

  }

  //获取已点赞的评论列表
  private void loadRecommendations() {
    // Success, failure and network error all set pendingCommentLoad. If a comment page is already
    // present, every loaded comment is marked, since replaceAll is true. A logged-out user sets
    // the flag at once, with no request.
    if (checkLoggedIn(false)) {
      HttpHelper.getUrl(ApiUrls.getCommentZanList(), new HttpResponseHandler() {
        @Override
        public void onSuccess(JSONArray response, String requestTag) throws JSONException {
          likedCommentIds.clear();
          for (int i = 0; i < response.length(); ++i) {
            likedCommentIds.add(response.optInt(i));
          }
          pendingCommentLoad = true;
          if (playerReady) {
            markCommentsZaned(true);
          }
        }

        @Override
        public void onFail(int code, String message) {
          ToastEvent event = new ToastEvent();
          event.message = message;
          onEvent(event);
          pendingCommentLoad = true;
          if (playerReady) {
            markCommentsZaned(true);
          }
        }

        @Override
        public void onNetError(int errorCode) {
          super.onNetError(errorCode);
          pendingCommentLoad = true;
          if (playerReady) {
            markCommentsZaned(true);
          }
        }
      });
    } else {
      pendingCommentLoad = true;
    }
  }

  //获取专辑相关信息
  private void loadAlbum() {
    HttpHelper.getUrl(ApiUrls.getAlbumInfo(albumId), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        Album album = Album.parseAlbum(response);
        // The parsed album is given albumId before it is bound.
        album.setId(albumId);
        extraView.bindAlbum(album);
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //获取专辑用户
  private void loadAlbumUsers() {
    HttpHelper.getUrl(ApiUrls.getAlbumAnchor(albumId), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONArray response, String requestTag) throws JSONException {
        List<User> users = User.parseUser(response);
        // A null parse binds nothing.
        if (users == null) return;
        extraView.bindRelatedAuthors(users);
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //获取专辑更新状态
  private void loadAlbumVideos() {
    HttpHelper.getUrl(ApiUrls.getAlbumUpdateStat(albumId), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        // The "stat" text is shown as the album's update line. A missing key gives an empty
        // string.
        String text = response.optString("stat");
        extraView.setUpdateText(text);
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //获取用户对应的视频列表
  private void loadUserVideos() {
    if (loading) return;
    loading = true;
    // user must be set, which loadVideoDetail does before this path is taken.
    HttpHelper.getUrl(ApiUrls.getNewVideosList(user.getId(), pageIndex + 1, pageSize), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        JSONObject pagination = response.optJSONObject("pagination");
        int pageTotal = pagination.optInt("pageTotal");
        // pageIndex is advanced before parsing. With pageTotal 3, the third success makes it 3,
        // and paging is switched off.
        if (++pageIndex >= pageTotal) {
          extraView.resetVideoPaging();
        }
        List<Video> videoList = Video.parseVideo(response.optJSONArray("list"));
        if (videoList == null) {
          loading = false;
          return;
        }
        videos.addAll(videoList);
        extraView.bindVideos(videos);
        // The search runs only until the current video has been highlighted. Its position in the
        // full list is the earlier size plus its place in the page: after a second page of 10 the
        // size is 20, so i = 3 gives 20 - 10 + 3 = 13.
        if (extraView.getHighlightVideo() == -1) {
          for (int i = 0; i < videoList.size(); ++i) {
            Video video = videoList.get(i);
            if (video.getId() == videoId) {
              videoIndex = videos.size() - videoList.size() + i;
              extraView.setHighlightVideo(videoIndex);
              break;
            }
          }
        }
        loading = false;
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
        loading = false;
      }

      @Override
      public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        loading = false;
      }
    });
  }

  //获取 callVideo 用户的视频列表
  private void loadCallVideos() {
    // No call-video info means no request. Unlike the other list loaders, this one has no loading
    // guard.
    if (user.getCallVideoInfo() == null) return;
    HttpHelper.getUrl(ApiUrls.getFansVideo(String.valueOf(user.getCallVideoInfo().getUid()), pageSize, pageIndex + 1), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        int cnt = response.optInt("cnt");
        // The end is found from the total count rather than a page total. With cnt 25 and pageSize
        // 10, pages 1 and 2 give 10 and 20, and page 3 gives 30 >= 25, which ends paging.
        if (++pageIndex * pageSize >= cnt) {
          extraView.resetVideoPaging();
        }
        List<Video> videoList = Video.parseVideo(response.optJSONArray("data"));
        if (videoList == null) return;
        videos.addAll(videoList);
        extraView.bindVideos(videos);
        if (extraView.getHighlightVideo() == -1) {
          for (int i = 0; i < videoList.size(); ++i) {
            Video video = videoList.get(i);
            if (video.getId() == videoId) {
              videoIndex = videos.size() - videoList.size() + i;
              extraView.setHighlightVideo(videoIndex);
              break;
            }
          }
        }
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //加载专辑的下一页视频
  private void loadNextVideos() {
    if (loading) return;
    loading = true;
    HttpHelper.getUrl(ApiUrls.getAlbumVideoPage(albumId, pageIndex + 1, pageSize), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        JSONObject pagination = response.optJSONObject("pagination");
        int total = pagination.optInt("pageTotal");
        if (++pageIndex >= total) {
          extraView.resetVideoPaging();
        }
        List<Video> videoList = Video.parseVideo(response.optJSONArray("list"));
        if (videoList == null) {
          // On an album-only entry, an empty parse means nothing can play, so the error view and a
          // player error are shown.
          if (videoId == 0) {
            extraView.showLoadError();
            playerView.onPlayError(-1, null);
          }
          loading = false;
          return;
        }
        videos.addAll(videoList);
        extraView.bindVideos(videos);
        // On an album-only entry, the first album video becomes the current one and its detail
        // loads as the first video.
        if (videoId == 0) {
          if (videos.size() > 0) {
            videoId = videos.get(0).getId();
            videoIndex = 0;
            extraView.setHighlightVideo(videoIndex);
            loadVideoDetail(true);
          } else {
            extraView.showLoadError();
            playerView.onPlayError(-1, null);
          }
        } else if (extraView.getHighlightVideo() == -1) {
          for (int i = 0; i < videoList.size(); ++i) {
            Video video = videoList.get(i);
            if (video.getId() == videoId) {
              videoIndex = videos.size() - videoList.size() + i;
              extraView.setHighlightVideo(videoIndex);
              break;
            }
          }
        }
        loading = false;
      }

      @Override
      public void onFail(int code, String message) {
        // With no current video, a failure shows the loading state rather than a toast.
        if (videoId == 0) {
          extraView.showLoading();
        } else {
          ToastEvent event = new ToastEvent();
          event.message = message;
          onEvent(event);
        }
        loading = false;
      }

      @Override
      public void onNetError(int errorCode) {
        if (videoId == 0) {
          extraView.hideLoading();
        }
        loading = false;
      }
    });
  }

  //播放下一个视频
  private void playNextVideo() {
    if (videos.size() > 0) {
      // Wraps like the switch event (index 4 of 5 gives 0), but it only hands the player a pending
      // next video. videoIndex is not changed here.
      int index = videoIndex < videos.size() - 1 ? videoIndex + 1 : 0;
      playerView.setPendingNext(videos.get(index), index);
    }
  }

  //检查用户是否点赞过此视频
  private void loadVideoInfo() {
    if (!checkLoggedIn(false)) return;
    String url = ApiUrls.getVideoZanJson(videoId);
    Map<String, Object> params = new HashMap<>();
    // The uid is read from the stored settings.
    params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));
    HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        // A video that is already liked shows its liked state with false, in both the extra view
        // and the player.
        if (response.optBoolean("isZan")) {
          extraView.addZanAnimation(false);
          playerView.showPlusOne(false);
        }
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //加载视频详情
  private void loadVideoDetail(final boolean isFirstVideo) {
    String url = ApiUrls.getVideoInfo(videoId);
    HttpHelper.getUrl(url, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        // Status 1 plays. Statuses -1, 0 and 2 report the status and reason to the player, and any
        // other status returns without doing anything.
        video = Video.parseVideo(response);
        switch (video.getStatus()) {
          case -1:
          case 0:
          case 2:
            // The error view is used only for the first video; later switches only report the
            // error to the player.
            if (isFirstVideo) {
              extraView.showLoadError();
            }
            playerView.onPlayError(video.getStatus(), video.getReason());
            return;
          case 1:
            break;
          default:
            return;
        }
        // The first detail fixes the user and albumId, chooses the list source and loads the like,
        // liked-comment, follow, comment and information data. A switch later reloads only the
        // author, video, like state and comments.
        if (isFirstVideo) {
          user = User.parseUser(response);
          extraView.bindAuthor(user);
          albumId = video.getAlbumId();
          if (user.isCallVideo()) {
            loadCallVideos();
          } else {
            if (albumId == 0) {
              loadUserVideos();
            } else {
              //获取专辑相关信息
              loadAlbum();
              loadAlbumUsers();
              loadAlbumVideos();
              // On an album-only entry the album page was already loaded, and it set videoId, so
              // another page is requested only when the list is still empty.
              if (videos.size() == 0) {
                loadNextVideos();
              }
            }
          }
          extraView.bindVideo(video, albumId == 0, user.isCallVideo());
          playerView.setVideoPath(video);
          loadVideoInfo();
          loadRecommendations();
          loadInformation();
          if (video.isAllowComment()) {
            loadComments();
          }
          // Fetches the information list for the video's game, so it must run after video is
          // parsed.
          releaseListeners();
          // From here on, onAllowed resumes the existing source instead of reloading.
          playerRunning = false;
        } else {
          user = User.parseUser(response);
          extraView.bindAuthor(user);
          extraView.bindVideo(video, albumId == 0, user.isCallVideo());
          playerView.setVideoPath(video);
          loadVideoInfo();
          if (video.isAllowComment()) {
            loadComments();
          }
        }
      }

      @Override
      public void onNetError(int errorCode) {
        // A network error hides the loading state only when there is no album.
        if (albumId == 0) {
          extraView.hideLoading();
        }
      }

      @Override
      public void onFail(int code, String message) {
        // With no album the load error view is shown instead of a toast.
        if (albumId == 0) {
          extraView.showLoadError();
        } else {
          ToastEvent event = new ToastEvent();
          event.message = message;
          onEvent(event);
        }
      }
    });
  }

  //加载评论列表数据
  private void loadComments() {
    // Only one comment request runs at a time, and every outcome clears the guard.
    if (commentLoading) return;
    commentLoading = true;
    String url = ApiUrls.getVideoComment(videoId, commentPage + 1, commentPageSize);
    HttpHelper.getUrl(url, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        JSONObject pagination = response.optJSONObject("pagination");
        commentCount = pagination.optInt("total");
        int pageTotal = pagination.optInt("pageTotal");
        // commentPage is advanced before the list is parsed. Reaching pageTotal switches off
        // comment paging.
        if (++commentPage >= pageTotal) {
          extraView.resetCommentPaging();
        }
        List<Comment> list = Comment.parseComment(response.optJSONArray("list"));
        if (list == null) {
          commentLoading = false;
          return;
        }
        comments.addAll(list);
        // Liked marking runs only on the newest page, since replaceAll is false, and only once the
        // liked ids have arrived. Otherwise the liked-id handler marks everything later.
        playerReady = true;
        if (pendingCommentLoad) {
          markCommentsZaned(false);
        }
        commentLoading = false;
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
        commentLoading = false;
      }

      @Override
      public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        commentLoading = false;
      }
    });
  }

  //注册代理、网络与免流量监听
  private void initListeners() {
    proxyListener = new TMCPListener() {
      @Override
      public void onServiceStatusChanged(final boolean b) {
      }

      @Override
      public void onProxyDetected(final boolean b) {
        // Only a failed proxy detection matters here; it shows the blocked free-flow view. Every
        // other callback is empty.
        if (!b) {
          castListener.onBlocked(R.string.title_warning, getResources().getString(R.string.content_service_error), getResources().getString(R.string.button_feedback_now));
        }
      }

      @Override
      public void onWspxEventCallback(final String s) {
      }

      @Override
      public void onCheckNewUserCallback(final boolean b) {
      }

      @Override
      public void onOrderCheckCallback(final int i) {
      }

      @Override
      public void onRealtimeTrafficAlert(final String s) {
      }

      @Override
      public void onCheckPrivilegeCallback(final String s) {
      }

      @Override
      public void onSimStatusCheckCallback(final int i) {
      }

      @Override
      public boolean onAutoActiveCallback() {
        return false;
      }

      @Override
      public void onQueryRealTimeTrafficCallBack(final String s) {
      }
    };
    networkListener = new NetworkMonitor.NetworkListener() {
      @Override
      public void onNetworkAvailableMobile() {
        // When the network switches to mobile, a loaded video is paused and the free-flow check
        // runs again. The work is posted with runOnUiThread.
        if (ZQVideoPlayerView.getInstance().isVideoLoaded()) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ZQVideoPlayerView.getInstance().pausePlayback();
              FreeFlowManager.getInstance().checkFlowStatus(VideoPlayActivity.this, castListener);
              ZQVideoPlayerView.getInstance().updateFreeFlowVisibility();
            }
          });
        }
      }

      @Override
      public void onNetworkUnavailable() {
        // Losing the network hides the free-flow view. A loaded video's source is set again at its
        // current position with a loading state; with no video, the first load is tried again.
        if (freeFlowView != null) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              freeFlowView.setVisibility(View.GONE);
            }
          });
        }
        if (ZQVideoPlayerView.getInstance().isVideoLoaded()) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ZQVideoPlayerView.getInstance().updateFreeFlowVisibility();
              playerView.setVideoSource(video, true, ZQVideoPlayerView.getInstance().getCurrentPosition());
              ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
            }
          });
        } else {
          loadVideoOrAlbum();
        }
      }

      @Override
      public void onNetworkAvailableWifi() {

      }
    };
    freeFlowListener = new FreeFlowManager.FlowStatusListener() {
      @Override
      public void onValidChanged(boolean available) {
        // Acts only while a video is loaded. An invalid status shows the blocked view. A valid
        // status with a domain reloads the source at the current position and shows a toast that
        // includes the package name.
        if (ZQVideoPlayerView.getInstance().isVideoLoaded()) {
          if (freeFlowView != null) {
            freeFlowView.setVisibility(View.GONE);
          }
          if (!available) {
            castListener.onBlocked(R.string.title_info, getResources().getString(R.string.content_activate_failed), null);
          } else if (!TextUtils.isEmpty(FreeFlowManager.getInstance().getDomain())) {
            playerView.post(new Runnable() {
              @Override
              public void run() {
                playerView.setVideoSource(video, true, ZQVideoPlayerView.getInstance().getCurrentPosition());
                ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
                Toast.makeText(VideoPlayActivity.this,
                    String.format(getResources().getString(R.string.content_activate_success), FreeFlowManager.getInstance().getPackageName()),
                    Toast.LENGTH_SHORT).show();
              }
            });
          }
        }
      }
    };
    castListener = new FreeFlowManager.FreeFlowCallback() {
      @Override
      public void onAllowed() {
        // With a loaded source and playerRunning false, the shared player simply starts.
        // playerRunning is still true only when the source was already there on entry and no
        // detail has loaded yet, so that case reloads. With no source, the first load runs.
        if (ZQVideoPlayerView.getInstance().isVideoLoaded()) {
          if (playerRunning == false) {
            ZQVideoPlayerView.getInstance().startPlayback();
          } else {
            loadVideoOrAlbum();
          }
        } else {
          loadVideoOrAlbum();
        }
      }

      @Override
      public void onStop() {
        finish();
      }

      @Override
      public void onFreeFlowDetail() {
        enterTMFreeFlow();
      }

      @Override
      public void onOpenFreeFlow() {
        enterFreeFlow();
      }

      @Override
      public void onBlocked(int title, String message, final String goto_) {
        // Pauses playback and takes the free-flow view from the shared player the first time it is
        // needed. It then configures that view with this callback and shows it.
        ZQVideoPlayerView.getInstance().pausePlayback();
        if (freeFlowView == null)
          freeFlowView = ZQVideoPlayerView.getInstance().getFreeFlowView();
        FreeFlowManager.getInstance().setupFlowView(VideoPlayActivity.this, freeFlowView, castListener, title, message, goto_, false);
        freeFlowView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAudioMode() {
      }

    };
    // Registered once in onCreate and removed by unregisterListeners in onDestroy.
    Proxy.setTMCPListener(proxyListener);
    NetworkMonitor.getInstance().addNetworkListener(networkListener);
    FreeFlowManager.getInstance().addListener(freeFlowListener);
  }

  //获取资讯列表
  private void releaseListeners() {
    // Asks for the first page of 5 information items for the current video's game id.
    HttpHelper.getUrl(ApiUrls.getInformationList(video.getGameId(), 1, 5), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        JSONArray recArray = response.optJSONArray("information");
        extraView.bindInformation(Information.parseInformation(recArray));
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //释放监听
  private void unregisterListeners() {
    // Clears the proxy listener and removes the same network and free-flow listener objects that
    // initListeners registered.
    Proxy.setTMCPListener(null);
    NetworkMonitor.getInstance().removeNetworkListener(networkListener);
    FreeFlowManager.getInstance().removeListener(freeFlowListener);
  }

  ////////////////////////////////////////////对外方法////////////////////////////////////////////////

  //点赞视频
  private void zanVideo() {
    // Liking requires login, and a logged-out user is sent to the login page.
    if (!checkLoggedIn(true)) return;

    String url = ApiUrls.getVideoZan();
    Map<String, Object> params = new HashMap<>();
    params.put("vodId", videoId);
    params.put("videoTime", playerView.getVideoTime());
    HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
      @Override
      public void onSuccess(final JSONObject response, String requestTag) throws JSONException {
        extraView.addZanAnimation(true);
        playerView.showPlusOne(true);
        // The reply may carry comment text. That text is turned into a local comment from the
        // stored user fields and added the same way a posted comment is.
        String content = response.optString("content");
        if (!TextUtils.isEmpty(content)) {
          Comment comment = new Comment();
          comment.setContent(content);
          comment.setUid(Integer.valueOf(SettingsStore.getInstance().getUserUid()));
          comment.setNickName(SettingsStore.getInstance().getStringValue("user_nickname"));
          comment.setAvatar(SettingsStore.getInstance().getStringValue("user_avatar"));
          comment.setCreatedAt(System.currentTimeMillis());
          comment.setVideoId(videoId);
          comment.setVideoTime(playerView.getVideoTime());
          addComment(comment);
        }
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //添加评论
  private void addComment(Comment comment) {
    // New comments go to the front and the count grows by one. The list is then rebound through
    // markCommentsZaned(false), scrolled into view, the input is cleared and the text is sent as a
    // danmaku.
    comments.add(0, comment);
    ++commentCount;
    markCommentsZaned(false);
    extraView.scrollToComments();
    extraView.clearCommentInput();
    playerView.addDanmaku(comment.getContent());
  }

  //发送评论
  private void postComment(final Comment comment) {
    String url = ApiUrls.getCommentReply();
    Map<String, Object> params = new HashMap<>();
    params.put("vodId", comment.getVideoId());
    params.put("content", comment.getContent());
    params.put("videoTime", comment.getVideoTime());
    // A reply id above 0 makes the post a reply to that comment.
    if (comment.getReplyId() > 0) {
      params.put("commentId", comment.getReplyId());
    }
    HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        // The id from the server is set before the comment is inserted, so liked-id matching can
        // find it.
        comment.setId(response.optInt("id"));
        addComment(comment);
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //标记已点赞的评论并刷新列表
  private void markCommentsZaned(boolean replaceAll) {
    // Without replaceAll, only the last commentPageSize comments are checked. With 25 comments and
    // a page size of 10 the loop starts at 15, and with 7 comments it starts at 0. No liked ids
    // means no loop. Comments are only ever set to liked, and the list is rebound in every case.
    int liked = comments.size() - commentPageSize;
    if (replaceAll || liked < 0) {
      liked = 0;
    }
    for (int i = liked; i < comments.size() && likedCommentIds.size() > 0; ++i) {
      Comment comment = comments.get(i);
      if (likedCommentIds.contains(comment.getId())) {
        comment.setZaned(true);
      }
    }
    extraView.bindComments(comments, commentCount);
  }

  //判断用户是否登录
  private boolean checkLoggedIn(boolean notify) {
    // A missing token counts as logged out. With notify, the login page opens as well.
    if (SettingsStore.getInstance().isTokenMissing()) {
      if (notify) {
        onEvent(new LoginRequiredEvent());
      }
      return false;
    }
    return true;
  }

  //关注一个用户
  private void setFollowUser(final boolean follow) {
    // A call-video user is followed through the call-video uid, and any other user through the
    // user id.
    int id = user.isCallVideo() ? user.getCallVideoInfo().getUid() : user.getId();
    String url = follow ? ApiUrls.getFollow() : ApiUrls.getUnfollow();
    Map<String, Object> params = new HashMap<>();
    params.put("uid", id);
    HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject response, String requestTag) throws JSONException {
        user.setFollow(follow);
        // The count changes by one locally, without a new fetch. The follow flag is returned to
        // the caller through setResult.
        user.setFollowCnt(user.getFollowCnt() + (follow ? 1 : -1));
        extraView.bindAuthor(user);
        Intent intent = new Intent();
        intent.putExtra("follow", follow);
        setResult(RESULT_OK, intent);
      }

      @Override
      public void onFail(int code, String message) {
        ToastEvent event = new ToastEvent();
        event.message = message;
        onEvent(event);
      }
    });
  }

  //分享（Share Sheet）
  private void shareVideo() {
    if (video != null) {
      final Video current = video;
      // The share data object is created on the first share. Each share then sets its image, link,
      // default content and type from the current video.
      if (shareInfo == null) {
        shareInfo = new ShareHelper(video.getTitle());
      }
      shareInfo.setImageUrl(video.getSpic());
      shareInfo.setShareUrl(appendShareParams(video.getUrl()));
      shareInfo.setDefaultContent(getResources().getString(R.string.video_share_default));
      shareInfo.setDefaultType(1);
      final ShareDialog dialog = new ShareDialog(this);
      ShareDialog.ShareItem item = new ShareDialog.ShareItem(SHARE_MEDIA.MORE, "举报", R.drawable.zq_share_report);
      dialog.addExtraItem(item, new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // Reporting needs login. The request runs on the io scheduler and its result is shown on
          // the main thread. The dialog is dismissed at once, without waiting for the result.
          if (!checkLoggedIn(true)) {
            dialog.dismiss();
            return;
          }
          EsportApiProvider.getApi()
              .reportMetricById(current.getId(), 2)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new ApiObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject object) {
                  super.onNext(object);
                  Toast.makeText(view.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable e) {
                  super.onError(e);
                  Toast.makeText(view.getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                }
              });
          dialog.dismiss();
        }
      });
      dialog.setExtraVisible(true);
      dialog.setShareContent(shareInfo);
      dialog.showSaveDialog();
    }
  }

  //给分享链接追加用户参数
  private String appendShareParams(String url) {
    // The uid goes after "?" when the link has no query, otherwise after "&". A logged-out user
    // gets u=0, so "x?a=1" becomes "x?a=1&u=0".
    if (url.indexOf("?") == -1) {
      url += "?";
    } else {
      url += "&";
    }
    url += "u=";
    if (SettingsStore.getInstance().isTokenMissing()) {
      url += "0";
    } else {
      url += SettingsStore.getInstance().getUserUid();
    }
    return url;
  }

  //按当前旋转方向锁定横屏
  private void setOrientationLocked(boolean locked) {
    // Acts only when locked is false. Rotation 0 or 90 fixes landscape, and 180 or 270 fixes
    // reverse landscape.
    if (!locked) {
      int info = getWindowManager().getDefaultDisplay().getRotation();
      switch (info) {
        case Surface.ROTATION_0:
        case Surface.ROTATION_90:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
          break;
        case Surface.ROTATION_180:
        case Surface.ROTATION_270:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
          break;
      }
    }
  }

  //设置锁屏
  private void setScreenLock(boolean locked) {
    // true lets the sensor pick either landscape side and shows the controls. false fixes the
    // current landscape side and hides the controls, but keeps the lock button visible.
    if (locked) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      playerView.lockView.setBackgroundResource(R.drawable.live_screen_unlocked_screen);
      playerView.showControls();
      Toast.makeText(this, "屏幕已解锁", Toast.LENGTH_SHORT).show();
    } else {
      setOrientationLocked(false);
      playerView.lockView.setBackgroundResource(R.drawable.live_screen_locked_screen);
      playerView.hideControls();
      playerView.lockView.setVisibility(View.VISIBLE);
      Toast.makeText(this, "屏幕已锁定", Toast.LENGTH_SHORT).show();
    }
  }

  //视图控件滚动设置
  private void setCollapsingScrollFlags(boolean scroll) {
    if (scroll) {
      AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
      // Scroll plus exit-until-collapsed lets the player header collapse as the content scrolls.
      // Flags of 0 pin it. setLayoutParams is what applies either change.
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
          | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
      collapsingToolbar.setLayoutParams(params);
    } else {
      AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
      params.setScrollFlags(0);
      collapsingToolbar.setLayoutParams(params);
    }
  }

  //设置屏幕转向
  public void setOrientation(int orientation) {
    // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape. Any other value, reverse landscape
    // included, takes the portrait branch and sets landscape false. The window flags change before
    // the orientation request.
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      onRotateSetFullScreenFlags(true);
      setRequestedOrientation(orientation);
      playerView.setScreenOrientation(VideoPlayerView.FLAG_LEVEL_ONE);
      landscape = true;
    } else {
      onRotateSetFullScreenFlags(false);
      setRequestedOrientation(orientation);
      playerView.setScreenOrientation(VideoPlayerView.FLAG_LEVEL_TWO);
      landscape = false;
    }
    Logger.verbose("旋转屏幕");
  }

  //开始投屏部分逻辑
  public void startCastFromVideo() {
    if (video != null) {
      // The URL is captured here so the remote-play state can send it once a device connects.
      castUrl = video.getPlayUrl();
      if (landscape) {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      dealLeboCastScreenMessage(1, "", "start_lebo_scan");
    }
  }

  //进入免流活动
  private void enterFreeFlow() {
    // Both free-flow pages use request code 5397, and onActivityResult handles both.
    startActivityForResult(new Intent(this, FreeFlowActivity.class), 5397);
  }

  //进入TM免流量页面
  private void enterTMFreeFlow() {
    startActivityForResult(new Intent(this, FreeFlowTMActivity.class), 5397);
  }

}

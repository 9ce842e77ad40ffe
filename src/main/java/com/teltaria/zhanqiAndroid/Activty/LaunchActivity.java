/*
 * Runs the splash screen that decides where the app goes at start. On create it attaches the
 * shared video player view and starts the switch, medal and emoticon fetches. It then either shows
 * the privacy dialog, when the stored guide version differs from the app's, or shows the cached
 * splash ad from settings. A countdown runnable and delayed messages on one handler move the user
 * on: MSG_ENTER_APP opens the guide or main screen, and a tap on the ad goes through
 * routeByTargetUrl and routeByAdTitle, which mostly start MainActivity and post a short-delayed
 * message whose handler case opens the target. showCachedAd fills targetUrl, adTitle and monitors,
 * which the handler and the click and show reports read later.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeActivity;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.game.GameDownloadService;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;
import com.dorrobex.battlestandard.UpdateService;
import com.umeng.analytics.MobclickAgent;

import app.core.system.DateUtils;
import app.chat.db.IMManager;
import app.config.AppConfig;
import app.core.EmotManager;
import app.core.MedalManager;
import app.ad.core.AdService;
import app.login.social.LoginHelper;
import app.skin.SkinManager;
import app.util3.ApiUrls;
import app.util3.SettingsStore;
import app.util3.SplashAdManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * launch activity
 */
public class LaunchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message id whose handler case decrements the same countdown as countdownTask and reposts
	 * itself every second while the value is at least zero.
	 */
	public static final int MSG_COUNTDOWN = 3000;

	/**
	 * Leaves the splash for the guide or main screen; queued by the countdown's end, the skip
	 * button, an ad's duration timer or a routing fallback.
	 */
	public static final int MSG_ENTER_APP = 1;

	/**
	 * Handler case only clears pending copies of this message; no screen is opened.
	 */
	public static final int MSG_IDLE_2 = 2;

	/**
	 * Opens MainActivity with the extra "selected" set to 4.
	 */
	public static final int MSG_OPEN_USER_CENTER = 3;

	public static final int MSG_OPEN_NOTICE = 4;

	/**
	 * Like MSG_IDLE_2, its case only clears pending copies.
	 */
	public static final int MSG_IDLE_5 = 5;

	/**
	 * Opens the web view with adTitle and targetUrl as they are when the message runs.
	 */
	public static final int MSG_OPEN_WEB_VIEW = 6;

	/**
	 * Opens a live room whose ids are parsed from targetUrl when the message runs.
	 */
	public static final int MSG_OPEN_LIVE_ROOM = 7;

	public static final int MSG_OPEN_GAME_CENTER = 8;

	/**
	 * msg.obj must carry the game id string; routeByAdTitle sets it.
	 */
	public static final int MSG_OPEN_GAME_DETAIL = 9;

	/**
	 * Needs an information_id query parameter in targetUrl.
	 */
	public static final int MSG_OPEN_INFORMATION = 10;

	/**
	 * Needs a vod_id query parameter in targetUrl.
	 */
	public static final int MSG_OPEN_VIDEO = 11;

	/**
	 * States of showPrivacyDialog: first prompt, prompt after one refusal, and the exit prompt.
	 */
	public static final int STATE_ONE = 1;

	public static final int STATE_TWO = 2;

	public static final int STATE_THREE = 3;

	public final int fixedMode = 2;

	/**
	 * Target of the current ad (appUrl, else url); routing reads it and the openWebView branch
	 * overwrites it with the decoded app_url part. The empty default keeps the string checks
	 * working when no ad was picked.
	 */
	public String targetUrl = "";

	/**
	 * Monitor array of the chosen ad, handed to the click and show reports; stays null when the ad
	 * has no "monitors" key.
	 */
	public JSONArray monitors;

	public String adTitle = "";

	/**
	 * Hosts the shared ZQVideoPlayerView instance while this screen is active.
	 */
	public RelativeLayout videoContainer;

	public FrescoImage launchImage;

	/**
	 * Skip button; routeByAdTitle refuses to route while its text is empty.
	 */
	public TextView timerView;

	/**
	 * Folder for cached video ads under the external cache dir.
	 */
	public File cacheDir;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A fresh Intent per message; each case sets its own target class.
			Intent intent = new Intent();
			switch (msg.what) {
			/*************************************************************************************************
			 * 以下是APP正常启动时的状态。
			 ***********************************************************************/
			// 倒计时
			case MSG_COUNTDOWN:
				countdown--;
				if(countdown >= 0) {
					handler.removeMessages(MSG_COUNTDOWN);
					handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
				} else {
					handler.removeMessages(MSG_COUNTDOWN);
				}
				break;
			case MSG_ENTER_APP:
				// Same version check as onCreate's privacy gate, so right after the first
				// agreement this still picks GuideActivity.
				if (!SettingsStore.getInstance().getShowGuideVersion()
						.equals(AppConfig.GUIDE_VERSION)) {
					// 进入引导页
					intent.setClass(LaunchActivity.this, GuideActivity.class);
				} else {
					// 进入主页面
					intent.setClass(LaunchActivity.this, MainActivity.class);
				}
				startActivity(intent);
				finish();
				// Several sources can queue MSG_ENTER_APP (countdown end, ad duration, skip);
				// removing the rest keeps the next screen from starting again.
				handler.removeMessages(MSG_ENTER_APP);
				break;

			case MSG_IDLE_2:
				handler.removeMessages(MSG_IDLE_2);
				break;

			// 打开“用户中心”
			case MSG_OPEN_USER_CENTER:
				intent.setClass(LaunchActivity.this, MainActivity.class);
				intent.putExtra("selected", 4);
				startActivity(intent);
				finish();
				handler.removeMessages(MSG_OPEN_USER_CENTER);
				break;

			// 打开“公告”
			case MSG_OPEN_NOTICE:
				intent.setClass(LaunchActivity.this, NoticeActivity.class);
				startActivity(intent);
				finish();
				handler.removeMessages(MSG_OPEN_NOTICE);
				break;

			// 打开“积分”
			case MSG_IDLE_5:
				handler.removeMessages(MSG_IDLE_5);
				break;
			case MSG_OPEN_WEB_VIEW:
				intent.setClass(LaunchActivity.this, WebViewActivity.class);
				intent.putExtra("from", "Launch");
				intent.putExtra("title", adTitle);
				intent.putExtra("url", targetUrl);
				startActivity(intent);
				finish();
				handler.removeMessages(MSG_OPEN_WEB_VIEW);
				break;
			case MSG_OPEN_LIVE_ROOM:
				intent.setClass(LaunchActivity.this, QupaiLiveActivity.class);
				// 分别得到roomId、gameId和verscr
				int roomId = 0, gameId = 0, verscr = 0, style = 0;
				// New form takes the id after the last '#', e.g. "#roomid#123" gives roomId 123
				// and style 1. Old form reads query parameters with defaults 0, 0, 0 and 1, e.g.
				// "x?roomid=55&style=2" gives roomId 55, gameId 0, verscr 0, style 2.
				boolean newSchemeFormat = targetUrl.contains("#");
				if (newSchemeFormat) {
					String rid = targetUrl.substring(targetUrl.lastIndexOf("#") + 1);
					roomId = Integer.valueOf(rid);
                    style = 1;
				} else {
					Map<String, String> params = extractParams(targetUrl);
					String ridStr = params.get("roomid") == null ? "0" :
							params.get("roomid");
					String gidStr = params.get("gameid") == null ? "0" :
							params.get("gameid");
					String verscreen = params.get("verscr") == null ? "0" :
							params.get("verscr");
					String styleStr = params.get("style") == null ? "1" :
							params.get("style");
					roomId = Integer.valueOf(ridStr);
					gameId = Integer.valueOf(gidStr);
					verscr = Integer.valueOf(verscreen);
					style = Integer.valueOf(styleStr);
				}
				// A zero id falls back to entering the app; the early return skips finish()
				// because MSG_ENTER_APP finishes the activity itself.
				if (roomId == 0) {
					handler.sendEmptyMessage(MSG_ENTER_APP);		// roomId不合法就直接进入APP
					handler.removeMessages(MSG_OPEN_LIVE_ROOM);
					return;
				}
				LiveRoomOpenHelper.operatorForRoomId(LaunchActivity.this, roomId)
						.setGameId(gameId)
						.setScreenVersion(verscr)
						.setRoomStyle(style)
						.setFrom("启动页")
						.open();
				handler.removeMessages(MSG_OPEN_LIVE_ROOM);
				finish();
				break;
			case MSG_OPEN_GAME_CENTER:
				intent.setClass(LaunchActivity.this, WebGameCenterActivity.class);
				intent.putExtra("title", "游戏中心");
				intent.putExtra("url", ApiUrls.gameCenterUrl);
				startActivity(intent);
				finish();
				handler.removeMessages(MSG_OPEN_GAME_CENTER);
				break;
			case MSG_OPEN_GAME_DETAIL:
				intent.setClass(LaunchActivity.this, WebGameCenterActivity.class);
				intent.putExtra("title", "游戏详情");
				// For "#gameDetail#42" the object is "42", which becomes the game-info page
				// address.
				intent.putExtra("url", ApiUrls.getGameInfoByGame(msg.obj.toString()));
				startActivity(intent);
				finish();
				handler.removeMessages(MSG_OPEN_GAME_DETAIL);
				break;
			case MSG_OPEN_INFORMATION:
				Map<String, String> params = extractParams(targetUrl);
				int informationId = Integer.parseInt(params.get("information_id"));
				intent.setClass(LaunchActivity.this, GameInformationDetailActivity.class);
				intent.putExtra("informationId", informationId);
				startActivity(intent);
				finish();
				break;
			case MSG_OPEN_VIDEO:
				Map<String, String> videoIdParams = extractParams(targetUrl);
				int videoId = Integer.parseInt(videoIdParams.get("vod_id"));
				intent.setClass(LaunchActivity.this, VideoPlayActivity.class);
				intent.putExtra("videoId", videoId);
				startActivity(intent);
				finish();
				break;
			}
		}
	};

	/**
	 * The player view is one shared instance that may still sit in another parent; Android rejects
	 * adding a view that already has one, so it is detached first. Bars and the play button are
	 * hidden so the ad plays without controls.
	 */
	private void initVideoPlayer() {
		videoContainer = (RelativeLayout) findViewById(R.id.video_view);
		videoContainer.setOnClickListener(this);
		if (ZQVideoPlayerView.getInstance().getParent() != null) {
			((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(
					ZQVideoPlayerView.getInstance());
		}
		videoContainer.addView(ZQVideoPlayerView.getInstance());
		ZQVideoPlayerView.getInstance().setBottomBar(false);
		ZQVideoPlayerView.getInstance().setTopBar(false);
		ZQVideoPlayerView.getInstance().setPlayView(false);
	}

	/**
	 * Hides every ad view and disables the image so taps do nothing; countdownTask keeps running
	 * and enters the app as if no ad existed.
	 */
	private void hideAdViews() {
		videoContainer.removeView(ZQVideoPlayerView.getInstance());
		videoContainer.setVisibility(View.GONE);
		launchImage.setVisibility(View.GONE);
		launchImage.setEnabled(false);
		timerView.setVisibility(View.GONE);
	}

	@Deprecated
	private void routeByAdTitle() {
		// 处理旧格式（#标识#）的targetUrl跳转
		targetUrl = targetUrl == null ? "" : targetUrl;
		String title = "";
		if (targetUrl.startsWith("#")) {
			title = targetUrl.substring(targetUrl.indexOf("#") + 1,
					targetUrl.lastIndexOf("#"));
		}

		String gameId = null;
		if (title.equals("gameDetail")) {
			gameId = targetUrl.substring(targetUrl.lastIndexOf("#") + 1);
		}
		// 跳过按钮没有文字时不跳转
		if (TextUtils.isEmpty(timerView.getText().toString())) {
			return;
		}

		// Matches an http or https host prefix; it is consulted only when no known title matched.
		Pattern p = Pattern.compile("(http|https)://(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*");
		Matcher matcher;
		matcher = p.matcher(targetUrl);
		Intent intent = new Intent();
		// Most titles start MainActivity first and then post a 10 ms message, so the handler opens
		// the target on top of the main screen; "yonghuzhongxin" posts only its message, since
		// that case opens MainActivity itself.
		if (title.equalsIgnoreCase("renwu")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			handler.sendEmptyMessageDelayed(MSG_IDLE_2, 10);
		} else if (title.equalsIgnoreCase("yonghuzhongxin")) {
			handler.sendEmptyMessageDelayed(MSG_OPEN_USER_CENTER, 10);
		} else if (title.equalsIgnoreCase("gonggao")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_NOTICE, 10);
		} else if (title.equalsIgnoreCase("jifen")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			handler.sendEmptyMessageDelayed(MSG_IDLE_5, 10);
		} else if (title.equalsIgnoreCase("roomid")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_LIVE_ROOM, 10);
		} else if (title.equalsIgnoreCase("game")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_GAME_CENTER, 10);
		} else if (title.equalsIgnoreCase("gameDetail")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			Message msg = new Message();
			msg.what = MSG_OPEN_GAME_DETAIL;
			msg.obj = gameId;
			handler.sendMessageDelayed(msg, 10);
		} else if (title.equalsIgnoreCase("app")) {
			// The download address is everything after the last '#'; the update service also gets
			// an app name cut from it.
			startUpdateService(targetUrl.substring(targetUrl.lastIndexOf("#") + 1));
			handler.sendEmptyMessageDelayed(MSG_ENTER_APP, 10);
		} else if (matcher.find()) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_WEB_VIEW, 10);
		} else {
			handler.sendEmptyMessage(MSG_ENTER_APP);
		}
	}

	/**
	 * Keyword checks run in order and the first hit wins, so a target holding both "liveRoom" and
	 * "openWebView" opens the live room; anything unmatched goes to the old '#' format handling.
	 */
	private void routeByTargetUrl() {
		// 根据新格式的targetUrl跳转，无法识别时按旧格式处理
		Log.d("OnLaunchImageClick", "nextUrl = " + targetUrl);

		targetUrl = targetUrl == null ? "" : targetUrl;
		Intent intent = new Intent();
		if (targetUrl.contains("liveRoom")) {
			// 新的直播间格式
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_LIVE_ROOM, 10);
		} else if (targetUrl.contains("openWebView")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			// 取出app_url之后的地址
			int index = targetUrl.contains("app_url=")
					? targetUrl.lastIndexOf("app_url=") + "app_url=".length() : 0;
			targetUrl = targetUrl.substring(index);
			targetUrl = URLDecoder.decode(targetUrl);
			handler.sendEmptyMessageDelayed(MSG_OPEN_WEB_VIEW, 10);
		} else if (targetUrl.contains("videoPlay")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_VIDEO, 10);
		} else if (targetUrl.contains("informationDetail")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_INFORMATION, 10);
		} else if (targetUrl.contains("gameCenter")) {
			intent.setClass(LaunchActivity.this, MainActivity.class);
			startActivity(intent);
			handler.sendEmptyMessageDelayed(MSG_OPEN_GAME_CENTER, 10);
		} else {
			routeByAdTitle();
		}
	}

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.launch_image:
		case R.id.video_view:
			launchImage.setEnabled(false);
			videoContainer.setEnabled(false);
			if (TextUtils.isEmpty(SettingsStore.getInstance().getLaunchData())) {
				return;
			}
			// 去跳转
			handler.removeMessages(MSG_ENTER_APP);
			routeByTargetUrl();
			ZhanqiApplication.getCountData("launch_onclick", new HashMap<String, String>(2) {
				{
					put("title", adTitle);
					put("url", targetUrl);
				}
			});

			ZhanqiApplication.reportClickAD(monitors);
			break;
		case R.id.launch_timer:
			// Skip enters at once and stops the countdown; a later duration-timer copy is cleared
			// by the MSG_ENTER_APP case itself.
			handler.sendEmptyMessage(MSG_ENTER_APP);
			handler.removeCallbacks(countdownTask);
			break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Video ads are played only from this directory (where SplashAdManager stores them) and are
		// looked up by the file name taken from their URL.
		cacheDir = new File(getExternalCacheDir(), "LiveCache");
		if(!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		setContentView(R.layout.launch_activity);
		AdService.init(this, getPackageName());
		initVideoPlayer();
		launchImage = (FrescoImage) findViewById(R.id.launch_image);
		launchImage.setEnabled(true);
		launchImage.setOnClickListener(this);

		timerView = (TextView) findViewById(R.id.launch_timer);
		timerView.setText("跳过");
		timerView.setOnClickListener(this);
		// The server's switches, the medal table and the chat's emoticon packages are read at each start.
		ZhanqiApplication.requestSwitches();
		MedalManager.getInstance().fetchConfig();
		EmotManager.getInstance().init(getApplicationContext());

		// 引导页版本不一致（首次打开APP）时先处理隐私协议
		if (!SettingsStore.getInstance().getShowGuideVersion()
				.equals(AppConfig.GUIDE_VERSION)) {
			// 展示隐私协议弹窗
			showPrivacyDialog(STATE_ONE);
			return;
		}
		// The ad list is fetched for the next start; this start shows the one cached before.
		new SplashAdManager().loadAds();
		// A kept account or platform sign-in is signed in again for this start.
		new LoginHelper().loginAuto();
		SkinManager.getInstance().init(this);
		// Both ad display methods cancel this task and queue MSG_ENTER_APP after the ad's own
		// duration instead.
		handler.postDelayed(countdownTask, 1000);
		if (!SettingsStore.getInstance().getLaunchData().equals("")
				&& SettingsStore.getInstance().getLaunchData() != null) {
			showCachedAd();
		} else {
			// No cached ad: every ad view is hidden and the countdown alone leads into the app.
			launchImage.setEnabled(false);
			launchImage.setVisibility(View.GONE);
			timerView.setVisibility(View.GONE);
			videoContainer.setVisibility(View.GONE);
			videoContainer.removeView(ZQVideoPlayerView.getInstance());
			handler.postDelayed(countdownTask, 1000);
		}
	}

	/**
	 * Shared by countdownTask and MSG_COUNTDOWN. Posted one second after start, the task sees 2,
	 * 1, then 0, so the app is entered about three seconds after onCreate unless an ad replaces
	 * the timer.
	 */
	public int countdown = 3;
	public Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			countdown--;
			if(countdown > 0) {
				// Clearing before reposting keeps at most one copy of the task queued.
				handler.removeCallbacks(countdownTask);
				handler.postDelayed(countdownTask, 1000);
			} else {
				handler.sendEmptyMessage(MSG_ENTER_APP);
				handler.removeCallbacks(countdownTask);
			}
		}
	};

	@Override
    public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(countdownTask);
		handler.removeMessages(MSG_ENTER_APP);
		videoContainer.removeView(ZQVideoPlayerView.getInstance());
		ZQVideoPlayerView.getInstance().release();
	}

	@Override
	public void onStop() {
		super.onStop();
		videoContainer.removeView(ZQVideoPlayerView.getInstance());
	}

	public static Map extractParams(String url) {
		return parseQueryString(url);
	}

	/* 打开更新服务 */
	private void startUpdateService(String uri) {
		// The app name is the text after the last '/', e.g. ".../dl/game.apk" gives "game.apk", or
		// the whole string when there is no '/'. The version extra is sent empty.
		Intent intent = new Intent(getApplicationContext(), UpdateService.class);
		intent.putExtra("url", uri);
		intent.putExtra("version", "");
		intent.putExtra("cachedir", getApplicationContext().getCacheDir().toString());
		intent.putExtra("appName", uri.substring(uri.lastIndexOf("/") + 1, uri.length()));
		getApplicationContext().startService(intent);
	}

    public static Map<String, String> parseQueryString(String url) {
		// Takes the text after the first '?', or the whole string when there is none (index -1
		// plus 1 is 0). Pairs split at their first '='; a pair with no '=' or starting with '=' is
		// kept whole as a key with value "". No decoding is done and later duplicates overwrite
		// earlier ones, e.g. "a?roomid=5&x&=y" gives roomid "5", x "" and "=y" "".
		String      queryString = url.substring(url.indexOf("?") + 1);
		Map<String, String> ret = new ArrayMap<String, String>();
		String [] pairs = queryString.split("&");
		for(String pair : pairs) {
			String key = pair;
			String value = "";

			int index = pair.indexOf("=");
			if(index > 0) {
				key = pair.substring(0, index);
				value = pair.substring(index + 1);
			}
			ret.put(key, value);
		}
		return ret;
	}

	private void exitApp() {
		// Resets the stored float window position to -1 before shutting down services, downloads,
		// chat and analytics and killing the process; an exception at any step skips the remaining
		// steps.
		SettingsStore.getInstance().setFloatX(-1);
		SettingsStore.getInstance().setFloatY(-1);
		try {
			GameDownloadService.stopDownloadService();
			SettingsStore.getInstance().getYfnetInstance().JClear();
			stopService(new Intent(this, FloatWindowService.class));
			finish();
			FileDownloader.getImpl().pauseAll();
			IMManager.getInstance().logout();
			MobclickAgent.onKillProcess(this);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

    private void showCachedAd() {
        // Picks the first ad in array order that has a media URL, parseable start and end times, a
        // window containing now, and shows left. A changed id counts from zero, and showTimes 0
        // means no limit. With showTimes 2, the count goes 1, 2, 3 and the check 2 <= 2 still
        // passes, so the ad appears on three starts.
        String response = SettingsStore.getInstance().getLaunchData();
        int showCount = SettingsStore.getInstance().getLaunchShowCount();
        int id = SettingsStore.getInstance().getLaunchShowId();
        JSONArray ads = null;
        try {
            ads = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 如果 ads 中无对象，则隐藏广告
        if (ads == null || ads.length() == 0) {
            hideAdViews();
            return;
        }
		boolean isShowAd = false;
		for (int i = 0; i < ads.length(); i++) {
			// Type 0 reads imageUrl and type 1 reads videoUrl; any other type leaves pic empty and
			// the ad is skipped.
			int dataType = ads.optJSONObject(i).optInt("dataType", -1);
			String pic = "";
			switch (dataType) {
			case 0:
				pic = ads.optJSONObject(i).optString("imageUrl");
				break;
			case 1:
				pic = ads.optJSONObject(i).optString("videoUrl");
				break;
			}
			if (TextUtils.isEmpty(pic)) {
				continue;
			}

			int startTime;
			int duration = ads.optJSONObject(i).optInt("duration");
			// Display time is clamped to 3 to 10 seconds, e.g. 0 becomes 3 and 15 becomes 10.
			if (duration < 3) {
				duration = 3;
			}
			// 启动页上限最长10秒
			if (duration > 10) {
				duration = 10;
			}
			int showTimes = ads.optJSONObject(i).optInt("showTimes");
			long start, end;
			try {
				start = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", ads.optJSONObject(i).optString("startTime"));
				end = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", ads.optJSONObject(i).optString("endTime"));
			} catch (IllegalArgumentException e) {
				// An ad with an unparseable time is skipped, not shown.
				continue;
			}
			long now = System.currentTimeMillis();
			if (now>=start && now<=end
					&& (((id != ads.optJSONObject(i).optInt("id") ? 0 : showCount) <= showTimes) || showTimes == 0 )) {
				// A different id from the last shown one restarts the stored count at zero for
				// this ad.
				if( id != ads.optJSONObject(i).optInt("id")) {
					SettingsStore.getInstance().setLaunchShowCount(0);
					SettingsStore.getInstance().setLaunchShowId(ads.optJSONObject(i).optInt("id"));
					startTime = 0;
				} else {
					startTime = showCount;
				}
				SettingsStore.getInstance().setLaunchShowCount(startTime + 1);
				if (ads.optJSONObject(i).has("monitors")) {
					monitors = ads.optJSONObject(i).optJSONArray("monitors");
				}
				adTitle = ads.optJSONObject(i).optString("title");
				targetUrl = ads.optJSONObject(i).optString("appUrl");
				if (TextUtils.isEmpty(targetUrl)){
					targetUrl = ads.optJSONObject(i).optString("url");
				}
				switch (dataType) {
				case 0:
					showImageAd(pic, duration);
					break;
				case 1:
					showVideoAd(pic, duration);
					break;
				}
				isShowAd = true;
				// Only one ad is shown per start.
				break;
			}
		}
		if(!isShowAd) {
			hideAdViews();
		}
    }

	public String buildTestAdJson() {
		// Builds a one-element JSON array holding a sample ad with a fixed date window, a "pic"
		// object and an old-form "#gonggao#" url, and returns its text.
		JSONArray ads = new JSONArray();
		JSONObject obj = new JSONObject();
		JSONObject pic = new JSONObject();
		try {
			pic.put("mobile1080x1920", "http://img.cdn.example/uploads/2015/12/mobile1080x1920-201512231450799999.png");
			obj.put("pic", pic);
			obj.put("id", 1);
			obj.put("title", "test");
			obj.put("startTime", "2015-12-28 00:00:00");
			obj.put("endTime", "2015-12-29 23:59:59");
			obj.put("showTimes", 0);
			obj.put("url", "#gonggao#");
			ads.put(0, obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ads.toString();
	}
    /**
     * 展示视频广告
     * @param url: 视频地址
     * @param duration: 视频展示时间
     */
	private void showVideoAd(String url, long duration) {
		// The cached file is looked up by the URL's last path segment, e.g. ".../ad/intro.mp4"
		// maps to LiveCache/intro.mp4; nothing is downloaded here, so a missing file hides the ads
		// and the countdown continues.
		String name = url.substring(url.lastIndexOf("/") + 1);
		File videoFile = new File(cacheDir, name);
		final Uri uri = Uri.fromFile(videoFile);
		if(!videoFile.exists() || !videoFile.isFile() || uri == null) {
			hideAdViews();
			return;
		}
		// 设置视频控件大小，展示在顶部
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
		// The container takes the full screen width and 80% of its height, pinned to the top.
		params.width = ZhanqiApplication.getRealScreenWidth();
		params.height = (int) (ZhanqiApplication.getRealScreenHeight() * 0.8f);
		params.gravity = Gravity.TOP;
		// 播放视频
		ZQVideoPlayerView.getInstance().playVideo(uri.getPath(), 0);
		videoContainer.setVisibility(View.VISIBLE);
		timerView.setVisibility(View.VISIBLE);
		launchImage.setVisibility(View.GONE);
		handler.removeCallbacks(countdownTask);
		// 展示时间等于播放时间
		handler.sendEmptyMessageDelayed(MSG_ENTER_APP, duration * 1000);
		// Only a count event is sent for videos; reportShowAD is called on the image path alone.
		ZhanqiApplication.getCountData("launch_show", new HashMap<String, String>(3) {
			{
				put("title", adTitle);
				put("picPath", targetUrl);
				put("url", targetUrl);
			}
		});
	}


	private void showPrivacyDialog(int state) {
		// The state picks the message and button texts. Agree in STATE_ONE starts the countdown
		// and cached ad, or enters at once when there is none. Agreeing stores nothing here.
		// "查看协议" in the later states goes back to STATE_ONE. Refusing steps ONE to TWO to THREE,
		// and refusing in THREE exits the app. Unknown states get an empty positive text.
		String title = this.getResources().getString(R.string.privacy_policy_dialog_title);
		String message = "";
		String positiveBtnText = "查看协议";
		String negativeBtnText = "";
		switch (state) {
			case STATE_ONE:
				message = this.getResources().getString(R.string.privacy_policy_dialog_message_1);
				positiveBtnText = "同意";
				negativeBtnText = "不同意";
				break;
			case STATE_TWO:
				message = this.getResources().getString(R.string.privacy_policy_dialog_message_2);
				negativeBtnText = "仍不同意";
				break;
			case STATE_THREE:
				message = this.getResources().getString(R.string.privacy_policy_dialog_message_3);
				negativeBtnText = "退出应用";
				break;
			default:
				positiveBtnText = "";
				break;
		}

		SpannableStringBuilder ss = new SpannableStringBuilder(message);

		// The span covers the six characters of 《隐私政策》, first occurrence only; overriding
		// updateDrawState sets the color and skips ClickableSpan's default underline.
		if (message.contains("《隐私政策》")) {
			ss.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
					intent.putExtra("title", getString(R.string.setting_item_privacy));
					intent.putExtra("url", ApiUrls.getPrivacyUrl());
					LaunchActivity.this.startActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.lv_A_main_color));
				}

			}, message.indexOf("《隐私政策》"), (message.indexOf("《隐私政策》") + 6), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Same six-character span for 《用户协议》, opening the agreement page.
		if (message.contains("《用户协议》")) {
			ss.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
					intent.putExtra("title", getString(R.string.setting_item_protocol));
					intent.putExtra("url", ApiUrls.getAgreement());
					LaunchActivity.this.startActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.lv_A_main_color));
				}
			}, message.indexOf("《用户协议》"), (message.indexOf("《用户协议》") + 6), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Touches outside are ignored, so only the buttons close the dialog.
		new ZhanqiAlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(ss)
				.setPositiveButton(positiveBtnText, (dialog, which) -> {
					if (state == STATE_ONE) {
						if (!SettingsStore.getInstance().getLaunchData().equals("")
								&& SettingsStore.getInstance().getLaunchData() != null) {
							handler.postDelayed(countdownTask, 1000);
							showCachedAd();
						} else {
							handler.sendEmptyMessage(MSG_ENTER_APP);
							handler.removeCallbacks(countdownTask);
						}
						dialog.dismiss();
					} else {
						// The new dialog is shown before this one is dismissed.
						showPrivacyDialog(STATE_ONE);
						dialog.dismiss();
					}
				})
				.setNegativeButton(negativeBtnText, (dialog, which) -> {
					switch (state) {
						case STATE_ONE:
							showPrivacyDialog(STATE_TWO);
							dialog.dismiss();
							break;
						case STATE_TWO:
							// 再次拒绝后展示退出弹窗
							showPrivacyDialog(STATE_THREE);
							dialog.dismiss();
							break;
						case STATE_THREE:
							dialog.dismiss();
							exitApp();
							break;
					}

				})
				.setCanceledOnTouchOutside(false)
				.create()
				.show();
    }

	/**
	 * 展示图片广告
	 * @param pic: 图片路径
	 * @param duration: 图片展示时间
	 */
	private void showImageAd(String pic, int duration) {
		// Shows the image only if Fresco already has it on disk; nothing is fetched here. The
		// check reports on the UI thread through the immediate executor, so views can be changed
		// in the callback. A failure does nothing and the countdown proceeds.
		final Uri uri = Uri.parse(pic);
		Fresco.getImagePipeline().isInDiskCache(uri).subscribe(new BaseDataSubscriber<Boolean>() {
			@Override
			public void onNewResultImpl(DataSource<Boolean> dataSource) {
				// An unfinished result is treated as not cached, hiding the ads.
				if (!dataSource.isFinished()) {
					// 磁盘缓存查询未完成，隐藏广告
					hideAdViews();
					return;
				}
				if(dataSource.getResult() != null && dataSource.getResult()) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)launchImage.getLayoutParams();
					params.gravity = Gravity.TOP;
					launchImage.setImageURI(uri);
					// Width over 80% of height, e.g. 1080 by 1920 gives 1080 / 1536, about 0.70.
					launchImage.setAspectRatio(ZhanqiApplication.getRealScreenWidth() / (ZhanqiApplication.getRealScreenHeight() * 0.8f));
					launchImage.setEnabled(true);
					launchImage.setVisibility(View.VISIBLE);
					timerView.setVisibility(View.VISIBLE);
					videoContainer.setVisibility(View.GONE);
					handler.removeCallbacks(countdownTask);
					// The ad's duration replaces the countdown, e.g. 4 seconds queues entry after
					// 4000 ms.
					handler.sendEmptyMessageDelayed(MSG_ENTER_APP, duration * 1000);
					ZhanqiApplication.getCountData("launch_show", new HashMap<String, String>(3) {
						{
							put("title", adTitle);
							put("picPath", targetUrl);
							put("url", targetUrl);
						}
					});
					ZhanqiApplication.reportShowAD(monitors);
				} else {
					hideAdViews();
				}
			}

			@Override
			public void onFailureImpl(DataSource<Boolean> dataSource) {}
		}, UiThreadImmediateExecutorService.getInstance());
	}

}

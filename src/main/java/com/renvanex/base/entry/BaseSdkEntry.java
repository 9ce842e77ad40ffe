/*
 * Drives the SDK at run time. init builds the shared static AppContext from the caller's version
 * arguments and the manifest, creates SdkConfig, and starts database and device-id work whose
 * callbacks hold this instance. onResume and onPause keep a current SessionRecord and PageRecord
 * in DbManager, and onEvent attaches EventRecord rows to the current session. The report methods
 * each build an ObservableTask of a numeric kind from TaskFactory, set its parameters and start
 * it, and observers handle the result. Most methods read config or appContext, so init must run
 * first, and many return early while NetworkState reports networking disabled.
 */
package com.renvanex.base.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.renvanex.base.BFAnalyticsEvent;
import com.renvanex.base.BaseSdk;
import com.renvanex.base.Information;
import com.renvanex.bfts.ObtainDeviceidCallback;
import com.renvanex.base.OnLoadPluginListener;
import com.renvanex.base.net.LocaleHolder;
import com.renvanex.base.net.NetworkState;
import com.renvanex.base.net.ObservableTask;
import com.renvanex.base.net.TaskFactory;
import com.renvanex.base.core.ClassLoaderUtil;
import com.renvanex.base.core.DbManager;
import com.renvanex.base.core.DeviceIdUtil;
import com.renvanex.base.core.EventRecord;
import com.renvanex.base.core.PageRecord;
import com.renvanex.base.core.PluginInfo;
import com.renvanex.base.core.PluginLoader;
import com.renvanex.base.core.ReportTask;
import com.renvanex.base.core.SdkConfig;
import com.renvanex.base.core.SessionRecord;
import com.renvanex.base.core.StatsUtil;
import com.renvanex.base.util.DeviceInfo;
import com.renvanex.base.util.PrefsUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BaseSdkEntry {

	/**
	 * Static, so it is shared with getEnvironment and replaced whenever init runs.
	 */
	static AppContext appContext;
	/**
	 * Holds the time of the last matching onPause, or the start of a session that onResume opened
	 * after a timeout. onResume measures the paused gap from this value.
	 */
	long lastResumeTime;
	/**
	 * sessionSent lets resendSessions send at most once per instance, and inited lets init run
	 * once.
	 */
	boolean sessionSent, inited;
	SdkConfig config;
	SessionRecord currentSession;
	PageRecord currentPage;
	Information information;

	final void startRemoteSync(Context context) {
		ObservableTask task = (ObservableTask) TaskFactory.create(context, 3);
		task.setParams(appContext.getAppId(), appContext.getGroupId(),
				appContext.getOsType(), appContext.getSdkVer(), config.osVersion);
		task.addObserver(new SyncCommandObserver(this, task, context));
		task.start();
	}

	private void reportPlugin(Context context, String jarName,
			int result, String resInfo) {
		// result is the plugin version, or 0 when no local plugin was found. resInfo carries the
		// device identifier in every call here.
		StatsUtil.prepare(context);
		ObservableTask task = (ObservableTask) TaskFactory
				.create(context, 2);
		task.setParams(jarName, result, resInfo);
		task.start();
	}

	private void reportAppInfo(Context context) {
		if (NetworkState.isDisabled()) {
			return;
		}
		ObservableTask task = (ObservableTask) TaskFactory.create(context, 0);
		task.setParams(appContext.getAppId(), appContext.getGroupId(),
				appContext.getChannelId(), config.deviceIdentifier, "null",
				DeviceInfo.describe(context), appContext.getOsType(), Build.MODEL,
				appContext.getVerName());
		task.start();
	}

	private void reportDailyActive(Context context) {
		try {
			// one day per time
			long daysNow = System.currentTimeMillis() / 86400000L;
			String daysPrefString = PrefsUtil.getString(context, "activeAppsTime");
			// A missing or empty preference counts as day 0, so the first run always triggers
			// onNewDay.
			long daysPref = !TextUtils.isEmpty(daysPrefString) ? Long
					.parseLong(daysPrefString) : 0;
			if (daysPref != daysNow) {
				ReportTask.onNewDay(context);
				Log.i("BaseSdkEntry", "the interval more than one day for launch");
			}
			// Written on every call, so onNewDay fires once per new day. If parsing the stored
			// value throws, the catch skips this write.
			PrefsUtil.putString(context, "activeAppsTime",
					String.valueOf(daysNow));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void reportFirstLaunch(Context context) {
		if (NetworkState.isDisabled()) {
			return;
		}
		// Any stored value marks the detail as sent. This method never writes the preference
		// itself.
		if (PrefsUtil.getString(context, "firstLaunch") != null) {
			Log.i("BaseSdkEntry", "device detail has been reported");
			return;
		}
		ObservableTask task = (ObservableTask) TaskFactory.create(context, 1);
		ReportTask tsk = new ReportTask(appContext, config);
		tsk.add(1, config.getDeviceDetail());
		task.setParams(tsk);
		task.addObserver(new FirstLaunchObserver(this, task, context));
		task.start();
	}

	final void resendSessions(Context context) {
		if (NetworkState.isDisabled() || sessionSent) {
			return;
		}
		// A null result means no sessions are stored, so the pending remote task is cancelled
		// instead of sending.
		ReportTask dbTask = DbManager.loadSessions(appContext, config);
		if (dbTask == null) {
			Log.w("BaseSdkEntry", "session in db is empty, cancel remote task");
			DbManager.cancelRemoteTask();
			return;
		}
		// Set before the task starts, so later calls return early even while this upload is still
		// in flight.
		sessionSent = true;
		final List lst = dbTask.getItems();
		final ObservableTask task = (ObservableTask) TaskFactory.create(context, 1);
		task.setParams(dbTask);
		task.addObserver(new SessionReportObserver(this, task, lst));
		task.start();
	}

	private void resendExceptions(Context context) {
		if (NetworkState.isDisabled()) {
			return;
		}
		// There is no once-only flag here, so each call reloads and resends whatever exceptions
		// are stored.
		final ReportTask dbTask = DbManager.loadExceptions(appContext, config);
		if (dbTask == null) {
			Log.w("BaseSdkEntry", "exception in db is empty");
			return;
		}
		final ObservableTask task = (ObservableTask) TaskFactory.create(context, 1);
		task.setParams(dbTask);
		task.addObserver(new ExceptionReportObserver(this, task, dbTask));
		task.start();
	}

	private SessionRecord newSession(Context context) {
		SessionRecord session = new SessionRecord();
		session.startTime = System.currentTimeMillis();
		session.sessionId = UUID.randomUUID().toString();
		// checkResult is 1 when DeviceInfo.check passes and -1 otherwise. interval stays 0 unless
		// onResume opens the session after a timeout.
		session.checkResult = DeviceInfo.check(context) ? 1 : -1;
		session.state = 0;
		session.interval = 0;
		return session;
	}

	/**
	 * Builds the shared AppContext lazily on first use. Returns null while none exists and context
	 * is null.
	 */
	public static AppContext getEnvironment(Context context) {
		if (appContext == null) {
			if (context != null) {
				appContext = new AppContext(context);
			}
		}
		return appContext;
	}

	final void reportStartup(Context context) {
		reportFirstLaunch(context);
		resendExceptions(context);
		// getMethod finds only public methods, so the locale is read only when BaseSdk exposes a
		// public getServiceLocale. Otherwise app info is never reported.
		Method getServiceLocale = null;
		try {
			getServiceLocale = BaseSdk.class
					.getMethod("getServiceLocale");
		} catch (NoSuchMethodException e) {
		}
		if (getServiceLocale != null) {
			if (Locale.CHINA.equals(BaseSdk.getServiceLocale())) {
				reportAppInfo(context);
			}
		}
	}

	public void getDeviceId(Context context, ObtainDeviceidCallback callback) {
		try {
			// Exceptions from the lookup or from the callback are printed and swallowed, so the
			// callback may never be called.
			String deviceid = DeviceIdUtil.getDeviceId(context);
			if (callback != null) {
				callback.onReceived(deviceid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Information getInformation(Context context) {
		Information information = null;
		try {
			// The first successful build is cached for later calls. On any exception the cache is
			// cleared and null is returned, so the next call retries.
			if (this.information != null) {
				information = this.information;
			} else {
				this.information = new Information();
				information = this.information;
				String deviceId = DeviceIdUtil.getDeviceId(context);
				information.putData("deviceId", deviceId);
				information.putData("deviceType", appContext.getOsType());
				information.putData("deviceVersionCode", config.deviceVersionCode);
				information.putData("deviceOS", "android");
				information.putData("deviceMobile", config.deviceMobile);
				information.putData("deviceOsVer", config.osVersion);
				information.putData("devicePixel", config.pixel);
				// Network type 0 is reported as wifi, and every other type uses the network name
				// from config.
				information.putData("deviceNetwork", config.networkType == 0 ? "wifi"
						: config.networkName);
				information.putData("deviceCarrier", config.carrier);
				information.putData("appVersionName", appContext.getVerName());
				information.putData("appVersionCode", appContext.getVerCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.information = null;
			information = null;
		}
		return information;
	}

	public void init(Context context, Object... list) {
		// A repeated call only logs and returns. inited is set only after every setup step below.
		if (inited) {
			Log.e("BaseSdkEntry", "sdk inited, args is " + list);
			return;
		}
		Method getServiceLocale = null;
		try {
			getServiceLocale = BaseSdk.class
					.getMethod("getServiceLocale");
		} catch (NoSuchMethodException e) {
		}
		if (getServiceLocale != null) {
			LocaleHolder.setLocale(BaseSdk.getServiceLocale());
		}
		Context applicationContext = context.getApplicationContext();
		reportDailyActive(applicationContext);
		// BaseConfig is set up first so that showLog below can read the debug flag.
		BaseConfig.init(applicationContext);
		// Always replaces any AppContext that getEnvironment built. Non-null arguments then
		// override the manifest values read here.
		appContext = new AppContext(applicationContext);
		// argument layout depends on how many version parts the caller passes
		switch (list.length) {
		// Lengths 2 and 5 carry libVer and plgVer, then optional app, channel and group ids.
		// Lengths 3 and 6 add libSubVer second; for example, ("3", "2", "9") gives libVer 3,
		// libSubVer 2 and plgVer 9.
		case 2:
		case 5:
			appContext.setLibVer(list[0]);
			appContext.setPlgVer(list[1]);
			if (list.length > 2 && list[2] != null) {
				appContext.setAppId(String.valueOf(list[2]));
			}
			if (list.length > 3 && list[3] != null) {
				appContext.setChannelId(String.valueOf(list[3]));
			}
			if (list.length > 4 && list[4] != null) {
				appContext.setGroupId(String.valueOf(list[4]));
			}
			break;
		case 3:
		case 6:
			appContext.setLibVer(list[0]);
			appContext.setLibSubVer(list[1]);
			appContext.setPlgVer(list[2]);
			if (list.length > 3 && list[3] != null) {
				appContext.setAppId(String.valueOf(list[3]));
			}
			if (list.length > 4 && list[4] != null) {
				appContext.setChannelId(String.valueOf(list[4]));
			}
			if (list.length > 5 && list[5] != null) {
				appContext.setGroupId(String.valueOf(list[5]));
			}
			break;
		// Every other length, such as 4 or 7, starts with libVer, libSubVer, libEndVer and plgVer,
		// so it needs at least four entries. For example, ("3", "2", "1", "9", "app") gives an SDK
		// version ending in V3.2.1 and app id "app".
		default:
			appContext.setLibVer(list[0]);
			appContext.setLibSubVer(list[1]);
			appContext.setLibEndVer(list[2]);
			appContext.setPlgVer(list[3]);
			if (list.length > 4 && list[4] != null) {
				appContext.setAppId(String.valueOf(list[4]));
			}
			if (list.length > 5 && list[5] != null) {
				appContext.setChannelId(String.valueOf(list[5]));
			}
			if (list.length > 6 && list[6] != null) {
				appContext.setGroupId(String.valueOf(list[6]));
			}

		}
		appContext.showLog();
		config = new SdkConfig(applicationContext);
		DeviceIdUtil.init(applicationContext, config);
		DbManager.init(applicationContext,
				new DbInitCallback(this, applicationContext));
		EnvironmentHolder.getInstance(applicationContext).bind(appContext);
		getDeviceId(applicationContext, new DeviceIdReceiver(this, applicationContext));

		inited = true;
	}

	public void loadPlugin(Context context, String txt,
			OnLoadPluginListener listener) {
		try {
			// When no local .jar matches txt, the listener gets a failure and the report carries
			// result 0.
			PluginInfo plgInfo = PluginLoader.findLocalPlugin(context, txt,
					".jar");
			if (plgInfo == null) {
				listener.onFailure(0, "no local plugin " + txt);
				reportPlugin(context, txt, 0, config.deviceIdentifier);
				return;
			}
			Class cls = ClassLoaderUtil.loadClass(context, plgInfo);
			if (cls != null) {
				listener.onSuccess(cls, (int) plgInfo.version);
			} else {
				listener.onFailure(0, "no local plugin " + txt);
			}
			// Reported with the plugin version whether or not the class loaded. An exception
			// thrown by the listener skips this report.
			reportPlugin(context, txt, (int) plgInfo.version, config.deviceIdentifier);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onEvent(Context context, String event, String label, Map attrs) {
		if (NetworkState.isDisabled()) {
			return;
		}
		// An event that arrives before any onResume opens and stores a session, so the event has a
		// session id.
		if (currentSession == null) {
			currentSession = newSession(context);
			DbManager.insert(currentSession);
		}
		EventRecord er = new EventRecord();
		er.name = event;
		er.label = label;
		er.attributes = attrs;
		er.timestamp = System.currentTimeMillis();
		er.sessionId = currentSession.sessionId;
		DbManager.insert(er);
	}

	public void onPause(Activity activity) {
		if (NetworkState.isDisabled()) {
			return;
		}
		Class loginCls = null;
		try {
			loginCls = Class
					.forName("com.renvanex.base.BFAnalyticsEvent");
		} catch (ClassNotFoundException cle) {
		}
		if (loginCls != null) {
			BFAnalyticsEvent.logout(
					activity, new BFAnalyticsEvent.LoginInfo());
		}
		// Only the page opened by the last onResume is closed. On a mismatch, lastResumeTime is
		// left unchanged, so onResume still measures from the earlier pause.
		if (currentPage == null
				|| !activity.getLocalClassName().equals(currentPage.pageName)) {
			Log.e("BaseSdkEntry",
					"did you forget to call onResume or onPause? "
							+ activity.getLocalClassName());
			return;
		}
		long now = System.currentTimeMillis();
		currentPage.duration = (int) (now - currentPage.startTime);
		DbManager.update(currentPage);
		lastResumeTime = now;
	}

	public void onResume(Activity activity) {
		if (NetworkState.isDisabled()) {
			return;
		}
		Class loginCls = null;
		try {
			loginCls = Class
					.forName("com.renvanex.base.BFAnalyticsEvent");
		} catch (ClassNotFoundException cle) {
		}
		if (loginCls != null) {
			Method setLoginTimeRecord = null;
			try {
				setLoginTimeRecord = BFAnalyticsEvent.class
						.getMethod("setLoginTimeRecord");
			} catch (NoSuchMethodException e) {
			}
			if (setLoginTimeRecord != null) {
				BFAnalyticsEvent.setLoginTimeRecord();
			}
		}
		if (currentSession == null) {
			currentSession = newSession(activity);
			DbManager.insert(currentSession);
		}
		long now = System.currentTimeMillis();
		// Clamps the last pause to the session start, so a pause from before this session counts
		// as zero elapsed time.
		if (lastResumeTime < currentSession.startTime) {
			lastResumeTime = currentSession.startTime;
		}
		long duration = (lastResumeTime - currentSession.startTime);
		// Sessions shorter than 500 ms store -1000, which becomes -1 after the division by 1000
		// below.
		if (duration < 500) {
			duration = -1000;
		}
		// more than 30 seconds since the last pause: close this session and start a new one
		if (now - lastResumeTime > 30000L) {
			// The closed session's duration runs from its start to the last pause. For example,
			// start 0 and last pause 45000 store duration 45, and the new session's interval is now
			// minus the old start.
			currentSession.duration = duration / 1000L;
			DbManager.update(currentSession);
			duration = (now - currentSession.startTime);
			currentSession = newSession(activity);
			currentSession.interval = duration;
			DbManager.insert(currentSession);
			lastResumeTime = now;
		}
		// The previous page's name becomes the referrer, and the first page of this instance gets
		// an empty one.
		String referPage = currentPage != null ? currentPage.pageName : "";
		currentPage = new PageRecord();
		currentPage.pageName = activity.getLocalClassName();
		currentPage.sessionId = currentSession.sessionId;
		currentPage.startTime = now;
		currentPage.duration = 0;
		currentPage.referPage = referPage;
		currentPage.elapsedTime = SystemClock.elapsedRealtime();
		DbManager.insert(currentPage);
	}

}

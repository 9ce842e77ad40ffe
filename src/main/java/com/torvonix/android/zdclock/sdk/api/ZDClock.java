/*
 * Lets an app ask an installed clock app, and a calendar app if one is present, to add, update,
 * delete or look up alarms, and routes each reply back to the caller's Handler. Each request
 * method first checks that at least one target is installed and sends WAIT_FOR_LOADING. It then
 * stores the Handler in a small static pool under a random id and sends a Bundle holding that id,
 * the operation and the caller's key, secret and package name. A target answers with a RESPONSE
 * broadcast carrying the id and a Message, which the single static receiver hands to the stored
 * Handler. createZDClock must run before replies can arrive, and recycle unregisters that shared
 * receiver.
 */
package com.torvonix.android.zdclock.sdk.api;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Random;

/**
 * Instances hold the caller's context and credentials, while the Handler pool and the receiver are
 * static and so are shared by every instance in the process.
 */
public class ZDClock {
	public static final String TAG = "zdclock-sdk";
	/**
	 * Cap on pending Handlers; once it is reached, appendHandle evicts the oldest ids first.
	 */
	private static final int HANDLE_POOL_SIZE = 8;
	/**
	 * Maps a request id to the Handler waiting for its reply; this object is also the lock that
	 * guards handlerIds.
	 */
	private static final SparseArray<Handler> handlers = new SparseArray<Handler>();
	/**
	 * Keeps ids in insertion order so that the oldest pending Handler can be found for eviction.
	 */
	private static final LinkedList<Integer> handlerIds = new LinkedList<Integer>();

	public static final String RECEIVER_FILTER = "com.torvonix.android.zdclock.sdk.RESPONSE";

	public static final String APP_CATEGORY = "com.torvonix.android.zdclock.CATEGORY";

	public static final int SCHEDULE_ACTION_DELETE = 1;

	public static final int SCHEDULE_ACTION_ADD = 3;
	/**
	 * Matches the -1 that appendHandle returns for a null Handler and the default the receiver
	 * reads, so such requests never have a reply dispatched.
	 */
	public static final int EMPTY_BROASTCAST_ID = -1;

	/**
	 * Zdclock 广播接收器
	 */
	private static final BroadcastReceiver receiver = new ZDclockBroadcastReceiver();
	/**
	 * Tracks whether the shared receiver is registered, so that createZDClock registers it only
	 * once and recycle unregisters it only once.
	 */
	private static volatile boolean isReceiverRegisted = false;
	/**
	 * Source of request ids, drawn from 0 to Integer.MAX_VALUE - 1, so an id is never negative.
	 */
	private static final Random random = new SecureRandom();

	private final Context context;
	private final String packageName;
	private final String appKey;
	private final String secret;

	public static final String ZDCLOCK_PACAKGE_NAME = "com.torvonix.android.zdclock";
	public static final String MIUI_CAL_PACAKGE_NAME = "com.android.calendar";

	public static class Key {

		/**
		 * api 调用返回的消息(例如调用错误等描述，非 Android Message.what)<br />
		 * 类型为 String,此 key 在适当情况下会带上<br />
		 */
		public static final String MESSAGE = "message";

		/**
		 * 请求响应广播的静态接收器从这个广播中获取 Handler ID <br />
		 * 类型为 int, 由 {@link ZDClock#appendHandle(Handler)} 生成
		 */
		public static final String BROASTCAST_ID = "broastcast_id";

		/**
		 * 以下 key 用于构造Request Intent
		 * PACKAGE 为发送请求的调用者的包名
		 * SECRET 为认证调用者身份的密钥
		 * ACTION 判断是什么请求
		 */
		public static final String PACKAGE = "package_name";
		/**
		 * Goes out together with SECRET and PACKAGE in every Bundle that buildBundle creates.
		 */
		public static final String APP_KEY = "app_key";
		public static final String SECRET = "app_secret";
		public static final String ACTION = "action";

		/**
		 * 用于与外部交换日程操作的 Key(接收)<br />
		 * 类型为 int
		 */
		public static final String CLOCK_ID = "clock_id";

		public static final String URI = "uri";

		public static final String CLOCK = "clock";

		public static final String CALLBACK = "callback";

		public static final String DATA = "data";

		public static final String CLOCK_IDS = "clock_ids";

		/**
		 * 提供外部操作系统闹钟的事件 Action 常量
		 */
		public static final String SCHEDULE_ACTION = "ScheduleAction";
		public static final String DEBUG_INFO_KEY = "debug_info";
	}

	public static class Action {

		/**
		 * 增加或者修改闹钟
		 */
		public static final String ADD_OR_UPDATE = "com.torvonix.android.zdclock.sdk.CLOCK_ADD_OR_UPDATE_REQUEST";

		/**
		 * 删除闹钟
		 */
		public static final String DELETE = "com.torvonix.android.zdclock.sdk.CLOCK_DELETE_REQUEST";

		/**
		 * 删除所有闹钟
		 */
		public static final String DELETE_ALL = "com.torvonix.android.zdclock.sdk.CLOCK_DELETE_ALL_REQUEST";

		/**
		 * 获取闹钟ID
		 */
		public static final String GET_CLOCK_IDS = "com.torvonix.android.zdclock.sdk.GET_CLOCK_IDS_REQUEST";

		/**
		 * 获取已存在的某个闹钟
		 */
		public static final String GET_CLOCK = "com.torvonix.android.zdclock.sdk.GET_CLOCK_REQUEST";

		/**
		 * 获取闹钟的状态
		 */
		public static final String CLOCK_STATUS = "com.torvonix.android.zdclock.sdk.CLOCK_STATUS_REQUEST";

		/**
		 * 表示该闹钟操作结束
		 */
		public static final String SCHEDULE_FINISH = "com.torvonix.android.zdclock.ACTION_SCHEDULE_FINISH";
	}

	// 返回消息中 what 的取值
	public static class Result {
		/**
		 * 相关操作完成
		 */
		public static final int DONE = -1;

		/**
		 * 找到闹钟
		 */
		public static final int FOUND = 2;

		/**
		 * 没找到闹钟
		 */
		public static final int NOT_FOUND = 3;
		/**
		 * 可能网路不通畅
		 */
		public static final int NO_INTERTNET = 4;
		/**
		 * API 调用错误
		 */
		public static final int API_ERROR = 5;
		/**
		 * 错误的数据格式
		 */
		public static final int BAD_DATA_FORMAT = 6;

		public static final int WAIT_FOR_LOADING = 7;

		public static final int START_TIME_EXPIRED = 8;
		
		
		/**
		 * 添加失败
		 */
		public static final int ADD_FAILED = 9;
		

		/**
		 * 闹钟程序未安装
		 */
		public static final int NOT_INSTALLED = 1;
	}

	/**
	 * 创建相关接口实现类，并注册响应广播接收器
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized ZDClock createZDClock(Context context, String appKey,
			String secret) {
		// Registering on the application context keeps the receiver independent of the lifetime of
		// whatever context the caller passed in.
		ZDClock instance = new ZDClock(context, appKey, secret);
		{
			// Only the first call, or the first call after recycle, registers; later instances
			// reuse the same static receiver.
			if (!isReceiverRegisted) {
				context.getApplicationContext().registerReceiver(receiver, new IntentFilter(
						RECEIVER_FILTER));
				isReceiverRegisted = true;
			}
		}
		return instance;
	}

	private ZDClock(Context paramContext, String appKey, String secret) {
		this.appKey = appKey;
		this.secret = secret;
		context = paramContext;
		// The package name comes from the context rather than from caller input, and is sent as
		// Key.PACKAGE.
		packageName = paramContext.getPackageName();
	}

	/**
	 * 
	 * @param clockData
	 * @param handler
	 */
	public void addOrUpdate(ClockData clockData, Handler handler) {
		// Checks run in order: installed, data format, then expiry. Each failure sends exactly one
		// Message (if a Handler is given) and no request is made.
		if (!isInstalled()) {
			if (handler != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				handler.sendMessage(dataNot);
			}

			return;
		}

		if (!clockData.checkAvailableAndGetError().isAvailable) {
			if (handler != null) {
				Message dataNot = new Message();
				dataNot.what = ZDClock.Result.BAD_DATA_FORMAT;
				handler.sendMessage(dataNot);
			}

			return;
		}
		// startTime is in seconds and is scaled to milliseconds; for example, 100 becomes 100000
		// ms. A one-time alarm whose time is at or before now is rejected, while repeating types
		// skip this check.
		if (clockData.type == ClockData.LoopType.ONCE && clockData.startTime * 1000L <= System.currentTimeMillis()) {
			if (handler != null) {
				Message message = new Message();
				message.what = ZDClock.Result.START_TIME_EXPIRED;
				handler.sendMessage(message);
			}
			return;

		}
		// WAIT_FOR_LOADING is queued before the Handler is pooled, so it reaches the Handler ahead
		// of any reply.
		sendLodingMessage(handler);
		// This is -1 for a null handler, which makes the receiver ignore any reply to the request.
		int id = ZDClock.appendHandle(handler);

		Bundle bundle = buildBundle(Action.ADD_OR_UPDATE);
		bundle.putInt(Key.BROASTCAST_ID, id);
		bundle.putSerializable(Key.DATA, clockData);
		sendRequest(context, bundle);
	}

	/**
	 * 向多种日历软件发请求
	 * 
	 * @param context
	 * @param bundle
	 * @return
	 */
	private boolean sendRequest(Context context, Bundle bundle) {
		// Each installed target is tried on its own; the result is true if either one accepted the
		// request.
		boolean b1 = false, b2 = false;

		if (isZDClockInstalled()) {
			b1 = sendZDClockRequest(context, buildZDClockRequestIntent(context, bundle), bundle);
		}

		if (isMiuiCalendarInstalled()) {
			b2 = sendMiuiCalendarRequest(context, buildXiaomiCalendarRequestIntent(context, bundle));
		}

		return b2 || b1;
	}

	private static boolean sendZDClockRequest(Context context, Intent intent,
			Bundle bundle) {

		// Resolving first avoids starting an activity that does not exist; the catch covers the
		// case where it cannot be started anyway.
		ResolveInfo resolveActivity = context.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveActivity != null) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "ZDclock is not installed or the version is too old");
				return false;
			}

			return true;
		}

		return false;
	}

	private static boolean sendMiuiCalendarRequest(Context context,
			Intent intent) {
		// Broadcast delivery is not confirmed, so this always reports success.
		context.sendBroadcast(intent);
		return true;
	}

	/**
	 * 构造请求参数，带上调用者的包名和认证信息
	 * 
	 * @param subAction
	 * @return
	 */
	private Bundle buildBundle(String subAction) {
		// Every request carries the sub-action and the caller's identity; callers then add the
		// reply id and any operation data.
		Bundle bundle = new Bundle();
		bundle.putString(Key.ACTION, subAction);
		bundle.putString(Key.APP_KEY, appKey);
		bundle.putString(Key.SECRET, secret);
		bundle.putString(Key.PACKAGE, packageName);
		return bundle;
	}

	private static Intent buildXiaomiCalendarRequestIntent(Context context,
			Bundle bundle) {
		// The same Bundle is sent as extras under this action, restricted to the calendar package.
		Intent i = new Intent("com.miui.calendar.intent.action.OPEN_EVENT");
		i.setPackage(MIUI_CAL_PACAKGE_NAME);
		i.putExtras(bundle);
		return i;
	}

	private static Intent buildZDClockRequestIntent(final Context context,
			final Bundle bundle) {
		Intent i2 = new Intent(android.content.Intent.ACTION_MAIN);
		i2.setPackage(ZDCLOCK_PACAKGE_NAME);
		// The explicit component targets the SDK activity directly instead of leaving the choice
		// to intent resolution within the package.
		i2.setComponent(new ComponentName(ZDCLOCK_PACAKGE_NAME,
				"com.torvonix.android.zdclock.ui.SDKActivity"));
		// NEW_TASK lets startActivity work from a non-Activity context such as the application
		// context.
		i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i2.addCategory(Intent.CATEGORY_DEFAULT);
		i2.putExtras(bundle);

		return i2;
	}

	/**
	 * 删除闹钟
	 * 
	 * @param id
	 * @param handler
	 */
	public void delete(int id, Handler handler) {
		if (!isInstalled()) {
			if (handler != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				handler.sendMessage(dataNot);
			}

			return;
		}
		sendLodingMessage(handler);
		int broastcast_id = appendHandle(handler);

		// Same flow as addOrUpdate but without data checks; CLOCK_ID names the alarm to remove.
		Bundle bundle = buildBundle(Action.DELETE);
		bundle.putInt(Key.BROASTCAST_ID, broastcast_id);
		bundle.putInt(Key.CLOCK_ID, id);
		sendRequest(context, bundle);

	}

	/**
	 * 删除所有闹钟
	 * 
	 * @param handler
	 */
	public void deleteAll(Handler handler) {
		if (!isInstalled()) {
			if (handler != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				handler.sendMessage(dataNot);
			}
			return;
		}
		sendLodingMessage(handler);
		int id = ZDClock.appendHandle(handler);

		// No clock id is added; the target decides which alarms belong to this caller.
		Bundle bundle = buildBundle(Action.DELETE_ALL);
		bundle.putInt(Key.BROASTCAST_ID, id);

		sendRequest(context, bundle);

	}

	/**
	 * 取得闹钟 ID，用于修改或删除
	 */
	public void getClockIds(Handler callback) {
		if (!isInstalled()) {
			if (callback != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				callback.sendMessage(dataNot);
			}
			return;
		}
		sendLodingMessage(callback);

		int id = ZDClock.appendHandle(callback);

		// The reply Message carries the ids, which callers then pass to getClock, delete or
		// addOrUpdate.
		Bundle bundle = buildBundle(Action.GET_CLOCK_IDS);
		bundle.putInt(Key.BROASTCAST_ID, id);

		sendRequest(context, bundle);

	}

	/**
	 * 取得已存在的闹钟
	 * 
	 * @param id
	 * @param callback
	 */
	public void getClock(int id, Handler callback) {
		if (!isInstalled()) {
			if (callback != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				callback.sendMessage(dataNot);
			}

			return;
		}
		sendLodingMessage(callback);
		int broastcast_id = ZDClock.appendHandle(callback);

		Bundle bundle = buildBundle(Action.GET_CLOCK);
		bundle.putInt(Key.BROASTCAST_ID, broastcast_id);
		// CLOCK_ID selects the alarm; the reply uses Result.FOUND or NOT_FOUND.
		bundle.putInt(Key.CLOCK_ID, id);

		sendRequest(context, bundle);

	}

	// 检查闹钟状态协议
	public void getClockStatus(int id, Handler handler) {
		if (!isInstalled()) {
			if (handler != null) {
				Message dataNot = new Message();
				dataNot.what = Result.NOT_INSTALLED;
				handler.sendMessage(dataNot);
				
			}

			return;
		}
		sendLodingMessage(handler);
		int broastcast_id = ZDClock.appendHandle(handler);

		// Same request shape as getClock, but with the CLOCK_STATUS sub-action.
		Bundle bundle = buildBundle(Action.CLOCK_STATUS);
		bundle.putInt(Key.BROASTCAST_ID, broastcast_id);
		bundle.putInt(Key.CLOCK_ID, id);

		sendRequest(context, bundle);

	}

	public static int appendHandle(Handler handler) {
		// Returning -1 keeps null Handlers out of the pool; the receiver drops negative ids.
		if (handler == null) {
			return -1;
		}

		synchronized (handlers) {
			// 池满时丢弃最早的 Handler
			while (handlers.size() >= HANDLE_POOL_SIZE) {
				handlers.remove(handlerIds.removeFirst());
			}

			int id;
			while (true) {
				// The loop body runs once; ids come from SecureRandom in [0, Integer.MAX_VALUE),
				// so they cannot equal the -1 sentinel.
				id = random.nextInt(Integer.MAX_VALUE);
				handlers.append(id, handler);
				handlerIds.add(id);
				break;
			}
			return id;
		}
	}

	public static Handler getHandler(int id) {
		// Locks the pool so that a lookup sees a consistent map while other threads add or evict
		// entries.
		synchronized (handlers) {
			return handlers.get(id);
		}
	}

	public static String getPackageSign(Context context) {
		return getPackageSign(context, context.getPackageName());
	}

	/**
	 * Feeds every signature's bytes into one SHA-256 digest in array order, so a package with
	 * several signers yields one combined hash. Returns null when there are no signatures or
	 * SHA-256 is unavailable.
	 */
	private static String doHash(Signature[] signatures) {
		if (signatures == null || signatures.length == 0) {
			return null;
		}

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			for (Signature signature : signatures) {
				digest.update(signature.toByteArray());
			}
			return bytes2HexStr(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			Log.w(TAG, e.toString());
			return null;
		}
	}

	private static String bytes2HexStr(byte[] bytes) {
		final int len = bytes.length;
		StringBuilder builder = new StringBuilder(len);
		String t;
		for (int i = 0; i < len; i++) {
			// Masking gives 0..255. For example, byte -1 becomes 255, which is "ff", and byte 10
			// gives "a", padded to "0a"; the 32 digest bytes become 64 hex characters.
			t = Integer.toHexString(bytes[i] & 0xff);
			if (t.length() == 1) {
				builder.append('0');
			}
			builder.append(t);
		}
		return builder.toString();
	}

	private static void sendLodingMessage(Handler handler) {
		// With no Handler there is nobody to notify.
		if (handler == null) {
			return;
		}
		Message message = new Message();
		message.what = Result.WAIT_FOR_LOADING;
		handler.sendMessage(message);

	}

	/**
	 * 检查是否安装了对应的闹钟
	 * 
	 * @return true 表示安装了
	 */

	public boolean isInstalled() {
		// True if either target can take requests; every request method checks this before doing
		// anything else.
		return isZDClockInstalled() || isMiuiCalendarInstalled();
	}

	/**
	 * 检查 ZDClock 闹钟安装状态
	 * 
	 * @return true 表示安装了
	 */

	public boolean isZDClockInstalled() {
		// Resolves the same explicit intent used for requests, so true means sendZDClockRequest
		// has an activity to start.
		Intent i2 = buildZDClockRequestIntent(context, Bundle.EMPTY);

		ResolveInfo resolveActivity = context.getPackageManager()
				.resolveActivity(i2, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveActivity != null;
	}

	/**
	 * 检查小米日历闹钟安装状态
	 * 
	 * @return true 表示安装了
	 */
	public boolean isMiuiCalendarInstalled() {
		// Presence is detected by resolving a service component in the calendar package.
		Intent i = new Intent();
		i.setPackage(MIUI_CAL_PACAKGE_NAME);
		i.setComponent(new ComponentName(MIUI_CAL_PACAKGE_NAME,
				"com.miui.calendar.open.SDKService"));

		return context.getPackageManager().resolveService(i, 0) != null;

	}

	/**
	 * 释放静态资源
	 */
	public synchronized void recycle() {
		// The flag is cleared even if unregistering throws IllegalArgumentException, so the next
		// createZDClock registers again.
		if (isReceiverRegisted) {
			try {
				context.getApplicationContext().unregisterReceiver(receiver);
			} catch (IllegalArgumentException ex) {
				Log.w(TAG, "error on recycle", ex);
			}
			isReceiverRegisted = false;
		}
	}

	public static class ZDclockBroadcastReceiver extends BroadcastReceiver {
		private ZDclockBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing id defaults to -1, and negative ids, including those from null Handlers,
			// are dropped.
			int bid = intent.getIntExtra(Key.BROASTCAST_ID, -1);
			if (bid < 0) {
				return;
			}

			// Holding the pool lock across lookup, removal and dispatch stops eviction from racing
			// with delivery; getHandler takes the same lock again, which Java allows.
			synchronized (handlers) {
				Handler callback = getHandler(bid);
				if (callback == null) {
					return;
				}
				// The Handler leaves the pool only when a reply carries a Message. dispatchMessage
				// runs the Handler's handling on this receiver's thread at once rather than
				// queueing it.
				Message message = intent.getParcelableExtra(Key.MESSAGE);
				if (message != null) {
					handlers.remove(bid);
					handlerIds.remove(Integer.valueOf(bid));
					callback.dispatchMessage(message);
				}
			}
		}

	}

	public boolean viewClock(Context context) {

		Intent intent;
		// Prefers the calendar app when both are installed. The context argument, not the stored
		// one, starts the activity.
		if (isMiuiCalendarInstalled()) {
			intent = context.getPackageManager().getLaunchIntentForPackage(
					MIUI_CAL_PACAKGE_NAME);
		} else {
			intent = context.getPackageManager().getLaunchIntentForPackage(
					ZDCLOCK_PACAKGE_NAME);
		}

		// getLaunchIntentForPackage gives null when the package is not installed or has no
		// launcher activity.
		if (intent != null) {
			context.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}

	public static String getPackageSign(Context context, String pkgName) {
		PackageInfo packageInfo = null;
		// GET_SIGNATURES fills packageInfo.signatures for doHash; an unknown package returns null.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "package:" + pkgName + " not found");
			return null;
		}
		return doHash(packageInfo.signatures);
	}

	public int getVersionCode(Context context) {
		// Returns -1 when neither target is installed. If only the calendar is present, looking up
		// the clock package throws and the swallowed exception also leaves -1.
		if (!isInstalled()) {
			return -1;
		}

		int code = -1;
		context = context.getApplicationContext();
		try {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				PackageInfo pi = pm.getPackageInfo(ZDCLOCK_PACAKGE_NAME, 0);
				if (pi != null) {
					code = pi.versionCode;
				}
			}
		} catch (Exception e) {
		}
		return code;
	}

	public void addOrUpdate(ClockData clockData, int id) {
		// Reuses the Handler stored under an id from appendHandle, and the request gets a new id.
		// An unknown or evicted id gives a null Handler, so no messages are sent and the request
		// id is -1.
		Handler handle = getHandler(id);
		addOrUpdate(clockData, handle);
	}

}

/*
 * Queues carrier authentication work and runs it one task at a time through IpFlowManager, writing
 * results into the shared AuthConfig held by SdkSession. Tasks carry a type: 1 runs init, 2
 * refreshes flow status and 3 fetches the URL list. The init and query callbacks finish by calling
 * runNextTask, so the queue advances when a response arrives, or when enqueueTask finds the
 * running task older than 15 seconds. Init results may store the phone number, start a single
 * auto-activation of up to three attempts, and apply the returned order and flow-query URLs. A
 * scheduled IntervalAuthTask enqueues init work at a fixed interval.
 */
package com.tm.sdk.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tm.sdk.config.SdkConfig;
import com.tm.sdk.schedule.ScheduledTask;
import com.tm.sdk.schedule.TaskScheduler;
import com.tm.sdk.request.AuthTask;
import com.tm.sdk.request.HttpRequest;
import com.tm.sdk.utils.DeviceState;
import com.tm.sdk.utils.SdkSession;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.utils.SdkLogger;

import vendor.ipflow.sdk.IpFlowManager;
import flow.ipauth.core.net.http.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaowoAuthManager {
	public static final String TAG = "XiaowoSdkManager";

	/**
	 * Set only when an auto-activation response is accepted by the listener; nothing in this class
	 * resets it.
	 */
	public static boolean autoActiveSuccess = false;

	/**
	 * Created lazily by initTaskQueue and used first-in, first-out: tasks are appended at the
	 * tail, and runNextTask removes the head.
	 */
	private static List<AuthTask> taskQueue;
	private static TaskScheduler scheduledTask;
	/**
	 * The task most recently started by runNextTask, or null if the queue was empty at the last
	 * run; its start time drives the 15-second stall check.
	 */
	private static AuthTask currentTask;

	private static int retryCount = 0;

	/**
	 * Cleared just before auto-activation starts, so a later init result will not start it again;
	 * nothing here sets it back to true.
	 */
	private static boolean enabled = true;

	/**
	 * Handles type-1 init results: it records the code and phone number, may start
	 * auto-activation, applies or requests URLs, then advances the queue.
	 */
	private static ResultCallback autoActiveCallback = new ResultCallback() {
		@Override
		public void onResult(final int resCode, final String msg) {
			SdkSession.getAuthConfig().setResultCode(resCode);

			try {
				Log.d("Xiaowo", "autoactive xiaowoinit callback resCode :" + resCode);
				JSONObject jsonObject = new JSONObject(msg);
				String phoneNumber = jsonObject.optString("phoneNumber");

				if (resCode != 1002 && resCode != 1003 && resCode != 9999) {
					// 保存用户手机号
					SdkSession.getAuthConfig().setPhoneNumber(phoneNumber);
				}

				// Auto-activation needs the config switch, the enabled flag, result code 0, a
				// non-empty phone number and a session that is not yet activated.
				if (SdkConfig.getInstance().getAutoActiveSwitch() == 1 && isEnabled() && resCode == 0 && !TextUtils.isEmpty(phoneNumber)) {

					if(!SdkSession.isActivated()) {
						setEnabled(false);
						setRetryCount(0);
						startAutoActive(phoneNumber);
					}
				}

				// getJSONArray throws if "data" is absent, and the catch then queues a URL query
				// and still advances the queue.
				JSONArray jsonArray = jsonObject.getJSONArray("data");

				if (jsonArray != null && jsonArray.length() > 0) {
					applyUrlConfig(jsonArray);
				} else {
					// The init result carried no URLs, so a type-3 task is queued to fetch them.
					enqueueQueryTask();
				}
				runNextTask(SdkSession.getContext());
			} catch (JSONException e1) {
				enqueueQueryTask();
				runNextTask(SdkSession.getContext());
				e1.printStackTrace();
			}
		}
	};

	/**
	 * Applies the URL list only when resCode is 0; on any code or a parse failure it still
	 * advances the queue.
	 */
	private static ResultCallback queryCallback = new ResultCallback() {
		@Override
		public void onResult(final int resCode, final String result) {
			SdkSession.getAuthConfig().setResultCode(resCode);
			try {
				if (resCode == 0) {
					JSONArray jsonArray = new JSONArray(result);

					if (jsonArray.length() > 0) {
						applyUrlConfig(jsonArray);
					}
				}
				runNextTask(SdkSession.getContext());
			} catch (JSONException e) {
				e.printStackTrace();
				runNextTask(SdkSession.getContext());
			}

		}
	};

	public static int setRetryCount(int retryCount) {
		return XiaowoAuthManager.retryCount = retryCount;
	}

	public static void initTaskQueue() {
		if (taskQueue == null) {
			taskQueue = new ArrayList<AuthTask>();
		}
	}

	/**
	 * Takes the head task, stamps its start time and dispatches it by type. Any other type is
	 * dropped but stays current, and exceptions are swallowed. Type 2 passes no callback, so after
	 * it the queue moves on only through a later enqueueTask once 15 seconds have passed.
	 */
	public synchronized static void runNextTask(Context ctx) {

		try {
			if (taskQueue != null) {
				// Cleared first so that an empty queue leaves no current task, which lets the next
				// enqueueTask run at once.
				currentTask = null;

				Iterator<AuthTask> iterator = taskQueue.iterator();
				if (iterator.hasNext()) {
					AuthTask task = iterator.next();
					currentTask = task;
					iterator.remove();
					task.setStartTime(System.currentTimeMillis());

					if (task.getType() == 1) {
						IpFlowManager.getInstance(ctx).init(task.getAppId(),
								task.getAppKey(), task.getInitChannel(), autoActiveCallback);
					} else if (task.getType() == 2) {
						IpFlowManager.getInstance(ctx).refreshStatus(ctx,
								task.getFlowAppId(), task.getFlowAppKey(), task.getChannelId(), task.getFlowToken());
						SdkSession.getAuthConfig().setAuthType(0);
					} else if (task.getType() == 3) {
						IpFlowManager.getInstance(ctx).getUrlList(ctx,
								task.getChannelId(), task.getAppId(), task.getAppKey(), queryCallback);
					}

				}
			}
		} catch (Exception e) {
		}
	}

	public synchronized static void enqueueTask(Context ctx, AuthTask task) {
		initTaskQueue();

		if (task != null) {

			taskQueue.add(task);
		}

		// 当前任务超过15秒仍未结束时，直接执行下一个任务
		if (currentTask == null || (System.currentTimeMillis() - currentTask.getStartTime()) > 15000) {
			// Example: a task started at t and a new task enqueued at t+16000 gives 16000 > 15000,
			// so the next task starts even though no callback has arrived.
			runNextTask(ctx);
		}
	}

	/**
	 * Each call increments retryCount, and onFailure retries while it is below 3. After the reset
	 * to 0, calls run at counts 1, 2 and 3, then stop.
	 */
	public static void startAutoActive(final String phn) {
		final String url = phn;
		retryCount++;
		final HttpRequest httpRequest = new HttpRequest(url);
		httpRequest.setCallback(new HttpRequest.HttpCallback() {
			@Override
			public void onFailure() {
				// 最多尝试3次
				if (getRetryCount() < 3) {
					startAutoActive(url);
				}
			}

			@Override
			public void onResponse(final int resultCode, final String result) {
				// The response is posted to the main thread before the listener and Proxy are
				// touched.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (resultCode == 1 && !TextUtils.isEmpty(result)) {
							// Activation is recorded only if a listener is registered and returns
							// true.
							if (Proxy.getTMCPListener() != null
									&& Proxy.getTMCPListener().onAutoActiveCallback()) {
								Log.d("Xiaowo", "autoactive onAutoActiveCallback result : true !!!");
								AuthConfig authConfig = SdkSession.getAuthConfig();
								authConfig.setActiveResult(result);
								authConfig.setActiveCode(resultCode);

								autoActiveSuccess = true;
								if (SdkSession.isProxyAvailable()) {
									Proxy.setViaProxy(true);
									Proxy.doAuth(true);
									SdkSession.refreshState(SdkSession.getContext());
								}
							}
						}
					}
				});

			}
		});

		Proxy.getGeneralHttpExecutor().execute(httpRequest);
	}

	public static void applyUrlConfig(JSONArray jsonArray) {
		parseUrlArray(jsonArray);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean setEnabled(boolean enabled) {
		return XiaowoAuthManager.enabled = enabled;
	}

	public static int getRetryCount() {
		return retryCount;
	}

	/**
	 * Queues a type-1 init task only when the network state is 1, a config exists and its auth
	 * switch is 1; enqueueQueryTask and enqueueFlowTask use the same gate.
	 */
	public synchronized static void enqueueAuthTask() {
		AuthConfig config = SdkSession.getAuthConfig();
		if (DeviceState.getNetworkState() == 1 && config != null
				&& config.getAuthSwitch() == 1) {
			enqueueTask(SdkSession.getContext(), new AuthTask(1,
					config.getAppId(), config.getAppKey(), config
							.getInitChannel()));
		}
	}

	private static void parseUrlArray(JSONArray jsonArray) {
		try {
			int size = jsonArray.length();
			for (int i = 0; i < size; ++i) {

				JSONObject jsonObject = (JSONObject) jsonArray.get(i);

				// getString throws if "urlId" is missing, and that ends the loop for all later
				// entries.
				if (jsonObject.getString("urlId").equals("order")) {
					String url = jsonObject.getString("url");
					if (!TextUtils.isEmpty(url)) {

						SdkSession.getAuthConfig().setOrderUrl(url);

						// 取'?'之后的参数部分
						int pos = url.lastIndexOf('?');
						pos = pos + 1;
						String uri = "";
						if (pos < url.length()) {
							uri = url.substring(pos);

						}

						SdkSession.getAuthConfig().setOrderParams(uri);
					}
				} else if (jsonObject.getString("urlId").equals("flowquery")) {
					String url = jsonObject.getString("url");
					if (!TextUtils.isEmpty(url)) {
						SdkSession.getAuthConfig().setFlowQueryUrl(url);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized static void enqueueQueryTask() {
		AuthConfig config = SdkSession.getAuthConfig();
		if (DeviceState.getNetworkState() == 1 && config != null
				&& config.getAuthSwitch() == 1) {

			enqueueTask(SdkSession.getContext(), new AuthTask(3,
					config.getAppId(), config.getAppKey(), config
							.getChannelId()));
		}
	}

	public synchronized static void enqueueFlowTask() {
		AuthConfig config = SdkSession.getAuthConfig();
		if (DeviceState.getNetworkState() == 1 && config != null
				&& config.getAuthSwitch() == 1) {
			enqueueTask(SdkSession.getContext(), new AuthTask(
					2, config
							.getFlowAppId(), config
							.getFlowAppKey(), config
							.getChannelId(), config
							.getFlowToken()));
		}
	}


	/**
	 * Does nothing when the network state is 0. Scheduling also needs the auth switch at 1, flow
	 * mode 0 and the schedule switch at 1.
	 */
	public synchronized static void startScheduledAuth() {
		if(DeviceState.getNetworkState() == 0) {
			return;
		}
		boolean isEnabledTask = SdkSession.getAuthConfig() != null
				&& SdkSession.getAuthConfig().getAuthSwitch() == 1
				&& SdkSession.getFlowMode() == 0
				&& SdkSession.getAuthConfig().getScheduleSwitch() == 1;

		try {
			if (scheduledTask != null) {
				// The config interval is in seconds, and IntervalAuthTask stores milliseconds, so
				// 60 compares as 60000.
				long currentInterval = SdkSession.getAuthConfig().getAuthInterval() * 1000L;
				IntervalAuthTask task = (IntervalAuthTask) scheduledTask.getTask();
				// A running schedule is cancelled when scheduling is disabled or the interval has
				// changed, and it is recreated below only if scheduling is still enabled.
				if(!isEnabledTask || (task != null && currentInterval != task.getInterval())) {
					scheduledTask.cancel();
				} else {
					// 定时任务已在运行且间隔未变，无需重新启动
					isEnabledTask = false;
				}
			}

			if (isEnabledTask) {
				scheduledTask = SdkSession.schedule(new IntervalAuthTask(
						SdkSession.getAuthConfig().getAuthInterval()));
			}
		} catch (Throwable t) {
			SdkLogger.error(TAG, "startSchedualXiaowoAuth error", t);
		}


	}

	/**
	 * Runs without delay and then repeats at the interval; its constructor converts seconds to
	 * milliseconds, and each run queues an init task.
	 */
	public static class IntervalAuthTask extends ScheduledTask {

		private final long interval;

		public IntervalAuthTask(long interval) {
			super();
			this.interval = interval * 1000;
		}

		@Override
		public long getInterval() {
			return interval;
		}

		@Override
		public long getDelay() {
			return 0;
		}

		@Override
		public void runAuthTask() {
			enqueueAuthTask();
		}
	}


}

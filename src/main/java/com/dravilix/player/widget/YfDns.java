/*
 * Resolves the host of an rtmp, http or https stream URL to an IP address and rebuilds the URL as
 * scheme + IP + "/" + original host + app + path, reporting the result through YfDnsCallback.
 * getYfDnsUrl parses the URL with getParams and, when enabled, queries an HTTP DNS service on
 * httpDnsExecutor. After a delay it falls back to system DNS on nativeDnsExecutor if nothing has
 * been delivered yet. Every outcome goes through postEvent to EventHandler, which clears
 * handleResponse, so only the first message of a request reaches the callback. PROTOCOL_HEAD,
 * finalIp and ipsArray are shared state written by parsing and lookups and read by getCacheDnsUrl.
 */
package com.dravilix.player.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dravilix.player.utils.HttpUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YfDns {
	public static final String TAG = "Yf_DNS";
	public static final String KEY_HOST = "host";
	public static final String KEY_APP = "app";
	public static final String KEY_PATH = "path";
	public static final String KEY_STREAM = "stream";
	/**
	 * Message.what values sent by postEvent and dispatched by EventHandler to the matching
	 * callback method.
	 */
	public static final int ON_SUCCESS = 0;
	public static final int ON_FAILED = 1;
	public static final int ON_ERROR = 2;
	/**
	 * error code
	 */
	public static final int PARSER_ERROR = -201;
	public static final int INVALID_URL_ERROR = -202;
	public static final int DNS_TIME_OUT = -203;

	/**
	 * Cached pools create threads on demand, so the HTTP DNS request and the native fallback can
	 * run at the same time.
	 */
	public final ExecutorService httpDnsExecutor = Executors.newCachedThreadPool();
	public final ExecutorService nativeDnsExecutor = Executors.newCachedThreadPool();
	//http、https、rtmp
	public String PROTOCOL_HEAD = "rtmp://";
	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	public static final String RTMP = "rtmp://";
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs YfDns, and the
	 * fallback delay runs there.
	 */
	public Handler httpDnsTimerHandler = new Handler();
	/**
	 * Handler of the short-lived Looper thread that enforces NATIVE_DNS_TIME_OUT; getYfDnsUrl
	 * quits its looper before starting a new request.
	 */
	public Handler nativeDnsTimerHandler;
	/**
	 * Set true for each request and cleared on the first delivered message, which also stops a
	 * pending native fallback from starting.
	 */
	public boolean handleResponse = true;
	public boolean enableHttpDns = true;
	public static final String BASE_URL = "http://httpdns.stream-cloud.example/d/10086";
	public static final String BASE_URL_IP = "http://203.0.113.21/d/10086";
	/**
	 * Milliseconds the native lookup gets before a DNS_TIME_OUT failure is posted; set to 2000
	 * when HTTP DNS is disabled and not set back.
	 */
	public int NATIVE_DNS_TIME_OUT = 1000;
	public String host;
	public JSONArray ipsArray;
	public String finalIp;
	public String finalUrl;
	public EventHandler mEventHandler;
	public YfDnsCallback mCallback;
	/**
	 * Created lazily by getInstance and cleared by release when it is the instance being released.
	 */
	public static YfDns mInstance;
	/**
	 * 获取单例，并设置回调
	 * @param callback 回调
	 * @return 单例
	 */
	public static YfDns getInstance(YfDnsCallback callback) {
		if(mInstance == null) {
			mInstance = new YfDns();
		}
		// Each call replaces the callback, so the latest caller receives the results of any
		// request already in flight.
		mInstance.setCallback(callback);
		return mInstance;
	}
	public YfDns() {
		// Also bound to the constructing thread's Looper, so callbacks run on that thread.
		mEventHandler = new EventHandler();
	}

	public YfDns(YfDnsCallback callback) {
		this();
		setCallback(callback);
	}
	
	public class EventHandler extends Handler {
		private EventHandler() {
		}
		@Override
		public void handleMessage(Message msg) {
			// Without a callback the message is dropped and the gate stays open for a later
			// message.
			if (!handleResponse || mCallback == null)
				return;
			// Cleared before dispatch, so later success, failure or timeout messages from the
			// parallel lookup paths are ignored.
			handleResponse = false;
			switch (msg.what) {
			case ON_SUCCESS:
				if (mCallback != null) {
					mCallback.onSuccess((String) msg.obj);
				}
				break;
			case ON_FAILED:
				if (mCallback != null) {
					mCallback.onFailed(msg.arg1);
				}
				break;
			case ON_ERROR:
				if (mCallback != null) {
					mCallback.onError((Exception) msg.obj);
				}
				break;
			}
		}
	}
	
	public Runnable mTimeOutCounter = new Runnable() {
		@Override
		public void run() {
			postEvent(ON_FAILED, DNS_TIME_OUT, 0, null);
		}
	};
	/**
	 * Does nothing once release has nulled mEventHandler, so results arriving later from worker
	 * threads are dropped.
	 */
	private void postEvent(int what, int arg1, int arg2, Object obj) {
		if (mEventHandler != null) {
			mEventHandler.sendMessage(mEventHandler.obtainMessage(what, arg1, arg2, obj));
		}
	}
	public void setCallback(YfDnsCallback callBack) {
		mCallback = callBack;
	}
	public void enableHttpDns(boolean enable){
		enableHttpDns = enable;
	}
	/**
	 * 这里表示回调
	 *
	 */
	public static interface YfDnsCallback {
		
		public void onSuccess(String url);
		public void onFailed(int errorCode);
		public void onError(Exception e);
	}
	
	public void getYfDnsUrl(String url){
		// Waits 2000 ms for HTTP DNS before starting the native fallback.
		getYfDnsUrl(url, 2000);
	}
	
	/**
	 * 先异步请求httpDns，延时后若仍未得到结果，再走本地dns解析
	 * @param url 调用地址
	 * @param timeOut 开始本地dns解析前的等待时间
	 */
	public void getYfDnsUrl(final String url, int timeOut){
		handleResponse = true;
		if (nativeDnsTimerHandler != null) {
			// Ends the timeout thread of a previous native lookup, so its pending DNS_TIME_OUT
			// never fires.
			nativeDnsTimerHandler.getLooper().quit();
		}
		final HashMap<String, String> params = getParams(url);
		if(params == null) {
			// An unrecognised URL fails with INVALID_URL_ERROR, and no lookup starts.
			postEvent(ON_FAILED, INVALID_URL_ERROR, 0, null);
			return;
		}
		if (enableHttpDns) {
			httpDnsExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// isBackUrl is false, so the request goes to BASE_URL with the parsed params
					// appended as a query string.
					getUrlAsync(params, null, false, BASE_URL);
				}
			});
		} else {
			// Without HTTP DNS, the native lookup starts after 10 ms and gets 2000 ms instead of
			// 1000.
			timeOut = 10;
			NATIVE_DNS_TIME_OUT = 2000;
		}
		httpDnsTimerHandler.postDelayed(new Runnable() {
			/**httpDns超时未返回时，异步请求native dns*/
			@Override
			public void run() {
				// Skips the native lookup if a result was already delivered.
				if (handleResponse) {
					nativeDnsExecutor.execute(new Runnable() {
						@Override
						public void run() {
							// The timeout runs on its own looper thread because this executor
							// thread blocks in the DNS call below; whichever of the two posts
							// first passes the gate.
							new Thread(new Runnable() {
								@Override
								public void run() {
									Looper.prepare();
									nativeDnsTimerHandler = new Handler(Looper.myLooper());
									nativeDnsTimerHandler.postDelayed(new Runnable() {
										/**本地dns解析超时*/
										@Override
										public void run() {
											postEvent(ON_FAILED, DNS_TIME_OUT, 0, null);
											// Ends Looper.loop so the timer thread exits after it
											// fires.
											Looper.myLooper().quit();
										}
									}, NATIVE_DNS_TIME_OUT);
									Looper.loop();
								}
							}).start();
							String nativeIp = HttpUtil.getNativeDNSIpAddress(params.get(KEY_HOST));
							if (nativeIp != null) {
								finalUrl = getFinalUrl(nativeIp, params);
								postEvent(ON_SUCCESS, 0, 0, finalUrl);
							} else {
								postEvent(ON_FAILED, DNS_TIME_OUT, 0, null);
							}
						}
					});
				}
			}
		}, timeOut);
	}
	/**
	 * 解析url，得到host、app、path、stream
	 * @return 解析结果，url无法识别时为null
	 */
	public HashMap<String,String> getParams(String url){
		String bodyUrl[] = analyseUrl(url);
		if(bodyUrl == null){
			return null;
		}
		HashMap<String,String> params = new HashMap<String,String>();
		for(int i = 0 ; i < bodyUrl.length; i++){
			Log.d(TAG, "Params:" + i + "," + bodyUrl[i]);
			if(i == 0){
				params.put(KEY_HOST, bodyUrl[0]);
			}
			if(i == 1){
				params.put(KEY_APP, bodyUrl[1]);
			}else if(i == 2){
				StringBuilder builder = new StringBuilder();
				builder.append(bodyUrl[2]);
				for(int j = 3; j < bodyUrl.length; j++){
					builder.append("/").append(bodyUrl[j]);
				}
				String path = builder.toString();
				params.put(KEY_PATH, path);
				if(path.contains("?")){
					String tmps[] = path.split("\\?");
					params.put(KEY_STREAM, tmps[0]);
					return params;
				}
				params.put(KEY_STREAM, path);
				return params;
			}
		}
		return params;
	}
	/**
	 * Returns the URL rewritten with the IP from the last HTTP DNS answer, without any network
	 * call. The URL comes back unchanged when no answer has set ipsArray and finalIp, or when it
	 * cannot be parsed.
	 */
	public String getCacheDnsUrl(String url){
		if (ipsArray != null && finalIp != null) {
			HashMap<String,String> params = getParams(url);
			if (params == null) {
				return url;
			}
			url = PROTOCOL_HEAD + finalIp + "/" + params.get(KEY_HOST) + "/" +params.get(KEY_APP) + (params.get(KEY_PATH) != null ? "/" + params.get(KEY_PATH) : "");
			Log.d(TAG, "final cache dns url:" + url);
			return url;
		}
		return url;
	}
	/**
	 * 按协议头切割url
	 * @param url 原始地址
	 * @return 协议头之后按"/"切分的各段，无法识别时为null
	 */
	private String[] analyseUrl(String url){
		String[] out = null;
		// The schemes hold no regex metacharacters, so split matches them literally. rtmp is tried
		// first, then http, then https, and some text must follow the scheme.
		String[] tmps = url.split(RTMP);
		String bodyUrl = null;
		if(tmps!=null && tmps.length>1 && tmps[1]!=null){
			bodyUrl =  tmps[1];
			Log.d(TAG, "body ur:"+bodyUrl);
			PROTOCOL_HEAD = RTMP;
			out = bodyUrl.split("/");
		}else{
			tmps = url.split(HTTP);
			if(tmps!=null && tmps.length>1 && tmps[1]!=null){
				bodyUrl =  tmps[1];
				Log.d(TAG, "body ur:"+bodyUrl);
				PROTOCOL_HEAD = HTTP;
				out = bodyUrl.split("/");
			}else{
				tmps = url.split(HTTPS);
				if(tmps!=null && tmps.length>1 && tmps[1]!=null){
					bodyUrl =  tmps[1];
					Log.d(TAG, "body ur:"+bodyUrl);
					PROTOCOL_HEAD = HTTPS;
					out = bodyUrl.split("/");
				}
			}
		}
		return out;
	}
	/**
	 * 用ip组合最终url
	 * @param ip 解析得到的ip
	 * @param params url参数
	 * @return 最终url
	 */
	private String getFinalUrl(String ip, HashMap<String,String> params){
		String mFinalUrl =  PROTOCOL_HEAD+ip+"/"+
				params.get(KEY_HOST) + "/" +params.get(KEY_APP) + (params.get(KEY_PATH) != null ? "/" + params.get(KEY_PATH) : "");
		Log.d(TAG, "finalUrl:"+mFinalUrl);
		return mFinalUrl;
	}
	/**
	 * 在url后面添加参数
	 * @param originalUrl 原始地址
	 * @param params 参数，path除外
	 * @return 添加参数后的地址
	 */
	private String appendUrl(String originalUrl, HashMap<String, String> params) {
		String finalUrl = originalUrl;
		if (params != null) {
			StringBuffer sbPop = null;
			// Every key except path becomes a query pair, in HashMap iteration order; for host h,
			// app a and stream s this gives a "?" followed by host=h, app=a and stream=s joined
			// with "&".
			for (String key : params.keySet()) {
				if (KEY_PATH.equals(key)) {
					continue;
				}
				String value = params.get(key);
				if(sbPop == null){
					sbPop = new StringBuffer();
					sbPop.append("?");
				}else{
					sbPop.append("&");
				}
				sbPop.append(key).append("=").append(value);
			}
			if (sbPop != null) {
				finalUrl += sbPop.toString();
			}
		}
		return finalUrl;
	}
	/**
	 * 请求httpDns接口获取ip，失败时走本地域名解析
	 */
	private void getUrlAsync(final HashMap<String, String> params, String requestUrl, boolean isBackUrl, String baseUrl) {
		// Requests requestUrl when isBackUrl is set, otherwise baseUrl; in the backup case any
		// failure retries once against baseUrl with isBackUrl false.
		HttpUtil.HttpUrlGet(appendUrl(isBackUrl ? requestUrl : baseUrl, params), new HttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String out) {
				Log.d(TAG, "http get success:"+out);
				// Reset so a response that fails to parse cannot reuse the IP from an earlier
				// request.
				finalIp = null;
				try {
					JSONObject jsonObj = new JSONObject(out);
					host = jsonObj.getString("host");
					ipsArray = jsonObj.getJSONArray("ips");
					if (ipsArray != null && ipsArray.length() > 0) {
							// Only the first entry of "ips" is used; the whole array stays in
							// ipsArray, where getCacheDnsUrl checks it.
							finalIp = ipsArray.getString(0);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (finalIp != null) {
					finalUrl = getFinalUrl(finalIp, params);
					postEvent(ON_SUCCESS, 0, 0, finalUrl);
				} else {//如果中转服务器返回的不是使用的IP地址
					if (isBackUrl) {
						getUrlAsync(params, null, false, baseUrl);
					} else {
						// A response without a usable IP fails with PARSER_ERROR and does not try
						// system DNS.
						postEvent(ON_FAILED, PARSER_ERROR, 0, null);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Log.d(TAG, "http get error:"+e);
				if (isBackUrl) {
					getUrlAsync(params, null, false, baseUrl);
				} else {
					//异常时进行本地域名解析
					String nativeIp = HttpUtil.getNativeDNSIpAddress(params.get(KEY_HOST));
					if (nativeIp != null) {
						finalUrl = getFinalUrl(nativeIp, params);
						postEvent(ON_SUCCESS, 0, 0, finalUrl);
					} else {
						postEvent(ON_ERROR, 0, 0, e);
					}
				}
			}

			@Override
			public void onFailed(int retCode) {
				Log.d(TAG, "http get failed:"+retCode);
				//错误码时进行本地域名解析
				if (isBackUrl) {
					getUrlAsync(params, null, false, baseUrl);
				} else {
					// On a failure status it falls back to system DNS the same way and reports
					// retCode if that lookup returns null.
					String nativeIp = HttpUtil.getNativeDNSIpAddress(params.get(KEY_HOST));
					if (nativeIp != null) {
						finalUrl = getFinalUrl(nativeIp, params);
						postEvent(ON_SUCCESS, 0, 0, finalUrl);
					} else {
						postEvent(ON_FAILED, retCode, 0, null);
					}
				}
			}
		});
	}
	
	/*
	 * 释放handler，避免消息泄露
	 */
	public void release() {
		// Later postEvent calls become no-ops, and clearing the shared instance makes the next
		// getInstance build a new one.
		mEventHandler = null;
		if (mInstance == this) {
			mInstance = null;
		}
	}
}

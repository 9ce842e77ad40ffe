/*
 * Runs a per-product authentication flow keyed by an integer product type from 0 to 5, with one
 * lazily created instance per type held in static slots. createInstance builds an instance and
 * getInstance looks it up. init stores the caller's configuration and status listener, then starts
 * startSdkAuthProcess directly for type 3 or through checkPermissions for the others. For types
 * other than 4, a run increments a stored request index, queues a timeout message on the
 * main-thread handler, and chains fetchH5UrlList, checkImsi and then either the phone-number
 * lookup or requestAuthentication; static helpers taking the instance as an argument expose its
 * fields and steps. Results are reported through sendStatusChange, which ignores any call whose
 * index differs from the stored index, so a superseded run cannot reach the listener. Type 4 takes
 * a separate path that caches device data and answers QoS actions through a caller-supplied
 * Handler.
 */
package app.auth;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.unicom.xiaowo.inner.core.action.request.RequestInfo;
import com.unicom.xiaowo.inner.core.ui.EmptyActivity;
import com.unicom.xiaowo.inner.core.ui.WebViewActivity;
import com.unicom.xiaowo.inner.tools.data.bean.QosDataBean;
import com.unicom.xiaowo.inner.tools.report.request.AuthReportRequest;

import app.auth2.CommRequestManager;
import webview.ui.UrlBuilder;
import proxy.db.DatabaseHelper;
import proxy.db.DbPathProvider;
import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import proxy.db.newstatus.NewProxyStatusManager;
import proxy.db.sdkstatus.SdkStatusManager;
import proxy.db.qos.QosCacheDataManager;
import sdk.common.device.DeviceInfo;
import app.net.http.HttpManager;
import vendor.ipflow.sdk.core.base.callback.ResultCallback;
import vendor.ipflow.sdk.core.base.callback.StatusListener;
import sdk.common.log.SdkLogger;
import sdk.common.log.EventReporter;
import sdk.common.log.record.AuthResponseRecorder;
import sdk.common.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthController 
{
    /**
     * One static slot per product type: createInstance fills a slot the first time that type is
     * asked for, and getInstance throws until it has been filled.
     */
    private static AuthController mProxyAuthControl;
    private static AuthController mVpnAuthControl;
    private static AuthController mUOneAuthControl;
    private static AuthController mShadowsocksAuthControl;
    private static AuthController mQosAuthControl;
    private static AuthController mNewProxyAuthControl;
    /**
     * Replaced in the constructor by a prefix naming the product type, so log lines from different
     * instances can be told apart.
     */
    private String TAG = "AuthControl";
    private Context mContext = null;
    /**
     * Product type, 0 to 5; it selects which rows of SdkConfigStore are read and written and which
     * branches the flow takes.
     */
    private int mSdkType = 5;
    private StatusListener mSdkStatusChangeListener = null;
    private String mImsi = null;
    private String mPhoneNumber = null;
    //上报信息标识
    private int mReportStep = 1;
    //记录除9998外的最新错误码
    private int mErrorCode = 9998;
    /**
     * Counter that identifies the current run; each new run increments it and saves it with
     * setIndex, and sendStatusChange compares the saved value with the index carried by a result.
     */
    private long mIndex = 0;
    /** 超时时间 **/
    private int mTimeOut = 120000;
    /**
     * Retries used so far; onAuthFailed and onH5UrlFailed retry while it is below 3, and
     * sendStatusChange sets it to 3 so that no retry follows a reported result.
     */
    private int mRetryTimes = 3;
    /**
     * Delay in milliseconds before a retry task runs, here 1000 ms.
     */
    private int RETRY_DELAY = 1000;
    /**
     * Main-looper handler that carries the timeout messages 4100 and 4101 and the delayed retry
     * tasks; it is created lazily by init, sendStatusChange or sendInitMessage, and methods that
     * post to it need it to exist.
     */
    private AuthControlHandler mAuthControlHander = null;
    /**
     * Progress marker returned by getStatus: 1003 when a run starts, 1012 while an authentication
     * request is outstanding, and 9990 again after a result is reported for types other than 2 and
     * 5.
     */
    private int mStatus = 9990;
    /**
     * Page address last opened by showWebViewDialog; sendReloadBroadcast sends it, and it stays
     * empty until a page has been opened.
     */
    private String mReloadUrl = "";
    private int mErrorCount = 0;
    /**
     * Set when a new SIM IMSI is accepted for types 0 or 1, and cleared on every init.
     */
    private boolean mCardChanged = false;
    /**
     * Permissions that checkPermissions examines, in this order.
     */
    private String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
	/**
	 * Rebuilt on every checkPermissions call with the permissions that still have to be requested.
	 */
	private List<String> permissionsToRequest = new ArrayList<String>();

    //私有构造方法
    private AuthController(Context context, int type)
    {
    	Log.d(TAG, "-------------new AuthControl---------------mSdkType=" + type);
    	mSdkType = type;
        this.mContext = context;
        mTimeOut = 120000;
        // The database is opened at the context's path before SdkConfigStore is read for this
        // type's debug flag on the next lines.
        DatabaseHelper.init(DbPathProvider.getDbPath(context));
        //获取调试信息
        int debugMode = SdkConfigStore.getInstance().getDebugMode(mSdkType);
        // Only a stored debug mode of 1 turns on debug logging.
        SdkLogger.setDebugEnabled(debugMode == 1);
        if (type == 0)
        {
        	TAG = "SDK_OPEN_VPN,AuthControl";
        }
        else if (type == 2)
        {
        	TAG = "SDK_PROXY,AuthControl";
        }
        else if (type == 3)
        {
        	TAG = "SDK_UONE,AuthControl";
        	// Type 3 waits 3000 ms before its run times out, instead of the default 120000 ms.
        	mTimeOut = 3000;
        }
        else if (type == 1)
        {
        	TAG = "SDK_SHADOWSOCKS_VPN,AuthControl";
        }
        else if (type == 4)
        {
        	TAG = "SDK_QOS,AuthControl";
        }
        else if (type == 5)
        {
        	TAG = "SDK_NEW_PROXY,AuthControl";
        }
    }
    
	/**
	 * Static accessors such as this one take the instance as an argument and return one of its
	 * private fields unchanged.
	 */
	public static final int getSdkType(AuthController vpnControl)
	{
		return vpnControl.mSdkType;
	}
	/**
	 * Static forwarders that let code outside the instance start the private steps checkImsi and
	 * fetchH5UrlList for a given request index.
	 */
	public static final void checkImsiOf(AuthController vpnControl, long index)
	{
		vpnControl.checkImsi(index);
	}
	public static final void fetchH5UrlListOf(AuthController vpnControl, long index)
	{
		vpnControl.fetchH5UrlList(index);
	}

	public static final int getRetryCount(AuthController vpnControl)
	{
		return vpnControl.mRetryTimes;
	}
	/**
	 * Reports 1004 at once from the cached order-info if it is valid: saved less than one hour
	 * (3,600,000 ms) ago, not empty, and giving a non-empty result from parseOrderData. For
	 * example, data cached 59 minutes ago is used, while data cached 61 minutes ago is fetched
	 * again. Otherwise it sends an HTTP GET, and CanOrderInfoCallback carries the same index on to
	 * the reply handling.
	 */
	public static final void checkCanOrderInfo(AuthController vpnControl, long index)
	{
		//缓存的该省可订购信息一小时内有效
        boolean flag = true;
        long cacheTime = SdkConfigStore.getInstance().getCanOrderInfoTime(vpnControl.mSdkType);
        if (System.currentTimeMillis() - cacheTime > 3600000L)
        {
        	SdkLogger.info(vpnControl.TAG, "---#Provincial Can Order Info cache over time----");
        	flag = false;
        }
        String orderInfo = SdkConfigStore.getInstance().getCanOrderInfo(vpnControl.mSdkType);
        // All three checks run even when an earlier one has already cleared flag, so every reason
        // is logged.
        if (TextUtils.isEmpty(orderInfo))
        {
        	SdkLogger.info(vpnControl.TAG, "----#Provincial Can Order Info not cached----");
        	flag = false;
        }
        else if (TextUtils.isEmpty(RequestSigner.parseOrderData(orderInfo)))
        {
        	// The cache is present but parseOrderData returns nothing usable from it, so the
        	// request below is made.
        	SdkLogger.warn(vpnControl.TAG, "----#Provincial Can Order Info cached error----orderInfo=" + orderInfo);
        	flag = false;
        }
        if (flag)
        {
        	//使用缓存
        	SdkLogger.warn(vpnControl.TAG, "----#Provincial Can Order Info  = " + orderInfo);
        	vpnControl.sendStatusChange(index, 1004, "无订购关系,该省可订购");
        	return;
        }
        // The callback keeps the index, so the result it reports can be matched against the
        // current run in sendStatusChange.
        CanOrderInfoCallback sdkCallback = new CanOrderInfoCallback(vpnControl, index);
        SdkLogger.debug(vpnControl.TAG, "----------5、#getProvinceCanOrderInfo------------------------mSdkType=" + vpnControl.mSdkType);
        int sdk = vpnControl.mSdkType;
        String cpId = SdkConfigStore.getInstance().getCpId(sdk);
        String appId = SdkConfigStore.getInstance().getAppId(sdk);
        String strUrl = null;
        // A stored debug mode of 1 selects the test server address; any other value selects the
        // production address.
        if (SdkConfigStore.getInstance().getDebugMode(sdk) == 1)
        {//调试地址
        	strUrl = "http://203.0.113.10:50010/server/store/servicedata.do?serviceid=getPidProvinceForbid";
        }
        else
        {//正式地址
        	strUrl = "https://orders.example/server/store/servicedata.do?serviceid=getPidProvinceForbid";
        }
    	String phoneNumber = SdkConfigStore.getInstance().getPhoneNumber(sdk);
        // The query string takes the phone number stored in the config, not mPhoneNumber, together
        // with the stored cpid and appid.
        strUrl = strUrl + "&usercode=" + phoneNumber + "&cpid=" + cpId + "&appid=" + appId;
        HttpManager.getInstance().dispatchWithRawBody(strUrl, "GET", "", sdkCallback, "getProvinceCanBeOrder");
	}

	public static final Context getContext(AuthController vpnControl)
	{
		return vpnControl.mContext;
	}
	public static final String getPhoneNumber(AuthController vpnControl)
	{
		return vpnControl.mPhoneNumber;
	}
	public static final boolean isCardChanged(AuthController vpnControl)
	{
		return vpnControl.mCardChanged;
	}
	public static final String getImsi(AuthController vpnControl)
	{
		return vpnControl.mImsi;
	}
	/**
	 * Sets the retry count to 0 and returns 0, whatever value is passed in.
	 */
	public static final int resetRetryTimes(AuthController vpnControl, int value)
	{
		vpnControl.mRetryTimes = 0;
		return 0;
	}

	/**
	 * Returns the instance already created for the type and never creates one. It throws
	 * IllegalStateException when that slot is empty or when the type is outside 0 to 5.
	 */
	public static AuthController getInstance(int type)
    {
    	Log.e("AuthControl", "-----------AuthControl getInstance2-------------sdkType=" + type);
    	if (type == 0)
        {
    		if (mVpnAuthControl == null)
    		{
    			throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_OPEN_VPN) first.");
    		}
    		return mVpnAuthControl;
        }
    	else if (type == 2)
    	{
    		if (mProxyAuthControl == null)
    		{
    			throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_PROXY) first.");
    		}
    		return mProxyAuthControl;
    	}
    	else if (type == 3)
        {
    		if (mUOneAuthControl == null)
    		{
    			throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_UONE) first.");
    		}
    		return mUOneAuthControl;
        }
    	else if (type == 1)
    	{
    		if (mShadowsocksAuthControl == null)
    		{
    			throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_SHADOWSOCKS_VPN) first.");
    		}
    		return mShadowsocksAuthControl;
    	}
    	else if (type == 4)
    	{
    		if (mQosAuthControl == null)
    		{
    			throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_SHADOWSOCKS_VPN) first.");
    		}
    		return mQosAuthControl;
    	}
    	else if (type != 5)
    	{
    		throw new IllegalStateException("parameter sdkType error");
    	}
    	if (mNewProxyAuthControl == null)
    	{
    		throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_NEW_PROXY) first.");
    	}
    	// Hash codes of the instance and its handler are logged so that instance identity can be
    	// checked across calls.
    	Log.e("SDK_NEW_PROXY", "------------- AuthControl-----getInstance----------mNewProxyAuthControl = " + mNewProxyAuthControl.hashCode());
    	Log.e("SDK_NEW_PROXY", mNewProxyAuthControl.mAuthControlHander != null
    			? "------------- AuthControl-----getInstance----------mAuthControlHander = " + mNewProxyAuthControl.mAuthControlHander.hashCode()
    			: "------------- AuthControl-----getInstance----------mAuthControlHander = null");
    	return mNewProxyAuthControl;
    }
	/**
	 * Creates each type's instance at most once, under the class lock, so concurrent first calls
	 * share one object. Any type other than 0, 1, 2, 4 and 5 falls through to the type 3 slot; for
	 * example, 7 returns the type 3 instance. Later calls return the existing instance and ignore
	 * the context they pass.
	 */
	public static AuthController createInstance(Context context,int sdkType){
		Log.e("AuthControl", "-----------AuthControl getInstance1-------------sdkType=" + sdkType);
		synchronized (AuthController.class)
		{
			if (sdkType == 0)
			{
				if (mVpnAuthControl == null) mVpnAuthControl = new AuthController(context, 0);
				return mVpnAuthControl;
			}
			else if (sdkType == 1)
			{
				if (mShadowsocksAuthControl == null) mShadowsocksAuthControl = new AuthController(context, 1);
				return mShadowsocksAuthControl;
			}
			else if (sdkType == 2)
			{
				if (mProxyAuthControl == null) mProxyAuthControl = new AuthController(context, 2);
				return mProxyAuthControl;
			}
			else if (sdkType == 4)
			{
				if (mQosAuthControl == null) mQosAuthControl = new AuthController(context, 4);
				return mQosAuthControl;
			}
			else if (sdkType == 5)
			{
				if (mNewProxyAuthControl == null) mNewProxyAuthControl = new AuthController(context, 5);
				return mNewProxyAuthControl;
			}
			if (mUOneAuthControl == null)
			{
				mUOneAuthControl = new AuthController(context, 3);
			}
		}
		return mUOneAuthControl;
	}
	public static final StatusListener getStatusListener(AuthController vpnControl)
	{
		return vpnControl.mSdkStatusChangeListener;
	}

	/**
	 * On API 23 and above it walks the permissions in order and stops at the first one not
	 * granted. With no activity it launches EmptyActivity as a new task. If a rationale should be
	 * shown, the permission was refused earlier, so onPermissionDenied reports 1040. Otherwise the
	 * permission is queued. The auth run starts here only when every permission is already
	 * granted, or at once below API 23.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void checkPermissions(Activity activity)
	{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            permissionsToRequest.clear();
            for (int i = 0; i < permissions.length; i++)
            {
                int result = mContext.getApplicationContext().checkSelfPermission(permissions[i]);
                if (result == PackageManager.PERMISSION_GRANTED)
                {//授权通过，无需操作
                    continue;
                }
                // init always passes null, so from init any missing permission leads to
                // EmptyActivity, which receives the product type as an extra.
                if (activity == null)
                {//启动空activity申请权限
                	SdkLogger.info(TAG, i + "、3--------activity=null，启动空activity-----------");
                	Intent it = new Intent(mContext, EmptyActivity.class);
                	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("mSdkType", mSdkType);
		            mContext.startActivity(it);
		            return;
                }
                boolean shown = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                if (shown)
                {//之前被拒绝过，通知用户修改设置
                	SdkLogger.info(TAG, i + "、1-------权限通过，但已被拒绝,通知用户修改设置----");
                	onPermissionDenied();
    		        return;
                }
                SdkLogger.info(TAG, i + "、2------没有权限，保存要申请的权限-----permissions=" + permissions[i]);
                permissionsToRequest.add(permissions[i]);
            }
            if (permissionsToRequest.size() > 0)
            {//权限申请
                // The list can only be non-empty when activity is non-null, because a null
                // activity returns inside the loop. After requestPermissions this method starts no
                // run itself.
                if (activity != null)
                {
                	String[] stringdata = new String[permissionsToRequest.size()];
                    for (int i = 0; i < permissionsToRequest.size(); i++)
            		{
            			stringdata[i] = permissionsToRequest.get(i);
            		}
                    SdkLogger.info(TAG, "4--------requestPermissions,申请权限-----------");
                    ActivityCompat.requestPermissions(activity, stringdata, 1);
                }
            }
            else
            {
                startSdkAuthProcess();
            }
        }
        else
        {//权限通过
            startSdkAuthProcess();
        }
	}
	/**
	 * Answers a QoS action on the request's Handler: 0 reports initialisation success through arg1
	 * 0 and obj, 1 asks for speed-up, 2 binds a licence, and any other value sends nothing.
	 */
	private void dispatchQosAction(Context context, RequestInfo reqInfo, int actionType)
	{
		if(actionType == 0)
		{//初始化
			Message message = reqInfo.getHandler().obtainMessage();
            message.arg1 = 0;
            message.obj = "初始化成功";
            message.sendToTarget();
			return ;
		}
		if(actionType == 1)
		{//qos加速
			Handler handler = reqInfo.getHandler();
			String targetIp = "";
			String orderid = "";
			int type = 0;
			String licence = "";
			String phoneNumber = "";
			if(reqInfo.getData() != null && (reqInfo.getData() instanceof JSONObject))
			{
				targetIp = ((JSONObject) reqInfo.getData()).optString("targetIp");
				orderid = ((JSONObject) reqInfo.getData()).optString("orderid");
				// The licence is read only when orderType is 1, and stays empty otherwise.
				type = ((JSONObject) reqInfo.getData()).optInt("orderType");
				phoneNumber = ((JSONObject) reqInfo.getData()).optString("phoneNumber");
				if(1 == type)
				{
					licence = ((JSONObject) reqInfo.getData()).optString("licence");
				}
			}
			// The cached bean is looked up by the IMSI saved in mImsi, so the type 4 start, which
			// sets mImsi, has to have run first.
			QosDataBean data = QosCacheDataManager.getInstance().getBean(mImsi);
			// The request needs either a cached phone pseudo-code for this IMSI or a phone number
			// passed by the caller; with neither it fails with 1044.
			if((data != null && !TextUtils.isEmpty(data.getPhonePseudoCode())) || !TextUtils.isEmpty(phoneNumber))
			{
				CommRequestManager.applyQosSpeedUp(context, mImsi, targetIp, orderid, licence, phoneNumber, type, new RequestSigner(this, handler));
				return;
			}
			SdkLogger.error("qos speed up fail, the cache data is null");
			sendErrorMessage(handler, "1044", "手机伪码和手机号码不能同时为空");
			return ;
		}
		if(actionType == 2)
		{//绑定licence
			Handler handler = reqInfo.getHandler();
			if(reqInfo.getData() != null && (reqInfo.getData() instanceof JSONObject))
			{
				String licence = ((JSONObject) reqInfo.getData()).optString("licence");
				String orderid = ((JSONObject) reqInfo.getData()).optString("orderid");
				String phoneNumber = ((JSONObject) reqInfo.getData()).optString("phoneNumber");
				QosDataBean data = QosCacheDataManager.getInstance().getBean(mImsi);
				if((data != null && !TextUtils.isEmpty(data.getPhonePseudoCode())) || !TextUtils.isEmpty(phoneNumber))
				{
					CommRequestManager.bindLicence(context, mImsi, licence, orderid, phoneNumber, new PhoneNumberResponseCallback(this, licence, handler));
					return;
				}
				SdkLogger.error("qos speed up fail, the cache data is null");
				sendErrorMessage(handler, "1044", "手机伪码和手机号码不能同时为空");
				return;
			}
			// Reached when the action data is missing or is not a JSONObject.
			sendErrorMessage(handler, "1041", "系统错误，错误信息：传入的参数有误");
		}
	}
	/**
	 * Error replies use a Bundle with rsCode and rsMsg, while the success reply of action 0 uses
	 * arg1 and obj, so a receiving Handler has to read both forms.
	 */
	private static final void sendErrorMessage(Handler handler, String result, String msg)
	{
        Message sentMsg = handler.obtainMessage();
        Bundle message = new Bundle();
        message.putString("rsCode", result);
        message.putString("rsMsg", msg);
        sentMsg.setData(message);
        sentMsg.sendToTarget();
	}
	/**
	 * Schedules AuthRetryTask after RETRY_DELAY while fewer than 3 retries have been used, unless
	 * the code is 1019, which is reported at once. Starting from 0, failures one to three are
	 * retried and the fourth is reported to the listener and to the fail report. This needs
	 * mAuthControlHander to exist.
	 */
	public static final void onAuthFailed(AuthController vpnControl, int rsCode, String rsMsg, long index, String flow)
	{
		if (vpnControl.mRetryTimes < 3 && rsCode != 1019)
        {
			vpnControl.mRetryTimes++;
			vpnControl.mAuthControlHander.postDelayed(new AuthRetryTask(vpnControl,index), vpnControl.RETRY_DELAY);
        }
        else
        {
            SdkLogger.debug(vpnControl.TAG, "-----request Auth failed ,Notify user of auth failed----mRetryTimes=" + vpnControl.mRetryTimes + ",status=" + rsCode);
            vpnControl.sendStatusChange(index, rsCode, rsMsg);
            RequestSigner.reportAuthFail(vpnControl.mSdkType, vpnControl.mContext, flow, rsCode, rsMsg);
        }
	}
	/**
	 * Retries the URL list fetch up to 3 times, as onAuthFailed does. After that it falls back to
	 * a cached list that isValidUrlArray accepts and continues with checkImsi; otherwise it
	 * reports 1024.
	 */
	public static final void onH5UrlFailed(AuthController vpnControl, long index)
    {
		if (vpnControl.mRetryTimes < 3)
        {
			vpnControl.mRetryTimes++;
			vpnControl.mAuthControlHander.postDelayed(new H5UrlRetryTask(vpnControl,index), vpnControl.RETRY_DELAY);
        }
        else
        {
        	String h5UrlCache = null;
            try {
            	h5UrlCache = SdkConfigStore.getInstance().getCachedH5Url(vpnControl.mSdkType);
    			JSONArray h5UrlArray = new JSONArray(h5UrlCache);
    			boolean flag = RequestSigner.isValidUrlArray(h5UrlArray);
    			if (flag)
    			{//使用上一次数据
    				SdkLogger.warn(vpnControl.TAG, "2---use history data reqH5UrlList=" + h5UrlCache);
    				vpnControl.checkImsi(index);
    				return;
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
            SdkLogger.warn(vpnControl.TAG, "-----request H5Url failed 3 times,Notify user of get H5Url failed----");
            vpnControl.sendStatusChange(index, 1024, "获取h5url地址失败");
        }
    }
	/**
	 * The raw reply is stored even when it is empty, but the timestamp is refreshed only for
	 * usable data. A reply with no usable data therefore makes checkCanOrderInfo request again. A
	 * non-empty order list that is not "[]" and that parseOrderData accepts gives 1004; every
	 * other reply gives 1015.
	 */
	public static final void handleOrderInfoResponse(AuthController vpnControl, long index, String message)
    {
		SdkConfigStore.getInstance().setCanOrderInfo(vpnControl.mSdkType, message);
        if (!TextUtils.isEmpty(message))
		{
			//获取“可订购套餐”
			String orderData = RequestSigner.extractOrderData(message);
			// The event value is 4 for a usable list or an empty reply and 3 for a reply without
			// an order list.
			if (!TextUtils.isEmpty(orderData) && !orderData.equals("[]") && !TextUtils.isEmpty(RequestSigner.parseOrderData(orderData)))
			{
				SdkConfigStore.getInstance().setCanOrderInfoTime(vpnControl.mSdkType, System.currentTimeMillis());
				RequestSigner.reportEvent(vpnControl.mSdkType, vpnControl.mContext, "woflow0023", "WoFlowNoOrder", 4);
				vpnControl.sendStatusChange(index, 1004, "无订购关系,该省可订购");
				return;
			}
			//可订购套餐为空
			RequestSigner.reportEvent(vpnControl.mSdkType, vpnControl.mContext, "woflow0023", "WoFlowNoOrder", 3);
		}
		else
		{//message为空
			RequestSigner.reportEvent(vpnControl.mSdkType, vpnControl.mContext, "woflow0023", "WoFlowNoOrder", 4);
		}
		vpnControl.sendStatusChange(index, 1015, "无订购关系,该省无可订购套餐");
    }
	public static final void handleQosAction(AuthController vpnControl, Context context, RequestInfo reqInfo, int actionType)
	{
		vpnControl.dispatchQosAction(context, reqInfo, actionType);
	}
	/**
	 * Builds the same rsCode/rsMsg Bundle as sendErrorMessage; the instance argument is not used.
	 */
	public static final void sendError(AuthController vpnControl, Handler handl,String rsCode, String value)
	{
        Message sentMsg = handl.obtainMessage();
        Bundle message = new Bundle();
        message.putString("rsCode",rsCode);
        message.putString("rsMsg",value);
        sentMsg.setData(message);
        sentMsg.sendToTarget();
	}
	/**
	 * Starts the asynchronous phone-number lookup by IMSI; needOrder travels with the callback,
	 * and the method always returns true.
	 */
	private final boolean requestPhoneNumber(long index, boolean needOrder)
	{
    	 PhoneNumberCallback sdkCallback = new PhoneNumberCallback(this, index, needOrder);
    	 CommRequestManager.getPhoneNumByImsi(mSdkType, this.mContext, sdkCallback);
		 return true;
	}
	public static final String getTag(AuthController vpnControl)
	{
		return vpnControl.TAG;
	}
	/**
	 * First asynchronous step of a run for types other than 3 and 4; H5UrlListCallback receives
	 * the result together with the run's index.
	 */
	private final void fetchH5UrlList(long index)
	{
		 H5UrlListCallback sdkCallback = new H5UrlListCallback(this, index);
   	     CommRequestManager.getH5UrlList(mSdkType, sdkCallback);
	}
    /**
     * Reads the device IMSI and chooses the next step. A missing IMSI leads to the phone lookup or
     * authentication. An IMSI equal to the saved one leads to authentication when RequestSigner
     * requires it, or to the phone lookup otherwise. A new IMSI that passes DeviceInfo's operator
     * check is saved, the phone and order cache are reset, and the phone lookup follows; any other
     * new IMSI is reported as 1002.
     */
    private final void checkImsi(long index)
    {
        mImsi = DeviceInfo.getImsi(this.mContext);
        SdkLogger.info(TAG, "----1、getImsi-----end----- imsi:=" + mImsi);
        //上报Imsi
        int type_test = this.mSdkType;
        Context context_test = this.mContext;
        int errorCode_test = this.mErrorCode;
        int reportStatus_test = this.mReportStep;
        // Types 2 and 3 report the IMSI step. The report step is the last error code, replaced by
        // 1016 when the network is up and that code is 0; the detail is mReportStep.
        if (type_test == 2 || type_test == 3)
        {
            String appID = "woflow0021";
            AuthReportRequest request_report_imsi = new AuthReportRequest();
            request_report_imsi.setAppId(appID);
            request_report_imsi.setAction("WoFlowGetImsi");
            request_report_imsi.setType(String.valueOf(99));
            String tempStep = String.valueOf(errorCode_test);
            request_report_imsi.setReportStep(tempStep);
            //是否有网
            boolean hasNet = DeviceInfo.isNetworkAvailable(context_test);
            if (hasNet && errorCode_test == 0)
            {
            	tempStep = String.valueOf(1016);
            	request_report_imsi.setReportStep(tempStep);
            }
            tempStep = String.valueOf(reportStatus_test);
            request_report_imsi.setDetail(tempStep);
            tempStep = String.valueOf(hasNet);
            request_report_imsi.setNetState(tempStep);
            EventReporter.getInstance(context_test).report(RequestSigner.getReportUrl(type_test), request_report_imsi.getPostDatas(context_test), "WoFlowGetImsi");
        }
        // A string of fifteen zeros is treated the same as no IMSI at all.
        if (TextUtils.isEmpty(mImsi) || mImsi.equals("000000000000000"))
        {
        	// Types 0 and 1 always go to the phone lookup with needOrder true when no IMSI is
        	// available.
        	if (mSdkType == 0 || mSdkType == 1)
        	{
        		requestPhoneNumber(index, true);
        		return;
        	}
        	if (RequestSigner.isAuthRequired(mSdkType))
    	    {
    	    	mRetryTimes = 0;
    	    	requestAuthentication(index);
                return;
    	    }
        	requestPhoneNumber(index, false);
            return;
        }
        String imsi = SdkConfigStore.getInstance().getSavedImsi(mSdkType);
        //与缓存的imsi一致
        if (mImsi.equals(imsi))
        {
			// Every path that starts authentication clears the retry count first, so onAuthFailed
			// gets its full 3 retries.
			if (RequestSigner.isAuthRequired(mSdkType))
			{
				if (mSdkType != 0 && mSdkType != 1)
				{
					mRetryTimes = 0;
					requestAuthentication(index);
					return;
				}
				//VPN需要使用登录的手机号码
				imsi = SdkConfigStore.getInstance().getPhoneNumber(mSdkType);
				// Types 0 and 1 need the stored phone number to equal the one given to init; when
				// they differ, or init got null, the run ends with 1050.
				if (imsi.equals(mPhoneNumber))
				{
					mRetryTimes = 0;
					requestAuthentication(index);
					return;
				}
				String desc = "VPN账号的手机号码不是本机号码";
				sendStatusChange(index, 1050, desc);
				return;
			}
			requestPhoneNumber(index, false);
            return;
        }
        SdkLogger.info(TAG, "---------Imsi ,change cards, or start for the first time-----------");
        // The result decides whether the new card is taken up or the run ends with 1002.
        boolean mImsiChanged = DeviceInfo.isUnicomImsi(mImsi);
        if (mImsiChanged)
        {//联通
        	SdkConfigStore.getInstance().setImsi(mSdkType, mImsi);
        	//先清空手机号码
            SdkConfigStore.getInstance().setPhoneNumber(mSdkType, "");
            // The order-info save time is reset to 0, so checkCanOrderInfo treats any cached data
            // as stale for the new card.
            SdkConfigStore.getInstance().setCanOrderInfoTime(mSdkType, 0L);
        	if (mSdkType == 0 || mSdkType == 1)
        	{
        		mCardChanged = true;
            }
        	requestPhoneNumber(index, true);
        	return;
        }
        String desc = "该手机号码非联通号码";
        sendStatusChange(index, 1002, desc);
    }

   /**
    * 启动验证
    */
   public final void startSdkAuthProcess()
   {
   	 // For type 4 it caches the IMSI and configuration in a QoS bean. It answers QOS_INIT with
   	 // success at once when a phone pseudo-code is already cached, and otherwise fetches one over
   	 // HTTP. For every other type it opens a new run: a new index, status 1003, retry count 0, and
   	 // timeout message 4100 queued after mTimeOut ms. Type 3 then goes straight to checkImsi, and
   	 // the other types start with fetchH5UrlList.
   	 SdkLogger.info(TAG, "---------startSdkAuthProcess-----time=" + System.currentTimeMillis());
   	 if (mSdkType == 4)
     {
   		//获取imsi
        mImsi = DeviceInfo.getImsi(this.mContext);
        // Without an IMSI no bean is saved, and the check further down reports 1042 through arg1.
        if (!TextUtils.isEmpty(mImsi))
        {
        	//保存QOS缓存数据
            QosDataBean cacheBean = QosCacheDataManager.getInstance().getBean(mImsi);
            // An existing bean is updated in place, so a phone pseudo-code already cached for this
            // IMSI is kept.
            if (cacheBean == null)
            {
            	cacheBean = new QosDataBean();
            }
            cacheBean.setImsi(mImsi);
            cacheBean.setCpid(SdkConfigStore.getInstance().getCpId(mSdkType));
            cacheBean.setAppId(SdkConfigStore.getInstance().getAppId(mSdkType));
            cacheBean.setEncryptKey(SdkConfigStore.getInstance().getEncryptionKey(mSdkType));
            cacheBean.setCpuType(SdkConfigStore.getInstance().getCpuType(mSdkType));
            QosCacheDataManager.getInstance().saveBean(cacheBean);
        }
		// Replies for this start go to a StatusHandler on the main looper built with this
		// instance.
		Handler handler = new StatusHandler(this, Looper.getMainLooper());
		RequestInfo requestInfo = new RequestInfo("QOS_INIT", null, handler);
        Context activity = mContext;
        mImsi = DeviceInfo.getImsi(activity);
        if(TextUtils.isEmpty(mImsi))
        {//未获取手机imsi
        	Handler temphandler = requestInfo.getHandler();
        	Message message = temphandler.obtainMessage();
        	message.arg1 = Integer.parseInt("1042");
        	message.obj = "获取Imsi失败";
            temphandler.sendMessage(message);
            return ;
        }
        QosDataBean cacheBean = QosCacheDataManager.getInstance().getBean(mImsi);
        // With a cached pseudo-code the network request is skipped and QOS_INIT is answered at
        // once with action 0.
        if(cacheBean != null && !TextUtils.isEmpty(cacheBean.getPhonePseudoCode()))
        {
        	dispatchQosAction(activity,requestInfo,0);
        	return;
        }
        SdkLogger.error("getPhonePseudoCode,Thread.currentThread().getId():" + Thread.currentThread().getId());
        int type = mSdkType;
		// The callback receives the request and action 0, so it can answer QOS_INIT once the
		// pseudo-code arrives.
		PhonePseudoCodeCallback callback = new PhonePseudoCodeCallback(this,activity,requestInfo,0);
		HttpManager httpManager = HttpManager.getInstance();
		SdkConfigStore.getInstance().getDebugMode(type);
        httpManager.dispatchWithHeadersAndBody("http://203.0.113.11/auth/qos/", "GET", null, null, callback,"reqGetPNCode");
		return ;
     }
     else
     {
   	    // The new index is saved before any request is made, so late results from an earlier run
   	    // fail the index check in sendStatusChange.
   	    mIndex++;
   	    SdkConfigStore.getInstance().setIndex(mSdkType,mIndex);
        mStatus = 1003;
        mRetryTimes = 0;
        // In this branch mSdkType is never 4, so the timeout is always queued; it needs
        // mAuthControlHander to exist, which init ensures.
        if(mSdkType != 4){
        	 Message msg = new Message();
             msg.what = 4100;
             msg.obj = mIndex;
             // The message carries this run's index, and sendStatusChange removes pending 4100 and
             // 4101 messages for types other than 2 and 5.
             mAuthControlHander.sendMessageDelayed(msg, mTimeOut);
        }
        if (mSdkType == 3)
        {
        	// Type 3 starts its URL list request with a listener that takes no further action and
        	// moves on to the IMSI check without waiting for it.
        	CommRequestManager.getUoneH5UrlList(this.mContext, mSdkType, mPhoneNumber, SdkConfigStore.getInstance().getCpId(mSdkType), SdkConfigStore.getInstance().getAppId(mSdkType), new NoopResultListener(this));
        	checkImsi(mIndex);
        	return;
        }
        fetchH5UrlList(mIndex);
     }
   }

	public final int getStatus()
	{
		return mStatus;
	}
	/**
	 * Broadcasts the last opened page address with pageType 0; before showWebViewDialog has run,
	 * the address sent is empty.
	 */
	public final void sendReloadBroadcast()
	{
		SdkLogger.warn(TAG,"---handerReloadDialog send Broadcast reload_url=" + mReloadUrl + ", Type=0");
		Intent intent = new Intent("com.unicom.xiaowo.inner.core.ui.reload.webview");
		intent.putExtra("url", mReloadUrl);
		intent.putExtra("pageType", 0);
		mContext.sendBroadcast(intent);
	}
	/**
	 * Opens the data-plan page that fits the current status (order, activate or query page of the
	 * cached page list); the page address is kept for a reload.
	 */
	public final void showWebViewDialog()
	{
		// getUrlInfo sets the static UrlBuilder.currentUrl for this type. When it is empty nothing
		// is opened and mReloadUrl keeps its old value.
		UrlBuilder.getUrlInfo(mSdkType);
		if (TextUtils.isEmpty(UrlBuilder.currentUrl))
		{
			SdkLogger.warn(TAG, "showWebViewDialog: no page for status " + SdkConfigStore.getInstance().getStatus(mSdkType));
			return;
		}
		mReloadUrl = UrlBuilder.currentUrl;
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", mReloadUrl);
		intent.putExtra("mSdkType", mSdkType);
		mContext.startActivity(intent);
	}
	/**
	 * Opens the database at the context's path before reading, so this can be called before an
	 * instance has touched it; the stored value is returned unchanged.
	 */
	public final int getDebugMode(Context context)
	{
        DatabaseHelper.init(DbPathProvider.getDbPath(context));
        int debugMode = SdkConfigStore.getInstance().getDebugMode(mSdkType);
        SdkLogger.info(TAG, "---------getDebugMode------------debugMode=" + debugMode);
        return debugMode;
	}
    /**
     * Opens a new index before reporting 1040, so the report passes the index check and any run
     * still in flight is superseded.
     */
    public final void onPermissionDenied()
    {
    	mIndex++;
    	SdkLogger.debug(TAG, "mIndex:" + mIndex);
    	SdkConfigStore.getInstance().setIndex(mSdkType, mIndex);
    	sendStatusChange(this.mIndex, 1040, "访问电话状态权限或sd卡写权限被拒绝，到设置中开启");
    }
	/**
	 * Marks the instance as waiting with status 1012 and clears this type's recorded auth response
	 * before the asynchronous request; AuthResponseCallback carries the index on to the result.
	 */
	public final void requestAuthentication(long index)
	{
        AuthResponseCallback sdkCallback = new AuthResponseCallback(this, index, this);
        mStatus = 1012;
        AuthResponseRecorder.getInstance(mContext).reset(mSdkType);
        CommRequestManager.reqAuthentication(mSdkType, mContext, mImsi, sdkCallback);
	}
	
    public final void sendStatusChange(long index, int status, String description)
    {
    	// Results carrying an index other than the saved one come from a superseded run and are
    	// dropped. Code 9998 is also dropped, without touching any state.
    	SdkLogger.warn(TAG,"sendStatusChange,des:" + description);
        //只处理最后一次请求
        if (SdkConfigStore.getInstance().getIndex(mSdkType) != index)
        {
	    	SdkLogger.debug(TAG, "mIndex!=index ,Not last request, return.");
	    	return;
	    }
        if (status == 9998)
        {
        	return ;
        }
        // Setting retries to 3 stops onAuthFailed and onH5UrlFailed from scheduling more attempts
        // for this result.
        mRetryTimes = 3;
        mErrorCode = status;
        SdkConfigStore.getInstance().setStatus(mSdkType, status);
        SdkConfigStore.getInstance().setStatusDes(mSdkType, description);
        // For types other than 2 and 5 the pending timeouts are cancelled and the saved index is
        // incremented. For example, once run 7 reports 1004, the saved index is 8 and any later
        // result carrying 7 is ignored. Types 2 and 5 keep the index, so several reports from one
        // run can all pass.
        if (mSdkType != 2 && mSdkType != 5)
        {
            // The new handler is bound to the instance that getInstance returns for this type, the
            // same object when it was made by createInstance.
            if (mAuthControlHander == null)
            {
            	mAuthControlHander = new AuthControlHandler(Looper.getMainLooper(),getInstance(mSdkType));
            }
            else
            {
	    	    mAuthControlHander.removeMessages(4100);
	    	    mAuthControlHander.removeMessages(4101);
            }
        	mStatus = 9990;
        	mIndex++;
        	SdkConfigStore.getInstance().setIndex(mSdkType, mIndex);
        }
        SdkLogger.info(TAG, "sendStatusChange,mSdkStatusChange:" + mSdkStatusChangeListener);
    	// The listener is called only when init has set one; the status and description are saved
    	// either way.
    	if (mSdkStatusChangeListener != null)
	    {
    		SdkLogger.warn(TAG, "-------Notify upper layer sdk-------:status=" + status + ",des=" + description);
    		mSdkStatusChangeListener.onStatusChange(status, description);
	    }
    }	 

    /**
     * Stores the listener and the login phone number, clears the card-changed flag and saves cpid,
     * appid, key and CPU type under this type. It then starts the run, directly for type 3 and
     * through checkPermissions with no activity for the other types. The handler is created first
     * because the run posts its timeout to it.
     */
    public final void init(Activity activity, String cpId, String appId, String encryptionKey, String phoneNumber, boolean isFinish,
    		StatusListener sdkStatusChangeListener)
    {
    	if (mAuthControlHander == null)
    	{
    		mAuthControlHander = new AuthControlHandler(Looper.getMainLooper(), getInstance(mSdkType));
    	}
    	this.mSdkStatusChangeListener = sdkStatusChangeListener;
    	this.mPhoneNumber = phoneNumber;
    	mCardChanged = false;
    	//保存CPID、APPID等配置
    	ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		keys.add("cpid");
		values.add(cpId);
		keys.add("appid");
		values.add(appId);
		keys.add("entrcy_key");
		values.add(encryptionKey);
		keys.add("cpu_type");
		values.add(DeviceInfo.getCpuType(mSdkType));
    	SdkConfigStore.getInstance().saveConfigs(mSdkType, keys, values);
        // Type 3 skips the permission check.
        if (mSdkType == 3)
        {
        	startSdkAuthProcess();
        	return;
        }
    	//权限检查
    	checkPermissions(null);
    }

    /**
     * Handles the result of a data-plan page action: 0 order, 1 unsubscribe, 2 activate, 3 usage
     * query. Types 2 and 3 send a report first. The method does nothing until cpid, appid and the
     * key are stored. For actions 0 to 2, code 0 clears the cached order and token state, and for
     * types 2 and 5 the proxy state as well, then restarts the run unless the type is 3. Any other
     * code only logs.
     */
    public final void reAuthWithOrderType(Context context, int type, int code, String phoneNumberStr, String idKeyStr)
	{
    	SdkLogger.warn(TAG, "7、Operation order page UI,reAuthWithOrderType ---orderType=" + type + ", resCode=" + code + ", phoneNumber=" + phoneNumberStr
    			+ ", idKey=" + idKeyStr + ",mSdkType=" + mSdkType);
    	Log.e("SDK_NEW_PROXY", "------------- AuthControl-----getInstance----------this.mNewProxyAuthControl = " + this.hashCode());
    	int sdkType = mSdkType;
    	// Here type is the page action and sdkType is the product type.
    	if (sdkType == 2 || sdkType == 3)
    	{
        	String flowName = "woflow0024";
        	AuthReportRequest request = new AuthReportRequest();
        	request.setAppId(flowName);
        	request.setAction("WoFlowReauth");
        	request.setStep("REQ_REAUTH");
        	request.setType(String.valueOf(type));
        	request.setReportStep(String.valueOf(code));
        	request.setDetail(phoneNumberStr);
        	request.setIdKey(idKeyStr);
        	//是否有网
            boolean hasNet = DeviceInfo.isNetworkAvailable(context);
            request.setNetState(String.valueOf(hasNet));
        	SdkLogger.warn("ProxyLogUtils", "type=" + type + ", resCode=" + code + ", phoneNumber=" + phoneNumberStr + ", idKey=" + idKeyStr);
        	EventReporter.getInstance(context).report(RequestSigner.getReportUrl(sdkType), request.getPostDatas(context), "WoFlowReauth");
    	}
		//CPID、APPID和密钥不能为空
        boolean flag = true;
        // A stored cpid, appid and encryption key are needed, as saved by init.
        if (TextUtils.isEmpty(SdkConfigStore.getInstance().getCpId(mSdkType)) || 
        		TextUtils.isEmpty(SdkConfigStore.getInstance().getAppId(mSdkType)) || 
        		TextUtils.isEmpty(SdkConfigStore.getInstance().getEncryptionKey(mSdkType)))
        {
        	flag = false;
        }
		if (!flag)
		{
	        SdkLogger.debug(TAG, "---reAuthWithOrderType:Please initialize SDK first");
	        return;
		}
		// The error code is set to 9995 before branching, so a later IMSI report from checkImsi
		// carries it as its step.
		mErrorCode = 9995;
		if (type == 0)
		{//订购
			String str = "";
			if (code == 0)
			{
				str = "订购状态";
		    	ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
		    	// Without a phone number the stored phone entries are left as they are, and only
		    	// the order and token fields below are cleared.
		    	if (!TextUtils.isEmpty(phoneNumberStr))
		    	{
		    		keys.add("phoneNumNotEncry");
		    		values.add(phoneNumberStr);
			    	keys.add("phoneNumEncry");
		    		values.add(RequestSigner.encryptPhone(mSdkType, phoneNumberStr));
		    		keys.add("id_key");
					// The id key is a digest of the phone number joined with the current time in
					// milliseconds, so each order gets a new value.
					values.add(DeviceInfo.digest(phoneNumberStr + System.currentTimeMillis()));
		    	}
		    	keys.add("flow_order");
		    	values.add("");
		    	keys.add("flow_oreder_save_time");
		    	values.add(String.valueOf(0));
		    	keys.add("token_info");
		    	values.add("");
		    	keys.add("lastGetTokenTime");
		    	values.add(String.valueOf(0));
		    	keys.add("imsi1");
		    	values.add(mImsi);
		    	SdkConfigStore.getInstance().saveConfigs(mSdkType, keys, values);
		    	// Type 2 clears its TCP/HTTP proxy entries and type 5 clears its proxy address,
		    	// port and key and sets service_info to 1; other types keep no proxy state here.
		    	if (mSdkType == 2)
		    	{
		        	keys = new ArrayList<String>();
			    	values = new ArrayList<String>();
		    		keys.add("tcp_info");
		    		values.add("");
		    		keys.add("http_info");
		    		values.add("");
		    		keys.add("def_tcp_info");
		    		values.add("");
		    		keys.add("def_http_info");
		    		values.add("");
		    		keys.add("tcp_port");
		    		values.add("");
		    		keys.add("http_port");
			    	values.add("");
			    	SdkStatusManager.getInstance().updateStatus(keys, values);
		    	}
		    	else if (mSdkType == 5)
		    	{
		        	SdkLogger.debug(TAG, "--TYPE_ORDER-mSdkType=" + mSdkType);
		        	keys = new ArrayList<String>();
			    	values = new ArrayList<String>();
		    		keys.add("proxy_ip");
		    		values.add("");
		    		keys.add("proxy_port");
		    		values.add("");
		    		keys.add("encryption_key");
		    		values.add("");
		    		keys.add("service_info");
		    		values.add(String.valueOf(1));
		    		keys.add("get_ip_address_time");
			    	values.add(String.valueOf(0));
			    	NewProxyStatusManager.getInstance().updateStatus(keys, values);
		    	}
			}
			else
			{
				str = "订购";
			}
        	SdkLogger.debug(TAG, "7.1、---reAuthWithOrderType:type=" + type + ",temp=" + str);
			if (code == 0)
			{
				// Type 3 does not restart after a successful action; the other types start a new
				// run to read the changed state.
				if (mSdkType == 3)
				{
					return;
				}
				startSdkAuthProcess();
			}
			return;
		}
		else if (type == 1)
		{//退订
			String str = "";
			if (code == 0)
			{
				str = "退订状态";
				//写入缓存
		    	ArrayList<String> lKeys = new ArrayList<String>();
				ArrayList<String> lValues = new ArrayList<String>();
				if (!TextUtils.isEmpty(phoneNumberStr))
				{
			    	lKeys.add("phoneNumNotEncry");
			    	lValues.add(phoneNumberStr);
			    	lKeys.add("phoneNumEncry");
		    		lValues.add(RequestSigner.encryptPhone(mSdkType, phoneNumberStr));
				}
				// Unlike an order, unsubscribing also clears the cached order-info, so
				// checkCanOrderInfo requests it again, and stores the current time as the order
				// save time.
				lKeys.add("can_order_info");
		    	lValues.add("");
		    	lKeys.add("can_order_info_save_time");
		    	lValues.add(String.valueOf(0));
		    	lKeys.add("flow_order");
		    	lValues.add("");
		    	lKeys.add("flow_oreder_save_time");
		    	lValues.add(String.valueOf(System.currentTimeMillis()));
		    	lKeys.add("id_key");
				lValues.add("");
				lKeys.add("token_info");
		    	lValues.add("");
		    	lKeys.add("lastGetTokenTime");
		    	lValues.add(String.valueOf(0));
		    	SdkConfigStore.getInstance().saveConfigs(mSdkType, lKeys, lValues);
		    	//初始化状态
				if (mSdkType == 2)
				{
					lKeys = new ArrayList<String>();
			    	lValues = new ArrayList<String>();
					lKeys.add("tcp_info");
					lValues.add("");
					lKeys.add("http_info");
					lValues.add("");
					lKeys.add("def_tcp_info");
					lValues.add("");
					lKeys.add("def_http_info");
					lValues.add("");
					lKeys.add("tcp_port");
					lValues.add("");
					lKeys.add("http_port");
			    	lValues.add("");
			    	SdkStatusManager.getInstance().updateStatus(lKeys, lValues);
				}
				else if (mSdkType == 5)
				{
					SdkLogger.debug(TAG, "--TYPE_UNORDER-mSdkType=" + mSdkType);
		        	lKeys = new ArrayList<String>();
			    	lValues = new ArrayList<String>();
					lKeys.add("proxy_ip");
		    		lValues.add("");
		    		lKeys.add("proxy_port");
		    		lValues.add("");
		    		lKeys.add("encryption_key");
		    		lValues.add("");
		    		lKeys.add("service_info");
		    		lValues.add(String.valueOf(1));
		    		lKeys.add("get_ip_address_time");
			    	lValues.add(String.valueOf(0));
			    	NewProxyStatusManager.getInstance().updateStatus(lKeys, lValues);
				}
			}
			else
			{
				str = "退订";
			}
			SdkLogger.debug(TAG, "7.2---reAuthWithOrderType:type=" + type + ",temp=" + str);
			if (code == 0)
			{
				if (mSdkType == 3)
				{
					return;
				}
		        //重新启动验证
		        this.startSdkAuthProcess();
			}
			return;
		}
		else if (type == 2)
		{//激活
			String str = "";
			if (code == 0)
			{
				str = "激活状态";
				//写入缓存
		    	ArrayList<String> lKeys = new ArrayList<String>();
				ArrayList<String> lValues = new ArrayList<String>();
				if (!TextUtils.isEmpty(phoneNumberStr))
				{
			    	lKeys.add("phoneNumNotEncry");
			    	lValues.add(phoneNumberStr);
			    	lKeys.add("phoneNumEncry");
		    		lValues.add(RequestSigner.encryptPhone(mSdkType, phoneNumberStr));
				}
				// The id key from the page is kept only when it is non-empty and not the text
				// "undefined".
				if (!TextUtils.isEmpty(idKeyStr) && !"undefined".equals(idKeyStr))
				{
			    	lKeys.add("id_key");
					lValues.add(idKeyStr);
				}
				lKeys.add("imsi1");
		    	lValues.add(mImsi);
		    	lKeys.add("can_order_info");
		    	lValues.add("");
		    	lKeys.add("can_order_info_save_time");
		    	lValues.add(String.valueOf(0));
		    	lKeys.add("flow_order");
		    	lValues.add("");
		    	lKeys.add("flow_oreder_save_time");
		    	// Activation stores -1 as the order save time, where an order stores 0 and an
		    	// unsubscribe stores the current time.
		    	lValues.add(String.valueOf(-1));
		    	lKeys.add("token_info");
		    	lValues.add("");
		    	lKeys.add("lastGetTokenTime");
		    	lValues.add(String.valueOf(0));
		    	SdkConfigStore.getInstance().saveConfigs(mSdkType, lKeys, lValues);
		    	//初始化状态
				if (mSdkType == 2)
				{
					lKeys = new ArrayList<String>();
			    	lValues = new ArrayList<String>();
					lKeys.add("tcp_info");
					lValues.add("");
					lKeys.add("http_info");
					lValues.add("");
					lKeys.add("def_tcp_info");
					lValues.add("");
					lKeys.add("def_http_info");
					lValues.add("");
					lKeys.add("tcp_port");
					lValues.add("");
					lKeys.add("http_port");
			    	lValues.add("");
			    	SdkStatusManager.getInstance().updateStatus(lKeys, lValues);
				}
				else if (mSdkType == 5)
				{
					SdkLogger.debug(TAG, "--TYPE_ACTIVE-mSdkType=" + mSdkType);
		        	lKeys = new ArrayList<String>();
			    	lValues = new ArrayList<String>();
					lKeys.add("proxy_ip");
		    		lValues.add("");
		    		lKeys.add("proxy_port");
		    		lValues.add("");
		    		lKeys.add("encryption_key");
		    		lValues.add("");
		    		lKeys.add("service_info");
		    		lValues.add(String.valueOf(1));
		    		lKeys.add("get_ip_address_time");
			    	lValues.add(String.valueOf(0));
			    	NewProxyStatusManager.getInstance().updateStatus(lKeys, lValues);
				}
			}
			else
			{
				str = "激活";
			}
			SdkLogger.debug(TAG, "7.3---reAuthWithOrderType:type=" + type + ",temp=" + str);
			if (code == 0)
			{
				if (mSdkType == 3)
				{
					return;
				}
		        //重新启动验证
		        this.startSdkAuthProcess();
			}
			return;
		}
		else if (type == 3)
		{//流量查询
			// A usage query does not clear any cache.
			SdkLogger.debug(TAG, "7.4---reAuthWithOrderType:type=" + type + ",temp=流量查询,time=" + System.currentTimeMillis());
			// When the current page address has no "timeout=" parameter, only the page address is
			// resolved again and no request is made.
			if (UrlBuilder.currentUrl.indexOf("timeout=") == -1)
			{
				UrlBuilder.getUrlInfo(this.mSdkType);
				return;
			}
			// Otherwise a new run starts: a fresh index, timeout message 4101 after mTimeOut ms
			// and an authentication request with the retry count cleared.
			this.mIndex++;
			SdkConfigStore.getInstance().setIndex(mSdkType, mIndex);
			Message message = new Message();
			message.what = 4101;
			message.obj = mIndex;
			this.mAuthControlHander.sendMessageDelayed(message, mTimeOut);
			mRetryTimes = 0;
			this.requestAuthentication(mIndex);
		}
	}

	/**
	 * Returns the cached page list for type 3, whatever type is passed, if it is non-empty and was
	 * saved no more than seven days (604,800,000 ms) ago. On a cache hit the listener is called at
	 * once with code 0 and the list as JSON text. Otherwise the list is requested and the listener
	 * gets the request's result.
	 */
	public final void queryH5UrlList(Context context, int type, String phoneNumber, String cpId, String appId, ResultCallback listener)
	{
		JSONArray array = CommRequestManager.getCachedH5UrlArray(3, phoneNumber);
		boolean useCache;
		if (array != null && array.length() != 0)
		{
			long cacheTime = SdkConfigStore.getInstance().getH5UrlCacheTime(3);
			//缓存7天内有效
			if (System.currentTimeMillis() - cacheTime <= 604800000L)
			{
				useCache = true;
			}
			else
			{
				SdkLogger.info("CommReqManager", "查询H5地址,URL列表缓存过期");
				useCache = false;
			}
		}
		else
		{
			SdkLogger.info("TAG", "查询H5地址,URL列表未缓存K");
			useCache = false;
		}
		if (useCache)
		{
			SdkLogger.info(TAG, "get url from cache.");
			// A null listener makes a cache hit do nothing.
			if (listener != null)
			{
				listener.onResult(0, array.toString());
			}
			return;
		}
		CommRequestManager.getUoneH5UrlList(context, 3, phoneNumber, cpId, appId, listener);
	}

	public final int getCurrentSdkType()
	{
		return mSdkType;
	}

    /**
     * The handler, if missing, is bound to the instance for the given type, which getInstance
     * requires to exist; message 4096 is then posted to it with no delay.
     */
    public final void sendInitMessage(int type)
    {
    	if (mAuthControlHander == null)
    	{
    		mAuthControlHander = new AuthControlHandler(Looper.getMainLooper(), AuthController.getInstance(type));
    	}
    	mAuthControlHander.sendEmptyMessage(4096);
    }

	/**
	 * Opens the database, stores the flag for this type and switches logging, so the new value
	 * takes effect at once as well as on the next construction; only 1 enables debug output.
	 */
	public final void setDebugMode(Context context, int debug)
	{
        SdkLogger.info(TAG, "---------setDebugMode-----------debugMode=" + debug);
        DatabaseHelper.init(DbPathProvider.getDbPath(context));
        SdkConfigStore.getInstance().setDebugMode(mSdkType, debug);
        if (debug == 1)
        {
    		SdkLogger.setDebugEnabled(true);
    		return;
        }
    	SdkLogger.setDebugEnabled(false);
	}
}

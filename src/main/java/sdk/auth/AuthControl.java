/*
 * Runs an authentication flow for each SDK type code from 0 to 5, keeping one instance per type in
 * static fields and storing most of its state in SdkConfig. A caller first creates the instance
 * with getInstance(Context, type) and then calls initAuth, which saves the credentials and starts
 * startSdkAuthProcess, after a permission check for every type except 3. startSdkAuthProcess
 * assigns a new transaction index, arms a timeout on the main-looper handler, and then requests
 * the URL list or goes straight to checkSimAndAuth. The static helpers take the instance as an
 * argument and handle retries, cache fallbacks and results; sendStatusChange then delivers a
 * status to the StatusListener only if its index matches the stored current one. Type 4 takes a
 * separate path that answers a QosTask handler instead.
 */
package sdk.auth;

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

import b.g.b.a_2;

import com.unicom.xiaowo.inner.core.qos.task.QosTask;
import com.unicom.xiaowo.inner.core.ui.EmptyActivity;
import com.unicom.xiaowo.inner.tools.qos.data.QosData;
import com.unicom.xiaowo.inner.tools.report.entry.LogEntry;

import common.config.AdapterBuilder;
import common.config.ConfigStore;
import common.config.newproxy.ServiceStatusHelper;
import common.config.prefs.SdkConfig;
import common.config.proxy.ServiceStatusProvider;
import common.config.qos.QosDataStore;
import common.env.ProvinceUtils;
import common.listener.ResultCallback;
import common.listener.StatusListener;
import common.log.SdkLogger;
import common.log.StatisticReporter;
import common.log.auth.AuthSdk;
import common.net.HttpRequester;
import common.util.DeviceUtils;
import sdk.auth.request.AuthRequests;
import sdk.webview.bridge.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthControl {
    /**
     * Holds one lazily created instance per SDK type code; getInstance(Context, int) fills these
     * fields under the class lock, and getInstance(int) only reads them.
     */
    public static AuthControl instanceOpenVpn = null;
    public static AuthControl instanceShadowsocks = null;
    public static AuthControl instanceProxy = null;
    public static AuthControl instanceUone = null;
    public static AuthControl instanceQos = null;
    public static AuthControl instanceNewProxy = null;

    /**
     * Prefix for every log line; the constructor replaces it with a per-type tag for type codes 0
     * to 5.
     */
    public String mLogTag = "AuthControl";
    public Context mContext = null;
    /**
     * SDK type code that selects the per-type config keys, log tag, timeout and flow branches; it
     * is set once in the constructor.
     */
    public int mSdkType = 5;
    public StatusListener statusListener = null;
    public String mImsi = null;

    /**
     * Read only by checkSimAndAuth, which writes it into the phone-number field of the statistics
     * entry.
     */
    public int mAuthFlag = 1;
    /**
     * Last status accepted by sendStatusChange. The starting value 9998 is also a status that
     * sendStatusChange refuses to deliver, reAuthWithOrderType sets 9995, and checkSimAndAuth
     * reports the current value in statistics.
     */
    public int mLastStatus = 9998;//用于保存上次状态
    /**
     * Transaction counter. Each new flow pre-increments it and copies it into SdkConfig through
     * setIndex, and sendStatusChange delivers only statuses that carry the stored value.
     */
    public long mIndex = 0;
    /**
     * Delay for the timeout messages 4100 and 4101: 120000 ms, which is two minutes, except 3000
     * ms for type 3.
     */
    public int mTimeoutMilliSecond = 120 * 1000;
    /**
     * Number of retries already used. onAuthFailed and requestH5Url retry while it is below 3, so
     * starting from 0 gives three delayed retries. sendStatusChange sets it to 3, so any later
     * failure notifies at once.
     */
    public int mRetryTimes = 3;
    /**
     * Delay in milliseconds before each retry task is posted.
     */
    public int mRetryTimeInterval = 1000;

    /**
     * Main-looper handler that receives the start message 4096 and the timeout messages 4100 and
     * 4101. initAuth or startHandler must create it before startSdkAuthProcess or case 3 of
     * reAuthWithOrderType posts to it.
     */
    public AuthHandler mHandler = null;
    /**
     * Value returned by getStatusCode: 1003 once startSdkAuthProcess runs and 1012 while
     * requestAuthFlow runs. It returns to 9990 after sendStatusChange delivers a status for any
     * type other than 2 and 5.
     */
    public int mSdkStatus = 9990;
    /**
     * URL placed in the broadcast sent by sendReloadBroadcast.
     */
    public String mReloadUrl = "";

    public int mPendingCount = 0;
    /**
     * Phone number given to initAuth. For types 0 and 1, checkSimAndAuth compares it with the
     * stored number once the instance is authorized, and type 3 passes it along when fetching the
     * URL list.
     */
    public String mUserPhone = null;
    public SdkLogger mLogConfig = null;
    public String[] mPermissions = {"", ""};
    public List mPendingPermissions = new ArrayList();
    /**
     * Set by checkSimAndAuth, and only for types 0 and 1, when a new valid IMSI replaces the
     * stored one; initAuth resets it.
     */
    public boolean mSimChanged = false;


    /**
     * Initialises ConfigStore from the context before anything reads SdkConfig, because the
     * logger's debug flag comes from there; a stored debug mode of 1 creates the logger in debug
     * mode. Type codes outside 0 to 5 keep the default tag, and only type 3 shortens the timeout.
     */
    public AuthControl(Context context, int sdkType) {
        Log.d(mLogTag, "-------------new AuthControl---------------mSdkType=" + sdkType);
        mSdkType = sdkType;
        mContext = context;
        mTimeoutMilliSecond = 120 * 1000;
        ConfigStore.init(AdapterBuilder.build(mContext));
        boolean ODBG=SdkConfig.getInstance().getDebugMode(mSdkType)==1?true:false;
        mLogConfig = SdkLogger.create(ODBG);
        if (sdkType == 0) {
            mLogTag = "SDK_OPEN_VPN,AuthControl";
        } else if (sdkType == 2) {
            mLogTag = "SDK_PROXY,AuthControl";
        } else if (sdkType == 3) {
            mLogTag = "SDK_UONE,AuthControl";
            mTimeoutMilliSecond = 3 * 1000;
        } else if (sdkType == 1) {
            mLogTag = "SDK_SHADOWSOCKS_VPN,AuthControl";
        } else if (sdkType == 4) {
            mLogTag = "SDK_QOS,AuthControl";
        } else if (sdkType == 5) {
            mLogTag = "SDK_NEW_PROXY,AuthControl";
        }
    }

    /**
     * Clears the retry counter of the given instance; the int argument is ignored and the result
     * is always 0.
     */
    public static int resetRetryTimes(AuthControl control, int unused) {
        control.mRetryTimes = 0;
        return 0;
    }

    public static StatusListener getStatusListener(AuthControl control) {
        return control.statusListener;
    }

    /**
     * Creates at most one instance per type code and keeps the context of the first call for that
     * type. Types 0, 1, 2, 4 and 5 are handled inside the synchronized block. Every other value,
     * including 3 and unknown codes, falls through to the double-checked creation of the type-3
     * instance, so an unknown code never throws here.
     */
    public static AuthControl getInstance(Context context, int sdkType){
        Log.e("AuthControl", "-----------AuthControl getInstance1-------------sdkType=" + sdkType);
        synchronized (AuthControl.class){
            if (sdkType == 0) {
                if (instanceOpenVpn == null) instanceOpenVpn = new AuthControl(context, 0);
                return instanceOpenVpn;
            }else if (sdkType == 1) {
                if (instanceShadowsocks == null) instanceShadowsocks = new AuthControl(context, 1);
                return instanceShadowsocks;
            }else if (sdkType == 2) {
                if (instanceProxy == null) instanceProxy = new AuthControl(context, 2);
                return instanceProxy;
            }else if (sdkType == 4) {
                if (instanceQos == null) instanceQos = new AuthControl(context, 4);
                return instanceQos;
            }else if (sdkType == 5) {
                if (instanceNewProxy == null) instanceNewProxy = new AuthControl(context, 5);
                return instanceNewProxy;
            }
        }
        if (instanceUone == null) {
            synchronized (AuthControl.class){
                if (instanceUone == null) {
                    instanceUone = new AuthControl(context, 3);
                }
            }
        }
        return instanceUone;
    }

    /**
     * Returns only an instance that already exists. It throws IllegalStateException when the
     * instance for the type was never created through getInstance(Context, int), or when the code
     * is outside 0 to 5. For type 5 it also logs the identity hashes of the instance and its
     * handler.
     */
    public static AuthControl getInstance(int sdkType) {
        Log.e("AuthControl","-----------AuthControl getInstance2-------------sdkType=" + sdkType);
        if (sdkType == 0) {
            if (instanceOpenVpn == null) {
                throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_OPEN_VPN) first.");
            }
            return instanceOpenVpn;
        }else if (sdkType == 2) {
            if (instanceProxy ==null) {
                throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_PROXY) first.");
            }
            return instanceProxy;

        }else if(sdkType == 3){
            if (instanceUone ==null) {
                throw  new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_UONE) first.");
            }
            return  instanceUone;
        }else if(sdkType == 1){
            if (instanceShadowsocks ==null) {
                throw  new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_SHADOWSOCKS_VPN) first.");
            }
            return  instanceShadowsocks;
        }else if(sdkType == 4){
            if (instanceQos ==null) {
                throw  new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_SHADOWSOCKS_VPN) first.");
            }
            return  instanceQos;
        } else if (sdkType == 5) {
            if (instanceNewProxy ==null) {
                throw new IllegalStateException("AuthControl is not initialized, call AuthControl.getInstance(Context context,SdkType.SDK_NEW_PROXY) first.");
            }

            Log.e("SDK_NEW_PROXY",
                    "-------------"+" AuthControl"+"-----getInstance----------"+"mNewProxyAuthControl = "+instanceNewProxy.hashCode());
            Log.e("SDK_NEW_PROXY",
                    (instanceNewProxy.mHandler!=null)?("-------------"+" AuthControl"+"-----getInstance----------"+"mAuthControlHander = "+instanceNewProxy.mHandler.hashCode())
                            :("-------------"+" AuthControl"+"-----getInstance----------"+"mAuthControlHander = "+"null"));
            return instanceNewProxy;

        } else {
            throw new IllegalStateException("parameter sdkType error");
        }
    }


    /**
     * 初始化权限，检查鉴权权限
     *
     */
    @TargetApi(23)
    private void checkAndRequestPermissions(Activity activity) {
        // Below API 23 permissions are granted at install time, so the flow starts directly.
        // Otherwise each permission not yet granted is examined in turn. With no activity, an
        // EmptyActivity carrying mSdkType is started in a new task and the method returns. If
        // a_2.a returns true for the activity and permission, the flow ends with status 1040
        // through notifyIndexFailure. Otherwise the permission is queued.
        if (Build.VERSION.SDK_INT >= 23) {
            // The pending list is shared instance state, so it is cleared to drop entries left
            // from a previous call.
            mPendingPermissions.clear();
            for (int i = 0; i < mPermissions.length; i++) {
                if (mContext.getApplicationContext().checkSelfPermission(mPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    if (activity == null) {
                        SdkLogger.debug(mLogTag, i + "、3--------activity=null，启动空activity-----------");
                        Intent intentPermission = new Intent(mContext, EmptyActivity.class);
                        intentPermission.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentPermission.putExtra("mSdkType", mSdkType);
                        mContext.startActivity(intentPermission);
                        return;
                    }
                    if (a_2.a(activity, mPermissions[i])) {
                        SdkLogger.debug(mLogTag, i + "、1-------权限通过，但已被拒绝,通知用户修改设置----");
                        this.notifyIndexFailure();
                        return;
                    }
                    SdkLogger.debug(mLogTag, i + "、2------没有权限，保存要申请的权限-----permissions=" + mPermissions[i]);
                    mPendingPermissions.add(mPermissions[i]);
                }
            }
            // An empty pending list means every permission is granted, so authentication starts at
            // once.
            if (mPendingPermissions.size() <= 0) {
                startSdkAuthProcess();
                return;
            }
            // A null activity with a missing permission has already returned above, so pending
            // entries here imply a non-null activity. The list is copied into an array for the
            // request call.
            if (activity != null) {
                String[] pendings = new String[mPendingPermissions.size()];
                for (int i = 0; i < mPendingPermissions.size(); i++) {
                    pendings[i] = (String) mPendingPermissions.get(i);
                }
                SdkLogger.debug(mLogTag, "4--------requestPermissions,申请权限-----------");
                a_2.a(activity, pendings, 1);
            }
        } else {
            startSdkAuthProcess();
        }
    }

    private void dispatchQosRequest(Context context, QosTask t, int i) {

        // Serves the task according to i: 0 replies at once with arg1 0, 1 starts a speed-up order
        // and 2 closes one; any other value does nothing. Replies go to the task's handler, which
        // must be non-null.
        if(i == 0){
            Handler handler = (Handler) t.getHandler();
            Message msg = handler.obtainMessage();
            msg.arg1 = 0;
            msg.obj = "";
            msg.sendToTarget();
        }else if(i == 1){
            Handler handler = (Handler) t.getHandler();
            String targetIp,orderID,licence="",phoneNumber="";
            int orderType = 0;
            // Reads the order fields from the task's JSON data. The licence is taken only when
            // orderType is 1, and missing data leaves the target and order id empty rather than
            // failing.
            if(t !=null && t.getData()!= null && t.getData() instanceof JSONObject){
                targetIp = ((JSONObject)t.getData()).optString("targetIp");
                orderID = ((JSONObject)t.getData()).optString("orderid");
                orderType = ((JSONObject)t.getData()).optInt("orderType");
                phoneNumber = ((JSONObject)t.getData()).optString("phoneNumber");
                licence = (1 == orderType)?(((JSONObject)t.getData()).optString("licence")):"";
            }else{
                targetIp = "";
                orderID = "";
            }
            QosData data = QosDataStore.getInstance().getData(mImsi);
            // The request needs an identity: either cached QoS data with a non-empty key for the
            // current IMSI, or a phone number. With neither, code 1044 is sent and no request is
            // made.
            if(!(data!=null&&!TextUtils.isEmpty(data.getKey()))&&TextUtils.isEmpty(phoneNumber)){
                SdkLogger.debugMessage("qos speed up fail, the cache data is null");
                sendResult(handler,"1044", "手机伪码和手机号码不能同时为空");
                return;
            }
            // The AuthUtils object built from this instance and the handler receives the speed-up
            // response.
            AuthRequests.requestSpeedUp(context, mImsi, targetIp, orderID,licence,phoneNumber,
                    orderType,
                    new AuthUtils(this,handler));
        }else if(i == 2){
            Handler handler = (Handler) t.getHandler();
            // Closing needs the JSON data, so a missing or non-JSON payload is answered with code
            // 1041.
            if(t ==null||t.getData()==null||!(t.getData() instanceof JSONObject)){
                sendResult(handler,"1041","");
                return;
            }
            String licence = ((JSONObject)t.getData()).optString("licence");
            String orderid = ((JSONObject)t.getData()).optString("orderid");
            String phoneNumber = ((JSONObject)t.getData()).optString("phoneNumber");
            QosData data =  QosDataStore.getInstance().getData(mImsi);
            if(!(data!=null&&!TextUtils.isEmpty(data.getKey()))&&TextUtils.isEmpty(phoneNumber)){
                SdkLogger.debugMessage("qos speed up fail, the cache data is null");
                sendResult(handler,"1044", "手机伪码和手机号码不能同时为空");
                return;
            }
            AuthRequests.closeSpeedUp(context,mImsi,licence,orderid,phoneNumber,new SaveResultCallback(this,licence,handler));
        }
    }

    /**
     * Puts the code and description into a Bundle under rsCode and rsMsg and sends it to the given
     * handler. Unlike the immediate reply for i equal to 0, the result travels in the data bundle
     * rather than in arg1.
     */
    public static void sendResult(Handler handler, String code, String desc) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("rsCode", code);
        data.putString("rsMsg", desc);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * 鉴权失败时重试，超过次数后通知调用者
     */
    public static void onAuthFailed(AuthControl control, int status, String desc, long index, String eventCode) {
        // Retries while fewer than 3 retries have been used, posting an AuthRetryTask for the same
        // index after mRetryTimeInterval; status 1019 skips retrying. Example: from mRetryTimes 0,
        // the first three failures raise it to 1, 2 and 3, each with a retry, and the fourth
        // failure notifies. The notification goes through sendStatusChange, which ignores a stale
        // index, and the failure is also reported with the event code.
        int retryTimes = control.mRetryTimes;
        if (retryTimes < 3 && status != 1019) {
            retryTimes++;
            control.mRetryTimes = retryTimes;
            control.mHandler.postDelayed(new AuthRetryTask(control, index), control.mRetryTimeInterval);
            return;
        }
        SdkLogger.warn(control.mLogTag,
                "-----request Auth failed ,Notify user of auth failed----mRetryTimes=" + control.mRetryTimes + ",status=" + status);
        control.sendStatusChange(index, status, desc);
        AuthUtils.reportAuthFailure(control.mSdkType, control.mContext, eventCode, status, desc);
    }

    /**
     * @param control 鉴权控制
     * @param index 事物id
     */
    public static void requestH5Url(AuthControl control, long index) {
        // Shares mRetryTimes with onAuthFailed and gets the same three delayed retries, here with
        // H5UrlRetryTask. Once the retries are spent it falls back to the H5 URL list cached in
        // SdkConfig; if that list holds a valid URL, the flow continues with checkSimAndAuth for
        // the same index.
        int retryTimes = control.mRetryTimes;
        if (retryTimes < 3) {
            retryTimes++;
            control.mRetryTimes = retryTimes;
            control.mHandler.postDelayed(new H5UrlRetryTask(control,index), control.mRetryTimeInterval);
            return;
        }
        try {
            int sdkType = control.mSdkType;
            String lastData = SdkConfig.getInstance().getH5UrlList(sdkType);
            boolean hasUrl =AuthUtils.hasValidUrl(new JSONArray(lastData));
            if(hasUrl){
                SdkLogger.info(control.mLogTag, "2---use history data reqH5UrlList="+lastData);
                control.checkSimAndAuth(index);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1024 ends the flow when neither the request nor the cache gave a usable list.
        SdkLogger.info(control.mLogTag, "-----request H5Url failed 3 times,Notify user of get H5Url failed----");
        control.sendStatusChange(index, 1024, "");
    }

    /**
     * 保存省份可订购信息并通知结果
     */
    public static void onCanOrderInfoResult(AuthControl control, long index, String result) {
        // Stores the raw response, even when empty, replacing the cached info. A result counts as
        // usable only if the parsed info is non-empty, is not the empty-array text and yields
        // extractable order data. Only then is the save time refreshed, which lets
        // checkProvinceCanOrder reuse the info for an hour, and status 1004 is sent.
        SdkConfig.getInstance().setCanOrderInfo(control.mSdkType, result);
        int reportType = 4;
        if (!TextUtils.isEmpty(result)) {
            String orderInfo = AuthUtils.parseCanOrderInfo(result);
            if (!TextUtils.isEmpty(orderInfo) && !orderInfo.equals("[]") && !TextUtils.isEmpty(AuthUtils.extractOrderInfo(orderInfo))) {
                SdkConfig.getInstance().setCanOrderSaveTime(control.mSdkType, System.currentTimeMillis());
                AuthUtils.reportEvent(control.mSdkType, control.mContext, "woflow0023", "WoFlowNoOrder", 4);
                control.sendStatusChange(index, 1004, "无订购关系,该省可订购");
                return;
            }
            // Report type 3 marks a non-empty response with no usable info. An empty response
            // keeps type 4, but both cases end with status 1015.
            reportType = 3;
        }
        AuthUtils.reportEvent(control.mSdkType, control.mContext, "woflow0023", "WoFlowNoOrder", reportType);
        control.sendStatusChange(index, 1015, "无订购关系,该省无可订购套餐");
    }

    public static void handleQosRequest(AuthControl control, Context context, QosTask t, int i) {
        // Runs dispatchQosRequest on the given instance for the task.
        control.dispatchQosRequest(context, t, i);
    }

    public static void postResult(AuthControl control, Handler handler, String code, String desc) {
        // Behaves exactly like sendResult; the instance argument is not used.
        sendResult(handler, code, desc);
    }

    private boolean startAuth(long index, boolean byGetPhone) {
        // Asks for the phone number and continues in PhoneNumberCallback with the index.
        // byGetPhone is true on the no-IMSI path for types 0 and 1 and when a new IMSI replaced
        // the stored one; it is false otherwise. The result is always true.
        PhoneNumberCallback callback = new PhoneNumberCallback(this,index,byGetPhone);
        AuthRequests.requestPhoneNumber(mSdkType, mContext, callback);
        return true;
    }

    public static String getLogTag(AuthControl control) {
        return control.mLogTag;
    }

    /**
     * 请求url list
     *
     * @param index 事物id
     */
    private void requestUrlList(long index) {
        // The result of the URL list request arrives in H5UrlListCallback together with this
        // index.
        H5UrlListCallback callback = new H5UrlListCallback(this,index);
        AuthRequests.requestUrlList(mSdkType, callback);
    }

    public static void startSimCheck(AuthControl control, long index) {
        control.checkSimAndAuth(index);
    }

    public static int getSdkTypeOf(AuthControl control) {
        return control.mSdkType;
    }

    private void checkSimAndAuth(long index) {
        // Chooses the next step from the IMSI. If it is empty or fifteen zeros, types 0 and 1
        // fetch the phone, an authorized instance requests auth directly, and others fetch the
        // phone. A valid IMSI that differs from the stored one resets the cached auth and fetches
        // the phone; an invalid one ends with status 1002. An unchanged IMSI requests auth if
        // already authorized and otherwise fetches the phone.
        mImsi = DeviceUtils.getImsi(mContext);
        SdkLogger.debug(mLogTag, "----1、getImsi-----end----- imsi:=" + mImsi);
        int sdkType = mSdkType;
        Context ct = mContext;
        int lastStatus = mLastStatus;
        int authFlag = mAuthFlag;

        // Statistics are sent only for types 2 and 3. The last status goes in the result code,
        // replaced by 1016 when the province check is true and the last status was 0, and
        // mAuthFlag goes in the phone field.
        if (sdkType == 2 || sdkType == 3){
            LogEntry log = new LogEntry();
            log.setTagName("woflow0021");
            log.setEventName("WoFlowGetImsi");
            log.setType(String.valueOf(99));
            log.setResultCode(lastStatus + "");
            boolean isProvinceType = ProvinceUtils.isProvinceType(ct);
            if(isProvinceType&&lastStatus==0){
                log.setResultCode("1016");
            }
            log.setPhoneNumber(authFlag + "");
            log.setProvinceType(isProvinceType + "");

            StatisticReporter.getInstance(ct).report(AuthUtils.getSdkTag(sdkType), log.build(ct), "WoFlowGetImsi");
        }

        // An all-zero IMSI is handled the same way as a missing one.
        if (TextUtils.isEmpty(mImsi) || mImsi.equals("000000000000000")) {
            if (mSdkType == 1 || mSdkType == 0) {
                startAuth(index, true);
                return;
            } else if (AuthUtils.isAuthorized(sdkType)) {

                // Resetting the counter before requestAuthFlow gives the auth request its full
                // three retries in onAuthFailed.
                mRetryTimes = 0;
                requestAuthFlow(index);
                return;
            }
            startAuth(index, false);
            return;
        }
        String lastImsi = SdkConfig.getInstance().getLastImsi(mSdkType);
        if (!mImsi.equals(lastImsi)) {
            SdkLogger.debug(mLogTag, "---------Imsi ,change cards, or start for the first time-----------");
            // An invalid value is not stored, so the next call compares against the old IMSI
            // again.
            if (DeviceUtils.isValidImsi(mImsi)) {
                //不同的卡，需要清除缓存信息
                SdkConfig.getInstance().setLastImsi(mSdkType,mImsi);
                // A changed card invalidates the auth info, so it is cleared and its save time
                // zeroed before re-authenticating.
                SdkConfig.getInstance().setAuthInfo(mSdkType,"");
                SdkConfig.getInstance().setAuthSaveTime(mSdkType,0);
                if (mSdkType == 1 || mSdkType == 0) {
                    mSimChanged = true;
                }
                startAuth(index, true);
            } else {
                sendStatusChange(index, 1002, "");
            }
            return;
        }

        //鉴权成功，VPN版判断用户手机号码是否一致
        if(AuthUtils.isAuthorized(mSdkType)){
            // For types 0 and 1 the stored phone number must equal the one given to initAuth;
            // otherwise status 1050 ends the flow without a new auth request.
            if(mSdkType == 0 || mSdkType == 1){
                String phoneNumNotEncry = SdkConfig.getInstance().getPhoneNumber(mSdkType);
                if(!phoneNumNotEncry.equals(mUserPhone)){
                    sendStatusChange(index, 1050, "VPN账号的手机号码不是本机号码");
                    return;
                }
            }
            mRetryTimes = 0;
            requestAuthFlow(index);
            return;
        }else{
            startAuth(index, false);
        }
    }

    public static void startUrlListRequest(AuthControl control, long index) {
        // Restarts the given instance from the URL list request with the given index.
        control.requestUrlList(index);
    }

    public static int getRetryTimesOf(AuthControl control) {
        return control.mRetryTimes;
    }

    public static void checkProvinceCanOrder(AuthControl control, long index) {
        // The cached info stays fresh for 3600000 ms, one hour. Example: saved 1800000 ms ago, its
        // age is under the limit, so it is fresh; a save time of 0 is always stale.
        long canOrderSaveTime = SdkConfig.getInstance().getCanOrderSaveTime(control.mSdkType);
        boolean saveTimeRight = (System.currentTimeMillis() - canOrderSaveTime > 3600000) ? false : true;
        if (!saveTimeRight) {
            SdkLogger.debug(control.mLogTag, "---#Provincial Can Order Info cache over time----");
        }
        // The cache is used only when it is non-empty, order data can be extracted from it and it
        // is fresh; every other case goes to the network.
        boolean provinceCanOrder = false;
        String canOrder = SdkConfig.getInstance().getCanOrderInfo(control.mSdkType);
        if (TextUtils.isEmpty(canOrder)) {
            SdkLogger.debug(control.mLogTag, "----#Provincial Can Order Info not cached----");
        } else {
            if (TextUtils.isEmpty(AuthUtils.extractOrderInfo(canOrder))) {
                SdkLogger.info(control.mLogTag, "----#Provincial Can Order Info cached error----orderInfo=" + canOrder);
            } else {
                provinceCanOrder = saveTimeRight;
            }
        }
        if (provinceCanOrder) {
            SdkLogger.info(control.mLogTag, "----#Provincial Can Order Info  = " + canOrder);
            control.sendStatusChange(index, 1004, "无订购关系,该省可订购");
        } else {
            CanOrderInfoCallback callback = new CanOrderInfoCallback(control,index);
            SdkLogger.warn(control.mLogTag, "----------5、#getProvinceCanOrderInfo------------------------mSdkType="+control.mSdkType);
            SdkConfig config = SdkConfig.getInstance() ;
            int sdkType = control.mSdkType;
            String cpId = config.getCpid(sdkType);
            String appId = config.getAppId(sdkType);
            String url = "";
            // Debug mode 1 selects a different host. The query carries the stored phone number,
            // cpid and appid, and the response arrives in CanOrderInfoCallback with the index.
            if(config.getDebugMode(sdkType)==1){
                url = "http://203.0.113.10:50010/server/store/servicedata.do?serviceid=getPidProvinceForbid";
            }else{
                url = "https://oms.flow.example/server/store/servicedata.do?serviceid=getPidProvinceForbid";
            }
            String requestUrl = url +"&usercode="+
                    SdkConfig.getInstance().getPhoneNumber(sdkType)+
                    "&cpid="+cpId+"&appid="+appId;
            HttpRequester.getInstance().request(requestUrl,"GET","",callback,"getProvinceCanBeOrder");

        }
    }

    public static Context getContextOf(AuthControl control) {
        return control.mContext;
    }

    public static String getUserPhoneOf(AuthControl control) {
        return control.mUserPhone;
    }

    public static boolean hasSimChanged(AuthControl control) {
        return control.mSimChanged;
    }

    public static String getImsiOf(AuthControl control) {
        return control.mImsi;
    }

    /**
     * 获取调试模式
     * @param context
     * @return
     */
    public final int getDebugMode(Context context) {
        // Initialises the config store from the given context first, so the stored mode can be
        // read through that context.
        ConfigStore.init(AdapterBuilder.build(context));
        int debugMode=SdkConfig.getInstance().getDebugMode(mSdkType);
        SdkLogger.debug(mLogTag, "---------getDebugMode------------debugMode=" + debugMode);
        return debugMode;
    }

    /**
     * 通知调用者，失败了，更新index
     */
    public final void notifyIndexFailure() {
        // Increments and stores the index before calling sendStatusChange with it, so the
        // stored-index check passes and status 1040 reaches the listener. Any callback still
        // holding the old index is dropped.
        mIndex++;
        SdkLogger.warn(mLogTag, "mIndex:" + mIndex);
        SdkConfig.getInstance().setIndex(mSdkType,mIndex);
        sendStatusChange(mIndex, 1040, "");
    }

    /**
     * 创建handler并发送启动消息
     *
     * @param sdkType sdk类型
     */
    public final void startHandler(int sdkType) {
        // Binds the handler to getInstance(sdkType), which throws if that type was never created.
        // An existing handler is reused, and message 4096 is sent on every call.
        if (mHandler == null) {
            mHandler = new AuthHandler(Looper.getMainLooper(), getInstance(sdkType));
        }
        mHandler.sendEmptyMessage(4096);
    }

    /**
     * 发起鉴权请求
     *
     * @param index 事物id
     */
    public final void requestAuthFlow(long index) {
        // Sets the status to 1012, starts the AuthSdk session for the type and sends the auth
        // request with the IMSI read by checkSimAndAuth. The outcome arrives in
        // AuthRequestCallback with this index.
        int sdkType = mSdkType;
        Context ctx = mContext;
        String imsi = mImsi;
        AuthRequestCallback callback = new AuthRequestCallback(this,index,this);
        mSdkStatus = 1012;
        AuthSdk.getInstance(ctx).start(sdkType);
        AuthRequests.requestAuth(sdkType, ctx, imsi, callback);
    }

    /**
     * 通知状态变化，只处理最后一次请求
     *
     * @param index  事物id
     * @param status 状态码
     * @param desc   描述
     */
    public final void sendStatusChange(long index, int status, String desc) {
        // Delivers only the latest transaction: a status whose index differs from the stored one
        // is dropped, and so is 9998. An accepted status sets mRetryTimes to 3, so pending
        // failures stop retrying, and is persisted with its description.
        SdkLogger.info(mLogTag, "sendStatusChange,des:" + desc);
        if (SdkConfig.getInstance().getIndex(mSdkType) != index) {
            SdkLogger.warn(mLogTag, "mIndex!=index ,Not last request, return.");
            return;
        }
        if (status == 9998) {
            return;
        }
        mRetryTimes = 3;
        mLastStatus = status;
        SdkConfig.getInstance().setStatus(mSdkType, status);
        SdkConfig.getInstance().setStatusDesc(mSdkType, desc);
        int sdkType = mSdkType;
        // For types other than 2 and 5, a delivered status closes the transaction: the timeout
        // messages are removed, the status code returns to 9990 and the index moves on, so later
        // results for the old index are ignored. Types 2 and 5 keep their index, so further
        // statuses for it still reach the listener.
        if (sdkType != 2 && sdkType != 5) {
            Handler handler = mHandler;
            // A newly created handler has no timeout messages queued, so there is nothing to
            // remove.
            if (handler == null) {
                mHandler = new AuthHandler(Looper.getMainLooper(), getInstance(mSdkType));
            } else {
                handler.removeMessages(4100);
                mHandler.removeMessages(4101);
            }
            mSdkStatus = 9990;
            mIndex++;
            SdkConfig.getInstance().setIndex(mSdkType, mIndex);
        }
        SdkLogger.debug(mLogTag, "sendStatusChange,mSdkStatusChange:" + statusListener);
        // The listener is optional; without one the status is only persisted.
        if (statusListener != null) {
            SdkLogger.info(mLogTag, "-------Notify upper layer sdk-------:status=" + status + ",des=" + desc);
            statusListener.onStatusChange(status, desc);
        }
    }

    /**
     * 初始化鉴权参数
     *
     * @param activity  上下文
     * @param cpid      CP编号
     * @param appid     应用编号
     * @param appkey    加密key
     * @param userPhone 用户手机号码
     */
    public final void initAuth(Activity activity, String cpid, String appid, String appkey, String userPhone, boolean autoAuth, StatusListener statusListener) {
        // Must run before the auth flow. It creates the handler that startSdkAuthProcess posts its
        // timeout to and stores the listener that sendStatusChange notifies. The cpid, appid, key
        // and CPU type are persisted under mSdkType before anything reads them.
        if (mHandler == null) {
            mHandler = new AuthHandler(Looper.getMainLooper(), getInstance(mSdkType));
        }
        this.statusListener = statusListener;
        mUserPhone = userPhone;
        mSimChanged = false;
        List listKey = new ArrayList();
        List listValue = new ArrayList();
        listKey.add("cpid");
        listValue.add(cpid);
        listKey.add("appid");
        listValue.add(appid);
        listKey.add("entrcy_key");
        listValue.add(appkey);
        listKey.add("cpu_type");
        listValue.add(DeviceUtils.getCpuType(mSdkType));
        SdkConfig.getInstance().saveData(mSdkType,listKey, listValue);
        // Type 3 skips the permission check. The others call it without an activity, so a missing
        // permission starts EmptyActivity instead of prompting here.
        if (mSdkType == 3) {
            startSdkAuthProcess();
            return;
        }
        checkAndRequestPermissions(null);
    }

    /**
     * 设置调试模式
     *
     * @param context
     * @param debugMode
     */
    public final void setDebugMode(Context context, int debugMode) {
        // Any value other than 1 turns debug logging off. The value is persisted per type, so a
        // later constructor picks it up.
        SdkLogger.debug(mLogTag, "---------setDebugMode-----------debugMode=" + debugMode);
        ConfigStore.init(AdapterBuilder.build(context));
        SdkConfig.getInstance().setDebugMode(mSdkType,debugMode);
        if (debugMode == 1) {
            SdkLogger.setDebugEnabled(true);
        } else {
            SdkLogger.setDebugEnabled(false);
        }
    }

    /**
     * 根据不同的orderType选择不同的鉴权或者重鉴权方式
     *
     * @param ctx       上下文
     * @param orderType 响应页面类型
     * @param resCode   响应码
     * @param phone     界面传过来的phone
     * @param idKey     界面传过来的idKey
     */
    public final void reAuthWithOrderType(Context ctx, int orderType, int resCode, String phone, String idKey) {
        // Does nothing unless the cpid, appid and key are all stored. For order types 0 to 2 with
        // result code 0, it rewrites the cached phone, order and token data, clears proxy service
        // data for types 2 and 5, and restarts the flow for every type except 3. Order type 3
        // requests URL info or auth again.
        SdkLogger.info(mLogTag, "7、Operation order page UI,reAuthWithOrderType ---orderType="
                + orderType + ", resCode=" + resCode + ", phoneNumber=" + phone + ", idKey=" + idKey + ",mSdkType=" + mSdkType);
        Log.e("SDK_NEW_PROXY",
                "-------------"+" AuthControl"+"-----getInstance----------"+"this.mNewProxyAuthControl = "+hashCode());
        int sdkType = mSdkType;
        // Statistics are sent only for types 2 and 3, carrying the order type, result code, phone
        // and id key received.
        if (sdkType == 2 || sdkType == 3) {
            LogEntry log = new LogEntry();
            log.setTagName("woflow0024");
            log.setEventName("WoFlowReauth");
            log.setRequestName("REQ_REAUTH");
            log.setType(String.valueOf(orderType));
            log.setResultCode(String.valueOf(resCode));
            log.setPhoneNumber(phone);
            log.setIdKey(idKey);
            log.setProvinceType(ProvinceUtils.isProvinceType(ctx)+"");
            SdkLogger.info("ProxyLogUtils", "type=" + orderType + ", resCode=" + resCode + ", phoneNumber=" + phone + ", idKey=" + idKey);
            StatisticReporter.getInstance(ctx).report(AuthUtils.getSdkTag(sdkType), log.build(ctx), "WoFlowReauth");
        }
        if (TextUtils.isEmpty(SdkConfig.getInstance().getCpid(mSdkType))
                || TextUtils.isEmpty(SdkConfig.getInstance().getAppId(mSdkType)) || TextUtils.isEmpty(SdkConfig.getInstance().getEncryptKey(mSdkType))) {
            SdkLogger.warn(mLogTag, "---reAuthWithOrderType:Please initialize SDK first");
        } else {
            // The last status is set to 9995 before any branch, whichever order type follows.
            mLastStatus = 9995;
            switch (orderType) {
                case 0:
                    if (resCode == 0) {
                        List listKey = new ArrayList();
                        List listValue = new ArrayList();
                        // A new id key is derived from the phone plus the current time, and only
                        // when a phone is given; otherwise the stored phone and id key stay.
                        if ((!TextUtils.isEmpty(phone))) {
                            listKey.add("phoneNumNotEncry");
                            listValue.add(phone);
                            listKey.add("phoneNumEncry");
                            listValue.add(AuthUtils.encryptPhone(mSdkType, phone));
                            listKey.add("id_key");
                            listValue.add(DeviceUtils.hash(phone + System.currentTimeMillis()));
                        }
                        // The order and token caches are emptied, with save times of 0 so they
                        // count as expired, and the current IMSI is stored.
                        listKey.add("flow_order");
                        listValue.add("");
                        listKey.add("flow_oreder_save_time");
                        listValue.add(String.valueOf(0));
                        listKey.add("token_info");
                        listValue.add("");
                        listKey.add("lastGetTokenTime");
                        listValue.add(String.valueOf(0));
                        listKey.add("imsi1");
                        listValue.add(mImsi);
                        SdkConfig.getInstance().saveData(mSdkType,listKey, listValue);
                        // Types 2 and 5 keep their proxy data in different stores; each is emptied
                        // so the restarted flow fetches it again.
                        if (mSdkType == 2) {
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("tcp_info");
                            listValue.add("");
                            listKey.add("http_info");
                            listValue.add("");
                            listKey.add("def_tcp_info");
                            listValue.add("");
                            listKey.add("def_http_info");
                            listValue.add("");
                            listKey.add("tcp_port");
                            listValue.add("");
                            listKey.add("http_port");
                            listValue.add("");
                            ServiceStatusProvider.getInstance().saveData(listKey, listValue);
                        } else if(mSdkType == 5) {
                            SdkLogger.warn(mLogTag, "--TYPE_ORDER-mSdkType=" + mSdkType);
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("proxy_ip");
                            listValue.add("");
                            listKey.add("proxy_port");
                            listValue.add("");
                            listKey.add("encryption_key");
                            listValue.add("");
                            listKey.add("service_info");
                            listValue.add(String.valueOf(1));
                            listKey.add("get_ip_address_time");
                            listValue.add(String.valueOf(0));
                            ServiceStatusHelper.getInstance().saveData(listKey, listValue);
                        }
                    }
                    SdkLogger.warn(mLogTag, "7.1、---reAuthWithOrderType:type=" + orderType + ",temp=");
                    // Only a result code of 0 restarts the flow, and never for type 3.
                    if (resCode == 0 && mSdkType != 3) {
                        startSdkAuthProcess();
                        return;
                    }
                    break;
                case 1:
                    if (resCode == 0) {
                        List listKey = new ArrayList();
                        List listValue = new ArrayList();
                        // Unlike case 0, the can-order cache and the id key are cleared, the order
                        // save time is set to now rather than 0, and the IMSI is not written.
                        if ((!TextUtils.isEmpty(phone))) {
                            listKey.add("phoneNumNotEncry");
                            listValue.add(phone);
                            listKey.add("phoneNumEncry");
                            listValue.add(AuthUtils.encryptPhone(mSdkType, phone));
                        }
                        listKey.add("can_order_info");
                        listValue.add("");
                        listKey.add("can_order_info_save_time");
                        listValue.add(String.valueOf(0));
                        listKey.add("flow_order");
                        listValue.add("");
                        listKey.add("flow_oreder_save_time");
                        listValue.add(String.valueOf(System.currentTimeMillis()));
                        listKey.add("id_key");
                        listValue.add("");
                        listKey.add("token_info");
                        listValue.add("");
                        listKey.add("lastGetTokenTime");
                        listValue.add(String.valueOf(0));
                        SdkConfig.getInstance().saveData(mSdkType,listKey, listValue);
                        if (mSdkType == 2) {
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("tcp_info");
                            listValue.add("");
                            listKey.add("http_info");
                            listValue.add("");
                            listKey.add("def_tcp_info");
                            listValue.add("");
                            listKey.add("def_http_info");
                            listValue.add("");
                            listKey.add("tcp_port");
                            listValue.add("");
                            listKey.add("http_port");
                            listValue.add("");
                            ServiceStatusProvider.getInstance().saveData(listKey, listValue);
                        } else if(mSdkType == 5) {
                            SdkLogger.warn(mLogTag, "--TYPE_UNORDER-mSdkType=" + mSdkType);
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("proxy_ip");
                            listValue.add("");
                            listKey.add("proxy_port");
                            listValue.add("");
                            listKey.add("encryption_key");
                            listValue.add("");
                            listKey.add("service_info");
                            listValue.add(String.valueOf(1));
                            listKey.add("get_ip_address_time");
                            listValue.add(String.valueOf(0));
                            ServiceStatusHelper.getInstance().saveData(listKey, listValue);
                        }
                    }
                    SdkLogger.warn(mLogTag, "7.2---reAuthWithOrderType:type=" + orderType + ",temp=");
                    if (resCode == 0 && mSdkType != 3) {
                        startSdkAuthProcess();
                        return;
                    }
                    break;
                case 2:
                    if (resCode == 0) {
                        List listKey = new ArrayList();
                        List listValue = new ArrayList();
                        if ((!TextUtils.isEmpty(phone))) {
                            listKey.add("phoneNumNotEncry");
                            listValue.add(phone);
                            listKey.add("phoneNumEncry");
                            listValue.add(AuthUtils.encryptPhone(mSdkType, phone));
                        }
                        // Keeps the id key received unless it is empty or the literal text
                        // undefined.
                        if (!TextUtils.isEmpty(idKey)
                                && !"undefined".equals(idKey)) {
                            listKey.add("id_key");
                            listValue.add(idKey);
                        }
                        listKey.add("imsi1");
                        listValue.add(mImsi);
                        listKey.add("can_order_info");
                        listValue.add("");
                        listKey.add("can_order_info_save_time");
                        listValue.add(String.valueOf(0));
                        listKey.add("flow_order");
                        listValue.add("");
                        // Unlike cases 0 and 1, the order save time is set to -1.
                        listKey.add("flow_oreder_save_time");
                        listValue.add(String.valueOf(-1));
                        listKey.add("token_info");
                        listValue.add("");
                        listKey.add("lastGetTokenTime");
                        listValue.add(String.valueOf(0));
                        SdkConfig.getInstance().saveData(mSdkType,listKey, listValue);
                        if (mSdkType == 2) {
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("tcp_info");
                            listValue.add("");
                            listKey.add("http_info");
                            listValue.add("");
                            listKey.add("def_tcp_info");
                            listValue.add("");
                            listKey.add("def_http_info");
                            listValue.add("");
                            listKey.add("tcp_port");
                            listValue.add("");
                            listKey.add("http_port");
                            listValue.add("");
                            ServiceStatusProvider.getInstance().saveData(listKey, listValue);
                        } else if(mSdkType == 5) {
                            SdkLogger.warn(mLogTag, "--TYPE_ACTIVE-mSdkType=" + mSdkType);
                            listKey = new ArrayList();
                            listValue = new ArrayList();
                            listKey.add("proxy_ip");
                            listValue.add("");
                            listKey.add("proxy_port");
                            listValue.add("");
                            listKey.add("encryption_key");
                            listValue.add("");
                            listKey.add("service_info");
                            listValue.add(String.valueOf(1));
                            listKey.add("get_ip_address_time");
                            listValue.add(String.valueOf(0));
                            ServiceStatusHelper.getInstance().saveData(listKey, listValue);
                        }
                    }
                    SdkLogger.warn(mLogTag, "7.3---reAuthWithOrderType:type=" + orderType + ",temp=");
                    if (resCode == 0 && mSdkType != 3) {
                        startSdkAuthProcess();
                        return;
                    }
                    break;
                case 3:
                    SdkLogger.warn(mLogTag, "7.4---reAuthWithOrderType:type=" + orderType + ""
                            + System.currentTimeMillis());
                    long index;
                    // If the last page URL has no timeout parameter, only the URL info is
                    // requested again. Otherwise a new transaction starts directly at the auth
                    // request under timeout message 4101, skipping the URL list and SIM steps.
                    if(UrlUtils.lastUrl.indexOf("timeout="+"")==-1){
                        UrlUtils.getUrlInfo(mSdkType);
                    }else{
                        index = ++mIndex;
                        SdkConfig.getInstance().setIndex(mSdkType,index);
                        Message msg = new Message();
                        msg.what = 4101;
                        msg.obj = index;
                        // Requires mHandler to exist, as created by initAuth.
                        mHandler.sendMessageDelayed(msg, mTimeoutMilliSecond);
                        mRetryTimes = 0;
                        requestAuthFlow(index);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取url列表，7天内的缓存直接返回
     */
    public final void getUrlList(Context context, int sdkType, String phone, String cpid, String appid, ResultCallback callback) {
        // The cache, its save time and the fetch all use type code 3; the sdkType argument is not
        // read. A cached non-empty list is returned if saved within 604800000 ms, seven days.
        // Example: saved 8 days ago, it is 691200000 ms old, over the limit, so the list is
        // fetched again. On the cached path a null callback gets nothing.
        JSONArray urlList = AuthRequests.getCachedUrlList(3, phone);
        boolean useCache;
        if (urlList != null && urlList.length() != 0) {
            long saveTime = SdkConfig.getInstance().getUrlListSaveTime(3);
            if (System.currentTimeMillis() - saveTime <= 604800000L) {
                useCache = true;
            } else {
                SdkLogger.debug("", "");
                useCache = false;
            }
        } else {
            SdkLogger.debug("", "");
            useCache = false;
        }
        if (useCache) {
            SdkLogger.debug(mLogTag, "get url from cache.");
            if (callback != null) {
                callback.onResult(0, urlList.toString());
            }
            return;
        }
        AuthRequests.fetchUrlList(context, 3, phone, cpid, appid, callback);
    }

    public final int getSdkType() {
        return mSdkType;
    }

    /**
     * 手动触发处理request auth 流程
     */
    public final void startSdkAuthProcess() {
        SdkLogger.debug(mLogTag, "---------startSdkAuthProcess-----time=" + System.currentTimeMillis());
        // Type 4 takes its own path and returns; every other type starts a new transaction below.
        if (mSdkType == 4) {
            mImsi = DeviceUtils.getImsi(mContext);
            // For a non-empty IMSI, the QoS data is created if absent and refreshed with the
            // stored cpid, appid, key and CPU type.
            if(!TextUtils.isEmpty(mImsi)){
                QosData data = QosDataStore.getInstance().getData(mImsi);
                if(data==null){
                    data = new QosData();
                }
                data.setImsi(mImsi);
                data.setCpid(SdkConfig.getInstance().getCpid(mSdkType));
                data.setAppId(SdkConfig.getInstance().getAppId(mSdkType));
                data.setKey(SdkConfig.getInstance().getEncryptKey(mSdkType));
                data.setCpuType(SdkConfig.getInstance().getCpuType(mSdkType));
                QosDataStore.getInstance().saveData(data);
            }
            // Replies reach ResultHandler on the main looper through the task's handler.
            ResultHandler resultHandler = new ResultHandler(this,Looper.getMainLooper());
            Context context = mContext;
            QosTask t = new QosTask("",null,resultHandler);
            mImsi = DeviceUtils.getImsi(context);
            // Without an IMSI, code 1042 is sent in arg1 and nothing is requested.
            if(TextUtils.isEmpty(mImsi)){
                Handler handler = (Handler) t.getHandler();
                Message msg = handler.obtainMessage();
                msg.arg1 = Integer.parseInt("1042");
                msg.obj = "";
                handler.sendMessage(msg);
                return;
            }
            QosData data =  QosDataStore.getInstance().getData(mImsi);
            // With a cached key the task is answered at once through dispatchQosRequest with i
            // equal to 0. Otherwise the pseudo code is requested, and PseudoCodeCallback receives
            // the task to continue with.
            if ((data!=null&&!TextUtils.isEmpty(data.getKey()))) {
                dispatchQosRequest(context,t,0);
                return;
            }
            SdkLogger.debugMessage("getPhonePseudoCode" + ",Thread.currentThread().getId():" + Thread.currentThread().getId());
            int type = mSdkType;
            PseudoCodeCallback callback = new PseudoCodeCallback(this,context,t,0);
            String url = "http://203.0.113.11/auth/store/";
            SdkConfig.getInstance().getDebugMode(type);
            HttpRequester.getInstance().requestWithParams(
                    url,
                    "GET",
                    null,null,callback,"reqGetPNCode");
            return;
        }
        // A new transaction gets a fresh retry budget, a new index stored in SdkConfig, and status
        // 1003.
        mRetryTimes = 0;
        long index;
        Message msg;
        index = ++mIndex;
        SdkConfig.getInstance().setIndex(mSdkType,index);
        mSdkStatus = 1003;
        // Message 4100 carrying the index fires after the type's timeout unless sendStatusChange
        // removes it first, which it does for types other than 2 and 5. The type check always
        // passes here, because type 4 returned above.
        if (mSdkType != 4) {
            msg = new Message();
            msg.what = 4100;
            msg.obj = index;
            mHandler.sendMessageDelayed(msg, mTimeoutMilliSecond);
        }
        // Type 3 fetches the URL list with EmptyResultListener and goes straight to the SIM check;
        // the other types request the URL list first.
        if (mSdkType == 3) {
            AuthRequests.fetchUrlList(mContext, mSdkType, mUserPhone, SdkConfig.getInstance().getCpid(mSdkType), SdkConfig.getInstance().getAppId(mSdkType), new EmptyResultListener(this));
            checkSimAndAuth(index);
        } else {
            requestUrlList(index);
        }
    }

    /**
     * 获取当前sdk状态码
     *
     * @return 状态码
     */
    public final int getStatusCode() {
        // Returns mSdkStatus, not the last delivered status, which is kept in mLastStatus and
        // SdkConfig.
        return mSdkStatus;
    }

    /**
     * 处理重新加载广播
     */
    public final void sendReloadBroadcast() {
        // The reload URL and page type 0 travel as extras of the broadcast.
        SdkLogger.info(mLogTag, "---handerReloadDialog send Broadcast reload_url=" + mReloadUrl + ", Type=" + 0);
        Intent intent = new Intent("");
        intent.putExtra("url", mReloadUrl);
        intent.putExtra("pageType", 0);
        mContext.sendBroadcast(intent);
    }

}

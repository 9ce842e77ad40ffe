package com.ksyun.media.shortvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ksy.statlibrary.util.ContextUtil;
import com.ksyun.media.streamer.util.https.HttpResponseListener;
import com.ksyun.media.streamer.util.https.KsyHttpConnection;
import com.ksyun.media.streamer.util.https.KsyHttpResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoManager {
    public static final String LOG_TAG = "AuthInfoManager";

    public static AuthInfoManager instance = null;
    public AuthInfo authInfo;
    public HttpResponseListener responseListener;
    public KsyHttpConnection connection;
    public static String baseUrl = "https://ksvs.cn-beijing-6.api.ksyun.com";
    public String authDate;
    public String authorization;
    public String publicKey;
    public Context context;
    public List<CheckAuthResultListener> listeners;

    public static int AUTH_FAILED = -1;
    public static int AUTH_SUCCESS = 1;
    public static int expiredState;

    public static AuthInfoManager getInstance(){
        if(instance == null){
            synchronized (AuthInfoManager.class){
                if(instance == null){
                    instance = new AuthInfoManager();
                }
            }
        }
        return instance;
    }

    public AuthInfoManager(){
        context = ContextUtil.getContext();
        listeners = new LinkedList<>();
    }

    public void setAuthInfo(String Authorization, String date){
        authorization = Authorization;
        authDate = date;
    }

    public void setAuthInfo(String publicKey) {
        this.publicKey = publicKey;
    }

    public boolean getAuthState(){
        if(authInfo != null && authInfo.state == AUTH_SUCCESS){
            return true;
        }
        return false;
    }

    public AuthInfo getAuthInfo(){
        return authInfo;
    }

    public String getAuthExpiredData(){
        String date = "";
        if(authInfo != null){
            date = authInfo.getExpireDate(authInfo);
        }
        return date;
    }

    synchronized public void addAuthResultListener(CheckAuthResultListener listener){
        listeners.add(listener);
    }
    synchronized public void removeAuthResultListener(CheckAuthResultListener listener){
        if (listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
    synchronized public void removeAllAuthListeners(){
        listeners.clear();
    }

    synchronized private void notifyListeners(){
        if(listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAuthResult(getAuthState() ? AUTH_SUCCESS : AUTH_FAILED);
            }
        }
    }

    public void checkAuth(){

        if (getAuthState()){
            Log.d(LOG_TAG, "auth success");
            notifyListeners();
        } else if (!TextUtils.isEmpty(publicKey)){
            LicenseVerifier.AuthResult info = LicenseVerifier.parseLicense(publicKey, "" +
                        "" +
                        "" +
                        "");
            if (info != null){
                if (!TextUtils.isEmpty(info.channel) && info.channel.equals("KSYMediaEditorKit")){
                    if (!TextUtils.isEmpty(info.packageName) && (info.packageName.equals(context.getPackageName()) || info.packageName.equals(LicenseVerifier.WILDCARD))){
                        if (!TextUtils.isEmpty(info.platform) && (info.platform.equals("Android") || info.platform.equals(LicenseVerifier.WILDCARD))){
                            if (TextUtils.isEmpty(info.expireDate)){
                                Log.w(LOG_TAG, "exp error, auth failed");
                                authInfo = new AuthInfo(AUTH_FAILED);
                            } else if(!TextUtils.isEmpty(info.expireDate)){
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                try {
                                    Date nowDate = format.parse(format.format(new Date()));
                                    //比较结果>0表示到期时间大于当前时间
                                    if (format.parse(info.expireDate).compareTo(nowDate) > 0){
                                        Log.d(LOG_TAG, "auth success");
                                        authInfo = new AuthInfo(AUTH_SUCCESS, info.expireDate);
                                    } else {
                                        Log.w(LOG_TAG, "expired, auth failed");
                                        authInfo = new AuthInfo(expiredState, info.expireDate);
                                    }
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                    Log.w(LOG_TAG, "exp error, auth failed");
                                    authInfo = new AuthInfo(AUTH_FAILED);
                                }
                            } else {
                                Log.w(LOG_TAG, "auth failed");
                                authInfo = new AuthInfo(AUTH_FAILED);
                            }
                        } else {
                            Log.w(LOG_TAG, "plat error, auth failed");
                            authInfo = new AuthInfo(AUTH_FAILED);
                        }
                    } else {
                        Log.w(LOG_TAG, "package error, auth failed");
                        authInfo = new AuthInfo(AUTH_FAILED);
                    }
                } else {
                    Log.w(LOG_TAG, "channel error, auth failed");
                    authInfo = new AuthInfo(AUTH_FAILED);
                }
            } else {
                Log.w(LOG_TAG, "auth failed");
                authInfo = new AuthInfo(AUTH_FAILED);
            }
            notifyListeners();
        } else if (TextUtils.isEmpty(authorization)){
            Log.d(LOG_TAG, "must call setAuthInfo");
            notifyListeners();
        } else if (connection != null){
            Log.e(LOG_TAG, "now check auth info from server");
        } else {
            if (responseListener == null){
                responseListener = new CheckAuthResponse();
            }

            StringBuilder builder = new StringBuilder(baseUrl);
            builder.append("?").append("Action=").append("KSDKAuth");
            builder.append("&").append("Version=").append("2017-04-01");
            builder.append("&").append("Pkg=").append(context.getPackageName());
            connection = new KsyHttpConnection();
            connection.addHostName("ksvs.cn-beijing-6.api.ksyun.com");
            connection.setListener(responseListener);
            connection.setTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("x-amz-date", authDate);
            connection.setRequestProperty("Authorization", authorization);
            connection.performHttpsRequest(builder.toString());
        }
    }

    public void release(){
        removeAllAuthListeners();
        responseListener = null;
        context = null;
    }

    public interface CheckAuthResultListener{
        void onAuthResult(int state);
    }

    public class AuthInfo{
        public int state = AUTH_FAILED;
        public String expireDate = "";

        public AuthInfo(int state){
            this.state = state;
        }
        public AuthInfo(int state, String expireDate){
            this.state = state;
            this.expireDate = expireDate;
        }
        // 服务端返回的Data.RetCode为0时认证成功
        public AuthInfo(JSONObject response){
            try {
                int retCode = response.getJSONObject("Data").getInt("RetCode");
                if (retCode == 0){
                    state = AUTH_SUCCESS;
                } else {
                    state = AUTH_FAILED;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public static String getExpireDate(AuthInfo auth){
            return auth.expireDate;
        }
    }

    public class CheckAuthResponse implements HttpResponseListener {
        @Override
        public void onHttpResponse(KsyHttpResponse res) {

            int code = res.getResponseCode();
            if (code == 200){
                try {
                    JSONObject obj = new JSONObject(res.getData());
                    authInfo = new AuthInfo(obj);
                    notifyListeners();

                } catch (JSONException e) {
                    notifyListeners();
                } finally {
                    connection = null;
                }
            } else {
                notifyListeners();
                connection = null;
            }
        }
    }
}

package app.auth;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.unicom.xiaowo.inner.tools.report.request.AuthReportRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.HttpCallback;
import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import sdk.common.device.DeviceInfo;
import sdk.common.log.EventReporter;
import sdk.common.log.SdkLogger;

/**
 * Request helpers of the free-data auth: request time, signatures and encryption with the app key,
 * the checks of the server's lists, the statistic reports, and (as an instance) the callback of a
 * QoS request that hands the server's code and message to the caller's handler.
 */
public final class RequestSigner implements HttpCallback {

    private final AuthController controller;
    private final Handler handler;

    public RequestSigner(AuthController controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public void onError(Exception exception) {
        AuthController.sendError(controller, handler, "10001",
                "系统错误，错误信息：" + (exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            AuthController.sendError(controller, handler, json.optString("rescode"), json.optString("resmsg"));
        } catch (JSONException e) {
            AuthController.sendError(controller, handler, "10001", "系统错误，错误信息：" + e.getMessage());
        }
    }

    public static String getReqTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** MD5 of channel, request time and app id with the type's app key. */
    public static String sign(int sdkType, String channel, String reqTime, String appId) {
        return DeviceInfo.digest(channel + reqTime + appId + SdkConfigStore.getInstance().getEncryptionKey(sdkType));
    }

    public static String sign(String text) {
        return TextUtils.isEmpty(text) ? "" : DeviceInfo.digest(text);
    }

    public static String signPayload(String payload, String key) {
        return DeviceInfo.digest(payload + key);
    }

    /** AES of the text with the key (padded or cut to 16 bytes), Base64; the text as it is without a key. */
    public static String encrypt(String text, String key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return text == null ? "" : text;
        }
        try {
            byte[] keyBytes = new byte[16];
            byte[] given = key.getBytes("UTF-8");
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 16));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            SdkLogger.error("RequestSigner", "encrypt: " + e.getMessage());
            return "";
        }
    }

    public static String encryptPhone(int sdkType, String phone) {
        return encrypt(phone, SdkConfigStore.getInstance().getEncryptionKey(sdkType));
    }

    /** A page list is usable when it has entries and each names its page and address. */
    public static boolean isValidUrlArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || TextUtils.isEmpty(item.optString("urlId")) || TextUtils.isEmpty(item.optString("url"))) {
                return false;
            }
        }
        return true;
    }

    /** The province's orderable plans of a can-order reply (a JSON array), "" when it is none. */
    public static String extractOrderData(String message) {
        try {
            JSONArray plans = new JSONArray(message);
            JSONArray result = new JSONArray();
            for (int i = 0; i < plans.length(); i++) {
                if (plans.opt(i) instanceof JSONObject) {
                    result.put(plans.get(i));
                }
            }
            return result.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** The first plan of a list of orderable plans, "" when there is none. */
    public static String parseOrderData(String orderData) {
        try {
            JSONArray plans = new JSONArray(orderData);
            return plans.length() > 0 ? plans.get(0).toString() : "";
        } catch (JSONException e) {
            return "";
        }
    }

    /** Auth can be asked at once when the phone number is known (saved encrypted). */
    public static boolean isAuthRequired(int sdkType) {
        return !TextUtils.isEmpty(SdkConfigStore.getInstance().getEncryptPhoneNumber(sdkType));
    }

    /**
     * An auth answer with code 0: its flow order ("data") is cached and status 0 sent; without a
     * flow order the answer is not usable.
     */
    public static boolean parseAuthResult(long index, JSONObject response, AuthController controller) {
        String flowOrder = response.optString("data");
        if (TextUtils.isEmpty(flowOrder) || "null".equals(flowOrder)) {
            return false;
        }
        int sdkType = AuthController.getSdkType(controller);
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        String now = String.valueOf(System.currentTimeMillis());
        keys.add("flow_order");
        values.add(flowOrder);
        keys.add("flow_oreder_save_time");
        values.add(now);
        keys.add("lastGetTokenTime");
        values.add(now);
        SdkConfigStore.getInstance().saveConfigs(sdkType, keys, values);
        controller.sendStatusChange(index, 0, "免流鉴权成功");
        return true;
    }

    /** The report address of the SDK settings ("report_url"), "" when none is set. */
    public static String getReportUrl(int sdkType) {
        return SdkConfigStore.getInstance().getValue(sdkType, "report_url");
    }

    /** The address of the data-plan page list in the SDK settings ("h5_list_url"). */
    public static String getH5ListUrl(int sdkType) {
        return SdkConfigStore.getInstance().getValue(sdkType, "h5_list_url");
    }

    public static void reportEvent(int sdkType, Context context, String eventId, String eventName, int type) {
        AuthReportRequest request = new AuthReportRequest();
        request.setAppId(eventId);
        request.setAction(eventName);
        request.setType(String.valueOf(type));
        request.setNetState(String.valueOf(DeviceInfo.isNetworkAvailable(context)));
        EventReporter.getInstance(context).report(getReportUrl(sdkType), request.getPostDatas(context), eventName);
    }

    public static void reportResult(int sdkType, Context context, String resCode, int status, String description) {
        AuthReportRequest request = new AuthReportRequest();
        request.setAppId("woflow0022");
        request.setAction("WoFlowGetFlowOrder");
        request.setReportStep(String.valueOf(status));
        request.setStep(resCode);
        request.setDetail(description);
        request.setNetState(String.valueOf(DeviceInfo.isNetworkAvailable(context)));
        EventReporter.getInstance(context).report(getReportUrl(sdkType), request.getPostDatas(context), "WoFlowGetFlowOrder");
    }

    public static void reportAuthFail(int sdkType, Context context, String flow, int status, String description) {
        reportResult(sdkType, context, flow, status, description);
    }
}

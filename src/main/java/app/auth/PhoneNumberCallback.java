/*
 * Handles the reply to the phone-number lookup and writes the outcome to SdkConfigStore before
 * either continuing to authentication or reporting failure. A non-empty number under rescode
 * "0000" is stored in plain and encrypted form, while the cached flow-order and can-order entries
 * are cleared. For SDK types 0 and 1 that number must also equal the one the controller holds.
 * When the lookup fails for those two types, the controller's number is cached in its place and
 * authentication still goes ahead. For any other type, the stored number is blanked and status
 * 1003 is sent.
 */
package app.auth;

import android.text.TextUtils;

import app.vpn.whitelist.WhiteListFlagManager;
import app.vpn.whitelist.WhiteListInfoManager;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import sdk.common.log.SdkLogger;
import sdk.common.device.DeviceInfo;

import app.net.http.HttpCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberCallback implements HttpCallback {
    private AuthController owner;
    /**
     * Consulted only on the failure paths for SDK types other than 0 and 1. When true, those paths
     * also reset the flow-order and can-order caches.
     */
    private boolean isLocal;
    /**
     * Passed unchanged to every status report and to requestAuthentication, so all of them refer
     * to the same request.
     */
    private long startTime;

    public PhoneNumberCallback(AuthController controller, long startTime, boolean isLocal) {
        this.owner = controller;
        this.startTime = startTime;
        this.isLocal = isLocal;
    }

    @Override
    public final void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            SdkLogger.warn(AuthController.getTag(this.owner), "2.1、get phone number response FAILED");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                String resCode = jsonObj.getString("rescode");
                if (resCode.equals("0000")) {
                    // getString returns data as text whether the reply nests an object or an
                    // encoded string, and that text is then parsed again to read phone. A missing
                    // key, or data that is not JSON, throws into the catch.
                    String phoneNumber = new JSONObject(jsonObj.getString("data")).getString("phone");
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        SdkLogger.debug(AuthController.getTag(this.owner), "getPhoneNumber ok，phoneNumber=" + phoneNumber);
                        // saveConfigs pairs keys and values by position, so each key must be added
                        // together with its value, in the same order.
                        ArrayList<String> keyList = new ArrayList<>();
                        ArrayList<String> valueList = new ArrayList<>();
                        keyList.add("phoneNumNotEncry");
                        valueList.add(phoneNumber);
                        keyList.add("phoneNumEncry");
                        valueList.add(RequestSigner.encryptPhone(AuthController.getSdkType(this.owner), phoneNumber));
                        keyList.add("flow_order");
                        // The order caches are emptied and their save times set to 0, so nothing
                        // cached under an earlier number is kept alongside the new one.
                        valueList.add("");
                        keyList.add("flow_oreder_save_time");
                        valueList.add(String.valueOf(0));
                        keyList.add("can_order_info");
                        valueList.add("");
                        keyList.add("can_order_info_save_time");
                        valueList.add(String.valueOf(0));
                        SdkConfigStore.getInstance().saveConfigs(AuthController.getSdkType(this.owner), keyList, valueList);
                        SdkLogger.info(AuthController.getTag(this.owner), "----------2、getPhoneNumber--end----------------------mSdkType=" + AuthController.getSdkType(this.owner));
                        // For SDK types 0 and 1, the network number is checked against the
                        // controller's number. The store has already been written above, so a
                        // mismatch leaves the new number saved while the flow stops with status
                        // 1050.
                        if (AuthController.getSdkType(this.owner) == 1 || AuthController.getSdkType(this.owner) == 0) {
                            if (phoneNumber.equals(AuthController.getPhoneNumber(this.owner))) {
                                // The id key is the digest of the number with the current time in
                                // milliseconds appended, so for example number N at time T gives
                                // digest(N + T), and a new key is made on every success.
                                SdkConfigStore.getInstance().saveIdKey(AuthController.getSdkType(this.owner), DeviceInfo.digest(phoneNumber + System.currentTimeMillis()));
                                // After a card change, the white-list upload flag for this number
                                // is reset to an empty value and its stored white-list info is
                                // removed.
                                if (AuthController.isCardChanged(this.owner)) {
                                    WhiteListFlagManager.getInstance().updateUploadFlag(AuthController.getSdkType(this.owner), phoneNumber, "");
                                    WhiteListInfoManager.getInstance().deleteWhiteListInfo(AuthController.getSdkType(this.owner), phoneNumber);
                                }
                            } else {
                                this.owner.sendStatusChange(this.startTime, 1050, "VPN账号的手机号码不是本机号码");
                                return;
                            }
                        }
                        // The retry counter goes back to 0 before authentication starts.
                        AuthController.resetRetryTimes(this.owner, 0);
                        this.owner.requestAuthentication(this.startTime);
                        return;
                    }
                    SdkLogger.warn(AuthController.getTag(this.owner), "2.2、get phone number response FAILED,phoneNumber=null");
                } else {
                    SdkLogger.warn(AuthController.getTag(this.owner), "2.3、get phone number response FAILED,resCode=" + resCode);
                }
            } catch (JSONException exception) {
                SdkLogger.warn(AuthController.getTag(this.owner), "2.4、get phone number response FAILED");
                exception.printStackTrace();
            }
        }
        // Reached after an empty body, a code other than "0000", an empty phone or a JSON failure.
        // For SDK types 0 and 1 a failed lookup is not fatal: the controller's own number is
        // cached as if it had been returned, with a fresh id key, and authentication continues.
        if (AuthController.getSdkType(this.owner) == 1 || AuthController.getSdkType(this.owner) == 0) {
            SdkLogger.debug(AuthController.getTag(this.owner), "2.5、SDK_VPN get phone number Failed, cache the incoming phone number, use the incoming phone number to check Flow Order，phoneNumber=" + AuthController.getPhoneNumber(this.owner));
            ArrayList<String> keyList2 = new ArrayList<>();
            ArrayList<String> valueList2 = new ArrayList<>();
            keyList2.add("phoneNumNotEncry");
            valueList2.add(AuthController.getPhoneNumber(this.owner));
            keyList2.add("phoneNumEncry");
            valueList2.add(RequestSigner.encryptPhone(AuthController.getSdkType(this.owner), AuthController.getPhoneNumber(this.owner)));
            keyList2.add("id_key");
            valueList2.add(DeviceInfo.digest(AuthController.getPhoneNumber(this.owner) + System.currentTimeMillis()));
            keyList2.add("flow_order");
            valueList2.add("");
            keyList2.add("flow_oreder_save_time");
            valueList2.add(String.valueOf(0));
            keyList2.add("can_order_info");
            valueList2.add("");
            keyList2.add("can_order_info_save_time");
            valueList2.add(String.valueOf(0));
            SdkConfigStore.getInstance().saveConfigs(AuthController.getSdkType(this.owner), keyList2, valueList2);
            // Unlike the success path, white-list info for the number is removed here whether or
            // not the card changed.
            WhiteListInfoManager.getInstance().deleteWhiteListInfo(AuthController.getSdkType(this.owner), AuthController.getPhoneNumber(this.owner));
            AuthController.resetRetryTimes(this.owner, 0);
            this.owner.requestAuthentication(this.startTime);
            return;
        }
        // Other SDK types blank both number entries. The order caches are cleared as well only
        // when isLocal is set, and the flow ends with status 1003.
        ArrayList<String> keyList3 = new ArrayList<>();
        ArrayList<String> valueList3 = new ArrayList<>();
        keyList3.add("phoneNumNotEncry");
        valueList3.add("");
        keyList3.add("phoneNumEncry");
        valueList3.add("");
        if (this.isLocal) {
            keyList3.add("flow_order");
            valueList3.add("");
            keyList3.add("flow_oreder_save_time");
            valueList3.add(String.valueOf(0));
            keyList3.add("can_order_info");
            valueList3.add("");
            keyList3.add("can_order_info_save_time");
            valueList3.add(String.valueOf(0));
        }
        SdkConfigStore.getInstance().saveConfigs(AuthController.getSdkType(this.owner), keyList3, valueList3);
        this.owner.sendStatusChange(this.startTime, 1003, "获取手机号码失败");
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        // A transport error follows the same two branches as a failed reply in onSuccess and
        // writes the same keys and values.
        if (AuthController.getSdkType(this.owner) == 1 || AuthController.getSdkType(this.owner) == 0) {
            SdkLogger.debug(AuthController.getTag(this.owner), "2.6、SDK_VPN get phone number error, cache the incoming phone number, use the incoming phone number to check Flow Order，phoneNumber=" + AuthController.getPhoneNumber(this.owner));
            ArrayList<String> keyList = new ArrayList<>();
            ArrayList<String> valueList = new ArrayList<>();
            keyList.add("phoneNumNotEncry");
            valueList.add(AuthController.getPhoneNumber(this.owner));
            keyList.add("phoneNumEncry");
            valueList.add(RequestSigner.encryptPhone(AuthController.getSdkType(this.owner), AuthController.getPhoneNumber(this.owner)));
            keyList.add("id_key");
            valueList.add(DeviceInfo.digest(AuthController.getPhoneNumber(this.owner) + System.currentTimeMillis()));
            keyList.add("flow_order");
            valueList.add("");
            keyList.add("flow_oreder_save_time");
            valueList.add(String.valueOf(0));
            keyList.add("can_order_info");
            valueList.add("");
            keyList.add("can_order_info_save_time");
            valueList.add(String.valueOf(0));
            SdkConfigStore.getInstance().saveConfigs(AuthController.getSdkType(this.owner), keyList, valueList);
            WhiteListInfoManager.getInstance().deleteWhiteListInfo(AuthController.getSdkType(this.owner), AuthController.getPhoneNumber(this.owner));
            AuthController.resetRetryTimes(this.owner, 0);
            this.owner.requestAuthentication(this.startTime);
            return;
        }
        SdkLogger.warn(AuthController.getTag(this.owner), "2.7、get phone number by net  failed");
        ArrayList<String> keyList2 = new ArrayList<>();
        ArrayList<String> valueList2 = new ArrayList<>();
        keyList2.add("phoneNumNotEncry");
        valueList2.add("");
        keyList2.add("phoneNumEncry");
        valueList2.add("");
        if (this.isLocal) {
            keyList2.add("flow_order");
            valueList2.add("");
            keyList2.add("flow_oreder_save_time");
            valueList2.add(String.valueOf(0));
            keyList2.add("can_order_info");
            valueList2.add("");
            keyList2.add("can_order_info_save_time");
            valueList2.add(String.valueOf(0));
        }
        SdkConfigStore.getInstance().saveConfigs(AuthController.getSdkType(this.owner), keyList2, valueList2);
        this.owner.sendStatusChange(this.startTime, 1003, "获取手机号码失败");
    }
}

/*
 * Handles the phone-number lookup reply and writes the results into SdkConfig as parallel key and
 * value lists for the session's sdk type. On success it caches the plain and encrypted number,
 * resets the order caches, sets the retry count to 0 and runs requestAuthFlow again. For sdk types
 * 0 and 1, which the logs call SDK_VPN, a failure falls back to the phone number held by the
 * session and a freshly built id_key, then continues the auth flow. Other types clear the cached
 * number and report status 1003. The includeFlowOrder flag only matters on the failure paths of
 * those other types.
 */
package sdk.auth;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.crypto.HashUtils;
import sdk.common.log.SdkLogger;
import sdk.common.net.HttpCallback;
import sdk.common.store.config.SdkConfig;
import sdk.common.store.order.flow.FlowOrderStore;
import sdk.common.store.order.phone.PhoneBindingStore;
import sdk.common.store.order.phone.PhoneOrderStore;

public final class PhoneNumberCallback implements HttpCallback {
    public AuthControl session;

    public long timestamp;

    /**
     * When true, the failure paths for types other than 0 and 1 also blank flow_order and
     * can_order_info and set their save times to "0".
     */
    public boolean includeFlowOrder;

    public PhoneNumberCallback(AuthControl session, long timestamp, boolean includeFlowOrder) {
        this.session = session;
        this.timestamp = timestamp;
        this.includeFlowOrder = includeFlowOrder;
    }

    @Override
    public final void onError(Exception e) {
        int i = 1003;
        e.printStackTrace();
        // For types other than 0 and 1, a transport error is final: the cache is cleared and the
        // flow stops.
        if (AuthControl.getSdkType(this.session) != 1 && AuthControl.getSdkType(this.session) != 0) {
            SdkLogger.error(AuthControl.getLogTag(this.session), "2.7、get phone number by net  failed");
            // The two lists are parallel, so value n belongs to key n and entries must be added in
            // pairs. Here that gives two keys, or six when includeFlowOrder is set.
            List arrayList = new ArrayList();
            List arrayList2 = new ArrayList();
            arrayList.add("phoneNumNotEncry");
            arrayList2.add("");
            arrayList.add("phoneNumEncry");
            arrayList2.add("");
            if (this.includeFlowOrder) {
                arrayList.add("flow_order");
                arrayList2.add("");
                arrayList.add("flow_oreder_save_time");
                arrayList2.add(String.valueOf(0));
                arrayList.add("can_order_info");
                arrayList2.add("");
                arrayList.add("can_order_info_save_time");
                arrayList2.add(String.valueOf(0));
            }
            SdkConfig.getInstance().saveValues(AuthControl.getSdkType(this.session), arrayList, arrayList2);
            this.session.sendStatusChange(this.timestamp, i, "获取手机号码失败");
            return;
        }
        String logTag = AuthControl.getLogTag(this.session);
        String userPhone = AuthControl.getUserPhone(this.session);
        // Types 0 and 1 continue with the phone number the session already holds instead of
        // stopping.
        SdkLogger.info(logTag, "2.6、SDK_VPN get phone number error, cache the incoming phone number, use the incoming phone number to check Flow Order，phoneNumber=" + userPhone);
        List arrayList3 = new ArrayList();
        List arrayList4 = new ArrayList();
        arrayList3.add("phoneNumNotEncry");
        arrayList4.add(AuthControl.getUserPhone(this.session));
        arrayList3.add("phoneNumEncry");
        int sdkType = AuthControl.getSdkType(this.session);
        AuthControl.getContext(this.session);
        arrayList4.add(AuthUtils.encryptPhone(sdkType, AuthControl.getUserPhone(this.session)));
        arrayList3.add("id_key");
        StringBuilder sb = new StringBuilder();
        sb.append(AuthControl.getUserPhone(this.session));
        sb.append(System.currentTimeMillis());
        // id_key is HashUtils.digest of the phone number followed directly by the current
        // millisecond count, so each rebuild gives a new key.
        arrayList4.add(HashUtils.digest(sb.toString()));
        arrayList3.add("flow_order");
        arrayList4.add("");
        arrayList3.add("flow_oreder_save_time");
        arrayList4.add(String.valueOf(0));
        arrayList3.add("can_order_info");
        arrayList4.add("");
        arrayList3.add("can_order_info_save_time");
        arrayList4.add(String.valueOf(0));
        SdkConfig.getInstance().saveValues(AuthControl.getSdkType(this.session), arrayList3, arrayList4);
        // The flow-order store is cleared as well as the config keys, so the restarted flow begins
        // with no cached order.
        FlowOrderStore.getInstance().clear(AuthControl.getSdkType(this.session));
        // The retry count is set back to 0 before the auth flow is restarted.
        AuthControl.resetRetryCount(this.session, 0);
        this.session.requestAuthFlow(this.timestamp);
    }

    @Override
    public final void onResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            SdkLogger.error(AuthControl.getLogTag(this.session), "2.1、get phone number response FAILED");
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String string = jSONObject.getString("rescode");
                // Only the exact string "0000" counts as success.
                if (string.equals("0000")) {
                    // "data" is read as a string and parsed a second time, so it works whether it
                    // arrives as a JSON-encoded string or as a nested object.
                    String string2 = new JSONObject(jSONObject.getString("data")).getString("phone");
                    // An empty phone logs "2.2" and falls through to the shared failure handling
                    // below.
                    if (!TextUtils.isEmpty(string2)) {
                        SdkLogger.info(AuthControl.getLogTag(this.session), "getPhoneNumber ok，phoneNumber=" + string2);
                        List arrayList = new ArrayList();
                        List arrayList2 = new ArrayList();
                        arrayList.add("phoneNumNotEncry");
                        arrayList2.add(string2);
                        arrayList.add("phoneNumEncry");
                        int sdkType = AuthControl.getSdkType(this.session);
                        AuthControl.getContext(this.session);
                        arrayList2.add(AuthUtils.encryptPhone(sdkType, string2));
                        arrayList.add("flow_order");
                        arrayList2.add("");
                        arrayList.add("flow_oreder_save_time");
                        arrayList2.add(String.valueOf(0));
                        arrayList.add("can_order_info");
                        arrayList2.add("");
                        arrayList.add("can_order_info_save_time");
                        arrayList2.add(String.valueOf(0));
                        // The number from the network is cached here, before the types 0 and 1
                        // comparison, so it stays stored even when that check then fails with
                        // 1050.
                        SdkConfig.getInstance().saveValues(AuthControl.getSdkType(this.session), arrayList, arrayList2);
                        SdkLogger.debug(AuthControl.getLogTag(this.session), "----------2、getPhoneNumber--end----------------------mSdkType=" + AuthControl.getSdkType(this.session));
                        if (AuthControl.getSdkType(this.session) == 1 || AuthControl.getSdkType(this.session) == 0) {
                            // For types 0 and 1, the number from the network must equal the number
                            // given to the session; a mismatch reports 1050 and stops.
                            if (!string2.equals(AuthControl.getUserPhone(this.session))) {
                                this.session.sendStatusChange(this.timestamp, 1050, "VPN账号的手机号码不是本机号码");
                                return;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append(string2);
                            sb.append(System.currentTimeMillis());
                            // A new id_key is saved on success only for types 0 and 1.
                            SdkConfig.getInstance().saveIdKey(AuthControl.getSdkType(this.session), HashUtils.digest(sb.toString()));
                            // The binding and order stores are updated only when the session
                            // reports a changed SIM.
                            if (AuthControl.isSimChanged(this.session)) {
                                PhoneBindingStore.getInstance().save(AuthControl.getSdkType(this.session), string2, "");
                                PhoneOrderStore.getInstance().save(AuthControl.getSdkType(this.session), string2);
                            }
                        }
                        AuthControl.resetRetryCount(this.session, 0);
                        this.session.requestAuthFlow(this.timestamp);
                        return;
                    }
                    SdkLogger.error(AuthControl.getLogTag(this.session), "2.2、get phone number response FAILED,phoneNumber=null");
                } else {
                    SdkLogger.error(AuthControl.getLogTag(this.session), "2.3、get phone number response FAILED,resCode=" + string);
                }
            } catch (JSONException e) {
                SdkLogger.error(AuthControl.getLogTag(this.session), "2.4、get phone number response FAILED");
                e.printStackTrace();
            }
        }
        // Reached after an empty body, a code other than "0000", an empty phone or a JSON error.
        if (AuthControl.getSdkType(this.session) == 1 || AuthControl.getSdkType(this.session) == 0) {
            String logTag = AuthControl.getLogTag(this.session);
            String userPhone = AuthControl.getUserPhone(this.session);
            SdkLogger.info(logTag, "2.5、SDK_VPN get phone number Failed, cache the incoming phone number, use the incoming phone number to check Flow Order，phoneNumber=" + userPhone);
            List arrayList3 = new ArrayList();
            List arrayList4 = new ArrayList();
            arrayList3.add("phoneNumNotEncry");
            arrayList4.add(AuthControl.getUserPhone(this.session));
            arrayList3.add("phoneNumEncry");
            int sdkType = AuthControl.getSdkType(this.session);
            AuthControl.getContext(this.session);
            arrayList4.add(AuthUtils.encryptPhone(sdkType, AuthControl.getUserPhone(this.session)));
            arrayList3.add("id_key");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(AuthControl.getUserPhone(this.session));
            sb2.append(System.currentTimeMillis());
            arrayList4.add(HashUtils.digest(sb2.toString()));
            arrayList3.add("flow_order");
            arrayList4.add("");
            arrayList3.add("flow_oreder_save_time");
            arrayList4.add(String.valueOf(0));
            arrayList3.add("can_order_info");
            arrayList4.add("");
            arrayList3.add("can_order_info_save_time");
            arrayList4.add(String.valueOf(0));
            SdkConfig.getInstance().saveValues(AuthControl.getSdkType(this.session), arrayList3, arrayList4);
            FlowOrderStore.getInstance().clear(AuthControl.getSdkType(this.session));
            AuthControl.resetRetryCount(this.session, 0);
            this.session.requestAuthFlow(this.timestamp);
            return;
        }
        // Types other than 0 and 1 blank the cached number and report 1003 without retrying.
        List arrayList5 = new ArrayList();
        List arrayList6 = new ArrayList();
        arrayList5.add("phoneNumNotEncry");
        arrayList6.add("");
        arrayList5.add("phoneNumEncry");
        arrayList6.add("");
        if (this.includeFlowOrder) {
            arrayList5.add("flow_order");
            arrayList6.add("");
            arrayList5.add("flow_oreder_save_time");
            arrayList6.add(String.valueOf(0));
            arrayList5.add("can_order_info");
            arrayList6.add("");
            arrayList5.add("can_order_info_save_time");
            arrayList6.add(String.valueOf(0));
        }
        SdkConfig.getInstance().saveValues(AuthControl.getSdkType(this.session), arrayList5, arrayList6);
        this.session.sendStatusChange(this.timestamp, 1003, "获取手机号码失败");
    }
}

/*
 * Handles the server reply to an auth request and turns it into exactly one outcome for the
 * session. The raw body is recorded first, then its numeric "rescode" picks the branch: 0 hands
 * the whole JSON to AuthUtils.applyAuthResult, 1 takes the no-order path, and 3, 4, 10 and 11 send
 * fixed status codes through sendStatusChange. Any other code, a transport error, an empty body or
 * a parse failure ends in AuthControl.notifyAuthFailed. Every call passes the same timestamp so
 * each result stays tied to the request that produced it.
 */
package sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.xiaowo.inner.tools.report.event.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.device.DeviceInfo;
import sdk.common.log.EventReporter;
import sdk.common.log.SdkLogger;
import sdk.common.log.record.AuthResponseRecorder;
import sdk.common.net.HttpCallback;

public final class AuthRequestCallback implements HttpCallback {
    /**
     * Source of the log tag, context and sdk type read on every branch, and the receiver of status
     * changes.
     */
    public AuthControl session;

    public long timestamp;

    /**
     * Used only on the rescode 0 path, where it goes to applyAuthResult in place of session.
     */
    public AuthControl otherSession;

    public AuthRequestCallback(AuthControl session, long timestamp, AuthControl otherControl) {
        this.session = session;
        this.timestamp = timestamp;
        this.otherSession = otherControl;
    }

    @Override
    public final void onError(Exception e) {
        // The detail strings tell failure causes apart: "-4" transport error, "-3" empty body or
        // unexpected exception, "-2" JSON error, "-1" result not applied.
        e.printStackTrace();
        SdkLogger.error(AuthControl.getLogTag(this.session), "6.4、requestAuth ,request Auth on error");
        AuthControl.notifyAuthFailed(this.session, 1013, "网络连接错误", this.timestamp, "-4");
    }

    @Override
    public final void onResponse(String responseData) {
        // A null or empty body only logs here and then falls through to the "-3" failure at the
        // end.
        if (TextUtils.isEmpty(responseData)) {
            SdkLogger.error(AuthControl.getLogTag(this.session), "6.1、requestAuth request Auth FAILED");
        } else {
            // Recording happens before parsing, so malformed replies are recorded too.
            AuthResponseRecorder.getInstance(AuthControl.getContext(this.session)).record(AuthControl.getSdkType(this.session), responseData);
            try {
                JSONObject jSONObject = new JSONObject(responseData);
                // getString throws JSONException when "rescode" is absent, which leads to the "-2"
                // failure.
                String resCode = jSONObject.getString("rescode");
                SdkLogger.debug(AuthControl.getLogTag(this.session), "--requestAuth return，rescode =" + resCode);
                // A non-numeric rescode such as "ok" throws NumberFormatException, which is caught
                // by the generic handler and ends in "-3"; "0000" parses to 0 and counts as
                // success.
                int loop = Integer.valueOf(resCode);
                if (loop != 0) {
                    if (loop == 1) {
                        AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0023", "WoFlowNoOrder", 2);
                        SdkLogger.debug(AuthControl.getLogTag(this.session), "requestAuth not have order info,check If Saved Can Order Info");
                        // Sdk type 3 reports 1004 directly, while every other type defers to
                        // checkProvinceCanOrder.
                        if (AuthControl.getSdkType(this.session) == 3) {
                            this.session.sendStatusChange(this.timestamp, 1004, "无订购关系");
                        } else {
                            AuthControl.checkProvinceCanOrder(this.session, this.timestamp);
                        }
                        return;
                    } else if (loop == 3) {
                        AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0022", "WoFlowGetFlowOrder", 0);
                        SdkLogger.debug(AuthControl.getLogTag(this.session), "requestAuth, the order pack flow has run out");
                        this.session.sendStatusChange(this.timestamp, 1010, "订购套餐流量已用完");
                        AuthUtils.reportResult(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), resCode, 1010, "订购套餐流量已用完");
                        return;
                    } else if (loop == 4) {
                        // Types 0 and 1 stop with 1051 before any event or result is reported.
                        if (AuthControl.getSdkType(this.session) == 1 || AuthControl.getSdkType(this.session) == 0) {
                            this.session.sendStatusChange(this.timestamp, 1051, "客户端版本过旧");
                            return;
                        }
                        AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0022", "WoFlowGetFlowOrder", 0);
                        SdkLogger.debug(AuthControl.getLogTag(this.session), "requestAuth,IDKEY is inconsistent. Please activate");
                        int sdkType = AuthControl.getSdkType(this.session);
                        Context context = AuthControl.getContext(this.session);
                        // Types 2 and 3 also report a separate "woflow0025" event, built inline
                        // with status "0" and the current network type.
                        if (sdkType == 2 || sdkType == 3) {
                            ReportEvent event = new ReportEvent();
                            event.setEventId("woflow0025");
                            event.setStatus(new StringBuilder().append(0).toString());
                            event.setEventName("WoFlowNeedActive");
                            event.setNetworkType("" + DeviceInfo.getNetworkType(context));
                            SdkLogger.debug("ProxyLogUtils", "sdk:0025-2");
                            EventReporter.getInstance(context).report(AuthUtils.getReportKey(sdkType), event.build(context), "WoFlowNeedActive");
                        }
                        this.session.sendStatusChange(this.timestamp, 1005, "IDKEY不一致，请激活");
                        AuthUtils.reportResult(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), resCode, 1005, "IDKEY不一致，请激活");
                        return;
                    } else if (loop == 10) {
                        AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0022", "WoFlowGetFlowOrder", 0);
                        this.session.sendStatusChange(this.timestamp, 1017, "获取Token失败,免流鉴权异常");
                        AuthUtils.reportResult(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), resCode, 1017, "获取Token失败,免流鉴权异常");
                        return;
                    } else if (loop == 11) {
                        AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0022", "WoFlowGetFlowOrder", 0);
                        this.session.sendStatusChange(this.timestamp, 1018, "免流鉴权异常");
                        AuthUtils.reportResult(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), resCode, 1018, "免流鉴权异常");
                        return;
                    }
                    // Every other nonzero code, for example 2 or 5, becomes 9999, with the raw
                    // rescode passed as the detail.
                    AuthControl.notifyAuthFailed(this.session, 9999, "系统异常", this.timestamp, resCode);
                    return;
                }

                AuthUtils.reportEvent(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), "woflow0022", "WoFlowGetFlowOrder", 0);
                // A false return means the result could not be applied, and the request is failed
                // with 1019 and "-1".
                if (!AuthUtils.applyAuthResult(this.timestamp, jSONObject, this.otherSession)) {
                    AuthControl.notifyAuthFailed(this.session, 1019, "免流鉴权异常", this.timestamp, "-1");
                } else {
                    AuthUtils.reportResult(AuthControl.getSdkType(this.session), AuthControl.getContext(this.session), resCode, 0, "免流鉴权成功");
                }

                return;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                SdkLogger.error(AuthControl.getLogTag(this.session), "6.2、requestAuth ,request Auth FAILED");
                AuthControl.notifyAuthFailed(this.session, 1019, "免流鉴权异常", this.timestamp, "-2");
                return;
            } catch (Exception e) {
                SdkLogger.error(AuthControl.getLogTag(this.session), "6.3、requestAuth ,request Auth FAILED");
                e.printStackTrace();
            }
        }

        // Reached only for an empty body or an exception caught by the generic handler.
        AuthControl.notifyAuthFailed(this.session, 1013, "网络连接错误", this.timestamp, "-3");
    }
}

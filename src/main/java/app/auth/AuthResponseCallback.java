/*
 * Handles the HTTP reply to an authentication request. A non-empty body is saved through
 * AuthResponseRecorder and parsed as JSON. Its rescode chooses which status the AuthController
 * reports for the request time fixed at construction. Most branches also send events or results
 * through RequestSigner, and code 0 hands the JSON to RequestSigner.parseAuthResult together with
 * flowOrder. Transport errors, empty bodies and unexpected exceptions end in onAuthFailed with
 * 1013. Malformed JSON or a failed parse ends with 1019, and an unlisted numeric rescode ends with
 * 9999.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;

import app.net.http.HttpCallback;
import sdk.common.log.EventReporter;
import sdk.common.log.SdkLogger;
import sdk.common.log.record.AuthResponseRecorder;
import sdk.common.device.DeviceInfo;

import com.unicom.xiaowo.inner.tools.report.request.AuthReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthResponseCallback implements HttpCallback {
    private AuthController controller;
    /**
     * Passed unchanged to every status change and failure report, so each outcome can be matched
     * to the request that caused it.
     */
    private long requestTime;
    /**
     * Used only as the target of RequestSigner.parseAuthResult when rescode is 0.
     */
    private AuthController flowOrder;

    public AuthResponseCallback(AuthController controller, long requestTime, AuthController flowOrder) {
        this.controller = controller;
        this.requestTime = requestTime;
        this.flowOrder = flowOrder;
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        SdkLogger.error(AuthController.getTag(controller), "6.4、requestAuth ,request Auth on error");
        // Every transport failure maps to 1013 with detail -4, which keeps it apart from the -3
        // detail used for empty or unexpected responses in onSuccess.
        AuthController.onAuthFailed(controller, 1013, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef", requestTime, "-4");
    }

    @Override
    public final void onSuccess(String s) {
        // A null or empty body skips parsing and reaches the final onAuthFailed with detail -3.
        if (!TextUtils.isEmpty(s)) {
            // The raw body is stored under the SDK type before parsing, so a response that later
            // fails to parse is still kept.
            AuthResponseRecorder.getInstance(AuthController.getContext(controller)).save(AuthController.getSdkType(controller), s);
            try {
                JSONObject J = new JSONObject(s);
                // getString throws JSONException when rescode is absent, which lands in the
                // handler that reports 1019 with detail -2.
                String rescode = J.getString("rescode");
                SdkLogger.info(AuthController.getTag(controller), "--requestAuth return，rescode =" + rescode);
                // A non-numeric rescode makes Integer.valueOf throw NumberFormatException, which
                // the generic catch logs before falling through to the 1013 failure. So "0"
                // selects case 0, while "abc" ends in 1013 with detail -3.
                int code = Integer.valueOf(rescode);
                switch (code) {
                    case 0:
                        RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0022", "WoFlowGetFlowOrder", 0);
                        // Success is reported only when parseAuthResult returns true; a false
                        // return is treated as 1019 with detail -1.
                        boolean parsed = RequestSigner.parseAuthResult(requestTime, J, flowOrder);
                        if (!parsed) {
                            AuthController.onAuthFailed(controller, 1019, "\u514d\u6d41\u9274\u6743\u5f02\u5e38", requestTime, "-1");
                        } else {
                            RequestSigner.reportResult(AuthController.getSdkType(controller), AuthController.getContext(controller), rescode, 0, "\u514d\u6d41\u9274\u6743\u6210\u529f");
                        }
                        break;
                    case 1: // 无订购关系
                        RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0023", "WoFlowNoOrder", 2);
                        SdkLogger.info(AuthController.getTag(controller), "requestAuth not have order info,check If Saved Can Order Info");
                        // SDK type 3 reports 1004 at once; every other type checks the saved
                        // orderable info instead.
                        if (AuthController.getSdkType(controller) == 3) {
                            controller.sendStatusChange(requestTime, 1004, "\u65e0\u8ba2\u8d2d\u5173\u7cfb");
                        } else {
                            AuthController.checkCanOrderInfo(controller, requestTime);
                        }
                        break;
                    case 4:
                        // For SDK types 0 and 1, rescode 4 gives status 1051. Types 2 and 3 send
                        // an activation event and then report 1005. Any other type reports 1005
                        // without the event.
                        if (AuthController.getSdkType(controller) == 1
                                || AuthController.getSdkType(controller) == 0) {
                            controller.sendStatusChange(requestTime, 1051, "\u5ba2\u6237\u7aef\u7248\u672c\u8fc7\u65e7");
                        } else {
                            RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0022", "WoFlowGetFlowOrder", 0);
                            SdkLogger.info(AuthController.getTag(controller), "requestAuth,IDKEY is inconsistent. Please activate");
                            int activeType2 = AuthController.getSdkType(controller);
                            Context context2 = AuthController.getContext(controller);
                            if (activeType2 == 2 || activeType2 == 3) {
                                // 上报激活请求
                                AuthReportRequest reportActiveReqData = new AuthReportRequest();
                                reportActiveReqData.setAppId("woflow0025");
                                reportActiveReqData.setType(0 + "");
                                reportActiveReqData.setAction("WoFlowNeedActive");
                                reportActiveReqData.setNetState(DeviceInfo.getNetworkType(context2) + "");
                                SdkLogger.info("ProxyLogUtils", "xiaowo:0025-2");
                                // The activation event goes to the report URL chosen for this SDK
                                // type, with the current network type as its net state.
                                EventReporter.getInstance(context2).report(RequestSigner.getReportUrl(activeType2), reportActiveReqData.getPostDatas(context2), "WoFlowNeedActive");
                            }
                            controller.sendStatusChange(requestTime, 1005, "IDKEY\u4e0d\u4e00\u81f4\uff0c\u8bf7\u6fc0\u6d3b");
                            RequestSigner.reportResult(AuthController.getSdkType(controller), AuthController.getContext(controller), rescode, 1005, "IDKEY\u4e0d\u4e00\u81f4\uff0c\u8bf7\u6fc0\u6d3b");
                        }
                        break;
                    case 3: // 流量包流量用完
                        RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0022", "WoFlowGetFlowOrder", 0);
                        SdkLogger.info(AuthController.getTag(controller), "requestAuth, the order pack flow has run out");
                        controller.sendStatusChange(requestTime, 1010, "\u8ba2\u8d2d\u5957\u9910\u6d41\u91cf\u5df2\u7528\u5b8c");
                        RequestSigner.reportResult(AuthController.getSdkType(controller), AuthController.getContext(controller), rescode, 1010, "\u8ba2\u8d2d\u5957\u9910\u6d41\u91cf\u5df2\u7528\u5b8c");
                        break;
                    case 10: // token获取错误
                        RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0022", "WoFlowGetFlowOrder", 0);
                        controller.sendStatusChange(requestTime, 1017, "\u83b7\u53d6Token\u5931\u8d25,\u514d\u6d41\u9274\u6743\u5f02\u5e38");
                        RequestSigner.reportResult(AuthController.getSdkType(controller), AuthController.getContext(controller), rescode, 1017, "\u83b7\u53d6Token\u5931\u8d25,\u514d\u6d41\u9274\u6743\u5f02\u5e38");
                        break;
                    case 11: // 免流鉴权异常
                        RequestSigner.reportEvent(AuthController.getSdkType(controller), AuthController.getContext(controller), "woflow0022", "WoFlowGetFlowOrder", 0);
                        controller.sendStatusChange(requestTime, 1018, "\u514d\u6d41\u9274\u6743\u5f02\u5e38");
                        RequestSigner.reportResult(AuthController.getSdkType(controller), AuthController.getContext(controller), rescode, 1018, "\u514d\u6d41\u9274\u6743\u5f02\u5e38");
                        break;
                    default:
                        // Any other numeric rescode, such as 2 or 5, fails with 9999 and passes
                        // the raw rescode as the detail.
                        AuthController.onAuthFailed(controller, 9999, "\u7cfb\u7edf\u5f02\u5e38", requestTime, rescode);
                        break;
                }
                // Returning here keeps a handled response from also reaching the 1013 failure
                // after the try block.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                SdkLogger.error(AuthController.getTag(controller), "6.2、requestAuth ,request Auth FAILED");
                AuthController.onAuthFailed(controller, 1019, "\u514d\u6d41\u9274\u6743\u5f02\u5e38", requestTime, "-2");
                return;
            } catch (Exception e) {
                SdkLogger.error(AuthController.getTag(controller), "6.3、requestAuth ,request Auth FAILED");
                e.printStackTrace();
            }
        } else {
            SdkLogger.error(AuthController.getTag(controller), "6.1、requestAuth request Auth FAILED");
        }
        // Reached only for an empty body or after the generic catch, and always reported with
        // detail -3.
        AuthController.onAuthFailed(controller, 1013, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef", requestTime, "-3");
    }
}

/*
 * Dispatches messages on the given looper's thread to an AuthController. Message 4096 asks the
 * controller to show its web-view dialog. Messages 4100 and 4101 each read the controller's
 * current status. If that status is 1003, 1011 or 1012, it is reported back with its own message
 * text and the request time carried in the message. Other message codes and other statuses are
 * ignored.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sdk.common.log.SdkLogger;

public final class AuthControlHandler extends Handler {
    /**
     * Set once in the constructor; every message is handled by delegating to this controller.
     */
    private AuthController controller;
    public AuthControlHandler(Looper looper, AuthController controller) {
        super(looper);
        this.controller = controller;
        SdkLogger.debug("AuthControlHander", "--------AuthControlHander---------this=" + hashCode());
    }

    @Override
    public final void handleMessage(Message msg) {
        long reqAuthSystime;
        int what = msg.what;
        if (what != 4096) {
            if (what != 4100) {
                if (what == 4101) {
                    // The request time travels in msg.obj and is recovered from its string form,
                    // so the sender must supply an object whose toString parses as a long; a Long
                    // 1700 gives 1700.
                    reqAuthSystime = Long.valueOf(msg.obj.toString()).longValue();
                    // The local what is reused here to hold the controller status rather than the
                    // message code.
                    what = controller.getStatus();
                    if (what == 1003) {
                        controller.sendStatusChange(reqAuthSystime, 1003, "\u83b7\u53d6\u624b\u673a\u53f7\u7801\u5931\u8d25");
                    } else if (what == 1011) {
                        controller.sendStatusChange(reqAuthSystime, 1011, "\u8ba2\u8d2d\u67e5\u8be2\u7cfb\u7edf\u8d85\u65f6");
                    } else if (what == 1012) {
                        controller.sendStatusChange(reqAuthSystime, 1012, "\u9274\u6743\u7cfb\u7edf\u8d85\u65f6");
                    }
                }
            } else {
                reqAuthSystime = Long.valueOf(msg.obj.toString()).longValue();
                what = controller.getStatus();
                if (what == 1003) {
                    controller.sendStatusChange(reqAuthSystime, 1003, "\u83b7\u53d6\u624b\u673a\u53f7\u7801\u5931\u8d25");
                } else if (what == 1011) {
                    controller.sendStatusChange(reqAuthSystime, 1011, "\u8ba2\u8d2d\u67e5\u8be2\u7cfb\u7edf\u8d85\u65f6");
                } else if (what == 1012) {
                    controller.sendStatusChange(reqAuthSystime, 1012, "\u9274\u6743\u7cfb\u7edf\u8d85\u65f6");
                }
            }
        } else {
            SdkLogger.error("AuthControlHander", "--------AuthControlHander---------handleMessage=Message_What_Show_WebView_Dialog");
            controller.showWebViewDialog();
        }
    }
}

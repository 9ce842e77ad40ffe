/*
 * Singleton entry point wrapping one AuthController, created for SDK type 3 from the application
 * context. init stores the caller's ResultCallback and starts the controller with an
 * IpFlowStatusCallback, which turns the controller's status changes into JSON results for that
 * callback. Until init has run, the listener is null and IpFlowStatusCallback drops those changes.
 * The other public methods forward URL-list queries, re-authentication and debug-mode access to
 * the controller, and each does nothing when no controller exists.
 */
package vendor.ipflow.sdk;

import android.content.Context;
import android.util.Log;

import app.auth.AuthController;

import vendor.ipflow.sdk.core.base.callback.ResultCallback;
import vendor.ipflow.sdk.core.base.callback.StatusListener;

public class IpFlowManager {
    private static final String sdkVersion = "2.0.1_20190719";
    private static String TAG = "IpFlow";
    private static IpFlowManager mInstance = null;
    private ResultCallback listener;
    /**
     * Built with the manager itself, so it reads the current listener through getListener each
     * time a status arrives.
     */
    private StatusListener statusListener = new IpFlowStatusCallback(this);
    public AuthController mSDKController;

    private IpFlowManager(Context context) {
        this.listener = null;
        this.mSDKController = null;
        Log.d(TAG, "IcSys construct");
        // SDK type 3 is the same value passed to queryH5UrlList and used by IpFlowStatusCallback
        // for the stored phone number.
        this.mSDKController = AuthController.createInstance(context.getApplicationContext(), 3);
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ResultCallback getListener(IpFlowManager manager) {
        return manager.listener;
    }

    /**
     * Only the first caller's context is used to build the instance. Every later call returns that
     * same manager.
     */
    public static synchronized IpFlowManager getInstance(Context context) {
        IpFlowManager r;
        synchronized (IpFlowManager.class) {
            if (mInstance == null) {
                mInstance = new IpFlowManager(context);
            }
            r = mInstance;
        }
        return r;
    }

    public String getVersion() {
        return sdkVersion;
    }

    public void init(String appId, String appKey, String config, ResultCallback listener) {
        this.listener = listener;
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys init");
            // The controller's other parameters are given as null, an empty string and false.
            // Status changes reach the caller only through statusListener.
            this.mSDKController.init(null, appId, appKey, config, "", false, this.statusListener);
        }
    }

    public void getUrlList(Context ctx, String gateway, String format, String phone, ResultCallback listener) {
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys getUrlList");
            this.mSDKController.queryH5UrlList(ctx, 3, gateway, format, phone, listener);
        }
    }

    public void refreshStatus(Context context, int state, int mode, String arg, String restart) {
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys refreshStatus");
            this.mSDKController.reAuthWithOrderType(context, state, mode, arg, restart);
        }
    }

    public void setDebugMode(Context context, int debugMode) {
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys setDebugMode");
            this.mSDKController.setDebugMode(context.getApplicationContext(), debugMode);
        }
    }

    public int getDebugMode(Context context) {
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys getDebugMode");
            return this.mSDKController.getDebugMode(context.getApplicationContext());
        }
        // With no controller, debug mode reads as 0.
        return 0;
    }

    private void updateStatus(boolean isDebug) {
        if (this.mSDKController != null) {
            Log.d(TAG, "IcSys refreshStatus");
        }
    }
}

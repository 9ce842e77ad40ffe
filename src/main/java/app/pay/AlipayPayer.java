package app.pay;

import android.app.Activity;

/**
 * Pays a signed order through the Alipay app. Stand-in: the Alipay payment SDK is not part of this
 * build, so no payment can be made, and every order is answered as unpaid through
 * {@link PayCallback#onFailure(String)}.
 */
public class AlipayPayer {

    private final Activity activity;
    private PayCallback callback;

    private AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public static AlipayPayer create(Activity activity) {
        return new AlipayPayer(activity);
    }

    public AlipayPayer setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Answers on the activity's main thread, as the SDK's result would. */
    public void startPay(String order) {
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onFailure("支付未完成");
            }
        });
    }
}

package app.pay.union;

import android.app.Activity;
import android.content.Intent;

/**
 * Pays an order's transaction number (tn) through UnionPay. Stand-in: the UnionPay payment SDK is
 * not part of this build, so no payment can be made, and every payment is answered as unpaid
 * through {@link UnionPayCallback#onFailure(String)}.
 */
public class UnionPayManager {

    private final Activity activity;
    private String tn;
    private UnionPayCallback callback;

    private UnionPayManager(Activity activity) {
        this.activity = activity;
    }

    public static UnionPayManager getInstance(Activity activity) {
        return new UnionPayManager(activity);
    }

    public UnionPayManager setTn(String tn) {
        this.tn = tn;
        return this;
    }

    public UnionPayManager setCallback(UnionPayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void startPay() {
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onFailure("支付未完成");
            }
        });
    }

    /** The SDK's payment screen would answer here; without it nothing is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

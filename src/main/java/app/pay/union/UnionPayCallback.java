package app.pay.union;

/**
 * Told how a UnionPay payment ended: {@link #onSuccess()} when the payment went through,
 * {@link #onFailure(String)} with the reason otherwise.
 */
public interface UnionPayCallback {

    void onSuccess();

    void onFailure(String msg);
}

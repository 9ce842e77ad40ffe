package app.pay;

/**
 * Told how a payment ended: {@link #onSuccess()} when the payment went through,
 * {@link #onFailure(String)} with the reason otherwise.
 */
public interface PayCallback {

    void onSuccess();

    void onFailure(String msg);
}

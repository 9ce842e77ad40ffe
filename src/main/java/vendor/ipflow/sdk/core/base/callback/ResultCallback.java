package vendor.ipflow.sdk.core.base.callback;

/**
 * Result of a free-data SDK call: a status code (0 is success) and its JSON text.
 */
public interface ResultCallback {
    void onResult(int code, String result);
}

package vendor.ipflow.sdk.core.base.callback;

/**
 * Told each new free-data auth status with its description.
 */
public interface StatusListener {
    void onStatusChange(int status, String description);
}

package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

/**
 * Lifecycle callbacks for wedge playback, including the empty and back cases.
 */
public interface WedgeListener {
    void onStart();

    void onFinish();

    void onEmpty();

    void onPause();

    void onResume();

    void goBack();

    /** Whether a paused wedge video may be shown again on resume. */
    boolean canResume();

    /** Size limit of the wedge video cache in MB; 0 or less means the default. */
    int getMaxCacheSize();

    /** Whether wedge videos may download over mobile data. */
    boolean allowMobileData();
}

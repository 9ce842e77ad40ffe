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
}

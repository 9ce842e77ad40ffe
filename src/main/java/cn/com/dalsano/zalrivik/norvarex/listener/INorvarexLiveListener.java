package cn.com.dalsano.zalrivik.norvarex.listener;

/**
 * Listener the host hands to the anchor views.
 */
public interface INorvarexLiveListener {
}

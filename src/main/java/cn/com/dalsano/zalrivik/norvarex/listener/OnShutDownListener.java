package cn.com.dalsano.zalrivik.norvarex.listener;

/**
 * Told, with the tag, ad, link and type ids, when a cloud window opens and when it is shut.
 */
public interface OnShutDownListener {
    void onOpen(String tagId, String dgId, String linkId, String type);

    void onShutDown(String tagId, String dgId, String linkId, String type);
}

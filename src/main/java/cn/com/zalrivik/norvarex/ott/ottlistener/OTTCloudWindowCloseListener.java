package cn.com.zalrivik.norvarex.ott.ottlistener;

/** Told when the viewer closes an OTT window with the remote's BACK key. */
public interface OTTCloudWindowCloseListener {
    void OTTCloudWindowClose();
}

package cn.com.dalsano.zalrivik.norvarex.listener;

/**
 * Opens and shuts the drawer a vote view sits in.
 */
public interface OnDrawerListener {
    void openDrawer();

    void shutDownDrawer();
}

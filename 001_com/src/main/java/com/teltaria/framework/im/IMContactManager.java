package com.teltaria.framework.im;

/**
 * The IM contacts of the signed-in user: the count of new contacts not yet seen.
 */
public class IMContactManager {
    private long unreadCount;

    public long getUnreadCount() {
        return unreadCount;
    }
}

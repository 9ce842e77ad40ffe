/*
 * Listener that is notified when the IM connection is dropped.
 */
package com.teltaria.framework.im;

public interface IMKickOffListener {
    void onDisconnect();
}

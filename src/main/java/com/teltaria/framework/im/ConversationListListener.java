/*
 * Listener that is notified when the conversation list changes.
 */
package com.teltaria.framework.im;

public interface ConversationListListener {
    /**
     * 会话列表更新
     */
    void onItemUpdate();
}

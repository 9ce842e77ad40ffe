/*
 * A single no-argument callback that signals that a conversation list item has changed.
 */
package com.teltaria.zhanqiAndroid.im;

public interface ConversationListListener {

    void onItemUpdate();

}

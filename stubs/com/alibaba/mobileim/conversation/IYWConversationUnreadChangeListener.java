// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {

    void onUnreadChange();
}

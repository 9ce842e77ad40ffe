// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// Who a conversation is with.
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}

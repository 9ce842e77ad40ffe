// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// A conversation held by the IM service, with its messages and its sender.
package com.alibaba.mobileim.conversation;

public abstract class YWConversation {

    public abstract String getConversationId();

    public abstract YWConversationType getConversationType();

    public abstract YWConversationBody getConversationBody();

    public abstract IYWMessageLoader getMessageLoader();

    public abstract IYWMessageSender getMessageSender();
}

// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P
}

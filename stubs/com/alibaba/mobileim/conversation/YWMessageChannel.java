// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// Makes messages to send.
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {

    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(new YWMessageBody(text), System.currentTimeMillis());
    }
}

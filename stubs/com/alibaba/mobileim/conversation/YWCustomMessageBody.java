// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// The content of a custom (app-defined, JSON) message.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {

    public YWCustomMessageBody(String content) {
        super(content);
    }
}

// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// The content of a message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private final String mContent;

    public YWMessageBody(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}

// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
// One chat message.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWMessage {

    private final YWMessageBody mBody;
    private final long mTimeInMillisecond;
    private boolean mIsLocal;
    private IYWContact mAuthor;

    public YWMessage(YWMessageBody body, long timeInMillisecond) {
        mBody = body;
        mTimeInMillisecond = timeInMillisecond;
    }

    public YWMessageBody getMessageBody() {
        return mBody;
    }

    public long getTimeInMillisecond() {
        return mTimeInMillisecond;
    }

    public void setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
    }

    public void setMessageAuthor(IYWContact author) {
        mAuthor = author;
    }
}

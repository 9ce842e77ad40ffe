// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}

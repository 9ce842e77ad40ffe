// Stand-in for Tencent iLive SDK (com.tencent.ilivesdk), written from this app's callers.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {

    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}

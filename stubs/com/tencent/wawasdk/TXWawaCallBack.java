// Stand-in for Tencent's claw-machine SDK (com.tencent.wawasdk), written from this app's callers.
package com.tencent.wawasdk;

public interface TXWawaCallBack {

    void onSuccess(Object data);

    void onError(int code, String message);
}

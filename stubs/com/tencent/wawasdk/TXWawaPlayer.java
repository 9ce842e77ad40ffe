// Stand-in for Tencent's claw-machine SDK (com.tencent.wawasdk), written from this app's callers.
// The claw-machine server cannot be reached here: joining the queue and starting a game fail
// (reported on the main thread); claw moves have no machine to go to.
package com.tencent.wawasdk;

import android.os.Handler;
import android.os.Looper;

public class TXWawaPlayer {

    public interface PlayerListener {
        void OnWait(int position);

        void OnReady();

        void OnState(int state);

        void OnResult(boolean caught);

        void OnTime(int seconds);

        void OnClose(int code, int reason, String message);

        void OnControlRTT(int millis);
    }

    static final int ERROR_NOT_CONNECTED = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PlayerListener mListener;

    public TXWawaPlayer(PlayerListener listener) {
        mListener = listener;
    }

    public void startQueue(String playId, String wsUrl, final TXWawaCallBack callBack) {
        fail(callBack, "claw machine server is not available");
    }

    public void startGame(final TXWawaCallBack callBack) {
        fail(callBack, "not in the queue of a claw machine");
    }

    public void quitGame() {
    }

    public void controlClaw(int command) {
    }

    private void fail(final TXWawaCallBack callBack, final String message) {
        if (callBack != null) {
            mHandler.post(() -> callBack.onError(ERROR_NOT_CONNECTED, message));
        }
    }
}

/*
 * Holds an IndexCallback only weakly. Set position before run, which logs and passes position to
 * onIndexSelected, or does nothing once the callback has been collected.
 */
package ad.position;

import ad.listener.IndexCallback;
import app.ad.core.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有回调的Runnable
 **/
public class WeakCallbackRunnable implements Runnable {

    public WeakReference<IndexCallback> viewRef;
    public int position;

    public WeakCallbackRunnable(IndexCallback view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        IndexCallback callback = viewRef.get();
        if (callback == null) {
            return;
        }
        String msg = "runnable is running : " + callback.getClass().getSimpleName();
        Logger.debug(msg);
        callback.onIndexSelected(position);
    }

}

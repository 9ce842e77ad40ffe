/*
 * Tracks requests that await a reply, keyed by request id, and settles each one's subject on a
 * reply, a timeout or a disconnect. add records the request and starts a one-second interval on
 * the computation scheduler. Each tick runs checkTimeouts, and the interval is disposed once the
 * map is empty. Every method that touches the map is synchronized, so ticks and socket callbacks
 * do not interleave.
 */
package app.im;

import app.core.system.SimpleObserver;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class RequestManager {
    public static final String TAG = "c1";

    public class PendingRequest {
        public long sentAt;
        public int requestId;
        public String cmd;
        public Subject<byte[]> callback;
    }

    /**
     * A second add with the same id replaces the earlier entry.
     */
    public Map<Integer, PendingRequest> pending = new ArrayMap<>();

    public DisposableObserver<Long> heartbeatSubscription;

    /**
     * Set through setTimeoutMs, which keeps it at 1000 or more.
     */
    public int timeoutMs = 10_000;

    public static void tick(RequestManager m) {
        m.checkTimeouts();
    }

    /**
     * Runs once per second, so a request errors on the first tick after more than timeoutMs have
     * passed. With the default 10000 and a request sent at 0 ms, a tick at 10500 ms fires it. Ids
     * are collected first and removed in a second loop so the key set is not changed while it is
     * being iterated.
     */
    private synchronized void checkTimeouts() {
        long now = System.currentTimeMillis();
        List<Integer> ids = new ArrayList<>();
        for (int id : pending.keySet()) {
            long delta = now - pending.get(id).sentAt;
            if (delta > timeoutMs)
                ids.add(id);
        }
        for (int id : ids) {
            if (pending.get(id).callback != null)
                pending.get(id).callback.onError(new SocketTimeoutException("tcp request have no reply after " + timeoutMs + "ms, request:" + pending.get(id).cmd + ", requestId:" + pending.get(id).requestId));
            pending.remove(id);
        }

        if (pending.isEmpty())
            stopTimer();
    }

    /**
     * The null check keeps a single interval running. The only caller is the synchronized add.
     */
    private void startTimer() {
        if (heartbeatSubscription != null)
            return;

        heartbeatSubscription = new SimpleObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                RequestManager.tick(RequestManager.this);
            }
        };

        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe(heartbeatSubscription);
    }

    private void stopTimer() {
        if (heartbeatSubscription == null)
            return;
        heartbeatSubscription.dispose();
        heartbeatSubscription = null;
    }

    public synchronized void failAll() {
        // The timer stops first, then each waiting subject is given an error, and only then is the
        // map emptied.
        stopTimer();
        for (int id : pending.keySet()) {
            if (pending.get(id).callback != null)
                pending.get(id).callback.onError(new SocketException("server disconnected"));
        }
        pending.clear();
    }

    public void setTimeoutMs(int ms) {
        timeoutMs = ms;
        // For example, setTimeoutMs(500) leaves timeoutMs at 1000.
        if (ms < 1000)
            timeoutMs = 1000;
    }

    public synchronized void add(String cmd, int id, Subject<byte[]> callback) {
        PendingRequest r = new PendingRequest();
        r.cmd = cmd;
        r.requestId = id;
        r.sentAt = System.currentTimeMillis();
        r.callback = callback;
        pending.put(id, r);
        startTimer();
    }

    /**
     * Matches on id alone, and cmd is not compared. The reply goes out through onNext only, and a
     * false result tells ImClient the packet was not a reply to a tracked request.
     */
    public synchronized boolean complete(String cmd, int id, byte[] reply) {
        if (!pending.containsKey(id))
            return false;
        PendingRequest r = pending.get(id);
        if (r == null)
            return false;
        if (r.callback != null)
            r.callback.onNext(reply);
        pending.remove(id);
        if (pending.isEmpty())
            stopTimer();
        return true;
    }

    /**
     * Ids that are not pending are ignored, so when sendPacket calls fail for a send() with no
     * registered subject, nothing happens.
     */
    public synchronized void fail(String cmd, int id, Throwable error) {
        if (!pending.containsKey(id))
            return;
        PendingRequest r = pending.get(id);
        if (r == null)
            return;
        if (r.callback != null)
            r.callback.onError(error);
        pending.remove(id);
        if (pending.isEmpty())
            stopTimer();
    }

    /**
     * Unlike failAll, this drops entries without signalling their subjects.
     */
    public synchronized void clear() {
        stopTimer();
        pending.clear();
    }
}

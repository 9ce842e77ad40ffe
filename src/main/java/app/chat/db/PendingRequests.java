/*
 * Tracks requests awaiting a server reply, keyed by request id, and settles each through its
 * subject with the reply body or an error. While anything is pending, a one-second interval on the
 * computation scheduler checks ages and errors entries older than timeoutMillis; the timer stops
 * whenever the table empties. Entry points are synchronized, and the timer tick takes the same
 * lock, so ticks and calls from socket or timer threads do not interleave.
 */
package app.chat.db;

import androidx.collection.ArrayMap;

import app.core.system.SimpleObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PendingRequests
{
  private static final String LOG_TAG = "c1";
  /**
   * An addRequest with an id already present replaces the earlier entry.
   */
  private Map<Integer, PendingRequest> pending = new ArrayMap<>();
  /**
   * Defaults to 10 seconds; setTimeout keeps it at 1000 ms or more.
   */
  private int timeoutMillis = 10000;
  private DisposableObserver<Long> timeoutTimer;

  public static void onTimerTick(PendingRequests requests)
  {
    requests.expireStaleRequests();
  }
  
  /**
   * Ids are collected first and removed afterwards, rather than during the key-set iteration. The
   * test is strict: with 10000 ms, a request sent at time t expires on the first tick after t +
   * 10000, up to about a second later.
   */
  private synchronized void expireStaleRequests()
  {
    long now = System.currentTimeMillis();
    List<Integer> expired = new ArrayList<>();
    for (Integer requestId : pending.keySet())
    {
      if (now - pending.get(requestId).sentMillis > timeoutMillis) {
        expired.add(requestId);
      }
    }
    for (Integer requestId : expired)
    {
      if (pending.get(requestId).callback != null) {
        pending.get(requestId).callback.onError(new SocketTimeoutException("tcp request have no reply after " + timeoutMillis + "ms, request:" + pending.get(requestId).cmdid + ", requestId:" + pending.get(requestId).requestId));
      }
      pending.remove(requestId);
    }
    if (pending.isEmpty()) {
      stopTimer();
    }
  }
  
  private void startTimer()
  {
    // At most one interval runs; a call while one is running does nothing.
    if (timeoutTimer != null) {
      return;
    }
    timeoutTimer = new SimpleObserver<Long>()
    {
      @Override
      public void onNext(Long count)
      {
        PendingRequests.onTimerTick(PendingRequests.this);
      }
    };
    Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).subscribe(timeoutTimer);
  }
  
  private void stopTimer()
  {
    if (timeoutTimer == null) {
      return;
    }
    timeoutTimer.dispose();
    timeoutTimer = null;
  }
  
  /**
   * Records the send time used for expiry and starts the timer if it is idle.
   */
  public synchronized void addRequest(String cmdid, int requestId, Subject<byte[]> callback)
  {
    PendingRequest request = new PendingRequest();
    request.cmdid = cmdid;
    request.requestId = requestId;
    request.sentMillis = System.currentTimeMillis();
    request.callback = callback;
    pending.put(Integer.valueOf(requestId), request);
    startTimer();
  }
  
  /**
   * Drops all entries without notifying their subjects.
   */
  public synchronized void clearAll()
  {
    stopTimer();
    pending.clear();
  }
  
  /**
   * Each subject gets a SocketException before the table is emptied.
   */
  public synchronized void failAll()
  {
    stopTimer();
    for (Integer requestId : pending.keySet())
    {
      pending.get(requestId).callback.onError(new SocketException("server disconnected"));
    }
    pending.clear();
  }
  
  /**
   * Matches by request id alone and does not use cmdid; an unknown id does nothing.
   */
  public synchronized void failRequest(String cmdid, int requestId, Throwable error)
  {
    if (!pending.containsKey(Integer.valueOf(requestId))) {
      return;
    }
    PendingRequest request = pending.get(Integer.valueOf(requestId));
    if (request == null) {
      return;
    }
    Subject<byte[]> callback = request.callback;
    if (callback != null) {
      callback.onError(error);
    }
    pending.remove(Integer.valueOf(requestId));
    if (pending.isEmpty()) {
      stopTimer();
    }
  }
  
  /**
   * The result tells ImClient whether the packet was a reply or a push message. The subject gets
   * onNext only, and the entry is removed.
   */
  public synchronized boolean completeRequest(String cmdid, int requestId, byte[] data)
  {
    if (!pending.containsKey(Integer.valueOf(requestId))) {
      return false;
    }
    PendingRequest request = pending.get(Integer.valueOf(requestId));
    if (request == null) {
      return false;
    }
    Subject<byte[]> callback = request.callback;
    if (callback != null) {
      callback.onNext(data);
    }
    pending.remove(Integer.valueOf(requestId));
    if (pending.isEmpty()) {
      stopTimer();
    }
    return true;
  }
  
  public void setTimeout(int timeoutMills)
  {
    // Values below 1000 are raised to 1000, so 500 becomes 1000, while 15000 stays as given.
    if (timeoutMills < 1000) {
      timeoutMills = 1000;
    }
    timeoutMillis = timeoutMills;
  }
  
  /**
   * One entry: the subject to settle, the command name used in the timeout text, the id and the
   * send time in epoch milliseconds.
   */
  public class PendingRequest
  {
    public Subject<byte[]> callback;
    public String cmdid;
    public int requestId;
    public long sentMillis;
    
    public PendingRequest() {}
  }
}

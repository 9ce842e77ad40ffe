/*
 * Counts remaining down by one on each message from a DelayedMessenger and reports each step to a
 * listener. setRemaining must come before start. Each handled message decrements the count and
 * then takes one of two paths: while the count is above zero it schedules the next message and
 * calls onTick; once the count reaches zero or below it calls onFinish and schedules nothing more.
 */
package app.live.overlay;

import android.os.Message;

import ad.listener.MessageListener;

/**
 *  每秒倒数一次并通知 listener
 */

public class CountdownTimer {
  public int remaining;
  public DelayedMessenger timer;
  public CountdownListener listener;

  public CountdownTimer() {
    this.timer = new DelayedMessenger();
    timer.setStateDelayed(1, 1000L);
    timer.setMessageListener(new MessageListener() {
      @Override public void handleMessage(Message msg) {
        // Starting from 3, the calls are onTick(2), onTick(1) and onFinish, so the starting value
        // is never ticked and onTick never sees 0.
        remaining--;
        if (remaining > 0) {
          timer.setModeDelayed(timer.messageWhat, timer.delay);
          if (listener != null) {
            listener.onTick(remaining);
          }
        } else if (remaining <= 0) {
          if (listener != null) {
            listener.onFinish();
          }
        }
      }
    });
  }

  public void setRemaining(int remaining) {
    this.remaining = remaining;
  }

  public void start() {
    timer.setModeDelayed(timer.messageWhat, timer.delay);
  }

  public void setListener(CountdownListener listener) {
    this.listener = listener;
  }

  public void stop() {
    timer.stop();
  }

  public interface CountdownListener {
    void onTick(int remaining);

    void onFinish();
  }
}

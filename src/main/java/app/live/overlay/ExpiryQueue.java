/*
 * Holds payloads until their CustomDisplayDate end time has passed, using one DelayedMessenger as
 * a one-second polling loop. enqueue wraps the payload and its display window in an
 * ExpiringMessage and posts it. The message listener then checks the end time and either hands the
 * payload to callback or posts the same message again. Any exception during handling is logged and
 * reported, and that message is not posted again.
 */
package app.live.overlay;

import android.os.Message;

import cn.com.norvarex.keep.LiveOsManager;

import ad.listener.MessageListener;
import ad.model.CustomDisplayDate;
import ad.log.Logger;

/**
 * Re-posts each queued message every second until its display end time has passed,
 * then hands its payload to the callback.
 */

public class ExpiryQueue  {
  public static final String TAG = "k";
  public ResultCallback callback;
  public DelayedMessenger timer;

  public ExpiryQueue() {
    this.timer = new DelayedMessenger();
    timer.setWhat(1);
    timer.setMessageListener(new MessageListener() {
      @Override public void handleMessage(Message msg) {
        try {
          ExpiringMessage model = (ExpiringMessage) msg.obj;
          // Expiry is strictly after end: with end 10,000, a check at 10,000 posts the message
          // again, and a check at 10,001 delivers it.
          if (model.isExpired()) {
            // With no callback set, the payload is dropped and not retried.
            if (callback != null) callback.onResult(model.getPayload());
          } else {
            postMessage(model);
          }
        } catch (Exception e) {
          Logger.error("过期处理出错");
          LiveOsManager.sLivePlatform.getPlatformInfo().reportError(TAG, e);
        }
      }
    });
  }

  public void setCallback(ResultCallback callback) {
    this.callback = callback;
  }

  /**
   * 添加计时信息
   */
  public void enqueue(String payload, CustomDisplayDate history) {
    ExpiringMessage info = new ExpiringMessage(payload, history);
    timer.postObjectDelayed(info, 1000L);
  }

  public void stop() {
    timer.stop();
  }

  private void postMessage(ExpiringMessage message) {
    timer.postObjectDelayed(message, 1000L);
  }

  /**
   * ExpiringMessage is an inner class, so each instance keeps a reference to its ExpiryQueue.
   */
  public class ExpiringMessage {
    public String payload;
    public CustomDisplayDate display;

    public ExpiringMessage(String payload, CustomDisplayDate display) {
      this.payload = payload;
      this.display = display;
    }

    public String getPayload() {
      return payload;
    }

    public CustomDisplayDate getDisplay() {
      return display;
    }

    public boolean isExpired() {
      // A null display throws here; the listener catches the exception, and the message is
      // dropped.
      long expires = display.end;
      return (System.currentTimeMillis() > expires);
    }
  }

  public interface ResultCallback {
    void onResult(Object result);
  }
}

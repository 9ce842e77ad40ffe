/*
 * Reports the result of a booking or cancel request on the schedule detail screen. The button text
 * follows ESportScheduleManager.isReserved(state), and the toast text follows isBooking.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ESportScheduleDetailActivity;

import app.net.ApiObserver;
import app.core.ESportScheduleManager;

/**
 * 直播预约网络操作订阅者
 *
 */

public class ScheduleBookingSubscriber extends ApiObserver<Object> {

  /**
   * Fixed at construction, so the button label reflects the value passed in, not anything in the
   * response.
   */
  public final int state;

  public final boolean isBooking;

  public final ESportScheduleDetailActivity activity;

  public ScheduleBookingSubscriber(ESportScheduleDetailActivity activity, int state, boolean isBooking) {
    this.activity = activity;
    this.state = state;
    this.isBooking = isBooking;
  }

  @Override
  public void onError(Throwable t) {
    // Unlike the other subscribers here, this does not call super.onError; the toast text comes
    // from getErrorMessage.
    t.printStackTrace();
    activity.showToast(getErrorMessage(t));
  }

  @Override
  public void onNext(Object t) {
    activity.btnAction.setText(ESportScheduleManager.isReserved(state) ? "已预约" : "预约");
    String message = isBooking ? "预约成功" : "取消成功";
    activity.showToast(message);
  }
}

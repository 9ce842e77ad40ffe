/*
 * Sends tracking requests for one activity-center entry when b(a_2) is called. It walks the
 * entry's ext.trackings and, for each URL of a matching event type, calls requestUrl on the io
 * scheduler with a plain ApiObserver as subscriber. Every other override here has an empty body.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Bean.ActivityCenterInfo;

import app.api2.ApiClient;
import app.net.ApiObserver;

import g.q.a.a_2;
import g.q.a.l_2;

import io.reactivex.schedulers.Schedulers;

public class ActivityCenterTracker extends l_2 {

  public final ActivityCenterActivity activity;

  public final ActivityCenterInfo.ActivityInfos activityInfos;

  public ActivityCenterTracker(ActivityCenterActivity activity, ActivityCenterInfo.ActivityInfos activityInfos) {
    this.activity = activity;
    this.activityInfos = activityInfos;
  }

  @Override
  public void b(a_2 task) {
    // A missing ext, a missing list or an empty list all mean no requests are sent.
    if (activityInfos.ext == null || activityInfos.ext.trackings == null || activityInfos.ext.trackings.size() == 0) {
      return;
    }
    // request the tracking urls of event types 311 and 318
    for (ActivityCenterInfo.ActivityInfos.Ext.Tracking tracking : activityInfos.ext.trackings) {
      // Entries with no URLs are skipped. Entries of other event types pass both checks without
      // sending anything.
      if (tracking.tku == null || tracking.tku.size() == 0) {
        continue;
      }
      if (tracking.et == 311) {
        for (String tku : tracking.tku) {
          // subscribeOn(Schedulers.io()) runs each request off the calling thread. Nothing here
          // waits for the result.
          ApiClient.getService().requestUrl(tku).subscribeOn(Schedulers.io()).subscribe(new ApiObserver<>());
        }
      }
      if (tracking.et == 318) {
        for (String tku : tracking.tku) {
          ApiClient.getService().requestUrl(tku).subscribeOn(Schedulers.io()).subscribe(new ApiObserver<>());
        }
      }
    }
  }

  @Override
  public void a(a_2 task, int soFarBytes, int totalBytes) {

  }

  @Override
  public void a(a_2 task, Throwable e) {

  }

  @Override
  public void b(a_2 task, int soFarBytes, int totalBytes) {

  }

  @Override
  public void c(a_2 task, int soFarBytes, int totalBytes) {

  }

  @Override
  public void d(a_2 task) {

  }

}

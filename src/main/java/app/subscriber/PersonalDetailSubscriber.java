/*
 * After a successful response, posts a RegistrationUpdateEvent and one more event chosen from the
 * activity's state, then closes the activity. On failure, it passes the error's localized message
 * to the activity, and the activity stays open.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationPersonalDetailActivity;

import app.live.bean2.LeaderUpdateEvent;
import app.live.bean2.MemberUpdateEvent;
import app.live.bean2.RegistrationUpdateEvent;
import app.live.bean2.TeamUpdateEvent;
import app.net.ApiObserver;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class PersonalDetailSubscriber extends ApiObserver<JSONObject> {

  public final ESportRegistrationPersonalDetailActivity activity;

  public PersonalDetailSubscriber(ESportRegistrationPersonalDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(JSONObject t) {
    super.onNext(t);
    EventBus.getDefault().post(new RegistrationUpdateEvent());
    // A tournament id above 0 selects by role. A leader whose registration has getIsLeader() equal
    // to 2 gets MemberUpdateEvent, any other leader gets LeaderUpdateEvent, and a non-leader gets
    // MemberUpdateEvent. A tournament id of 0 or less gets TeamUpdateEvent.
    if (ESportRegistrationPersonalDetailActivity.getTournamentId(activity) > 0) {
      if (ESportRegistrationPersonalDetailActivity.isLeader(activity)) {
        if (ESportRegistrationPersonalDetailActivity.getRegistration(activity).getIsLeader() == 2) {
          EventBus.getDefault().post(new MemberUpdateEvent());
        } else {
          EventBus.getDefault().post(new LeaderUpdateEvent());
        }
      } else {
        EventBus.getDefault().post(new MemberUpdateEvent());
      }
    } else {
      EventBus.getDefault().post(new TeamUpdateEvent());
    }
    // The events are posted before the activity finishes, one set per response.
    activity.finish();
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ESportRegistrationPersonalDetailActivity.showExitError(activity, e.getLocalizedMessage());
  }
}

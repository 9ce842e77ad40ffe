package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationPersonalDetailActivity;

import app.live.bean2.LeaderUpdateEvent;
import app.live.bean2.MemberUpdateEvent;
import app.live.bean2.RegistrationUpdateEvent;
import app.live.bean2.TeamUpdateEvent;
import app.net.ApiObserver;

import m.b.a.c_2;

import org.json.JSONObject;

public class PersonalDetailSubscriber extends ApiObserver<JSONObject> {

  public final ESportRegistrationPersonalDetailActivity activity;

  public PersonalDetailSubscriber(ESportRegistrationPersonalDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(JSONObject t) {
    // RegistrationUpdateEvent is always posted first. After it comes exactly one more event,
    // chosen from the tournament id, leader status and registration isLeader value.
    super.onNext(t);
    c_2.f().c(new RegistrationUpdateEvent());
    // A tournament id of zero or less means a team edit, so only TeamUpdateEvent follows.
    if (ESportRegistrationPersonalDetailActivity.getTournamentId(activity) > 0) {
      if (ESportRegistrationPersonalDetailActivity.isLeader(activity)) {
        // A leader whose registration isLeader is 2 gets MemberUpdateEvent, not LeaderUpdateEvent.
        if (ESportRegistrationPersonalDetailActivity.getRegistration(activity).getIsLeader() == 2) {
          c_2.f().c(new MemberUpdateEvent());
        } else {
          c_2.f().c(new LeaderUpdateEvent());
        }
      } else {
        c_2.f().c(new MemberUpdateEvent());
      }
    } else {
      c_2.f().c(new TeamUpdateEvent());
    }
    activity.finish();
  }

  @Override
  public void onError(Throwable e) {
    // Errors do not finish the activity; only the message is shown.
    super.onError(e);
    ESportRegistrationPersonalDetailActivity.showExitError(activity, e.getLocalizedMessage());
  }
}

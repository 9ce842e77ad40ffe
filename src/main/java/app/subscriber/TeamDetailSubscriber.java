/*
 * On success, posts TeamUpdateEvent and then RegistrationUpdateEvent so other screens can refresh,
 * then finishes the activity. On failure, shows the error's localized message as a tip, and the
 * activity stays open.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity;

import app.live.bean2.RegistrationUpdateEvent;
import app.live.bean2.TeamUpdateEvent;
import app.net.ApiObserver;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class TeamDetailSubscriber extends ApiObserver<JSONObject> {

  public final ESportRegistrationTeamDetailActivity activity;

  public TeamDetailSubscriber(ESportRegistrationTeamDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(JSONObject t) {
    super.onNext(t);
    EventBus.getDefault().post(new TeamUpdateEvent());
    EventBus.getDefault().post(new RegistrationUpdateEvent());
    activity.finish();
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ESportRegistrationTeamDetailActivity.showTip(activity, e.getLocalizedMessage());
  }
}

/*
 * After a team-detail request succeeds, asks the activity to reload its detail. On failure, shows
 * the error's localized message. Both run after ApiObserver's own handling of the same call.
 */
package app.subscriber;

import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity;

import app.net.ApiObserver;

import org.json.JSONObject;

public class TeamDetailLoadSubscriber extends ApiObserver<JSONObject> {

  public final ESportRegistrationTeamDetailActivity activity;

  public TeamDetailLoadSubscriber(ESportRegistrationTeamDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(JSONObject t) {
    super.onNext(t);
    ESportRegistrationTeamDetailActivity.reloadDetail(activity);
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ESportRegistrationTeamDetailActivity.showMessage(activity, e.getLocalizedMessage());
  }
}

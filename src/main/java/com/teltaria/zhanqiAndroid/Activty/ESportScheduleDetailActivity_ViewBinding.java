/*
 * Binds the schedule-detail screen's views onto the activity's fields and connects the back arrow
 * to the activity's onClickBack handler. The one-argument constructor looks views up under the
 * window's decor view, while the two-argument constructor accepts any root view. Every lookup is
 * required, so a missing id or a view of the wrong class fails at once with a message naming the
 * field. unbind reverses all of this by nulling each field and detaching the click listener, and
 * it may run only once per binder.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields. Once unbind sets it to null, the binder is
   * spent.
   */
  private ESportScheduleDetailActivity target;

  /**
   * Keeps its own reference to the back view because unbind nulls the activity's field before the
   * listener still has to be removed from it.
   */
  private View ivNavigationBackView;

  @UiThread
  public ESportScheduleDetailActivity_ViewBinding(ESportScheduleDetailActivity target) {
    // Uses the decor view as the root, so the content layout must already be set when this runs.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportScheduleDetailActivity_ViewBinding(final ESportScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description mentions both the field and the method because this one view is stored and
    // also handles clicks. Utils uses the text only in its failure message.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    ivNavigationBackView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // released, so a fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
    // Looks up and casts in one step. A missing id or a view of the wrong class throws, naming the
    // field from the description string.
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.fiIconTeam1 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_1, "field 'fiIconTeam1'", FrescoImage.class);
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.fiIconTeam2 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_2, "field 'fiIconTeam2'", FrescoImage.class);
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvMatchVideos = Utils.findRequiredViewAsType(source, R.id.rcv_match_videos, "field 'rcvMatchVideos'", RecyclerView.class);
    target.tvRankingPlayers = Utils.findRequiredViewAsType(source, R.id.tv_ranking_players, "field 'tvRankingPlayers'", TextView.class);
    target.panelRanking = Utils.findRequiredViewAsType(source, R.id.panel_ranking, "field 'panelRanking'", LinearLayout.class);
    target.panelTeam1 = Utils.findRequiredViewAsType(source, R.id.panel_team1, "field 'panelTeam1'", LinearLayout.class);
    target.panelTeam2 = Utils.findRequiredViewAsType(source, R.id.panel_team2, "field 'panelTeam2'", LinearLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportScheduleDetailActivity target = this.target;
    // A second call throws instead of doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer references the activity, whatever happens
    // next.
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.tvMatchName = null;
    target.tvMatchScore = null;
    target.fiIconTeam1 = null;
    target.tvNameTeam1 = null;
    target.fiIconTeam2 = null;
    target.tvNameTeam2 = null;
    target.tvMatchTime = null;
    target.tvScheduleName = null;
    target.loadingView = null;
    target.rcvMatchVideos = null;
    target.tvRankingPlayers = null;
    target.panelRanking = null;
    target.panelTeam1 = null;
    target.panelTeam2 = null;
    target.btnAction = null;

    // Detaches the listener through the saved view, because the activity field was nulled above.
    // Without this step the view would keep calling into the activity.
    ivNavigationBackView.setOnClickListener(null);
    ivNavigationBackView = null;
  }
}

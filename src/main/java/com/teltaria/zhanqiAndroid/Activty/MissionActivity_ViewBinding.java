/*
 * Binds six view fields of MissionActivity from a source view by resource id and clears them again
 * on unbind. Every lookup goes through findRequiredViewAsType, so a missing id or a view of the
 * wrong type fails here at bind time rather than later as a null field.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target, View source) {
    this.target = target;

    target.tvMissionBox1 = Utils.findRequiredViewAsType(source, R.id.tv_mission_box_1, "field 'tvMissionBox1'", TextView.class);
    target.tvMissionBox2 = Utils.findRequiredViewAsType(source, R.id.tv_mission_box_2, "field 'tvMissionBox2'", TextView.class);
    target.tvMissionBox3 = Utils.findRequiredViewAsType(source, R.id.tv_mission_box_3, "field 'tvMissionBox3'", TextView.class);
    target.tvMissionBox4 = Utils.findRequiredViewAsType(source, R.id.tv_mission_box_4, "field 'tvMissionBox4'", TextView.class);
    target.llMissionBoxView = Utils.findRequiredViewAsType(source, R.id.ll_mission_box_view, "field 'llMissionBoxView'", LinearLayout.class);
    target.tvLevelNext = Utils.findRequiredViewAsType(source, R.id.tv_level_next, "field 'tvLevelNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMissionBox1 = null;
    target.tvMissionBox2 = null;
    target.tvMissionBox3 = null;
    target.tvMissionBox4 = null;
    target.llMissionBoxView = null;
    target.tvLevelNext = null;
  }
}

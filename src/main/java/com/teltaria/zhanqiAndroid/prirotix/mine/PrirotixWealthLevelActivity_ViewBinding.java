/*
 * Connects the wealth-level activity to its layout: the constructor finds each required view in
 * the source, casts it and stores it in the activity's field, and hooks the back image to onBack;
 * unbind reverses this by clearing every field and the click listener.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixWealthLevelActivity_ViewBinding implements Unbinder {
  private PrirotixWealthLevelActivity target;

  private View backView;

  @UiThread
  public PrirotixWealthLevelActivity_ViewBinding(PrirotixWealthLevelActivity target) {
    // Binding an activity without a source uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixWealthLevelActivity_ViewBinding(final PrirotixWealthLevelActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener after the activity field is cleared.
    backView = view;
    // DebouncingOnClickListener forwards a click to onBack through doClick and drops further
    // clicks made before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.pbExp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pbExp'", ProgressBar.class);
    target.tvNextExp = Utils.findRequiredViewAsType(source, R.id.tv_next_exp, "field 'tvNextExp'", TextView.class);
    target.rcvLevelMedal = Utils.findRequiredViewAsType(source, R.id.rcv_level_medal, "field 'rcvLevelMedal'", RecyclerView.class);
    target.rcvLevelExp = Utils.findRequiredViewAsType(source, R.id.rcv_level_exp, "field 'rcvLevelExp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWealthLevelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fiAvatar = null;
    target.tvLevel = null;
    target.tvExp = null;
    target.pbExp = null;
    target.tvNextExp = null;
    target.rcvLevelMedal = null;
    target.rcvLevelExp = null;

    // Removes the listener so the back view no longer holds the anonymous listener that captured
    // the target.
    backView.setOnClickListener(null);
    backView = null;
  }
}

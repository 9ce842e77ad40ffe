/*
 * Connects PrirotixVideoView's view fields to child views found by id and routes clicks on the PK
 * pane to onPkClick through a debouncing listener. The one-argument constructor searches inside
 * the target view itself. unbind nulls every bound field, removes the click listener, and may run
 * only once; a second call throws.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.pili.pldroid.player.widget.PLVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrirotixVideoView_ViewBinding implements Unbinder {
  private PrirotixVideoView target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewFlPkVideoLayout;

  @UiThread
  public PrirotixVideoView_ViewBinding(PrirotixVideoView target) {
    // Uses the target as its own source, so the ids are searched among its children.
    this(target, target);
  }

  @UiThread
  public PrirotixVideoView_ViewBinding(final PrirotixVideoView target, View source) {
    this.target = target;

    target.prirotixVideoViewMain = Utils.findRequiredViewAsType(source, R.id.prirotix_video_view_main, "field 'prirotixVideoViewMain'", PLVideoView.class);
    target.loadingViewMain = Utils.findRequiredViewAsType(source, R.id.loading_view_main, "field 'loadingViewMain'", LoadingView.class);
    target.flMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_main_video_layout, "field 'flMainVideoLayout'", FrameLayout.class);
    target.prirotixVideoViewPk = Utils.findRequiredViewAsType(source, R.id.prirotix_video_view_pk, "field 'prirotixVideoViewPk'", PLVideoView.class);
    target.loadingViewPk = Utils.findRequiredViewAsType(source, R.id.loading_view_pk, "field 'loadingViewPk'", LoadingView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_pk_video_layout, "field 'flPkVideoLayout' and method 'onPkClick'");
    target.flPkVideoLayout = Utils.castView(view, R.id.fl_pk_video_layout, "field 'flPkVideoLayout'", FrameLayout.class);
    viewFlPkVideoLayout = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled,
    // so a quick double tap calls onPkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPkClick();
      }
    });
    target.llVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_layout, "field 'llVideoLayout'", LinearLayout.class);
    target.fiCoverMain = Utils.findRequiredViewAsType(source, R.id.fi_cover_main, "field 'fiCoverMain'", FrescoImage.class);
    target.tvNotStartMain = Utils.findRequiredViewAsType(source, R.id.tv_not_start_main, "field 'tvNotStartMain'", TextView.class);
    target.fiCoverPk = Utils.findRequiredViewAsType(source, R.id.fi_cover_pk, "field 'fiCoverPk'", FrescoImage.class);
    target.tvNotStartPk = Utils.findRequiredViewAsType(source, R.id.tv_not_start_pk, "field 'tvNotStartPk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixVideoView target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prirotixVideoViewMain = null;
    target.loadingViewMain = null;
    target.flMainVideoLayout = null;
    target.prirotixVideoViewPk = null;
    target.loadingViewPk = null;
    target.flPkVideoLayout = null;
    target.llVideoLayout = null;
    target.fiCoverMain = null;
    target.tvNotStartMain = null;
    target.fiCoverPk = null;
    target.tvNotStartPk = null;

    // Clearing the listener means the PK pane view no longer holds the anonymous listener, and
    // through it the target.
    viewFlPkVideoLayout.setOnClickListener(null);
    viewFlPkVideoLayout = null;
  }
}

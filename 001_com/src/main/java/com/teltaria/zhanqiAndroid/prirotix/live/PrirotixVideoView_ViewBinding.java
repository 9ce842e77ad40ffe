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

import d.c.c_2;
import d.c.e_2;

/**
 * Binds the video view's fields by id and routes clicks on the PK pane to onPkClick.
 */
public class PrirotixVideoView_ViewBinding implements Unbinder {
  private PrirotixVideoView target;

  private View viewFlPkVideoLayout;

  @UiThread
  public PrirotixVideoView_ViewBinding(PrirotixVideoView target) {
    // The view inflates its layout into itself, so it serves as its own source.
    this(target, target);
  }

  @UiThread
  public PrirotixVideoView_ViewBinding(final PrirotixVideoView target, View source) {
    this.target = target;

    target.prirotixVideoViewMain = e_2.f(source, R.id.prirotix_video_view_main, "field 'prirotixVideoViewMain'", PLVideoView.class);
    target.loadingViewMain = e_2.f(source, R.id.loading_view_main, "field 'loadingViewMain'", LoadingView.class);
    target.flMainVideoLayout = e_2.f(source, R.id.fl_main_video_layout, "field 'flMainVideoLayout'", FrameLayout.class);
    target.prirotixVideoViewPk = e_2.f(source, R.id.prirotix_video_view_pk, "field 'prirotixVideoViewPk'", PLVideoView.class);
    target.loadingViewPk = e_2.f(source, R.id.loading_view_pk, "field 'loadingViewPk'", LoadingView.class);
    View view;
    // The PK pane is fetched once and kept so unbind can detach its click listener.
    view = e_2.e(source, R.id.fl_pk_video_layout, "field 'flPkVideoLayout' and method 'onPkClick'");
    target.flPkVideoLayout = e_2.c(view, R.id.fl_pk_video_layout, "field 'flPkVideoLayout'", FrameLayout.class);
    viewFlPkVideoLayout = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onPkClick();
      }
    });
    target.llVideoLayout = e_2.f(source, R.id.ll_video_layout, "field 'llVideoLayout'", LinearLayout.class);
    target.fiCoverMain = e_2.f(source, R.id.fi_cover_main, "field 'fiCoverMain'", FrescoImage.class);
    target.tvNotStartMain = e_2.f(source, R.id.tv_not_start_main, "field 'tvNotStartMain'", TextView.class);
    target.fiCoverPk = e_2.f(source, R.id.fi_cover_pk, "field 'fiCoverPk'", FrescoImage.class);
    target.tvNotStartPk = e_2.f(source, R.id.tv_not_start_pk, "field 'tvNotStartPk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixVideoView target = this.target;
    // unbind is single-use; a second call throws.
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

    // Clearing the listener drops the pane's reference to the target.
    viewFlPkVideoLayout.setOnClickListener(null);
    viewFlPkVideoLayout = null;
  }
}

package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/** Binds the rank page's views and its back, tab and period-tag click handlers. */
public class MainRankFragment_ViewBinding implements Unbinder {
  private MainRankFragment target;

  private View[] clickViews;

  @UiThread
  public MainRankFragment_ViewBinding(final MainRankFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRankGuardManBtn = Utils.findRequiredViewAsType(source, R.id.tv_rank_guard_man_btn, "field 'tvRankGuardManBtn'", TextView.class);
    target.tvRankAnchorWomanBtn = Utils.findRequiredViewAsType(source, R.id.tv_rank_anchor_woman_btn, "field 'tvRankAnchorWomanBtn'", TextView.class);
    target.tvRankRichManBtn = Utils.findRequiredViewAsType(source, R.id.tv_rank_rich_man_btn, "field 'tvRankRichManBtn'", TextView.class);
    target.viewGuardManRank = Utils.findRequiredViewAsType(source, R.id.view_guard_man_rank, "field 'viewGuardManRank'", RelativeLayout.class);
    target.rvGuard = Utils.findRequiredViewAsType(source, R.id.rv_guard, "field 'rvGuard'", RecyclerView.class);
    target.viewAnchorWomanRank = Utils.findRequiredViewAsType(source, R.id.view_anchor_woman_rank, "field 'viewAnchorWomanRank'", RelativeLayout.class);
    target.viewRichManRank = Utils.findRequiredViewAsType(source, R.id.view_rich_man_rank, "field 'viewRichManRank'", RelativeLayout.class);
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.rvRichMan = Utils.findRequiredViewAsType(source, R.id.rv_rich_man, "field 'rvRichMan'", RecyclerView.class);
    target.rvAnchorWoman = Utils.findRequiredViewAsType(source, R.id.rv_anchor_woman, "field 'rvAnchorWoman'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", RelativeLayout.class);
    target.viewTabs = Utils.findRequiredViewAsType(source, R.id.view_tabs, "field 'viewTabs'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    clickViews = new View[] {target.ivBack, target.tvTag, target.tvRankGuardManBtn, target.tvRankAnchorWomanBtn, target.tvRankRichManBtn};
    for (int i = 0; i < clickViews.length; i++) {
      final int which = i;
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (which == 0) {
            target.onBackClick(p0);
          } else if (which == 1) {
            target.onTagSpinnerClick(p0);
          } else {
            target.onTitleClick(p0);
          }
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    target.ivBack = null;
    target.tvRankGuardManBtn = null;
    target.tvRankAnchorWomanBtn = null;
    target.tvRankRichManBtn = null;
    target.viewGuardManRank = null;
    target.rvGuard = null;
    target.viewAnchorWomanRank = null;
    target.viewRichManRank = null;
    target.viewBottomLine = null;
    target.rvRichMan = null;
    target.rvAnchorWoman = null;
    target.loadingView = null;
    target.viewContent = null;
    target.viewTabs = null;
    target.tvTag = null;
  }
}

/*
 * Looks up each bound view of ChannelAttentionFragment by resource id in the given root view and
 * assigns it to the matching field, then nulls those fields again on unbind. ButterKnife.bind in
 * onCreateView creates this binding, and unbinder.unbind() in onDestroyView releases it.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Serves as the Unbinder that the fragment stores in its unbinder field.
 */
public class ChannelAttentionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and doubles as the marker that shows the bindings are still live.
   */
  private ChannelAttentionFragment target;

  @UiThread
  public ChannelAttentionFragment_ViewBinding(ChannelAttentionFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.navDivider = Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewChannelAttentionClose = Utils.findRequiredView(source, R.id.view_channel_attention_close, "field 'mViewChannelAttentionClose'");
    target.mChannelAttentionRv = Utils.findRequiredViewAsType(source, R.id.rv_channel_attentioned, "field 'mChannelAttentionRv'", RecyclerView.class);
    target.mChannelAttentionCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_channel_attention_close, "field 'mChannelAttentionCloseIv'", ImageView.class);
    target.mChannelAttentionEditTv = Utils.findRequiredViewAsType(source, R.id.tv_channel_attention_edit, "field 'mChannelAttentionEditTv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAttentionFragment target = this.target;
    // A second unbind call fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    // All ten view fields become null, so fragment code running after onDestroyView must check
    // them for null.
    target.mTvHint = null;
    target.mLlContainer = null;
    target.navDivider = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewChannelAttentionClose = null;
    target.mChannelAttentionRv = null;
    target.mChannelAttentionCloseIv = null;
    target.mChannelAttentionEditTv = null;
    target.loadingView = null;
  }
}

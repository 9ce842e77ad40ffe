/*
 * Generated view binder for the video tab's navigation stub. The constructor finds the tab strip
 * and the divider by id in the source view and stores them in the stub's public fields, failing if
 * either is missing; unbind clears both fields.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public class VideoFragment$VideoViewStub_ViewBinding implements Unbinder {
  private VideoFragment.VideoViewStub target;

  @UiThread
  public VideoFragment$VideoViewStub_ViewBinding(VideoFragment.VideoViewStub target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.video_fragment_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.nav_divider = Utils.findRequiredView(source, R.id.nav_divider, "field 'nav_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment.VideoViewStub target = this.target;
    // Nulling target first makes unbind one-shot, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.nav_divider = null;
  }
}

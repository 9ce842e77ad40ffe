/*
 * Connects AvatarActivity to its views. The constructor fills fiCover and gives the ll_avatar view
 * a debouncing click listener that forwards to onViewClicked. unbind later drops these references,
 * and it may run only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvatarActivity_ViewBinding implements Unbinder {
  private AvatarActivity target;

  private View avatarView;

  @UiThread
  public AvatarActivity_ViewBinding(AvatarActivity target) {
    // Uses the window's decor view as the root, so both lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarActivity_ViewBinding(final AvatarActivity target, View source) {
    this.target = target;

    // An optional lookup, so fiCover may stay null if the layout lacks fi_cover.
    target.fiCover = Utils.findOptionalViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    // A required lookup, so it throws if ll_avatar is missing, with a message naming
    // onViewClicked.
    avatarView = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiCover = null;

    // The anonymous listener holds target, so removing it keeps the view from referring to the
    // activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}

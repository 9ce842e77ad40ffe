/*
 * Binds R.layout.prirotix_home_follow_layout. inflate creates the tree, and bind finds
 * container_view_fragment, prirotix_follow_bnt and prirotix_watch_live_btn in that order. bind
 * then wraps them, with the root cast to LinearLayout, in a new instance. The first id not found
 * stops bind with a NullPointerException carrying its resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of R.layout.prirotix_home_follow_layout. This class only references
 * containerViewFragment and puts nothing into it.
 */
public final class PrirotixHomeFollowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerViewFragment;

  @NonNull
  public final TextView prirotixFollowBnt;

  @NonNull
  public final TextView prirotixWatchLiveBtn;

  /**
   * Private; reached only from bind with three non-null views.
   */
  private PrirotixHomeFollowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerViewFragment, @NonNull TextView prirotixFollowBnt,
      @NonNull TextView prirotixWatchLiveBtn) {
    this.rootView = rootView;
    this.containerViewFragment = containerViewFragment;
    this.prirotixFollowBnt = prirotixFollowBnt;
    this.prirotixWatchLiveBtn = prirotixWatchLiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches afterward when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prirotix_home_follow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeFollowLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If the first two ids resolve but prirotix_watch_live_btn does not, id is
    // R.id.prirotix_watch_live_btn when the break skips the return.
    missingId: {
      id = R.id.container_view_fragment;
      FrameLayout containerViewFragment = rootView.findViewById(id);
      if (containerViewFragment == null) {
        break missingId;
      }

      id = R.id.prirotix_follow_bnt;
      TextView prirotixFollowBnt = rootView.findViewById(id);
      if (prirotixFollowBnt == null) {
        break missingId;
      }

      id = R.id.prirotix_watch_live_btn;
      TextView prirotixWatchLiveBtn = rootView.findViewById(id);
      if (prirotixWatchLiveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PrirotixHomeFollowLayoutBinding((LinearLayout) rootView, containerViewFragment,
          prirotixFollowBnt, prirotixWatchLiveBtn);
    }
    // Names only the first missing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

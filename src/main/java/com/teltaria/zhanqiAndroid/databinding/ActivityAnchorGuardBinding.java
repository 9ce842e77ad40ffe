/*
 * Binds activity_anchor_guard (a LinearLayout root with a LoadingView, a RecyclerView of anchors
 * and a title) to typed final fields. The inflate overloads create the tree and call bind. bind
 * resolves the three ids in order and throws NullPointerException naming the first one not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityAnchorGuardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rvAnchors;

  @NonNull
  public final TextView tvTitle;

  private ActivityAnchorGuardBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rvAnchors, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rvAnchors = rvAnchors;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and receives the view only when attachToParent is true. A
    // null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.activity_anchor_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorGuardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_anchors;
      RecyclerView rvAnchors = rootView.findViewById(id);
      if (rvAnchors == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast succeeds only when the layout's root is a LinearLayout.
      return new ActivityAnchorGuardBinding((LinearLayout) rootView, lvLoading, rvAnchors, tvTitle);
    }
    // getResourceName turns the failing id into a readable name such as
    // com.teltaria.zhanqiAndroid:id/lv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

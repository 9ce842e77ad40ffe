/*
 * Binds the black-list layout's LinearLayout root to its pull-to-refresh container, the
 * RecyclerView holding the list and a back image. Callers inflate the layout through either
 * overload or pass an existing view to bind. bind verifies all three children, then hands them to
 * a private constructor so that every field of a binding is non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityImBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBlackedList;

  @NonNull
  public final ImageView settingBarrageBack;

  /**
   * Stores the views that bind found and performs no checks of its own.
   */
  private ActivityImBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView rvBlackedList,
      @NonNull ImageView settingBarrageBack) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBlackedList = rvBlackedList;
    this.settingBarrageBack = settingBarrageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller is responsible for attaching the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The explicit addView is what places it in the parent,
    // and that call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImBlackListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The three lookups run in order. If only rv_blacked_list is absent, the first succeeds, the
      // second breaks out, and setting_barrage_back is never searched.
      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_blacked_list;
      RecyclerView rvBlackedList = rootView.findViewById(id);
      if (rvBlackedList == null) {
        break missingId;
      }

      id = R.id.setting_barrage_back;
      ImageView settingBarrageBack = rootView.findViewById(id);
      if (settingBarrageBack == null) {
        break missingId;
      }

      // Reached only when all three views are present. The root must be a LinearLayout or this
      // cast throws.
      return new ActivityImBlackListBinding((LinearLayout) rootView, refreshLayout, rvBlackedList,
          settingBarrageBack);
    }
    // Uses the ID left in id to name the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

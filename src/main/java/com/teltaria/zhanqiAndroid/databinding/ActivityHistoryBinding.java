/*
 * Binds the history screen's LinearLayout root to its delete row, tab strip, three action text
 * views and history pager. Either inflate overload inflates the layout and passes the root to
 * bind. bind searches the root's subtree for each child in a fixed order and either returns a
 * complete binding or throws for the first absent view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this same instance. The other fields are public and final, so they cannot be
   * reassigned after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final PagerSlidingTabStrip tbTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager vpHistory;

  /**
   * Takes the views in the same order that bind finds them and stores them without checks.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDelete,
      @NonNull PagerSlidingTabStrip tbTitle, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvSelectAll, @NonNull ViewPager vpHistory) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.tbTitle = tbTitle;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.vpHistory = vpHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attachToParent branch is never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. The manual addView that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each of the six steps sets id before calling findViewById, so the value left in id after a
      // break is the view that could not be found.
      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tb_title;
      PagerSlidingTabStrip tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.vp_history;
      ViewPager vpHistory = rootView.findViewById(id);
      if (vpHistory == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. The root must also be a LinearLayout for
      // this cast to succeed.
      return new ActivityHistoryBinding((LinearLayout) rootView, llDelete, tbTitle, tvDelete,
          tvEdit, tvSelectAll, vpHistory);
    }
    // Reports the failing view by resource name instead of a bare integer, which is easier to
    // match against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the recharge_record_fragment layout, whose root must be a FrameLayout,
 * and holds typed references to its empty-state text, its loading view and its pull-to-refresh
 * list. Either inflate overload creates the tree and hands it to bind, which looks up each child
 * by ID once and stores it in a final field, so callers reach the views without further lookups.
 * The constructor is private and is called only after every lookup has succeeded, so an instance
 * exists only when all three views were found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class RechargeRecordFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to FrameLayout, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rechargeRecordEmptyText;

  @NonNull
  public final LoadingView rechargeRecordLoadingView;

  @NonNull
  public final PullToRefreshListView rechargeRecordRefreshList;

  private RechargeRecordFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView rechargeRecordEmptyText, @NonNull LoadingView rechargeRecordLoadingView,
      @NonNull PullToRefreshListView rechargeRecordRefreshList) {
    this.rootView = rootView;
    this.rechargeRecordEmptyText = rechargeRecordEmptyText;
    this.rechargeRecordLoadingView = rechargeRecordLoadingView;
    this.rechargeRecordRefreshList = rechargeRecordRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attachment is left to the next step, and a true attachToParent with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.recharge_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRecordFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recharge_record_empty_text;
      TextView rechargeRecordEmptyText = rootView.findViewById(id);
      if (rechargeRecordEmptyText == null) {
        break missingId;
      }

      id = R.id.recharge_record_loading_view;
      LoadingView rechargeRecordLoadingView = rootView.findViewById(id);
      if (rechargeRecordLoadingView == null) {
        break missingId;
      }

      id = R.id.recharge_record_refresh_list;
      PullToRefreshListView rechargeRecordRefreshList = rootView.findViewById(id);
      if (rechargeRecordRefreshList == null) {
        break missingId;
      }

      return new RechargeRecordFragmentBinding((FrameLayout) rootView, rechargeRecordEmptyText,
          rechargeRecordLoadingView, rechargeRecordRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

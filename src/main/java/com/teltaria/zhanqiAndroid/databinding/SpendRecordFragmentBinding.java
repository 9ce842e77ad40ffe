/*
 * Binds spend_record_fragment, a layout with a FrameLayout root that holds an empty-state text
 * view, a framework LoadingView and a pull-to-refresh list. The inflate overloads build the tree
 * and call bind. bind fetches the three children by ID and returns a holder only if all three
 * exist; otherwise it throws naming the first missing ID.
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

public final class SpendRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView spendRecordEmptyText;

  /**
   * Typed as the framework LoadingView; bind's cast requires that class or a subclass under this
   * ID.
   */
  @NonNull
  public final LoadingView spendRecordLoadingView;

  /**
   * Typed as the pull-to-refresh library's list view, so the layout must declare that class, or a
   * subclass, for this ID.
   */
  @NonNull
  public final PullToRefreshListView spendRecordRefreshList;

  /**
   * Private, so a holder can come only from bind, with all three references already checked.
   */
  private SpendRecordFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView spendRecordEmptyText, @NonNull LoadingView spendRecordLoadingView,
      @NonNull PullToRefreshListView spendRecordRefreshList) {
    this.rootView = rootView;
    this.spendRecordEmptyText = spendRecordEmptyText;
    this.spendRecordLoadingView = spendRecordLoadingView;
    this.spendRecordRefreshList = spendRecordRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpendRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpendRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null, or the
    // addView below throws.
    View root = inflater.inflate(R.layout.spend_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpendRecordFragmentBinding bind(@NonNull View rootView) {
    // Lookups run empty text, loading view, then list; id keeps the one being checked, so if both
    // of the last two are missing the message names the loading view.
    int id;
    missingId: {
      id = R.id.spend_record_empty_text;
      TextView spendRecordEmptyText = (TextView) rootView.findViewById(id);
      if (spendRecordEmptyText == null) {
        break missingId;
      }

      id = R.id.spend_record_loading_view;
      LoadingView spendRecordLoadingView = (LoadingView) rootView.findViewById(id);
      if (spendRecordLoadingView == null) {
        break missingId;
      }

      id = R.id.spend_record_refresh_list;
      PullToRefreshListView spendRecordRefreshList = (PullToRefreshListView) rootView.findViewById(id);
      if (spendRecordRefreshList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // are found.
      return new SpendRecordFragmentBinding((FrameLayout) rootView, spendRecordEmptyText,
          spendRecordLoadingView, spendRecordRefreshList);
    }
    // Reports the missing view by its resource name, not by its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

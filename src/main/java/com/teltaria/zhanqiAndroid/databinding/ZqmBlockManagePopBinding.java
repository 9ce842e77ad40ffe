/*
 * Binds the zqm_block_manage_pop layout, a RelativeLayout holding a loading view, a cancel button,
 * a pull-to-refresh list and a top bar with a title, to typed fields. The one-argument inflate
 * calls the three-argument inflate, which calls bind. bind resolves all five views by id before
 * the private constructor runs, so callers can use any field without a null check. A missing view
 * stops binding with a NullPointerException instead of a partly filled object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ZqmBlockManagePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageButton zqmBlockManageCancel;

  @NonNull
  public final PullToRefreshListView zqmBlockManageList;

  @NonNull
  public final RelativeLayout zqmBlockManageTopBar;

  @NonNull
  public final TextView zqmBlockManageTopTitle;

  /**
   * Reached only from bind, with arguments already checked. Each field is final, so the references
   * stay fixed for the life of the binding.
   */
  private ZqmBlockManagePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ImageButton zqmBlockManageCancel,
      @NonNull PullToRefreshListView zqmBlockManageList,
      @NonNull RelativeLayout zqmBlockManageTopBar, @NonNull TextView zqmBlockManageTopTitle) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.zqmBlockManageCancel = zqmBlockManageCancel;
    this.zqmBlockManageList = zqmBlockManageList;
    this.zqmBlockManageTopBar = zqmBlockManageTopBar;
    this.zqmBlockManageTopTitle = zqmBlockManageTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmBlockManagePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmBlockManagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. addView then attaches it only on request,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.zqm_block_manage_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmBlockManagePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if zqm_block_manage_list is absent, the first two lookups succeed, id is then set
    // to R.id.zqm_block_manage_list, the null check breaks out, and the last two views are never
    // searched.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.zqm_block_manage_cancel;
      ImageButton zqmBlockManageCancel = rootView.findViewById(id);
      if (zqmBlockManageCancel == null) {
        break missingId;
      }

      id = R.id.zqm_block_manage_list;
      // The declared type must match the view's class in the layout, or the assignment throws
      // ClassCastException.
      PullToRefreshListView zqmBlockManageList = rootView.findViewById(id);
      if (zqmBlockManageList == null) {
        break missingId;
      }

      id = R.id.zqm_block_manage_top_bar;
      RelativeLayout zqmBlockManageTopBar = rootView.findViewById(id);
      if (zqmBlockManageTopBar == null) {
        break missingId;
      }

      id = R.id.zqm_block_manage_top_title;
      TextView zqmBlockManageTopTitle = rootView.findViewById(id);
      if (zqmBlockManageTopTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // RelativeLayout.
      return new ZqmBlockManagePopBinding((RelativeLayout) rootView, loadingView,
          zqmBlockManageCancel, zqmBlockManageList, zqmBlockManageTopBar, zqmBlockManageTopTitle);
    }
    // Converts the int id into its resource name so the message identifies the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

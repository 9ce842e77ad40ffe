/*
 * Binds the fragment_my_match_registration layout, whose FrameLayout root holds a LoadingView, a
 * PullRefreshLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind finds
 * the three children by id and returns them in final fields, or throws naming the first id it
 * could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentMyMatchRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rvRegistration;

  private FragmentMyMatchRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull PullRefreshLayout prlRefresh,
      @NonNull RecyclerView rvRegistration) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.prlRefresh = prlRefresh;
    this.rvRegistration = rvRegistration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMatchRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here whatever the caller asks. addView below does the attaching, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_my_match_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lv_loading, then prl_refresh, then rv_registration. If the first two are both
    // absent, only lv_loading is reported, because the block is left at the first break.
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(id);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rv_registration;
      RecyclerView rvRegistration = rootView.findViewById(id);
      if (rvRegistration == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a FrameLayout itself, not merely to contain
      // these ids.
      return new FragmentMyMatchRegistrationBinding((FrameLayout) rootView, lvLoading, prlRefresh,
          rvRegistration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the child views of the fragment_prirotix_ward_list layout under a LinearLayout root: a
 * LoadingView, a RecyclerView and two TextViews. Both inflate overloads end in bind, which
 * searches the ids in a fixed order and constructs the binding only when every search succeeds.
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

/**
 * Binding for fragment_prirotix_ward_list. All four fields are non-null, since bind throws before
 * constructing if any lookup fails.
 */
public final class FragmentPrirotixWardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvWardUserList;

  @NonNull
  public final TextView tvWardCount;

  @NonNull
  public final TextView tvWardCountType;

  private FragmentPrirotixWardListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvWardUserList,
      @NonNull TextView tvWardCount, @NonNull TextView tvWardCountType) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvWardUserList = rcvWardUserList;
    this.tvWardCount = tvWardCount;
    this.tvWardCountType = tvWardCountType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrirotixWardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrirotixWardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The attachToParent flag is honored by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prirotix_ward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrirotixWardListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception can name it. For example, if only
    // tv_ward_count_type is absent, the first three lookups pass and the message names
    // tv_ward_count_type.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_ward_user_list;
      RecyclerView rcvWardUserList = rootView.findViewById(id);
      if (rcvWardUserList == null) {
        break missingId;
      }

      id = R.id.tv_ward_count;
      TextView tvWardCount = rootView.findViewById(id);
      if (tvWardCount == null) {
        break missingId;
      }

      id = R.id.tv_ward_count_type;
      TextView tvWardCountType = rootView.findViewById(id);
      if (tvWardCountType == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; binding to a view of another
      // class throws ClassCastException here.
      return new FragmentPrirotixWardListBinding((LinearLayout) rootView, loadingView,
          rcvWardUserList, tvWardCount, tvWardCountType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds seven views of the activity_prirotix_select_ward_user layout, among them a RecyclerView
 * and a LoadingView, to final fields. Both inflate overloads lead into bind. bind looks up each
 * view by id under the given root. It either returns a fully populated binding or throws a
 * NullPointerException with the resource name of the first missing view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds references to the views of R.layout.activity_prirotix_select_ward_user. After bind succeeds,
 * all fields are non-null.
 */
public final class ActivityPrirotixSelectWardUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTypeFansIndicator;

  @NonNull
  public final ImageView ivTypeFollowsIndicator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final TextView tvTypeFans;

  @NonNull
  public final TextView tvTypeFollows;

  /**
   * Reached only from bind once all seven views were found, so no field can be null.
   */
  private ActivityPrirotixSelectWardUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTypeFansIndicator,
      @NonNull ImageView ivTypeFollowsIndicator, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvUsers, @NonNull TextView tvTypeFans,
      @NonNull TextView tvTypeFollows) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTypeFansIndicator = ivTypeFansIndicator;
    this.ivTypeFollowsIndicator = ivTypeFollowsIndicator;
    this.loadingView = loadingView;
    this.rcvUsers = rcvUsers;
    this.tvTypeFans = tvTypeFans;
    this.tvTypeFollows = tvTypeFollows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixSelectWardUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixSelectWardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching happens below, so root stays
    // the layout's own top view, which bind needs. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_prirotix_select_ward_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixSelectWardUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id searched last, so after a break it names the first view in this order
    // that was absent, and the lookups after it never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_type_fans_indicator;
      ImageView ivTypeFansIndicator = rootView.findViewById(id);
      if (ivTypeFansIndicator == null) {
        break missingId;
      }

      id = R.id.iv_type_follows_indicator;
      ImageView ivTypeFollowsIndicator = rootView.findViewById(id);
      if (ivTypeFollowsIndicator == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The found view is cast to LoadingView on assignment, so a view of another class under
      // loading_view throws ClassCastException instead of reaching the missing-view path.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_users;
      RecyclerView rcvUsers = rootView.findViewById(id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.tv_type_fans;
      TextView tvTypeFans = rootView.findViewById(id);
      if (tvTypeFans == null) {
        break missingId;
      }

      id = R.id.tv_type_follows;
      TextView tvTypeFollows = rootView.findViewById(id);
      if (tvTypeFollows == null) {
        break missingId;
      }

      // The view given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrirotixSelectWardUserBinding((LinearLayout) rootView, ivBack,
          ivTypeFansIndicator, ivTypeFollowsIndicator, loadingView, rcvUsers, tvTypeFans,
          tvTypeFollows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding, and bind's @NonNull
    // result holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to six child views of activity_sample_result: two status TextViews, a prompt
 * TextView, a confirm Button, an inner LinearLayout and a LoadingView. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up every child, fails with
 * NullPointerException at the first absent one, and otherwise builds an instance whose public
 * fields are all non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivitySampleResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appStatus;

  @NonNull
  public final TextView appStatusDesc;

  @NonNull
  public final Button btSure;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Private, so every instance has passed bind's checks and no field can be null.
   */
  private ActivitySampleResultBinding(@NonNull LinearLayout rootView, @NonNull TextView appStatus,
      @NonNull TextView appStatusDesc, @NonNull Button btSure, @NonNull LinearLayout container,
      @NonNull LoadingView loadingView, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.appStatus = appStatus;
    this.appStatusDesc = appStatusDesc;
    this.btSure = btSure;
    this.container = container;
    this.loadingView = loadingView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching is done by hand below, and true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sample_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.app_status;
      TextView appStatus = rootView.findViewById(id);
      if (appStatus == null) {
        break missingId;
      }

      id = R.id.app_status_desc;
      TextView appStatusDesc = rootView.findViewById(id);
      if (appStatusDesc == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      // container is a separate child LinearLayout, distinct from the root LinearLayout that
      // getRoot returns.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The result is cast to LoadingView on assignment; a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivitySampleResultBinding((LinearLayout) rootView, appStatus, appStatusDesc,
          btSure, container, loadingView, tvPrompt);
    }
    // Checks run in alphabetical order of id name, so if app_status and tv_prompt are both absent
    // the message names app_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

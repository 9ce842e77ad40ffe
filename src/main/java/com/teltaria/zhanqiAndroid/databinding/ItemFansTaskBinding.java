/*
 * Binds the item_fans_task layout, rooted at a RelativeLayout, to a ProgressBar and two TextViews.
 * The inflate overloads inflate the layout and delegate to bind. bind looks up pb_progressbar,
 * tv_task_detail and tv_task_title in that order. It builds the binding only when all three are
 * found, and otherwise throws naming the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemFansTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final TextView tvTaskDetail;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemFansTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgressbar, @NonNull TextView tvTaskDetail,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.pbProgressbar = pbProgressbar;
    this.tvTaskDetail = tvTaskDetail;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view itself is returned. Attaching happens below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_fans_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = rootView.findViewById(id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_task_detail;
      TextView tvTaskDetail = rootView.findViewById(id);
      if (tvTaskDetail == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; another type fails
      // here with ClassCastException.
      return new ItemFansTaskBinding((RelativeLayout) rootView, pbProgressbar, tvTaskDetail,
          tvTaskTitle);
    }
    // id still holds the lookup that failed, since each id is assigned before its findViewById
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

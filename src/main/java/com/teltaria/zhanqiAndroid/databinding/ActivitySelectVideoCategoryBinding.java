/*
 * Wraps the activity_select_video_category layout: an ImageButton, a RelativeLayout, two
 * RecyclerViews and a TextView under a LinearLayout root. Both inflate overloads end in bind, and
 * bind is the only place a binding is constructed. bind tries the five ids in the listed order,
 * keeping the current id so that a failure can be reported by name. It returns only when every
 * view resolves. The references are final and fixed to the tree given to bind, and getRoot returns
 * that same root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvFirstCategory;

  @NonNull
  public final RecyclerView rvSecondCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five checked views and the root. It is private, so bind is the only caller.
   */
  private ActivitySelectVideoCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvFirstCategory, @NonNull RecyclerView rvSecondCategory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.rlTitleBar = rlTitleBar;
    this.rvFirstCategory = rvFirstCategory;
    this.rvSecondCategory = rvSecondCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's top view, whatever the caller
    // chooses for attaching.
    View root = inflater.inflate(R.layout.activity_select_video_category, parent, false);
    if (attachToParent) {
      // When attachToParent is true with a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideoCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this block. Getting past all five checks is the
    // only route to the return.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_first_category;
      RecyclerView rvFirstCategory = rootView.findViewById(id);
      if (rvFirstCategory == null) {
        break missingId;
      }

      id = R.id.rv_second_category;
      RecyclerView rvSecondCategory = rootView.findViewById(id);
      if (rvSecondCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivitySelectVideoCategoryBinding((LinearLayout) rootView, ibBack, rlTitleBar,
          rvFirstCategory, rvSecondCategory, tvTitle);
    }
    // id still holds the failed lookup. For example, if rv_second_category is absent, that name is
    // reported after ib_back, rl_title_bar and rv_first_category were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

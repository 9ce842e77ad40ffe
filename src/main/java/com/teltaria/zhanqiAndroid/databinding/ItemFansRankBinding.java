/*
 * Binds the item_fans_rank layout, whose top view is a LinearLayout, to final fields for three
 * FrescoImage views and a TextView. inflate inflates the layout and calls bind, which looks each
 * child up by id and throws if one is missing. llFans is not looked up like the others: it is the
 * root view itself, so llFans and getRoot() return the same object.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemFansRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiRankOne;

  @NonNull
  public final FrescoImage fiRankThree;

  @NonNull
  public final FrescoImage fiRankTwo;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final TextView tvGroupContent;

  private ItemFansRankBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiRankOne,
      @NonNull FrescoImage fiRankThree, @NonNull FrescoImage fiRankTwo,
      @NonNull LinearLayout llFans, @NonNull TextView tvGroupContent) {
    this.rootView = rootView;
    this.fiRankOne = fiRankOne;
    this.fiRankThree = fiRankThree;
    this.fiRankTwo = fiRankTwo;
    this.llFans = llFans;
    this.tvGroupContent = tvGroupContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, with parent only providing layout
    // params. addView below attaches it when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fi_rank_one;
      FrescoImage fiRankOne = rootView.findViewById(id);
      if (fiRankOne == null) {
        break missingId;
      }

      id = R.id.fi_rank_three;
      FrescoImage fiRankThree = rootView.findViewById(id);
      if (fiRankThree == null) {
        break missingId;
      }

      id = R.id.fi_rank_two;
      FrescoImage fiRankTwo = rootView.findViewById(id);
      if (fiRankTwo == null) {
        break missingId;
      }

      // No id lookup or null check happens here. The root is cast directly, so a root that is not
      // a LinearLayout throws ClassCastException rather than the missing-view exception.
      LinearLayout llFans = (LinearLayout) rootView;

      id = R.id.tv_group_content;
      TextView tvGroupContent = rootView.findViewById(id);
      if (tvGroupContent == null) {
        break missingId;
      }

      return new ItemFansRankBinding((LinearLayout) rootView, fiRankOne, fiRankThree, fiRankTwo,
          llFans, tvGroupContent);
    }
    // Reached only by a break, with id naming the first of fi_rank_one, fi_rank_three, fi_rank_two
    // and tv_group_content, in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_live_rebroad_casted_vertical layout: a RelativeLayout root and twelve views
 * inside it. These are three FrescoImage avatars, two background ImageViews, three TextViews, a
 * plain View and three RelativeLayout containers. The inflate overloads build the tree and pass it
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind creates the
 * binding only after every lookup has returned non-null, so a caller never receives a partly
 * filled instance. The fields are final and public, so callers read the views directly but cannot
 * replace them.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ViewLiveRebroadCastedVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fciAvatorHorizontalLong;

  @NonNull
  public final FrescoImage fciAvatorHorizontalShort;

  @NonNull
  public final FrescoImage fciAvatorVerticalShort;

  @NonNull
  public final ImageView ivHorizontalLongBg;

  @NonNull
  public final ImageView ivHorizontalLongBgToMove;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchNo;

  @NonNull
  public final TextView tvWatchNoEnd;

  /**
   * viewEntry is typed as a plain View, so only View methods are available on it without a cast,
   * and bind never checks its concrete class.
   */
  @NonNull
  public final View viewEntry;

  @NonNull
  public final RelativeLayout viewHorizontalLong;

  @NonNull
  public final RelativeLayout viewHorizontalShort;

  @NonNull
  public final RelativeLayout viewVerticalShort;

  private ViewLiveRebroadCastedVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fciAvatorHorizontalLong,
      @NonNull FrescoImage fciAvatorHorizontalShort, @NonNull FrescoImage fciAvatorVerticalShort,
      @NonNull ImageView ivHorizontalLongBg, @NonNull ImageView ivHorizontalLongBgToMove,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchNo, @NonNull TextView tvWatchNoEnd,
      @NonNull View viewEntry, @NonNull RelativeLayout viewHorizontalLong,
      @NonNull RelativeLayout viewHorizontalShort, @NonNull RelativeLayout viewVerticalShort) {
    this.rootView = rootView;
    this.fciAvatorHorizontalLong = fciAvatorHorizontalLong;
    this.fciAvatorHorizontalShort = fciAvatorHorizontalShort;
    this.fciAvatorVerticalShort = fciAvatorVerticalShort;
    this.ivHorizontalLongBg = ivHorizontalLongBg;
    this.ivHorizontalLongBgToMove = ivHorizontalLongBgToMove;
    this.tvTitle = tvTitle;
    this.tvWatchNo = tvWatchNo;
    this.tvWatchNoEnd = tvWatchNoEnd;
    this.viewEntry = viewEntry;
    this.viewHorizontalLong = viewHorizontalLong;
    this.viewHorizontalShort = viewHorizontalShort;
    this.viewVerticalShort = viewVerticalShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRebroadCastedVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRebroadCastedVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes layout params from parent. Adding the view
    // happens in the branch below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_live_rebroad_casted_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each local's declared type drives an implicit cast of the generic findViewById result. If the
   * element with that id is of another class, a ClassCastException is thrown at the assignment,
   * not the missing-view exception. Example: fci_avator_horizontal_long and
   * fci_avator_horizontal_short resolve but fci_avator_vertical_short returns null. The block
   * breaks with id set to R.id.fci_avator_vertical_short, and the nine later ids are never looked
   * up.
   */
  @NonNull
  public static ViewLiveRebroadCastedVerticalBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.fci_avator_horizontal_long;
      FrescoImage fciAvatorHorizontalLong = rootView.findViewById(id);
      if (fciAvatorHorizontalLong == null) {
        break missingId;
      }

      id = R.id.fci_avator_horizontal_short;
      FrescoImage fciAvatorHorizontalShort = rootView.findViewById(id);
      if (fciAvatorHorizontalShort == null) {
        break missingId;
      }

      id = R.id.fci_avator_vertical_short;
      FrescoImage fciAvatorVerticalShort = rootView.findViewById(id);
      if (fciAvatorVerticalShort == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_long_bg;
      ImageView ivHorizontalLongBg = rootView.findViewById(id);
      if (ivHorizontalLongBg == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_long_bg_to_move;
      ImageView ivHorizontalLongBgToMove = rootView.findViewById(id);
      if (ivHorizontalLongBgToMove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_no;
      TextView tvWatchNo = rootView.findViewById(id);
      if (tvWatchNo == null) {
        break missingId;
      }

      id = R.id.tv_watch_no_end;
      TextView tvWatchNoEnd = rootView.findViewById(id);
      if (tvWatchNoEnd == null) {
        break missingId;
      }

      id = R.id.view_entry;
      View viewEntry = rootView.findViewById(id);
      if (viewEntry == null) {
        break missingId;
      }

      id = R.id.view_horizontal_long;
      RelativeLayout viewHorizontalLong = rootView.findViewById(id);
      if (viewHorizontalLong == null) {
        break missingId;
      }

      id = R.id.view_horizontal_short;
      RelativeLayout viewHorizontalShort = rootView.findViewById(id);
      if (viewHorizontalShort == null) {
        break missingId;
      }

      id = R.id.view_vertical_short;
      RelativeLayout viewVerticalShort = rootView.findViewById(id);
      if (viewVerticalShort == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast still requires the root
      // passed in to be a RelativeLayout, otherwise it throws ClassCastException.
      return new ViewLiveRebroadCastedVerticalBinding((RelativeLayout) rootView,
          fciAvatorHorizontalLong, fciAvatorHorizontalShort, fciAvatorVerticalShort,
          ivHorizontalLongBg, ivHorizontalLongBgToMove, tvTitle, tvWatchNo, tvWatchNoEnd, viewEntry,
          viewHorizontalLong, viewHorizontalShort, viewVerticalShort);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message names the
    // exact id that was absent rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

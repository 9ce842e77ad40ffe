/*
 * Typed references for the room video list layout: a PullToRefreshGridView, a header LinearLayout
 * holding two TextViews and a plain View, a FrameLayout, and another TextView. Both inflate
 * overloads hand the inflated root to bind. bind looks up each id in turn and throws naming the
 * first one missing, so a returned instance holds all seven views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public final class ZqmRoomVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshGridView zqmVideoListGridview;

  @NonNull
  public final LinearLayout zqmVideoListHead;

  @NonNull
  public final FrameLayout zqmVideoListLayout;

  @NonNull
  public final TextView zqmVideoListNullText;

  @NonNull
  public final TextView zqmVideoListSortByHot;

  @NonNull
  public final TextView zqmVideoListSortByNews;

  @NonNull
  public final View zqmVideoListVerticalLine;

  /**
   * Only bind calls this, once all seven lookups have returned a view.
   */
  private ZqmRoomVideoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshGridView zqmVideoListGridview, @NonNull LinearLayout zqmVideoListHead,
      @NonNull FrameLayout zqmVideoListLayout, @NonNull TextView zqmVideoListNullText,
      @NonNull TextView zqmVideoListSortByHot, @NonNull TextView zqmVideoListSortByNews,
      @NonNull View zqmVideoListVerticalLine) {
    this.rootView = rootView;
    this.zqmVideoListGridview = zqmVideoListGridview;
    this.zqmVideoListHead = zqmVideoListHead;
    this.zqmVideoListLayout = zqmVideoListLayout;
    this.zqmVideoListNullText = zqmVideoListNullText;
    this.zqmVideoListSortByHot = zqmVideoListSortByHot;
    this.zqmVideoListSortByNews = zqmVideoListSortByNews;
    this.zqmVideoListVerticalLine = zqmVideoListVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmRoomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmRoomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root, not the parent. The parent still shapes the
    // root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.zqm_room_video_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmRoomVideoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With two or more views missing, the one reported is the first in this lookup order. For
    // example, if both the head and the vertical line are absent, the message names
    // zqm_video_list_head.
    missingId: {
      id = R.id.zqm_video_list_gridview;
      PullToRefreshGridView zqmVideoListGridview = rootView.findViewById(id);
      if (zqmVideoListGridview == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_head;
      LinearLayout zqmVideoListHead = rootView.findViewById(id);
      if (zqmVideoListHead == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_layout;
      FrameLayout zqmVideoListLayout = rootView.findViewById(id);
      if (zqmVideoListLayout == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_null_text;
      TextView zqmVideoListNullText = rootView.findViewById(id);
      if (zqmVideoListNullText == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_sort_by_hot;
      TextView zqmVideoListSortByHot = rootView.findViewById(id);
      if (zqmVideoListSortByHot == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_sort_by_news;
      TextView zqmVideoListSortByNews = rootView.findViewById(id);
      if (zqmVideoListSortByNews == null) {
        break missingId;
      }

      id = R.id.zqm_video_list_vertical_line;
      View zqmVideoListVerticalLine = rootView.findViewById(id);
      if (zqmVideoListVerticalLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZqmRoomVideoFragmentBinding((LinearLayout) rootView, zqmVideoListGridview,
          zqmVideoListHead, zqmVideoListLayout, zqmVideoListNullText, zqmVideoListSortByHot,
          zqmVideoListSortByNews, zqmVideoListVerticalLine);
    }
    // Reports the failing id by its resource name, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated v8_video_item_layout, whose root is a FrameLayout, to six typed child views.
 * The inflate overloads create the view tree and give its root to bind. bind looks up each child
 * by id, in declaration order, and builds the instance only when none of them is null. Otherwise
 * it throws a NullPointerException naming the first absent id. The final fields then give direct
 * access to the children, and getRoot gives access to the tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class V8VideoItemLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a FrameLayout so getRoot can return that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvAdDownload;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTagAd;

  /**
   * Private and reached only from bind, so all six views arrive non-null.
   */
  private V8VideoItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ImageView ivMore, @NonNull TextView tvAdDownload, @NonNull TextView tvContent,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTagAd) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivMore = ivMore;
    this.tvAdDownload = tvAdDownload;
    this.tvContent = tvContent;
    this.tvPlayCount = tvPlayCount;
    this.tvTagAd = tvTagAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V8VideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V8VideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root use layout parameters that fit it. false makes the inflater
    // return the root itself rather than parent. A true attachToParent adds the root below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.v8_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V8VideoItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants. Its result is cast to
      // FrescoImage at this assignment, so a view of another class under this id throws
      // ClassCastException.
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_ad_download;
      TextView tvAdDownload = rootView.findViewById(id);
      if (tvAdDownload == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_ad;
      TextView tvTagAd = rootView.findViewById(id);
      if (tvTagAd == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new V8VideoItemLayoutBinding((FrameLayout) rootView, fiCover, ivMore, tvAdDownload,
          tvContent, tvPlayCount, tvTagAd);
    }
    // Reached only by a break, with id holding the lookup that returned null. With only
    // tv_play_count absent, the message ends in id/tv_play_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

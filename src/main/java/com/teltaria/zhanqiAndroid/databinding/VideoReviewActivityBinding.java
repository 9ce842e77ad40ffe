/*
 * Binds the loading view, the video RecyclerView and the title text of the video_review_activity
 * layout, whose root is a LinearLayout. Both inflate overloads feed bind, and a caller can also
 * pass bind an already inflated tree. bind requires all three ids to be present below the root and
 * reports the first absent one in a NullPointerException.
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

public final class VideoReviewActivityBinding implements ViewBinding {
  /**
   * Unlike the item bindings, no public field aliases the root here; it is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvTitle;

  private VideoReviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rvVideos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rvVideos = rvVideos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the returned view the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.video_review_activity, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoReviewActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order lv_loading, rv_videos, tv_title; id always holds the one last
    // tried, so a break reports the earliest missing view.
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      // The cast fails with ClassCastException if a view with this id exists but is not a
      // RecyclerView.
      RecyclerView rvVideos = (RecyclerView) rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root fails last.
      return new VideoReviewActivityBinding((LinearLayout) rootView, lvLoading, rvVideos, tvTitle);
    }
    // Only reached through a break; getResourceName gives the readable name of the id still held
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

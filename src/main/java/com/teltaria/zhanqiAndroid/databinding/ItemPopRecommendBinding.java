/*
 * Binds a recommendation row whose RelativeLayout root holds a FrescoImage, fsiLiveScreen, and
 * three text views: tvLiveAnchor, tvLiveTitle and tvLiveWatchNo. inflate creates the row without
 * attaching it and hands it to bind. bind finds each child by id in a fixed order and returns a
 * binding only when all four exist; otherwise it throws with the missing id's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemPopRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fsiLiveScreen;

  @NonNull
  public final TextView tvLiveAnchor;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiveWatchNo;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ItemPopRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fsiLiveScreen, @NonNull TextView tvLiveAnchor,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvLiveWatchNo) {
    this.rootView = rootView;
    this.fsiLiveScreen = fsiLiveScreen;
    this.tvLiveAnchor = tvLiveAnchor;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveWatchNo = tvLiveWatchNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the row itself, not the parent; addView below
    // attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_pop_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // For example, if tv_live_title is absent, fsi_live_screen and tv_live_anchor are found, the
    // break leaves id at R.id.tv_live_title, and tv_live_watch_no is never searched.
    missingId: {
      id = R.id.fsi_live_screen;
      FrescoImage fsiLiveScreen = rootView.findViewById(id);
      if (fsiLiveScreen == null) {
        break missingId;
      }

      id = R.id.tv_live_anchor;
      TextView tvLiveAnchor = rootView.findViewById(id);
      if (tvLiveAnchor == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_watch_no;
      TextView tvLiveWatchNo = rootView.findViewById(id);
      if (tvLiveWatchNo == null) {
        break missingId;
      }

      return new ItemPopRecommendBinding((RelativeLayout) rootView, fsiLiveScreen, tvLiveAnchor,
          tvLiveTitle, tvLiveWatchNo);
    }
    // getResourceName turns the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the download-guide screen's download button, two image views and
 * included navigation bar, so callers skip repeated id lookups. Both inflate overloads end in
 * bind, which finds each view by id in a fixed order and either builds the instance or throws
 * naming the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityAnchorToolDownloadGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final ImageView ivGameLive;

  @NonNull
  public final ImageView ivOutdoor;

  /**
   * A nested binding for the included navigation bar, not a plain view.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding navBar;

  private ActivityAnchorToolDownloadGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDownload, @NonNull ImageView ivGameLive, @NonNull ImageView ivOutdoor,
      @NonNull ZqDefaultNavigationBarBinding navBar) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.ivGameLive = ivGameLive;
    this.ivOutdoor = ivOutdoor;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorToolDownloadGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorToolDownloadGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind casts, while parent
    // still supplies the root's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_anchor_tool_download_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorToolDownloadGuideLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bt_download;
      Button btDownload = rootView.findViewById(id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.iv_game_live;
      ImageView ivGameLive = rootView.findViewById(id);
      if (ivGameLive == null) {
        break missingId;
      }

      id = R.id.iv_outdoor;
      ImageView ivOutdoor = rootView.findViewById(id);
      if (ivOutdoor == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }
      // Wrapping the included view lets its children be looked up under nav_bar only.
      ZqDefaultNavigationBarBinding binding_navBar = ZqDefaultNavigationBarBinding.bind(navBar);

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityAnchorToolDownloadGuideLayoutBinding((ConstraintLayout) rootView,
          btDownload, ivGameLive, ivOutdoor, binding_navBar);
    }
    // id still holds the failed lookup: if bt_download is found but iv_game_live is not, the
    // message names iv_game_live in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

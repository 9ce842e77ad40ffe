/*
 * Binds the view_google_ad layout: its RelativeLayout root, which also serves as rlUiContrainer,
 * and the GoogleVideoPlayer child. bind finds that one child and throws with its resource name if
 * it is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.GoogleVideoPlayer;
import com.teltaria.zhanqiAndroid.R;

public final class ViewGoogleAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlUiContrainer;

  @NonNull
  public final GoogleVideoPlayer videoGoolePlayer;

  private ViewGoogleAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlUiContrainer, @NonNull GoogleVideoPlayer videoGoolePlayer) {
    this.rootView = rootView;
    this.rlUiContrainer = rlUiContrainer;
    this.videoGoolePlayer = videoGoolePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach happens only through addView below, which throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleAdBinding bind(@NonNull View rootView) {
    // rlUiContrainer is the root cast to RelativeLayout, not a lookup, so it and getRoot return
    // the same object.
    RelativeLayout rlUiContrainer = (RelativeLayout) rootView;
    // Only one view is looked up, so its id is checked and reported right here, with no labeled
    // block that tracks the missing id.
    GoogleVideoPlayer videoGoolePlayer = rootView.findViewById(R.id.video_goole_player);
    if (videoGoolePlayer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.video_goole_player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewGoogleAdBinding((RelativeLayout) rootView, rlUiContrainer, videoGoolePlayer);
  }
}

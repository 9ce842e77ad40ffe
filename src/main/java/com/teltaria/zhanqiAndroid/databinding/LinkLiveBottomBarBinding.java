/*
 * Wraps the link_live_bottom_bar layout, whose RelativeLayout root holds two ImageButtons, so
 * callers use typed fields instead of repeating lookups. Either inflate overload creates the view
 * tree and hands it to bind, which finds both buttons by id and builds an immutable holder; bind
 * can also wrap a tree inflated elsewhere.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LinkLiveBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton linkLiveBeautyBtn;

  @NonNull
  public final ImageButton linkLiveCameraChangeBtn;

  private LinkLiveBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton linkLiveBeautyBtn, @NonNull ImageButton linkLiveCameraChangeBtn) {
    this.rootView = rootView;
    this.linkLiveBeautyBtn = linkLiveBeautyBtn;
    this.linkLiveCameraChangeBtn = linkLiveCameraChangeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach argument is false lets the inflater build layout params for
    // the root from parent, and the attaching happens in the branch below instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.link_live_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLiveBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block and skips the return, so control reaches
    // the throw with id still naming the view that was absent.
    missingId: {
      id = R.id.link_live_beauty_btn;
      ImageButton linkLiveBeautyBtn = rootView.findViewById(id);
      if (linkLiveBeautyBtn == null) {
        break missingId;
      }

      id = R.id.link_live_camera_change_btn;
      ImageButton linkLiveCameraChangeBtn = rootView.findViewById(id);
      if (linkLiveCameraChangeBtn == null) {
        break missingId;
      }

      return new LinkLiveBottomBarBinding((RelativeLayout) rootView, linkLiveBeautyBtn,
          linkLiveCameraChangeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

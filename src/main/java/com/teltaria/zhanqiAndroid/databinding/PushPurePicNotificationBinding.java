/*
 * Wraps the push notification layout in a holder whose RelativeLayout root must contain two
 * ImageViews, looked up by ID. Both inflate overloads end in bind, which fails fast with the first
 * missing ID rather than returning a partly filled holder.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class PushPurePicNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pushPureBigviewBanner;

  @NonNull
  public final ImageView pushPureBigviewExpanded;

  private PushPurePicNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pushPureBigviewBanner, @NonNull ImageView pushPureBigviewExpanded) {
    this.rootView = rootView;
    this.pushPureBigviewBanner = pushPureBigviewBanner;
    this.pushPureBigviewExpanded = pushPureBigviewExpanded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPurePicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushPurePicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens in the next step,
    // and only on request.
    View root = inflater.inflate(R.layout.push_pure_pic_notification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPurePicNotificationBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the exception after the block names the banner ID if both
    // images are missing, since the banner is checked first.
    int id;
    missingId: {
      id = R.id.push_pure_bigview_banner;
      ImageView pushPureBigviewBanner = rootView.findViewById(id);
      if (pushPureBigviewBanner == null) {
        break missingId;
      }

      id = R.id.push_pure_bigview_expanded;
      ImageView pushPureBigviewExpanded = rootView.findViewById(id);
      if (pushPureBigviewExpanded == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new PushPurePicNotificationBinding((RelativeLayout) rootView, pushPureBigviewBanner,
          pushPureBigviewExpanded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two views of the popup_feedback layout, a FrescoImage thumbnail and a Button, to final
 * fields. The inflate overloads create the view tree and pass its root to bind, which checks both
 * IDs in turn. It builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing ID. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class PopupFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiScreenshotThumbnail;

  @NonNull
  public final Button ibFeedback;

  private PopupFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiScreenshotThumbnail, @NonNull Button ibFeedback) {
    this.rootView = rootView;
    this.fiScreenshotThumbnail = fiScreenshotThumbnail;
    this.ibFeedback = ibFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens in the next step,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFeedbackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // If fi_screenshot_thumbnail is absent, the break happens with id still set to it, so
    // ib_feedback is never looked up and the message names the thumbnail.
    missingId: {
      id = R.id.fi_screenshot_thumbnail;
      FrescoImage fiScreenshotThumbnail = rootView.findViewById(R.id.fi_screenshot_thumbnail);
      if (fiScreenshotThumbnail == null) {
        break missingId;
      }

      id = R.id.ib_feedback;
      Button ibFeedback = rootView.findViewById(R.id.ib_feedback);
      if (ibFeedback == null) {
        break missingId;
      }

      return new PopupFeedbackBinding((LinearLayout) rootView, fiScreenshotThumbnail, ibFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

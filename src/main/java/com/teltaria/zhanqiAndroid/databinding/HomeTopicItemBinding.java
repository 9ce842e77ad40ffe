/*
 * Binds one topic item: a FrameLayout root with a FrescoImage and two TextViews. inflate creates
 * the item and calls bind, which resolves icon, number and title in that order. It builds the
 * binding only when all three exist; the first absent one is named in a NullPointerException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class HomeTopicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiTopicIcon;

  @NonNull
  public final TextView fiTopicNumber;

  @NonNull
  public final TextView fiTopicTitle;

  private HomeTopicItemBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiTopicIcon,
      @NonNull TextView fiTopicNumber, @NonNull TextView fiTopicTitle) {
    this.rootView = rootView;
    this.fiTopicIcon = fiTopicIcon;
    this.fiTopicNumber = fiTopicNumber;
    this.fiTopicTitle = fiTopicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the FrameLayout root itself, which bind
    // needs; attaching, when asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.home_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fi_topic_icon;
      FrescoImage fiTopicIcon = rootView.findViewById(R.id.fi_topic_icon);
      if (fiTopicIcon == null) {
        break missingId;
      }

      id = R.id.fi_topic_number;
      TextView fiTopicNumber = rootView.findViewById(R.id.fi_topic_number);
      if (fiTopicNumber == null) {
        break missingId;
      }

      id = R.id.fi_topic_title;
      TextView fiTopicTitle = rootView.findViewById(R.id.fi_topic_title);
      if (fiTopicTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; all three children have passed their null
      // checks.
      return new HomeTopicItemBinding((FrameLayout) rootView, fiTopicIcon, fiTopicNumber,
          fiTopicTitle);
    }
    // Example: with the icon present but the number missing, id is R.id.fi_topic_number, and the
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

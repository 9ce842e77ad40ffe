/*
 * Wraps the notification item layout and exposes an image, a title, a progress bar and a
 * percentage text as typed fields. A caller gets an instance either by inflating the layout
 * through inflate or by handing an existing row view to bind. In both cases bind checks each view
 * in a fixed order and throws on the first one it cannot find. After that, callers update progress
 * and text through the fields without searching the tree again.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationPercent;

  @NonNull
  public final ProgressBar notificationProgress;

  @NonNull
  public final TextView notificationTitle;

  private NotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationImage, @NonNull TextView notificationPercent,
      @NonNull ProgressBar notificationProgress, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.notificationPercent = notificationPercent;
    this.notificationProgress = notificationProgress;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the item was inflated into, to be placed in whatever container
    // shows the notification row.
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yields the same root view
    // whether or not it is attached. The parent still supplies layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Four lookups run in order: image, percent, progress, title. For example, if only the
    // progress bar is absent, the image and percent lookups succeed, the break happens at the
    // third step, and the title is never searched.
    missingId: {
      id = R.id.notificationImage;
      ImageView notificationImage = rootView.findViewById(id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationPercent;
      TextView notificationPercent = rootView.findViewById(id);
      if (notificationPercent == null) {
        break missingId;
      }

      id = R.id.notificationProgress;
      ProgressBar notificationProgress = rootView.findViewById(id);
      if (notificationProgress == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // This constructor call is reached only after every lookup has returned a view, so each
      // field is non-null. The root must be a RelativeLayout for the cast to succeed.
      return new NotificationItemBinding((RelativeLayout) rootView, notificationImage,
          notificationPercent, notificationProgress, notificationTitle);
    }
    // id holds the value from the failing step, and it is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the anchor_task_assists_success_toast layout, with a LinearLayout root, to a single
 * FrescoImage field; inflate passes the inflated root to bind, which throws naming the id if that
 * view is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IxteRenAssistsSuccessToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a FrescoImage, or bind fails with ClassCastException when assigning the result of
   * findViewById.
   */
  @NonNull
  public final FrescoImage taskToastGiftIcon;

  private IxteRenAssistsSuccessToastBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage taskToastGiftIcon) {
    this.rootView = rootView;
    this.taskToastGiftIcon = taskToastGiftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxteRenAssistsSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxteRenAssistsSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot; addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.anchor_task_assists_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxteRenAssistsSuccessToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With one lookup, the only way out of this block without returning is a null
    // task_toast_gift_icon, so the message always names that id.
    missingId: {
      id = R.id.task_toast_gift_icon;
      FrescoImage taskToastGiftIcon = rootView.findViewById(R.id.task_toast_gift_icon);
      if (taskToastGiftIcon == null) {
        break missingId;
      }

      return new IxteRenAssistsSuccessToastBinding((LinearLayout) rootView, taskToastGiftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_user_medal_activi layout, exposing a Fresco image, a status icon, a title and two
 * RelativeLayouts alongside the RelativeLayout root. Every instance is created through bind,
 * called either directly for a view inflated elsewhere or from the inflate overloads. bind refuses
 * to build a binding unless all five children are present, and getRoot returns the view given to
 * bind, cast to RelativeLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemUserMedalActiviBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fciImage;

  @NonNull
  public final ImageView ivCurrentStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * findViewById also checks the root itself, so this field holds whichever view in the tree, root
   * included, first carries the id view_container.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final RelativeLayout viewOverDueMask;

  private ItemUserMedalActiviBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fciImage, @NonNull ImageView ivCurrentStatus,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewContainer,
      @NonNull RelativeLayout viewOverDueMask) {
    this.rootView = rootView;
    this.fciImage = fciImage;
    this.ivCurrentStatus = ivCurrentStatus;
    this.tvTitle = tvTitle;
    this.viewContainer = viewContainer;
    this.viewOverDueMask = viewOverDueMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMedalActiviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMedalActiviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_medal_activi, parent, false);
    // A true attachToParent with a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMedalActiviBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fci_image;
      FrescoImage fciImage = rootView.findViewById(id);
      if (fciImage == null) {
        break missingId;
      }

      id = R.id.iv_current_status;
      ImageView ivCurrentStatus = rootView.findViewById(id);
      if (ivCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // This is the last of five checks. If view_over_due_mask is absent, the earlier four views
      // are found and then discarded when the exception is thrown.
      id = R.id.view_over_due_mask;
      RelativeLayout viewOverDueMask = rootView.findViewById(id);
      if (viewOverDueMask == null) {
        break missingId;
      }

      return new ItemUserMedalActiviBinding((RelativeLayout) rootView, fciImage, ivCurrentStatus,
          tvTitle, viewContainer, viewOverDueMask);
    }
    // id is definitely assigned here because every break follows an assignment, and the name
    // lookup happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

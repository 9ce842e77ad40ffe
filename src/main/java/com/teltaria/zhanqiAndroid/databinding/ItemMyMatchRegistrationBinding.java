/*
 * Holds typed references to the logo image and six text views of a match-registration row whose
 * root is a ConstraintLayout. Either inflate overload builds the row and passes it to bind. bind
 * looks up each child by id under the root in a fixed order and throws with the resource name of
 * the first one not found. The constructor only stores what bind has already found, so every
 * public field is non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemMyMatchRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImage fiLogo;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumSlash;

  @NonNull
  public final TextView tvRegisterStatus;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemMyMatchRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImage fiLogo, @NonNull TextView tvCurrentNum, @NonNull TextView tvName,
      @NonNull TextView tvNumSlash, @NonNull TextView tvRegisterStatus,
      @NonNull TextView tvTotalNum, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.fiLogo = fiLogo;
    this.tvCurrentNum = tvCurrentNum;
    this.tvName = tvName;
    this.tvNumSlash = tvNumSlash;
    this.tvRegisterStatus = tvRegisterStatus;
    this.tvTotalNum = tvTotalNum;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMatchRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMatchRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is requested, because inflate with attach true
    // returns the parent rather than the row; this way bind always receives the row itself. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_my_match_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMatchRegistrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before it searches, so after a break id still names the view that failed.
    // For example, if tv_name is absent, fi_logo and tv_current_num are found, the break leaves id
    // at R.id.tv_name, and tv_num_slash onward are never searched.
    missingId: {
      id = R.id.fi_logo;
      FrescoImage fiLogo = rootView.findViewById(id);
      if (fiLogo == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = rootView.findViewById(id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_slash;
      TextView tvNumSlash = rootView.findViewById(id);
      if (tvNumSlash == null) {
        break missingId;
      }

      id = R.id.tv_register_status;
      TextView tvRegisterStatus = rootView.findViewById(id);
      if (tvRegisterStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMyMatchRegistrationBinding((ConstraintLayout) rootView, fiLogo, tvCurrentNum,
          tvName, tvNumSlash, tvRegisterStatus, tvTotalNum, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

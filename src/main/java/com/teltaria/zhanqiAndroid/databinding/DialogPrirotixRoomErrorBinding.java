/*
 * Exposes the divider, tvReturn and two message TextViews of dialog_prirotix_room_error as typed
 * fields. inflate creates the views and calls bind, which is also the entry point for an existing
 * tree. bind finds the four children in turn, then either builds the binding or throws for the
 * first absent one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binds dialog_prirotix_room_error, whose root is a RelativeLayout holding four required children.
 */
public final class DialogPrirotixRoomErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView zqAlertDialogMessage;

  @NonNull
  public final TextView zqAlertDialogText;

  private DialogPrirotixRoomErrorBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView tvReturn, @NonNull TextView zqAlertDialogMessage,
      @NonNull TextView zqAlertDialogText) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvReturn = tvReturn;
    this.zqAlertDialogMessage = zqAlertDialogMessage;
    this.zqAlertDialogText = zqAlertDialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrirotixRoomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, so its XML layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrirotixRoomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the RelativeLayout root that bind casts;
    // addView then attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prirotix_room_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrirotixRoomErrorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so the layout may use any View subclass for it.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_message;
      TextView zqAlertDialogMessage = rootView.findViewById(id);
      if (zqAlertDialogMessage == null) {
        break missingId;
      }

      id = R.id.zq_alert_dialog_text;
      TextView zqAlertDialogText = rootView.findViewById(id);
      if (zqAlertDialogText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogPrirotixRoomErrorBinding((RelativeLayout) rootView, divider, tvReturn,
          zqAlertDialogMessage, zqAlertDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

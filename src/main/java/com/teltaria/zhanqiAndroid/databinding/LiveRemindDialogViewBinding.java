/*
 * Binds the live_remind_dialog_view layout, a RelativeLayout tree holding three TextViews, an
 * ImageButton and an ImageView, and exposes each as a public final field. Callers either inflate
 * the layout through one of the inflate overloads or pass an existing tree to bind. Both paths end
 * in bind, which resolves the five ids in field order and throws on the first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LiveRemindDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButton;

  /**
   * Declared as ImageButton, so the view under R.id.dialog_close must be an ImageButton or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ImageButton dialogClose;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTip;

  private LiveRemindDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButton, @NonNull ImageButton dialogClose,
      @NonNull ImageView dialogImage, @NonNull TextView dialogMsg, @NonNull TextView dialogTip) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogClose = dialogClose;
    this.dialogImage = dialogImage;
    this.dialogMsg = dialogMsg;
    this.dialogTip = dialogTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRemindDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller decides later where the root goes; until it is added to a container, the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRemindDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_remind_dialog_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRemindDialogViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.dialog_button;
      TextView dialogButton = (TextView) rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageButton dialogClose = (ImageButton) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = (ImageView) rootView.findViewById(id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = (TextView) rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_tip;
      TextView dialogTip = (TextView) rootView.findViewById(id);
      if (dialogTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new LiveRemindDialogViewBinding((RelativeLayout) rootView, dialogButton, dialogClose,
          dialogImage, dialogMsg, dialogTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

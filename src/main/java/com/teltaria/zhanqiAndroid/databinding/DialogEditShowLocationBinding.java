/*
 * Binds the show-location dialog layout, a LinearLayout root holding cancel, hide and show
 * TextViews. Inflation and binding run in a fixed chain: inflate, an optional addView, then bind.
 * bind checks the three IDs in field order and names the first absent one in a
 * NullPointerException.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogEditShowLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvShow;

  /**
   * Stores the views unchanged, since the null checks happen earlier in bind.
   */
  private DialogEditShowLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvHide, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHide = tvHide;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent shape the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_edit_show_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShowLocationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // tv_cancel is also looked up by DialogCommentReportBinding, but the ID is resolved only
      // within this rootView's subtree, so the two dialogs don't clash.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = (TextView) rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = (TextView) rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      return new DialogEditShowLocationBinding((LinearLayout) rootView, tvCancel, tvHide, tvShow);
    }
    // For example, if tv_cancel and tv_hide are found but tv_show is not, id is R.id.tv_show here
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

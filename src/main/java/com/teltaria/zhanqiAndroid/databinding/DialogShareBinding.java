/*
 * Binds the dialog_share layout to typed fields, with one required container and two optional
 * views. bind stores null for a missing btn_cancel or container_ext_item, but throws
 * NullPointerException if container_share_item is absent.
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

import com.teltaria.zhanqiAndroid.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a specific layout class, so bind passes the root without a
   * cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final Button btnCancel;

  /**
   * Null when the layout has no container_ext_item; callers must check before adding children to
   * it.
   */
  @Nullable
  public final LinearLayout containerExtItem;

  @NonNull
  public final LinearLayout containerShareItem;

  private DialogShareBinding(@NonNull View rootView, @Nullable Button btnCancel,
      @Nullable LinearLayout containerExtItem, @NonNull LinearLayout containerShareItem) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.containerExtItem = containerExtItem;
    this.containerShareItem = containerShareItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views: not present in every layout variant
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);

      id = R.id.container_ext_item;
      LinearLayout containerExtItem = rootView.findViewById(id);

      // The only required lookup; since id is set to container_share_item just before it, a
      // failure always reports this id.
      id = R.id.container_share_item;
      LinearLayout containerShareItem = rootView.findViewById(id);
      if (containerShareItem == null) {
        break missingId;
      }

      return new DialogShareBinding(rootView, btnCancel, containerExtItem, containerShareItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

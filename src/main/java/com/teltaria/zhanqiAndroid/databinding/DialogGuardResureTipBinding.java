/*
 * Binds the dialog_guard_resure_tip layout, a RelativeLayout holding four TextViews, into one
 * object with final public fields. The static inflate methods inflate the layout and hand its root
 * to bind, which finds each view by id and builds the instance. bind can also be called alone on a
 * view inflated elsewhere. A missing view stops binding with a NullPointerException that names its
 * resource.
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

public final class DialogGuardResureTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvGuardResureText;

  @NonNull
  public final TextView tvGuardResureTitle;

  private DialogGuardResureTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
      @NonNull TextView tvGuardResureText, @NonNull TextView tvGuardResureTitle) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
    this.tvGuardResureText = tvGuardResureText;
    this.tvGuardResureTitle = tvGuardResureTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardResureTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardResureTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps the returned view equal to the layout
    // root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_guard_resure_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardResureTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four lookups happen in field order. On the first null the block is left with id still
    // naming that view.
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // tv_dialog_sure is also looked up by DialogGuardSuccessTipBinding. findViewById searches
      // only below rootView, so the two layouts do not clash.
      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_guard_resure_text;
      TextView tvGuardResureText = rootView.findViewById(id);
      if (tvGuardResureText == null) {
        break missingId;
      }

      id = R.id.tv_guard_resure_title;
      TextView tvGuardResureTitle = rootView.findViewById(id);
      if (tvGuardResureTitle == null) {
        break missingId;
      }

      return new DialogGuardResureTipBinding((RelativeLayout) rootView, tvDialogCancel,
          tvDialogSure, tvGuardResureText, tvGuardResureTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the props interactive dialog layout's list, text and separator views to typed public
 * fields. inflate inflates the layout and passes its root to bind, which checks each required id
 * in order and either builds the binding or throws naming the first missing one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogPropsInteractiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only finds and casts this RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvProps;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPropsShop;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final View vSepBottom;

  @NonNull
  public final View vSepMiddle;

  @NonNull
  public final View vSepTop;

  /**
   * Private, so every instance comes from bind with all views found.
   */
  private DialogPropsInteractiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvProps, @NonNull TextView tvDescription, @NonNull TextView tvNickname,
      @NonNull TextView tvPropsShop, @NonNull TextView tvUse, @NonNull View vSepBottom,
      @NonNull View vSepMiddle, @NonNull View vSepTop) {
    this.rootView = rootView;
    this.rvProps = rvProps;
    this.tvDescription = tvDescription;
    this.tvNickname = tvNickname;
    this.tvPropsShop = tvPropsShop;
    this.tvUse = tvUse;
    this.vSepBottom = vSepBottom;
    this.vSepMiddle = vSepMiddle;
    this.vSepTop = vSepTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropsInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params because attachToRoot is false; attachToParent adds the
    // view afterwards and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_props_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsInteractiveBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // A null lookup breaks to the shared throw, skipping later lookups and the constructor.
    missingId: {
      id = R.id.rv_props;
      // Throws ClassCastException rather than the missing-view error if rv_props exists but is not
      // a RecyclerView.
      RecyclerView rvProps = (RecyclerView) rootView.findViewById(id);
      if (rvProps == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_props_shop;
      TextView tvPropsShop = (TextView) rootView.findViewById(id);
      if (tvPropsShop == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_sep_bottom;
      // The three separators are plain Views and need no cast.
      View vSepBottom = rootView.findViewById(id);
      if (vSepBottom == null) {
        break missingId;
      }

      id = R.id.v_sep_middle;
      View vSepMiddle = rootView.findViewById(id);
      if (vSepMiddle == null) {
        break missingId;
      }

      id = R.id.v_sep_top;
      View vSepTop = rootView.findViewById(id);
      if (vSepTop == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only when
      // every child is present.
      return new DialogPropsInteractiveBinding((RelativeLayout) rootView, rvProps, tvDescription,
          tvNickname, tvPropsShop, tvUse, vSepBottom, vSepMiddle, vSepTop);
    }
    // id names the lookup that failed; if rv_props and tv_use are both missing, rv_props is
    // reported since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

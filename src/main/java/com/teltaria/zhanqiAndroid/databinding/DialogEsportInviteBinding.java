/*
 * Binds the invite dialog layout: a ConstraintLayout root with a close ImageView, five TextViews
 * (copy, invite, team code, tip, title) and two plain Views, vSepH and vSepV. Either inflate path
 * hands the inflated root to bind. bind checks all eight IDs in order and throws on the first
 * missing one, naming it. The views are exposed as final public fields, and the root is reached
 * through getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogEsportInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTeamCode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a view of any type under v_sep_h satisfies the binding, and only its
   * presence is checked.
   */
  @NonNull
  public final View vSepH;

  @NonNull
  public final View vSepV;

  /**
   * Arguments follow the lookup order in bind. vSepH and vSepV share a type, so swapping them
   * would compile without any error.
   */
  private DialogEsportInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCopy, @NonNull TextView tvInvite, @NonNull TextView tvTeamCode,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vSepH,
      @NonNull View vSepV) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
    this.tvInvite = tvInvite;
    this.tvTeamCode = tvTeamCode;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vSepH = vSepH;
    this.vSepV = vSepV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsportInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, which leaves attachment and layout parameters to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsportInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent, before bind
    // casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_esport_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsportInviteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = (TextView) rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_team_code;
      TextView tvTeamCode = (TextView) rootView.findViewById(id);
      if (tvTeamCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_sep_h;
      // The two separator lookups come last, so a missing title is reported before a missing
      // separator.
      View vSepH = rootView.findViewById(id);
      if (vSepH == null) {
        break missingId;
      }

      id = R.id.v_sep_v;
      View vSepV = rootView.findViewById(id);
      if (vSepV == null) {
        break missingId;
      }

      // Reached only when all eight views are found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DialogEsportInviteBinding((ConstraintLayout) rootView, ivClose, tvCopy, tvInvite,
          tvTeamCode, tvTip, tvTitle, vSepH, vSepV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

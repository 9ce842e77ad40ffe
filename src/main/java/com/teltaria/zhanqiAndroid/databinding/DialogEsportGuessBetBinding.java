/*
 * Binds the bet dialog layout to eight typed views: an EditText for the bet number, a close
 * ImageView and six TextViews. Callers obtain an instance through inflate or bind. bind looks the
 * views up in a fixed order and, on the first miss, throws with that view's resource name, so
 * every public field is non-null once construction succeeds. The root is kept private and reached
 * through getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogEsportGuessBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable input; this class only holds the reference, and reading its text is left to callers.
   */
  @NonNull
  public final EditText etBetNumber;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAllIn;

  @NonNull
  public final TextView tvBetTitle;

  @NonNull
  public final TextView tvQidouNumberAll;

  @NonNull
  public final TextView tvQidouNumberBet;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameter order matches the lookup order in bind. Swapping two TextView arguments would still
   * compile but would bind the wrong views.
   */
  private DialogEsportGuessBetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBetNumber, @NonNull ImageView ivClose, @NonNull TextView tvAllIn,
      @NonNull TextView tvBetTitle, @NonNull TextView tvQidouNumberAll,
      @NonNull TextView tvQidouNumberBet, @NonNull TextView tvRecharge,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBetNumber = etBetNumber;
    this.ivClose = ivClose;
    this.tvAllIn = tvAllIn;
    this.tvBetTitle = tvBetTitle;
    this.tvQidouNumberAll = tvQidouNumberAll;
    this.tvQidouNumberBet = tvQidouNumberBet;
    this.tvRecharge = tvRecharge;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsportGuessBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's own layout parameters from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsportGuessBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind always receives the inflated root rather than the
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_esport_guess_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsportGuessBetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The EditText is checked first, so a layout without et_bet_number fails here before any of
      // the other seven lookups run.
      id = R.id.et_bet_number;
      EditText etBetNumber = (EditText) rootView.findViewById(id);
      if (etBetNumber == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_all_in;
      TextView tvAllIn = (TextView) rootView.findViewById(id);
      if (tvAllIn == null) {
        break missingId;
      }

      id = R.id.tv_bet_title;
      TextView tvBetTitle = (TextView) rootView.findViewById(id);
      if (tvBetTitle == null) {
        break missingId;
      }

      id = R.id.tv_qidou_number_all;
      TextView tvQidouNumberAll = (TextView) rootView.findViewById(id);
      if (tvQidouNumberAll == null) {
        break missingId;
      }

      id = R.id.tv_qidou_number_bet;
      TextView tvQidouNumberBet = (TextView) rootView.findViewById(id);
      if (tvQidouNumberBet == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = (TextView) rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new DialogEsportGuessBetBinding((LinearLayout) rootView, etBetNumber, ivClose, tvAllIn,
          tvBetTitle, tvQidouNumberAll, tvQidouNumberBet, tvRecharge, tvSubmit);
    }
    // getResourceName yields the package-qualified form, such as package:id/tv_submit when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

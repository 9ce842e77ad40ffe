/*
 * Holds typed references to the fourteen views of the activity_esport_guess_bet layout under a
 * LinearLayout root, among them the bet-number EditText, the two option rows, the team name and
 * percentage labels, and the submit, recharge and all-in labels. inflate builds the layout and
 * passes its root to bind, the only path to the private constructor. bind searches for the views
 * one id at a time in a fixed order. It either returns a holder whose fields are all non-null or
 * throws naming the first id not found.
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

public final class ActivityEsportGuessBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBetNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOptions1;

  @NonNull
  public final LinearLayout llOptions2;

  @NonNull
  public final TextView tvAllIn;

  @NonNull
  public final TextView tvAllRecord;

  @NonNull
  public final TextView tvBetTitle;

  @NonNull
  public final TextView tvGuessPercent1;

  @NonNull
  public final TextView tvGuessPercent2;

  @NonNull
  public final TextView tvNameTeam1;

  @NonNull
  public final TextView tvNameTeam2;

  @NonNull
  public final TextView tvQidouNumber;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityEsportGuessBetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBetNumber, @NonNull ImageView ivBack, @NonNull LinearLayout llOptions1,
      @NonNull LinearLayout llOptions2, @NonNull TextView tvAllIn, @NonNull TextView tvAllRecord,
      @NonNull TextView tvBetTitle, @NonNull TextView tvGuessPercent1,
      @NonNull TextView tvGuessPercent2, @NonNull TextView tvNameTeam1,
      @NonNull TextView tvNameTeam2, @NonNull TextView tvQidouNumber, @NonNull TextView tvRecharge,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBetNumber = etBetNumber;
    this.ivBack = ivBack;
    this.llOptions1 = llOptions1;
    this.llOptions2 = llOptions2;
    this.tvAllIn = tvAllIn;
    this.tvAllRecord = tvAllRecord;
    this.tvBetTitle = tvBetTitle;
    this.tvGuessPercent1 = tvGuessPercent1;
    this.tvGuessPercent2 = tvGuessPercent2;
    this.tvNameTeam1 = tvNameTeam1;
    this.tvNameTeam2 = tvNameTeam2;
    this.tvQidouNumber = tvQidouNumber;
    this.tvRecharge = tvRecharge;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes have no parent to turn into params, so
    // the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root params suited to parent; if attachToParent
    // is true, parent must be non-null or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_esport_guess_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_bet_number;
      // findViewById checks the root and its descendants and returns the first match, so an id
      // used twice in the layout binds whichever view it reaches first.
      EditText etBetNumber = rootView.findViewById(id);
      if (etBetNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_options_1;
      LinearLayout llOptions1 = rootView.findViewById(id);
      if (llOptions1 == null) {
        break missingId;
      }

      id = R.id.ll_options_2;
      LinearLayout llOptions2 = rootView.findViewById(id);
      if (llOptions2 == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with both tv_all_in and tv_submit absent, the
      // search stops here and only tv_all_in is named.
      id = R.id.tv_all_in;
      TextView tvAllIn = rootView.findViewById(id);
      if (tvAllIn == null) {
        break missingId;
      }

      id = R.id.tv_all_record;
      TextView tvAllRecord = rootView.findViewById(id);
      if (tvAllRecord == null) {
        break missingId;
      }

      id = R.id.tv_bet_title;
      TextView tvBetTitle = rootView.findViewById(id);
      if (tvBetTitle == null) {
        break missingId;
      }

      id = R.id.tv_guess_percent1;
      TextView tvGuessPercent1 = rootView.findViewById(id);
      if (tvGuessPercent1 == null) {
        break missingId;
      }

      id = R.id.tv_guess_percent2;
      TextView tvGuessPercent2 = rootView.findViewById(id);
      if (tvGuessPercent2 == null) {
        break missingId;
      }

      id = R.id.tv_name_team_1;
      TextView tvNameTeam1 = rootView.findViewById(id);
      if (tvNameTeam1 == null) {
        break missingId;
      }

      id = R.id.tv_name_team_2;
      TextView tvNameTeam2 = rootView.findViewById(id);
      if (tvNameTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_qidou_number;
      TextView tvQidouNumber = rootView.findViewById(id);
      if (tvQidouNumber == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all fourteen views are found, so a root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new ActivityEsportGuessBetBinding((LinearLayout) rootView, etBetNumber, ivBack,
          llOptions1, llOptions2, tvAllIn, tvAllRecord, tvBetTitle, tvGuessPercent1,
          tvGuessPercent2, tvNameTeam1, tvNameTeam2, tvQidouNumber, tvRecharge, tvSubmit);
    }
    // Only a break reaches this line, and it leaves id holding the failed lookup; getResourceName
    // turns that into the full resource name, e.g. one ending in id/tv_recharge when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

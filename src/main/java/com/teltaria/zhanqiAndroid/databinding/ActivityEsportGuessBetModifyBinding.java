/*
 * Holds typed references to the twelve views of the activity_esport_guess_bet_modify layout under
 * a LinearLayout root: the back image, two option rows, the team name, percentage and
 * tv_qidou_number labels, and the bet, modify and record labels. Unlike the binding for the bet
 * layout it has no editable field, since the bet number here is a TextView. inflate builds the
 * layout and hands its root to bind. bind checks each id in turn and either returns a holder with
 * all fields non-null or throws naming the first absent id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessBetModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOptions1;

  @NonNull
  public final LinearLayout llOptions2;

  @NonNull
  public final TextView tvAllRecord;

  @NonNull
  public final TextView tvBetNumber;

  @NonNull
  public final TextView tvGuessPercent1;

  @NonNull
  public final TextView tvGuessPercent2;

  @NonNull
  public final TextView tvModifyNum;

  @NonNull
  public final TextView tvModifySelect;

  @NonNull
  public final TextView tvNameTeam1;

  @NonNull
  public final TextView tvNameTeam2;

  @NonNull
  public final TextView tvQidouNumber;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityEsportGuessBetModifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llOptions1, @NonNull LinearLayout llOptions2,
      @NonNull TextView tvAllRecord, @NonNull TextView tvBetNumber,
      @NonNull TextView tvGuessPercent1, @NonNull TextView tvGuessPercent2,
      @NonNull TextView tvModifyNum, @NonNull TextView tvModifySelect,
      @NonNull TextView tvNameTeam1, @NonNull TextView tvNameTeam2, @NonNull TextView tvQidouNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llOptions1 = llOptions1;
    this.llOptions2 = llOptions2;
    this.tvAllRecord = tvAllRecord;
    this.tvBetNumber = tvBetNumber;
    this.tvGuessPercent1 = tvGuessPercent1;
    this.tvGuessPercent2 = tvGuessPercent2;
    this.tvModifyNum = tvModifyNum;
    this.tvModifySelect = tvModifySelect;
    this.tvNameTeam1 = tvNameTeam1;
    this.tvNameTeam2 = tvNameTeam2;
    this.tvQidouNumber = tvQidouNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessBetModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root gets no params
    // from a parent and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessBetModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is left to the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_esport_guess_bet_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessBetModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findViewById searches the root and its descendants and returns the first view with the id,
      // so a repeated id binds the first one it meets.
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

      id = R.id.tv_all_record;
      TextView tvAllRecord = rootView.findViewById(id);
      if (tvAllRecord == null) {
        break missingId;
      }

      id = R.id.tv_bet_number;
      TextView tvBetNumber = rootView.findViewById(id);
      if (tvBetNumber == null) {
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

      // Order matters only for the error: if tv_modify_num and tv_qidou_number are both absent,
      // the search stops here and only tv_modify_num is reported.
      id = R.id.tv_modify_num;
      TextView tvModifyNum = rootView.findViewById(id);
      if (tvModifyNum == null) {
        break missingId;
      }

      id = R.id.tv_modify_select;
      TextView tvModifySelect = rootView.findViewById(id);
      if (tvModifySelect == null) {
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

      // The cast runs after all twelve lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new ActivityEsportGuessBetModifyBinding((LinearLayout) rootView, ivBack, llOptions1,
          llOptions2, tvAllRecord, tvBetNumber, tvGuessPercent1, tvGuessPercent2, tvModifyNum,
          tvModifySelect, tvNameTeam1, tvNameTeam2, tvQidouNumber);
    }
    // Reached only through a break, so id still holds the view that was not found, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the lottery_result_winner_list_item layout, a LinearLayout root holding
 * one TextView with id winner_name. inflate creates the layout and calls bind, and bind can also
 * wrap a view inflated elsewhere, such as a list row.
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

public final class LotteryResultWinnerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView winnerName;

  private LotteryResultWinnerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView winnerName) {
    this.rootView = rootView;
    this.winnerName = winnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryResultWinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryResultWinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottery_result_winner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and winner_name may be the root itself or any descendant,
   * since findViewById checks both.
   */
  @NonNull
  public static LotteryResultWinnerListItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.winner_name;
      TextView winnerName = (TextView) rootView.findViewById(id);
      if (winnerName == null) {
        break missingId;
      }

      // Reached only when winner_name was found, so the field is never null.
      return new LotteryResultWinnerListItemBinding((LinearLayout) rootView, winnerName);
    }
    // Reports the full resource name of winner_name, thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

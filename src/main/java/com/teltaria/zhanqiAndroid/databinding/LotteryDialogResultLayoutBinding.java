/*
 * Gives typed access to the views of the lottery_dialog_result_layout resource, whose root must be
 * a LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up nine child views by id, including a
 * RecyclerView, stops at the first one it cannot find, and otherwise passes them all to the
 * private constructor, so every public field of an instance refers to a view found under the root.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LotteryDialogResultLayoutBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the given view to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lotteryResultAward;

  @NonNull
  public final TextView lotteryResultAwardName;

  @NonNull
  public final ImageView lotteryResultCallAnchor;

  @NonNull
  public final ImageView lotteryResultClose;

  @NonNull
  public final LinearLayout lotteryResultFail;

  @NonNull
  public final RecyclerView lotteryResultList;

  @NonNull
  public final LinearLayout lotteryResultMain;

  @NonNull
  public final TextView lotteryResultRule;

  @NonNull
  public final TextView lotteryResultTitle;

  /**
   * Private, so instances come only from bind and each argument has already been checked for null.
   */
  private LotteryDialogResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lotteryResultAward, @NonNull TextView lotteryResultAwardName,
      @NonNull ImageView lotteryResultCallAnchor, @NonNull ImageView lotteryResultClose,
      @NonNull LinearLayout lotteryResultFail, @NonNull RecyclerView lotteryResultList,
      @NonNull LinearLayout lotteryResultMain, @NonNull TextView lotteryResultRule,
      @NonNull TextView lotteryResultTitle) {
    this.rootView = rootView;
    this.lotteryResultAward = lotteryResultAward;
    this.lotteryResultAwardName = lotteryResultAwardName;
    this.lotteryResultCallAnchor = lotteryResultCallAnchor;
    this.lotteryResultClose = lotteryResultClose;
    this.lotteryResultFail = lotteryResultFail;
    this.lotteryResultList = lotteryResultList;
    this.lotteryResultMain = lotteryResultMain;
    this.lotteryResultRule = lotteryResultRule;
    this.lotteryResultTitle = lotteryResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryDialogResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryDialogResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so LayoutInflater can build the root's layout params; attaching
    // happens separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lottery_dialog_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched in the given view and its descendants. A view found under the right id but
   * of another class, or a root that is not a LinearLayout, makes the cast throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LotteryDialogResultLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lottery_result_award;
      LinearLayout lotteryResultAward = (LinearLayout) rootView.findViewById(id);
      if (lotteryResultAward == null) {
        break missingId;
      }

      id = R.id.lottery_result_award_name;
      TextView lotteryResultAwardName = (TextView) rootView.findViewById(id);
      if (lotteryResultAwardName == null) {
        break missingId;
      }

      id = R.id.lottery_result_call_anchor;
      ImageView lotteryResultCallAnchor = (ImageView) rootView.findViewById(id);
      if (lotteryResultCallAnchor == null) {
        break missingId;
      }

      id = R.id.lottery_result_close;
      ImageView lotteryResultClose = (ImageView) rootView.findViewById(id);
      if (lotteryResultClose == null) {
        break missingId;
      }

      id = R.id.lottery_result_fail;
      LinearLayout lotteryResultFail = (LinearLayout) rootView.findViewById(id);
      if (lotteryResultFail == null) {
        break missingId;
      }

      // The cast is to the androidx RecyclerView, so the layout must declare lottery_result_list
      // with that class or a subclass of it.
      id = R.id.lottery_result_list;
      RecyclerView lotteryResultList = (RecyclerView) rootView.findViewById(id);
      if (lotteryResultList == null) {
        break missingId;
      }

      id = R.id.lottery_result_main;
      LinearLayout lotteryResultMain = (LinearLayout) rootView.findViewById(id);
      if (lotteryResultMain == null) {
        break missingId;
      }

      id = R.id.lottery_result_rule;
      TextView lotteryResultRule = (TextView) rootView.findViewById(id);
      if (lotteryResultRule == null) {
        break missingId;
      }

      id = R.id.lottery_result_title;
      TextView lotteryResultTitle = (TextView) rootView.findViewById(id);
      if (lotteryResultTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; several arguments share a type, so the order
      // must match the constructor or views would be bound to the wrong fields without a compile
      // error.
      return new LotteryDialogResultLayoutBinding((LinearLayout) rootView, lotteryResultAward,
          lotteryResultAwardName, lotteryResultCallAnchor, lotteryResultClose, lotteryResultFail,
          lotteryResultList, lotteryResultMain, lotteryResultRule, lotteryResultTitle);
    }
    // The message carries the full resource name of the first missing id, for example the
    // id/lottery_result_rule entry when only that view is absent, and the failure is thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

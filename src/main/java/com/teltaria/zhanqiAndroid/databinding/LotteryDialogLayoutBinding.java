/*
 * Gives typed access to the views of the lottery_dialog_layout resource, whose root must be a
 * FrameLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind can
 * also be called directly on a view inflated elsewhere. bind looks up fifteen child views by id in
 * a fixed order, stops at the first one it cannot find, and otherwise hands them all to the
 * private constructor. After that the instance only holds final references, so callers read the
 * public fields instead of repeating lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LotteryDialogLayoutBinding implements ViewBinding {
  /**
   * Kept with its FrameLayout type because bind has already cast the given view to it, so getRoot
   * returns it without another cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and every public view field below is set once from a bind lookup under the matching id;
   * none can be null, since bind throws before constructing when any lookup fails.
   */
  @NonNull
  public final TextView lotteryBase;

  @NonNull
  public final ImageView lotteryClose;

  @NonNull
  public final TextView lotteryCondition;

  @NonNull
  public final TextView lotteryHint;

  @NonNull
  public final LinearLayout lotteryMessage;

  @NonNull
  public final TextView lotteryPartakeCount;

  @NonNull
  public final TextView lotteryPause;

  @NonNull
  public final TextView lotteryRemainingTime;

  @NonNull
  public final LinearLayout lotteryRemainingTimeView;

  @NonNull
  public final ImageView lotterySendButton;

  @NonNull
  public final TextView lotterySendGiftCount;

  @NonNull
  public final LinearLayout lotterySendGiftCountView;

  @NonNull
  public final TextView lotteryTextOr;

  @NonNull
  public final LinearLayout lotteryTimeView;

  @NonNull
  public final TextView lotteryTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check; the constructor itself only stores references.
   */
  private LotteryDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView lotteryBase,
      @NonNull ImageView lotteryClose, @NonNull TextView lotteryCondition,
      @NonNull TextView lotteryHint, @NonNull LinearLayout lotteryMessage,
      @NonNull TextView lotteryPartakeCount, @NonNull TextView lotteryPause,
      @NonNull TextView lotteryRemainingTime, @NonNull LinearLayout lotteryRemainingTimeView,
      @NonNull ImageView lotterySendButton, @NonNull TextView lotterySendGiftCount,
      @NonNull LinearLayout lotterySendGiftCountView, @NonNull TextView lotteryTextOr,
      @NonNull LinearLayout lotteryTimeView, @NonNull TextView lotteryTitle) {
    this.rootView = rootView;
    this.lotteryBase = lotteryBase;
    this.lotteryClose = lotteryClose;
    this.lotteryCondition = lotteryCondition;
    this.lotteryHint = lotteryHint;
    this.lotteryMessage = lotteryMessage;
    this.lotteryPartakeCount = lotteryPartakeCount;
    this.lotteryPause = lotteryPause;
    this.lotteryRemainingTime = lotteryRemainingTime;
    this.lotteryRemainingTimeView = lotteryRemainingTimeView;
    this.lotterySendButton = lotterySendButton;
    this.lotterySendGiftCount = lotterySendGiftCount;
    this.lotterySendGiftCountView = lotterySendGiftCountView;
    this.lotteryTextOr = lotteryTextOr;
    this.lotteryTimeView = lotteryTimeView;
    this.lotteryTitle = lotteryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params for the root from
    // parent while still returning the layout root itself, leaving the adding to the step below.
    View root = inflater.inflate(R.layout.lottery_dialog_layout, parent, false);
    // The root becomes parent's last child only when asked, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose own id or subtree holds the ids below, since findViewById also checks
   * the view itself. The root must be a FrameLayout and each found view must be of its cast class,
   * or a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static LotteryDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Any failed lookup leaves this labeled block with id still set to the id that failed; the
    // return inside the block is the only normal exit.
    missingId: {
      id = R.id.lottery_base;
      TextView lotteryBase = (TextView) rootView.findViewById(id);
      if (lotteryBase == null) {
        break missingId;
      }

      id = R.id.lottery_close;
      ImageView lotteryClose = (ImageView) rootView.findViewById(id);
      if (lotteryClose == null) {
        break missingId;
      }

      id = R.id.lottery_condition;
      TextView lotteryCondition = (TextView) rootView.findViewById(id);
      if (lotteryCondition == null) {
        break missingId;
      }

      id = R.id.lottery_hint;
      TextView lotteryHint = (TextView) rootView.findViewById(id);
      if (lotteryHint == null) {
        break missingId;
      }

      id = R.id.lottery_message;
      LinearLayout lotteryMessage = (LinearLayout) rootView.findViewById(id);
      if (lotteryMessage == null) {
        break missingId;
      }

      id = R.id.lottery_partake_count;
      TextView lotteryPartakeCount = (TextView) rootView.findViewById(id);
      if (lotteryPartakeCount == null) {
        break missingId;
      }

      id = R.id.lottery_pause;
      TextView lotteryPause = (TextView) rootView.findViewById(id);
      if (lotteryPause == null) {
        break missingId;
      }

      id = R.id.lottery_remaining_time;
      TextView lotteryRemainingTime = (TextView) rootView.findViewById(id);
      if (lotteryRemainingTime == null) {
        break missingId;
      }

      id = R.id.lottery_remaining_time_view;
      LinearLayout lotteryRemainingTimeView = (LinearLayout) rootView.findViewById(id);
      if (lotteryRemainingTimeView == null) {
        break missingId;
      }

      id = R.id.lottery_send_button;
      ImageView lotterySendButton = (ImageView) rootView.findViewById(id);
      if (lotterySendButton == null) {
        break missingId;
      }

      id = R.id.lottery_send_gift_count;
      TextView lotterySendGiftCount = (TextView) rootView.findViewById(id);
      if (lotterySendGiftCount == null) {
        break missingId;
      }

      id = R.id.lottery_send_gift_count_view;
      LinearLayout lotterySendGiftCountView = (LinearLayout) rootView.findViewById(id);
      if (lotterySendGiftCountView == null) {
        break missingId;
      }

      id = R.id.lottery_text_or;
      TextView lotteryTextOr = (TextView) rootView.findViewById(id);
      if (lotteryTextOr == null) {
        break missingId;
      }

      id = R.id.lottery_time_view;
      LinearLayout lotteryTimeView = (LinearLayout) rootView.findViewById(id);
      if (lotteryTimeView == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      TextView lotteryTitle = (TextView) rootView.findViewById(id);
      if (lotteryTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. Arguments must follow the constructor's
      // parameter order: many share the TextView or LinearLayout type, so a swap would still
      // compile and bind the wrong views.
      return new LotteryDialogLayoutBinding((FrameLayout) rootView, lotteryBase, lotteryClose,
          lotteryCondition, lotteryHint, lotteryMessage, lotteryPartakeCount, lotteryPause,
          lotteryRemainingTime, lotteryRemainingTimeView, lotterySendButton, lotterySendGiftCount,
          lotterySendGiftCountView, lotteryTextOr, lotteryTimeView, lotteryTitle);
    }
    // getResourceName gives the name in package:type/entry form, so a layout lacking lottery_hint,
    // for example, gets past base, close and condition and then reports id/lottery_hint rather
    // than a bare number; callers must catch NullPointerException to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

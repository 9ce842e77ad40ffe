/*
 * Binds the views of the anchor_task_add_dialog layout, whose root is a FrameLayout, to seventeen
 * typed public final fields, among them a HotSearchItemViewGroup, a SuperEditText and a
 * RecyclerView. Either inflate overload inflates that layout and passes its root to bind. bind
 * looks up each child id in turn and throws with the resource name of the first one not found.
 * Otherwise it builds the binding through the private constructor, and the fields are never
 * reassigned afterwards.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

/**
 * All fields are final and filled only through bind, so a live instance holds a non-null reference
 * for each bound view.
 */
public final class IxteRenAddDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView taskAddBack;

  /**
   * Because findViewById returns a generic type, the view at task_add_chose_name must be a
   * HotSearchItemViewGroup or a subclass; any other type fails in bind with ClassCastException,
   * not with the missing-view error.
   */
  @NonNull
  public final HotSearchItemViewGroup taskAddChoseName;

  @NonNull
  public final ImageView taskAddClose;

  @NonNull
  public final RelativeLayout taskAddEditGift;

  @NonNull
  public final EditText taskAddEditGiftNum;

  @NonNull
  public final TextView taskAddEditGiftUnit;

  @NonNull
  public final TextView taskAddEditMinPrice;

  /**
   * Same typing rule as above: the view at task_add_edit_name must be a SuperEditText for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SuperEditText taskAddEditName;

  @NonNull
  public final LinearLayout taskAddGiftChoseView;

  @NonNull
  public final TextView taskAddGiftName;

  @NonNull
  public final TextView taskAddGiftPrice;

  /**
   * Requires the view at task_add_gift_recylerview to be an androidx RecyclerView, checked by the
   * implicit cast in bind.
   */
  @NonNull
  public final RecyclerView taskAddGiftRecylerview;

  @NonNull
  public final LinearLayout taskAddMainView;

  @NonNull
  public final ImageView taskAddRefreshName;

  @NonNull
  public final TextView taskAddRule;

  @NonNull
  public final ImageView taskAddSend;

  @NonNull
  public final TextView taskAddTitle;

  /**
   * Stores references only; bind has already null-checked each one before calling.
   */
  private IxteRenAddDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView taskAddBack,
      @NonNull HotSearchItemViewGroup taskAddChoseName, @NonNull ImageView taskAddClose,
      @NonNull RelativeLayout taskAddEditGift, @NonNull EditText taskAddEditGiftNum,
      @NonNull TextView taskAddEditGiftUnit, @NonNull TextView taskAddEditMinPrice,
      @NonNull SuperEditText taskAddEditName, @NonNull LinearLayout taskAddGiftChoseView,
      @NonNull TextView taskAddGiftName, @NonNull TextView taskAddGiftPrice,
      @NonNull RecyclerView taskAddGiftRecylerview, @NonNull LinearLayout taskAddMainView,
      @NonNull ImageView taskAddRefreshName, @NonNull TextView taskAddRule,
      @NonNull ImageView taskAddSend, @NonNull TextView taskAddTitle) {
    this.rootView = rootView;
    this.taskAddBack = taskAddBack;
    this.taskAddChoseName = taskAddChoseName;
    this.taskAddClose = taskAddClose;
    this.taskAddEditGift = taskAddEditGift;
    this.taskAddEditGiftNum = taskAddEditGiftNum;
    this.taskAddEditGiftUnit = taskAddEditGiftUnit;
    this.taskAddEditMinPrice = taskAddEditMinPrice;
    this.taskAddEditName = taskAddEditName;
    this.taskAddGiftChoseView = taskAddGiftChoseView;
    this.taskAddGiftName = taskAddGiftName;
    this.taskAddGiftPrice = taskAddGiftPrice;
    this.taskAddGiftRecylerview = taskAddGiftRecylerview;
    this.taskAddMainView = taskAddMainView;
    this.taskAddRefreshName = taskAddRefreshName;
    this.taskAddRule = taskAddRule;
    this.taskAddSend = taskAddSend;
    this.taskAddTitle = taskAddTitle;
  }

  /**
   * Returns the FrameLayout that bind received, using a covariant return so callers get the
   * concrete root type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the XML root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static IxteRenAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxteRenAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot. The parent, when given, only shapes layout
    // params, and attaching happens in the addView step when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_task_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the seventeen ids; the view itself must be a FrameLayout
   * for the final cast.
   */
  @NonNull
  public static IxteRenAddDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks here to the shared error path, with id still holding that lookup's
    // R.id value. If, say, task_add_back and task_add_chose_name are found but task_add_close is
    // not, the message names task_add_close and the fourteen later lookups are skipped.
    missingId: {
      id = R.id.task_add_back;
      ImageView taskAddBack = rootView.findViewById(R.id.task_add_back);
      if (taskAddBack == null) {
        break missingId;
      }

      id = R.id.task_add_chose_name;
      HotSearchItemViewGroup taskAddChoseName = rootView.findViewById(R.id.task_add_chose_name);
      if (taskAddChoseName == null) {
        break missingId;
      }

      id = R.id.task_add_close;
      ImageView taskAddClose = rootView.findViewById(R.id.task_add_close);
      if (taskAddClose == null) {
        break missingId;
      }

      id = R.id.task_add_edit_gift;
      RelativeLayout taskAddEditGift = rootView.findViewById(R.id.task_add_edit_gift);
      if (taskAddEditGift == null) {
        break missingId;
      }

      id = R.id.task_add_edit_gift_num;
      EditText taskAddEditGiftNum = rootView.findViewById(R.id.task_add_edit_gift_num);
      if (taskAddEditGiftNum == null) {
        break missingId;
      }

      id = R.id.task_add_edit_gift_unit;
      TextView taskAddEditGiftUnit = rootView.findViewById(R.id.task_add_edit_gift_unit);
      if (taskAddEditGiftUnit == null) {
        break missingId;
      }

      id = R.id.task_add_edit_min_price;
      TextView taskAddEditMinPrice = rootView.findViewById(R.id.task_add_edit_min_price);
      if (taskAddEditMinPrice == null) {
        break missingId;
      }

      id = R.id.task_add_edit_name;
      SuperEditText taskAddEditName = rootView.findViewById(R.id.task_add_edit_name);
      if (taskAddEditName == null) {
        break missingId;
      }

      id = R.id.task_add_gift_chose_view;
      LinearLayout taskAddGiftChoseView = rootView.findViewById(R.id.task_add_gift_chose_view);
      if (taskAddGiftChoseView == null) {
        break missingId;
      }

      id = R.id.task_add_gift_name;
      TextView taskAddGiftName = rootView.findViewById(R.id.task_add_gift_name);
      if (taskAddGiftName == null) {
        break missingId;
      }

      id = R.id.task_add_gift_price;
      TextView taskAddGiftPrice = rootView.findViewById(R.id.task_add_gift_price);
      if (taskAddGiftPrice == null) {
        break missingId;
      }

      id = R.id.task_add_gift_recylerview;
      RecyclerView taskAddGiftRecylerview = rootView.findViewById(R.id.task_add_gift_recylerview);
      if (taskAddGiftRecylerview == null) {
        break missingId;
      }

      id = R.id.task_add_main_view;
      LinearLayout taskAddMainView = rootView.findViewById(R.id.task_add_main_view);
      if (taskAddMainView == null) {
        break missingId;
      }

      id = R.id.task_add_refresh_name;
      ImageView taskAddRefreshName = rootView.findViewById(R.id.task_add_refresh_name);
      if (taskAddRefreshName == null) {
        break missingId;
      }

      id = R.id.task_add_rule;
      TextView taskAddRule = rootView.findViewById(R.id.task_add_rule);
      if (taskAddRule == null) {
        break missingId;
      }

      id = R.id.task_add_send;
      ImageView taskAddSend = rootView.findViewById(R.id.task_add_send);
      if (taskAddSend == null) {
        break missingId;
      }

      id = R.id.task_add_title;
      TextView taskAddTitle = rootView.findViewById(R.id.task_add_title);
      if (taskAddTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new IxteRenAddDialogBinding((FrameLayout) rootView, taskAddBack, taskAddChoseName,
          taskAddClose, taskAddEditGift, taskAddEditGiftNum, taskAddEditGiftUnit,
          taskAddEditMinPrice, taskAddEditName, taskAddGiftChoseView, taskAddGiftName,
          taskAddGiftPrice, taskAddGiftRecylerview, taskAddMainView, taskAddRefreshName,
          taskAddRule, taskAddSend, taskAddTitle);
    }
    // The int id is turned into its package:type/entry resource name, so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

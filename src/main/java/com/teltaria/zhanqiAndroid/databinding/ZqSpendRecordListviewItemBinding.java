/*
 * Holds typed references to the seven named views of the spend-record list item layout, whose root
 * is a LinearLayout. inflate loads R.layout.zq_spend_record_listview_item and hands the root to
 * bind. bind looks each child up by id in a fixed order and builds the binding only if every one
 * is found. The fields are final and set once in the private constructor, so a binding keeps the
 * views it found at bind time.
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

public final class ZqSpendRecordListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spendRecordAnchorName;

  @NonNull
  public final TextView spendRecordDate;

  @NonNull
  public final TextView spendRecordGiftCount;

  @NonNull
  public final TextView spendRecordGiftName;

  @NonNull
  public final View spendRecordItemDivider;

  @NonNull
  public final TextView spendRecordTime;

  @NonNull
  public final LinearLayout titleLayout;

  private ZqSpendRecordListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spendRecordAnchorName, @NonNull TextView spendRecordDate,
      @NonNull TextView spendRecordGiftCount, @NonNull TextView spendRecordGiftName,
      @NonNull View spendRecordItemDivider, @NonNull TextView spendRecordTime,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.spendRecordAnchorName = spendRecordAnchorName;
    this.spendRecordDate = spendRecordDate;
    this.spendRecordGiftCount = spendRecordGiftCount;
    this.spendRecordGiftName = spendRecordGiftName;
    this.spendRecordItemDivider = spendRecordItemDivider;
    this.spendRecordTime = spendRecordTime;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqSpendRecordListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed even when not attaching so the inflater can build the root's layout params
   * from it. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ZqSpendRecordListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below keeps the return value as the item's own root
    // rather than the parent, so bind receives the view it expects.
    View root = inflater.inflate(R.layout.zq_spend_record_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqSpendRecordListviewItemBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    // Lookups stop at the first absent view, so only that one is reported even when several are
    // missing. For example, if spend_record_date and spend_record_time are both absent, the error
    // names spend_record_date.
    missingId: {
      id = R.id.spend_record_anchor_name;
      TextView spendRecordAnchorName = rootView.findViewById(id);
      if (spendRecordAnchorName == null) {
        break missingId;
      }

      id = R.id.spend_record_date;
      TextView spendRecordDate = rootView.findViewById(id);
      if (spendRecordDate == null) {
        break missingId;
      }

      id = R.id.spend_record_gift_count;
      TextView spendRecordGiftCount = rootView.findViewById(id);
      if (spendRecordGiftCount == null) {
        break missingId;
      }

      id = R.id.spend_record_gift_name;
      TextView spendRecordGiftName = rootView.findViewById(id);
      if (spendRecordGiftName == null) {
        break missingId;
      }

      id = R.id.spend_record_item_divider;
      // The divider is bound as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View spendRecordItemDivider = rootView.findViewById(id);
      if (spendRecordItemDivider == null) {
        break missingId;
      }

      id = R.id.spend_record_time;
      TextView spendRecordTime = rootView.findViewById(id);
      if (spendRecordTime == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all seven children were found.
      return new ZqSpendRecordListviewItemBinding((LinearLayout) rootView, spendRecordAnchorName,
          spendRecordDate, spendRecordGiftCount, spendRecordGiftName, spendRecordItemDivider,
          spendRecordTime, titleLayout);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.layout_bill_borad_champion_view, so callers
 * reach each child without their own findViewById calls. A binding comes from inflate, which
 * inflates the layout and may add it to a parent, or from bind, which takes a root that is already
 * inflated. bind looks up eighteen child views by id, stops at the first one that is missing and
 * throws, and otherwise passes all of them to the private constructor with the root cast to
 * SlideScrollView. Every field is final and set once, so a binding always points at the same views
 * for its whole life.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.AmazingListview;
import com.teltaria.zhanqiAndroid.CustomView.SlideScrollView;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutBillBoradChampionViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; because bind casts the root to this type, the
   * layout's top element has to be a SlideScrollView.
   */
  @NonNull
  private final SlideScrollView rootView;

  /**
   * The First, Second and Third fields form three parallel groups, each with an image, a container
   * and level, name and title texts, and each view is found under its own id in bind.
   */
  @NonNull
  public final FrescoImage ivBillFirstAvator;

  @NonNull
  public final FrescoImage ivBillSecondAvator;

  @NonNull
  public final FrescoImage ivBillThirdAvator;

  @NonNull
  public final LinearLayout llBillFirst;

  @NonNull
  public final LinearLayout llBillSecond;

  @NonNull
  public final LinearLayout llBillThird;

  @NonNull
  public final AmazingListview lvBillBoard;

  @NonNull
  public final TextView tvBillEmpty;

  @NonNull
  public final TextView tvBillFirstLevel;

  @NonNull
  public final TextView tvBillFirstName;

  @NonNull
  public final TextView tvBillFirstTitle;

  @NonNull
  public final TextView tvBillSecondLevel;

  @NonNull
  public final TextView tvBillSecondName;

  @NonNull
  public final TextView tvBillSecondTitle;

  @NonNull
  public final TextView tvBillThirdLevel;

  @NonNull
  public final TextView tvBillThirdName;

  @NonNull
  public final TextView tvBillThirdTitle;

  /**
   * Looked up last in bind, so its id is reported only when all seventeen earlier views were
   * found.
   */
  @NonNull
  public final LinearLayout viewLayoutBill;

  private LayoutBillBoradChampionViewBinding(@NonNull SlideScrollView rootView,
      @NonNull FrescoImage ivBillFirstAvator, @NonNull FrescoImage ivBillSecondAvator,
      @NonNull FrescoImage ivBillThirdAvator, @NonNull LinearLayout llBillFirst,
      @NonNull LinearLayout llBillSecond, @NonNull LinearLayout llBillThird,
      @NonNull AmazingListview lvBillBoard, @NonNull TextView tvBillEmpty,
      @NonNull TextView tvBillFirstLevel, @NonNull TextView tvBillFirstName,
      @NonNull TextView tvBillFirstTitle, @NonNull TextView tvBillSecondLevel,
      @NonNull TextView tvBillSecondName, @NonNull TextView tvBillSecondTitle,
      @NonNull TextView tvBillThirdLevel, @NonNull TextView tvBillThirdName,
      @NonNull TextView tvBillThirdTitle, @NonNull LinearLayout viewLayoutBill) {
    this.rootView = rootView;
    this.ivBillFirstAvator = ivBillFirstAvator;
    this.ivBillSecondAvator = ivBillSecondAvator;
    this.ivBillThirdAvator = ivBillThirdAvator;
    this.llBillFirst = llBillFirst;
    this.llBillSecond = llBillSecond;
    this.llBillThird = llBillThird;
    this.lvBillBoard = lvBillBoard;
    this.tvBillEmpty = tvBillEmpty;
    this.tvBillFirstLevel = tvBillFirstLevel;
    this.tvBillFirstName = tvBillFirstName;
    this.tvBillFirstTitle = tvBillFirstTitle;
    this.tvBillSecondLevel = tvBillSecondLevel;
    this.tvBillSecondName = tvBillSecondName;
    this.tvBillSecondTitle = tvBillSecondTitle;
    this.tvBillThirdLevel = tvBillThirdLevel;
    this.tvBillThirdName = tvBillThirdName;
    this.tvBillThirdTitle = tvBillThirdTitle;
    this.viewLayoutBill = viewLayoutBill;
  }

  @Override
  @NonNull
  public SlideScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillBoradChampionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillBoradChampionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type, while the attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_bill_borad_champion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillBoradChampionViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed lookup jumps past the constructor call to the throw below; the block cannot be
    // left any other way, because its last statement is a return.
    missingId: {
      id = R.id.iv_bill_first_avator;
      FrescoImage ivBillFirstAvator = rootView.findViewById(id);
      if (ivBillFirstAvator == null) {
        break missingId;
      }

      id = R.id.iv_bill_second_avator;
      FrescoImage ivBillSecondAvator = rootView.findViewById(id);
      if (ivBillSecondAvator == null) {
        break missingId;
      }

      id = R.id.iv_bill_third_avator;
      FrescoImage ivBillThirdAvator = rootView.findViewById(id);
      if (ivBillThirdAvator == null) {
        break missingId;
      }

      id = R.id.ll_bill_first;
      LinearLayout llBillFirst = rootView.findViewById(id);
      if (llBillFirst == null) {
        break missingId;
      }

      id = R.id.ll_bill_second;
      LinearLayout llBillSecond = rootView.findViewById(id);
      if (llBillSecond == null) {
        break missingId;
      }

      id = R.id.ll_bill_third;
      LinearLayout llBillThird = rootView.findViewById(id);
      if (llBillThird == null) {
        break missingId;
      }

      id = R.id.lv_bill_board;
      AmazingListview lvBillBoard = rootView.findViewById(id);
      if (lvBillBoard == null) {
        break missingId;
      }

      id = R.id.tv_bill_empty;
      TextView tvBillEmpty = rootView.findViewById(id);
      if (tvBillEmpty == null) {
        break missingId;
      }

      id = R.id.tv_bill_first_level;
      TextView tvBillFirstLevel = rootView.findViewById(id);
      if (tvBillFirstLevel == null) {
        break missingId;
      }

      id = R.id.tv_bill_first_name;
      TextView tvBillFirstName = rootView.findViewById(id);
      if (tvBillFirstName == null) {
        break missingId;
      }

      id = R.id.tv_bill_first_title;
      TextView tvBillFirstTitle = rootView.findViewById(id);
      if (tvBillFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_bill_second_level;
      TextView tvBillSecondLevel = rootView.findViewById(id);
      if (tvBillSecondLevel == null) {
        break missingId;
      }

      id = R.id.tv_bill_second_name;
      TextView tvBillSecondName = rootView.findViewById(id);
      if (tvBillSecondName == null) {
        break missingId;
      }

      id = R.id.tv_bill_second_title;
      TextView tvBillSecondTitle = rootView.findViewById(id);
      if (tvBillSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_bill_third_level;
      TextView tvBillThirdLevel = rootView.findViewById(id);
      if (tvBillThirdLevel == null) {
        break missingId;
      }

      id = R.id.tv_bill_third_name;
      TextView tvBillThirdName = rootView.findViewById(id);
      if (tvBillThirdName == null) {
        break missingId;
      }

      id = R.id.tv_bill_third_title;
      TextView tvBillThirdTitle = rootView.findViewById(id);
      if (tvBillThirdTitle == null) {
        break missingId;
      }

      id = R.id.view_layout_bill;
      LinearLayout viewLayoutBill = rootView.findViewById(id);
      if (viewLayoutBill == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a SlideScrollView, even if every
      // child view was found.
      return new LayoutBillBoradChampionViewBinding((SlideScrollView) rootView, ivBillFirstAvator,
          ivBillSecondAvator, ivBillThirdAvator, llBillFirst, llBillSecond, llBillThird, lvBillBoard,
          tvBillEmpty, tvBillFirstLevel, tvBillFirstName, tvBillFirstTitle, tvBillSecondLevel,
          tvBillSecondName, tvBillSecondTitle, tvBillThirdLevel, tvBillThirdName, tvBillThirdTitle,
          viewLayoutBill);
    }
    // Turns the numeric id into its resource name, for example <package>:id/tv_bill_empty, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

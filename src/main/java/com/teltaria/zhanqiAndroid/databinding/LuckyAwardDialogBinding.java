/*
 * Gives typed access to the views of the lucky_award_dialog layout, whose root must be a
 * RelativeLayout. The inflate overloads inflate the layout and then call bind, which can also be
 * used on a view inflated elsewhere. bind finds four child views by id in order and passes them to
 * the private constructor, or throws naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LuckyAwardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton luckyAwardConfirm;

  @NonNull
  public final TextView luckyAwardDetailed;

  @NonNull
  public final ImageView luckyAwardTip;

  @NonNull
  public final TextView luckyAwardTotal;

  /**
   * Private, so bind is the only caller and every reference it receives is non-null.
   */
  private LuckyAwardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton luckyAwardConfirm, @NonNull TextView luckyAwardDetailed,
      @NonNull ImageView luckyAwardTip, @NonNull TextView luckyAwardTotal) {
    this.rootView = rootView;
    this.luckyAwardConfirm = luckyAwardConfirm;
    this.luckyAwardDetailed = luckyAwardDetailed;
    this.luckyAwardTip = luckyAwardTip;
    this.luckyAwardTotal = luckyAwardTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflating, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.lucky_award_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * lucky_award_confirm must be an ImageButton and lucky_award_tip an ImageView or subclass, and
   * the root must be a RelativeLayout; a different class makes the cast throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static LuckyAwardDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lucky_award_confirm;
      ImageButton luckyAwardConfirm = (ImageButton) rootView.findViewById(id);
      if (luckyAwardConfirm == null) {
        break missingId;
      }

      id = R.id.lucky_award_detailed;
      TextView luckyAwardDetailed = (TextView) rootView.findViewById(id);
      if (luckyAwardDetailed == null) {
        break missingId;
      }

      id = R.id.lucky_award_tip;
      ImageView luckyAwardTip = (ImageView) rootView.findViewById(id);
      if (luckyAwardTip == null) {
        break missingId;
      }

      id = R.id.lucky_award_total;
      TextView luckyAwardTotal = (TextView) rootView.findViewById(id);
      if (luckyAwardTotal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; detailed and total are both TextViews, so
      // swapping them would compile but bind the wrong views.
      return new LuckyAwardDialogBinding((RelativeLayout) rootView, luckyAwardConfirm,
          luckyAwardDetailed, luckyAwardTip, luckyAwardTotal);
    }
    // The message gives the full resource name of the first missing id, such as
    // id/lucky_award_tip, thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

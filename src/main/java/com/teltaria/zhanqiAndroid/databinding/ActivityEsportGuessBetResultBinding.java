/*
 * Holds typed references to the ten views of the activity_esport_guess_bet_result layout under a
 * LinearLayout root: a back ImageView, a title TextView and eight ItemView rows whose ids run from
 * result_item_bet_num to result_item_user_select. inflate builds the layout and passes its root to
 * bind. bind checks each id in a fixed order and either returns a holder with every field non-null
 * or throws naming the first id it cannot find.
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

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessBetResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ItemView resultItemBetNum;

  @NonNull
  public final ItemView resultItemCode;

  @NonNull
  public final ItemView resultItemEventName;

  @NonNull
  public final ItemView resultItemMatchName;

  @NonNull
  public final ItemView resultItemResult;

  @NonNull
  public final ItemView resultItemResultSelect;

  @NonNull
  public final ItemView resultItemTime;

  @NonNull
  public final ItemView resultItemUserSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with its arguments already checked for null.
   */
  private ActivityEsportGuessBetResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ItemView resultItemBetNum,
      @NonNull ItemView resultItemCode, @NonNull ItemView resultItemEventName,
      @NonNull ItemView resultItemMatchName, @NonNull ItemView resultItemResult,
      @NonNull ItemView resultItemResultSelect, @NonNull ItemView resultItemTime,
      @NonNull ItemView resultItemUserSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.resultItemBetNum = resultItemBetNum;
    this.resultItemCode = resultItemCode;
    this.resultItemEventName = resultItemEventName;
    this.resultItemMatchName = resultItemMatchName;
    this.resultItemResult = resultItemResult;
    this.resultItemResultSelect = resultItemResultSelect;
    this.resultItemTime = resultItemTime;
    this.resultItemUserSelect = resultItemUserSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessBetResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no parent to build params from, and
    // the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessBetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root params that fit parent; when
    // attachToParent is true, parent must be non-null or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_esport_guess_bet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessBetResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findViewById checks the root and its descendants and returns the first view carrying the
      // id, so a repeated id binds the first one it meets.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.result_item_bet_num;
      ItemView resultItemBetNum = rootView.findViewById(id);
      if (resultItemBetNum == null) {
        break missingId;
      }

      id = R.id.result_item_code;
      ItemView resultItemCode = rootView.findViewById(id);
      if (resultItemCode == null) {
        break missingId;
      }

      id = R.id.result_item_event_name;
      ItemView resultItemEventName = rootView.findViewById(id);
      if (resultItemEventName == null) {
        break missingId;
      }

      id = R.id.result_item_match_name;
      ItemView resultItemMatchName = rootView.findViewById(id);
      if (resultItemMatchName == null) {
        break missingId;
      }

      // Order sets the reported id: with result_item_result and tv_title both absent, the search
      // stops here and only result_item_result is named.
      id = R.id.result_item_result;
      ItemView resultItemResult = rootView.findViewById(id);
      if (resultItemResult == null) {
        break missingId;
      }

      id = R.id.result_item_result_select;
      ItemView resultItemResultSelect = rootView.findViewById(id);
      if (resultItemResultSelect == null) {
        break missingId;
      }

      id = R.id.result_item_time;
      ItemView resultItemTime = rootView.findViewById(id);
      if (resultItemTime == null) {
        break missingId;
      }

      id = R.id.result_item_user_select;
      ItemView resultItemUserSelect = rootView.findViewById(id);
      if (resultItemUserSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEsportGuessBetResultBinding((LinearLayout) rootView, ivBack,
          resultItemBetNum, resultItemCode, resultItemEventName, resultItemMatchName,
          resultItemResult, resultItemResultSelect, resultItemTime, resultItemUserSelect, tvTitle);
    }
    // Only a break reaches here, which leaves id on the view not found; getResourceName turns it
    // into the full name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

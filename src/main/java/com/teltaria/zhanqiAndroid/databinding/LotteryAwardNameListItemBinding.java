/*
 * Binds R.layout.lottery_award_name_list_item, a LinearLayout root holding one FrescoImage and one
 * TextView. inflate builds the tree, and bind checks both ids. bind returns a binding only when
 * both views exist and otherwise throws a NullPointerException naming the missing id.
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
import com.teltaria.zhanqiAndroid.R;

public final class LotteryAwardNameListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage lotteryNameListAvatar;

  @NonNull
  public final TextView lotteryNameListName;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private LotteryAwardNameListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage lotteryNameListAvatar, @NonNull TextView lotteryNameListName) {
    this.rootView = rootView;
    this.lotteryNameListAvatar = lotteryNameListAvatar;
    this.lotteryNameListName = lotteryNameListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryAwardNameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryAwardNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false lets the inflater build layout params for the root
    // without adding the root to it.
    View root = inflater.inflate(R.layout.lottery_award_name_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryAwardNameListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The avatar id is checked first, so if both views are absent, the avatar id is the one
      // reported.
      id = R.id.lottery_name_list_avatar;
      FrescoImage lotteryNameListAvatar = rootView.findViewById(id);
      if (lotteryNameListAvatar == null) {
        break missingId;
      }

      id = R.id.lottery_name_list_name;
      TextView lotteryNameListName = rootView.findViewById(id);
      if (lotteryNameListName == null) {
        break missingId;
      }

      // Casts the root only after both children were found; a root that is not a LinearLayout
      // still throws ClassCastException here.
      return new LotteryAwardNameListItemBinding((LinearLayout) rootView, lotteryNameListAvatar,
          lotteryNameListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

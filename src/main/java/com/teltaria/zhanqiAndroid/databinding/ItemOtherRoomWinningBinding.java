/*
 * Binds a winnings row with a FrameLayout root that holds a LinearLayout container, infoRl, and
 * two text views, tvCoinNum and tvGiftContent. inflate builds the row without attaching it, and
 * bind resolves the three children in order. bind throws with the resource name of the first child
 * it cannot find, so a binding exists only when all three are present.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemOtherRoomWinningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoRl;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGiftContent;

  private ItemOtherRoomWinningBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout infoRl, @NonNull TextView tvCoinNum,
      @NonNull TextView tvGiftContent) {
    this.rootView = rootView;
    this.infoRl = infoRl;
    this.tvCoinNum = tvCoinNum;
    this.tvGiftContent = tvGiftContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherRoomWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherRoomWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens through addView, so bind
    // gets the row, not the parent.
    View root = inflater.inflate(R.layout.item_other_room_winning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherRoomWinningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This id is written in camel case, unlike the snake-case ids that follow, and must match
      // the layout's id exactly for the lookup to succeed.
      id = R.id.infoRl;
      LinearLayout infoRl = rootView.findViewById(id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_content;
      TextView tvGiftContent = rootView.findViewById(id);
      if (tvGiftContent == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root is a different type.
      return new ItemOtherRoomWinningBinding((FrameLayout) rootView, infoRl, tvCoinNum,
          tvGiftContent);
    }
    // Reached only by a break; id then holds the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

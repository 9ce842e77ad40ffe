/*
 * Binds the dialog_room_share_select layout, whose LinearLayout root holds two required
 * CustomDrawableTextView items and an optional cancel Button. bind looks up the cancel button
 * without checking it, then requires both share items. It throws NullPointerException naming the
 * first required item it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

public final class DialogRoomShareSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no btn_cancel view, so callers must check it before use.
   */
  @Nullable
  public final Button btnCancel;

  @NonNull
  public final CustomDrawableTextView itemShareBusinessCard;

  @NonNull
  public final CustomDrawableTextView itemShareRoom;

  private DialogRoomShareSelectBinding(@NonNull LinearLayout rootView, @Nullable Button btnCancel,
      @NonNull CustomDrawableTextView itemShareBusinessCard,
      @NonNull CustomDrawableTextView itemShareRoom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.itemShareBusinessCard = itemShareBusinessCard;
    this.itemShareRoom = itemShareRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_share_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomShareSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: not present in every layout variant
      id = R.id.btn_cancel;
      // No null check follows, so a missing button leaves btnCancel null and binding continues.
      Button btnCancel = rootView.findViewById(id);

      // Overwriting id here means a failure can only ever report item_share_business_card or
      // item_share_room, never btn_cancel.
      id = R.id.item_share_business_card;
      CustomDrawableTextView itemShareBusinessCard = rootView.findViewById(id);
      if (itemShareBusinessCard == null) {
        break missingId;
      }

      id = R.id.item_share_room;
      CustomDrawableTextView itemShareRoom = rootView.findViewById(id);
      if (itemShareRoom == null) {
        break missingId;
      }

      // btnCancel may be null or a Button at this point; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogRoomShareSelectBinding((LinearLayout) rootView, btnCancel,
          itemShareBusinessCard, itemShareRoom);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

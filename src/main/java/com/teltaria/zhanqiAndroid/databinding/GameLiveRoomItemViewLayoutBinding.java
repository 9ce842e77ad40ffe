/*
 * Binds the game_live_room_item_view_layout layout, whose root is a RoomListItemView and is also
 * its only bound view. inflate builds the tree and calls bind. Bind casts the root for both
 * references, so getRoot and gameLiveRoomItemView return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding for the {@code game_live_room_item_view_layout} layout.
 */
public final class GameLiveRoomItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RoomListItemView rootView;

  @NonNull
  public final RoomListItemView gameLiveRoomItemView;

  private GameLiveRoomItemViewLayoutBinding(@NonNull RoomListItemView rootView,
      @NonNull RoomListItemView gameLiveRoomItemView) {
    this.rootView = rootView;
    this.gameLiveRoomItemView = gameLiveRoomItemView;
  }

  @Override
  @NonNull
  public RoomListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLiveRoomItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLiveRoomItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_live_room_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLiveRoomItemViewLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from being stored. The
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException. No child lookup or missing-ID message
    // applies to this layout.
    RoomListItemView gameLiveRoomItemView = (RoomListItemView) rootView;

    return new GameLiveRoomItemViewLayoutBinding((RoomListItemView) rootView, gameLiveRoomItemView);
  }
}

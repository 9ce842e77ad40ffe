/*
 * Binds the views of the game_live_room_list_item_view_layout layout to typed fields. The inflate
 * methods build the LinearLayout root and hand it to bind, which looks up the left and right
 * RoomListItemView children by id and wraps them with the root in a new instance. Callers can also
 * call bind directly on a root they inflated themselves. If a child is missing, bind throws rather
 * than returning a partial binding, so both public view fields are non-null in any instance that
 * exists.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class GameLiveRoomListItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoomListItemView gameLiveRoomListItemLeftView;

    @NonNull
    public final RoomListItemView gameLiveRoomListItemRightView;

    private GameLiveRoomListItemViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RoomListItemView gameLiveRoomListItemLeftView,
            @NonNull RoomListItemView gameLiveRoomListItemRightView) {
        this.rootView = rootView;
        this.gameLiveRoomListItemLeftView = gameLiveRoomListItemLeftView;
        this.gameLiveRoomListItemRightView = gameLiveRoomListItemRightView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameLiveRoomListItemViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLiveRoomListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can come from it, and attaching is always
        // false here; when attachToParent is true, parent must be non-null or addView below throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.game_live_room_list_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLiveRoomListItemViewLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.game_live_room_list_item_left_view;
            RoomListItemView gameLiveRoomListItemLeftView = rootView.findViewById(id);
            if (gameLiveRoomListItemLeftView == null) {
                break missingId;
            }

            id = R.id.game_live_room_list_item_right_view;
            RoomListItemView gameLiveRoomListItemRightView = rootView.findViewById(id);
            if (gameLiveRoomListItemRightView == null) {
                break missingId;
            }

            // Throws ClassCastException if bind is handed a root that is not a LinearLayout.
            return new GameLiveRoomListItemViewLayoutBinding((LinearLayout) rootView, gameLiveRoomListItemLeftView, gameLiveRoomListItemRightView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

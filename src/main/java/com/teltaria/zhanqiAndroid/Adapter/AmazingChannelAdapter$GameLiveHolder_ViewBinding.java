/*
 * Connects a GameLiveHolder to its item view. The constructor finds the left and right room views
 * by id, stores them in the holder's fields and sends their clicks to onLeftClick and
 * onRightClick. Each view is also kept in a field of its own so that unbind can later detach its
 * listener. unbind must follow the constructor and may run only once, after which the holder's
 * view fields are null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmazingChannelAdapter$GameLiveHolder_ViewBinding implements Unbinder {
    private AmazingChannelAdapter.GameLiveHolder target;

    /**
     * Kept only so that unbind can remove the left view's click listener; view2131296946 does the
     * same for the right view.
     */
    private View view2131296945;

    private View view2131296946;

    @UiThread
    public AmazingChannelAdapter$GameLiveHolder_ViewBinding(final AmazingChannelAdapter.GameLiveHolder target, View source) {
        this.target = target;

        View view;
        // Fails if source lacks this id, and the message names the field and the method that need
        // it.
        view = Utils.findRequiredView(source, R.id.game_live_room_list_item_left_view, "field 'roomListItemLeftView' and method 'onLeftClick'");
        target.roomListItemLeftView = Utils.castView(view, R.id.game_live_room_list_item_left_view, "field 'roomListItemLeftView'", RoomListItemView.class);
        view2131296945 = view;
        // Debounced, so a rapid second tap is dropped rather than reaching onLeftClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_live_room_list_item_right_view, "field 'roomListItemRightView' and method 'onRightClick'");
        target.roomListItemRightView = Utils.castView(view, R.id.game_live_room_list_item_right_view, "field 'roomListItemRightView'", RoomListItemView.class);
        view2131296946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AmazingChannelAdapter.GameLiveHolder target = this.target;
        // Because target is nulled below before anything else is cleared, a second unbind call
        // stops here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.roomListItemLeftView = null;
        target.roomListItemRightView = null;

        view2131296945.setOnClickListener(null);
        view2131296945 = null;
        view2131296946.setOnClickListener(null);
        view2131296946 = null;
    }
}

/*
 * Connects a GameListInfoHolder to its layout by finding the category title and the nested game
 * list by id and storing them in the holder's fields; unbind clears both. A lookup throws when its
 * view is absent or has another type. A second unbind throws because the target reference is
 * dropped on the first call.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class GameListInfoAdapter$GameListInfoHolder_ViewBinding implements Unbinder {
    private GameListInfoAdapter.GameListInfoHolder target;

    @UiThread
    public GameListInfoAdapter$GameListInfoHolder_ViewBinding(GameListInfoAdapter.GameListInfoHolder target, View source) {
        this.target = target;
        target.tvGameCategory = Utils.findRequiredViewAsType(source, R.id.tv_game_category, "field 'tvGameCategory'", TextView.class);
        target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_list, "field 'rcvGameList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GameListInfoAdapter.GameListInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGameCategory = null;
        target.rcvGameList = null;
    }
}

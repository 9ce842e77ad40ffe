/*
 * Wires the album row's horizontal list into AlbumHolder from its inflated view and clears that
 * reference again on unbind. The constructor binds first, and unbind may run only once per
 * binding.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeRecommendListAdapter$AlbumHolder_ViewBinding implements Unbinder {
    private HomeRecommendListAdapter .AlbumHolder target;

    @UiThread
    public HomeRecommendListAdapter$AlbumHolder_ViewBinding(HomeRecommendListAdapter .AlbumHolder target, View source) {
        this .target = target;

        target.rcvAlbumList = Utils.findOptionalViewAsType(source, R.id.rcv_album_list, "field 'rcvAlbumList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeRecommendListAdapter .AlbumHolder target = this .target;
        // A second unbind finds target already null and fails here, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this .target = null;

        target.rcvAlbumList = null;
    }
}

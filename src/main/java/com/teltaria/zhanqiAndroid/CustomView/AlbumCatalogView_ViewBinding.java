/*
 * Connects AlbumCatalogView's two bound fields to views found by id in a source view, and clears
 * them again on unbind. Both lookups are required, so a missing id or a wrong view type fails
 * while the binding is constructed. unbind runs once; a second call throws because target has
 * already been set to null.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class AlbumCatalogView_ViewBinding implements Unbinder {
    private AlbumCatalogView target;

    /**
     * Uses the target as the view to search, as when a custom view binds its own inflated
     * children.
     */
    @UiThread
    public AlbumCatalogView_ViewBinding(AlbumCatalogView target) {
        this(target, target);
    }

    @UiThread
    public AlbumCatalogView_ViewBinding(AlbumCatalogView target, View source) {
        this.target = target;

        target.rcvNameList = Utils.findRequiredViewAsType(source, R.id.rcv_name_list, "field 'rcvNameList'", RecyclerView.class);
        target.llCatalogView = Utils.findRequiredViewAsType(source, R.id.ll_catalog_view, "field 'llCatalogView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumCatalogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvNameList = null;
        target.llCatalogView = null;
    }
}

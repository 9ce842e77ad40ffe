/*
 * Wraps the item_album_watch_point layout, whose root is itself a lone TextView. Both inflate
 * overloads end in bind, which is also the entry point for a view inflated elsewhere.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemAlbumWatchPointBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvAlbumWatchPoint;

    private ItemAlbumWatchPointBinding(@NonNull TextView rootView, @NonNull TextView tvAlbumWatchPoint) {
        this.rootView = rootView;
        this.tvAlbumWatchPoint = tvAlbumWatchPoint;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumWatchPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumWatchPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it without attaching the view.
        // Attaching happens only in addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_album_watch_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumWatchPointBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup: the root is cast directly, so tvAlbumWatchPoint and getRoot()
        // are one object, and a non-TextView root throws ClassCastException.
        TextView tvAlbumWatchPoint = (TextView) rootView;

        return new ItemAlbumWatchPointBinding((TextView) rootView, tvAlbumWatchPoint);
    }
}

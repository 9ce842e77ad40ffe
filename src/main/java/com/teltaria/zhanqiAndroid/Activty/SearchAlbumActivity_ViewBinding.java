/*
 * Connects SearchAlbumActivity's back view to its ivBack field and its onBack method. The
 * constructor finds the view by id, casts and assigns it, and attaches a debouncing click listener
 * that calls onBack. unbind reverses this and can run only once: it nulls the stored target, so a
 * second call throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchAlbumActivity_ViewBinding implements Unbinder {
    private SearchAlbumActivity target;
    private View backView;

    @UiThread
    public SearchAlbumActivity_ViewBinding(SearchAlbumActivity target) {
        // Given only the activity, the window's decor view is the root searched for the view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAlbumActivity_ViewBinding(final SearchAlbumActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, using the description text in its
        // message; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so onBack runs once per
        // burst of taps.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        // Removing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

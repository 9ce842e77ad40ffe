/*
 * Wraps the game_page_gridview layout, whose RelativeLayout root holds a FrescoImage and a
 * TextView, so callers reach both children through final fields instead of repeated lookups. Both
 * inflate methods create the root and then call bind. bind finds the children by id, image first
 * and text second, and throws if either is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class GamePageGridviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrescoImage zqGameImage;

    @NonNull
    public final TextView zqGameText;

    private GamePageGridviewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrescoImage zqGameImage, @NonNull TextView zqGameText) {
        this.rootView = rootView;
        this.zqGameImage = zqGameImage;
        this.zqGameText = zqGameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamePageGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePageGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false takes layout params from it without attaching; attaching
        // happens next, only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.game_page_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePageGridviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.zq_game_image;
            FrescoImage zqGameImage = rootView.findViewById(id);
            if (zqGameImage == null) {
                break missingId;
            }

            id = R.id.zq_game_text;
            // This runs only after the image was found, so if both views are absent the exception
            // names zq_game_image, not zq_game_text.
            TextView zqGameText = rootView.findViewById(id);
            if (zqGameText == null) {
                break missingId;
            }

            return new GamePageGridviewBinding((RelativeLayout) rootView, zqGameImage, zqGameText);
        }
        // getResourceName returns a name in package:type/entry form, so a missing text view gives
        // a message ending in id/zq_game_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

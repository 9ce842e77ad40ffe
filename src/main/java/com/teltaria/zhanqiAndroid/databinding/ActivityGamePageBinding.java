/*
 * Holds the views of the activity_game_page layout, whose root is a RelativeLayout rather than a
 * LinearLayout: the FrameLayout frame_main, the back ImageView game_page_back, the TextView
 * game_page_title and the RelativeLayout game_page_top. inflate inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the four ids in that
 * order and throws for the first one that is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityGamePageBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout frameMain;
    @NonNull
    public final ImageView gamePageBack;
    @NonNull
    public final TextView gamePageTitle;
    @NonNull
    public final RelativeLayout gamePageTop;

    private ActivityGamePageBinding(@NonNull RelativeLayout rootView,
                                    @NonNull FrameLayout frameMain,
                                    @NonNull ImageView gamePageBack,
                                    @NonNull TextView gamePageTitle,
                                    @NonNull RelativeLayout gamePageTop) {
        this.rootView = rootView;
        this.frameMain = frameMain;
        this.gamePageBack = gamePageBack;
        this.gamePageTitle = gamePageTitle;
        this.gamePageTop = gamePageTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGamePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachToRoot false, so the returned view is the layout root
     * itself, which bind then casts to RelativeLayout. Adding it to the parent is a separate step.
     */
    @NonNull
    public static ActivityGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGamePageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId:
        {
            id = R.id.frame_main;
            FrameLayout frameMain = rootView.findViewById(id);
            if (frameMain == null) {
                break missingId;
            }

            // If frame_main is found but game_page_back is not, the break leaves id as
            // R.id.game_page_back, and the message names that entry.
            id = R.id.game_page_back;
            ImageView gamePageBack = rootView.findViewById(id);
            if (gamePageBack == null) {
                break missingId;
            }

            id = R.id.game_page_title;
            TextView gamePageTitle = rootView.findViewById(id);
            if (gamePageTitle == null) {
                break missingId;
            }

            id = R.id.game_page_top;
            RelativeLayout gamePageTop = rootView.findViewById(id);
            if (gamePageTop == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast even when all four ids are
            // present.
            return new ActivityGamePageBinding((RelativeLayout) rootView, frameMain, gamePageBack,
                    gamePageTitle, gamePageTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

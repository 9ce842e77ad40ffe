/*
 * Wraps item_business_card_introduction, a FrameLayout with an introduction TextView and a title
 * TextView. bind resolves both once, and the binding exposes them as fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemBusinessCardIntroductionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvTitle;

    private ItemBusinessCardIntroductionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIntroduction,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvIntroduction = tvIntroduction;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBusinessCardIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBusinessCardIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attaching is left to addView below, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.item_business_card_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBusinessCardIntroductionBinding bind(@NonNull View rootView) {
        int id;
        // The order is introduction, then title, and the first missing id goes into the message:
        // if both are missing, it reports tv_introduction.
        missingId: {
            id = R.id.tv_introduction;
            TextView tvIntroduction = rootView.findViewById(id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // findViewById searches only this root and its descendants, so a tv_title id shared
            // with other layouts resolves to this layout's own view.
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when both lookups succeeded; the cast throws ClassCastException
            // if the layout root is not a FrameLayout.
            return new ItemBusinessCardIntroductionBinding((FrameLayout) rootView, tvIntroduction, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

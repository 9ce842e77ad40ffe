/*
 * Holds typed references to the card, image and title views of the banner item layout, whose root
 * is a FrameLayout. Both inflate overloads create the view tree and pass its root to bind, which
 * finds each child by ID and builds the holder only after all three are present. The fields are
 * final and set once, so a holder always reflects the tree it was bound to.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class BannerItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZQCardView bannerCard;

    @NonNull
    public final FrescoImage bannerItemImage;

    @NonNull
    public final TextView bannerItemTitle;

    private BannerItemViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ZQCardView bannerCard,
            @NonNull FrescoImage bannerItemImage, @NonNull TextView bannerItemTitle) {
        this.rootView = rootView;
        this.bannerCard = bannerCard;
        this.bannerItemImage = bannerItemImage;
        this.bannerItemTitle = bannerItemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind needs that root to cast to FrameLayout; the parent still supplies layout
        // parameters. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.banner_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // missing view. If banner_item_image is absent, the message names a resource ending in
        // id/banner_item_image and the title lookup never runs.
        missingId: {
            id = R.id.banner_card;
            ZQCardView bannerCard = (ZQCardView) rootView.findViewById(id);
            if (bannerCard == null) {
                break missingId;
            }

            id = R.id.banner_item_image;
            FrescoImage bannerItemImage = (FrescoImage) rootView.findViewById(id);
            if (bannerItemImage == null) {
                break missingId;
            }

            id = R.id.banner_item_title;
            TextView bannerItemTitle = (TextView) rootView.findViewById(id);
            if (bannerItemTitle == null) {
                break missingId;
            }

            return new BannerItemViewLayoutBinding((FrameLayout) rootView, bannerCard, bannerItemImage,
                    bannerItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the banner legend item layout, a FrameLayout root holding a card, an image and a title,
 * into one holder with a field per view. The inflate overloads build the tree from
 * banner_legend_item_view_layout and hand its root to bind. bind resolves the three children in a
 * fixed order and fails on the first one it cannot find, so no holder exists with a missing view.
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

public final class BannerLegendItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZQCardView bannerCard;

    @NonNull
    public final FrescoImage bannerItemImage;

    @NonNull
    public final TextView bannerItemTitle;

    private BannerLegendItemViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ZQCardView bannerCard,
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
    public static BannerLegendItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerLegendItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned view is the layout root, not the parent.
        // The explicit addView then does the attaching, which fails when parent is null.
        View root = inflater.inflate(R.layout.banner_legend_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerLegendItemViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as one exit for every failed lookup; only a full run reaches the
        // return.
        missingId: {
            id = R.id.banner_card;
            // findViewById searches the whole subtree under rootView, not only direct children. A
            // view found under this ID but of another class makes the cast throw
            // ClassCastException instead of the missing-ID error.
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

            return new BannerLegendItemViewLayoutBinding((FrameLayout) rootView, bannerCard, bannerItemImage,
                    bannerItemTitle);
        }
        // This runs only after a break, and it turns the recorded ID into its resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

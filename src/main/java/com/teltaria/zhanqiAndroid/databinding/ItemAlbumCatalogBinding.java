/*
 * Binds a FrameLayout item layout holding a LinearLayout, a plain View and two TextViews. inflate
 * builds the layout without attaching, adds it to the parent itself when asked, then calls bind.
 * bind looks up the four children by ID in a fixed order and either builds the binding or throws
 * an error naming the first missing ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemAlbumCatalogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout tvCatalogFirstView;

    /**
     * Typed as plain View, so bind accepts any view class with this ID.
     */
    @NonNull
    public final View tvCatalogLine;

    @NonNull
    public final TextView tvCatalogName;

    @NonNull
    public final TextView tvCatalogNameChild;

    private ItemAlbumCatalogBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout tvCatalogFirstView, @NonNull View tvCatalogLine,
            @NonNull TextView tvCatalogName, @NonNull TextView tvCatalogNameChild) {
        this.rootView = rootView;
        this.tvCatalogFirstView = tvCatalogFirstView;
        this.tvCatalogLine = tvCatalogLine;
        this.tvCatalogName = tvCatalogName;
        this.tvCatalogNameChild = tvCatalogNameChild;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumCatalogBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // Order matters only for the error: if tv_catalog_line and tv_catalog_name are both
        // absent, the break at tv_catalog_line fires first and that is the ID reported.
        missingId: {
            id = R.id.tv_catalog_first_view;
            LinearLayout tvCatalogFirstView = rootView.findViewById(id);
            if (tvCatalogFirstView == null) {
                break missingId;
            }

            id = R.id.tv_catalog_line;
            // Because the target type is View, this lookup can fail only by returning null, never
            // by a class cast.
            View tvCatalogLine = rootView.findViewById(id);
            if (tvCatalogLine == null) {
                break missingId;
            }

            id = R.id.tv_catalog_name;
            TextView tvCatalogName = rootView.findViewById(id);
            if (tvCatalogName == null) {
                break missingId;
            }

            id = R.id.tv_catalog_name_child;
            TextView tvCatalogNameChild = rootView.findViewById(id);
            if (tvCatalogNameChild == null) {
                break missingId;
            }

            // Only the root is cast here; a root that is not a FrameLayout throws
            // ClassCastException.
            return new ItemAlbumCatalogBinding((FrameLayout) rootView, tvCatalogFirstView,
                    tvCatalogLine, tvCatalogName, tvCatalogNameChild);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

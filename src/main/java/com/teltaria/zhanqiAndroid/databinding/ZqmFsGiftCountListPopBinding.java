/*
 * Binds a RelativeLayout-rooted view holding a ListView and exposes the list together with the
 * root. inflate builds the tree from zqm_fs_gift_count_list_pop and passes it to bind, which
 * resolves the list or throws if it is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmFsGiftCountListPopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ListView zqmFsGiftCountList;
    /**
     * Holds the same object as rootView; bind passes the root view for both, and no lookup by id
     * is made for it.
     */
    @NonNull
    public final RelativeLayout zqmFsGiftCountListLayout;

    private ZqmFsGiftCountListPopBinding(@NonNull RelativeLayout rootView, @NonNull ListView zqmFsGiftCountList, @NonNull RelativeLayout zqmFsGiftCountListLayout) {
        this.rootView = rootView;
        this.zqmFsGiftCountList = zqmFsGiftCountList;
        this.zqmFsGiftCountListLayout = zqmFsGiftCountListLayout;
    }

    @NonNull
    public static ZqmFsGiftCountListPopBinding bind(@NonNull View view) {
        ListView listView = (ListView) view.findViewById(R.id.zqm_fs_gift_count_list);
        if (listView != null) {
            // Both the root and the layout field come from the same cast, so a root that is not a
            // RelativeLayout throws ClassCastException.
            return new ZqmFsGiftCountListPopBinding((RelativeLayout) view, listView, (RelativeLayout) view);
        }
        // Reached only when the ListView lookup returned null; the message uses that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zqm_fs_gift_count_list)));
    }

    @NonNull
    public static ZqmFsGiftCountListPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmFsGiftCountListPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false lets bind run first; the optional addView then
        // requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zqm_fs_gift_count_list_pop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a small RelativeLayout-rooted item that holds one required TextView, the
 * zqm_fs_gift_count_list_text view. inflate builds the item from zqm_fs_gift_count_list_item and
 * hands it to bind, which looks up that single child.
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

import com.teltaria.zhanqiAndroid.R;

public final class ZqmFsGiftCountListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView zqmFsGiftCountListText;

    private ZqmFsGiftCountListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView zqmFsGiftCountListText) {
        this.rootView = rootView;
        this.zqmFsGiftCountListText = zqmFsGiftCountListText;
    }

    @NonNull
    public static ZqmFsGiftCountListItemBinding bind(@NonNull View view) {
        // The only lookup, so the error path below names this constant id directly.
        TextView textView = (TextView) view.findViewById(R.id.zqm_fs_gift_count_list_text);
        if (textView != null) {
            // The passed view becomes the root and must be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new ZqmFsGiftCountListItemBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zqm_fs_gift_count_list_text)));
    }

    @NonNull
    public static ZqmFsGiftCountListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmFsGiftCountListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is a separate addView, so
        // attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zqm_fs_gift_count_list_item, viewGroup, false);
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

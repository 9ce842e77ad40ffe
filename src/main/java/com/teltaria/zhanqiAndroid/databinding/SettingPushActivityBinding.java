/*
 * Binds the back ImageView and the ItemSwitch of the setting_push_activity layout to final fields.
 * bind resolves both from a LinearLayout root, which an inflate method creates or the caller
 * supplies, and getRoot returns that root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.R;

public final class SettingPushActivityBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView settingPushBack;
    @NonNull
    public final ItemSwitch settingPushSubscribeSwitch;
    
    private SettingPushActivityBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView settingPushBack, @NonNull final ItemSwitch settingPushSubscribeSwitch) {
        this.rootView = rootView;
        this.settingPushBack = settingPushBack;
        this.settingPushSubscribeSwitch = settingPushSubscribeSwitch;
    }
    
    /**
     * Looks up back, then the subscribe switch. If the back id is absent, the switch is never
     * looked up, and the exception names setting_push_back.
     */
    @NonNull
    public static SettingPushActivityBinding bind(@NonNull final View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.setting_push_back;
        final ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = R.id.setting_push_subscribe_switch;
            final ItemSwitch itemSwitch = view.findViewById(id);
            if (itemSwitch != null) {
                // The passed view itself must be a LinearLayout, or the cast throws
                // ClassCastException.
                return new SettingPushActivityBinding((LinearLayout)view, imageView, itemSwitch);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static SettingPushActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SettingPushActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.setting_push_activity, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Returns the same LinearLayout on every call.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

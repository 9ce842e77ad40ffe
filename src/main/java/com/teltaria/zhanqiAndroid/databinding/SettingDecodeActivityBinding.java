/*
 * Binds the back ImageView and the two RadioButtons of the setting_decode_activity layout to final
 * fields. bind resolves them once from a LinearLayout root, which either comes from an inflate
 * method or is supplied by the caller, and getRoot returns that root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class SettingDecodeActivityBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView settingDecodeBack;
    @NonNull
    public final RadioButton settingDecodeHard;
    @NonNull
    public final RadioButton settingDecodeSoft;
    
    private SettingDecodeActivityBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView settingDecodeBack, @NonNull final RadioButton settingDecodeHard, @NonNull final RadioButton settingDecodeSoft) {
        this.rootView = rootView;
        this.settingDecodeBack = settingDecodeBack;
        this.settingDecodeHard = settingDecodeHard;
        this.settingDecodeSoft = settingDecodeSoft;
    }
    
    /**
     * Resolves the three ids in the order back, hard, soft. The first one that findViewById cannot
     * find is the one named in the thrown exception. For example, a root without
     * setting_decode_soft fails after the first two lookups succeed.
     */
    @NonNull
    public static SettingDecodeActivityBinding bind(@NonNull final View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.setting_decode_back;
        final ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = R.id.setting_decode_hard;
            final RadioButton radioButton = view.findViewById(id);
            if (radioButton != null) {
                id = R.id.setting_decode_soft;
                final RadioButton radioButton2 = view.findViewById(id);
                if (radioButton2 != null) {
                    // The root view itself must be a LinearLayout; otherwise this cast throws
                    // ClassCastException.
                    return new SettingDecodeActivityBinding((LinearLayout)view, imageView, radioButton, radioButton2);
                }
            }
        }
        // id still holds the lookup that returned null, so the message gives that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static SettingDecodeActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Delegates with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SettingDecodeActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.setting_decode_activity, viewGroup, false);
        // Passing true requires a non-null viewGroup, or addView throws NullPointerException. The
        // root is attached before bind checks its children.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Always returns the view that bind received, as a LinearLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

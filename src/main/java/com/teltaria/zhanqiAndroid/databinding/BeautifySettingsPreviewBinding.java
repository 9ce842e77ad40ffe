/*
 * Binds the beautify settings preview: a LinearLayout root with a RadioGroup of two RadioButtons
 * and two included sub-layouts. bind first resolves the included beauty and filter views and wraps
 * each in its own binding, then finds the radio controls. The nested bindings give typed access to
 * the controls inside each included layout. getRoot returns the same LinearLayout that the public
 * rootView field also holds.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class BeautifySettingsPreviewBinding implements ViewBinding {
    /**
     * root and rootView both end up referring to the one view passed to bind; getRoot uses this
     * private field.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final BeautyLayoutBinding beautyLayout;

    @NonNull
    public final FilterLayoutBinding filterLayout;

    @NonNull
    public final RadioButton rbBeauty;

    @NonNull
    public final RadioButton rbFilter;

    @NonNull
    public final RadioGroup rgFilterBeauty;

    @NonNull
    public final LinearLayout rootView;

    private BeautifySettingsPreviewBinding(@NonNull LinearLayout root, @NonNull BeautyLayoutBinding beautyLayout,
            @NonNull FilterLayoutBinding filterLayout, @NonNull RadioButton rbBeauty, @NonNull RadioButton rbFilter,
            @NonNull RadioGroup rgFilterBeauty, @NonNull LinearLayout rootView) {
        this.root = root;
        this.beautyLayout = beautyLayout;
        this.filterLayout = filterLayout;
        this.rbBeauty = rbBeauty;
        this.rbFilter = rbFilter;
        this.rgFilterBeauty = rgFilterBeauty;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BeautifySettingsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeautifySettingsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout root rather than the parent, as the LinearLayout
        // cast in bind needs. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.beautify_settings_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeautifySettingsPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.beauty_layout;
            View beautyLayout = rootView.findViewById(id);
            if (beautyLayout == null) {
                break missingId;
            }
            // The included view is bound at once, so a missing child inside it throws from
            // BeautyLayoutBinding.bind with that child's ID, before the filter and radio lookups
            // run.
            BeautyLayoutBinding beautyLayoutBinding = BeautyLayoutBinding.bind(beautyLayout);

            id = R.id.filter_layout;
            View filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }
            // FilterLayoutBinding.bind runs on the included view in the same way, and any failure
            // inside it also ends this method early.
            FilterLayoutBinding filterLayoutBinding = FilterLayoutBinding.bind(filterLayout);

            id = R.id.rb_beauty;
            RadioButton rbBeauty = (RadioButton) rootView.findViewById(id);
            if (rbBeauty == null) {
                break missingId;
            }

            id = R.id.rb_filter;
            RadioButton rbFilter = (RadioButton) rootView.findViewById(id);
            if (rbFilter == null) {
                break missingId;
            }

            id = R.id.rg_filter_beauty;
            RadioGroup rgFilterBeauty = (RadioGroup) rootView.findViewById(id);
            if (rgFilterBeauty == null) {
                break missingId;
            }

            // This is the same object as the first constructor argument, cast a second time, so
            // the binding's root and rootView are one view.
            LinearLayout rootView1 = (LinearLayout) rootView;

            return new BeautifySettingsPreviewBinding((LinearLayout) rootView, beautyLayoutBinding, filterLayoutBinding,
                    rbBeauty, rbFilter, rgFilterBeauty, rootView1);
        }
        // Only the outer IDs reach this message; failures inside the nested bindings throw from
        // those bind methods instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the item_bean_record row layout, a RelativeLayout holding three TextViews for date, event
 * name and result. Both inflate overloads hand the new tree to bind, which resolves each child
 * once so callers use the fields instead of repeated findViewById calls. The private constructor
 * keeps bind as the only way to build one.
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

public final class ItemBeanRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvResult;

    private ItemBeanRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvEventName, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvEventName = tvEventName;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeanRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bean_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeanRecordBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup's id, so on an early exit from the block it names
        // exactly the child that was not found.
        int id;
        // Lookups run date, event name, result, and only the first missing one is reported: a
        // layout lacking both tv_event_name and tv_result throws naming tv_event_name.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_event_name;
            TextView tvEventName = rootView.findViewById(id);
            if (tvEventName == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            return new ItemBeanRecordBinding((RelativeLayout) rootView, tvDate, tvEventName, tvResult);
        }
        // getResourceName turns the stored numeric id into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

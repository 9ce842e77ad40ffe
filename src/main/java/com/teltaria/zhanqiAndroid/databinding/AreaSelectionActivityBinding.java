/*
 * Binds the area selection screen, a LinearLayout root holding one required ListView. inflate
 * builds the view tree and passes it to bind, which looks the list up by ID and keeps both
 * references. A layout without that list fails at bind time with a NullPointerException naming the
 * missing ID, not later when the list is first used.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class AreaSelectionActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView areaSelectionList;

    private AreaSelectionActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView areaSelectionList) {
        this.rootView = rootView;
        this.areaSelectionList = areaSelectionList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaSelectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, is what gets bound. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.area_selection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaSelectionActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for a missing view. Breaking out leaves id set to the
        // view that was not found, and the code after the block turns that ID into its resource
        // name for the message.
        missingId: {
            id = R.id.area_selection_list;
            ListView areaSelectionList = rootView.findViewById(R.id.area_selection_list);
            if (areaSelectionList == null) {
                break missingId;
            }

            return new AreaSelectionActivityBinding((LinearLayout) rootView, areaSelectionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the fragment_room_match_schedule layout's root FrameLayout and the
 * ZhanqiWebView inside it. Either inflate overload inflates the layout and passes the result to
 * bind. bind can also be called on a tree inflated elsewhere, and it fails with a
 * NullPointerException if wv_content is not found under that root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentRoomMatchScheduleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZhanqiWebView wvContent;

    private FragmentRoomMatchScheduleBinding(@NonNull FrameLayout rootView, @NonNull ZhanqiWebView wvContent) {
        this.rootView = rootView;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomMatchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomMatchScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate hand back the inflated root, not parent; when attachToParent is
        // true, addView attaches it and parent must not be null.
        View root = inflater.inflate(R.layout.fragment_room_match_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomMatchScheduleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.wv_content;
            ZhanqiWebView wvContent = rootView.findViewById(id);
            if (wvContent == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a FrameLayout; any other root type
            // raises ClassCastException here.
            return new FragmentRoomMatchScheduleBinding((FrameLayout) rootView, wvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

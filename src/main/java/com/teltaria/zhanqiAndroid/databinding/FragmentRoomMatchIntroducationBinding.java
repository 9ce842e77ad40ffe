/*
 * Holds typed references to the fragment_room_match_introducation layout's root FrameLayout and
 * its single ZhanqiWebView. Both inflate overloads end in bind. bind searches the root for
 * wv_content, then either wraps the two views or throws a NullPointerException naming the absent
 * id.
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

public final class FragmentRoomMatchIntroducationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZhanqiWebView wvContent;

    private FragmentRoomMatchIntroducationBinding(@NonNull FrameLayout rootView, @NonNull ZhanqiWebView wvContent) {
        this.rootView = rootView;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomMatchIntroducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomMatchIntroducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the new root itself instead of parent; attaching is left to
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_room_match_introducation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomMatchIntroducationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.wv_content;
            ZhanqiWebView wvContent = rootView.findViewById(id);
            if (wvContent == null) {
                break missingId;
            }

            return new FragmentRoomMatchIntroducationBinding((FrameLayout) rootView, wvContent);
        }
        // Reached only after the break; with a single lookup, id is always wv_content here, so the
        // message ends in id/wv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the three children of the user_page_gender layout, an ImageView and two ItemViews, to
 * final fields. inflate creates the layout and delegates to bind, which looks up the three ids in
 * order and throws a NullPointerException naming the first absent one. A returned instance
 * therefore has all three fields set.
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

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class UserPageGenderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView userPageGenderExit;

    /**
     * ItemView fields require their views to be that class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ItemView userPageGenderFemale;

    @NonNull
    public final ItemView userPageGenderMale;

    private UserPageGenderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView userPageGenderExit, @NonNull ItemView userPageGenderFemale,
            @NonNull ItemView userPageGenderMale) {
        this.rootView = rootView;this.userPageGenderExit = userPageGenderExit;this.userPageGenderFemale = userPageGenderFemale;this.userPageGenderMale = userPageGenderMale;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPageGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPageGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than parent; addView
        // below attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_page_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPageGenderBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.user_page_gender_exit;
            ImageView userPageGenderExit = rootView.findViewById(id);
            if (userPageGenderExit == null) {
                break missingId;
            }

            id = R.id.user_page_gender_female;
            ItemView userPageGenderFemale = rootView.findViewById(id);
            if (userPageGenderFemale == null) {
                break missingId;
            }

            id = R.id.user_page_gender_male;
            ItemView userPageGenderMale = rootView.findViewById(id);
            if (userPageGenderMale == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new UserPageGenderBinding((LinearLayout) rootView, userPageGenderExit,
                    userPageGenderFemale, userPageGenderMale);
        }
        // If user_page_gender_exit is absent, the two later ids are never checked and the message
        // names only that first id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

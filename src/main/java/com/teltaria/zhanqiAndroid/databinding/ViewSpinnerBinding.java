/*
 * Binds the view_spinner layout to an immutable holder. The layout is a FrameLayout root with a
 * LinearLayout container, three text views and one plain view. Both inflate overloads end in bind,
 * which looks up the five children by id in order. Bind throws with the first missing id or
 * returns the holder once all are found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewSpinnerBinding implements ViewBinding {

    @NonNull

    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.LinearLayout llContainer;

    @NonNull
    public final android.widget.TextView tvDay;

    /**
     * Declared as android.view.View, so bind accepts a view of any type under tv_divider, and
     * callers get only View methods.
     */
    @NonNull
    public final android.view.View tvDivider;

    @NonNull
    public final android.widget.TextView tvMonth;

    @NonNull
    public final android.widget.TextView tvWeek;

    private ViewSpinnerBinding(@NonNull android.widget.FrameLayout rootView,

            @NonNull android.widget.LinearLayout llContainer,

            @NonNull android.widget.TextView tvDay,

            @NonNull android.view.View tvDivider,

            @NonNull android.widget.TextView tvMonth,

            @NonNull android.widget.TextView tvWeek) {

        this.rootView = rootView;

        this.llContainer = llContainer;

        this.tvDay = tvDay;

        this.tvDivider = tvDivider;

        this.tvMonth = tvMonth;

        this.tvWeek = tvWeek;

    }

    @NonNull
    @Override

    public android.widget.FrameLayout getRoot() {

        return rootView;

    }


    @NonNull

    public static ViewSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static ViewSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // The root is inflated with the parent's layout params but not attached, so bind gets the
        // layout root. The parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_spinner, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static ViewSpinnerBinding bind(@NonNull View rootView) {

        int id;

        // Lookups run in field order, and a break from any of them skips the constructor and
        // reaches the throw with id naming that child.
        missingId: {

            id = R.id.ll_container;

            android.widget.LinearLayout llContainer = rootView.findViewById(id);

            if (llContainer == null) {

                break missingId;

            }


            id = R.id.tv_day;

            android.widget.TextView tvDay = rootView.findViewById(id);

            if (tvDay == null) {

                break missingId;

            }


            id = R.id.tv_divider;

            android.view.View tvDivider = rootView.findViewById(id);

            if (tvDivider == null) {

                break missingId;

            }


            id = R.id.tv_month;

            android.widget.TextView tvMonth = rootView.findViewById(id);

            if (tvMonth == null) {

                break missingId;

            }


            id = R.id.tv_week;

            android.widget.TextView tvWeek = rootView.findViewById(id);

            if (tvWeek == null) {

                break missingId;

            }


            // The root must be a FrameLayout in the layout file, or the cast throws
            // ClassCastException.
            return new ViewSpinnerBinding((android.widget.FrameLayout) rootView, llContainer, tvDay, tvDivider,

                    tvMonth, tvWeek);

        }

        // Example: a missing tv_month means ll_container, tv_day and tv_divider were found, and
        // the message ends with package:id/tv_month.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}

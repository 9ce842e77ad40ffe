/*
 * Binds the booking_item_view layout's FrescoImage and six TextViews to final fields so an item
 * view can be filled without repeated lookups. Both inflate paths end in bind, which searches
 * under the given root for each id in turn and builds the binding only when all seven are present.
 * The fields are set once in the constructor and never change, and getRoot returns the
 * LinearLayout root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class BookingItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrescoImage ivBookingImage;

    @NonNull
    public final TextView tvBookingCount;

    @NonNull
    public final TextView tvBookingDescription;

    @NonNull
    public final TextView tvBookingLiving;

    @NonNull
    public final TextView tvBookingState;

    @NonNull
    public final TextView tvBookingTime;

    @NonNull
    public final TextView tvBookingTitle;

    /**
     * Six of the arguments are TextViews, so their order must match the call in bind exactly; the
     * compiler cannot catch two of them swapped.
     */
    private BookingItemViewBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage ivBookingImage,
            @NonNull TextView tvBookingCount, @NonNull TextView tvBookingDescription,
            @NonNull TextView tvBookingLiving, @NonNull TextView tvBookingState,
            @NonNull TextView tvBookingTime, @NonNull TextView tvBookingTitle) {
        this.rootView = rootView;
        this.ivBookingImage = ivBookingImage;
        this.tvBookingCount = tvBookingCount;
        this.tvBookingDescription = tvBookingDescription;
        this.tvBookingLiving = tvBookingLiving;
        this.tvBookingState = tvBookingState;
        this.tvBookingTime = tvBookingTime;
        this.tvBookingTitle = tvBookingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no container: nothing is attached and the root's layout params are not
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // while still returning the root itself, not parent.
        View root = inflater.inflate(R.layout.booking_item_view, parent, false);
        // A true flag with a null parent fails on the next line with NullPointerException, since
        // addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingItemViewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // Each lookup sets id first, so after a break id names exactly the view that was not
        // found, and later ids are never checked.
        missingId: {
            id = R.id.iv_booking_image;
            FrescoImage ivBookingImage = rootView.findViewById(id);
            if (ivBookingImage == null) {
                break missingId;
            }
            id = R.id.tv_booking_count;
            TextView tvBookingCount = rootView.findViewById(id);
            if (tvBookingCount == null) {
                break missingId;
            }
            id = R.id.tv_booking_description;
            TextView tvBookingDescription = rootView.findViewById(id);
            if (tvBookingDescription == null) {
                break missingId;
            }
            id = R.id.tv_booking_living;
            TextView tvBookingLiving = rootView.findViewById(id);
            if (tvBookingLiving == null) {
                break missingId;
            }
            id = R.id.tv_booking_state;
            TextView tvBookingState = rootView.findViewById(id);
            if (tvBookingState == null) {
                break missingId;
            }
            id = R.id.tv_booking_time;
            TextView tvBookingTime = rootView.findViewById(id);
            if (tvBookingTime == null) {
                break missingId;
            }
            id = R.id.tv_booking_title;
            TextView tvBookingTitle = rootView.findViewById(id);
            if (tvBookingTitle == null) {
                break missingId;
            }
            // Only a fully resolved set reaches this return; a root of any type other than
            // LinearLayout fails the cast with ClassCastException.
            return new BookingItemViewBinding((LinearLayout) rootView, ivBookingImage, tvBookingCount,
                    tvBookingDescription, tvBookingLiving, tvBookingState, tvBookingTime,
                    tvBookingTitle);
        }
        // For a missing tv_booking_state, getResourceName yields a name ending in
        // id/tv_booking_state, which is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds direct references to the four views of the booking item layout under its RelativeLayout
 * root. Either inflate overload builds the view tree and hands it to bind. bind finds every child
 * by id and only then calls the private constructor, so no field is ever null. A missing child
 * stops binding with a NullPointerException that names its id.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class HomeBookingItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fscBg;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HomeBookingItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fscBg, @NonNull TextView tvBooking, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fscBg = fscBg;
    this.tvBooking = tvBooking;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the parent
    // while still using parent for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_booking_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookingItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fsc_bg;
      FrescoImage fscBg = rootView.findViewById(R.id.fsc_bg);
      if (fscBg == null) {
        break missingId;
      }

      id = R.id.tv_booking;
      TextView tvBooking = rootView.findViewById(R.id.tv_booking);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast makes it a precondition that the bound view is itself a RelativeLayout; otherwise
      // binding fails with ClassCastException even when all four children exist.
      return new HomeBookingItemViewBinding((RelativeLayout) rootView, fscBg, tvBooking, tvTime,
          tvTitle);
    }
    // Only a break reaches here, so id still holds the failed lookup: with tv_time absent, id is
    // R.id.tv_time and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.prirotix_home_live_fragment_layout: inflate builds the tree, and bind looks up
 * fl_container and then rcv_data_title. bind then wraps both, with the root cast to LinearLayout,
 * in a new instance. A missing id makes bind throw a NullPointerException naming it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the two views of R.layout.prirotix_home_live_fragment_layout, set once and never reassigned.
 */
public final class PrirotixHomeLiveFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rcvDataTitle;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private PrirotixHomeLiveFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rcvDataTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rcvDataTitle = rcvDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeLiveFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeLiveFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches afterward when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prirotix_home_live_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeLiveFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If fl_container resolves but rcv_data_title does not, id is R.id.rcv_data_title after the
    // break, and that name goes into the message.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rcv_data_title;
      RecyclerView rcvDataTitle = rootView.findViewById(id);
      if (rcvDataTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PrirotixHomeLiveFragmentLayoutBinding((LinearLayout) rootView, flContainer,
          rcvDataTitle);
    }
    // Only the first missing id is reported, as a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

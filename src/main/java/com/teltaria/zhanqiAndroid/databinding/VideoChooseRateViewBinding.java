/*
 * Binds the video_choose_rate_view layout, a LinearLayout root whose one required child is the
 * RecyclerView rcvRate. inflate creates the layout and passes its root to bind, which either
 * builds the binding or throws.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class VideoChooseRateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvRate;

  private VideoChooseRateViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvRate) {
    this.rootView = rootView;
    this.rcvRate = rcvRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoChooseRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChooseRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_choose_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only possible failure is a missing rcv_rate. The error message then
   * names rcv_rate.
   */
  @NonNull
  public static VideoChooseRateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_rate;
      RecyclerView rcvRate = rootView.findViewById(id);
      if (rcvRate == null) {
        break missingId;
      }

      // Reached only when rcvRate was found. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new VideoChooseRateViewBinding((LinearLayout) rootView, rcvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

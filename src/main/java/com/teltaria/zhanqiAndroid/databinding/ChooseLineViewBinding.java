/*
 * Binds the choose_line_view layout (画质/线路 picker): two AmazingGridview grids and an audio-mode
 * TextView under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and fails on the first one absent. Each field is final and set once
 * by the private constructor, so a binding always points at the views of the one tree it was built
 * from.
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

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;

/**
 * 选择画质、线路
 */
public final class ChooseLineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmazingGridview chooseLineGridview;

  @NonNull
  public final AmazingGridview chooseRateGridview;

  @NonNull
  public final TextView tvAudioMode;

  private ChooseLineViewBinding(@NonNull LinearLayout rootView,
      @NonNull AmazingGridview chooseLineGridview, @NonNull AmazingGridview chooseRateGridview,
      @NonNull TextView tvAudioMode) {
    this.rootView = rootView;
    this.chooseLineGridview = chooseLineGridview;
    this.chooseRateGridview = chooseRateGridview;
    this.tvAudioMode = tvAudioMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because inflate with true returns
    // the parent instead of the layout root that bind needs. The parent still supplies layout
    // params here. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.choose_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLineViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.choose_line_gridview;
      AmazingGridview chooseLineGridview = rootView.findViewById(id);
      if (chooseLineGridview == null) {
        break missingId;
      }

      id = R.id.choose_rate_gridview;
      AmazingGridview chooseRateGridview = rootView.findViewById(id);
      if (chooseRateGridview == null) {
        break missingId;
      }

      id = R.id.tv_audio_mode;
      TextView tvAudioMode = rootView.findViewById(id);
      if (tvAudioMode == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ChooseLineViewBinding((LinearLayout) rootView, chooseLineGridview,
          chooseRateGridview, tvAudioMode);
    }
    // getResourceName turns the numeric id back into its full name, for example the entry for
    // tv_audio_mode, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the compose_layout: a CPU-rate TextView, a progress TextView, a ProgressBar, a state
 * TextView and a nested systemState LinearLayout, all under a LinearLayout root. Each inflate
 * overload ends in bind, which resolves the five children in order and returns a binding only when
 * all five are present. Callers then reach each view through the public final fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpuRate;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar stateProgress;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final LinearLayout systemState;

  private ComposeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cpuRate,
      @NonNull TextView progressText, @NonNull ProgressBar stateProgress,
      @NonNull TextView stateText, @NonNull LinearLayout systemState) {
    this.rootView = rootView;
    this.cpuRate = cpuRate;
    this.progressText = progressText;
    this.stateProgress = stateProgress;
    this.stateText = stateText;
    this.systemState = systemState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of the parent, because the attach step is done by hand
    // below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cpu_rate;
      TextView cpuRate = rootView.findViewById(id);
      if (cpuRate == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.state_progress;
      // findViewById returns a typed view here, so a view with this id that is not a ProgressBar
      // fails with a ClassCastException rather than the missing-view error.
      ProgressBar stateProgress = rootView.findViewById(id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.system_state;
      // This is a nested LinearLayout found by its own id, separate from the root, which is taken
      // from rootView and never looked up.
      LinearLayout systemState = rootView.findViewById(id);
      if (systemState == null) {
        break missingId;
      }

      // Five lookups must all pass before this point; rootView itself has to be a LinearLayout or
      // the cast throws.
      return new ComposeLayoutBinding((LinearLayout) rootView, cpuRate, progressText, stateProgress,
          stateText, systemState);
    }
    // With id at the value set just before the failed lookup, the message names that one view; say
    // state_text is absent, then it names state_text and never reaches system_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

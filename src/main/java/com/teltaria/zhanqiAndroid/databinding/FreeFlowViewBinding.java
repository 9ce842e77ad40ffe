/*
 * Holds the views of the free_flow_view layout: a ConstraintLayout and six TextViews under a
 * FrameLayout root. Inflation always goes through bind, which checks the ids in a fixed order and
 * builds the binding only when every view is present. Otherwise it throws a NullPointerException
 * naming the first id not found. All fields are final and non-null after construction.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FreeFlowViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNormalView;

  @NonNull
  public final TextView tvAudioMode;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFreeFlow;

  @NonNull
  public final TextView tvFreeFlowLabel;

  @NonNull
  public final TextView tvTeenagerModeContinue;

  @NonNull
  public final TextView tvTitle;

  private FreeFlowViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNormalView, @NonNull TextView tvAudioMode,
      @NonNull TextView tvContinue, @NonNull TextView tvFreeFlow, @NonNull TextView tvFreeFlowLabel,
      @NonNull TextView tvTeenagerModeContinue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNormalView = clNormalView;
    this.tvAudioMode = tvAudioMode;
    this.tvContinue = tvContinue;
    this.tvFreeFlow = tvFreeFlow;
    this.tvFreeFlowLabel = tvFreeFlowLabel;
    this.tvTeenagerModeContinue = tvTeenagerModeContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_flow_view, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so callers that attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeFlowViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The search stops at the first missing view. If tv_continue and tv_title were both missing,
    // only tv_continue is reported, since it is checked earlier.
    missingId: {
      id = R.id.cl_normal_view;
      ConstraintLayout clNormalView = rootView.findViewById(id);
      if (clNormalView == null) {
        break missingId;
      }

      id = R.id.tv_audio_mode;
      TextView tvAudioMode = rootView.findViewById(id);
      if (tvAudioMode == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_free_flow;
      TextView tvFreeFlow = rootView.findViewById(id);
      if (tvFreeFlow == null) {
        break missingId;
      }

      id = R.id.tv_free_flow_label;
      TextView tvFreeFlowLabel = rootView.findViewById(id);
      if (tvFreeFlowLabel == null) {
        break missingId;
      }

      id = R.id.tv_teenager_mode_continue;
      TextView tvTeenagerModeContinue = rootView.findViewById(id);
      if (tvTeenagerModeContinue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast requires the layout's
      // top element to be a FrameLayout.
      return new FreeFlowViewBinding((FrameLayout) rootView, clNormalView, tvAudioMode, tvContinue,
          tvFreeFlow, tvFreeFlowLabel, tvTeenagerModeContinue, tvTitle);
    }
    // Uses the id left by the failing lookup, so the message carries the resource name instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the layout file {@code dialog_free_flow_view.xml}.
 *
 * <p>To get an instance of this class, call the {@code inflate} or {@code bind} method. To skip the
 * inflation step and simply bind an already-inflated view, use the {@code bind} method.
 */
public final class DialogFreeFlowViewBinding implements ViewBinding {
  /**
   * This root type fixes what getRoot returns; changing the layout's root element to another type
   * breaks the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAudioMode;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFreeFlow;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view type under view_divide satisfies the lookup.
   */
  @NonNull
  public final View viewDivide;

  private DialogFreeFlowViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAudioMode,
      @NonNull TextView tvContinue, @NonNull TextView tvFreeFlow, @NonNull TextView tvStop,
      @NonNull TextView tvTitle, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.tvAudioMode = tvAudioMode;
    this.tvContinue = tvContinue;
    this.tvFreeFlow = tvFreeFlow;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link DialogFreeFlowViewBinding} by inflating {@code R.layout.dialog_free_flow_view}.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @return The new instance of inflated {@link DialogFreeFlowViewBinding}.
   */
  @NonNull
  public static DialogFreeFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link DialogFreeFlowViewBinding} by inflating {@code R.layout.dialog_free_flow_view}.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @param parent The ViewGroup to attach the inflated hierarchy to. If false, the hierarchy is inflated but not attached. Pass in true only if the returned view hierarchy will be immediately added to the passed in ViewGroup.
   * @return The new instance of inflated {@link DialogFreeFlowViewBinding}.
   */
  @NonNull
  public static DialogFreeFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off resolves the root's layout_ attributes without adding it, so
    // the returned value stays the inflated root.
    View root = inflater.inflate(R.layout.dialog_free_flow_view, parent, false);
    // Because attaching happens after inflation, a null parent here throws a NullPointerException;
    // keep parent non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to create a new instance of {@link DialogFreeFlowViewBinding}.
   * @param rootView The root View of the inflated binding layout.
   * @return A new instance of {@link DialogFreeFlowViewBinding} with {@code rootView} as its root.
   * @throws NullPointerException if the layout is missing necessary views.
   */
  @NonNull
  public static DialogFreeFlowViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view check share one error path below instead of
    // repeating the throw.
    missingId: {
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

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divide;
      // Lookups are in field order; the first one that returns null stops the rest and is the only
      // one reported.
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      return new DialogFreeFlowViewBinding((LinearLayout) rootView, tvAudioMode, tvContinue,
          tvFreeFlow, tvStop, tvTitle, viewDivide);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, in place
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the layout file {@code dialog_fragment_threshold.xml}.
 *
 * <p>To get an instance of this class, call the {@code inflate} or {@code bind} method. To skip the
 * inflation step and simply bind an already-inflated view, use the {@code bind} method.
 */
public final class DialogFragmentThresholdBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, while the child views are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGiftPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMinPricePrompt;

  @NonNull
  public final TextView tvSure;

  private DialogFragmentThresholdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGiftPrice, @NonNull TextView tvCancel, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvGold, @NonNull TextView tvMinPricePrompt, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etGiftPrice = etGiftPrice;
    this.tvCancel = tvCancel;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGold = tvGold;
    this.tvMinPricePrompt = tvMinPricePrompt;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link DialogFragmentThresholdBinding} by inflating {@code R.layout.dialog_fragment_threshold}.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @return The new instance of inflated {@link DialogFragmentThresholdBinding}.
   */
  @NonNull
  public static DialogFragmentThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link DialogFragmentThresholdBinding} by inflating {@code R.layout.dialog_fragment_threshold}.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @param parent The ViewGroup to attach the inflated hierarchy to. If false, the hierarchy is inflated but not attached. Pass in true only if the returned view hierarchy will be immediately added to the passed in ViewGroup.
   * @return The new instance of inflated {@link DialogFragmentThresholdBinding}.
   */
  @NonNull
  public static DialogFragmentThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attaching is left to addView below
    // so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_fragment_threshold, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to create a new instance of {@link DialogFragmentThresholdBinding}.
   * @param rootView The root View of the inflated binding layout.
   * @return A new instance of {@link DialogFragmentThresholdBinding} with {@code rootView} as its root.
   * @throws NullPointerException if the layout is missing necessary views.
   */
  @NonNull
  public static DialogFragmentThresholdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a view is missing the exception names that
    // view; with several missing, only the first in this order is reported.
    missingId: {
      id = R.id.et_gift_price;
      // findViewById also matches the root itself and searches all descendants, so a duplicate id
      // returns the first match found.
      EditText etGiftPrice = rootView.findViewById(id);
      if (etGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_min_price_prompt;
      TextView tvMinPricePrompt = rootView.findViewById(id);
      if (tvMinPricePrompt == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if rootView is not a LinearLayout, for example
      // when bind gets a view from another layout.
      return new DialogFragmentThresholdBinding((LinearLayout) rootView, etGiftPrice, tvCancel,
          tvGiftPrice, tvGold, tvMinPricePrompt, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

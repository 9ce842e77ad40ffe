/*
 * Gives typed access to the views of the upload_id_card_layout resource, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up twelve child ids in a fixed order and passes them, with the root, to the
 * private constructor. bind can also be called on a tree inflated elsewhere. Every field is final
 * and set once, so a binding refers to the same view objects for its whole life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private.
 */
public final class UploadIdCardLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the one method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImage fiCardBack;

  @NonNull
  public final FrescoImage fiCardFront;

  @NonNull
  public final FrescoImage fiCardHandheld;

  @NonNull
  public final ImageView ivExampleBack;

  @NonNull
  public final ImageView ivExampleFront;

  @NonNull
  public final ImageView ivExampleHandheld;

  @NonNull
  public final TextView tvPromptBack;

  @NonNull
  public final TextView tvPromptFront;

  @NonNull
  public final TextView tvPromptHandheld;

  @NonNull
  public final TextView tvUploadCard;

  @NonNull
  public final TextView tvUploadPrompt;

  @NonNull
  public final LinearLayout uploadLayout;

  /**
   * Only stores references and does no lookup of its own; bind has already checked that no
   * argument is null.
   */
  private UploadIdCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImage fiCardBack, @NonNull FrescoImage fiCardFront,
      @NonNull FrescoImage fiCardHandheld, @NonNull ImageView ivExampleBack,
      @NonNull ImageView ivExampleFront, @NonNull ImageView ivExampleHandheld,
      @NonNull TextView tvPromptBack, @NonNull TextView tvPromptFront,
      @NonNull TextView tvPromptHandheld, @NonNull TextView tvUploadCard,
      @NonNull TextView tvUploadPrompt, @NonNull LinearLayout uploadLayout) {
    this.rootView = rootView;
    this.fiCardBack = fiCardBack;
    this.fiCardFront = fiCardFront;
    this.fiCardHandheld = fiCardHandheld;
    this.ivExampleBack = ivExampleBack;
    this.ivExampleFront = ivExampleFront;
    this.ivExampleHandheld = ivExampleHandheld;
    this.tvPromptBack = tvPromptBack;
    this.tvPromptFront = tvPromptFront;
    this.tvPromptHandheld = tvPromptHandheld;
    this.tvUploadCard = tvUploadCard;
    this.tvUploadPrompt = tvUploadPrompt;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIdCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit the container, while false
    // keeps it from attaching the root. The next step decides attachment on its own.
    View root = inflater.inflate(R.layout.upload_id_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIdCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, a tree missing both fi_card_front and
      // upload_layout reports fi_card_front, since that id is checked fifth from the end of the
      // list earlier.
      id = R.id.fi_card_back;
      FrescoImage fiCardBack = rootView.findViewById(id);
      if (fiCardBack == null) {
        break missingId;
      }

      id = R.id.fi_card_front;
      FrescoImage fiCardFront = rootView.findViewById(id);
      if (fiCardFront == null) {
        break missingId;
      }

      id = R.id.fi_card_handheld;
      FrescoImage fiCardHandheld = rootView.findViewById(id);
      if (fiCardHandheld == null) {
        break missingId;
      }

      id = R.id.iv_example_back;
      ImageView ivExampleBack = rootView.findViewById(id);
      if (ivExampleBack == null) {
        break missingId;
      }

      id = R.id.iv_example_front;
      ImageView ivExampleFront = rootView.findViewById(id);
      if (ivExampleFront == null) {
        break missingId;
      }

      id = R.id.iv_example_handheld;
      ImageView ivExampleHandheld = rootView.findViewById(id);
      if (ivExampleHandheld == null) {
        break missingId;
      }

      id = R.id.tv_prompt_back;
      TextView tvPromptBack = rootView.findViewById(id);
      if (tvPromptBack == null) {
        break missingId;
      }

      id = R.id.tv_prompt_front;
      TextView tvPromptFront = rootView.findViewById(id);
      if (tvPromptFront == null) {
        break missingId;
      }

      id = R.id.tv_prompt_handheld;
      TextView tvPromptHandheld = rootView.findViewById(id);
      if (tvPromptHandheld == null) {
        break missingId;
      }

      id = R.id.tv_upload_card;
      TextView tvUploadCard = rootView.findViewById(id);
      if (tvUploadCard == null) {
        break missingId;
      }

      id = R.id.tv_upload_prompt;
      TextView tvUploadPrompt = rootView.findViewById(id);
      if (tvUploadPrompt == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new UploadIdCardLayoutBinding((ConstraintLayout) rootView, fiCardBack, fiCardFront,
          fiCardHandheld, ivExampleBack, ivExampleFront, ivExampleHandheld, tvPromptBack,
          tvPromptFront, tvPromptHandheld, tvUploadCard, tvUploadPrompt, uploadLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending in
    // id/fi_card_front, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

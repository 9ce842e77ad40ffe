/*
 * Gives typed access to the views of the upsdk_ota_update_view layout under a LinearLayout root.
 * inflate builds the view tree and delegates to bind. bind finds nine child views by id in a fixed
 * order and hands them, with the root, to the private constructor. Nothing is cached outside the
 * instance. Each binding holds final references to one inflated tree, and getRoot returns that
 * tree's root.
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

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class UpsdkOtaUpdateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appsizeTextview;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionTextview;

  /**
   * Does plain assignment only; the non-null promise on each field rests on the checks in bind.
   */
  private UpsdkOtaUpdateViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appsizeTextview, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTextview, @NonNull ImageView divider,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTextview,
      @NonNull LinearLayout sizeLayout, @NonNull LinearLayout versionLayout,
      @NonNull TextView versionTextview) {
    this.rootView = rootView;
    this.appsizeTextview = appsizeTextview;
    this.contentLayout = contentLayout;
    this.contentTextview = contentTextview;
    this.divider = divider;
    this.nameLayout = nameLayout;
    this.nameTextview = nameTextview;
    this.sizeLayout = sizeLayout;
    this.versionLayout = versionLayout;
    this.versionTextview = versionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed as LinearLayout instead of View.
    return rootView;
  }

  @NonNull
  public static UpsdkOtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsdkOtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while parent still informs its layout
    // params; the flag below decides attachment.
    View root = inflater.inflate(R.layout.upsdk_ota_update_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsdkOtaUpdateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // The nine ids are tried in this order, and the first one not found is the one reported. A
      // tree missing both content_textview and version_textview names content_textview, because
      // the search never reaches the later id.
      id = R.id.appsize_textview;
      TextView appsizeTextview = rootView.findViewById(id);
      if (appsizeTextview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = rootView.findViewById(id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      // An id found on a view that is not an ImageView fails here with ClassCastException, since
      // findViewById's generic result is assigned to that type.
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = rootView.findViewById(id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = rootView.findViewById(id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_textview;
      TextView versionTextview = rootView.findViewById(id);
      if (versionTextview == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a non-LinearLayout root gets past
      // every id check first.
      return new UpsdkOtaUpdateViewBinding((LinearLayout) rootView, appsizeTextview, contentLayout,
          contentTextview, divider, nameLayout, nameTextview, sizeLayout, versionLayout,
          versionTextview);
    }
    // getResourceName converts the int id to its package:type/entry name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

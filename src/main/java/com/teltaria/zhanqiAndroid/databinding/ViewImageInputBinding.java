/*
 * Binds view_image_input into an existing parent rather than creating its own root. inflate adds
 * the layout's views directly to parent and then binds parent itself, so the binding's root is the
 * caller's ViewGroup. bind requires five child views, searched under that root, and reports the
 * first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ViewImageInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrescoImage fiInputImage;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ViewImageInputBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull FrescoImage fiInputImage, @NonNull ImageView ivEdit, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.fiInputImage = fiInputImage;
    this.ivEdit = ivEdit;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, inflate has no detached form: a parent is required because the
    // layout's views are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent,
    // which is why parent rather than the returned view is bound next.
    inflater.inflate(R.layout.view_image_input, parent);
    // findViewById searches all of parent, so views parent already held can also match these IDs.
    return bind(parent);
  }

  @NonNull
  public static ViewImageInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one. A break therefore
    // carries the first missing ID; for example, if only tv_hint is absent, the exception names
    // tv_hint.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fi_input_image;
      FrescoImage fiInputImage = rootView.findViewById(id);
      if (fiInputImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View can serve as the root here.
      return new ViewImageInputBinding(rootView, divider, fiInputImage, ivEdit, tvHint, tvTitle);
    }
    // Converts the failing ID into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

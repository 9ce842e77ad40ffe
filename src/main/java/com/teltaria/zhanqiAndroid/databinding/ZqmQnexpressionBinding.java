/*
 * Binds the zqm_qnexpression layout, a RelativeLayout with one ImageView and one TextView, to
 * typed fields. Callers either inflate through inflate, which ends in bind, or pass an existing
 * root to bind. bind checks both children by id and throws a NullPointerException naming the first
 * missing one, so a returned binding never holds a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmQnexpressionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zqQiniangImage;

  @NonNull
  public final TextView zqQiniangText;

  private ZqmQnexpressionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zqQiniangImage, @NonNull TextView zqQiniangText) {
    this.rootView = rootView;
    this.zqQiniangImage = zqQiniangImage;
    this.zqQiniangText = zqQiniangText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmQnexpressionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss: if zq_qiniang_text is absent, id holds R.id.zq_qiniang_text
    // when the break fires.
    missingId: {
      id = R.id.zq_qiniang_image;
      ImageView zqQiniangImage = rootView.findViewById(id);
      if (zqQiniangImage == null) {
        break missingId;
      }

      id = R.id.zq_qiniang_text;
      TextView zqQiniangText = rootView.findViewById(id);
      if (zqQiniangText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails with ClassCastException.
      return new ZqmQnexpressionBinding((RelativeLayout) rootView, zqQiniangImage, zqQiniangText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZqmQnexpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmQnexpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zqm_qnexpression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the first_level_heading layout, whose contents are inflated straight into a required
 * parent; that parent becomes the binding's root. Callers get the title_bg and tv_title fields,
 * but getRoot returns the container they passed rather than a view from the layout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FirstLevelHeadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvTitle;

  private FirstLevelHeadingBinding(@NonNull View rootView, @NonNull View titleBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLevelHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test turns a null parent into a
    // NullPointerException naming parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.first_level_heading, parent);
    return bind(parent);
  }

  @NonNull
  public static FirstLevelHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FirstLevelHeadingBinding(rootView, titleBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose root is itself a single TextView. Both inflate overloads
 * load R.layout.zq_search_suggest_item and pass the result to bind. bind also serves views that
 * already exist, and it casts the view it is given instead of searching inside it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqSearchSuggestItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because the layout's root is the text view itself.
   */
  @NonNull
  public final TextView text1;

  private ZqSearchSuggestItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqSearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqSearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zq_search_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqSearchSuggestItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java, so without it both
    // fields would silently hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new ZqSearchSuggestItemBinding((TextView) rootView, text1);
  }
}

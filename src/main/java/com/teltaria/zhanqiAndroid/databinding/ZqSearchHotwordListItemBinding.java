/*
 * Gives typed access to the two text views of a one-line hotword row layout,
 * R.layout.zq_search_hotword_list_item. inflate creates the row and delegates to bind, which finds
 * both texts under the root and throws, naming the ID, if either is absent. The resulting object
 * holds only non-null, final references.
 */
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

public final class ZqSearchHotwordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zqSearchHotwordPosition;

  @NonNull
  public final TextView zqSearchHotwordTv;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ZqSearchHotwordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zqSearchHotwordPosition, @NonNull TextView zqSearchHotwordTv) {
    this.rootView = rootView;
    this.zqSearchHotwordPosition = zqSearchHotwordPosition;
    this.zqSearchHotwordTv = zqSearchHotwordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqSearchHotwordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflation itself never attaches, so the
   * returned root is always the row rather than the parent.
   */
  @NonNull
  public static ZqSearchHotwordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zq_search_hotword_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqSearchHotwordListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If the position text is missing, id still holds zq_search_hotword_position when the break
    // fires, and that name appears in the exception. The second lookup then never runs.
    missingId: {
      id = R.id.zq_search_hotword_position;
      TextView zqSearchHotwordPosition = rootView.findViewById(id);
      if (zqSearchHotwordPosition == null) {
        break missingId;
      }

      id = R.id.zq_search_hotword_tv;
      TextView zqSearchHotwordTv = rootView.findViewById(id);
      if (zqSearchHotwordTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new ZqSearchHotwordListItemBinding((LinearLayout) rootView, zqSearchHotwordPosition,
          zqSearchHotwordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

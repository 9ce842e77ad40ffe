/*
 * Binds the page-select item, a FrameLayout root with one required text view, tv_page_index. The
 * inflate overloads inflate the layout into bind, which resolves that text view or throws naming
 * its id. The binding keeps only the root and that child as final references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemInfoPageSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPageIndex;

  private ItemInfoPageSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater skips the root's layout_ attributes, so the caller must supply
    // layout params if they are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoPageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only for its layout params; it is attached only by the
    // addView below.
    View root = inflater.inflate(R.layout.item_info_page_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoPageSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // This block holds a single lookup, so a break always means tv_page_index is missing.
    missingId: {
      id = R.id.tv_page_index;
      TextView tvPageIndex = rootView.findViewById(id);
      if (tvPageIndex == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new ItemInfoPageSelectBinding((FrameLayout) rootView, tvPageIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

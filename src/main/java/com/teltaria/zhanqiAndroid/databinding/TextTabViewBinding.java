/*
 * Binds a tab view layout whose LinearLayout root holds two indicator images, a label text view
 * and a divider. bind resolves the four children once, in field order, and builds the binding only
 * if all exist. Both inflate overloads reach bind after creating the view, so the same checks
 * apply whichever entry point is used.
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

public final class TextTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zqTextDefendimg;

  @NonNull
  public final ImageView zqTextFansrankimg;

  @NonNull
  public final TextView zqTextTab;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup, and callers can use
   * only View methods on it without a cast.
   */
  @NonNull
  public final View zqTextTabDivider;

  private TextTabViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView zqTextDefendimg,
      @NonNull ImageView zqTextFansrankimg, @NonNull TextView zqTextTab,
      @NonNull View zqTextTabDivider) {
    this.rootView = rootView;
    this.zqTextDefendimg = zqTextDefendimg;
    this.zqTextFansrankimg = zqTextFansrankimg;
    this.zqTextTab = zqTextTab;
    this.zqTextTabDivider = zqTextTabDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by addView after inflation, not by the inflater. True with a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static TextTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is defend image, fans rank image, tab text, divider, and the first null ends the
   * block. A root that is not a LinearLayout fails the final cast with ClassCastException.
   */
  @NonNull
  public static TextTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.zq_text_defendimg;
      ImageView zqTextDefendimg = rootView.findViewById(id);
      if (zqTextDefendimg == null) {
        break missingId;
      }

      id = R.id.zq_text_fansrankimg;
      ImageView zqTextFansrankimg = rootView.findViewById(id);
      if (zqTextFansrankimg == null) {
        break missingId;
      }

      id = R.id.zq_text_tab;
      TextView zqTextTab = rootView.findViewById(id);
      if (zqTextTab == null) {
        break missingId;
      }

      id = R.id.zq_text_tab_divider;
      View zqTextTabDivider = rootView.findViewById(id);
      if (zqTextTabDivider == null) {
        break missingId;
      }

      return new TextTabViewBinding((LinearLayout) rootView, zqTextDefendimg, zqTextFansrankimg,
          zqTextTab, zqTextTabDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

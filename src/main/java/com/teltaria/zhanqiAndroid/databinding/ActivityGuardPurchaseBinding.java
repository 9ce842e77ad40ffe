/*
 * Binds the guard-purchase layout, whose root is a LinearLayout, to typed references for its tab
 * layout, view pager and back image. Both inflate methods end in bind, and bind can also take a
 * view that was inflated elsewhere. bind resolves every child once, so callers read the fields
 * afterwards without any further lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGuardPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView zqIvBack;

  /**
   * Private, so every instance comes from bind, which has already confirmed that all three views
   * exist.
   */
  private ActivityGuardPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ImageView zqIvBack) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.zqIvBack = zqIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is always
    // the layout itself. The parent still supplies layout parameters. Passing attachToParent as
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_guard_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zq_iv_back;
      ImageView zqIvBack = rootView.findViewById(id);
      if (zqIvBack == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout. It runs only after all three
      // lookups succeed, so a missing view is reported before a wrong root type.
      return new ActivityGuardPurchaseBinding((LinearLayout) rootView, tabLayout, viewPager,
          zqIvBack);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

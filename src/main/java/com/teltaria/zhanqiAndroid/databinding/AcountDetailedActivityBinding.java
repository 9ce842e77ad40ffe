/*
 * Binds the views of the acount_detailed_activity layout (a LinearLayout root with a fragment
 * container, a back button, a title and a top bar) to typed final fields. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up the four ids in turn and builds the
 * binding only when all of them are found; otherwise it throws with the missing id's resource
 * name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class AcountDetailedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountDetailedFragmentLayout;

  @NonNull
  public final ImageButton detailedBack;

  @NonNull
  public final TextView detailedTitle;

  @NonNull
  public final RelativeLayout detailedTopBar;

  private AcountDetailedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountDetailedFragmentLayout, @NonNull ImageButton detailedBack,
      @NonNull TextView detailedTitle, @NonNull RelativeLayout detailedTopBar) {
    this.rootView = rootView;
    this.accountDetailedFragmentLayout = accountDetailedFragmentLayout;
    this.detailedBack = detailedBack;
    this.detailedTitle = detailedTitle;
    this.detailedTopBar = detailedTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcountDetailedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountDetailedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params, and the view is
    // then attached by hand. attachToParent must only be true with a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.acount_detailed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountDetailedActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_detailed_fragment_layout;
      FrameLayout accountDetailedFragmentLayout = rootView.findViewById(id);
      if (accountDetailedFragmentLayout == null) {
        break missingId;
      }

      id = R.id.detailed_back;
      ImageButton detailedBack = rootView.findViewById(id);
      if (detailedBack == null) {
        break missingId;
      }

      id = R.id.detailed_title;
      TextView detailedTitle = rootView.findViewById(id);
      if (detailedTitle == null) {
        break missingId;
      }

      id = R.id.detailed_top_bar;
      RelativeLayout detailedTopBar = rootView.findViewById(id);
      if (detailedTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AcountDetailedActivityBinding((LinearLayout) rootView,
          accountDetailedFragmentLayout, detailedBack, detailedTitle, detailedTopBar);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.teltaria.zhanqiAndroid:id/detailed_back, and that becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

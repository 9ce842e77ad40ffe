/*
 * Binds activity_acount_detail_sort (a LinearLayout root with a back button, a title, a top bar
 * and a RecyclerView list) to typed fields. bind fetches the four ids in order. It either returns
 * a complete binding or throws, naming the first absent id, so a binding never holds a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityAcountDetailSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton detailedBack;

  @NonNull
  public final TextView detailedTitle;

  @NonNull
  public final RelativeLayout detailedTopBar;

  @NonNull
  public final RecyclerView rvList;

  private ActivityAcountDetailSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton detailedBack, @NonNull TextView detailedTitle,
      @NonNull RelativeLayout detailedTopBar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.detailedBack = detailedBack;
    this.detailedTitle = detailedTitle;
    this.detailedTopBar = detailedTopBar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcountDetailSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcountDetailSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params during inflation, and the view is added to it only when
    // attachToParent is true; in that case the parent must not be null.
    View root = inflater.inflate(R.layout.activity_acount_detail_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcountDetailSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The list is checked last, so a missing top bar is reported ahead of a missing list.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAcountDetailSortBinding((LinearLayout) rootView, detailedBack,
          detailedTitle, detailedTopBar, rvList);
    }
    // The message carries the full resource name, for example
    // com.teltaria.zhanqiAndroid:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

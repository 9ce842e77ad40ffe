/*
 * Binds the activity_select_game_category layout, a LinearLayout holding two RecyclerViews and two
 * TextViews, and keeps them as public final fields. The inflate overloads produce the tree and
 * pass it to bind. bind searches for each id in a fixed sequence and stops at the first one that
 * is absent, throwing with that id's name. A successful bind always yields all four views as
 * non-null references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectGameCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvLast;

  @NonNull
  public final TextView tvLabelCategory;

  @NonNull
  public final TextView tvLabelLast;

  /**
   * Called only from bind, with references that are already known to be non-null.
   */
  private ActivitySelectGameCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvLast,
      @NonNull TextView tvLabelCategory, @NonNull TextView tvLabelLast) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvLast = rvLast;
    this.tvLabelCategory = tvLabelCategory;
    this.tvLabelLast = tvLabelLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding. The caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the layout root needed by bind, not the parent.
    View root = inflater.inflate(R.layout.activity_select_game_category, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGameCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All four lookups live inside this labelled block, so a single error path after it covers
    // every missing view.
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_last;
      RecyclerView rvLast = rootView.findViewById(id);
      if (rvLast == null) {
        break missingId;
      }

      id = R.id.tv_label_category;
      TextView tvLabelCategory = rootView.findViewById(id);
      if (tvLabelCategory == null) {
        break missingId;
      }

      id = R.id.tv_label_last;
      TextView tvLabelLast = rootView.findViewById(id);
      if (tvLabelLast == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivitySelectGameCategoryBinding((LinearLayout) rootView, rvCategory, rvLast,
          tvLabelCategory, tvLabelLast);
    }
    // The message uses the name of whichever id failed last, for example tv_label_last if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

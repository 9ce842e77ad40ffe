/*
 * Binds the search tag activity layout to typed fields. The inflate overloads load the layout and
 * hand the root to bind. bind looks up two HotSearchItemViewGroup views and one TextView by id, in
 * a fixed order, and throws on the first one that is missing.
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

import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.R;

public final class SearchTagActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HotSearchItemViewGroup zqSearchTagAll;

  @NonNull
  public final HotSearchItemViewGroup zqSearchTagMine;

  @NonNull
  public final TextView zqSearchTagSaveFinishTv;

  private SearchTagActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HotSearchItemViewGroup zqSearchTagAll,
      @NonNull HotSearchItemViewGroup zqSearchTagMine,
      @NonNull TextView zqSearchTagSaveFinishTv) {
    this.rootView = rootView;
    this.zqSearchTagAll = zqSearchTagAll;
    this.zqSearchTagMine = zqSearchTagMine;
    this.zqSearchTagSaveFinishTv = zqSearchTagSaveFinishTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, and no container layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView rather than by the inflater. When attachToParent is true
    // the parent must therefore be non-null, or addView throws.
    View root = inflater.inflate(R.layout.search_tag_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that could not be
    // found. For example, if both tag groups exist but the save text view does not, its id is the
    // one reported.
    missingId: {
      id = R.id.zq_search_tag_all;
      HotSearchItemViewGroup zqSearchTagAll = rootView.findViewById(id);
      if (zqSearchTagAll == null) {
        break missingId;
      }

      id = R.id.zq_search_tag_mine;
      HotSearchItemViewGroup zqSearchTagMine = rootView.findViewById(id);
      if (zqSearchTagMine == null) {
        break missingId;
      }

      id = R.id.zq_search_tag_save_finish_tv;
      TextView zqSearchTagSaveFinishTv = rootView.findViewById(id);
      if (zqSearchTagSaveFinishTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SearchTagActivityBinding((LinearLayout) rootView, zqSearchTagAll, zqSearchTagMine,
          zqSearchTagSaveFinishTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

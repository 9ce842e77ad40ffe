/*
 * Binds the amazing_live_list_channel_title_layout layout, whose LinearLayout root wraps a single
 * FirstLevelTitleLayout. bind requires that one child, and inflate delegates to bind after
 * building the tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public final class AmazingLiveListChannelTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FirstLevelTitleLayout titleLayout;

  private AmazingLiveListChannelTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FirstLevelTitleLayout titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazingLiveListChannelTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazingLiveListChannelTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amazing_live_list_channel_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazingLiveListChannelTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block exits early only when title_layout is absent from the
    // tree.
    missingId: {
      id = R.id.title_layout;
      FirstLevelTitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new AmazingLiveListChannelTitleLayoutBinding((LinearLayout) rootView, titleLayout);
    }
    // In that case id still holds R.id.title_layout, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

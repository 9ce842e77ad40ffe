/*
 * Binds the sorted-icon layout, whose root is a SlideScrollView holding a ScrollViewRecycler list.
 * Only the list needs an ID lookup; the slide view is the root itself, so bind can fail on just
 * one missing ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ScrollViewRecycler;
import com.teltaria.zhanqiAndroid.CustomView.SlideScrollView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentGameSortedIconBinding implements ViewBinding {
  @NonNull
  private final SlideScrollView rootView;

  @NonNull
  public final ScrollViewRecycler rvChannelRecommend;

  /**
   * Refers to the same object as the private root, exposed publicly under its own name; it is not
   * a separate view.
   */
  @NonNull
  public final SlideScrollView slSlide;

  private FragmentGameSortedIconBinding(@NonNull SlideScrollView rootView,
      @NonNull ScrollViewRecycler rvChannelRecommend, @NonNull SlideScrollView slSlide) {
    this.rootView = rootView;
    this.rvChannelRecommend = rvChannelRecommend;
    this.slSlide = slSlide;
  }

  @Override
  @NonNull
  public SlideScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameSortedIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameSortedIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_game_sorted_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameSortedIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rv_channel_recommend;
      ScrollViewRecycler rvChannelRecommend = rootView.findViewById(id);
      if (rvChannelRecommend == null) {
        break missingId;
      }

      // There is no lookup here. The root is reused, so slSlide and getRoot return the same view.
      // A root that is not a SlideScrollView throws ClassCastException.
      SlideScrollView slSlide = (SlideScrollView) rootView;

      return new FragmentGameSortedIconBinding((SlideScrollView) rootView, rvChannelRecommend,
          slSlide);
    }
    // Reached only when rv_channel_recommend is missing, since it is the only ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

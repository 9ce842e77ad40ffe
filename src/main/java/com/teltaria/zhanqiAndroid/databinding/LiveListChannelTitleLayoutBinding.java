/*
 * Binds the live_list_channel_title_layout layout to two typed fields under a RelativeLayout root:
 * a TextView and a FirstLevelTitleLayout from this app's common package. The inflate overloads
 * create the tree and pass its root to bind, which checks both ids in order and constructs the
 * binding only when both are found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public final class LiveListChannelTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeChannelListMoreBtn;

  @NonNull
  public final FirstLevelTitleLayout titleLayout;

  private LiveListChannelTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeChannelListMoreBtn, @NonNull FirstLevelTitleLayout titleLayout) {
    this.rootView = rootView;
    this.homeChannelListMoreBtn = homeChannelListMoreBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveListChannelTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveListChannelTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here; attachToRoot stays false so that bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.live_list_channel_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveListChannelTitleLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.home_channel_list_more_btn;
      TextView homeChannelListMoreBtn = (TextView) rootView.findViewById(id);
      if (homeChannelListMoreBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // A view under R.id.title_layout that is not a FirstLevelTitleLayout throws
      // ClassCastException on this cast.
      FirstLevelTitleLayout titleLayout = (FirstLevelTitleLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new LiveListChannelTitleLayoutBinding((RelativeLayout) rootView,
          homeChannelListMoreBtn, titleLayout);
    }
    // If home_channel_list_more_btn is missing, id still holds its value because the block exits
    // before title_layout is assigned, so only the first absent view is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

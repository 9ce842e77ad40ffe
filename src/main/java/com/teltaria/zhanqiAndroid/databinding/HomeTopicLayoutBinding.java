/*
 * Binds the topic section, a LinearLayout root holding one RecyclerView. inflate builds the tree
 * and calls bind, which returns a binding only if the RecyclerView is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class HomeTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvTopicList;

  private HomeTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvTopicList) {
    this.rootView = rootView;
    this.rcvTopicList = rcvTopicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_topic_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed on this path; the root joins it as the last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopicLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rcv_topic_list;
      RecyclerView rcvTopicList = rootView.findViewById(R.id.rcv_topic_list);
      if (rcvTopicList == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout for this cast; the list may lie anywhere in its
      // subtree.
      return new HomeTopicLayoutBinding((LinearLayout) rootView, rcvTopicList);
    }
    // Only one lookup exists, so id here is always R.id.rcv_topic_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

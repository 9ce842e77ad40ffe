/*
 * Gives typed access to three text views, head, tail and body, in the system notification layout.
 * inflate requires a parent, adds the layout's views straight into it and then binds against that
 * parent, which becomes the root. bind looks up the three ids in order and throws with the
 * resource name of the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class LayoutSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so the view under iv_head must be a TextView.
   */
  @NonNull
  public final TextView ivHead;

  @NonNull
  public final TextView ivTail;

  @NonNull
  public final TextView tvBody;

  private LayoutSystemNotificationBinding(@NonNull View rootView, @NonNull TextView ivHead,
      @NonNull TextView ivTail, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTail = ivTail;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns it, so the result is unused.
    inflater.inflate(R.layout.layout_system_notification, parent);
    // findViewById searches parent and every descendant, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutSystemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head;
      TextView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_tail;
      TextView ivTail = rootView.findViewById(id);
      if (ivTail == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      return new LayoutSystemNotificationBinding(rootView, ivHead, ivTail, tvBody);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

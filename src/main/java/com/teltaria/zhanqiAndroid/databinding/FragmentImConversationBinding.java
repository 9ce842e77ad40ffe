/*
 * Binds the fragment_im_conversation layout, a RelativeLayout root with a PullRefreshLayout and a
 * RecyclerView, and exposes both as final fields. Control runs from either inflate overload into
 * bind. bind finds plr_view and then rcv_conversation_list under the root and builds the object,
 * or it throws a NullPointerException naming the first ID it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentImConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRefreshLayout plrView;

  @NonNull
  public final RecyclerView rcvConversationList;

  /**
   * Private so that every instance passes through bind's lookups; the fields are set once and
   * never change.
   */
  private FragmentImConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRefreshLayout plrView, @NonNull RecyclerView rcvConversationList) {
    this.rootView = rootView;
    this.plrView = plrView;
    this.rcvConversationList = rcvConversationList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is not attached. It is added
    // afterwards only when asked, which keeps both overloads on the same path; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_im_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plr_view;
      PullRefreshLayout plrView = rootView.findViewById(id);
      if (plrView == null) {
        break missingId;
      }

      id = R.id.rcv_conversation_list;
      RecyclerView rcvConversationList = rootView.findViewById(id);
      if (rcvConversationList == null) {
        break missingId;
      }

      return new FragmentImConversationBinding((RelativeLayout) rootView, plrView,
          rcvConversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a popup layout of ten child views of mixed types: frames, an ExpandableListView, a
 * pull-to-refresh list, text views and relative layouts. The inflate overloads produce a root and
 * hand it to bind. bind checks the ten ids in a fixed order, builds the binding only when every
 * lookup succeeds, and otherwise throws naming the first id that came back null. All fields are
 * final and set once in the private constructor, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class PopupWindowRecommendHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameHistory;

  @NonNull
  public final FrameLayout frameRecommend;

  @NonNull
  public final ExpandableListView historyList;

  /**
   * Here this id resolves to a LinearLayout, not a RelativeLayout. Because findViewById returns a
   * generic type, a view of any other class under this id fails with a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final LinearLayout llPopRecMainView;

  @NonNull
  public final PullToRefreshListView pullReflushView;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvPopClickLogin;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final RelativeLayout viewLoadNetError;

  @NonNull
  public final RelativeLayout viewNotLogin;

  private PopupWindowRecommendHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameHistory, @NonNull FrameLayout frameRecommend,
      @NonNull ExpandableListView historyList, @NonNull LinearLayout llPopRecMainView,
      @NonNull PullToRefreshListView pullReflushView, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvPopClickLogin, @NonNull TextView tvRecommendTitle,
      @NonNull RelativeLayout viewLoadNetError, @NonNull RelativeLayout viewNotLogin) {
    this.rootView = rootView;
    this.frameHistory = frameHistory;
    this.frameRecommend = frameRecommend;
    this.historyList = historyList;
    this.llPopRecMainView = llPopRecMainView;
    this.pullReflushView = pullReflushView;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvPopClickLogin = tvPopClickLogin;
    this.tvRecommendTitle = tvRecommendTitle;
    this.viewLoadNetError = viewLoadNetError;
    this.viewNotLogin = viewNotLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowRecommendHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout params, and the caller must
    // add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowRecommendHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the view is added by
    // addView below rather than by the inflater. As a result, bind receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.popup_window_recommend_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowRecommendHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Each step stores the id before its lookup, so after a break the code following the block
    // knows which id failed. With all ten found, the method returns from inside the block and the
    // throw is never reached.
    missingId: {
      id = R.id.frame_history;
      FrameLayout frameHistory = rootView.findViewById(id);
      if (frameHistory == null) {
        break missingId;
      }

      id = R.id.frame_recommend;
      FrameLayout frameRecommend = rootView.findViewById(id);
      if (frameRecommend == null) {
        break missingId;
      }

      id = R.id.history_list;
      ExpandableListView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.ll_pop_rec_main_view;
      LinearLayout llPopRecMainView = rootView.findViewById(id);
      if (llPopRecMainView == null) {
        break missingId;
      }

      id = R.id.pull_reflush_view;
      // The lookup is typed as the library's PullToRefreshListView, so the view under this id must
      // be of that class.
      PullToRefreshListView pullReflushView = rootView.findViewById(id);
      if (pullReflushView == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_pop_click_login;
      TextView tvPopClickLogin = rootView.findViewById(id);
      if (tvPopClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = rootView.findViewById(id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.view_load_net_error;
      RelativeLayout viewLoadNetError = rootView.findViewById(id);
      if (viewLoadNetError == null) {
        break missingId;
      }

      id = R.id.view_not_login;
      RelativeLayout viewNotLogin = rootView.findViewById(id);
      if (viewNotLogin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so bind accepts only a RelativeLayout root
      // even though its parameter is a plain View.
      return new PopupWindowRecommendHistoryBinding((RelativeLayout) rootView, frameHistory,
          frameRecommend, historyList, llPopRecMainView, pullReflushView, tvHistoryTitle,
          tvPopClickLogin, tvRecommendTitle, viewLoadNetError, viewNotLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

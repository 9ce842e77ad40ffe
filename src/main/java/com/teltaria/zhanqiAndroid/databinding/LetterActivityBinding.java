/*
 * Inflates letter_activity and binds six views under its LinearLayout root: a
 * PullToRefreshListView, a LoadingView, a TabHost, an ImageView, and the tab content frame and tab
 * strip. inflate hands the new tree to bind, which resolves the ids in field order and builds the
 * binding only when all six are present. The last two lookups use platform ids from android.R
 * rather than the app's own R.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class LetterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView letterList;

  @NonNull
  public final LoadingView letterLoading;

  @NonNull
  public final TabHost letterTabhost;

  @NonNull
  public final ImageView letterWrite;

  /**
   * Found by android.R.id.tabcontent, the platform id a TabHost looks up for its content frame, so
   * the layout must keep that exact id for both lookups to work.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found by android.R.id.tabs, the platform id a TabHost looks up for its TabWidget.
   */
  @NonNull
  public final TabWidget tabs;

  private LetterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView letterList, @NonNull LoadingView letterLoading,
      @NonNull TabHost letterTabhost, @NonNull ImageView letterWrite,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.letterList = letterList;
    this.letterLoading = letterLoading;
    this.letterTabhost = letterTabhost;
    this.letterWrite = letterWrite;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static LetterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation; attaching happens afterwards via
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LetterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.letter_list;
      PullToRefreshListView letterList = rootView.findViewById(id);
      if (letterList == null) {
        break missingId;
      }

      id = R.id.letter_loading;
      LoadingView letterLoading = rootView.findViewById(id);
      if (letterLoading == null) {
        break missingId;
      }

      id = R.id.letter_tabhost;
      TabHost letterTabhost = rootView.findViewById(id);
      if (letterTabhost == null) {
        break missingId;
      }

      id = R.id.letter_write;
      ImageView letterWrite = rootView.findViewById(id);
      if (letterWrite == null) {
        break missingId;
      }

      // Example: if all four app ids resolve but the layout lacks the tab frame, id is left at
      // android.R.id.tabcontent and the thrown message ends with android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new LetterActivityBinding((LinearLayout) rootView, letterList, letterLoading,
          letterTabhost, letterWrite, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

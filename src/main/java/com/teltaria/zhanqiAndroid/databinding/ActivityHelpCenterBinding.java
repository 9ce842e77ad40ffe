/*
 * Binds the help-center layout to typed references for its back image, loading view, three text
 * views and web view. The inflate overloads delegate to bind, which checks each of the six
 * children under the root and then builds the binding. Because the constructor is private and only
 * bind calls it, every non-null field is guaranteed to hold a view found in the layout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTitleClose;

  @NonNull
  public final WebView wvContent;

  /**
   * Only assigns fields. All null checks have already happened in bind.
   */
  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView lvLoading, @NonNull TextView tvCall, @NonNull TextView tvFeedback,
      @NonNull TextView tvTitleClose, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lvLoading = lvLoading;
    this.tvCall = tvCall;
    this.tvFeedback = tvFeedback;
    this.tvTitleClose = tvTitleClose;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent, because attachToRoot is false here even when
    // attaching. Attachment is done separately through addView.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order follows the fields in alphabetical order. If iv_back and lv_loading are
      // both absent, only iv_back is named, because the first failure leaves the block.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title_close;
      TextView tvTitleClose = rootView.findViewById(id);
      if (tvTitleClose == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException after all
      // six lookups have passed.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, ivBack, lvLoading, tvCall,
          tvFeedback, tvTitleClose, wvContent);
    }
    // Turns the numeric ID into its resource name so the message identifies the view, for example
    // a missing web view would be named by its wv_content entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

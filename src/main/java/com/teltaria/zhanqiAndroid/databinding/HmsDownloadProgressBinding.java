/*
 * Binds hms_download_progress, a RelativeLayout containing a ProgressBar, two TextViews and a
 * nested RelativeLayout. inflate creates the tree and passes it to bind. bind checks four ids in a
 * fixed order and builds the object only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final, so a binding never
 * switches to another tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class HmsDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadInfoProgress;

  @NonNull
  public final TextView hmsMessageText;

  @NonNull
  public final RelativeLayout hmsProgressBar;

  @NonNull
  public final TextView hmsProgressText;

  private HmsDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadInfoProgress, @NonNull TextView hmsMessageText,
      @NonNull RelativeLayout hmsProgressBar, @NonNull TextView hmsProgressText) {
    this.rootView = rootView;
    this.downloadInfoProgress = downloadInfoProgress;
    this.hmsMessageText = hmsMessageText;
    this.hmsProgressBar = hmsProgressBar;
    this.hmsProgressText = hmsProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below via addView, so the value
    // handed to bind is the inflated root itself.
    View root = inflater.inflate(R.layout.hms_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsDownloadProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked as download_info_progress, hms_message_text, hms_progress_bar,
    // hms_progress_text; if the first two exist and the third does not, id is
    // R.id.hms_progress_bar after the break, and the fourth is never looked up.
    missingId: {
      id = R.id.download_info_progress;
      ProgressBar downloadInfoProgress = rootView.findViewById(id);
      if (downloadInfoProgress == null) {
        break missingId;
      }

      id = R.id.hms_message_text;
      TextView hmsMessageText = rootView.findViewById(id);
      if (hmsMessageText == null) {
        break missingId;
      }

      id = R.id.hms_progress_bar;
      RelativeLayout hmsProgressBar = rootView.findViewById(id);
      if (hmsProgressBar == null) {
        break missingId;
      }

      id = R.id.hms_progress_text;
      TextView hmsProgressText = rootView.findViewById(id);
      if (hmsProgressText == null) {
        break missingId;
      }

      // This is reached only when all four views exist, and the cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new HmsDownloadProgressBinding((RelativeLayout) rootView, downloadInfoProgress,
          hmsMessageText, hmsProgressBar, hmsProgressText);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // identifies the layout entry rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

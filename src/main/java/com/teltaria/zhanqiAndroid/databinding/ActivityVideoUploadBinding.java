/*
 * Binds the activity_video_upload layout, with a LinearLayout root, to a RecyclerView and a title
 * TextView. inflate builds the view tree and hands it to bind. bind resolves both IDs in a fixed
 * order and returns a new immutable binding, or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityVideoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvUploadingVideos;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after both views are found, so neither final field is ever null.
   */
  private ActivityVideoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvUploadingVideos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rcvUploadingVideos = rcvUploadingVideos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it rather than parent. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // rcv_uploading_videos is searched first, so it is the ID reported when both views are absent.
    missingId: {
      id = R.id.rcv_uploading_videos;
      RecyclerView rcvUploadingVideos = rootView.findViewById(id);
      if (rcvUploadingVideos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the layout root has a different
      // type.
      return new ActivityVideoUploadBinding((LinearLayout) rootView, rcvUploadingVideos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

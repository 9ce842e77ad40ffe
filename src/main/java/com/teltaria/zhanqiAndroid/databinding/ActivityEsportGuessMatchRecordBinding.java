/*
 * Binds the views of the esport guess match record layout, a back image, a LoadingView, a
 * RecyclerView and two TextViews under a LinearLayout root, to final public fields. inflate and
 * bind follow one path: inflate without attaching, optionally add to the parent, then bind looks
 * up each id in a fixed order and either builds the binding or throws, naming the first missing
 * id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessMatchRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvRecordList;

  @NonNull
  public final TextView tvAllRecord;

  @NonNull
  public final TextView tvMatchName;

  /**
   * Private, so every instance comes from bind and holds only views that bind found non-null.
   */
  private ActivityEsportGuessMatchRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvRecordList, @NonNull TextView tvAllRecord,
      @NonNull TextView tvMatchName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rcvRecordList = rcvRecordList;
    this.tvAllRecord = tvAllRecord;
    this.tvMatchName = tvMatchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is built without parent layout params and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root rather than parent; addView
    // below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_esport_guess_match_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessMatchRecordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left at that view's id, so the throw below
    // can name it; views after the failed one are not looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_record_list;
      RecyclerView rcvRecordList = rootView.findViewById(id);
      if (rcvRecordList == null) {
        break missingId;
      }

      id = R.id.tv_all_record;
      TextView tvAllRecord = rootView.findViewById(id);
      if (tvAllRecord == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      return new ActivityEsportGuessMatchRecordBinding((LinearLayout) rootView, ivBack, loadingView,
          rcvRecordList, tvAllRecord, tvMatchName);
    }
    // The message carries the full package:type/entry name from getResourceName, so a missing
    // loading_view is reported by that entry rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

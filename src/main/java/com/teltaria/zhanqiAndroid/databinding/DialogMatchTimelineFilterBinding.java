/*
 * Binds dialog_match_timeline_filter: a RelativeLayout root with cancel and confirm TextViews, a
 * LoadingView and the RecyclerView rcvGameList. Callers either inflate it or pass an existing tree
 * to bind, then use these final fields instead of looking the views up again. bind checks the
 * children in declaration order and builds the binding only when all four exist.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class DialogMatchTimelineFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvGameList;

  /**
   * Private and fed only by bind, so the fields hold exactly the views found in that call.
   */
  private DialogMatchTimelineFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvGameList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.loadingView = loadingView;
    this.rcvGameList = rcvGameList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchTimelineFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchTimelineFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since with true it would return parent rather than
    // the root that bind expects; attaching happens below instead, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_match_timeline_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchTimelineFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // For example, if btn_cancel is found but btn_confirm is absent, id is R.id.btn_confirm at the
    // break, and the exception text ends with package:id/btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_game_list;
      RecyclerView rcvGameList = rootView.findViewById(id);
      if (rcvGameList == null) {
        break missingId;
      }

      return new DialogMatchTimelineFilterBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          loadingView, rcvGameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

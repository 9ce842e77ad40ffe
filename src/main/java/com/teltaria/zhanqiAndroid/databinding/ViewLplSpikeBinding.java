/*
 * Binds view_lpl_spike: a RelativeLayout root, a RelativeLayout named mainView and five TextViews.
 * inflate builds the tree and bind resolves the six ids in a fixed order, creating the binding
 * only when each one is found. The class holds view references only, and its fields are final, so
 * updating texts such as tvSpikeLeftTime belongs to whoever keeps the binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewLplSpikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView tvBlueTeamCommit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvRedTeamCommit;

  @NonNull
  public final TextView tvSpikeLeftTime;

  private ViewLplSpikeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainView,
      @NonNull TextView tvBlueTeamCommit, @NonNull TextView tvDesc, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvRedTeamCommit, @NonNull TextView tvSpikeLeftTime) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvBlueTeamCommit = tvBlueTeamCommit;
    this.tvDesc = tvDesc;
    this.tvGiftPrice = tvGiftPrice;
    this.tvRedTeamCommit = tvRedTeamCommit;
    this.tvSpikeLeftTime = tvSpikeLeftTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLplSpikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLplSpikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The branch below performs the
    // attach and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_lpl_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if main_view and tv_blue_team_commit resolve but tv_desc is absent, id is left at
   * R.id.tv_desc and the exception names it. tv_gift_price, tv_red_team_commit and
   * tv_spike_left_time are never looked up.
   */
  @NonNull
  public static ViewLplSpikeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.main_view;
      // If the root itself carries main_view, findViewById returns it, and mainView is then the
      // same object as the root.
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tv_blue_team_commit;
      TextView tvBlueTeamCommit = rootView.findViewById(id);
      if (tvBlueTeamCommit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_red_team_commit;
      TextView tvRedTeamCommit = rootView.findViewById(id);
      if (tvRedTeamCommit == null) {
        break missingId;
      }

      id = R.id.tv_spike_left_time;
      TextView tvSpikeLeftTime = rootView.findViewById(id);
      if (tvSpikeLeftTime == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast still requires the root element to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ViewLplSpikeBinding((RelativeLayout) rootView, mainView, tvBlueTeamCommit, tvDesc,
          tvGiftPrice, tvRedTeamCommit, tvSpikeLeftTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one match-item tree, a RelativeLayout root with two team icons, two team containers and
 * seven text views, to typed fields. inflate builds the tree and calls bind, and the recommend
 * header also calls bind directly on each included item root. bind performs eleven id lookups in a
 * fixed order and either returns a binding with every field set or throws naming the first id not
 * found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutHomeRecommendMatchItemBinding implements ViewBinding {
  /**
   * bind takes this from a cast of the passed view, so the item layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiIconTeam1;

  @NonNull
  public final FrescoImage fiIconTeam2;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam2;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMatchScore;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvNameTeam1;

  @NonNull
  public final TextView tvNameTeam2;

  @NonNull
  public final TextView tvTeamNumber;

  private LayoutHomeRecommendMatchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiIconTeam1, @NonNull FrescoImage fiIconTeam2,
      @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam2, @NonNull TextView tvLive,
      @NonNull TextView tvMatchScore, @NonNull TextView tvMatchTime, @NonNull TextView tvMatchTitle,
      @NonNull TextView tvNameTeam1, @NonNull TextView tvNameTeam2,
      @NonNull TextView tvTeamNumber) {
    this.rootView = rootView;
    this.fiIconTeam1 = fiIconTeam1;
    this.fiIconTeam2 = fiIconTeam2;
    this.llTeam1 = llTeam1;
    this.llTeam2 = llTeam2;
    this.tvLive = tvLive;
    this.tvMatchScore = tvMatchScore;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTitle = tvMatchTitle;
    this.tvNameTeam1 = tvNameTeam1;
    this.tvNameTeam2 = tvNameTeam2;
    this.tvTeamNumber = tvTeamNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecommendMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_home_recommend_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecommendMatchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups search only the subtree of rootView. This lets the header bind two item instances
    // whose children share ids.
    missingId: {
      id = R.id.fi_icon_team_1;
      FrescoImage fiIconTeam1 = rootView.findViewById(id);
      if (fiIconTeam1 == null) {
        break missingId;
      }

      id = R.id.fi_icon_team_2;
      FrescoImage fiIconTeam2 = rootView.findViewById(id);
      if (fiIconTeam2 == null) {
        break missingId;
      }

      // The container ids here are spelled ll_team1 and ll_team2, without the underscore before
      // the digit that fi_icon_team_1 and tv_name_team_1 have. A renamed layout id must match this
      // exact spelling.
      id = R.id.ll_team1;
      LinearLayout llTeam1 = rootView.findViewById(id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.ll_team2;
      LinearLayout llTeam2 = rootView.findViewById(id);
      if (llTeam2 == null) {
        break missingId;
      }

      // The next seven lookups are all plain TextViews, checked in the order tv_live,
      // tv_match_score, tv_match_time, tv_match_title, tv_name_team_1, tv_name_team_2,
      // tv_team_number.
      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_match_score;
      TextView tvMatchScore = rootView.findViewById(id);
      if (tvMatchScore == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = rootView.findViewById(id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = rootView.findViewById(id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_team_1;
      TextView tvNameTeam1 = rootView.findViewById(id);
      if (tvNameTeam1 == null) {
        break missingId;
      }

      id = R.id.tv_name_team_2;
      TextView tvNameTeam2 = rootView.findViewById(id);
      if (tvNameTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      TextView tvTeamNumber = rootView.findViewById(id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only here, after all eleven children resolve, so a wrong
      // root type shows up as ClassCastException, not as a missing id.
      return new LayoutHomeRecommendMatchItemBinding((RelativeLayout) rootView, fiIconTeam1,
          fiIconTeam2, llTeam1, llTeam2, tvLive, tvMatchScore, tvMatchTime, tvMatchTitle,
          tvNameTeam1, tvNameTeam2, tvTeamNumber);
    }
    // Example: if both tv_match_time and tv_team_number are absent, the block ends at
    // tv_match_time, so id holds R.id.tv_match_time and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

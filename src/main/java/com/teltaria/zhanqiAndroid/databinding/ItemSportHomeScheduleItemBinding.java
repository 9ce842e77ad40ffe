package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class to access views in an XML layout, in a type-safe way.
 * <p>
 * This view binding gives direct access to the view elements of the layout.
 * The rootView property of the binding object provides you with the topmost View in the inflated layout hierarchy.
 * </p>
 */
public final class ItemSportHomeScheduleItemBinding implements ViewBinding {
  /**
   * There are ten child views, all required; bind rejects the layout if any one of them is absent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiIconTeam1;

  @NonNull
  public final FrescoImage fiIconTeam2;

  @NonNull
  public final FrameLayout panelPk;

  @NonNull
  public final TextView tvMatchDesc;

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
  public final TextView tvStatus;

  /**
   * Argument order follows field order and must match the call in bind. Several parameters share
   * the TextView type, so a swap would still compile.
   */
  private ItemSportHomeScheduleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiIconTeam1, @NonNull FrescoImage fiIconTeam2,
      @NonNull FrameLayout panelPk, @NonNull TextView tvMatchDesc, @NonNull TextView tvMatchScore,
      @NonNull TextView tvMatchTime, @NonNull TextView tvMatchTitle, @NonNull TextView tvNameTeam1,
      @NonNull TextView tvNameTeam2, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.fiIconTeam1 = fiIconTeam1;
    this.fiIconTeam2 = fiIconTeam2;
    this.panelPk = panelPk;
    this.tvMatchDesc = tvMatchDesc;
    this.tvMatchScore = tvMatchScore;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTitle = tvMatchTitle;
    this.tvNameTeam1 = tvNameTeam1;
    this.tvNameTeam2 = tvNameTeam2;
    this.tvStatus = tvStatus;
  }

  /**
   * Inflates {@link ItemSportHomeScheduleItemBinding} by the inflater, instead of {@code R.layout.item_sport_home_schedule_item}.
   * By default, this method does not attach the returned view to the parent view group.
   *
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSportHomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSportHomeScheduleItemBinding} by the inflater and attaches to parent, instead of
   * {@code R.layout.item_sport_home_schedule_item}. If you set {@code attachToParent} to {@code true}, parent
   * cannot be {@code null}.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; inflating attached would return the
    // parent instead of this RelativeLayout.
    @NonNull
    final View rootView = inflater.inflate(R.layout.item_sport_home_schedule_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException. Adding the view before
    // bind means a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds {@link ItemSportHomeScheduleItemBinding} by the rootView and its children.
   * This value can not be {@code null}.
   */
  @NonNull
  public static ItemSportHomeScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups in field order; the first null sets id and breaks, so later views are
    // not checked. If both team icons are absent, only fi_icon_team_1 is reported.
    missingId: {
      // 0: fiIconTeam1 maps to R.id.fi_icon_team_1
      final FrescoImage fiIconTeam1 = (FrescoImage) rootView.findViewById(R.id.fi_icon_team_1);
      if (fiIconTeam1 == null) {
        id = R.id.fi_icon_team_1;
        break missingId;
      }

      // 1: fiIconTeam2 maps to R.id.fi_icon_team_2
      final FrescoImage fiIconTeam2 = (FrescoImage) rootView.findViewById(R.id.fi_icon_team_2);
      if (fiIconTeam2 == null) {
        id = R.id.fi_icon_team_2;
        break missingId;
      }

      // 2: panelPk maps to R.id.panel_pk
      final FrameLayout panelPk = (FrameLayout) rootView.findViewById(R.id.panel_pk);
      if (panelPk == null) {
        id = R.id.panel_pk;
        break missingId;
      }

      // 3: tvMatchDesc maps to R.id.tv_match_desc
      final TextView tvMatchDesc = (TextView) rootView.findViewById(R.id.tv_match_desc);
      if (tvMatchDesc == null) {
        id = R.id.tv_match_desc;
        break missingId;
      }

      // 4: tvMatchScore maps to R.id.tv_match_score
      final TextView tvMatchScore = (TextView) rootView.findViewById(R.id.tv_match_score);
      if (tvMatchScore == null) {
        id = R.id.tv_match_score;
        break missingId;
      }

      // 5: tvMatchTime maps to R.id.tv_match_time
      final TextView tvMatchTime = (TextView) rootView.findViewById(R.id.tv_match_time);
      if (tvMatchTime == null) {
        id = R.id.tv_match_time;
        break missingId;
      }

      // 6: tvMatchTitle maps to R.id.tv_match_title
      final TextView tvMatchTitle = (TextView) rootView.findViewById(R.id.tv_match_title);
      if (tvMatchTitle == null) {
        id = R.id.tv_match_title;
        break missingId;
      }

      // 7: tvNameTeam1 maps to R.id.tv_name_team_1
      final TextView tvNameTeam1 = (TextView) rootView.findViewById(R.id.tv_name_team_1);
      if (tvNameTeam1 == null) {
        id = R.id.tv_name_team_1;
        break missingId;
      }

      // 8: tvNameTeam2 maps to R.id.tv_name_team_2
      final TextView tvNameTeam2 = (TextView) rootView.findViewById(R.id.tv_name_team_2);
      if (tvNameTeam2 == null) {
        id = R.id.tv_name_team_2;
        break missingId;
      }

      // 9: tvStatus maps to R.id.tv_status
      final TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout. All ten views are
      // non-null by this point.
      return new ItemSportHomeScheduleItemBinding((RelativeLayout) rootView, fiIconTeam1, fiIconTeam2,
          panelPk, tvMatchDesc, tvMatchScore, tvMatchTime, tvMatchTitle, tvNameTeam1, tvNameTeam2,
          tvStatus);
    }
    // getResourceName gives package:type/entry, for example ending in ":id/tv_status" if that is
    // the first missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This method will return the rootView.
   * This value can not be {@code null}.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

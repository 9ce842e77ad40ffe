/*
 * Gives typed access to the seventeen views of the PK layout after it is merged into a caller's
 * container. inflate checks parent, attaches the layout to it and runs bind over parent. bind
 * resolves each id in a fixed order and returns a binding only when all seventeen are found. A
 * caller that already merged the layout elsewhere can call bind directly on that container, and
 * getRoot then returns whatever view bind was given.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * Binds R.layout.view_prirotix_pk: three support avatars per side, result and send images, a
 * progress bar, and score, win-count and countdown texts. The root is the parent passed to
 * inflate.
 */
public final class ViewPrirotixPkBinding implements ViewBinding {
  /**
   * Whatever view bind received; through inflate this is parent, which may also hold views from
   * other layouts.
   */
  @NonNull
  private final View rootView;

  /**
   * The six support avatars are separate fields, one per id, three per side; nothing here collects
   * them into an array, so code that walks them must name each field.
   */
  @NonNull
  public final FrescoImage fiPkSupportBlueNo1;

  @NonNull
  public final FrescoImage fiPkSupportBlueNo2;

  @NonNull
  public final FrescoImage fiPkSupportBlueNo3;

  @NonNull
  public final FrescoImage fiPkSupportRedNo1;

  @NonNull
  public final FrescoImage fiPkSupportRedNo2;

  @NonNull
  public final FrescoImage fiPkSupportRedNo3;

  @NonNull
  public final FrescoImage fiProgressIndicator;

  @NonNull
  public final ImageView ivResultEnemy;

  @NonNull
  public final ImageView ivResultSelf;

  @NonNull
  public final ImageView ivSendEgg;

  @NonNull
  public final ImageView ivSendFlower;

  @NonNull
  public final ProgressBar pbPkProgress;

  @NonNull
  public final TextView tvBlueScore;

  @NonNull
  public final TextView tvBlueWinCount;

  @NonNull
  public final TextView tvPkCountdown;

  @NonNull
  public final TextView tvRedScore;

  @NonNull
  public final TextView tvRedWinCount;

  /**
   * Private, so the only instances come from bind after all seventeen lookups succeed, which is
   * what makes every field non-null.
   */
  private ViewPrirotixPkBinding(@NonNull View rootView, @NonNull FrescoImage fiPkSupportBlueNo1,
      @NonNull FrescoImage fiPkSupportBlueNo2, @NonNull FrescoImage fiPkSupportBlueNo3,
      @NonNull FrescoImage fiPkSupportRedNo1, @NonNull FrescoImage fiPkSupportRedNo2,
      @NonNull FrescoImage fiPkSupportRedNo3, @NonNull FrescoImage fiProgressIndicator,
      @NonNull ImageView ivResultEnemy, @NonNull ImageView ivResultSelf,
      @NonNull ImageView ivSendEgg, @NonNull ImageView ivSendFlower,
      @NonNull ProgressBar pbPkProgress, @NonNull TextView tvBlueScore,
      @NonNull TextView tvBlueWinCount, @NonNull TextView tvPkCountdown,
      @NonNull TextView tvRedScore, @NonNull TextView tvRedWinCount) {
    this.rootView = rootView;
    this.fiPkSupportBlueNo1 = fiPkSupportBlueNo1;
    this.fiPkSupportBlueNo2 = fiPkSupportBlueNo2;
    this.fiPkSupportBlueNo3 = fiPkSupportBlueNo3;
    this.fiPkSupportRedNo1 = fiPkSupportRedNo1;
    this.fiPkSupportRedNo2 = fiPkSupportRedNo2;
    this.fiPkSupportRedNo3 = fiPkSupportRedNo3;
    this.fiProgressIndicator = fiProgressIndicator;
    this.ivResultEnemy = ivResultEnemy;
    this.ivResultSelf = ivResultSelf;
    this.ivSendEgg = ivSendEgg;
    this.ivSendFlower = ivSendFlower;
    this.pbPkProgress = pbPkProgress;
    this.tvBlueScore = tvBlueScore;
    this.tvBlueWinCount = tvBlueWinCount;
    this.tvPkCountdown = tvPkCountdown;
    this.tvRedScore = tvRedScore;
    this.tvRedWinCount = tvRedWinCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind rather than a view created for this layout, so detaching it
    // detaches the whole container.
    return rootView;
  }

  @NonNull
  public static ViewPrirotixPkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message parent before inflating, so a null container never
    // reaches the inflater or bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the new views to parent and returns
    // parent; the result is discarded since bind gets parent directly.
    inflater.inflate(R.layout.view_prirotix_pk, parent);
    // Calling inflate twice on one parent adds a second copy, and bind then returns the earlier
    // copy's views, since findViewById returns the first match in the tree.
    return bind(parent);
  }

  @NonNull
  public static ViewPrirotixPkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried blue side, red side, indicator, images, progress bar, then texts; the first
      // null ends the block, so later ids are not looked up at all.
      id = R.id.fi_pk_support_blue_no1;
      FrescoImage fiPkSupportBlueNo1 = rootView.findViewById(id);
      if (fiPkSupportBlueNo1 == null) {
        break missingId;
      }

      id = R.id.fi_pk_support_blue_no2;
      FrescoImage fiPkSupportBlueNo2 = rootView.findViewById(id);
      if (fiPkSupportBlueNo2 == null) {
        break missingId;
      }

      id = R.id.fi_pk_support_blue_no3;
      FrescoImage fiPkSupportBlueNo3 = rootView.findViewById(id);
      if (fiPkSupportBlueNo3 == null) {
        break missingId;
      }

      id = R.id.fi_pk_support_red_no1;
      FrescoImage fiPkSupportRedNo1 = rootView.findViewById(id);
      if (fiPkSupportRedNo1 == null) {
        break missingId;
      }

      id = R.id.fi_pk_support_red_no2;
      FrescoImage fiPkSupportRedNo2 = rootView.findViewById(id);
      if (fiPkSupportRedNo2 == null) {
        break missingId;
      }

      id = R.id.fi_pk_support_red_no3;
      FrescoImage fiPkSupportRedNo3 = rootView.findViewById(id);
      if (fiPkSupportRedNo3 == null) {
        break missingId;
      }

      id = R.id.fi_progress_indicator;
      FrescoImage fiProgressIndicator = rootView.findViewById(id);
      if (fiProgressIndicator == null) {
        break missingId;
      }

      // A view found under this id but of another class fails here with ClassCastException from
      // the generic findViewById, not with the missing-view exception.
      id = R.id.iv_result_enemy;
      ImageView ivResultEnemy = rootView.findViewById(id);
      if (ivResultEnemy == null) {
        break missingId;
      }

      id = R.id.iv_result_self;
      ImageView ivResultSelf = rootView.findViewById(id);
      if (ivResultSelf == null) {
        break missingId;
      }

      id = R.id.iv_send_egg;
      ImageView ivSendEgg = rootView.findViewById(id);
      if (ivSendEgg == null) {
        break missingId;
      }

      id = R.id.iv_send_flower;
      ImageView ivSendFlower = rootView.findViewById(id);
      if (ivSendFlower == null) {
        break missingId;
      }

      id = R.id.pb_pk_progress;
      ProgressBar pbPkProgress = rootView.findViewById(id);
      if (pbPkProgress == null) {
        break missingId;
      }

      id = R.id.tv_blue_score;
      TextView tvBlueScore = rootView.findViewById(id);
      if (tvBlueScore == null) {
        break missingId;
      }

      id = R.id.tv_blue_win_count;
      TextView tvBlueWinCount = rootView.findViewById(id);
      if (tvBlueWinCount == null) {
        break missingId;
      }

      id = R.id.tv_pk_countdown;
      TextView tvPkCountdown = rootView.findViewById(id);
      if (tvPkCountdown == null) {
        break missingId;
      }

      id = R.id.tv_red_score;
      TextView tvRedScore = rootView.findViewById(id);
      if (tvRedScore == null) {
        break missingId;
      }

      id = R.id.tv_red_win_count;
      TextView tvRedWinCount = rootView.findViewById(id);
      if (tvRedWinCount == null) {
        break missingId;
      }

      return new ViewPrirotixPkBinding(rootView, fiPkSupportBlueNo1, fiPkSupportBlueNo2,
          fiPkSupportBlueNo3, fiPkSupportRedNo1, fiPkSupportRedNo2, fiPkSupportRedNo3,
          fiProgressIndicator, ivResultEnemy, ivResultSelf, ivSendEgg, ivSendFlower, pbPkProgress,
          tvBlueScore, tvBlueWinCount, tvPkCountdown, tvRedScore, tvRedWinCount);
    }
    // For instance, if tv_pk_countdown is absent, the first fourteen lookups succeed, id is left
    // at R.id.tv_pk_countdown, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws NullPointerException rather than returning null, which is why every field can be
    // declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

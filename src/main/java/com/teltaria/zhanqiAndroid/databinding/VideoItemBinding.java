/*
 * Gives typed access to the thirteen views of the video_item layout: a cover image, an option
 * icon, two inner LinearLayouts and ten TextViews, including separate year, month and day fields.
 * Inflate builds the tree and passes its root to bind. Bind finds each view under that root by id,
 * in a fixed order, and stops at the first one missing. The private constructor then stores the
 * references, and getRoot returns the LinearLayout passed to bind.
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
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class VideoItemBinding implements ViewBinding {
  /**
   * The root is distinct from llContainer and llDate, which are LinearLayouts found by id under
   * it. getRoot returns this view, not either of those.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPlays;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvZans;

  /**
   * Only bind calls this, after thirteen non-null lookups, so every public field is set and never
   * null.
   */
  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ImageView ivOption, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDate, @NonNull TextView tvComments, @NonNull TextView tvDay,
      @NonNull TextView tvDuration, @NonNull TextView tvMonth, @NonNull TextView tvPlays,
      @NonNull TextView tvReason, @NonNull TextView tvTitle, @NonNull TextView tvYear,
      @NonNull TextView tvZans) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivOption = ivOption;
    this.llContainer = llContainer;
    this.llDate = llDate;
    this.tvComments = tvComments;
    this.tvDay = tvDay;
    this.tvDuration = tvDuration;
    this.tvMonth = tvMonth;
    this.tvPlays = tvPlays;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.tvZans = tvZans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the returned root has no parent and the caller decides
   * where to add it.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets LayoutParams from it. Attaching
   * happens through addView, and only when attachToParent is true.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The thirteen lookups run top to bottom and id is updated before each one. If ll_date and
    // tv_zans are both missing, the exception names ll_date, because that check runs first.
    missingId: {
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView tvPlays = rootView.findViewById(id);
      if (tvPlays == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_zans;
      TextView tvZans = rootView.findViewById(id);
      if (tvZans == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above. The cast requires the bound view
      // itself to be a LinearLayout.
      return new VideoItemBinding((LinearLayout) rootView, fiCover, ivOption, llContainer, llDate,
          tvComments, tvDay, tvDuration, tvMonth, tvPlays, tvReason, tvTitle, tvYear, tvZans);
    }
    // getResourceName maps the failing int id to its full resource name, which is put after the
    // fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

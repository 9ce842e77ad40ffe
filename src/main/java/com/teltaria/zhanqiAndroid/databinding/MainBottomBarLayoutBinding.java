/*
 * Holds typed references to the views of main_bottom_bar_layout, whose root must be a
 * ConstraintLayout with fifteen required descendants: five each of LottieAnimationView,
 * ConstraintLayout and TextView. inflate builds the view tree and passes it to bind, or callers
 * can call bind directly on a tree that already exists. bind resolves every ID before calling the
 * private constructor, so a returned binding never holds a missing view. Each instance only wraps
 * the tree it was given.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.zhanqiAndroid.R;

public final class MainBottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavEsportImage;

  @NonNull
  public final LottieAnimationView lavGameImage;

  @NonNull
  public final LottieAnimationView lavPrirotixImage;

  @NonNull
  public final LottieAnimationView lavLiveImage;

  @NonNull
  public final LottieAnimationView lavMineImage;

  @NonNull
  public final ConstraintLayout mainBottomEsportBtn;

  @NonNull
  public final ConstraintLayout mainBottomGameBtn;

  @NonNull
  public final ConstraintLayout mainBottomPrirotixBtn;

  @NonNull
  public final ConstraintLayout mainBottomLiveBtn;

  @NonNull
  public final ConstraintLayout mainBottomMineBtn;

  @NonNull
  public final TextView tvEsportTitle;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvPrirotixTitle;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvMineTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores the references.
   */
  private MainBottomBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavEsportImage, @NonNull LottieAnimationView lavGameImage,
      @NonNull LottieAnimationView lavPrirotixImage, @NonNull LottieAnimationView lavLiveImage,
      @NonNull LottieAnimationView lavMineImage, @NonNull ConstraintLayout mainBottomEsportBtn,
      @NonNull ConstraintLayout mainBottomGameBtn, @NonNull ConstraintLayout mainBottomPrirotixBtn,
      @NonNull ConstraintLayout mainBottomLiveBtn, @NonNull ConstraintLayout mainBottomMineBtn,
      @NonNull TextView tvEsportTitle, @NonNull TextView tvGameTitle,
      @NonNull TextView tvPrirotixTitle, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvMineTitle) {
    this.rootView = rootView;
    this.lavEsportImage = lavEsportImage;
    this.lavGameImage = lavGameImage;
    this.lavPrirotixImage = lavPrirotixImage;
    this.lavLiveImage = lavLiveImage;
    this.lavMineImage = lavMineImage;
    this.mainBottomEsportBtn = mainBottomEsportBtn;
    this.mainBottomGameBtn = mainBottomGameBtn;
    this.mainBottomPrirotixBtn = mainBottomPrirotixBtn;
    this.mainBottomLiveBtn = mainBottomLiveBtn;
    this.mainBottomMineBtn = mainBottomMineBtn;
    this.tvEsportTitle = tvEsportTitle;
    this.tvGameTitle = tvGameTitle;
    this.tvPrirotixTitle = tvPrirotixTitle;
    this.tvLiveTitle = tvLiveTitle;
    this.tvMineTitle = tvMineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and LayoutInflater generates no layout
    // params for it from a parent; the caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and LayoutInflater returns the new root instead of the parent; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.main_bottom_bar_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since a null one makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and only passing
    // all fifteen checks reaches the return; because lookups run in declaration order, only the
    // first missing ID is reported when several are absent.
    missingId: {
      id = R.id.lav_esport_image;
      // findViewById searches rootView itself and its descendants; the assignment also casts the
      // result, so a view of another class under this ID throws ClassCastException rather than
      // breaking out.
      LottieAnimationView lavEsportImage = rootView.findViewById(id);
      if (lavEsportImage == null) {
        break missingId;
      }

      // Example: if lav_esport_image is found but lav_game_image is not, id stays at
      // R.id.lav_game_image and control jumps straight to the throw, skipping the thirteen lookups
      // after it.
      id = R.id.lav_game_image;
      LottieAnimationView lavGameImage = rootView.findViewById(id);
      if (lavGameImage == null) {
        break missingId;
      }

      id = R.id.lav_prirotix_image;
      LottieAnimationView lavPrirotixImage = rootView.findViewById(id);
      if (lavPrirotixImage == null) {
        break missingId;
      }

      id = R.id.lav_live_image;
      LottieAnimationView lavLiveImage = rootView.findViewById(id);
      if (lavLiveImage == null) {
        break missingId;
      }

      id = R.id.lav_mine_image;
      LottieAnimationView lavMineImage = rootView.findViewById(id);
      if (lavMineImage == null) {
        break missingId;
      }

      id = R.id.main_bottom_esport_btn;
      ConstraintLayout mainBottomEsportBtn = rootView.findViewById(id);
      if (mainBottomEsportBtn == null) {
        break missingId;
      }

      id = R.id.main_bottom_game_btn;
      ConstraintLayout mainBottomGameBtn = rootView.findViewById(id);
      if (mainBottomGameBtn == null) {
        break missingId;
      }

      id = R.id.main_bottom_prirotix_btn;
      ConstraintLayout mainBottomPrirotixBtn = rootView.findViewById(id);
      if (mainBottomPrirotixBtn == null) {
        break missingId;
      }

      id = R.id.main_bottom_live_btn;
      ConstraintLayout mainBottomLiveBtn = rootView.findViewById(id);
      if (mainBottomLiveBtn == null) {
        break missingId;
      }

      id = R.id.main_bottom_mine_btn;
      ConstraintLayout mainBottomMineBtn = rootView.findViewById(id);
      if (mainBottomMineBtn == null) {
        break missingId;
      }

      id = R.id.tv_esport_title;
      TextView tvEsportTitle = rootView.findViewById(id);
      if (tvEsportTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = rootView.findViewById(id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_prirotix_title;
      TextView tvPrirotixTitle = rootView.findViewById(id);
      if (tvPrirotixTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_title;
      TextView tvMineTitle = rootView.findViewById(id);
      if (tvMineTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException even after every child lookup succeeded.
      return new MainBottomBarLayoutBinding((ConstraintLayout) rootView, lavEsportImage,
          lavGameImage, lavPrirotixImage, lavLiveImage, lavMineImage, mainBottomEsportBtn,
          mainBottomGameBtn, mainBottomPrirotixBtn, mainBottomLiveBtn, mainBottomMineBtn,
          tvEsportTitle, tvGameTitle, tvPrirotixTitle, tvLiveTitle, tvMineTitle);
    }
    // getResourceName turns the numeric ID left in id into package:type/entry form, so for the
    // example above the message ends with id/lav_game_image after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

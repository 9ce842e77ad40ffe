/*
 * Holds typed references to the ten child views of R.layout.layout_fans_enter, so callers use
 * fields instead of looking views up themselves. inflate builds the layout and may attach it to a
 * parent, then hands the root to bind, which finds each child by id, throws on the first missing
 * one, and otherwise builds the binding with the root cast to RelativeLayout. Once built, the
 * fields stay fixed to those views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutFansEnterBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivAnimFans, ivAnimGuard and ivAnimGuardKing line up with the three containers viewFans,
   * viewGuard and viewGuardKing declared below, each found by its own id.
   */
  @NonNull
  public final ImageView ivAnimFans;

  @NonNull
  public final ImageView ivAnimGuard;

  @NonNull
  public final ImageView ivAnimGuardKing;

  @NonNull
  public final FrescoImage ivGuardTitle;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvGuardKingTitle;

  @NonNull
  public final TextView tvGuardTitle;

  @NonNull
  public final RelativeLayout viewFans;

  @NonNull
  public final RelativeLayout viewGuard;

  @NonNull
  public final RelativeLayout viewGuardKing;

  /**
   * Called only after every lookup in bind has returned a view, so none of the stored references
   * is null.
   */
  private LayoutFansEnterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimFans,
      @NonNull ImageView ivAnimGuard, @NonNull ImageView ivAnimGuardKing,
      @NonNull FrescoImage ivGuardTitle, @NonNull TextView tvFansTitle,
      @NonNull TextView tvGuardKingTitle, @NonNull TextView tvGuardTitle,
      @NonNull RelativeLayout viewFans, @NonNull RelativeLayout viewGuard,
      @NonNull RelativeLayout viewGuardKing) {
    this.rootView = rootView;
    this.ivAnimFans = ivAnimFans;
    this.ivAnimGuard = ivAnimGuard;
    this.ivAnimGuardKing = ivAnimGuardKing;
    this.ivGuardTitle = ivGuardTitle;
    this.tvFansTitle = tvFansTitle;
    this.tvGuardKingTitle = tvGuardKingTitle;
    this.tvGuardTitle = tvGuardTitle;
    this.viewFans = viewFans;
    this.viewGuard = viewGuard;
    this.viewGuardKing = viewGuardKing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater size the root from the parent's layout
    // params; attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fans_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansEnterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order, so if both iv_anim_fans and view_guard are missing, only
    // iv_anim_fans is named in the error.
    missingId: {
      id = R.id.iv_anim_fans;
      ImageView ivAnimFans = rootView.findViewById(id);
      if (ivAnimFans == null) {
        break missingId;
      }

      id = R.id.iv_anim_guard;
      ImageView ivAnimGuard = rootView.findViewById(id);
      if (ivAnimGuard == null) {
        break missingId;
      }

      id = R.id.iv_anim_guard_king;
      ImageView ivAnimGuardKing = rootView.findViewById(id);
      if (ivAnimGuardKing == null) {
        break missingId;
      }

      id = R.id.iv_guard_title;
      FrescoImage ivGuardTitle = rootView.findViewById(id);
      if (ivGuardTitle == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = rootView.findViewById(id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_guard_king_title;
      TextView tvGuardKingTitle = rootView.findViewById(id);
      if (tvGuardKingTitle == null) {
        break missingId;
      }

      id = R.id.tv_guard_title;
      TextView tvGuardTitle = rootView.findViewById(id);
      if (tvGuardTitle == null) {
        break missingId;
      }

      id = R.id.view_fans;
      RelativeLayout viewFans = rootView.findViewById(id);
      if (viewFans == null) {
        break missingId;
      }

      id = R.id.view_guard;
      RelativeLayout viewGuard = rootView.findViewById(id);
      if (viewGuard == null) {
        break missingId;
      }

      id = R.id.view_guard_king;
      RelativeLayout viewGuardKing = rootView.findViewById(id);
      if (viewGuardKing == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException after all ten
      // children were found.
      return new LayoutFansEnterBinding((RelativeLayout) rootView, ivAnimFans, ivAnimGuard,
          ivAnimGuardKing, ivGuardTitle, tvFansTitle, tvGuardKingTitle, tvGuardTitle, viewFans,
          viewGuard, viewGuardKing);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

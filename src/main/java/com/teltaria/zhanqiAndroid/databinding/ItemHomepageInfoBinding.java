/*
 * Wraps the homepage info layout, whose root LinearLayout doubles as the llInfo field, and
 * resolves fifteen more children into final fields: one RecyclerView and fourteen TextViews. The
 * inflate overloads produce the root view and pass it to bind. bind walks the ids in a fixed
 * order, stops at the first absent one and throws with its resource name, or else builds the
 * holder. getRoot and llInfo return the same object.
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

/**
 * The private constructor leaves bind as the only way to make an instance, so every public field
 * is non-null once the holder exists.
 */
public final class ItemHomepageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; it needs no lookup because it is the layout root itself.
   */
  @NonNull
  public final LinearLayout llInfo;

  /**
   * Only the view is stored; nothing here sets an adapter or layout manager, and a RecyclerView
   * shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvLoveTile;

  @NonNull
  public final TextView tvMate;

  @NonNull
  public final TextView tvMateTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvRelationshipStatus;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvWeight;

  private ItemHomepageInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView rvLabel, @NonNull TextView tvHeight, @NonNull TextView tvIntroduce,
      @NonNull TextView tvIntroduceTitle, @NonNull TextView tvLabel, @NonNull TextView tvLove,
      @NonNull TextView tvLoveTile, @NonNull TextView tvMate, @NonNull TextView tvMateTitle,
      @NonNull TextView tvName, @NonNull TextView tvOccupation,
      @NonNull TextView tvRelationshipStatus, @NonNull TextView tvSex, @NonNull TextView tvSexTitle,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.rvLabel = rvLabel;
    this.tvHeight = tvHeight;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceTitle = tvIntroduceTitle;
    this.tvLabel = tvLabel;
    this.tvLove = tvLove;
    this.tvLoveTile = tvLoveTile;
    this.tvMate = tvMate;
    this.tvMateTitle = tvMateTitle;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
    this.tvRelationshipStatus = tvRelationshipStatus;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root bind needs; when attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_homepage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself becomes llInfo, so this entry has no null check and never sets id; a root
      // that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout llInfo = (LinearLayout) rootView;

      // From here id tracks each lookup; if tv_love and tv_weight are both gone, tv_love is
      // reported because it is checked earlier, and the remaining lookups are skipped.
      id = R.id.rv_label;
      // findViewById searches the whole subtree under the root; a view with this id that is not a
      // RecyclerView fails the cast instead of the null check.
      RecyclerView rvLabel = (RecyclerView) rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = (TextView) rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = (TextView) rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_introduce_title;
      TextView tvIntroduceTitle = (TextView) rootView.findViewById(id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = (TextView) rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_love_tile;
      TextView tvLoveTile = (TextView) rootView.findViewById(id);
      if (tvLoveTile == null) {
        break missingId;
      }

      id = R.id.tv_mate;
      TextView tvMate = (TextView) rootView.findViewById(id);
      if (tvMate == null) {
        break missingId;
      }

      id = R.id.tv_mate_title;
      TextView tvMateTitle = (TextView) rootView.findViewById(id);
      if (tvMateTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = (TextView) rootView.findViewById(id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_relationship_status;
      TextView tvRelationshipStatus = (TextView) rootView.findViewById(id);
      if (tvRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_title;
      TextView tvSexTitle = (TextView) rootView.findViewById(id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the first two arguments are the same
      // LinearLayout.
      return new ItemHomepageInfoBinding((LinearLayout) rootView, llInfo, rvLabel, tvHeight,
          tvIntroduce, tvIntroduceTitle, tvLabel, tvLove, tvLoveTile, tvMate, tvMateTitle, tvName,
          tvOccupation, tvRelationshipStatus, tvSex, tvSexTitle, tvWeight);
    }
    // Reached only through a break, with id set to the fifteen-child lookup that failed;
    // getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as NullPointerException, so callers catching by type must use that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

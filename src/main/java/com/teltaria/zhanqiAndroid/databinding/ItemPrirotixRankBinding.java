/*
 * Gives typed access to the sixteen views of item_prirotix_rank: three avatar images, three level
 * images, three LinearLayout groups and six labels, plus the root exposed as llRankTop. The
 * inflate overloads create the tree and hand its root to bind. bind looks up the children in a
 * fixed order, and the first one it cannot find ends the lookups with a NullPointerException
 * naming that id. Only when all fifteen lookups succeed does it call the private constructor. The
 * root is cast to LinearLayout and passed both as rootView and as llRankTop, so the two fields and
 * getRoot all return one object.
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

/**
 * Holds the views of item_prirotix_rank. llRankTop is the layout root itself, so it and rootView
 * always refer to the same object.
 */
public final class ItemPrirotixRankBinding implements ViewBinding {
  /**
   * Same object as llRankTop; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage ivBillFirstAvatar;

  @NonNull
  public final FrescoImage ivBillSecondAvatar;

  @NonNull
  public final FrescoImage ivBillThirdAvatar;

  @NonNull
  public final ImageView ivFirstLevel;

  @NonNull
  public final ImageView ivSecondLevel;

  @NonNull
  public final ImageView ivThirdLevel;

  /**
   * Unlike the other fields, this one is not found by id but is the cast root itself.
   */
  @NonNull
  public final LinearLayout llRankTop;

  @NonNull
  public final LinearLayout llTopOne;

  @NonNull
  public final LinearLayout llTopThree;

  @NonNull
  public final LinearLayout llTopTwo;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstScoreDetail;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondScoreDetail;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvThirdScoreDetail;

  /**
   * Parameter order matches the call in bind, where the root appears both first and as the eighth
   * argument.
   */
  private ItemPrirotixRankBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage ivBillFirstAvatar, @NonNull FrescoImage ivBillSecondAvatar,
      @NonNull FrescoImage ivBillThirdAvatar, @NonNull ImageView ivFirstLevel,
      @NonNull ImageView ivSecondLevel, @NonNull ImageView ivThirdLevel,
      @NonNull LinearLayout llRankTop, @NonNull LinearLayout llTopOne,
      @NonNull LinearLayout llTopThree, @NonNull LinearLayout llTopTwo,
      @NonNull TextView tvFirstName, @NonNull TextView tvFirstScoreDetail,
      @NonNull TextView tvSecondName, @NonNull TextView tvSecondScoreDetail,
      @NonNull TextView tvThirdName, @NonNull TextView tvThirdScoreDetail) {
    this.rootView = rootView;
    this.ivBillFirstAvatar = ivBillFirstAvatar;
    this.ivBillSecondAvatar = ivBillSecondAvatar;
    this.ivBillThirdAvatar = ivBillThirdAvatar;
    this.ivFirstLevel = ivFirstLevel;
    this.ivSecondLevel = ivSecondLevel;
    this.ivThirdLevel = ivThirdLevel;
    this.llRankTop = llRankTop;
    this.llTopOne = llTopOne;
    this.llTopThree = llTopThree;
    this.llTopTwo = llTopTwo;
    this.tvFirstName = tvFirstName;
    this.tvFirstScoreDetail = tvFirstScoreDetail;
    this.tvSecondName = tvSecondName;
    this.tvSecondScoreDetail = tvSecondScoreDetail;
    this.tvThirdName = tvThirdName;
    this.tvThirdScoreDetail = tvThirdScoreDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the LinearLayout root that bind casts;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_prirotix_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this order, and that order decides which id the exception reports when
      // several are missing.
      id = R.id.iv_bill_first_avatar;
      FrescoImage ivBillFirstAvatar = rootView.findViewById(id);
      if (ivBillFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bill_second_avatar;
      FrescoImage ivBillSecondAvatar = rootView.findViewById(id);
      if (ivBillSecondAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bill_third_avatar;
      FrescoImage ivBillThirdAvatar = rootView.findViewById(id);
      if (ivBillThirdAvatar == null) {
        break missingId;
      }

      id = R.id.iv_first_level;
      ImageView ivFirstLevel = rootView.findViewById(id);
      if (ivFirstLevel == null) {
        break missingId;
      }

      id = R.id.iv_second_level;
      ImageView ivSecondLevel = rootView.findViewById(id);
      if (ivSecondLevel == null) {
        break missingId;
      }

      id = R.id.iv_third_level;
      ImageView ivThirdLevel = rootView.findViewById(id);
      if (ivThirdLevel == null) {
        break missingId;
      }

      // No lookup is made here and id is left unchanged, so this step can never be the one
      // reported. The cast throws ClassCastException at once if the root is not a LinearLayout,
      // before the remaining children are checked.
      LinearLayout llRankTop = (LinearLayout) rootView;

      // The three groups are looked up as one, three, two, so if ll_top_two and ll_top_three are
      // both absent, ll_top_three is reported.
      id = R.id.ll_top_one;
      LinearLayout llTopOne = rootView.findViewById(id);
      if (llTopOne == null) {
        break missingId;
      }

      id = R.id.ll_top_three;
      LinearLayout llTopThree = rootView.findViewById(id);
      if (llTopThree == null) {
        break missingId;
      }

      id = R.id.ll_top_two;
      LinearLayout llTopTwo = rootView.findViewById(id);
      if (llTopTwo == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = rootView.findViewById(id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_score_detail;
      TextView tvFirstScoreDetail = rootView.findViewById(id);
      if (tvFirstScoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_second_name;
      TextView tvSecondName = rootView.findViewById(id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tv_second_score_detail;
      TextView tvSecondScoreDetail = rootView.findViewById(id);
      if (tvSecondScoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = rootView.findViewById(id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tv_third_score_detail;
      TextView tvThirdScoreDetail = rootView.findViewById(id);
      if (tvThirdScoreDetail == null) {
        break missingId;
      }

      // llRankTop is passed twice, once as the root and once as the named field, so no second cast
      // is made.
      return new ItemPrirotixRankBinding(llRankTop, ivBillFirstAvatar, ivBillSecondAvatar,
          ivBillThirdAvatar, ivFirstLevel, ivSecondLevel, ivThirdLevel, llRankTop, llTopOne,
          llTopThree, llTopTwo, tvFirstName, tvFirstScoreDetail, tvSecondName, tvSecondScoreDetail,
          tvThirdName, tvThirdScoreDetail);
    }
    // id holds whichever lookup failed; for example, a layout lacking only tv_third_score_detail
    // passes fourteen lookups and then reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

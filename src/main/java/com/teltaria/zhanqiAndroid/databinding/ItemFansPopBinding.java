/*
 * Gives direct access to the views of the item_fans_pop layout without looking them up by id each
 * time. Each inflate overload inflates the layout and hands the new view to bind. bind looks up
 * seventeen child views by id and passes them, with the root cast to FrameLayout, to the private
 * constructor. Every field is final and set once there, so a binding reflects the view tree as it
 * was at bind time. If any required view is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemFansPopBinding implements ViewBinding {
  /**
   * Inflated top view, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ZQCardView ivAvatar;

  @NonNull
  public final FrescoImage ivPrerogativeOne;

  @NonNull
  public final FrescoImage ivPrerogativeThree;

  @NonNull
  public final FrescoImage ivPrerogativeTwo;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvGroupContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvPrerogativeOne;

  @NonNull
  public final TextView tvPrerogativeThree;

  @NonNull
  public final TextView tvPrerogativeTwo;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewContent;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so instances come only from bind, which has confirmed every argument is non-null
   * before it is stored.
   */
  private ItemFansPopBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiCover,
      @NonNull ZQCardView ivAvatar, @NonNull FrescoImage ivPrerogativeOne,
      @NonNull FrescoImage ivPrerogativeThree, @NonNull FrescoImage ivPrerogativeTwo,
      @NonNull ImageView ivQuestion, @NonNull LinearLayout llOpen, @NonNull RecyclerView rvTask,
      @NonNull TextView tvGroupContent, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupNumber, @NonNull TextView tvPrerogativeOne,
      @NonNull TextView tvPrerogativeThree, @NonNull TextView tvPrerogativeTwo,
      @NonNull TextView tvRenew, @NonNull TextView tvRenewContent, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.fiCover = fiCover;
    this.ivAvatar = ivAvatar;
    this.ivPrerogativeOne = ivPrerogativeOne;
    this.ivPrerogativeThree = ivPrerogativeThree;
    this.ivPrerogativeTwo = ivPrerogativeTwo;
    this.ivQuestion = ivQuestion;
    this.llOpen = llOpen;
    this.rvTask = rvTask;
    this.tvGroupContent = tvGroupContent;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.tvPrerogativeOne = tvPrerogativeOne;
    this.tvPrerogativeThree = tvPrerogativeThree;
    this.tvPrerogativeTwo = tvPrerogativeTwo;
    this.tvRenew = tvRenew;
    this.tvRenewContent = tvRenewContent;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout_ attributes are ignored until the view is
   * added to a container; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemFansPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params and the call
    // returns the inflated view itself rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_fans_pop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are missing only the first is
      // named; for example, if both iv_avatar and tv_sign are absent, the message names iv_avatar.
      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ZQCardView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_prerogative_one;
      FrescoImage ivPrerogativeOne = rootView.findViewById(id);
      if (ivPrerogativeOne == null) {
        break missingId;
      }

      id = R.id.iv_prerogative_three;
      FrescoImage ivPrerogativeThree = rootView.findViewById(id);
      if (ivPrerogativeThree == null) {
        break missingId;
      }

      id = R.id.iv_prerogative_two;
      FrescoImage ivPrerogativeTwo = rootView.findViewById(id);
      if (ivPrerogativeTwo == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tv_group_content;
      TextView tvGroupContent = rootView.findViewById(id);
      if (tvGroupContent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      TextView tvGroupNumber = rootView.findViewById(id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_prerogative_one;
      TextView tvPrerogativeOne = rootView.findViewById(id);
      if (tvPrerogativeOne == null) {
        break missingId;
      }

      id = R.id.tv_prerogative_three;
      TextView tvPrerogativeThree = rootView.findViewById(id);
      if (tvPrerogativeThree == null) {
        break missingId;
      }

      id = R.id.tv_prerogative_two;
      TextView tvPrerogativeTwo = rootView.findViewById(id);
      if (tvPrerogativeTwo == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_renew_content;
      TextView tvRenewContent = rootView.findViewById(id);
      if (tvRenewContent == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemFansPopBinding((FrameLayout) rootView, fiCover, ivAvatar, ivPrerogativeOne,
          ivPrerogativeThree, ivPrerogativeTwo, ivQuestion, llOpen, rvTask, tvGroupContent,
          tvGroupName, tvGroupNumber, tvPrerogativeOne, tvPrerogativeThree, tvPrerogativeTwo,
          tvRenew, tvRenewContent, tvSign);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns that
    // number into its full package, type and entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with this exception rather than leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references for the activity_esport_register layout under a LinearLayout root. Its
 * views are a match cover image, name, type and award texts, a notice panel with its text, a
 * registration fee frame with its amount, an ESportRegisterFormView, a loading view and a submit
 * button. inflate creates the tree without attaching and routes it through bind, which resolves
 * all eleven child ids in a fixed order and only then calls the private constructor. Because every
 * field is required, a layout variant lacking any one of these ids cannot be bound, and bind
 * throws, naming the first id it failed to find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrescoImage fiMatchCover;

  /**
   * This type must match the class of the view with id ll_registration_fee in the layout. The
   * generic findViewById result is assigned straight to it, so a mismatch throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout llRegistrationFee;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout panelNotice;

  @NonNull
  public final ESportRegisterFormView registerItemList;

  @NonNull
  public final TextView tvAwardType;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchType;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRegistrationFee;

  /**
   * Every argument is already non-null when this runs, because bind breaks out before reaching the
   * constructor call if any lookup returns null.
   */
  private ActivityEsportRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull FrescoImage fiMatchCover, @NonNull FrameLayout llRegistrationFee,
      @NonNull LoadingView loadingView, @NonNull LinearLayout panelNotice,
      @NonNull ESportRegisterFormView registerItemList, @NonNull TextView tvAwardType,
      @NonNull TextView tvMatchName, @NonNull TextView tvMatchType, @NonNull TextView tvNotice,
      @NonNull TextView tvRegistrationFee) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.fiMatchCover = fiMatchCover;
    this.llRegistrationFee = llRegistrationFee;
    this.loadingView = loadingView;
    this.panelNotice = panelNotice;
    this.registerItemList = registerItemList;
    this.tvAwardType = tvAwardType;
    this.tvMatchName = tvMatchName;
    this.tvMatchType = tvMatchType;
    this.tvNotice = tvNotice;
    this.tvRegistrationFee = tvRegistrationFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used during inflation only to build the root's layout params.
    // Attaching happens through addView, so root stays this layout's own root view.
    View root = inflater.inflate(R.layout.activity_esport_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fi_match_cover;
      FrescoImage fiMatchCover = rootView.findViewById(id);
      if (fiMatchCover == null) {
        break missingId;
      }

      id = R.id.ll_registration_fee;
      FrameLayout llRegistrationFee = rootView.findViewById(id);
      if (llRegistrationFee == null) {
        break missingId;
      }

      // The lookup searches only this root's subtree, so the same loading_view id in another
      // layout such as the player list does not clash here.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.panel_notice;
      LinearLayout panelNotice = rootView.findViewById(id);
      if (panelNotice == null) {
        break missingId;
      }

      id = R.id.register_item_list;
      ESportRegisterFormView registerItemList = rootView.findViewById(id);
      if (registerItemList == null) {
        break missingId;
      }

      id = R.id.tv_award_type;
      TextView tvAwardType = rootView.findViewById(id);
      if (tvAwardType == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_match_type;
      TextView tvMatchType = rootView.findViewById(id);
      if (tvMatchType == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Checked last. If only tv_registration_fee is missing, ten lookups succeed and the block is
      // left with id still holding R.id.tv_registration_fee, so the message names it.
      id = R.id.tv_registration_fee;
      TextView tvRegistrationFee = rootView.findViewById(id);
      if (tvRegistrationFee == null) {
        break missingId;
      }

      return new ActivityEsportRegisterBinding((LinearLayout) rootView, btnSubmit, fiMatchCover,
          llRegistrationFee, loadingView, panelNotice, registerItemList, tvAwardType, tvMatchName,
          tvMatchType, tvNotice, tvRegistrationFee);
    }
    // Reached only through a break, so getResourceName receives the id that failed rather than any
    // later one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sign_rule_dialog_view layout, whose RelativeLayout root holds a divider, a close image
 * button, an image, a title bar with its title, two text views and a button. The inflate overloads
 * build the tree and pass it to bind. bind looks up eight children by ID in order and throws at
 * the first one it cannot find. The holder exists only when all eight are found, so each public
 * field is non-null for its lifetime.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class SignRuleDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and any view class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton signRuleDialogCloseBtn;

  @NonNull
  public final ImageView signRuleDialogImg;

  @NonNull
  public final TextView signRuleDialogText1;

  @NonNull
  public final TextView signRuleDialogText2;

  @NonNull
  public final TextView signRuleDialogTitle;

  /**
   * A RelativeLayout nested somewhere under the RelativeLayout root; its cast in bind requires
   * that class or a subclass.
   */
  @NonNull
  public final RelativeLayout signRuleDialogTitleBar;

  /**
   * Looked up by the user_info_dialog_fans_btn ID; bind fails if the sign_rule_dialog_view layout
   * does not contain a view with that ID.
   */
  @NonNull
  public final Button userInfoDialogFansBtn;

  /**
   * Only bind calls this, after all eight lookups have returned non-null.
   */
  private SignRuleDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageButton signRuleDialogCloseBtn, @NonNull ImageView signRuleDialogImg,
      @NonNull TextView signRuleDialogText1, @NonNull TextView signRuleDialogText2,
      @NonNull TextView signRuleDialogTitle, @NonNull RelativeLayout signRuleDialogTitleBar,
      @NonNull Button userInfoDialogFansBtn) {
    this.rootView = rootView;
    this.divider = divider;
    this.signRuleDialogCloseBtn = signRuleDialogCloseBtn;
    this.signRuleDialogImg = signRuleDialogImg;
    this.signRuleDialogText1 = signRuleDialogText1;
    this.signRuleDialogText2 = signRuleDialogText2;
    this.signRuleDialogTitle = signRuleDialogTitle;
    this.signRuleDialogTitleBar = signRuleDialogTitleBar;
    this.userInfoDialogFansBtn = userInfoDialogFansBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRuleDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRuleDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sign_rule_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRuleDialogViewBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it names the view that failed. With
    // divider present but sign_rule_dialog_close_btn missing, the message names the close button,
    // and no later ID is checked.
    int id;
    missingId: {
      id = R.id.divider;
      // No cast is needed because the field type is View, so the only failure here is a missing
      // ID.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_close_btn;
      ImageButton signRuleDialogCloseBtn = (ImageButton) rootView.findViewById(id);
      if (signRuleDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_img;
      ImageView signRuleDialogImg = (ImageView) rootView.findViewById(id);
      if (signRuleDialogImg == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_text1;
      TextView signRuleDialogText1 = (TextView) rootView.findViewById(id);
      if (signRuleDialogText1 == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_text2;
      TextView signRuleDialogText2 = (TextView) rootView.findViewById(id);
      if (signRuleDialogText2 == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_title;
      TextView signRuleDialogTitle = (TextView) rootView.findViewById(id);
      if (signRuleDialogTitle == null) {
        break missingId;
      }

      id = R.id.sign_rule_dialog_title_bar;
      RelativeLayout signRuleDialogTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (signRuleDialogTitleBar == null) {
        break missingId;
      }

      id = R.id.user_info_dialog_fans_btn;
      Button userInfoDialogFansBtn = (Button) rootView.findViewById(id);
      if (userInfoDialogFansBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and another root type throws ClassCastException after
      // every child check has passed.
      return new SignRuleDialogViewBinding((RelativeLayout) rootView, divider, signRuleDialogCloseBtn,
          signRuleDialogImg, signRuleDialogText1, signRuleDialogText2, signRuleDialogTitle,
          signRuleDialogTitleBar, userInfoDialogFansBtn);
    }
    // Gives the failing ID as a resource name so the missing layout entry can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

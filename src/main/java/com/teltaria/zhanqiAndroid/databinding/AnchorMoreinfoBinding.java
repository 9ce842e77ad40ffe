/*
 * Binds the views of the anchor_moreinfo layout to typed public final fields, so callers can reach
 * them without their own lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind finds each of the twenty-two child views by id in a fixed order. The first lookup
 * that returns null stops the sequence and throws with that view's resource name. When all
 * succeed, the root is cast to RelativeLayout and passed with the views to the private
 * constructor. After that nothing in the binding changes, and getRoot returns the same root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is set once and
 * each has passed a null check.
 */
public final class AnchorMoreinfoBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; it is the same object getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup anchorAbroadGroup;

  @NonNull
  public final LinearLayout anchorAbroadLayout;

  @NonNull
  public final RadioButton anchorAbroadNo;

  @NonNull
  public final TextView anchorAbroadTitle;

  @NonNull
  public final RadioButton anchorAbroadYes;

  @NonNull
  public final RadioGroup anchorGenderGroup;

  @NonNull
  public final LinearLayout anchorGenderLayout;

  @NonNull
  public final RadioButton anchorGenderMan;

  @NonNull
  public final TextView anchorGenderTitle;

  @NonNull
  public final RadioButton anchorGenderWoman;

  @NonNull
  public final EditText anchorId;

  @NonNull
  public final Button anchorMoreInfoNext;

  @NonNull
  public final EditText anchorName;

  @NonNull
  public final EditText anchorQq;

  @NonNull
  public final CheckBox anchorRegistryPhoneRule;

  @NonNull
  public final ImageView applyFormBack;

  @NonNull
  public final LinearLayout moreInfoBlow;

  @NonNull
  public final LinearLayout moreInfoMiddle;

  @NonNull
  public final RelativeLayout moreInfoTop;

  @NonNull
  public final RelativeLayout rlGameCategory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvSelectCategory;

  private AnchorMoreinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup anchorAbroadGroup, @NonNull LinearLayout anchorAbroadLayout,
      @NonNull RadioButton anchorAbroadNo, @NonNull TextView anchorAbroadTitle,
      @NonNull RadioButton anchorAbroadYes, @NonNull RadioGroup anchorGenderGroup,
      @NonNull LinearLayout anchorGenderLayout, @NonNull RadioButton anchorGenderMan,
      @NonNull TextView anchorGenderTitle, @NonNull RadioButton anchorGenderWoman,
      @NonNull EditText anchorId, @NonNull Button anchorMoreInfoNext, @NonNull EditText anchorName,
      @NonNull EditText anchorQq, @NonNull CheckBox anchorRegistryPhoneRule,
      @NonNull ImageView applyFormBack, @NonNull LinearLayout moreInfoBlow,
      @NonNull LinearLayout moreInfoMiddle, @NonNull RelativeLayout moreInfoTop,
      @NonNull RelativeLayout rlGameCategory, @NonNull TextView tvCategory,
      @NonNull TextView tvSelectCategory) {
    this.rootView = rootView;
    this.anchorAbroadGroup = anchorAbroadGroup;
    this.anchorAbroadLayout = anchorAbroadLayout;
    this.anchorAbroadNo = anchorAbroadNo;
    this.anchorAbroadTitle = anchorAbroadTitle;
    this.anchorAbroadYes = anchorAbroadYes;
    this.anchorGenderGroup = anchorGenderGroup;
    this.anchorGenderLayout = anchorGenderLayout;
    this.anchorGenderMan = anchorGenderMan;
    this.anchorGenderTitle = anchorGenderTitle;
    this.anchorGenderWoman = anchorGenderWoman;
    this.anchorId = anchorId;
    this.anchorMoreInfoNext = anchorMoreInfoNext;
    this.anchorName = anchorName;
    this.anchorQq = anchorQq;
    this.anchorRegistryPhoneRule = anchorRegistryPhoneRule;
    this.applyFormBack = applyFormBack;
    this.moreInfoBlow = moreInfoBlow;
    this.moreInfoMiddle = moreInfoMiddle;
    this.moreInfoTop = moreInfoTop;
    this.rlGameCategory = rlGameCategory;
    this.tvCategory = tvCategory;
    this.tvSelectCategory = tvSelectCategory;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater cannot build layout
   * params for the XML root, and nothing is attached.
   */
  @NonNull
  public static AnchorMoreinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorMoreinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // supplies layout params here and attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.anchor_moreinfo, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate; findViewById searches the view and its
   * descendants, and the view itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static AnchorMoreinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the one error path after it; the
    // block's last statement returns, so control reaches the error path only through a break. For
    // example, if anchor_abroad_group is found but anchor_abroad_layout is not, id holds
    // R.id.anchor_abroad_layout at the break, the message names that id, and the remaining twenty
    // lookups never run.
    missingId: {
      id = R.id.anchor_abroad_group;
      RadioGroup anchorAbroadGroup = rootView.findViewById(R.id.anchor_abroad_group);
      if (anchorAbroadGroup == null) {
        break missingId;
      }

      id = R.id.anchor_abroad_layout;
      LinearLayout anchorAbroadLayout = rootView.findViewById(R.id.anchor_abroad_layout);
      if (anchorAbroadLayout == null) {
        break missingId;
      }

      id = R.id.anchor_abroad_no;
      RadioButton anchorAbroadNo = rootView.findViewById(R.id.anchor_abroad_no);
      if (anchorAbroadNo == null) {
        break missingId;
      }

      id = R.id.anchor_abroad_title;
      TextView anchorAbroadTitle = rootView.findViewById(R.id.anchor_abroad_title);
      if (anchorAbroadTitle == null) {
        break missingId;
      }

      id = R.id.anchor_abroad_yes;
      RadioButton anchorAbroadYes = rootView.findViewById(R.id.anchor_abroad_yes);
      if (anchorAbroadYes == null) {
        break missingId;
      }

      id = R.id.anchor_gender_group;
      RadioGroup anchorGenderGroup = rootView.findViewById(R.id.anchor_gender_group);
      if (anchorGenderGroup == null) {
        break missingId;
      }

      id = R.id.anchor_gender_layout;
      LinearLayout anchorGenderLayout = rootView.findViewById(R.id.anchor_gender_layout);
      if (anchorGenderLayout == null) {
        break missingId;
      }

      id = R.id.anchor_gender_man;
      RadioButton anchorGenderMan = rootView.findViewById(R.id.anchor_gender_man);
      if (anchorGenderMan == null) {
        break missingId;
      }

      id = R.id.anchor_gender_title;
      TextView anchorGenderTitle = rootView.findViewById(R.id.anchor_gender_title);
      if (anchorGenderTitle == null) {
        break missingId;
      }

      id = R.id.anchor_gender_woman;
      RadioButton anchorGenderWoman = rootView.findViewById(R.id.anchor_gender_woman);
      if (anchorGenderWoman == null) {
        break missingId;
      }

      id = R.id.anchor_id;
      EditText anchorId = rootView.findViewById(R.id.anchor_id);
      if (anchorId == null) {
        break missingId;
      }

      id = R.id.anchor_more_info_next;
      Button anchorMoreInfoNext = rootView.findViewById(R.id.anchor_more_info_next);
      if (anchorMoreInfoNext == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      EditText anchorName = rootView.findViewById(R.id.anchor_name);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.anchor_qq;
      EditText anchorQq = rootView.findViewById(R.id.anchor_qq);
      if (anchorQq == null) {
        break missingId;
      }

      id = R.id.anchor_registry_phone_rule;
      CheckBox anchorRegistryPhoneRule = rootView.findViewById(R.id.anchor_registry_phone_rule);
      if (anchorRegistryPhoneRule == null) {
        break missingId;
      }

      id = R.id.apply_form_back;
      ImageView applyFormBack = rootView.findViewById(R.id.apply_form_back);
      if (applyFormBack == null) {
        break missingId;
      }

      id = R.id.more_info_blow;
      LinearLayout moreInfoBlow = rootView.findViewById(R.id.more_info_blow);
      if (moreInfoBlow == null) {
        break missingId;
      }

      id = R.id.more_info_middle;
      LinearLayout moreInfoMiddle = rootView.findViewById(R.id.more_info_middle);
      if (moreInfoMiddle == null) {
        break missingId;
      }

      id = R.id.more_info_top;
      RelativeLayout moreInfoTop = rootView.findViewById(R.id.more_info_top);
      if (moreInfoTop == null) {
        break missingId;
      }

      id = R.id.rl_game_category;
      RelativeLayout rlGameCategory = rootView.findViewById(R.id.rl_game_category);
      if (rlGameCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_select_category;
      TextView tvSelectCategory = rootView.findViewById(R.id.tv_select_category);
      if (tvSelectCategory == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; if the root is not a
      // RelativeLayout, this cast throws ClassCastException instead of the NullPointerException
      // below.
      return new AnchorMoreinfoBinding((RelativeLayout) rootView, anchorAbroadGroup,
          anchorAbroadLayout, anchorAbroadNo, anchorAbroadTitle, anchorAbroadYes, anchorGenderGroup,
          anchorGenderLayout, anchorGenderMan, anchorGenderTitle, anchorGenderWoman, anchorId,
          anchorMoreInfoNext, anchorName, anchorQq, anchorRegistryPhoneRule, applyFormBack,
          moreInfoBlow, moreInfoMiddle, moreInfoTop, rlGameCategory, tvCategory, tvSelectCategory);
    }
    // Turns the recorded int id into its full resource name, in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partial binding, makes a layout that lacks any bound
    // id fail at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated usercenter_activity layout to ten typed child views under a LinearLayout root.
 * The inflate overloads create the tree and route its root to bind. bind fetches the children one
 * at a time in a fixed sequence and stops at the first absent id. When all ten are found, it
 * passes them to the private constructor, which keeps them in final public fields. Any later code
 * reads the views through those fields and the root through getRoot, with no further lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class UsercenterActivityBinding implements ViewBinding {
  /**
   * The same view passed to bind, kept as a LinearLayout so getRoot can return that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once an instance exists, since bind builds one only after every lookup has
   * succeeded.
   */
  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevelCurrent;

  @NonNull
  public final TextView tvLevelNext;

  @NonNull
  public final TextView tvPrivilegeDescription;

  @NonNull
  public final TextView tvPrivilegeExplanation;

  /**
   * Only called from bind, with all ten views already checked for null.
   */
  private UsercenterActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull LoadingView lvLoading, @NonNull ProgressBar pbExp,
      @NonNull RecyclerView rvPrivilege, @NonNull TextView tvDescription, @NonNull TextView tvExp,
      @NonNull TextView tvLevelCurrent, @NonNull TextView tvLevelNext,
      @NonNull TextView tvPrivilegeDescription, @NonNull TextView tvPrivilegeExplanation) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.lvLoading = lvLoading;
    this.pbExp = pbExp;
    this.rvPrivilege = rvPrivilege;
    this.tvDescription = tvDescription;
    this.tvExp = tvExp;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvLevelNext = tvLevelNext;
    this.tvPrivilegeDescription = tvPrivilegeDescription;
    this.tvPrivilegeExplanation = tvPrivilegeExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters that fit it. Passing false makes the
    // inflater return the root itself, which bind needs, so attaching is done by hand below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.usercenter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterActivityBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. The String missingId
    // below shares the label's name without conflict, because labels have their own namespace.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      // findViewById's generic result is cast to LoadingView here. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar pbExp = rootView.findViewById(id);
      if (pbExp == null) {
        break missingId;
      }

      // The same cast applies to RecyclerView and to every other typed lookup in this sequence.
      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = rootView.findViewById(id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level_current;
      TextView tvLevelCurrent = rootView.findViewById(id);
      if (tvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.tv_level_next;
      TextView tvLevelNext = rootView.findViewById(id);
      if (tvLevelNext == null) {
        break missingId;
      }

      id = R.id.tv_privilege_description;
      TextView tvPrivilegeDescription = rootView.findViewById(id);
      if (tvPrivilegeDescription == null) {
        break missingId;
      }

      id = R.id.tv_privilege_explanation;
      TextView tvPrivilegeExplanation = rootView.findViewById(id);
      if (tvPrivilegeExplanation == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new UsercenterActivityBinding((LinearLayout) rootView, ivLevel, lvLoading, pbExp,
          rvPrivilege, tvDescription, tvExp, tvLevelCurrent, tvLevelNext, tvPrivilegeDescription,
          tvPrivilegeExplanation);
    }
    // id still holds the last id tried, which is the missing one. With only tv_level_next absent,
    // the message ends in id/tv_level_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

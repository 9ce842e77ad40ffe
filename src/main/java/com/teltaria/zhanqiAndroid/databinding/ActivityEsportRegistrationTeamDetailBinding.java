/*
 * Gives typed access to the team registration detail screen: team name field, images, edit button,
 * loading view, member list, an included title bar bound through its own binding, and the status
 * text views. Creation runs inflate then bind, or bind directly on an existing root. bind checks
 * fourteen children in order and throws on the first absent one, naming its resource. All fields
 * are final and set once in the private constructor, so a binding object either has every view or
 * is never created.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportRegistrationTeamDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final FrescoImage fiLogo;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Only the list view is bound here; no adapter or layout manager is set, so callers must supply
   * them before it can show members.
   */
  @NonNull
  public final RecyclerView rvTeamMember;

  /**
   * A nested binding for the included title bar rather than the bar's view, so the bar's children
   * are reached through it.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding titleBar;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRegisterStatus;

  @NonNull
  public final TextView tvType;

  private ActivityEsportRegistrationTeamDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTeamName, @NonNull FrescoImage fiCover, @NonNull FrescoImage fiLogo,
      @NonNull ImageButton ibEdit, @NonNull LoadingView lvLoading,
      @NonNull RecyclerView rvTeamMember, @NonNull ZqDefaultNavigationBarBinding titleBar,
      @NonNull TextView tvAward, @NonNull TextView tvExit, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvReason, @NonNull TextView tvRegisterStatus,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etTeamName = etTeamName;
    this.fiCover = fiCover;
    this.fiLogo = fiLogo;
    this.ibEdit = ibEdit;
    this.lvLoading = lvLoading;
    this.rvTeamMember = rvTeamMember;
    this.titleBar = titleBar;
    this.tvAward = tvAward;
    this.tvExit = tvExit;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvReason = tvReason;
    this.tvRegisterStatus = tvRegisterStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportRegistrationTeamDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportRegistrationTeamDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_esport_registration_team_detail, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportRegistrationTeamDetailBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after an early break, it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.et_team_name;
      EditText etTeamName = rootView.findViewById(id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.fi_logo;
      FrescoImage fiLogo = rootView.findViewById(id);
      if (fiLogo == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = rootView.findViewById(id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv_team_member;
      RecyclerView rvTeamMember = rootView.findViewById(id);
      if (rvTeamMember == null) {
        break missingId;
      }

      // The title bar is found as a plain View and checked for null before being wrapped by
      // ZqDefaultNavigationBarBinding.bind on the next step.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ZqDefaultNavigationBarBinding binding_titleBar = ZqDefaultNavigationBarBinding.bind(titleBar);

      id = R.id.tv_award;
      TextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_register_status;
      TextView tvRegisterStatus = rootView.findViewById(id);
      if (tvRegisterStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityEsportRegistrationTeamDetailBinding((ConstraintLayout) rootView, etTeamName,
          fiCover, fiLogo, ibEdit, lvLoading, rvTeamMember, binding_titleBar, tvAward, tvExit,
          tvName, tvNum, tvReason, tvRegisterStatus, tvType);
    }
    // Example: if rv_team_member is missing, the five earlier lookups pass, the sixth breaks out
    // with id set to R.id.rv_team_member, and getResourceName turns that into the full name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

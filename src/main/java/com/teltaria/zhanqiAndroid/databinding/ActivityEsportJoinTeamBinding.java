/*
 * Holds typed references for the activity_esport_join_team layout under a LinearLayout root: a
 * team code input, a label, a submit text, and a title bar wrapped in
 * ZqDefaultNavigationBarBinding. bind looks up each id in turn and turns the title bar view into
 * its nested binding as soon as it is found. It builds this binding once all four parts exist,
 * while inflate only creates the tree and delegates to bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportJoinTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTeamCode;

  /**
   * Typed as the nested binding rather than as a View, so callers reach the title bar's contents
   * through that object.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding titleBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubmit;

  private ActivityEsportJoinTeamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTeamCode, @NonNull ZqDefaultNavigationBarBinding titleBar,
      @NonNull TextView tvLabel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etTeamCode = etTeamCode;
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_esport_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportJoinTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_team_code;
      EditText etTeamCode = rootView.findViewById(id);
      if (etTeamCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only ZqDefaultNavigationBarBinding.bind uses it, and
      // that call takes a View.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created before tv_label and tv_submit are checked. If either of
      // those is missing, the nested binding is dropped and the exception still names the later
      // id.
      ZqDefaultNavigationBarBinding binding_titleBar = ZqDefaultNavigationBarBinding.bind(titleBar);

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityEsportJoinTeamBinding((LinearLayout) rootView, etTeamCode,
          binding_titleBar, tvLabel, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

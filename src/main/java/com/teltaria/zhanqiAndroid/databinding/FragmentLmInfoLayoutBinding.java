/*
 * Wraps the views of the fragment_lm_info_layout layout: a CheckBox, a ListView and two TextViews
 * under a LinearLayout root. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by id in a fixed order, then either returns an instance holding them in
 * final fields or throws, naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentLmInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLm;

  @NonNull
  public final ListView lvLmInfo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStatePrompt;

  private FragmentLmInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLm,
      @NonNull ListView lvLmInfo, @NonNull TextView tvEmpty, @NonNull TextView tvStatePrompt) {
    this.rootView = rootView;
    this.cbLm = cbLm;
    this.lvLmInfo = lvLmInfo;
    this.tvEmpty = tvEmpty;
    this.tvStatePrompt = tvStatePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLmInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLmInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. Attaching is
    // done below, and attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_lm_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLmInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. With cb_lm and
    // lv_lm_info found but tv_empty absent, the message names tv_empty and tv_state_prompt is
    // never searched.
    missingId: {
      id = R.id.cb_lm;
      CheckBox cbLm = rootView.findViewById(id);
      if (cbLm == null) {
        break missingId;
      }

      id = R.id.lv_lm_info;
      ListView lvLmInfo = rootView.findViewById(id);
      if (lvLmInfo == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_state_prompt;
      TextView tvStatePrompt = rootView.findViewById(id);
      if (tvStatePrompt == null) {
        break missingId;
      }

      return new FragmentLmInfoLayoutBinding((LinearLayout) rootView, cbLm, lvLmInfo, tvEmpty,
          tvStatePrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates level_header and binds a ProgressBar and two TextViews under its LinearLayout root.
 * inflate hands the tree to bind, which looks up pb_exp, tv_exp and tv_level in that order and
 * throws on the first that is missing. The binding keeps those three references and the root, and
 * holds nothing else.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LevelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevel;

  private LevelHeaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbExp,
      @NonNull TextView tvExp, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.pbExp = pbExp;
    this.tvExp = tvExp;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and calls addView on the parent only when attachToParent is true;
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.pb_exp;
      ProgressBar pbExp = rootView.findViewById(id);
      if (pbExp == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // All three lookups have returned non-null by now, so the binding's fields are complete; the
      // root cast to LinearLayout is the last check, and a mismatch throws ClassCastException.
      return new LevelHeaderBinding((LinearLayout) rootView, pbExp, tvExp, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the choose_rate_view layout (画质 picker): an AmazingGridview for the choices and a line
 * TextView under a LinearLayout root. Both inflate overloads produce the root and hand it to bind,
 * which resolves the grid first and then the text view. A failed lookup stops at the first absent
 * id, so an error reports only one missing view even if both are gone.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;

/**
 * 选择画质
 */
public final class ChooseRateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmazingGridview zqChooseRateGridview;

  @NonNull
  public final TextView zqLineTextview;

  private ChooseRateViewBinding(@NonNull LinearLayout rootView,
      @NonNull AmazingGridview zqChooseRateGridview, @NonNull TextView zqLineTextview) {
    this.rootView = rootView;
    this.zqChooseRateGridview = zqChooseRateGridview;
    this.zqLineTextview = zqLineTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects; parent only
    // lends layout params unless the addView below attaches it.
    View root = inflater.inflate(R.layout.choose_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRateViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The grid is looked up first, so if it is missing the text view is never searched and the
      // error names zq_choose_rate_gridview.
      id = R.id.zq_choose_rate_gridview;
      AmazingGridview zqChooseRateGridview = rootView.findViewById(id);
      if (zqChooseRateGridview == null) {
        break missingId;
      }

      id = R.id.zq_line_textview;
      TextView zqLineTextview = rootView.findViewById(id);
      if (zqLineTextview == null) {
        break missingId;
      }

      return new ChooseRateViewBinding((LinearLayout) rootView, zqChooseRateGridview,
          zqLineTextview);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

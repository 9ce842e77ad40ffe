/*
 * Maps the activity_check_phone layout onto five typed, final view fields under a LinearLayout
 * root. inflate produces the view tree and delegates to bind. bind resolves each child id against
 * that tree and constructs the binding once all five are found; if a child is missing, bind throws
 * an exception instead.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityCheckPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkPhoneBack;

  @NonNull
  public final Button checkPhoneBtn;

  @NonNull
  public final CodeEditLayout checkPhoneCodeEditLayout;

  @NonNull
  public final TextView checkPhonePhonenum;

  @NonNull
  public final RelativeLayout checkPhoneTop;

  /**
   * Fields are assigned straight from the arguments, so the binding holds the very view objects
   * found in the tree.
   */
  private ActivityCheckPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkPhoneBack, @NonNull Button checkPhoneBtn,
      @NonNull CodeEditLayout checkPhoneCodeEditLayout, @NonNull TextView checkPhonePhonenum,
      @NonNull RelativeLayout checkPhoneTop) {
    this.rootView = rootView;
    this.checkPhoneBack = checkPhoneBack;
    this.checkPhoneBtn = checkPhoneBtn;
    this.checkPhoneCodeEditLayout = checkPhoneCodeEditLayout;
    this.checkPhonePhonenum = checkPhonePhonenum;
    this.checkPhoneTop = checkPhoneTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.activity_check_phone fixes which layout this binding inflates. bind on any other
    // tree fails unless that tree carries the same ids and a LinearLayout root.
    View root = inflater.inflate(R.layout.activity_check_phone, parent, false);
    // parent.addView runs after inflating, so the returned binding still wraps the layout root. A
    // null parent here would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPhoneBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_phone_back;
      ImageView checkPhoneBack = rootView.findViewById(id);
      if (checkPhoneBack == null) {
        break missingId;
      }

      id = R.id.check_phone_btn;
      Button checkPhoneBtn = rootView.findViewById(id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      // Example: if check_phone_back and check_phone_btn exist but this id does not, the break
      // happens here and the error names check_phone_code_edit_layout.
      id = R.id.check_phone_code_edit_layout;
      CodeEditLayout checkPhoneCodeEditLayout = rootView.findViewById(id);
      if (checkPhoneCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.check_phone_phonenum;
      TextView checkPhonePhonenum = rootView.findViewById(id);
      if (checkPhonePhonenum == null) {
        break missingId;
      }

      id = R.id.check_phone_top;
      RelativeLayout checkPhoneTop = rootView.findViewById(id);
      if (checkPhoneTop == null) {
        break missingId;
      }

      return new ActivityCheckPhoneBinding((LinearLayout) rootView, checkPhoneBack, checkPhoneBtn,
          checkPhoneCodeEditLayout, checkPhonePhonenum, checkPhoneTop);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the parents custody layout: two tip text views and an image used as a
 * button, under a LinearLayout root. Instances come only from bind, either directly or through the
 * inflate overloads that inflate the layout first. bind either finds all three views or throws
 * with the name of the first missing one, so each field of a returned binding is set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ParentsCustodyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView custodyTip;

  @NonNull
  public final ImageView parentsCustodyButton;

  @NonNull
  public final TextView setPasswordTip;

  private ParentsCustodyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView custodyTip, @NonNull ImageView parentsCustodyButton,
      @NonNull TextView setPasswordTip) {
    this.rootView = rootView;
    this.custodyTip = custodyTip;
    this.parentsCustodyButton = parentsCustodyButton;
    this.setPasswordTip = setPasswordTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root for the caller to display or add to a parent view.
    return rootView;
  }

  @NonNull
  public static ParentsCustodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsCustodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, while attaching is done by hand after inflating.
    // Callers that pass attachToParent as true must supply a parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.parents_custody_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentsCustodyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run custody tip, then button, then password tip. If the button is missing, for
    // instance, the break skips the password tip, and the button's id is the one reported.
    missingId: {
      id = R.id.custody_tip;
      TextView custodyTip = rootView.findViewById(id);
      if (custodyTip == null) {
        break missingId;
      }

      id = R.id.parents_custody_button;
      ImageView parentsCustodyButton = rootView.findViewById(id);
      if (parentsCustodyButton == null) {
        break missingId;
      }

      id = R.id.set_password_tip;
      TextView setPasswordTip = rootView.findViewById(id);
      if (setPasswordTip == null) {
        break missingId;
      }

      // The constructor is reached only after all three lookups succeed, and it needs a
      // LinearLayout root for the cast.
      return new ParentsCustodyLayoutBinding((LinearLayout) rootView, custodyTip,
          parentsCustodyButton, setPasswordTip);
    }
    // The failing id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

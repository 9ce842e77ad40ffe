/*
 * Binds the parents check form: two text inputs, a submit button, an image and a rule text, all
 * inside a LinearLayout root. Construction goes through bind, which the inflate overloads also
 * call after inflating the layout. bind searches the five views in a fixed order and stops with an
 * exception that names the first one absent. Callers then read the inputs and wire the button
 * through the final fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ParentsCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText checkIdCard;

  @NonNull
  public final EditText checkName;

  @NonNull
  public final Button checkSubmit;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView registryPhoneRule;

  /**
   * The constructor is private, so the only way to get an instance is bind, which guarantees every
   * argument was found in rootView.
   */
  private ParentsCheckLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText checkIdCard,
      @NonNull EditText checkName, @NonNull Button checkSubmit, @NonNull ImageView checkView,
      @NonNull TextView registryPhoneRule) {
    this.rootView = rootView;
    this.checkIdCard = checkIdCard;
    this.checkName = checkName;
    this.checkSubmit = checkSubmit;
    this.checkView = checkView;
    this.registryPhoneRule = registryPhoneRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the form's LinearLayout root, the view to show or add to a container.
    return rootView;
  }

  @NonNull
  public static ParentsCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated form unattached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentsCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added manually below when asked. The
    // parent is still used for layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.parents_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentsCheckLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The five views are searched from the id card input through to the rule text. The first null
    // result breaks out, so later views are not checked and cannot appear in the error.
    missingId: {
      id = R.id.check_id_card;
      EditText checkIdCard = rootView.findViewById(id);
      if (checkIdCard == null) {
        break missingId;
      }

      id = R.id.check_name;
      EditText checkName = rootView.findViewById(id);
      if (checkName == null) {
        break missingId;
      }

      id = R.id.check_submit;
      Button checkSubmit = rootView.findViewById(id);
      if (checkSubmit == null) {
        break missingId;
      }

      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.registry_phone_rule;
      TextView registryPhoneRule = rootView.findViewById(id);
      if (registryPhoneRule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new ParentsCheckLayoutBinding((LinearLayout) rootView, checkIdCard, checkName,
          checkSubmit, checkView, registryPhoneRule);
    }
    // The failing id is converted to its resource entry name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

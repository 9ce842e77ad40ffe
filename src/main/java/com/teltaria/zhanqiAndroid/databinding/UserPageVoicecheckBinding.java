/*
 * Holds typed references to the six child views of an inflated user_page_voicecheck layout, plus
 * its LinearLayout root. Both inflate overloads funnel into bind, which fetches each child by id
 * in a fixed order and builds the instance only when all six are found. A missing view ends bind
 * with a NullPointerException carrying that view's resource name. The references are final, so a
 * binding always points at the tree it was bound to.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class UserPageVoicecheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner userPageVoicecheckArealist;

  @NonNull
  public final EditText userPageVoicecheckCode;

  @NonNull
  public final Button userPageVoicecheckCodebutton;

  @NonNull
  public final ImageView userPageVoicecheckExit;

  @NonNull
  public final TextView userPageVoicecheckPhonenumber;

  @NonNull
  public final Button userPageVoicecheckSubmit;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private UserPageVoicecheckBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner userPageVoicecheckArealist, @NonNull EditText userPageVoicecheckCode,
      @NonNull Button userPageVoicecheckCodebutton, @NonNull ImageView userPageVoicecheckExit,
      @NonNull TextView userPageVoicecheckPhonenumber, @NonNull Button userPageVoicecheckSubmit) {
    this.rootView = rootView;
    this.userPageVoicecheckArealist = userPageVoicecheckArealist;
    this.userPageVoicecheckCode = userPageVoicecheckCode;
    this.userPageVoicecheckCodebutton = userPageVoicecheckCodebutton;
    this.userPageVoicecheckExit = userPageVoicecheckExit;
    this.userPageVoicecheckPhonenumber = userPageVoicecheckPhonenumber;
    this.userPageVoicecheckSubmit = userPageVoicecheckSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPageVoicecheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPageVoicecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent. A true attachToParent
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_page_voicecheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPageVoicecheckBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The String
    // named missingId after it does not clash with the label, because Java keeps labels in their
    // own namespace.
    missingId: {
      // Lookups stop at the first miss. If both user_page_voicecheck_code and
      // user_page_voicecheck_submit were absent, only user_page_voicecheck_code would be reported,
      // because it is checked earlier.
      id = R.id.user_page_voicecheck_arealist;
      Spinner userPageVoicecheckArealist = rootView.findViewById(id);
      if (userPageVoicecheckArealist == null) {
        break missingId;
      }

      id = R.id.user_page_voicecheck_code;
      EditText userPageVoicecheckCode = rootView.findViewById(id);
      if (userPageVoicecheckCode == null) {
        break missingId;
      }

      id = R.id.user_page_voicecheck_codebutton;
      Button userPageVoicecheckCodebutton = rootView.findViewById(id);
      if (userPageVoicecheckCodebutton == null) {
        break missingId;
      }

      id = R.id.user_page_voicecheck_exit;
      ImageView userPageVoicecheckExit = rootView.findViewById(id);
      if (userPageVoicecheckExit == null) {
        break missingId;
      }

      id = R.id.user_page_voicecheck_phonenumber;
      TextView userPageVoicecheckPhonenumber = rootView.findViewById(id);
      if (userPageVoicecheckPhonenumber == null) {
        break missingId;
      }

      id = R.id.user_page_voicecheck_submit;
      Button userPageVoicecheckSubmit = rootView.findViewById(id);
      if (userPageVoicecheckSubmit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new UserPageVoicecheckBinding((LinearLayout) rootView, userPageVoicecheckArealist,
          userPageVoicecheckCode, userPageVoicecheckCodebutton, userPageVoicecheckExit,
          userPageVoicecheckPhonenumber, userPageVoicecheckSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

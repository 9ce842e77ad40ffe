/*
 * Wraps an inflated user_page_nickname layout. The inflate methods build the view tree and hand
 * its root to bind. bind looks up three child views by id and keeps them, with the root, in final
 * fields. Callers reach the children through the public fields and the whole tree through getRoot.
 * bind throws a NullPointerException naming the first id it cannot find, so an instance exists
 * only when all three views are present.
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

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class UserPageNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userPageNicknameExit;

  @NonNull
  public final CodeEditLayout userPageNicknameInput;

  @NonNull
  public final TextView userPageNicknameSave;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private UserPageNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userPageNicknameExit, @NonNull CodeEditLayout userPageNicknameInput,
      @NonNull TextView userPageNicknameSave) {
    this.rootView = rootView;
    this.userPageNicknameExit = userPageNicknameExit;
    this.userPageNicknameInput = userPageNicknameInput;
    this.userPageNicknameSave = userPageNicknameSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPageNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPageNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters that fit that parent.
    // Passing false stops it from attaching the root and from returning parent in place of the new
    // root. When attachToParent is true, parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.user_page_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPageNicknameBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.user_page_nickname_exit;
      ImageView userPageNicknameExit = rootView.findViewById(id);
      if (userPageNicknameExit == null) {
        break missingId;
      }

      id = R.id.user_page_nickname_input;
      CodeEditLayout userPageNicknameInput = rootView.findViewById(id);
      if (userPageNicknameInput == null) {
        break missingId;
      }

      id = R.id.user_page_nickname_save;
      TextView userPageNicknameSave = rootView.findViewById(id);
      if (userPageNicknameSave == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the type getRoot returns.
      return new UserPageNicknameBinding((LinearLayout) rootView, userPageNicknameExit,
          userPageNicknameInput, userPageNicknameSave);
    }
    // id was reassigned before each lookup, so it names the view that failed. If only
    // user_page_nickname_save were absent, the message would end in id/user_page_nickname_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the code_edit_layout (输入验证码布局): a SuperEditText for the code, its label, an underline View
 * and a send button, all in a LinearLayout root. Either inflate overload builds the tree and
 * passes it to bind, which finds the four children in the order they are declared. The binding
 * exists only if every lookup succeeds; otherwise bind throws with the name of the first id not
 * found.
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

import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

/**
 * 输入验证码布局
 */
public final class CodeEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperEditText codeEdit;

  /**
   * 验证码
   */
  @NonNull
  public final TextView codeEditAreaLabel;

  /**
   * 验证码下划线
   */
  @NonNull
  public final View codeUnderline;

  /**
   * 获取验证码
   */
  @NonNull
  public final TextView sendCodeBtn;

  private CodeEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull SuperEditText codeEdit,
      @NonNull TextView codeEditAreaLabel, @NonNull View codeUnderline,
      @NonNull TextView sendCodeBtn) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.codeEditAreaLabel = codeEditAreaLabel;
    this.codeUnderline = codeUnderline;
    this.sendCodeBtn = sendCodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not the parent, so bind searches the right tree; attaching
    // is left to addView below.
    View root = inflater.inflate(R.layout.code_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeEditLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so with two views missing the error names whichever comes
      // first here, codeEdit before the others.
      id = R.id.code_edit;
      SuperEditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_edit_area_label;
      TextView codeEditAreaLabel = rootView.findViewById(id);
      if (codeEditAreaLabel == null) {
        break missingId;
      }

      id = R.id.code_underline;
      // The underline is kept as a plain View, so any view type carrying this id passes the
      // lookup.
      View codeUnderline = rootView.findViewById(id);
      if (codeUnderline == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      TextView sendCodeBtn = rootView.findViewById(id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked; a layout whose root is another type throws
      // ClassCastException here.
      return new CodeEditLayoutBinding((LinearLayout) rootView, codeEdit, codeEditAreaLabel,
          codeUnderline, sendCodeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

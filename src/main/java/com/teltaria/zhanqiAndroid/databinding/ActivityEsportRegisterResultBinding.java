/*
 * Binds the register-result screen's layout to typed references so callers use fields instead of
 * repeated findViewById lookups. Callers either inflate the layout, which ends by calling bind on
 * the new root, or call bind on a root that already exists. bind resolves all eight child views
 * and hands them to the private constructor, so every instance holds the full set. The root must
 * be a LinearLayout, and a missing child stops binding with an exception naming its resource.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportRegisterResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one view callers attach to a window or
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyToClipboard;

  @NonNull
  public final Button btnShareToTeam;

  @NonNull
  public final ImageView icShareQq;

  @NonNull
  public final ImageView icShareWechat;

  @NonNull
  public final ImageView icShareWeibo;

  @NonNull
  public final LinearLayout llIndividualShare;

  @NonNull
  public final LinearLayout llRegisterCodeShare;

  @NonNull
  public final TextView tvRegisterCode;

  /**
   * Only bind calls this, after checking each view for null, so the public fields are never null
   * on a built object.
   */
  private ActivityEsportRegisterResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyToClipboard, @NonNull Button btnShareToTeam,
      @NonNull ImageView icShareQq, @NonNull ImageView icShareWechat,
      @NonNull ImageView icShareWeibo, @NonNull LinearLayout llIndividualShare,
      @NonNull LinearLayout llRegisterCodeShare, @NonNull TextView tvRegisterCode) {
    this.rootView = rootView;
    this.btnCopyToClipboard = btnCopyToClipboard;
    this.btnShareToTeam = btnShareToTeam;
    this.icShareQq = icShareQq;
    this.icShareWechat = icShareWechat;
    this.icShareWeibo = icShareWeibo;
    this.llIndividualShare = llIndividualShare;
    this.llRegisterCodeShare = llRegisterCodeShare;
    this.tvRegisterCode = tvRegisterCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because passing true would make it return the
    // parent instead of the layout root that bind needs. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_esport_register_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportRegisterResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_copy_to_clipboard;
      Button btnCopyToClipboard = rootView.findViewById(id);
      if (btnCopyToClipboard == null) {
        break missingId;
      }

      id = R.id.btn_share_to_team;
      Button btnShareToTeam = rootView.findViewById(id);
      if (btnShareToTeam == null) {
        break missingId;
      }

      id = R.id.ic_share_qq;
      ImageView icShareQq = rootView.findViewById(id);
      if (icShareQq == null) {
        break missingId;
      }

      id = R.id.ic_share_wechat;
      ImageView icShareWechat = rootView.findViewById(id);
      if (icShareWechat == null) {
        break missingId;
      }

      id = R.id.ic_share_weibo;
      ImageView icShareWeibo = rootView.findViewById(id);
      if (icShareWeibo == null) {
        break missingId;
      }

      id = R.id.ll_individual_share;
      LinearLayout llIndividualShare = rootView.findViewById(id);
      if (llIndividualShare == null) {
        break missingId;
      }

      id = R.id.ll_register_code_share;
      LinearLayout llRegisterCodeShare = rootView.findViewById(id);
      if (llRegisterCodeShare == null) {
        break missingId;
      }

      id = R.id.tv_register_code;
      TextView tvRegisterCode = rootView.findViewById(id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEsportRegisterResultBinding((LinearLayout) rootView, btnCopyToClipboard,
          btnShareToTeam, icShareQq, icShareWechat, icShareWeibo, llIndividualShare,
          llRegisterCodeShare, tvRegisterCode);
    }
    // Example: if every view but tv_register_code is found, the last check breaks out with id
    // equal to R.id.tv_register_code, and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_gift_anim_switch layout, a FrameLayout root with one LinearLayout container and
 * two text options. Callers can inflate through this class or pass a view they already built to
 * bind. bind finds the three children by id and throws, naming the first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewGiftAnimSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBanAllGift;

  @NonNull
  public final TextView tvBanLittleGift;

  private ViewGiftAnimSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvBanAllGift,
      @NonNull TextView tvBanLittleGift) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvBanAllGift = tvBanAllGift;
    this.tvBanLittleGift = tvBanLittleGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftAnimSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftAnimSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; with attachToParent true the root is added by
    // addView, so a null parent then throws.
    View root = inflater.inflate(R.layout.view_gift_anim_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftAnimSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run ll_container, tv_ban_all_gift, tv_ban_little_gift; if only tv_ban_little_gift is
    // missing, the first two lookups pass and its name is the one reported.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_ban_all_gift;
      TextView tvBanAllGift = rootView.findViewById(id);
      if (tvBanAllGift == null) {
        break missingId;
      }

      id = R.id.tv_ban_little_gift;
      TextView tvBanLittleGift = rootView.findViewById(id);
      if (tvBanLittleGift == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires the layout's top
      // element to be a FrameLayout.
      return new ViewGiftAnimSwitchBinding((FrameLayout) rootView, llContainer, tvBanAllGift,
          tvBanLittleGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

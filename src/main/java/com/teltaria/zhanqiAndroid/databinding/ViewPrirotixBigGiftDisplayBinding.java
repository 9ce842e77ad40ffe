/*
 * Gives typed access to the ten views of the big gift display layout after it is merged into a
 * caller's container. inflate adds the layout's views straight into parent and then runs bind over
 * that parent, so lookups search the whole container, including any views it held beforehand. bind
 * resolves each id in a fixed order. It either returns a binding with every field set or throws
 * naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * Holds the views of R.layout.view_prirotix_big_gift_display. The root is the parent passed to
 * inflate, not a view of its own, so getRoot returns that parent.
 */
public final class ViewPrirotixBigGiftDisplayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrescoImage fiAvatarFrom;

  @NonNull
  public final FrescoImage fiAvatarTo;

  @NonNull
  public final FrescoImage fiBigGiftAnim;

  @NonNull
  public final FrescoImage fiGiftIcon;

  @NonNull
  public final LinearLayout llSendUserInfo;

  /**
   * panel_content is also looked up by ViewPrirotixLimoEnterBinding, so if both layouts are merged
   * into one container, bind on either returns whichever panel_content comes first in the tree.
   */
  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final TextView tvGiftInfo;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNickNameFrom;

  @NonNull
  public final TextView tvNickNameTo;

  private ViewPrirotixBigGiftDisplayBinding(@NonNull View rootView,
      @NonNull FrescoImage fiAvatarFrom, @NonNull FrescoImage fiAvatarTo,
      @NonNull FrescoImage fiBigGiftAnim, @NonNull FrescoImage fiGiftIcon,
      @NonNull LinearLayout llSendUserInfo, @NonNull RelativeLayout panelContent,
      @NonNull TextView tvGiftInfo, @NonNull TextView tvGiftNum,
      @NonNull TextView tvNickNameFrom, @NonNull TextView tvNickNameTo) {
    this.rootView = rootView;
    this.fiAvatarFrom = fiAvatarFrom;
    this.fiAvatarTo = fiAvatarTo;
    this.fiBigGiftAnim = fiBigGiftAnim;
    this.fiGiftIcon = fiGiftIcon;
    this.llSendUserInfo = llSendUserInfo;
    this.panelContent = panelContent;
    this.tvGiftInfo = tvGiftInfo;
    this.tvGiftNum = tvGiftNum;
    this.tvNickNameFrom = tvNickNameFrom;
    this.tvNickNameTo = tvNickNameTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrirotixBigGiftDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with a NullPointerException whose message is parent,
    // before the inflater runs and before bind would search it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent; its return value is unused
    // because bind searches from parent anyway.
    inflater.inflate(R.layout.view_prirotix_big_gift_display, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrirotixBigGiftDisplayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if, say, both tv_gift_num and tv_nickName_to are missing, the
      // break happens at tv_gift_num and only that name reaches the exception.
      id = R.id.fi_avatar_from;
      FrescoImage fiAvatarFrom = rootView.findViewById(id);
      if (fiAvatarFrom == null) {
        break missingId;
      }

      id = R.id.fi_avatar_to;
      FrescoImage fiAvatarTo = rootView.findViewById(id);
      if (fiAvatarTo == null) {
        break missingId;
      }

      id = R.id.fi_big_gift_anim;
      FrescoImage fiBigGiftAnim = rootView.findViewById(id);
      if (fiBigGiftAnim == null) {
        break missingId;
      }

      id = R.id.fi_gift_icon;
      FrescoImage fiGiftIcon = rootView.findViewById(id);
      if (fiGiftIcon == null) {
        break missingId;
      }

      id = R.id.ll_send_user_info;
      LinearLayout llSendUserInfo = rootView.findViewById(id);
      if (llSendUserInfo == null) {
        break missingId;
      }

      id = R.id.panel_content;
      RelativeLayout panelContent = rootView.findViewById(id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_info;
      TextView tvGiftInfo = rootView.findViewById(id);
      if (tvGiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_nickName_from;
      TextView tvNickNameFrom = rootView.findViewById(id);
      if (tvNickNameFrom == null) {
        break missingId;
      }

      id = R.id.tv_nickName_to;
      TextView tvNickNameTo = rootView.findViewById(id);
      if (tvNickNameTo == null) {
        break missingId;
      }

      return new ViewPrirotixBigGiftDisplayBinding(rootView, fiAvatarFrom, fiAvatarTo, fiBigGiftAnim,
          fiGiftIcon, llSendUserInfo, panelContent, tvGiftInfo, tvGiftNum, tvNickNameFrom,
          tvNickNameTo);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // package:type/entry form, and throws Resources.NotFoundException instead if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

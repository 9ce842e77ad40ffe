/*
 * Gives typed access to six views of the limo enter layout after they are merged into a caller's
 * container. inflate requires a non-null parent, attaches the layout to it and binds from parent,
 * so every lookup walks the whole container. bind checks ids in field order. It either returns a
 * fully populated binding or throws naming the first id it did not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * Binds R.layout.view_prirotix_limo_enter. rootView is the parent passed to inflate, so it may hold
 * views other than these.
 */
public final class ViewPrirotixLimoEnterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiLimoAnim;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRideText;

  /**
   * Private and called only by bind, which passes a found view for every parameter.
   */
  private ViewPrirotixLimoEnterBinding(@NonNull View rootView, @NonNull FrescoImage fiAvatar,
      @NonNull FrescoImage fiLimoAnim, @NonNull ImageView ivWealthLevel,
      @NonNull RelativeLayout panelContent, @NonNull TextView tvNickname,
      @NonNull TextView tvRideText) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.fiLimoAnim = fiLimoAnim;
    this.ivWealthLevel = ivWealthLevel;
    this.panelContent = panelContent;
    this.tvNickname = tvNickname;
    this.tvRideText = tvRideText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrirotixLimoEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null; the returned view is
    // ignored.
    inflater.inflate(R.layout.view_prirotix_limo_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrirotixLimoEnterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_limo_anim;
      FrescoImage fiLimoAnim = rootView.findViewById(id);
      if (fiLimoAnim == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      // panel_content is also bound by ViewPrirotixBigGiftDisplayBinding, so inflating both into
      // one parent makes both bindings hold the same RelativeLayout, the first one in the tree.
      id = R.id.panel_content;
      RelativeLayout panelContent = rootView.findViewById(id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_ride_text;
      TextView tvRideText = rootView.findViewById(id);
      if (tvRideText == null) {
        break missingId;
      }

      return new ViewPrirotixLimoEnterBinding(rootView, fiAvatar, fiLimoAnim, ivWealthLevel,
          panelContent, tvNickname, tvRideText);
    }
    // Because id is reassigned before each lookup, it names the view that failed; for example, a
    // missing iv_wealth_level ends here with its name after fi_avatar and fi_limo_anim were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

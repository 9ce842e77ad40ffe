/*
 * Binds the content_left_msg layout, a RelativeLayout holding a FrameLayout for content, an
 * official-badge ImageView, a FrescoImage avatar, a ViewStub and a content TextView. The inflate
 * overloads build the tree and forward it to bind, which looks up five children by id and reuses
 * the root as contentLayoutLeft. Both rootView and contentLayoutLeft refer to the same
 * RelativeLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ContentLeftMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayoutLeft;

  @NonNull
  public final FrameLayout contentLeft;

  @NonNull
  public final ImageView ivOfficialV;

  @NonNull
  public final FrescoImage sdvAvatarLeft;

  @NonNull
  public final ViewStub stubLinkLeft;

  @NonNull
  public final TextView tvContentTextLeft;

  private ContentLeftMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayoutLeft, @NonNull FrameLayout contentLeft,
      @NonNull ImageView ivOfficialV, @NonNull FrescoImage sdvAvatarLeft,
      @NonNull ViewStub stubLinkLeft, @NonNull TextView tvContentTextLeft) {
    this.rootView = rootView;
    this.contentLayoutLeft = contentLayoutLeft;
    this.contentLeft = contentLeft;
    this.ivOfficialV = ivOfficialV;
    this.sdvAvatarLeft = sdvAvatarLeft;
    this.stubLinkLeft = stubLinkLeft;
    this.tvContentTextLeft = tvContentTextLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLeftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLeftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root instead of the parent so bind gets the RelativeLayout; attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.content_left_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLeftMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // contentLayoutLeft is the root itself, so it is cast instead of searched and can never be
      // the reported missing view.
      RelativeLayout contentLayoutLeft = (RelativeLayout) rootView;

      id = R.id.content_left;
      FrameLayout contentLeft = rootView.findViewById(id);
      if (contentLeft == null) {
        break missingId;
      }

      id = R.id.iv_official_v;
      ImageView ivOfficialV = rootView.findViewById(id);
      if (ivOfficialV == null) {
        break missingId;
      }

      id = R.id.sdv_avatar_left;
      FrescoImage sdvAvatarLeft = rootView.findViewById(id);
      if (sdvAvatarLeft == null) {
        break missingId;
      }

      id = R.id.stub_link_left;
      // A ViewStub replaces itself in the tree once inflated, so this lookup finds it only when
      // bind runs before the stub is inflated; afterwards bind throws naming stub_link_left.
      ViewStub stubLinkLeft = rootView.findViewById(id);
      if (stubLinkLeft == null) {
        break missingId;
      }

      id = R.id.tv_content_text_left;
      TextView tvContentTextLeft = rootView.findViewById(id);
      if (tvContentTextLeft == null) {
        break missingId;
      }

      // Returns the same RelativeLayout twice, once as rootView and once as contentLayoutLeft.
      return new ContentLeftMsgBinding((RelativeLayout) rootView, contentLayoutLeft, contentLeft,
          ivOfficialV, sdvAvatarLeft, stubLinkLeft, tvContentTextLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_user_medal_fans_with_content, giving typed fields for a fans image and four text
 * views under a RelativeLayout root. inflate creates the tree without attaching it, optionally
 * adds it to the parent, then calls bind. bind resolves each child by id in field order and either
 * constructs the binding or throws naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemUserMedalFansWithContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgFans;

  @NonNull
  public final TextView tvLoveNums;

  @NonNull
  public final TextView tvLoveNumsLeft;

  @NonNull
  public final TextView tvLoveText;

  @NonNull
  public final TextView tvNameFans;

  private ItemUserMedalFansWithContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImgFans, @NonNull TextView tvLoveNums,
      @NonNull TextView tvLoveNumsLeft, @NonNull TextView tvLoveText,
      @NonNull TextView tvNameFans) {
    this.rootView = rootView;
    this.ivImgFans = ivImgFans;
    this.tvLoveNums = tvLoveNums;
    this.tvLoveNumsLeft = tvLoveNumsLeft;
    this.tvLoveText = tvLoveText;
    this.tvNameFans = tvNameFans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMedalFansWithContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMedalFansWithContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs layout params here. Adding the view is left to the explicit
    // addView, so it happens exactly once.
    View root = inflater.inflate(R.layout.item_user_medal_fans_with_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMedalFansWithContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If the same id occurs twice under rootView, findViewById returns the first match it reaches,
    // so only one of the duplicates gets bound.
    missingId: {
      id = R.id.iv_img_fans;
      ImageView ivImgFans = rootView.findViewById(id);
      if (ivImgFans == null) {
        break missingId;
      }

      id = R.id.tv_love_nums;
      TextView tvLoveNums = rootView.findViewById(id);
      if (tvLoveNums == null) {
        break missingId;
      }

      id = R.id.tv_love_nums_left;
      TextView tvLoveNumsLeft = rootView.findViewById(id);
      if (tvLoveNumsLeft == null) {
        break missingId;
      }

      id = R.id.tv_love_text;
      TextView tvLoveText = rootView.findViewById(id);
      if (tvLoveText == null) {
        break missingId;
      }

      id = R.id.tv_name_fans;
      TextView tvNameFans = rootView.findViewById(id);
      if (tvNameFans == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout; all five children have
      // passed their null checks.
      return new ItemUserMedalFansWithContentBinding((RelativeLayout) rootView, ivImgFans,
          tvLoveNums, tvLoveNumsLeft, tvLoveText, tvNameFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_love_text fails after three successful lookups, and the
    // message names id/tv_love_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

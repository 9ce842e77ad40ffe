/*
 * Binds the item_user_medal_fans_with_title layout under a RelativeLayout root. It holds the same
 * fans image and love-count text views as the with-content binding, plus two title text views and
 * ivCancelAdornMedal. Both inflate overloads end in bind, which looks up eight children in a fixed
 * order, stops at the first missing one and throws with its resource name. Only when all eight are
 * found does it call the private constructor, and the field values never change after that.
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

public final class ItemUserMedalFansWithTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared and looked up as a TextView, so the view with id iv_cancel_adorn_medal must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView ivCancelAdornMedal;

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

  @NonNull
  public final TextView tvTitleBig;

  @NonNull
  public final TextView tvTitleSmall;

  private ItemUserMedalFansWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivCancelAdornMedal, @NonNull ImageView ivImgFans,
      @NonNull TextView tvLoveNums, @NonNull TextView tvLoveNumsLeft,
      @NonNull TextView tvLoveText, @NonNull TextView tvNameFans, @NonNull TextView tvTitleBig,
      @NonNull TextView tvTitleSmall) {
    this.rootView = rootView;
    this.ivCancelAdornMedal = ivCancelAdornMedal;
    this.ivImgFans = ivImgFans;
    this.tvLoveNums = tvLoveNums;
    this.tvLoveNumsLeft = tvLoveNumsLeft;
    this.tvLoveText = tvLoveText;
    this.tvNameFans = tvNameFans;
    this.tvTitleBig = tvTitleBig;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMedalFansWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached view to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMedalFansWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the view is added by
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_medal_fans_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMedalFansWithTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Eight lookups follow. id tracks the current one, so a break out of the label leaves it
    // naming the view that failed.
    missingId: {
      id = R.id.iv_cancel_adorn_medal;
      // The assignment casts the found view to TextView. A view of another type with this id
      // throws ClassCastException here rather than being reported as missing.
      TextView ivCancelAdornMedal = rootView.findViewById(id);
      if (ivCancelAdornMedal == null) {
        break missingId;
      }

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

      id = R.id.tv_title_big;
      TextView tvTitleBig = rootView.findViewById(id);
      if (tvTitleBig == null) {
        break missingId;
      }

      id = R.id.tv_title_small;
      TextView tvTitleSmall = rootView.findViewById(id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // All eight references are non-null at this point; the root cast requires a RelativeLayout
      // root.
      return new ItemUserMedalFansWithTitleBinding((RelativeLayout) rootView, ivCancelAdornMedal,
          ivImgFans, tvLoveNums, tvLoveNumsLeft, tvLoveText, tvNameFans, tvTitleBig,
          tvTitleSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_title_small is absent, seven lookups succeed and the message ends
    // with id/tv_title_small.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

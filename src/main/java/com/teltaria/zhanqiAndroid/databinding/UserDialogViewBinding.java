/*
 * Gives typed access to the views of the user_dialog_view layout. inflate builds the tree and
 * passes its root to bind. bind resolves fifteen child views by id in a fixed order and takes a
 * sixteenth, userDialogMainView, as the root itself. All are then handed to the private
 * constructor. Because userDialogMainView and rootView are the same object, getRoot() and
 * userDialogMainView give the same view. Any lookup that fails stops bind with a
 * NullPointerException naming the id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances come only from bind or inflate, because the constructor is private. Each holds final
 * references into one inflated tree.
 */
public final class UserDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage userDialogAvatar;

  @NonNull
  public final TextView userDialogChat;

  @NonNull
  public final ImageButton userDialogCloseBtn;

  @NonNull
  public final TextView userDialogFansNum;

  @NonNull
  public final TextView userDialogFirePower;

  @NonNull
  public final TextView userDialogFollow;

  @NonNull
  public final TextView userDialogFollowNum;

  @NonNull
  public final TextView userDialogFriendsNum;

  @NonNull
  public final TextView userDialogHomepage;

  @NonNull
  public final TextView userDialogLevel;

  @NonNull
  public final TextView userDialogLocation;

  /**
   * Not a child found by id: bind fills it with the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout userDialogMainView;

  @NonNull
  public final TextView userDialogManage;

  @NonNull
  public final TextView userDialogNickname;

  @NonNull
  public final TextView userDialogProps;

  @NonNull
  public final ImageView userDialogSlevel;

  /**
   * Only assigns; no argument is checked here, because bind rejects any null before calling this.
   */
  private UserDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage userDialogAvatar, @NonNull TextView userDialogChat,
      @NonNull ImageButton userDialogCloseBtn, @NonNull TextView userDialogFansNum,
      @NonNull TextView userDialogFirePower, @NonNull TextView userDialogFollow,
      @NonNull TextView userDialogFollowNum, @NonNull TextView userDialogFriendsNum,
      @NonNull TextView userDialogHomepage, @NonNull TextView userDialogLevel,
      @NonNull TextView userDialogLocation, @NonNull LinearLayout userDialogMainView,
      @NonNull TextView userDialogManage, @NonNull TextView userDialogNickname,
      @NonNull TextView userDialogProps, @NonNull ImageView userDialogSlevel) {
    this.rootView = rootView;
    this.userDialogAvatar = userDialogAvatar;
    this.userDialogChat = userDialogChat;
    this.userDialogCloseBtn = userDialogCloseBtn;
    this.userDialogFansNum = userDialogFansNum;
    this.userDialogFirePower = userDialogFirePower;
    this.userDialogFollow = userDialogFollow;
    this.userDialogFollowNum = userDialogFollowNum;
    this.userDialogFriendsNum = userDialogFriendsNum;
    this.userDialogHomepage = userDialogHomepage;
    this.userDialogLevel = userDialogLevel;
    this.userDialogLocation = userDialogLocation;
    this.userDialogMainView = userDialogMainView;
    this.userDialogManage = userDialogManage;
    this.userDialogNickname = userDialogNickname;
    this.userDialogProps = userDialogProps;
    this.userDialogSlevel = userDialogSlevel;
  }

  /**
   * getRoot returns the same object as userDialogMainView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build suitable layout params without attaching;
    // the flag below handles attachment.
    View root = inflater.inflate(R.layout.user_dialog_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. A tree missing both
      // user_dialog_follow and user_dialog_props reports user_dialog_follow, since it is checked
      // earlier.
      id = R.id.user_dialog_avatar;
      FrescoImage userDialogAvatar = rootView.findViewById(id);
      if (userDialogAvatar == null) {
        break missingId;
      }

      id = R.id.user_dialog_chat;
      TextView userDialogChat = rootView.findViewById(id);
      if (userDialogChat == null) {
        break missingId;
      }

      id = R.id.user_dialog_close_btn;
      // If the view with this id is not an ImageButton, the assignment throws ClassCastException
      // rather than breaking out of the block.
      ImageButton userDialogCloseBtn = rootView.findViewById(id);
      if (userDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.user_dialog_fans_num;
      TextView userDialogFansNum = rootView.findViewById(id);
      if (userDialogFansNum == null) {
        break missingId;
      }

      id = R.id.user_dialog_fire_power;
      TextView userDialogFirePower = rootView.findViewById(id);
      if (userDialogFirePower == null) {
        break missingId;
      }

      id = R.id.user_dialog_follow;
      TextView userDialogFollow = rootView.findViewById(id);
      if (userDialogFollow == null) {
        break missingId;
      }

      id = R.id.user_dialog_follow_num;
      TextView userDialogFollowNum = rootView.findViewById(id);
      if (userDialogFollowNum == null) {
        break missingId;
      }

      id = R.id.user_dialog_friends_num;
      TextView userDialogFriendsNum = rootView.findViewById(id);
      if (userDialogFriendsNum == null) {
        break missingId;
      }

      id = R.id.user_dialog_homepage;
      TextView userDialogHomepage = rootView.findViewById(id);
      if (userDialogHomepage == null) {
        break missingId;
      }

      id = R.id.user_dialog_level;
      TextView userDialogLevel = rootView.findViewById(id);
      if (userDialogLevel == null) {
        break missingId;
      }

      id = R.id.user_dialog_location;
      TextView userDialogLocation = rootView.findViewById(id);
      if (userDialogLocation == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence. A root that is not a LinearLayout
      // therefore passes the first eleven id checks and then throws ClassCastException instead of
      // the missing-view error.
      LinearLayout userDialogMainView = (LinearLayout) rootView;

      // The cast above cannot fail by returning null and never breaks out, so id needs no update
      // for it. The next reported id comes from this assignment.
      id = R.id.user_dialog_manage;
      TextView userDialogManage = rootView.findViewById(id);
      if (userDialogManage == null) {
        break missingId;
      }

      id = R.id.user_dialog_nickname;
      TextView userDialogNickname = rootView.findViewById(id);
      if (userDialogNickname == null) {
        break missingId;
      }

      id = R.id.user_dialog_props;
      TextView userDialogProps = rootView.findViewById(id);
      if (userDialogProps == null) {
        break missingId;
      }

      id = R.id.user_dialog_slevel;
      ImageView userDialogSlevel = rootView.findViewById(id);
      if (userDialogSlevel == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through userDialogMainView, as the
      // thirteenth argument, so the two fields share one object.
      return new UserDialogViewBinding((LinearLayout) rootView, userDialogAvatar, userDialogChat,
          userDialogCloseBtn, userDialogFansNum, userDialogFirePower, userDialogFollow,
          userDialogFollowNum, userDialogFriendsNum, userDialogHomepage, userDialogLevel,
          userDialogLocation, userDialogMainView, userDialogManage, userDialogNickname,
          userDialogProps, userDialogSlevel);
    }
    // getResourceName gives the missing id's package:type/entry name, and concat appends it to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

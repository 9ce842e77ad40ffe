/*
 * Connects a content row holder of the fan medal list to its image view and three text views,
 * found by id in the row's root view. unbind detaches them again. Lookups are optional, so a
 * missing id leaves its field null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class UserFansMedalListAdapter$ContentItemHolder_ViewBinding implements Unbinder {
  private UserFansMedalListAdapter.ContentItemHolder target;

  @UiThread
  public UserFansMedalListAdapter$ContentItemHolder_ViewBinding(
      UserFansMedalListAdapter.ContentItemHolder target, View source) {
    this.target = target;

    // Fields are assigned straight into the holder from this class, so they must stay non-private.
    target.mIvImgFans = Utils.findOptionalViewAsType(source, R.id.iv_img_fans, "field 'mIvImgFans'", ImageView.class);
    target.mTvNameFans = Utils.findOptionalViewAsType(source, R.id.tv_name_fans, "field 'mTvNameFans'", TextView.class);
    target.mTvLoveNums = Utils.findOptionalViewAsType(source, R.id.tv_love_nums, "field 'mTvLoveNums'", TextView.class);
    target.mTvLoveNumsLeft = Utils.findOptionalViewAsType(source, R.id.tv_love_nums_left, "field 'mTvLoveNumsLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansMedalListAdapter.ContentItemHolder target = this.target;
    // Because the first unbind nulls target, calling it twice throws. The holder's fields are then
    // cleared so it no longer refers to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgFans = null;
    target.mTvNameFans = null;
    target.mTvLoveNums = null;
    target.mTvLoveNumsLeft = null;
  }
}

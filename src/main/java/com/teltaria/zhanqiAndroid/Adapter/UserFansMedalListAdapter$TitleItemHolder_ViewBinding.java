/*
 * Connects a title row holder of the fan medal list to its views, then detaches them again.
 * Besides the four views a content row has, it also finds a love text, a big and a small title,
 * and a text view for the cancel-adorn action. The constructor assigns each view into the holder
 * by id from the row's root view. unbind clears all eight fields and can succeed only once.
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

public class UserFansMedalListAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null to mark the binding as cleared.
   */
  private UserFansMedalListAdapter.TitleItemHolder target;

  @UiThread
  public UserFansMedalListAdapter$TitleItemHolder_ViewBinding(
      UserFansMedalListAdapter.TitleItemHolder target, View source) {
    this.target = target;

    // The first four ids are the same as the content row's, so both row layouts share those view
    // ids. Each lookup is optional and leaves its field null when the id is absent.
    target.mIvImgFans = Utils.findOptionalViewAsType(source, R.id.iv_img_fans, "field 'mIvImgFans'", ImageView.class);
    target.mTvNameFans = Utils.findOptionalViewAsType(source, R.id.tv_name_fans, "field 'mTvNameFans'", TextView.class);
    target.mTvLoveNums = Utils.findOptionalViewAsType(source, R.id.tv_love_nums, "field 'mTvLoveNums'", TextView.class);
    target.mTvLoveNumsLeft = Utils.findOptionalViewAsType(source, R.id.tv_love_nums_left, "field 'mTvLoveNumsLeft'", TextView.class);
    target.mTvLoveText = Utils.findOptionalViewAsType(source, R.id.tv_love_text, "field 'mTvLoveText'", TextView.class);
    target.mTvTitleBig = Utils.findOptionalViewAsType(source, R.id.tv_title_big, "field 'mTvTitleBig'", TextView.class);
    target.mTvTitleSmall = Utils.findOptionalViewAsType(source, R.id.tv_title_small, "field 'mTvTitleSmall'", TextView.class);
    // Looked up as a TextView, so when a view with this id exists it must be a TextView or a
    // subclass of it.
    target.mIvCancelAdornMedal = Utils.findOptionalViewAsType(source, R.id.iv_cancel_adorn_medal, "field 'mIvCancelAdornMedal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansMedalListAdapter.TitleItemHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views after unbinding.
    target.mIvImgFans = null;
    target.mTvNameFans = null;
    target.mTvLoveNums = null;
    target.mTvLoveNumsLeft = null;
    target.mTvLoveText = null;
    target.mTvTitleBig = null;
    target.mTvTitleSmall = null;
    target.mIvCancelAdornMedal = null;
  }
}

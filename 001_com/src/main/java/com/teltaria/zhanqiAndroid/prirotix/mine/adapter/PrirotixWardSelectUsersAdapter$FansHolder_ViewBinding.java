package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import d.c.e_2;

public class PrirotixWardSelectUsersAdapter$FansHolder_ViewBinding implements Unbinder {
  private PrirotixWardSelectUsersAdapter.FansHolder target;

  @UiThread
  public PrirotixWardSelectUsersAdapter$FansHolder_ViewBinding(
      PrirotixWardSelectUsersAdapter.FansHolder target, View source) {
    this.target = target;

    target.fiAvatar = e_2.f(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvSelect = e_2.f(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvNickname = e_2.f(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGenderAge = e_2.f(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
    target.ivWealthLevel = e_2.f(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
    target.tvSign = e_2.f(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind may run only once; after the first call target is null and a second call throws.
    PrirotixWardSelectUsersAdapter.FansHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.fiAvatar = null;
    target.tvSelect = null;
    target.tvNickname = null;
    target.tvGenderAge = null;
    target.ivWealthLevel = null;
    target.tvSign = null;
  }
}

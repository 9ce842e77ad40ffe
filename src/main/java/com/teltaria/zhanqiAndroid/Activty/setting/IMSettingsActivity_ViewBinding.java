/*
 * Connects IMSettingsActivity's view fields to views found under a root view and routes seven
 * views' clicks to the activity's handlers through ButterKnife helpers. The constructor looks up
 * each view by id, checks it against its field's type and stores it on the activity. Clickable
 * views are also kept here so unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.zhanqiAndroid.R;

public class IMSettingsActivity_ViewBinding implements Unbinder {
  private IMSettingsActivity target;

  /**
   * Each of these seven fields holds a clickable view so unbind can remove its listener; views
   * without a click handler are not kept.
   */
  private View view2131298544;

  private View view2131298107;

  private View view2131298109;

  private View view2131298108;

  private View view2131299515;

  private View view2131296558;

  private View view2131296559;

  @UiThread
  public IMSettingsActivity_ViewBinding(IMSettingsActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView, as
    // IMSettingsActivity.onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSettingsActivity_ViewBinding(final IMSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the field's type; the string names the field and handler for that error.
    view = Utils.findRequiredView(source, R.id.setting_barrage_back, "field 'settingBarrageBack' and method 'onBackClick'");
    target.settingBarrageBack = Utils.castView(view, R.id.setting_barrage_back, "field 'settingBarrageBack'", ImageView.class);
    view2131298544 = view;
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Each radio button forwards to its own handler, which sets the factor and submits it.
    view = Utils.findRequiredView(source, R.id.rb_setting_chat_limit_all, "field 'rbSettingChatLimitAll' and method 'onLimitAllClick'");
    target.rbSettingChatLimitAll = Utils.castView(view, R.id.rb_setting_chat_limit_all, "field 'rbSettingChatLimitAll'", RadioButton.class);
    view2131298107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_setting_chat_limit_follow_only, "field 'rbSettingChatLimitFollowOnly' and method 'onLimitFollowClick'");
    target.rbSettingChatLimitFollowOnly = Utils.castView(view, R.id.rb_setting_chat_limit_follow_only, "field 'rbSettingChatLimitFollowOnly'", RadioButton.class);
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitFollowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_setting_chat_limit_block_all, "field 'rbSettingChatLimitBlockAll' and method 'onLimitBlockAllClick'");
    target.rbSettingChatLimitBlockAll = Utils.castView(view, R.id.rb_setting_chat_limit_block_all, "field 'rbSettingChatLimitBlockAll'", RadioButton.class);
    view2131298108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitBlockAllClick(p0);
      }
    });
    // tvLevel is both the displayed level and the tap target that opens the level picker.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onSelectLevel'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view2131299515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLevel(p0);
      }
    });
    // Found and type-checked in one step; it has no click handler, so nothing is kept for unbind.
    target.llEditLevel = Utils.findRequiredViewAsType(source, R.id.ll_edit_level, "field 'llEditLevel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_level_cancel, "field 'chooseLevelCancel' and method 'onSelectLevelCancel'");
    target.chooseLevelCancel = Utils.castView(view, R.id.choose_level_cancel, "field 'chooseLevelCancel'", TextView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLevelCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_level_sure, "field 'chooseLevelSure' and method 'onSelectLevelSure'");
    target.chooseLevelSure = Utils.castView(view, R.id.choose_level_sure, "field 'chooseLevelSure'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLevelSure(p0);
      }
    });
    target.chooseLevelTitle = Utils.findRequiredViewAsType(source, R.id.choose_level_title, "field 'chooseLevelTitle'", RelativeLayout.class);
    target.wvLevel = Utils.findRequiredViewAsType(source, R.id.wv_level, "field 'wvLevel'", WheelView.class);
    // Kept as a plain View; the activity only changes its visibility.
    target.chooseLevelView = Utils.findRequiredView(source, R.id.choose_im_setting_level_view, "field 'chooseLevelView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSettingsActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree.
    target.settingBarrageBack = null;
    target.rbSettingChatLimitAll = null;
    target.rbSettingChatLimitFollowOnly = null;
    target.rbSettingChatLimitBlockAll = null;
    target.tvLevel = null;
    target.llEditLevel = null;
    target.chooseLevelCancel = null;
    target.chooseLevelSure = null;
    target.chooseLevelTitle = null;
    target.wvLevel = null;
    target.chooseLevelView = null;

    // Removing listeners stops the anonymous listeners, which capture target, from reaching the
    // activity after unbind.
    view2131298544.setOnClickListener(null);
    view2131298544 = null;
    view2131298107.setOnClickListener(null);
    view2131298107 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131299515.setOnClickListener(null);
    view2131299515 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}

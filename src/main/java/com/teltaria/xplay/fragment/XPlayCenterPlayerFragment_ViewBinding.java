/*
 * Looks up views in the fragment's inflated layout by resource id, stores them into the fragment's
 * fields, and wires click listeners that forward to fragment methods. The constructor does all the
 * binding in one pass on the UI thread. Each view that receives a click listener is also kept in a
 * private field here, because unbind later needs it to detach that listener. unbind nulls the
 * fragment's view fields and every listener, and it may run only once per binding.
 */
package com.teltaria.xplay.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;

/**
 * The fragment's fields must not be private, because this class assigns them directly; renaming
 * one in the fragment requires the matching assignment and nulling here to change too.
 */
public class XPlayCenterPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until the first unbind and
   * null afterwards.
   */
  private XPlayCenterPlayerFragment target;

  /**
   * This and the following View fields each hold a view that has a click listener, so unbind can
   * remove it; views bound only as fields are not kept here.
   */
  private View recentVisitorView;

  private View coverView;

  private View editView;

  private View followView;

  private View fansView;

  private View accountEntranceView;

  private View receiptRecordView;

  private View orderRecordView;

  private View messageNotifyView;

  private View orderSettingView;

  private View addSkillView;

  private View navigationBackView;

  private View navigationBackDarkView;

  private View recentBrowseView;

  /**
   * source must be the root containing every listed id; a single missing id aborts the whole
   * binding with an exception, leaving earlier fragment fields assigned.
   */
  @UiThread
  public XPlayCenterPlayerFragment_ViewBinding(final XPlayCenterPlayerFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, remembered, then
    // given its listener.
    View view;
    // Throws if no view has this id; the description string only labels the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.xplay_recent_visitor, "field 'xplayRecentVisitor' and method 'enterXPlayVisitorPage'");
    // Fails with an exception if the found view is not a TextView, so a layout type change shows
    // up here at bind time.
    target.xplayRecentVisitor = Utils.castView(view, R.id.xplay_recent_visitor, "field 'xplayRecentVisitor'", TextView.class);
    recentVisitorView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // second click on any bound view before the main looper's next pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterXPlayVisitorPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_talent_center_cover, "field 'xplayTalentCenterCover' and method 'onClickCover'");
    target.xplayTalentCenterCover = Utils.castView(view, R.id.xplay_talent_center_cover, "field 'xplayTalentCenterCover'", FrescoImage.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCover();
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept in a
    // private field.
    target.xplayTalentCenterNickname = Utils.findRequiredViewAsType(source, R.id.xplay_talent_center_nickname, "field 'xplayTalentCenterNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xplay_talent_center_edit, "field 'xplayTalentCenterEdit' and method 'onClickEdit'");
    target.xplayTalentCenterEdit = Utils.castView(view, R.id.xplay_talent_center_edit, "field 'xplayTalentCenterEdit'", CustomDrawableTextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit();
      }
    });
    // Only the field is bound here; the introduce text has no click handler.
    target.xplayTalentCenterIntroduce = Utils.findRequiredViewAsType(source, R.id.xplay_talent_center_introduce, "field 'xplayTalentCenterIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xplay_talent_center_follow, "field 'xplayTalentCenterFollow' and method 'onShowFollowList'");
    target.xplayTalentCenterFollow = Utils.castView(view, R.id.xplay_talent_center_follow, "field 'xplayTalentCenterFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowFollowList();
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_talent_center_fans, "field 'xplayTalentCenterFans' and method 'onShowFansList'");
    target.xplayTalentCenterFans = Utils.castView(view, R.id.xplay_talent_center_fans, "field 'xplayTalentCenterFans'", TextView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowFansList();
      }
    });
    // Holds the account number display, while the neighbouring entrance view handles account
    // clicks.
    target.tvUserAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_user_account_num, "field 'tvUserAccountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_account_entrance, "field 'tvUserAccountEntrance' and method 'onClickAccount'");
    target.tvUserAccountEntrance = Utils.castView(view, R.id.tv_user_account_entrance, "field 'tvUserAccountEntrance'", TextView.class);
    accountEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_receipt_record, "field 'ibReceiptRecord' and method 'openReceiptRecord'");
    target.ibReceiptRecord = Utils.castView(view, R.id.ib_receipt_record, "field 'ibReceiptRecord'", ImageButton.class);
    receiptRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openReceiptRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_order_record, "field 'ibOrderRecord' and method 'openOrderRecord'");
    target.ibOrderRecord = Utils.castView(view, R.id.ib_order_record, "field 'ibOrderRecord'", ImageButton.class);
    orderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOrderRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_message_notify, "field 'ibMessageNotify' and method 'openIM'");
    target.ibMessageNotify = Utils.castView(view, R.id.ib_message_notify, "field 'ibMessageNotify'", ImageButton.class);
    messageNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openIM();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_order_setting, "field 'ibOrderSetting' and method 'openOrderSetting'");
    target.ibOrderSetting = Utils.castView(view, R.id.ib_order_setting, "field 'ibOrderSetting'", ImageButton.class);
    orderSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOrderSetting();
      }
    });
    // Bound as a RecyclerView; the add-skill entry below is a separate TextView with its own
    // handler.
    target.rlTalentSkill = Utils.findRequiredViewAsType(source, R.id.rl_talent_skill, "field 'rlTalentSkill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_talent_add_skill, "field 'rlTalentAddSkill' and method 'onAddSkill'");
    target.rlTalentAddSkill = Utils.castView(view, R.id.rl_talent_add_skill, "field 'rlTalentAddSkill'", TextView.class);
    addSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkill();
      }
    });
    // Found without a cast, so any View type in the layout is accepted for this field.
    target.ivNavigationBackground = Utils.findRequiredView(source, R.id.iv_navigation_background, "field 'ivNavigationBackground'");
    // This back view and the dark one bound next both call onBack, so either can be shown without
    // changing click handling.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark' and method 'onBack'");
    target.ivNavigationBackDark = Utils.castView(view, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark'", ImageView.class);
    navigationBackDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.svDetailContent = Utils.findRequiredViewAsType(source, R.id.sv_detail_content, "field 'svDetailContent'", ObservableScrollView.class);
    // Bound for its click only; the fragment has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.xplay_recent_browse, "method 'enterXPlayBrowseRecordingPage'");
    recentBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterXPlayBrowseRecordingPage();
      }
    });
  }

  /**
   * Subclasses overriding this must call super, since only this method clears the fragment's
   * fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    XPlayCenterPlayerFragment target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the binding counts as released from here on.
    this.target = null;

    // After this, fragment code touching any of these 21 fields sees null, so callers must not use
    // them between unbind and a new binding.
    target.xplayRecentVisitor = null;
    target.xplayTalentCenterCover = null;
    target.xplayTalentCenterNickname = null;
    target.xplayTalentCenterEdit = null;
    target.xplayTalentCenterIntroduce = null;
    target.xplayTalentCenterFollow = null;
    target.xplayTalentCenterFans = null;
    target.tvUserAccountNum = null;
    target.tvUserAccountEntrance = null;
    target.ibReceiptRecord = null;
    target.ibOrderRecord = null;
    target.ibMessageNotify = null;
    target.ibOrderSetting = null;
    target.rlTalentSkill = null;
    target.rlTalentAddSkill = null;
    target.ivNavigationBackground = null;
    target.ivNavigationBack = null;
    target.ivNavigationBackDark = null;
    target.tvNavigationTitle = null;
    target.navigationBar = null;
    target.svDetailContent = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the fragment, so the view tree no longer keeps the fragment reachable.
    recentVisitorView.setOnClickListener(null);
    recentVisitorView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    editView.setOnClickListener(null);
    editView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    accountEntranceView.setOnClickListener(null);
    accountEntranceView = null;
    receiptRecordView.setOnClickListener(null);
    receiptRecordView = null;
    orderRecordView.setOnClickListener(null);
    orderRecordView = null;
    messageNotifyView.setOnClickListener(null);
    messageNotifyView = null;
    orderSettingView.setOnClickListener(null);
    orderSettingView = null;
    addSkillView.setOnClickListener(null);
    addSkillView = null;
    // Both back views are cleared separately even though they share the onBack handler, as each
    // holds its own listener.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    navigationBackDarkView.setOnClickListener(null);
    navigationBackDarkView = null;
    // This view has no fragment field, so this is its only cleanup: the listener is dropped and
    // the private reference released.
    recentBrowseView.setOnClickListener(null);
    recentBrowseView = null;
  }
}

/*
 * Wires the activity to its layout in ButterKnife's generated form. The constructor finds each
 * view by id under the source view, casts it to the field's type and assigns it to the activity's
 * public field. For seven clickable views it also installs a DebouncingOnClickListener that
 * forwards to the matching activity handler, and keeps the view so its listener can be removed
 * later. unbind nulls every field and listener, and a second call throws.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;

public class XPlayCenterOthersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private XPlayCenterOthersActivity target;

  /**
   * Held only so unbind can detach the click listener; the same applies to the other six view
   * fields below.
   */
  private View coverView;

  private View liveStatusView;

  private View followView;

  private View backDarkView;

  private View shareView;

  private View chatView;

  private View orderEntryView;

  @UiThread
  public XPlayCenterOthersActivity_ViewBinding(XPlayCenterOthersActivity target) {
    // The default source is the window's decor view, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XPlayCenterOthersActivity_ViewBinding(final XPlayCenterOthersActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout, naming both the field and
    // the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.fi_other_center_cover, "field 'fiOtherCenterCover' and method 'onClickCover'");
    // Checks that the found view is a FrescoImage before assigning it, and reports the field name
    // if it is not.
    target.fiOtherCenterCover = Utils.castView(view, R.id.fi_other_center_cover, "field 'fiOtherCenterCover'", FrescoImage.class);
    coverView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover();
      }
    });
    target.tvOtherCenterNickname = Utils.findRequiredViewAsType(source, R.id.tv_other_center_nickname, "field 'tvOtherCenterNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_center_live_status, "field 'tvOtherCenterLiveStatus' and method 'onStartLive'");
    target.tvOtherCenterLiveStatus = Utils.castView(view, R.id.tv_other_center_live_status, "field 'tvOtherCenterLiveStatus'", TextView.class);
    liveStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLive();
      }
    });
    target.tvOtherCenterFansNum = Utils.findRequiredViewAsType(source, R.id.tv_other_center_fans_num, "field 'tvOtherCenterFansNum'", TextView.class);
    target.tvOtherCenterIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_other_center_introduce, "field 'tvOtherCenterIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_center_follow, "field 'tvOtherCenterFollow' and method 'onClickFollow'");
    target.tvOtherCenterFollow = Utils.castView(view, R.id.tv_other_center_follow, "field 'tvOtherCenterFollow'", CustomDrawableTextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because onClickFollow reads its selected state to decide the
        // next follow state.
        target.onClickFollow(p0);
      }
    });
    target.tvOtherCenterTime = Utils.findRequiredViewAsType(source, R.id.tv_other_center_time, "field 'tvOtherCenterTime'", TextView.class);
    target.tvLastActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_last_active_time, "field 'tvLastActiveTime'", TextView.class);
    target.rlOtherSkill = Utils.findRequiredViewAsType(source, R.id.rl_other_skill, "field 'rlOtherSkill'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.svDetailContent = Utils.findRequiredViewAsType(source, R.id.sv_detail_content, "field 'svDetailContent'", ObservableScrollView.class);
    // No cast is needed here because the target field is declared as a plain View.
    target.ivNavigationBackground = Utils.findRequiredView(source, R.id.iv_navigation_background, "field 'ivNavigationBackground'");
    target.ivNavigationBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark' and method 'onBack'");
    target.ivNavigationBackDark = Utils.castView(view, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark'", ImageView.class);
    backDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_other_center_share, "field 'ivOtherCenterShare' and method 'onShare'");
    target.ivOtherCenterShare = Utils.castView(view, R.id.iv_other_center_share, "field 'ivOtherCenterShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_entry, "field 'tvChatEntry' and method 'onChat'");
    target.tvChatEntry = Utils.castView(view, R.id.tv_chat_entry, "field 'tvChatEntry'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_entry, "field 'tvOrderEntry' and method 'onPlaceAnOrder'");
    target.tvOrderEntry = Utils.castView(view, R.id.tv_order_entry, "field 'tvOrderEntry'", TextView.class);
    orderEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceAnOrder();
      }
    });
    target.llOtherCenterButtons = Utils.findRequiredViewAsType(source, R.id.ll_other_center_buttons, "field 'llOtherCenterButtons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayCenterOthersActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; any handler running
    // after this would see null views.
    target.fiOtherCenterCover = null;
    target.tvOtherCenterNickname = null;
    target.tvOtherCenterLiveStatus = null;
    target.tvOtherCenterFansNum = null;
    target.tvOtherCenterIntroduce = null;
    target.tvOtherCenterFollow = null;
    target.tvOtherCenterTime = null;
    target.tvLastActiveTime = null;
    target.rlOtherSkill = null;
    target.loadingView = null;
    target.svDetailContent = null;
    target.ivNavigationBackground = null;
    target.ivNavigationBack = null;
    target.ivNavigationBackDark = null;
    target.tvNavigationTitle = null;
    target.navigationBar = null;
    target.ivOtherCenterShare = null;
    target.tvChatEntry = null;
    target.tvOrderEntry = null;
    target.llOtherCenterButtons = null;

    // Listeners are detached before the references are dropped, so these views can no longer call
    // into the unbound activity.
    coverView.setOnClickListener(null);
    coverView = null;
    liveStatusView.setOnClickListener(null);
    liveStatusView = null;
    followView.setOnClickListener(null);
    followView = null;
    backDarkView.setOnClickListener(null);
    backDarkView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    orderEntryView.setOnClickListener(null);
    orderEntryView = null;
  }
}

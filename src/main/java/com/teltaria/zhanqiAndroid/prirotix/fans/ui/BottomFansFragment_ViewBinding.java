/*
 * Connects BottomFansFragment's view fields and click handler to an inflated layout. The
 * constructor looks up each view by id, checks its type, and stores it in the matching field of
 * the target. It also attaches click listeners on the back and open views, both of which call
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners; a second
 * call throws.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Found and constructed by ButterKnife.bind(target, view), which locates it by the target class
 * name plus "_ViewBinding".
 */
public class BottomFansFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private BottomFansFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewOpen;

  @UiThread
  public BottomFansFragment_ViewBinding(final BottomFansFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field in the quoted text, if the id is
    // missing or the view has the wrong type.
    target.fansTab = Utils.findRequiredViewAsType(source, R.id.fans_tab, "field 'fansTab'", SlidingTabLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.fansVp = Utils.findRequiredViewAsType(source, R.id.fans_vp, "field 'fansVp'", ViewPager.class);
    target.tvRankNo = Utils.findRequiredViewAsType(source, R.id.tv_rank_no, "field 'tvRankNo'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImage.class);
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.cv_avatar, "field 'cvAvatar'", ZQCardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
    target.ivClubLevel = Utils.findRequiredViewAsType(source, R.id.iv_club_level, "field 'ivClubLevel'", ImageView.class);
    target.flClub = Utils.findRequiredViewAsType(source, R.id.fl_club, "field 'flClub'", FrameLayout.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_detail, "field 'tvScoreDetail'", TextView.class);
    target.tvNowLevel = Utils.findRequiredViewAsType(source, R.id.tv_now_level, "field 'tvNowLevel'", TextView.class);
    target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.tvRenewContent = Utils.findRequiredViewAsType(source, R.id.tv_renew_content, "field 'tvRenewContent'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    // The quoted text names the handler method in the error raised when this view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted reset,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field and clears the target; views accessed afterwards through the fragment
   * will be null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomFansFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fansTab = null;
    target.rlTitle = null;
    target.fansVp = null;
    target.tvRankNo = null;
    target.ivAvatar = null;
    target.cvAvatar = null;
    target.tvName = null;
    target.ivWealthLevel = null;
    target.ivClubLevel = null;
    target.flClub = null;
    target.tvExp = null;
    target.tvScoreDetail = null;
    target.tvNowLevel = null;
    target.pbProgressbar = null;
    target.tvProgress = null;
    target.tvNextLevel = null;
    target.rlUserInfo = null;
    target.tvRenew = null;
    target.tvRenewContent = null;
    target.llProgress = null;
    target.ivGuard = null;
    target.tvClubName = null;

    // Removes the click listeners so the views no longer reach the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}

/*
 * Binds the activity's layout views to its fields and routes taps on five of them to one click
 * handler. The constructor looks up each view in a root view by resource id, checks its type, and
 * stores it in a field of the activity. For the clickable views it attaches a debouncing listener
 * that calls the activity's onViewClicked with the tapped view, and it keeps its own reference to
 * each of those views. The unbind method needs that reference, because it clears every activity
 * field and removes the listeners. Create the binding once after the layout is in place, and call
 * unbind at most once.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind sets it to null, and it then doubles as the flag that
   * rejects a second unbind.
   */
  private HomePageActivity target;

  /**
   * The view that carries a click listener is kept here as well as in the activity field, so
   * unbind can still detach the listener after it has nulled the activity fields.
   */
  private View followView;

  private View backView;

  private View moreView;

  private View ifLivingView;

  /**
   * The home view has no field in the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View homeView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set as the content
    // view; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    // Reused for the five clickable views, which need both a field assignment and a listener on
    // the same instance.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // uses the quoted description in the error message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup is split from the cast so the same untyped view can receive the listener. The
    // description names both the field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops a repeat click that arrives before its pending re-enable has
    // run, which prevents double taps within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // Five views share this one handler, so onViewClicked must tell them apart by the clicked
        // view, for example by its id.
        target.onViewClicked(clickView);
      }
    });
    target.ivZhiboLevel = Utils.findRequiredViewAsType(source, R.id.iv_zhibo_level, "field 'ivZhiboLevel'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_follow_tip, "field 'tvFollowTip'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.fiCover = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvRelationshipStatus = Utils.findRequiredViewAsType(source, R.id.tv_relationship_status, "field 'tvRelationshipStatus'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMate = Utils.findRequiredViewAsType(source, R.id.tv_mate, "field 'tvMate'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ZoomScrollView.class);
    target.bgCover = Utils.findRequiredViewAsType(source, R.id.fi_bg_cover, "field 'bgCover'", FrescoImage.class);
    target.livingView = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'livingView'", LinearLayout.class);
    // castView throws if the view at this id is not a LinearLayout, even though the lookup before
    // it succeeded.
    view = Utils.findRequiredView(source, R.id.ll_if_living, "field 'tvIfLiving' and method 'onViewClicked'");
    target.tvIfLiving = Utils.castView(view, R.id.ll_if_living, "field 'tvIfLiving'", LinearLayout.class);
    ifLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.tvLoveTile = Utils.findRequiredViewAsType(source, R.id.tv_love_tile, "field 'tvLoveTile'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvMateTitle = Utils.findRequiredViewAsType(source, R.id.tv_mate_title, "field 'tvMateTitle'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.cvAge = Utils.findRequiredViewAsType(source, R.id.cv_age, "field 'cvAge'", ZQCardView.class);
    target.cvXingzuo = Utils.findRequiredViewAsType(source, R.id.cv_xingzuo, "field 'cvXingzuo'", ZQCardView.class);
    target.ivClubLevel = Utils.findRequiredViewAsType(source, R.id.iv_club_level, "field 'ivClubLevel'", ImageView.class);
    target.tvFansName = Utils.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tvFansName'", TextView.class);
    target.flClub = Utils.findRequiredViewAsType(source, R.id.fl_club, "field 'flClub'", FrameLayout.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'infoView'", LinearLayout.class);
    // This view is bound only for its click, so the description names just the method, and nothing
    // is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.rl_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    HomePageActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views. Code that reads
    // these fields after unbind gets null.
    target.rlTitle = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.ivZhiboLevel = null;
    target.ivUserLevel = null;
    target.tvXingzuo = null;
    target.tvId = null;
    target.tvLocation = null;
    target.tvFollowTip = null;
    target.tvFollowNum = null;
    target.tvFans = null;
    target.tvFansNum = null;
    target.fiCover = null;
    target.tvHeight = null;
    target.tvOccupation = null;
    target.tvWeight = null;
    target.tvRelationshipStatus = null;
    target.tvLove = null;
    target.tvSex = null;
    target.tvMate = null;
    target.tvIntroduce = null;
    target.tvLabel = null;
    target.rvLabel = null;
    target.ivBack = null;
    target.ivMore = null;
    target.scrollView = null;
    target.bgCover = null;
    target.livingView = null;
    target.tvIfLiving = null;
    target.tvLoveTile = null;
    target.tvSexTitle = null;
    target.tvMateTitle = null;
    target.tvIntroduceTitle = null;
    target.tvAge = null;
    target.cvAge = null;
    target.cvXingzuo = null;
    target.ivClubLevel = null;
    target.tvFansName = null;
    target.flClub = null;
    target.infoView = null;

    // Each listener captures the activity through its doClick closure, so clearing the listeners
    // stops the views from keeping the activity reachable. Clearing the listener before nulling
    // the field matters, because the order reversed would lose the only reference and the listener
    // could no longer be removed.
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ifLivingView.setOnClickListener(null);
    ifLivingView = null;
    // The home view is released the same way even though the activity never held it.
    homeView.setOnClickListener(null);
    homeView = null;
  }
}

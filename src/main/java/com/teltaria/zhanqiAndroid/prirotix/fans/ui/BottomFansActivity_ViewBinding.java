/*
 * Connects BottomFansActivity's annotated view fields and its onViewClicked handler to views in a
 * layout, and undoes that link on unbind. The constructor looks each view up by id, casts it to
 * the field's type and assigns it. Clicks on the back button, the open button and the blank area
 * are routed to onViewClicked. unbind clears every field and listener and may be called only once
 * per binding.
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

public class BottomFansActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private BottomFansActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners installed on them.
     */
    private View ivBackView;
    private View viewBlankView;
    private View llOpenView;

    @UiThread
    public BottomFansActivity_ViewBinding(BottomFansActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomFansActivity_ViewBinding(final BottomFansActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast; a view of the wrong class raises an
        // error that names the field.
        target.fansTab = Utils.findRequiredViewAsType(source, R.id.fans_tab, "field 'fansTab'", SlidingTabLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.fansVp = Utils.findRequiredViewAsType(source, R.id.fans_vp, "field 'fansVp'", ViewPager.class);
        target.tvRankNo = Utils.findRequiredViewAsType(source, R.id.tv_rank_no, "field 'tvRankNo'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImage.class);
        target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.cv_avatar, "field 'cvAvatar'", ZQCardView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
        target.ivClubLevel = Utils.findRequiredViewAsType(source, R.id.iv_club_level, "field 'ivClubLevel'", ImageView.class);
        target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
        target.flClub = Utils.findRequiredViewAsType(source, R.id.fl_club, "field 'flClub'", FrameLayout.class);
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.tvScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_detail, "field 'tvScoreDetail'", TextView.class);
        target.tvNowLevel = Utils.findRequiredViewAsType(source, R.id.tv_now_level, "field 'tvNowLevel'", TextView.class);
        target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
        target.tvRenewContent = Utils.findRequiredViewAsType(source, R.id.tv_renew_content, "field 'tvRenewContent'", TextView.class);
        // ll_open and view_blank are bound only to the click handler, with no field.
        view = Utils.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
        llOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blank, "method 'onViewClicked'");
        viewBlankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomFansActivity target = this.target;
        // A second call throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.ivBack = null;
        target.fansTab = null;
        target.rlTitle = null;
        target.fansVp = null;
        target.tvRankNo = null;
        target.ivAvatar = null;
        target.cvAvatar = null;
        target.tvName = null;
        target.ivWealthLevel = null;
        target.ivClubLevel = null;
        target.tvClubName = null;
        target.flClub = null;
        target.ivGuard = null;
        target.tvExp = null;
        target.tvScoreDetail = null;
        target.tvNowLevel = null;
        target.pbProgressbar = null;
        target.tvProgress = null;
        target.tvNextLevel = null;
        target.llProgress = null;
        target.rlUserInfo = null;
        target.tvRenew = null;
        target.tvRenewContent = null;

        // Removing the listeners stops the views from holding callbacks into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llOpenView.setOnClickListener(null);
        llOpenView = null;
        viewBlankView.setOnClickListener(null);
        viewBlankView = null;
    }
}

/*
 * Connects PrirotixMineActivity's twenty bound fields to views under a root view, wires twelve of
 * them to click handlers, and reverses all of it in unbind. Each clickable view is found once,
 * cast into its field, kept in a private View field, and given a debounced listener that calls the
 * matching activity method. The other views are only looked up by id and type. The one-argument
 * constructor passes the window's decor view as the root.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrirotixMineActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks this binding as cleared.
     */
    private PrirotixMineActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove the listener set on it.
     */
    private View backView;
    private View avatarView;
    private View levelView;
    private View moneyView;
    private View coinView;
    private View wardView;
    private View fansClubView;
    private View limoView;
    private View helpView;
    private View rechargeView;
    private View followsView;
    private View fansView;

    @UiThread
    public PrirotixMineActivity_ViewBinding(PrirotixMineActivity target) {
        // Uses the window's decor view as the root, so every id must already be in the view tree
        // when this runs, which means after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrirotixMineActivity_ViewBinding(final PrirotixMineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing, and castView throws when the view is not
        // of the named class. The message strings name the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        // fi_avatar calls onViewClicked with no argument because that method takes none, so the
        // clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.fi_avatar, "field 'fiAvatar' and method 'onViewClicked'");
        target.fiAvatar = Utils.castView(view, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views without a click handler are found and type-checked in one call and are not kept
        // for unbind.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFollows = Utils.findRequiredViewAsType(source, R.id.tv_follows, "field 'tvFollows'", TextView.class);
        // The six item rows use the custom ItemView type, and castView fails if the layout puts
        // another class under these ids.
        view = Utils.findRequiredView(source, R.id.item_level, "field 'itemLevel' and method 'onLevel'");
        target.itemLevel = Utils.castView(view, R.id.item_level, "field 'itemLevel'", ItemView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_money, "field 'itemMoney' and method 'onMoney'");
        target.itemMoney = Utils.castView(view, R.id.item_money, "field 'itemMoney'", ItemView.class);
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoney(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_coin, "field 'itemCoin' and method 'onCoin'");
        target.itemCoin = Utils.castView(view, R.id.item_coin, "field 'itemCoin'", ItemView.class);
        coinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_ward, "field 'itemWard' and method 'onWard'");
        target.itemWard = Utils.castView(view, R.id.item_ward, "field 'itemWard'", ItemView.class);
        wardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_fans_club, "field 'itemFansClub' and method 'onFansClub'");
        target.itemFansClub = Utils.castView(view, R.id.item_fans_club, "field 'itemFansClub'", ItemView.class);
        fansClubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFansClub(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_limo, "field 'itemLimo' and method 'onLimo'");
        target.itemLimo = Utils.castView(view, R.id.item_limo, "field 'itemLimo'", ItemView.class);
        limoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLimo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_help, "field 'itemHelp' and method 'onHelp'");
        target.itemHelp = Utils.castView(view, R.id.item_help, "field 'itemHelp'", ItemView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelp(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRecharge'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecharge(p0);
            }
        });
        // tvCoinNum, tvGenderAge and tvFansMedal are display-only and are looked up by id and
        // type, like the profile text views above.
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
        target.tvFansMedal = Utils.findRequiredViewAsType(source, R.id.tv_fans_medal, "field 'tvFansMedal'", TextView.class);
        // The two LinearLayout rows are clickable containers, so a tap inside them that no child
        // handles reaches onFollows or onFans.
        view = Utils.findRequiredView(source, R.id.ll_follows, "field 'llFollows' and method 'onFollows'");
        target.llFollows = Utils.castView(view, R.id.ll_follows, "field 'llFollows'", LinearLayout.class);
        followsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollows(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onFans'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFans(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrirotixMineActivity target = this.target;
        // Throws IllegalStateException if unbind already ran, since target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared first, an exception in the steps below still leaves the
        // binding marked as cleared.
        this.target = null;

        // Setting the activity's fields to null drops its references to the views, so code that
        // runs after unbind sees null rather than old views.
        target.ivBack = null;
        target.fiAvatar = null;
        target.tvNickname = null;
        target.ivWealthLevel = null;
        target.tvId = null;
        target.tvFans = null;
        target.tvFollows = null;
        target.itemLevel = null;
        target.itemMoney = null;
        target.itemCoin = null;
        target.itemWard = null;
        target.itemFansClub = null;
        target.itemLimo = null;
        target.itemHelp = null;
        target.tvRecharge = null;
        target.tvCoinNum = null;
        target.tvGenderAge = null;
        target.tvFansMedal = null;
        target.llFollows = null;
        target.llFans = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous listener; then the stored view reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        coinView.setOnClickListener(null);
        coinView = null;
        wardView.setOnClickListener(null);
        wardView = null;
        fansClubView.setOnClickListener(null);
        fansClubView = null;
        limoView.setOnClickListener(null);
        limoView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        followsView.setOnClickListener(null);
        followsView = null;
        fansView.setOnClickListener(null);
        fansView = null;
    }
}

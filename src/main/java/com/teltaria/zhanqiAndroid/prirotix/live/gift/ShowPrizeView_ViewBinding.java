/*
 * Butter Knife view binding for ShowPrizeView. The constructor finds nine views by id in the
 * source view and assigns them to the target's fields, and unbind() clears them again.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class ShowPrizeView_ViewBinding implements Unbinder {
    private ShowPrizeView target;

    @UiThread
    public ShowPrizeView_ViewBinding(ShowPrizeView target) {
        // Binds against the view itself, because ShowPrizeView inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public ShowPrizeView_ViewBinding(ShowPrizeView target, View source) {
        this.target = target;

        // An optional lookup does not fail when the id is absent and leaves the field null. The
        // string names the field in the error raised when the view has the wrong type.
        target.ivDragon = Utils.findOptionalViewAsType(source,R.id.iv_dragon,"field 'ivDragon'",ImageView.class);
        target.flDragon = Utils.findOptionalViewAsType(source,R.id.fl_dragon,"field 'flDragon'",FrameLayout.class);
        target.gvPrize = Utils.findOptionalViewAsType(source,R.id.gv_prize,"field 'gvPrize'",GifImageView.class);
        target.flPrize = Utils.findOptionalViewAsType(source,R.id.fl_prize,"field 'flPrize'",FrameLayout.class);
        target.tvName = Utils.findOptionalViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
        target.tvCoinsNum = Utils.findOptionalViewAsType(source,R.id.tv_coins_num,"field 'tvCoinsNum'",TextView.class);
        target.fiAvatar = Utils.findOptionalViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'",FrescoImage.class);
        target.tvDragonName = Utils.findOptionalViewAsType(source,R.id.tv_dragon_name,"field 'tvDragonName'",TextView.class);
        target.tvDragonCoins = Utils.findOptionalViewAsType(source,R.id.tv_dragon_coins,"field 'tvDragonCoins'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPrizeView target = this.target;
        // Unbinding twice is rejected; target is cleared first, so a second call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets them be collected even if this binding object stays
        // reachable.
        target.ivDragon = null;
        target.flDragon = null;
        target.gvPrize = null;
        target.flPrize = null;
        target.tvName = null;
        target.tvCoinsNum = null;
        target.fiAvatar = null;
        target.tvDragonName = null;
        target.tvDragonCoins = null;
    }
}

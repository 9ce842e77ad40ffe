/*
 * Connects an XPlayUserSkillAdapter.SkillHolder to the three views of one skill row by storing
 * them in its public fields. unbind sets those fields back to null, and a second call throws. No
 * listeners are attached, so no view reference is kept here.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class XPlayUserSkillAdapter$SkillHolder_ViewBinding implements Unbinder {
    private XPlayUserSkillAdapter.SkillHolder target;

    @UiThread
    public XPlayUserSkillAdapter$SkillHolder_ViewBinding(XPlayUserSkillAdapter.SkillHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has a different type.
        target.fiGameIcon = Utils.findRequiredViewAsType(source, R.id.fi_game_icon, "field 'fiGameIcon'", FrescoImage.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlayUserSkillAdapter.SkillHolder target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fiGameIcon = null;
        target.tvGameName = null;
        target.tvPriceDesc = null;
    }
}

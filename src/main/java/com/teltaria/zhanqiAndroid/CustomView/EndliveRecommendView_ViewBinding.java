/*
 * ButterKnife binding for EndliveRecommendView, found by name from the bind call in initView. It
 * assigns the time text view and the three RoomListItemView cards from the inflated layout, and
 * nulls them again on unbind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class EndliveRecommendView_ViewBinding implements Unbinder {
    private EndliveRecommendView mTarget;

    @UiThread
    public EndliveRecommendView_ViewBinding(EndliveRecommendView target) {
        this(target, target);
    }

    @UiThread
    public EndliveRecommendView_ViewBinding(EndliveRecommendView target, View source) {
        this.mTarget = target;

        // Each lookup throws if the id is absent or the view has another type, so
        // end_live_recommend_view must hold all four views with these types.
        target.tvLastLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_last_living_time, "field 'tvLastLivingTime'", TextView.class);
        target.viewRecommendLive1 = Utils.findRequiredViewAsType(source, R.id.view_recommend_live_1, "field 'viewRecommendLive1'", RoomListItemView.class);
        target.viewRecommendLive2 = Utils.findRequiredViewAsType(source, R.id.view_recommend_live_2, "field 'viewRecommendLive2'", RoomListItemView.class);
        target.viewRecommendVideo = Utils.findRequiredViewAsType(source, R.id.view_recommend_video, "field 'viewRecommendVideo'", RoomListItemView.class);
    }

    @CallSuper
    public void unbind() {
        EndliveRecommendView target = this.mTarget;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.tvLastLivingTime = null;
        target.viewRecommendLive1 = null;
        target.viewRecommendLive2 = null;
        target.viewRecommendVideo = null;
    }
}

/*
 * Binds RoomChatFragment's medal image, medal text and fans-guide stub from a source view. It
 * wires the two medal views to showFansGuide and entryMedalManagerPage through debouncing click
 * listeners. unbind clears those fragment fields and listeners and may run only once, because a
 * second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.zhanqiAndroid.R;

public class RoomChatFragment_ViewBinding implements Unbinder{
    private RoomChatFragment target;
    /**
     * The bound views are kept here so unbind can remove the click listeners set on them.
     */
    private View ivMedalView;
    private View tvMedalView;

    @UiThread
    public RoomChatFragment_ViewBinding(final RoomChatFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_medal, "field 'ivMedal' and method 'showFansGuide'");
        target.ivMedal = Utils.castView(view, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
        ivMedalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showFansGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_medal, "field 'tvMedal' and method 'entryMedalManagerPage'");
        target.tvMedal = Utils.castView(view, R.id.tv_medal, "field 'tvMedal'", SimpleDraweeSpanTextView.class);
        tvMedalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.entryMedalManagerPage();
            }
        });
        target.vbFansGuide = Utils.findRequiredViewAsType(source, R.id.vb_fans_guide, "field 'vbFansGuide'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomChatFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so a repeated call fails the check above.
        this.target = null;
        target.ivMedal = null;
        target.tvMedal = null;
        target.vbFansGuide = null;
        this.ivMedalView.setOnClickListener(null);
        this.ivMedalView = null;
        this.tvMedalView.setOnClickListener(null);
        this.tvMedalView = null;
    }
}

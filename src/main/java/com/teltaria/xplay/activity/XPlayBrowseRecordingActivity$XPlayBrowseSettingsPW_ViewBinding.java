/*
 * Binds the popup's switch view to its target: the constructor finds the required view, stores it
 * in the popup's isBrowseSettings field and sends debounced clicks on it to onClickSettings, and
 * unbind undoes both.
 */
package com.teltaria.xplay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.xplay.R;

public class XPlayBrowseRecordingActivity$XPlayBrowseSettingsPW_ViewBinding implements Unbinder {
    private XPlayBrowseRecordingActivity.XPlayBrowseSettingsPW target;

    private View clickView;

    @UiThread
    public XPlayBrowseRecordingActivity$XPlayBrowseSettingsPW_ViewBinding(final XPlayBrowseRecordingActivity.XPlayBrowseSettingsPW target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the popup layout lacks this id, so the inflated content view
        // must contain it.
        view = Utils.findRequiredView(source, R.id.is_browse_settings, "field 'isBrowseSettings' and method 'onClickSettings'");
        target.isBrowseSettings = Utils.castView(view, R.id.is_browse_settings, "field 'isBrowseSettings'", ItemSwitch.class);
        // Kept so unbind can still detach the click listener after the target field has been
        // cleared.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSettings();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlayBrowseRecordingActivity.XPlayBrowseSettingsPW target = this.target;
        // Each binding may be unbound once; target is nulled on the first call, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isBrowseSettings = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}

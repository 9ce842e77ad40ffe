/*
 * Connects the two TextView fields of LeboDevicesAdapter.ViewHolder to views in a row and clears
 * them again on unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class LeboDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LeboDevicesAdapter.ViewHolder target;

    @UiThread
    public LeboDevicesAdapter$ViewHolder_ViewBinding(LeboDevicesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has the wrong type; the quoted field name appears
        // in that error.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeboDevicesAdapter.ViewHolder target = this.target;
        // unbind may run only once per binding; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.tvDeviceStatus = null;
    }
}

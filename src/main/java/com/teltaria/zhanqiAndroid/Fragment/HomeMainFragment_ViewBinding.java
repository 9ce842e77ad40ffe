/*
 * Looks up the two optional view stubs of HomeMainFragment in the inflated view, on top of the
 * views the parent binding sets, and clears them all again on unbind.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeMainFragment_ViewBinding extends BaseMainFragment_ViewBinding {
    private HomeMainFragment target;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        super(target, source);
        this.target = target;

        // An id that is absent from the layout leaves the field null instead of throwing, so the
        // fragment must null-check both stubs.
        target.stubFloatButton = Utils.findOptionalViewAsType(source, R.id.stub_float_button, "field 'stubFloatButton'", ViewStub.class);
        target.stubFloatAD = Utils.findOptionalViewAsType(source, R.id.stub_float_ad, "field 'stubFloatAD'", ViewStub.class);
    }

    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // Unbinding works only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stubFloatButton = null;
        target.stubFloatAD = null;

        // Clears this class's own fields first, then lets the parent clear the ones it set.
        super.unbind();
    }
}

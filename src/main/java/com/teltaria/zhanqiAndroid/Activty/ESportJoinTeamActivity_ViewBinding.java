/*
 * Connects an ESportJoinTeamActivity to its layout. The code input is stored in mTeamCodeView. The
 * back and submit views get debouncing listeners that pass the clicked view to onBackClick and
 * onSubmitClick. unbind clears the field and both listeners once; calling it again throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportJoinTeamActivity_ViewBinding implements Unbinder {
    private ESportJoinTeamActivity target;

    /**
     * Kept only so unbind can detach these two listeners.
     */
    private View view2131297414;
    private View view2131299785;

    @UiThread
    public ESportJoinTeamActivity_ViewBinding(ESportJoinTeamActivity target) {
        // Uses the decor view as the lookup root for all three ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportJoinTeamActivity_ViewBinding(final ESportJoinTeamActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name if et_team_code is missing or is not an EditText.
        target.mTeamCodeView = Utils.findRequiredViewAsType(source, R.id.et_team_code, "field 'mTeamCodeView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
        view2131299785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ESportJoinTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before cleanup so a repeated unbind hits the check above.
        this.target = null;

        target.mTeamCodeView = null;

        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131299785.setOnClickListener(null);
        view2131299785 = null;
    }
}

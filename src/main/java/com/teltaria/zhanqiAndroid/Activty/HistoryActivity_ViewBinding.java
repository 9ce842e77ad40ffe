/*
 * Binds a HistoryActivity's views into its fields and sends clicks on the edit, select-all and
 * delete text views to one handler, then undoes all of it on unbind. The constructor looks up each
 * required view under the source view, failing when an id is absent or has the wrong type, and
 * stores it on the activity. For each clickable view it also keeps its own reference, so unbind
 * can still detach the listener after the activity's fields are nulled. unbind works once per
 * binding; a second call throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those fields before it removes
     * the listeners.
     */
    public View editView;
    public View selectAllView;
    public View deleteView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity activity) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity activity, View source) {
        this.target = activity;
        activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleView'", PagerSlidingTabStrip.class);
        activity.mHistoryView = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'mHistoryView'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mEditView' and method 'onEditClick'");
        activity.mEditView = Utils.castView(view, R.id.tv_edit, "field 'mEditView'", TextView.class);
        this.editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same handler, which must tell the views apart by
                // the view it is given.
                activity.onEditClick(v);
            }
        });
        // The container gets no listener, so only the activity field is set and no reference is
        // kept here.
        activity.mDeleteContainerView = Utils.findRequiredView(source, R.id.ll_delete, "field 'mDeleteContainerView'");
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAllView' and method 'onEditClick'");
        activity.mSelectAllView = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAllView'", TextView.class);
        this.selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteView' and method 'onEditClick'");
        activity.mDeleteView = Utils.castView(view, R.id.tv_delete, "field 'mDeleteView'", TextView.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind fails at the null check above.
        this.target = null;

        target.mTitleView = null;
        target.mHistoryView = null;
        target.mEditView = null;
        target.mDeleteContainerView = null;
        target.mSelectAllView = null;
        target.mDeleteView = null;
        // Removing the listeners means the views no longer hold the anonymous listeners that
        // capture the activity.
        editView.setOnClickListener(null);
        editView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

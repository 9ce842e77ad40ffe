/*
 * Connects XPlayApplyResultFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment's fields. It also attaches debounced click listeners
 * to help, reapply and back, and these listeners call the fragment's handlers. The three clickable
 * views are kept here so that unbind can detach their listeners later. unbind clears the
 * fragment's view fields and the listeners; calling it a second time throws IllegalStateException.
 */
package com.teltaria.xplay.fragment.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class XPlayApplyResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null means the bindings are still live; unbind uses null as its already-cleared marker.
     */
    public XPlayApplyResultFragment target;

    public View helpView;
    public View reapplyView;
    public View backView;

    @UiThread
    public XPlayApplyResultFragment_ViewBinding(final XPlayApplyResultFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw an exception that names
        // the quoted field.
        target.applyStatusImg = Utils.findRequiredViewAsType(source, R.id.apply_status_img, "field 'applyStatusImg'", ImageView.class);
        target.applyStatusStatus = Utils.findRequiredViewAsType(source, R.id.apply_status_status, "field 'applyStatusStatus'", TextView.class);
        target.applyStatushint = Utils.findRequiredViewAsType(source, R.id.apply_status_hint, "field 'applyStatushint'", TextView.class);

        View view;
        // The view is fetched as a plain View first, so the same reference serves both the typed
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.apply_status_help, "field 'applyStatusHelp' and method 'onClickHelp'");
        target.applyStatusHelp = Utils.castView(view, R.id.apply_status_help, "field 'applyStatusHelp'", TextView.class);
        helpView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // fast double tap opens the help page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHelp(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.apply_status_reapply, "field 'applyStatusReapply' and method 'onReApply'");
        target.applyStatusReapply = Utils.castView(view, R.id.apply_status_reapply, "field 'applyStatusReapply'", TextView.class);
        reapplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReApply(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.apply_status_back, "field 'applyGamePageBack' and method 'onBack'");
        target.applyGamePageBack = Utils.castView(view, R.id.apply_status_back, "field 'applyGamePageBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlayApplyResultFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call stops at the guard above.
        this.target = null;

        target.applyStatusImg = null;
        target.applyStatusStatus = null;
        target.applyStatushint = null;
        target.applyStatusHelp = null;
        target.applyStatusReapply = null;
        target.applyGamePageBack = null;
        // Each anonymous listener captures the fragment, so it is detached here to keep the views
        // from holding onto the fragment.
        helpView.setOnClickListener(null);
        helpView = null;
        reapplyView.setOnClickListener(null);
        reapplyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

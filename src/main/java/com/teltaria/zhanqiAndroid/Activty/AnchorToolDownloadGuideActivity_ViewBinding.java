/*
 * Connects AnchorToolDownloadGuideActivity to its layout. The constructor looks up the title text
 * view and the download button by id and stores them in the activity's fields. It routes clicks on
 * the download button to onDownloadNow and clicks on the back icon to onBack. The clicked views
 * are kept so that unbind can detach their listeners and null the activity's fields, and unbind
 * may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnchorToolDownloadGuideActivity_ViewBinding implements Unbinder {
    public AnchorToolDownloadGuideActivity target;
    public View downloadView;
    public View backView;

    @UiThread
    public AnchorToolDownloadGuideActivity_ViewBinding(AnchorToolDownloadGuideActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when the binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorToolDownloadGuideActivity_ViewBinding(final AnchorToolDownloadGuideActivity target, View source) {
        this.target = target;

        View view;
        target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onDownloadNow'");
        target.btDownload = Utils.findRequiredViewAsType(view, R.id.bt_download, "field 'btDownload'", Button.class);
        downloadView = view;
        // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick
        // double tap calls onDownloadNow only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDownloadNow(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onBack(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorToolDownloadGuideActivity target2 = target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        target2.tvNavigationTitle = null;
        target2.btDownload = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

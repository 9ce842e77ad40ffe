/*
 * Connects the activity to its layout. The constructor looks up each required view by id inside a
 * source view, stores it in the matching public field of the activity, and wires the add-image and
 * submit views to onClickAddImage and onClickSubmit. References to those two clickable views are
 * kept so that unbind can detach their listeners, and unbind sets every view field back to null.
 * Binding must happen before the fields are used, and unbind may run only once.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.xplay.R;

public class PlayerAppealActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private PlayerAppealActivity target;
    private View ivAddImageView;
    private View btnSubmitView;

    @UiThread
    public PlayerAppealActivity_ViewBinding(PlayerAppealActivity target) {
        // Binding straight from the activity searches its whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerAppealActivity_ViewBinding(final PlayerAppealActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // a different type, so the layout and the fields must stay in step.
        target.ivNavigationBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
        target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
        target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.tvAppealReason = Utils.findRequiredViewAsType(source, R.id.tv_appeal_reason, "field 'tvAppealReason'", TextView.class);
        target.tvAppealDetail = Utils.findRequiredViewAsType(source, R.id.tv_appeal_detail, "field 'tvAppealDetail'", TextView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        // The view is first found without a cast so it can be both cast into the field and kept
        // for removing its click listener later.
        View view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onClickAddImage'");
        target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
        ivAddImageView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // reach onClickAddImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddImage(p0);
            }
        });
        target.llUploadImages = Utils.findRequiredViewAsType(source, R.id.ll_upload_images, "field 'llUploadImages'", LinearLayout.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The same debounce keeps a burst of taps from calling onClickSubmit more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerAppealActivity target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigationBack = null;
        target.tvNavigationTitle = null;
        target.ctvRightButton = null;
        target.navigationBar = null;
        target.tvOrderId = null;
        target.tvUserName = null;
        target.tvServiceName = null;
        target.tvServiceTime = null;
        target.tvAppealReason = null;
        target.tvAppealDetail = null;
        target.etDescription = null;
        target.ivAddImage = null;
        target.llUploadImages = null;
        target.etMobile = null;
        target.etQQ = null;
        target.btnSubmit = null;

        // Listeners are removed from the kept views so those views no longer reference the
        // activity.
        ivAddImageView.setOnClickListener(null);
        ivAddImageView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}

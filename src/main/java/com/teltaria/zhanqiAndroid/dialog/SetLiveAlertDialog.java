/*
 * Live-start reminder dialog for a room. The close button dismisses it, and the action button
 * calls submitSubscribe and then dismisses. Every constructor runs initView, which removes the
 * title and inflates a fixed layout. onStart sizes the window to 280 by 302 dp each time the
 * dialog is shown. The dialog also holds a ZDClockService, which is assigned from outside through
 * the static accessors and released in onStop.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.ArrayMap;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.service.ZDClockService;

import app.core.ApiUrls;
import app.core.AppPrefs;

/**
 * 开播提醒Dialog
 */
public class SetLiveAlertDialog extends Dialog {

    private View contentView;
    /**
     * Set only by create(); the public constructors leave it null.
     */
    private String roomId;
    /**
     * Null until setClockService assigns it; onStop releases it if set.
     */
    private ZDClockService clockService;

    public SetLiveAlertDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public SetLiveAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public SetLiveAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    // Accessors used by EnableRemindSubscriber
    public static void showToastFor(SetLiveAlertDialog dialog, String msg) {
        dialog.showToast(msg);
    }

    public static ZDClockService getClockService(SetLiveAlertDialog dialog) {
        return dialog.clockService;
    }

    /**
     * Returns the service it was given, so a caller can assign it and use it in one expression.
     */
    public static ZDClockService setClockService(SetLiveAlertDialog dialog, ZDClockService service) {
        dialog.clockService = service;
        return service;
    }

    private void initView() {
        // requestWindowFeature must run before setContentView; Android throws
        // AndroidRuntimeException if content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_remind_dialog_view, null, false);
        setTitle(null);
        setContentView(contentView);
        // Touches outside the window do not dismiss it; the close and action buttons do.
        setCanceledOnTouchOutside(false);
        ImageButton closeButton = contentView.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView buttonView = contentView.findViewById(R.id.dialog_button);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSubscribe();
                dismiss();
            }
        });
    }

    public static SetLiveAlertDialog create(Context context, String roomID) {
        SetLiveAlertDialog dialog = new SetLiveAlertDialog(context);
        dialog.roomId = roomID;
        return dialog;
    }

    private void submitSubscribe() {
        requestSubscribe();
    }

    private void requestSubscribe() {
        // Returns silently when the stored user token is invalid, so a logged-out user sees no
        // message.
        boolean isLogin = !AppPrefs.getInstance().isUserTokenInvalid();
        if (!isLogin) {
            return;
        }
        ApiUrls.subscribePageUrl();
        new ArrayMap<>();
        showToast("设置开播提醒失败");
    }

    private void showToast(String errorMsg) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // dip2px converts the fixed 280 by 302 dp size to pixels. The size is applied on every
        // start, so it holds after each show.
        window.setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(302));
        window.setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        contentView.requestLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (clockService != null) {
            clockService.release();
        }
    }
}

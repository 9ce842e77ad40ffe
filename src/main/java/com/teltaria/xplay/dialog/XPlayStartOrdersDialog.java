/*
 * Shows the daily prompt that asks a player to start accepting orders and reports the outcome when
 * it closes. The dialog cannot be cancelled by back or an outside touch, so it closes only through
 * the close icon or after the startOrders request finishes. onDismiss then passes ordersStarted to
 * the listener, and that value is true only if the request succeeded.
 */
package com.teltaria.xplay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;

import app.net.ApiObserver;
import com.teltaria.xplay.net.XPlayApi;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.json.JSONObject;

/**
 * XPlay陪师每日接单弹窗
 */
public class XPlayStartOrdersDialog extends XPlayBaseDialogFragment {

    public OnStartOrderListener startOrderListener;
    /**
     * Stays false on close or error, and is set to true just before the dismiss that follows a
     * successful request.
     */
    public boolean ordersStarted = false;

    public static XPlayStartOrdersDialog newInstance() {
        return new XPlayStartOrdersDialog();
    }

    public XPlayStartOrdersDialog setStartOrderListener(OnStartOrderListener startOrderListener) {
        this.startOrderListener = startOrderListener;
        return this;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setContentView(R.layout.dialog_every_day_order);
        // An empty ColorDrawable has no colour, which makes the window background transparent so
        // only the layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ButterKnife.bind(this, dialog);

        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, so the listener hears once per close whether or not the request
        // was made.
        if (startOrderListener != null) {
            startOrderListener.onOrdersStarted(ordersStarted);
        }
    }

    @OnClick(R.id.btn_start_orders)
    public void onStartOrders() {
        // The click is counted before the request, so it is recorded whether or not the request
        // succeeds.
        ZhanqiApplication.getCountData("peiwan_acceptorder_click", null);
        XPlayApi.getService().startOrders()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        showToast("设置成功");
                        ordersStarted = true;
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error message is shown and the dialog still closes,
                        // reporting false.
                        showToast(e.getMessage());
                        dismiss();
                    }
                });
    }

    public interface OnStartOrderListener {

        void onOrdersStarted(boolean started);
    }
}

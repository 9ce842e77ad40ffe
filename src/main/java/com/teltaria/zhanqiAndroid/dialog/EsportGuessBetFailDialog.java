/*
 * Shows the bet-failed notice that EsportGuessBetDialog opens when an amount cannot be parsed or
 * exceeds the balance. onCreateDialog inflates and binds the layout, then fills the hint from a
 * string resource through SpanFormatter. Close and recharge both dismiss the dialog, and recharge
 * first opens the recharge screen. onStart fixes the window at 270 x 265 dp on a transparent
 * background.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.ESportGuessRechargeActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.system.AppContext;
import app.util.DisplayUtil;
import app.util.SpanFormatter;
import app.share.ui.BaseLifecycleFragment;

public class EsportGuessBetFailDialog extends BaseLifecycleFragment {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_hint)
    public TextView tvHint;

    private View rootView;

    /**
     * Runs only after ButterKnife.bind, because tvHint is null before that.
     */
    private void init() {
        tvHint.setText(SpanFormatter.formatText(AppContext.getContext().getText(R.string.esport_guess_bet_fail)));
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_esport_guess_bet_fail, null, false);
        ButterKnife.bind(this, rootView);
        init();

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        return dialog;
    }

    @OnClick(R.id.tv_recharge)
    public void onRechargeClick(View view) {
        // The activity is started before dismiss, while the fragment still has its activity for
        // the Intent.
        startActivity(new Intent(getActivity(), ESportGuessRechargeActivity.class));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sized here rather than in onCreateDialog, since the window only exists once that dialog
        // has been created.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtil.dpToPx(270);
            lp.height = DisplayUtil.dpToPx(265);
            window.setAttributes(lp);
        }
    }
}

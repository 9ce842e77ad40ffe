/*
 * Confirms a placed bet by stating the option and amount, with a link to the bet result screen.
 * newInstance stores the option, amount and result id both in fields and in the arguments Bundle.
 * onCreateDialog binds the layout, reads the Bundle back and then lets init write the message. The
 * detail button opens EsportGuessBetResultActivity with the result id and closes the dialog, and
 * onStart sets a 270 x 265 dp transparent window.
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

import com.teltaria.zhanqiAndroid.Activty.EsportGuessBetResultActivity;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.share.ui.BaseLifecycleFragment;

public class EsportGuessBetSuccessDialog extends BaseLifecycleFragment {


    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_show_detail)
    public TextView tvShowDetail;
    @BindView(R.id.tv_result)
    public TextView tvResult;

    private View rootView;
    private int resultId;
    private String option;
    private String count;

    /**
     * The Bundle copy is the one onCreateDialog reads, so the values survive when the fragment is
     * recreated from its arguments, which the directly set fields would not.
     */
    public static EsportGuessBetSuccessDialog newInstance(String option, String amount, int resultId) {
        EsportGuessBetSuccessDialog dialog = new EsportGuessBetSuccessDialog();
        dialog.count = amount;
        dialog.option = option;
        dialog.resultId = resultId;
        Bundle args = new Bundle();
        args.putString("option", option);
        args.putString("count", amount);
        args.putInt("resultId", resultId);
        dialog.setArguments(args);
        return dialog;
    }

    private void init() {
        // Joins the option and count into one sentence. Java concatenation turns a null option or
        // count into the text "null".
        tvResult.setText("您已成功下注" + option + ",下注金额为旗豆" + count);
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_esport_guess_bet_success, null, false);
        ButterKnife.bind(this, rootView);
        // Values from the arguments replace the ones set on the fields; with no arguments those
        // fields stay as they are.
        Bundle args = getArguments();
        if (args != null) {
            option = args.getString("option");
            count = args.getString("count");
            resultId = args.getInt("resultId");
        }
        init();

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        return dialog;
    }

    @OnClick(R.id.tv_show_detail)
    public void onShowDetailClick(View view) {
        Intent intent = new Intent(getActivity(), EsportGuessBetResultActivity.class);
        // The result id travels under the extra key "id".
        intent.putExtra("id", resultId);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sized in onStart, because the window exists only after onCreateDialog has returned the
        // dialog.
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

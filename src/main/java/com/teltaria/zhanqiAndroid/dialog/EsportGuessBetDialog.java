/*
 * Shows a bet-entry dialog for an esports guess. The balance and current stake come in through the
 * arguments Bundle, are read back in onCreateDialog and are shown with thousands separators.
 * betNumberWatcher regroups the amount field while the user types. onSubmitClick strips the commas
 * and checks the amount against the balance and the chosen option, then sends placeBet on an IO
 * thread and handles the reply on the main thread. A success posts a BetChangeEvent carrying the
 * amount and closes the dialog; an unusable amount replaces this dialog with
 * EsportGuessBetFailDialog.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.NumberFormatter;
import app.util.DisplayUtil;
import app.share.ui.BaseLifecycleFragment;
import app.net.mapper.ApiSubscriber;
import com.teltaria.framework.account.LoginStateUtil;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class EsportGuessBetDialog extends BaseLifecycleFragment {


    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_qidou_number_bet)
    public TextView tvQidouNumberBet;
    @BindView(R.id.tv_qidou_number_all)
    public TextView tvQidouNumberAll;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_bet_title)
    public TextView tvBetTitle;
    @BindView(R.id.tv_all_in)
    public TextView tvAllIn;
    @BindView(R.id.et_bet_number)
    public EditText etBetNumber;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Index of the chosen bet option. -1 means none is chosen, and submit then stops with a toast
     * instead of calling the server.
     */
    private int selectIndex = -1;
    private int targetId;
    private View rootView;
    /**
     * Balance available for betting: the upper limit checked on submit and the value that All-in
     * copies.
     */
    private int totalQidou;
    /**
     * Starts as the stake given to newInstance. All-in and every submit overwrite it with the new
     * amount, which the success handler then reports in the event.
     */
    private int selectedQidou;

    /**
     * The values go into the arguments Bundle and are read back into fields when the dialog is built.
     */
    public static EsportGuessBetDialog newInstance(int targetId, int index, int qidouNumAll, int qidouNumBet) {
        EsportGuessBetDialog dialog = new EsportGuessBetDialog();
        Bundle args = new Bundle();
        args.putInt("targetId", targetId);
        args.putInt("selectedQidou", qidouNumBet);
        args.putInt("selectIndex", index);
        args.putInt("totalQidou", qidouNumAll);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must run after ButterKnife.bind, because every view it touches is null until then.
     */
    private void init() {
        tvQidouNumberBet.setText(NumberFormatter.formatThousands(String.valueOf(selectedQidou)));
        tvQidouNumberAll.setText(NumberFormatter.formatThousands(String.valueOf(totalQidou)));
        etBetNumber.addTextChangedListener(betNumberWatcher);
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_all_in)
    public void onAllInClick(View view) {
        // Setting the text fires betNumberWatcher, so a balance of 12345 shows as "12,345". Submit
        // strips the commas again before parsing.
        selectedQidou = totalQidou;
        etBetNumber.setText(String.valueOf(selectedQidou));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no Bundle the fields keep their defaults: selectIndex -1 and the others 0.
        Bundle args = getArguments();
        if (args != null) {
            targetId = args.getInt("targetId");
            selectedQidou = args.getInt("selectedQidou");
            selectIndex = args.getInt("selectIndex", -1);
            totalQidou = args.getInt("totalQidou");
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_esport_guess_bet, null, false);
        ButterKnife.bind(this, rootView);
        // When login is needed, the login screen opens and dismiss is requested, but the method
        // still builds and returns the dialog.
        if (LoginStateUtil.needsLogin()) {
            LoginActivity.launch(getActivity());
            dismiss();
        }
        init();

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        return dialog;
    }

    public static int getSelectedQidou(EsportGuessBetDialog dialog) {
        return dialog.selectedQidou;
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {
        int bet;
        // An empty field counts as a bet of 0. Commas are removed before both the empty check and
        // the parse.
        if (TextUtils.isEmpty(etBetNumber.getText().toString().replaceAll(",", "")))
            bet = 0;
        else {
            try {
                // A value beyond int range, such as "3,000,000,000", throws NumberFormatException
                // and ends like an unaffordable bet.
                bet = Integer.parseInt(etBetNumber.getText().toString().replaceAll(",", ""));
            } catch (NumberFormatException e) {
                new EsportGuessBetFailDialog().show(getFragmentManager(), "EsportGuessBetFailDialog");
                dismiss();
                return;
            }
        }
        selectedQidou = bet;
        // Example: with a balance of 1000, typing "1,500" gives 1500, so the fail dialog opens and
        // this one closes. selectedQidou already holds 1500 by this point.
        if (bet > totalQidou) {
            //没钱
            new EsportGuessBetFailDialog().show(getFragmentManager(), "EsportGuessBetFailDialog");
            dismiss();
            return;
        }
        // This check comes after the amount checks, so an unaffordable amount shows the fail
        // dialog even when no option is chosen.
        if (selectIndex < 0) {
            showToast("请选择下注对象");
            return;
        }
        // Kept disabled during the request so that repeat taps cannot send a second bet. onError
        // and onResume enable it again.
        tvSubmit.setEnabled(false);
        EsportApiProvider.getApi().placeBet(targetId, selectIndex, selectedQidou)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Toast.makeText(ZhanqiApplication.mContext, "追加下注成功", Toast.LENGTH_SHORT).show();
                        // The event carries the submitted amount to subscribers on the default
                        // EventBus, and the dialog closes only after the event is posted.
                        ESportGuessBetModifyActivity.BetChangeEvent event = new ESportGuessBetModifyActivity.BetChangeEvent();
                        event.amount = getSelectedQidou(EsportGuessBetDialog.this);
                        EventBus.getDefault().post(event);
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        tvSubmit.setEnabled(true);
                        // ApiException messages are shown; other errors show a generic failure message.
                        if (throwable instanceof ApiException)
                            Toast.makeText(ZhanqiApplication.mContext, "" + ((ApiException) throwable).getMessage(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(ZhanqiApplication.mContext, "追加下注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_recharge)
    public void onRechargeClick(View view) {
        startActivity(new Intent(getActivity(), ESportGuessRechargeActivity.class));
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables submit each time the fragment resumes.
        tvSubmit.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The 351 x 345 dp size and the transparent background are applied here, once the dialog
        // built in onCreateDialog has a window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtil.dpToPx(351);
            lp.height = DisplayUtil.dpToPx(345);
            window.setAttributes(lp);
        }
    }

    // Inserts thousands separators into the bet amount while typing
    public TextWatcher betNumberWatcher = new TextWatcher() {

        // Puts a comma every three digits from the right. For "1234567", frontNum is 1 and i is 2.
        // Pass one adds "1,23" and cuts preStr to "4567"; pass two adds "4,56" and leaves "7",
        // giving "1,234,567". setText re-enters this method, and the count != before check ends
        // the re-entry once the new text has the same length as the old. Text under 3 digits is
        // not rewritten.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count != before) {
                String preStr = s.toString();
                preStr = preStr.replace(",", "");
                String str = "";
                int i = preStr.length() / 3;
                if (preStr.length() >= 3) {
                    int frontNum = preStr.length() % 3;
                    // A length that is a multiple of 3 needs one pass fewer with a full first
                    // group. "123456" adds "123," in one pass and then appends "456".
                    if (frontNum == 0) {
                        i = preStr.length() / 3 - 1;
                        frontNum = 3;
                    }
                    for (int j = 0; j < i; j++) {
                        str += preStr.substring(0, frontNum) + ","
                                + preStr.substring(frontNum, 3);
                        preStr = preStr.substring(3, preStr.length());
                    }
                    str += preStr;
                    etBetNumber.setText(str);
                }
                // Moves the cursor to the end after the rewrite, so typing continues after the
                // last digit.
                etBetNumber.setSelection(etBetNumber.getText().length());
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };
}

/*
 * Bet entry screen for one guessing event that has two options. onCreate reads the event, match
 * name and match id from the intent and fills in the option names and odds. The user picks option
 * 0 or 1 and types an amount; the amount field reformats itself with thousands separators as the
 * user types. onResume re-enables submit and refreshes the bean balance, so a balance topped up on
 * the recharge screen is picked up on return. Submit strips the separators, parses the amount,
 * compares it with the balance and sends placeBet, closing the screen on success.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.net.mapper.ApiSubscriber;
import app.util.NumberFormatter;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.EsportGuessBetFailDialog;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ESportGuessBetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_all_record)
    public TextView tvAllRecord;

    @BindView(R.id.tv_name_team_1)
    public TextView tvNameTeam1;

    @BindView(R.id.tv_guess_percent1)
    public TextView tvGuessPercent1;

    @BindView(R.id.ll_options_1)
    public LinearLayout llOptions1;

    @BindView(R.id.tv_name_team_2)
    public TextView tvNameTeam2;

    @BindView(R.id.tv_guess_percent2)
    public TextView tvGuessPercent2;

    @BindView(R.id.ll_options_2)
    public LinearLayout llOptions2;

    @BindView(R.id.tv_qidou_number)
    public TextView tvQidouNumber;

    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;

    @BindView(R.id.tv_all_in)
    public TextView tvAllIn;

    @BindView(R.id.et_bet_number)
    public EditText etBetNumber;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Read from the "data" extra; initView reads indexes 0 and 1 of its option and odds lists, so
     * both lists need at least two entries.
     */
    private EsportGuessData.Event event;
    private String matchName;
    private int matchId;

    /**
     * 0 means the first option and 1 the second; it starts at 0 to match the highlight set in
     * initView.
     */
    private int selectedOption = 0;

    private int betAmount;
    /**
     * Stays 0 until loadBalance succeeds, so before that any positive bet fails the balance check.
     */
    private int balance;


    private void loadBalance() {
        HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // The balance is the count field inside the qi_bean object of the response.
                JSONObject jsonObject = data.optJSONObject("qi_bean");
                balance = jsonObject.optInt("count");
                tvQidouNumber.setText(NumberFormatter.formatThousands(String.valueOf(balance)));
            }
        });
    }

    private void initView() {
        tvNameTeam1.setText(event.getOption().get(0));
        tvNameTeam2.setText(event.getOption().get(1));

        tvGuessPercent1.setText("动态赔率：" + event.getOdds().get(0));
        tvGuessPercent2.setText("动态赔率：" + event.getOdds().get(1));

        // The first option starts highlighted, matching the initial selectedOption of 0.
        llOptions1.setBackgroundResource(R.drawable.esport_guess_dialog_options_select_bg);
        llOptions2.setBackgroundResource(R.drawable.esport_guess_dialog_options_normal_bg);

        // The watcher is attached after the views are filled, so only user or button input passes
        // through it.
        etBetNumber.addTextChangedListener(betNumberWatcher);

    }

    public TextWatcher betNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 添加千分位逗号
            if (count != before) {

                String aftertext = s.toString();

                String str = "";
                aftertext = aftertext.replace(",", "");
                int strLength = aftertext.length();
                // The loop count is the number of commas to insert, taken from the digit count
                // with existing commas removed.
                int i = strLength / 3;

                if (strLength >= 3) {
                    // orignLenght is the size of the leading group: for 7 digits it is 1 with 2
                    // commas, and for 6 digits the remainder 0 becomes a full group of 3 with 1
                    // comma.
                    int orignLenght = strLength % 3;
                    if (orignLenght == 0) {
                        i = strLength / 3 - 1;
                        orignLenght = 3;
                    }
                    for (; i > 0; i--) {
                        // Each pass appends the leading group, a comma and the rest of the current
                        // 3-character window, then drops 3 characters. For 1234567 this builds
                        // 1,23, then 1,234,56, and the final remainder 7 gives 1,234,567.
                        str = str + aftertext.substring(0, orignLenght) + ","
                                + aftertext.substring(orignLenght, 3);
                        aftertext = aftertext.substring(3, aftertext.length());
                    }
                    str = str + aftertext;
                    etBetNumber.setText(str);
                }
                // Moves the cursor to the end, because setText would otherwise leave it at the
                // start; this also runs when no reformatting happened.
                etBetNumber.setSelection(etBetNumber.getText().length());

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_all_record)
    public void onAllRecordClick(View view) {
        Intent intent = new Intent(this, ESportGuessMatchRecordActivity.class);
        // The record screen reads the match id under the key "id", not "matchId".
        intent.putExtra("id", matchId);
        intent.putExtra("matchName", matchName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_options_1)
    public void onSelectOptions1(View view) {
        selectedOption = 0;
        llOptions1.setBackgroundResource(R.drawable.esport_guess_dialog_options_select_bg);
        llOptions2.setBackgroundResource(R.drawable.esport_guess_dialog_options_normal_bg);
    }

    @OnClick(R.id.ll_options_2)
    public void onSelectOptions2(View view) {
        selectedOption = 1;
        llOptions1.setBackgroundResource(R.drawable.esport_guess_dialog_options_normal_bg);
        llOptions2.setBackgroundResource(R.drawable.esport_guess_dialog_options_select_bg);
    }

    @OnClick(R.id.tv_recharge)
    public void onRechargeClick(View view) {
        Intent intent = new Intent(this, ESportGuessRechargeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_all_in)
    public void onAllInClick(View view) {
        // setText passes through the watcher, so a balance of 12345 is shown as 12,345.
        this.betAmount = balance;
        etBetNumber.setText(String.valueOf(betAmount));
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {

        // 去掉千分位逗号后解析下注数量
        int betCount = 0;
        // Commas are stripped before both the emptiness check and parsing; an empty field leaves
        // betCount at 0.
        if (!TextUtils.isEmpty(etBetNumber.getText().toString().replaceAll(",", ""))){
            try {
                // Input that does not parse as an int, such as a value beyond the int range, shows
                // the same failure dialog as an insufficient balance.
                betCount = Integer.parseInt(etBetNumber.getText().toString().replaceAll(",", ""));
            } catch (NumberFormatException e) {
                new EsportGuessBetFailDialog().show(getSupportFragmentManager(), "EsportGuessBetFailDialog");
                return;
            }
        }
        this.betAmount = betCount;
        if (betCount > balance) {
            new EsportGuessBetFailDialog().show(getSupportFragmentManager(), "EsportGuessBetFailDialog");
            return;
        }
        if (selectedOption < 0) {
            showToast("请选择下注对象");
            return;
        }
        // Disabled while the request is in flight; it is re-enabled in onError or on the next
        // onResume.
        tvSubmit.setEnabled(false);
        EsportApiProvider.getApi().placeBet(event.getId(), selectedOption, betAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        showSuccessToast("预测成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvSubmit.setEnabled(true);

                        // Only ApiException messages are shown; other errors just re-enable the
                        // button.
                        if (e instanceof ApiException) {
                            showErrorToast(((ApiException) e).getMessage());
                        }

                    }
                });
    }

    private void showSuccessToast(String toast) {
        showToast(toast);

    }

    private void showErrorToast(String toast) {
        showToast(toast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_bet);
        ButterKnife.bind(this);
        event = (EsportGuessData.Event) getIntent().getSerializableExtra("data");
        matchName = getIntent().getStringExtra("matchName");
        // The extra key here is "matchId", while onAllRecordClick sends it to the next screen as
        // "id".
        matchId = getIntent().getIntExtra("matchId", 0);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        tvSubmit.setEnabled(true);
        // Runs on every resume, so a recharge done on ESportGuessRechargeActivity updates the
        // shown balance.
        loadBalance();
    }
}

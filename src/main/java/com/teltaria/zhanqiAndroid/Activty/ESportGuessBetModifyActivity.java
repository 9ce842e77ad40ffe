/*
 * Shows the user's existing bet on a two-option esports prediction and lets them switch sides or
 * add to the stake. On create it reads the prediction id, match name and match id from the Intent.
 * It then fetches the prediction to fill in team names, odds, the current stake and the chosen
 * side. Every resume reloads the qidou balance. While the activity is started, BetChangeEvent
 * posts arrive through EventBus and shift amounts from the balance into the stake locally.
 * Switching sides sends placeBet with the other option and highlights it on success.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.EsportGuessBetDialog;

import app.util.NumberFormatter;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ESportGuessBetModifyActivity extends BaseActivity {

    /**
     * Carries an amount that onEvent subtracts from the balance and adds to the stake.
     */
    public static class BetChangeEvent {
        public int amount;
    }

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_all_record)
    public TextView tvAllRecord;
    @BindView(R.id.tv_modify_select)
    public TextView tvModifySelect;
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
    @BindView(R.id.tv_modify_num)
    public TextView tvModifyNum;
    @BindView(R.id.tv_qidou_number)
    public TextView tvQidouNumber;
    @BindView(R.id.tv_bet_number)
    public TextView tvBetNumber;

    /**
     * Prediction id from the "id" extra, used for the prediction fetch, the side-switch request
     * and the bet dialog.
     */
    private int guessId;
    /**
     * Index of the chosen option; it stays -1 until the prediction data loads, then holds whatever
     * "optionIndex" returned.
     */
    private int selectedOption = -1;
    /**
     * Balance loaded from the rich page request, then lowered locally by each BetChangeEvent.
     */
    private int qidouCount;
    private String matchName;
    private int betNumber;
    /**
     * Match id from the "matchId" extra, separate from guessId; it is passed on as "id" to the
     * match record screen.
     */
    private int matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_bet_modify);
        ButterKnife.bind(this);
        // A missing extra yields 0 for both ids.
        guessId = getIntent().getIntExtra("id", 0);
        matchName = getIntent().getStringExtra("matchName");
        matchId = getIntent().getIntExtra("matchId", 0);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the server balance overwrites any value adjusted locally by
        // onEvent.
        loadQidouCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so events posted while the activity is stopped
        // never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is required because the handler writes to views. Example: balance 1000,
     * stake 200 and amount 50 become 950 and 250, shown thousands-formatted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BetChangeEvent event) {
        qidouCount -= event.amount;
        betNumber += event.amount;
        tvQidouNumber.setText(NumberFormatter.formatThousands(String.valueOf(qidouCount)));
        tvBetNumber.setText(NumberFormatter.formatThousands(String.valueOf(betNumber)));
    }

    private void initView() {
        loadGuessData();
    }

    /**
     * Reads qi_bean.count from the response; optInt gives 0 when count is absent.
     */
    private void loadQidouCount() {
        HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                JSONObject qiBean = data.optJSONObject("qi_bean");
                qidouCount = qiBean.optInt("count");
                tvQidouNumber.setText(NumberFormatter.formatThousands(String.valueOf(qidouCount)));
            }
        });
    }

    /**
     * bindToLifecycle ties the subscription to the activity lifecycle. Names and odds come from
     * indexes 0 and 1 of the "option" and "odds" arrays, and optString gives "" for a missing
     * index.
     */
    private void loadGuessData() {
        EsportApiProvider.getApi().getPredictionEvent(guessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        tvNameTeam1.setText(data.optJSONArray("option").optString(0));
                        tvNameTeam2.setText(data.optJSONArray("option").optString(1));
                        tvGuessPercent1.setText("动态赔率：" + data.optJSONArray("odds").optString(0));
                        tvGuessPercent2.setText("动态赔率：" + data.optJSONArray("odds").optString(1));
                        betNumber = data.optInt("value");
                        tvBetNumber.setText(NumberFormatter.formatThousands(String.valueOf(betNumber)));
                        // optInt returns 0 when "optionIndex" is absent, so option 0 is then
                        // highlighted.
                        selectedOption = data.optInt("optionIndex");
                        // Only index 0 or 1 selects a panel; any other value leaves both panels
                        // with the normal background.
                        llOptions1.setBackgroundResource(selectedOption == 0 ? R.drawable.esport_guess_dialog_options_select_bg : R.drawable.esport_guess_dialog_options_normal_bg);
                        llOptions2.setBackgroundResource(selectedOption == 1 ? R.drawable.esport_guess_dialog_options_select_bg : R.drawable.esport_guess_dialog_options_normal_bg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not ApiException produce no toast.
                        if (e instanceof ApiException) {
                            showToast(((ApiException) e).getMessage());
                        }
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }


    @OnClick(R.id.tv_all_record)
    public void onAllRecordClick(View view) {
        Intent intent = new Intent(this, ESportGuessMatchRecordActivity.class);
        intent.putExtra("id", matchId);
        intent.putExtra("matchName", matchName);
        startActivity(intent);
    }


    /**
     * Flips 0 to 1 and 1 to 0; any other value is sent unchanged. The request passes 0 as its
     * third argument.
     */
    @OnClick(R.id.tv_modify_select)
    public void onModifySelectClick(View view) {
        int option = selectedOption;
        if (selectedOption == 0) {
            option = 1;
        } else if (selectedOption == 1) {
            option = 0;
        }
        final int newOption = option;
        EsportApiProvider.getApi().placeBet(guessId, newOption, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        showToast("修改成功！");
                        // The selection and highlight change only after the request succeeds, so a
                        // failed request leaves the screen as it was.
                        selectedOption = newOption;
                        llOptions1.setBackgroundResource(selectedOption == 0 ? R.drawable.esport_guess_dialog_options_select_bg : R.drawable.esport_guess_dialog_options_normal_bg);
                        llOptions2.setBackgroundResource(selectedOption == 1 ? R.drawable.esport_guess_dialog_options_select_bg : R.drawable.esport_guess_dialog_options_normal_bg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            showToast(((ApiException) e).getMessage());
                        }
                    }
                });
    }


    @OnClick(R.id.ll_options_1)
    public void onSelectOptions1(View view) {

    }


    @OnClick(R.id.ll_options_2)
    public void onSelectOptions2(View view) {

    }

    /**
     * The dialog receives the id, option, balance and stake as they stand at the moment of the
     * click.
     */
    @OnClick(R.id.tv_modify_num)
    public void onAddBetNumClick(View view) {
        EsportGuessBetDialog dialog = EsportGuessBetDialog.newInstance(guessId, selectedOption, qidouCount, betNumber);
        dialog.show(getSupportFragmentManager(), "EsportGuessBetDialog");
    }
}

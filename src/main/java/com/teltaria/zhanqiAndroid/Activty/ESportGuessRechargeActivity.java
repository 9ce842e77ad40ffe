/*
 * Screen for buying one of eight fixed recharge options, each pairing a payment amount with medal
 * hours and a bean bonus. On creation it builds the option table and shows a balance line. Two
 * independent requests then fill in that line, one for remaining medal hours and one for the bean
 * count. Each response rewrites the whole line from both fields. Tapping an option stores its
 * values and highlights only that item. The pay button passes the stored values to the payment
 * screen, but only once the terms checkbox is ticked.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.net.mapper.ApiSubscriber;
import app.util.SpanFormatter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ESportGuessRechargeActivity extends BaseActivity {

    @BindView(R.id.tv_recharge_detail)
    public TextView tvRechargeDetail;

    @BindView(R.id.tv_user_balance)
    public TextView tvUserBalance;

    @BindView(R.id.recharge_item_1)
    public FrameLayout rechargeItem1;
    @BindView(R.id.recharge_item_2)
    public FrameLayout rechargeItem2;
    @BindView(R.id.recharge_item_3)
    public FrameLayout rechargeItem3;
    @BindView(R.id.recharge_item_4)
    public FrameLayout rechargeItem4;
    @BindView(R.id.recharge_item_5)
    public FrameLayout rechargeItem5;
    @BindView(R.id.recharge_item_6)
    public FrameLayout rechargeItem6;
    @BindView(R.id.recharge_item_7)
    public FrameLayout rechargeItem7;
    @BindView(R.id.recharge_item_8)
    public FrameLayout rechargeItem8;

    @BindView(R.id.recharge_rule)
    public CheckBox rechargeRule;

    /**
     * Holds the eight option views so a new selection can clear the highlight on all of them.
     */
    private View[] rechargeItems;

    /**
     * Balance figures shown in tvUserBalance; both start at 0 until their responses arrive.
     */
    private int medalHours;
    private int qiBeanCount;
    private JSONObject[] rechargeOptions;

    /**
     * Values of the last tapped option; all stay 0 until onSelectedItem runs.
     */
    private int selectedIndex;
    private int selectedAmount;
    private int selectedMedalTime;
    private int selectedBeanCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_recharge);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        rechargeItems = new View[]{rechargeItem1, rechargeItem2, rechargeItem3, rechargeItem4,
                rechargeItem5, rechargeItem6, rechargeItem7, rechargeItem8};
        try {
            // Option table indexed by the item tag. amount and medalTime are equal, and bean is
            // 10000 times the amount; for example, amount 300 gives 3000000 beans.
            rechargeOptions = new JSONObject[]{
                    new JSONObject("{amount=10,    medalTime=10,     bean=100000}"),
                    new JSONObject("{amount=50,    medalTime=50,     bean=500000}"),
                    new JSONObject("{amount=100,   medalTime=100,    bean=1000000}"),
                    new JSONObject("{amount=300,   medalTime=300,    bean=3000000}"),
                    new JSONObject("{amount=500,   medalTime=500,    bean=5000000}"),
                    new JSONObject("{amount=1000,  medalTime=1000,   bean=10000000}"),
                    new JSONObject("{amount=2000,  medalTime=2000,   bean=20000000}"),
                    new JSONObject("{amount=3000,  medalTime=3000,   bean=30000000}")
            };
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows 0 hours and 0 beans right away, so the line is filled before either request
        // returns.
        tvUserBalance.setText(String.format(Locale.getDefault(), "[预言帝]勋章%d小时, 旗豆%d",
                medalHours, qiBeanCount));

        EsportApiProvider.getApi().getMedalDateline()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject dataObj) {
                        // A missing dateline reads as 0 and a negative one is clamped to 0, so the
                        // line never shows negative hours.
                        int dataline = dataObj.optInt("dateline", 0);
                        dataline = dataline < 0 ? 0 : dataline;
                        medalHours = dataline;

                        tvUserBalance.setText(String.format(Locale.getDefault(), "[预言帝]勋章%d小时, 旗豆%d",
                                medalHours, qiBeanCount));
                    }
                });

        HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String url) throws JSONException {
                // Runs independently of the medal request; redrawing with both fields means
                // whichever response arrives last shows both values.
                qiBeanCount = response.optJSONObject("qi_bean").optInt("count");
                tvUserBalance.setText(String.format(Locale.getDefault(), "[预言帝]勋章%d小时, 旗豆%d",
                        medalHours, qiBeanCount));
            }

        });
    }

    @OnClick(R.id.recharge_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.recharge_enter_detail)
    public void onClientEnterDetail() {
        Intent intent = new Intent(this, AccountDetailedActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.recharge_enter_pay)
    public void onClickEnterPay() {
        // No payment screen opens unless the recharge terms checkbox is ticked.
        if (!rechargeRule.isChecked()) {
            showAlert("您未同意充值条款");
            return;
        }

        Intent intent = new Intent(this, RechargePayActivity.class);
        intent.putExtra("amount", selectedAmount);
        intent.putExtra("payType", 5);
        intent.putExtra("medalTime", selectedMedalTime);   // 勋章时间
        intent.putExtra("beanCount", selectedBeanCount);
        // productId is 1-based: the option at index 0 is product 1, and index 7 is product 8.
        intent.putExtra("productId", selectedIndex + 1);   // 产品Id
        // Request code 19 tags the result that comes back from the payment screen.
        startActivityForResult(intent, 19);
    }

    /**
     * Reads the tapped view's tag as the option index; an unparsable tag falls back to 0. Example:
     * tag "2" selects amount 100, medal time 100 and 1000000 beans, and the detail text shows
     * those figures.
     */
    public void onSelectedItem(View item) {
        if (item == null) return;

        selectedIndex = SpanFormatter.parseIntOrDefault(String.valueOf(item.getTag()), 0);
        selectedAmount = rechargeOptions[selectedIndex].optInt("amount");
        selectedMedalTime = rechargeOptions[selectedIndex].optInt("medalTime");
        selectedBeanCount = rechargeOptions[selectedIndex].optInt("bean");

        tvRechargeDetail.setText(
                String.format(Locale.getDefault(), "购买【预言帝】勋章%d小时，赠送【%d旗豆】",
                        selectedMedalTime, selectedBeanCount)
        );

        // Clears every option before marking the tapped one, so exactly one item stays
        // highlighted.
        for (View rechargeItem : rechargeItems) {
            rechargeItem.setSelected(false);
        }
        item.setSelected(true);
    }

    /**
     * Opens the recharge terms page in a web view under a fixed title.
     */
    public void onShowRule(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "充值条款");
        intent.putExtra("url", "https://m.portal.example/common/matchGuessChargeProtocol.html");
        startActivity(intent);
    }
}

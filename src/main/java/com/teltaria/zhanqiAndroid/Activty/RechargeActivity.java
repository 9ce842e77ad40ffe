/*
 * Recharge screen. It loads the user's gold and coin balances on every resume, and lets the user
 * pick a preset amount or type one. When the rules box is ticked, it starts RechargePayActivity
 * with the amount and the payType from the launching intent. The pay screen's result code is
 * turned into this activity's own result. Preset tiles and the edit field share one selection
 * state through onSelectedItem, which both sets the amount and marks the selected view.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Used as the log prefix in onSelectedItem.
     */
    private final String className = this.getClass().getSimpleName();
    private Context activityContext;

    private TextView goldCountView;
    private TextView coinCountView;

    private LoadingView loadingView;
    private ImageButton backButton;

    private LinearLayout amountItemLayout;
    private SuperEditText amountEdit;
    private Button payButton;
    private TextView detailView;

    private CheckBox ruleCheckBox;
    private ImageView exchangeView;
    /**
     * Zero means no amount is chosen. It is set from a tapped view's tag in onSelectedItem, or
     * from the typed text in onClick.
     */
    private int amount = 0;
    /**
     * Read from the launching intent, defaulting to 0, and passed on unchanged to the pay screen.
     */
    private int payType;

    /**
     * The static accessors below are how the response handler in getUserRichInfo reaches this
     * activity's views.
     */
    public static TextView getDetailView(RechargeActivity aty) {
        return aty.detailView;
    }

    public static LoadingView getLoadingView(RechargeActivity aty) {
        return aty.loadingView;
    }

    public static TextView getGoldCountView(RechargeActivity aty) {
        return aty.goldCountView;
    }

    public static TextView getCoinCountView(RechargeActivity aty) {
        return aty.coinCountView;
    }

    /**
     * Request code 19 is what onActivityResult matches against the pay screen's result.
     */
    private void startPayActivity() {
        Intent intent = new Intent(this, RechargePayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("payType", payType);
        startActivityForResult(intent, 19);
    }

    private void getUserRichInfo() {
        // An invalid login hides the detail link and shows the login hint. A network error shows
        // the error state. Success hides the loading view and fills in both balances.
        HttpClient.get(ApiUrls.richGetPageUrl(), new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onLoginInvalid() {
                getDetailView(RechargeActivity.this).setVisibility(View.GONE);
                getLoadingView(RechargeActivity.this).showLoginHint();
            }

            @Override
            public void onNetError(int statusCode) {
                getDetailView(RechargeActivity.this).setVisibility(View.VISIBLE);
                getLoadingView(RechargeActivity.this).showNetError();
            }

            @Override
            public void onSuccess(JSONObject response, String cur) throws JSONException {
                getDetailView(RechargeActivity.this).setVisibility(View.VISIBLE);
                getLoadingView(RechargeActivity.this).hide();
                JSONObject coinObj = response.optJSONObject("coin");
                JSONObject goldObj = response.optJSONObject("gold");
                // optLong gives 0 when "count" is missing, so a missing count shows as 0.
                long coin = coinObj.optLong("count");
                long gold = goldObj.optLong("count");
                getGoldCountView(RechargeActivity.this).setText(String.valueOf(gold));
                getCoinCountView(RechargeActivity.this).setText(String.valueOf(coin));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with a bundle holding an "amount" other than the -1 default sets
        // RESULT_OK (-1). Result code 4 sets RESULT_CANCELED (0). Any other code leaves the result
        // as it is.
        if (resultCode == 3 && requestCode == 19 && (bundle = data.getBundleExtra("bundle")) != null) {
            int amount = bundle.getInt("amount",-1);
            Log.d("RechargeActivity","onActivityResult amount"+amount);
            if(amount!=-1){
                setResult(-1);
            }
        }
        if (resultCode == 4 && requestCode == 19) {
            setResult(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_back:
                finish();
                break;
            case R.id.recharge_enter_pay:
                String amountString = this.amountEdit.getText().toString();
                // The rules checkbox is checked before the amount, so without it no amount is even
                // read.
                if (!this.ruleCheckBox.isChecked()) {
                    Toast.makeText(this, "您未同意充值条款", Toast.LENGTH_SHORT).show();
                    return;
                } else if ((this.amount == 0 || this.amountEdit.hasFocus()) && TextUtils.isEmpty(amountString)) {
                    Toast.makeText(this, "请选择或输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (this.amount == 0 || this.amountEdit.hasFocus()) {
                        // Text that is not a valid int, or is outside int range, makes parseInt
                        // throw. The typed text is parsed again while the field keeps focus.
                        this.amount = Integer.parseInt(amountString);
                    }
                    // This catches a typed "0" or a negative number, which parse without error.
                    if (this.amount <= 0) {
                        Toast.makeText(this, "请选择或输入充值金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startPayActivity();
                    break;
                }
            case R.id.recharge_enter_detailed:
                startActivity(new Intent(this, AccountDetailSortActivity.class));
                break;
            case R.id.recharge_point_exchange:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "积分商城");
                intent.putExtra("url", ApiUrls.telecomExchangePageUrl());
                intent.putExtra("showShare", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base background colour is applied only when switching to a light status bar
        // succeeds.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.recharge_activity);
        this.activityContext = this;
        this.payType = getIntent().getIntExtra("payType", 0);
        this.loadingView = (LoadingView) findViewById(R.id.recharge_loading);
        this.backButton = (ImageButton) findViewById(R.id.recharge_back);
        this.backButton.setOnClickListener(this);

        this.detailView = (TextView) findViewById(R.id.recharge_enter_detailed);
        this.detailView.setOnClickListener(this);

        this.goldCountView = (TextView) findViewById(R.id.current_gold_count);

        this.coinCountView = (TextView) findViewById(R.id.current_zq_coin_count);

        this.amountItemLayout = (LinearLayout) findViewById(R.id.recharge_select_item_layout);
        this.amountEdit = (SuperEditText) findViewById(R.id.recharge_input_count_edit);
        // Puts the cursor after any prefilled text.
        this.amountEdit.setSelection(this.amountEdit.getText().toString().length());
        // When the field gains focus, onFocusChange runs onSelectedItem on it. That sets amount
        // from the field's tag and moves the selected state onto the field.
        this.amountEdit.setOnFocusChangeListener(this);

        this.payButton = (Button) findViewById(R.id.recharge_enter_pay);
        this.payButton.setOnClickListener(this);
        this.ruleCheckBox = (CheckBox) findViewById(R.id.recharge_rule);

        this.exchangeView = (ImageView) findViewById(R.id.recharge_point_exchange);
        this.exchangeView.setOnClickListener(this);
        // The loading view stays up until getUserRichInfo's handler hides it or replaces it with
        // the login hint or the error. That request runs in onResume, so the balances refresh each
        // time the screen comes back.
        this.loadingView.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activityContext = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            onSelectedItem(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserRichInfo();
    }

    /**
     * Sets amount from the view's tag, so a tag of "50" gives 50 and an empty tag gives 0. Any
     * view other than the edit field takes focus away from the field. It then marks as selected
     * only the row child whose id matches this view.
     */
    public void onSelectedItem(View view) {
        if (view == null) {
            return;
        }
        String tag = (String) view.getTag();
        if (TextUtils.isEmpty(tag)) {
            this.amount = 0;
        } else {
            this.amount = Integer.parseInt(tag);
        }
        int id = view.getId();
        AppLog.verbose(this.className + "view is Edit?" + (id == R.id.recharge_input_count_edit));
        if (id != R.id.recharge_input_count_edit) {
            this.amountEdit.clearFocus();
        }
        if (this.amountItemLayout == null) {
            return;
        }
        // Top-level children are always unselected. Only children inside ViewGroup rows are
        // compared by id, so a view sitting directly in the layout never stays selected.
        for (int i = 0; i < this.amountItemLayout.getChildCount(); i++) {
            View childAt = this.amountItemLayout.getChildAt(i);
            childAt.setSelected(false);
            if (childAt instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) childAt;
                for (int j = 0; j < row.getChildCount(); j++) {
                    View child = row.getChildAt(j);
                    if (child.getId() != id) {
                        child.setSelected(false);
                    } else {
                        child.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Opens the recharge rules page in WebViewActivity with a fixed title.
     */
    public void onShowRule(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "充值条款");
        intent.putExtra("url", "https://m.streamsite.example/common/chargenotice.html");
        startActivity(intent);
    }
}

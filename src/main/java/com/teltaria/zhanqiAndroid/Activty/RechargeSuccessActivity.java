/*
 * Recharge result screen that fills four text fields once, in onCreate. They show the account from
 * AppPrefs, a fixed payment method label, and the recharge count and bonus, both built from the
 * same "amount" extra. The back button only finishes the activity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;

/**
 * 充值结果界面
 * 
 * 
 */
public class RechargeSuccessActivity extends Activity {

    /**
     * 返回
     */
    private ImageButton backButton;

    /**
     * 充值的帐号
     */
    private TextView accountText;

    /**
     * 支付方式
     */
    private TextView modeText;

    /**
     * 充值的游戏币数量
     */
    private TextView countText;

    /**
     * 充值游戏币赠送的战旗币
     */
    private TextView givingText;

    /**
     * 充值金额
     */
    private int amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_success_activity);

        // Defaults to 0 when the extra is absent, so both amount lines then read 0.
        amount = getIntent().getIntExtra("amount", 0);

        backButton = (ImageButton) findViewById(R.id.recharge_success_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RechargeSuccessActivity.this.finish();
            }
        });

        accountText = (TextView) findViewById(R.id.zq_recharge_acount);
        // The account is read from the AppPrefs instance once, at creation, and is not refreshed
        // later.
        accountText.setText(AppPrefs.getInstance().getUserAccount());
        modeText = (TextView) findViewById(R.id.zq_recharge_mode);
        modeText.setText("支付宝");

        countText =  (TextView) findViewById(R.id.zq_recharge_count);
        // Example: amount 30 shows "30 金币" here and "30 战旗币" below, since both lines use the same
        // number unchanged.
        countText.setText(String.valueOf(amount) + " 金币");

        givingText =  (TextView) findViewById(R.id.zq_recharge_giving);
        givingText.setText(String.valueOf(amount) + " 战旗币");
    }
}

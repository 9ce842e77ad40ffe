/*
 * Shows one account-record list, chosen from five fragments declared in the layout by the integer
 * "type" extra, and sets the page title to match. onCreate looks up all five fragments first,
 * because showRecordPage shows one and hides the other four in a single transaction that uses
 * every reference. A missing extra reads as -1 and finishes the activity. The back button finishes
 * the activity directly through onClick.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Fragment.GoldRecordFragment;
import com.teltaria.zhanqiAndroid.Fragment.GuessRecordFragment;
import com.teltaria.zhanqiAndroid.Fragment.RechargeRecordFragment;
import com.teltaria.zhanqiAndroid.Fragment.SpendRecordFragment;
import com.teltaria.zhanqiAndroid.Fragment.ZhanqiCoinRecordFragment;
import com.teltaria.zhanqiAndroid.R;

import app.core.StatusBarUtil;

public class AccountDetailedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Type codes sent as the "type" extra. showRecordPage has one case for each, and
     * AccountDetailSortActivity sends them.
     */
    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_SPEND = 2;
    public static final int TYPE_GUESS = 3;
    public static final int TYPE_GOLD = 5;
    public static final int TYPE_ZHANQI_COIN = 6;

    private ImageButton backButton;
    private TextView titleView;

    /**
     * Each fragment is found by id in the inflated layout rather than added in code, so it exists
     * as soon as setContentView returns.
     */
    private RechargeRecordFragment rechargeRecordFragment;
    private SpendRecordFragment spendRecordFragment;
    private GuessRecordFragment guessRecordFragment;
    private GoldRecordFragment goldRecordFragment;
    private ZhanqiCoinRecordFragment zhanqiCoinRecordFragment;

    private View contentView;
    private View emptyView;
    private View headerView;
    private View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.base_background));
        }

        setContentView(R.layout.acount_detailed_activity);
        backButton = findViewById(R.id.detailed_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.detailed_title);

        rechargeRecordFragment = (RechargeRecordFragment) getSupportFragmentManager().findFragmentById(R.id.account_detailed_recharge_record_fragment);
        spendRecordFragment = (SpendRecordFragment) getSupportFragmentManager().findFragmentById(R.id.account_detailed_spend_record_fragment);
        guessRecordFragment = (GuessRecordFragment) getSupportFragmentManager().findFragmentById(R.id.account_detailed_guess_record_fragment);
        goldRecordFragment = (GoldRecordFragment) getSupportFragmentManager().findFragmentById(R.id.account_detailed_gold_record_fragment);
        zhanqiCoinRecordFragment = (ZhanqiCoinRecordFragment) getSupportFragmentManager().findFragmentById(R.id.account_detailed_zhanqi_record_fragment);
        // The tabs and fragments of AcountDetailedActivity share this layout; they take no space here.
        findViewById(R.id.acount_detailed_recharge_record).setVisibility(View.GONE);
        findViewById(R.id.acount_detailed_spend_record).setVisibility(View.GONE);
        findViewById(R.id.acount_detailed_recharge_record_fragment).setVisibility(View.GONE);
        findViewById(R.id.acount_detailed_spend_record_fragment).setVisibility(View.GONE);

        // -1 is the fallback value when the extra is absent.
        int type = getIntent().getIntExtra("type", -1);
        // finish() only marks the activity to close, so onCreate carries on. showRecordPage(-1)
        // then matches no case, so no transaction runs.
        if (type == -1) {
            finish();
        }

        showRecordPage(type);
    }


    /**
     * Each case commits one transaction that shows the selected fragment and hides the other four,
     * then sets the title. A value that matches no case, such as the 0 sent for an unknown label,
     * leaves fragment visibility and the title as the layout set them.
     */
    private void showRecordPage(int type) {
        switch (type) {
            case TYPE_RECHARGE:
                // Example: type 1 shows the recharge fragment and hides the four others. Each
                // case's title uses the same text as the matching list label in
                // AccountDetailSortActivity.
                getSupportFragmentManager().beginTransaction()
                        .show(rechargeRecordFragment)
                        .hide(spendRecordFragment)
                        .hide(guessRecordFragment)
                        .hide(goldRecordFragment)
                        .hide(zhanqiCoinRecordFragment)
                        .commit();
                titleView.setText("充值记录");
                break;
            case TYPE_SPEND:
                getSupportFragmentManager().beginTransaction()
                        .show(spendRecordFragment)
                        .hide(rechargeRecordFragment)
                        .hide(guessRecordFragment)
                        .hide(goldRecordFragment)
                        .hide(zhanqiCoinRecordFragment)
                        .commit();
                titleView.setText("送礼记录");
                break;
            case TYPE_GUESS:
                getSupportFragmentManager().beginTransaction()
                        .show(guessRecordFragment)
                        .hide(rechargeRecordFragment)
                        .hide(spendRecordFragment)
                        .hide(goldRecordFragment)
                        .hide(zhanqiCoinRecordFragment)
                        .commit();
                titleView.setText("猜测记录");
                break;
            case TYPE_GOLD:
                getSupportFragmentManager().beginTransaction()
                        .show(goldRecordFragment)
                        .hide(guessRecordFragment)
                        .hide(rechargeRecordFragment)
                        .hide(spendRecordFragment)
                        .hide(zhanqiCoinRecordFragment)
                        .commit();
                titleView.setText("金币明细");
                break;
            case TYPE_ZHANQI_COIN:
                getSupportFragmentManager().beginTransaction()
                        .show(zhanqiCoinRecordFragment)
                        .hide(goldRecordFragment)
                        .hide(guessRecordFragment)
                        .hide(rechargeRecordFragment)
                        .hide(spendRecordFragment)
                        .commit();
                titleView.setText("战旗币明细");
            default:
                break;

        }
    }

    /**
     * Only the back button is registered with this listener. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.detailed_back:
                finish();
                break;
            default:
                break;
        }
    }
}

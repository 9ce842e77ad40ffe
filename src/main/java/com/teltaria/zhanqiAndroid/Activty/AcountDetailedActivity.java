/*
 * Account details screen with two tabs, recharge records and spend records, each backed by a
 * fragment view from the layout. onCreate binds the back button and both tab labels to one click
 * handler, then opens the recharge tab. selectTab restyles both labels and swaps the visibility of
 * the two fragment views, so one is shown at a time. The fragment lookups return null when no
 * fragment sits at the given id.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Fragment.RechargeRecordFragment;
import com.teltaria.zhanqiAndroid.Fragment.SpendRecordFragment;
import com.teltaria.zhanqiAndroid.R;

/**
 * 账户明细界面（充值记录与消费记录）
 */
public class AcountDetailedActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 充值记录标签
     */
    private TextView rechargeRecordTab;

    /**
     * 消费记录标签
     */
    private TextView spendRecordTab;

    /**
     * 充值记录视图
     */
    private View rechargeRecordFragmentView;

    /**
     * 消费记录视图
     */
    private View spendRecordFragmentView;

    /**
     * Tab keys passed to selectTab. Any other value leaves the screen unchanged, because the
     * switch has no default.
     */
    private final int RECHARGE_TAB = 0x01;

    private final int SPEND_TAB = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acount_detailed_activity);

        // These ids must match the ones checked in onClick, which chooses the action by view id.
        backButton = (ImageButton) findViewById(R.id.detailed_back);
        backButton.setOnClickListener(this);

        rechargeRecordTab = (TextView) findViewById(R.id.acount_detailed_recharge_record);
        rechargeRecordTab.setOnClickListener(this);

        spendRecordTab = (TextView) findViewById(R.id.acount_detailed_spend_record);
        spendRecordTab.setOnClickListener(this);

        // These views are only shown or hidden, so both must be found before selectTab runs.
        rechargeRecordFragmentView = findViewById(R.id.acount_detailed_recharge_record_fragment);
        spendRecordFragmentView = findViewById(R.id.acount_detailed_spend_record_fragment);
        // 默认选择充值记录项卡
        selectTab(RECHARGE_TAB);

    }

    /**
     * 选择项卡
     */
    private void selectTab(int tabId) {
        switch (tabId) {
            case RECHARGE_TAB:
                // The selected tab gets the filled background and white text, and the other gets
                // the unselected background and blue text. The spend case mirrors this.
                rechargeRecordTab.setBackgroundResource(R.drawable.zq_acount_detailed_recharge_record_selected);
                rechargeRecordTab.setTextColor(getResources().getColor(R.color.base_white));

                spendRecordTab.setBackgroundResource(R.drawable.zq_acount_detailed_spend_record_unselected);
                spendRecordTab.setTextColor(getResources().getColor(R.color.base_blue));

                getRechargeRecordFragment();
                // Both views are set on each call, so from either starting state only the recharge
                // view ends up visible.
                rechargeRecordFragmentView.setVisibility(View.VISIBLE);
                spendRecordFragmentView.setVisibility(View.GONE);
                break;
            case SPEND_TAB:
                rechargeRecordTab.setBackgroundResource(R.drawable.zq_acount_detailed_recharge_record_unselected);
                rechargeRecordTab.setTextColor(getResources().getColor(R.color.base_blue));

                spendRecordTab.setBackgroundResource(R.drawable.zq_acount_detailed_spend_record_selected);
                spendRecordTab.setTextColor(getResources().getColor(R.color.base_white));

                getSpendRecordFragment();
                rechargeRecordFragmentView.setVisibility(View.GONE);
                spendRecordFragmentView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 取得消费记录碎片视图，不存在时返回 null
     */
    private SpendRecordFragment getSpendRecordFragment() {
        SpendRecordFragment spendRecordFragment = null;
        // findFragmentById gives null when nothing is registered under the id, which produces the
        // null result. A fragment of another type at that id would throw ClassCastException on the
        // cast.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.acount_detailed_spend_record_fragment);
        if (fragment != null) {
            spendRecordFragment = (SpendRecordFragment) fragment;
        }
        return spendRecordFragment;
    }

    /**
     * 取得充值记录碎片视图，不存在时返回 null
     */
    private RechargeRecordFragment getRechargeRecordFragment() {
        RechargeRecordFragment rechargeRecordFragment = null;
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.acount_detailed_recharge_record_fragment);
        if (fragment != null) {
            rechargeRecordFragment = (RechargeRecordFragment) fragment;
        }
        return rechargeRecordFragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.detailed_back:
                this.finish();
                break;
            case R.id.acount_detailed_recharge_record:
                selectTab(RECHARGE_TAB);
                break;
            case R.id.acount_detailed_spend_record:
                selectTab(SPEND_TAB);
                break;
        }
    }

}

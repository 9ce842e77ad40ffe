/*
 * Shows a fixed list of five account-record categories in a RecyclerView and, when one is tapped,
 * opens AccountDetailedActivity with the matching type code as the "type" extra. onCreate inflates
 * the layout and binds views, then fills menuNames, and only then builds the adapter, so the list
 * and the click handler read the same menuNames. A tap within one second of the last accepted tap
 * is dropped.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.AccountDetailSortAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.core.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class AccountDetailSortActivity extends BaseActivity {

    @BindView(R.id.detailed_back)
    public ImageButton detailedBack;
    @BindView(R.id.detailed_title)
    public TextView detailedTitle;
    @BindView(R.id.detailed_top_bar)
    public RelativeLayout detailedTopBar;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    private AccountDetailSortAdapter sortAdapter;
    /**
     * Labels shown in the list. Each must equal a case label in openDetailPage, because the label
     * text, not the list position, picks the type code.
     */
    private ArrayList<String> menuNames = new ArrayList<>();
    /**
     * Time of the last accepted tap in epoch milliseconds. Starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.base_background));
        }

        setContentView(R.layout.activity_acount_detail_sort);
        // Binding must come after setContentView so the bound views exist. initView then uses
        // rvList, so it must run after binding.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData(){
        if (menuNames == null) {
            menuNames = new ArrayList<>();
        }
        menuNames.add("充值记录");
        menuNames.add("送礼记录");
        menuNames.add("猜测记录");
        menuNames.add("金币明细");
        menuNames.add("战旗币明细");
    }

    private void initView(){
        sortAdapter = new AccountDetailSortAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sortAdapter.setDataSource(menuNames);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The position comes from the adapter built on menuNames, so it indexes the same
                // list. An empty label ends the tap here.
                String item = menuNames == null ? "" : menuNames.get(position);
                if (TextUtils.isEmpty(item)) {
                    return;
                }
                // Example: a tap at t=5000 ms is accepted and stored. One at 5800 ms gives 800,
                // which is not over 1000, so it is ignored. One at 6100 ms gives 1100 and passes.
                long nowTime = Calendar.getInstance().getTimeInMillis();
                // 防止重复点击
                if (nowTime - lastClickTime > 1000) {
                    lastClickTime = nowTime;
                    openDetailPage(item);
                }
            }
        });
    }

    private void openDetailPage(String item) {
        // A label that matches no case leaves 0. That is not the -1 that makes
        // AccountDetailedActivity finish, so that page still opens, but showRecordPage selects no
        // fragment.
        int type = 0;
        switch (item) {
            case "充值记录":
                type = AccountDetailedActivity.TYPE_RECHARGE;
                break;
            case "送礼记录":
                type = AccountDetailedActivity.TYPE_SPEND;
                break;
            case "猜测记录":
                type = AccountDetailedActivity.TYPE_GUESS;
                break;
            case "金币明细":
                type = AccountDetailedActivity.TYPE_GOLD;
                break;
            case "战旗币明细":
                type = AccountDetailedActivity.TYPE_ZHANQI_COIN;
                break;
            default:
                break;
        }
        Intent intent = new Intent(AccountDetailSortActivity.this, AccountDetailedActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * The top-bar back button goes through onBackPressed, so the activity closes as it would with
     * the system back key.
     */
    @OnClick(R.id.detailed_back)
    public void onBackClicked() {
        onBackPressed();
    }
}

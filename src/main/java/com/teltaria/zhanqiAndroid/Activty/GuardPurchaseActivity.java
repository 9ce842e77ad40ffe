/*
 * Shows guard purchase options for one room as tabbed pages, one GuardSortFragment per tier, and
 * responds to actions those pages report. onCreate reads the room, anchor name, opened flag, guard
 * type, remaining days and discount from the intent, then builds the pager and tabs. Every
 * fragment gets these values as read. guardType is converted afterwards and used only to pick the
 * first tab. Selecting a tab logs a count event and moves the pager. onGuardAction opens recharge,
 * a phone-check dialog or an SMS notice, depending on the action code.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.Activty.edit.CheckPhoneActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.android.material.tabs.TabLayout;

import app.ui.adapter.FragmentTabAdapter;
import app.core.AppPrefs;
import app.core.GuardPermissionStore;
import app.fragment.GuardSortFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardPurchaseActivity extends BaseActivity implements GuardSortFragment.GuardSortListener, View.OnClickListener {

    private ViewPager  viewPager;
    private TabLayout  tabLayout;
    private ImageView  backButton;
    private FragmentTabAdapter pagerAdapter;
    private List<String>       titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private GuardSortFragment firstTierFragment;
    private GuardSortFragment secondTierFragment;
    private GuardSortFragment thirdTierFragment;
    private GuardSortFragment fourthTierFragment;
    private GuardSortFragment fifthTierFragment;
    private GuardSortFragment sixthTierFragment;
    private GuardSortFragment seventhTierFragment;
    /**
     * 主播名字
     */
    private String anchorName;
    /**
     * 是否是开通守护
     */
    private boolean guardOpened;
    /**
     * 主播的房间id
     */
    private String roomId;
    /**
     * 守护类型
     */
    private int guardType;
    /**
     * 续费剩余时间
     */
    private int remainDays;
    /**
     * 折扣
     */
    private int discount;
    /**
     * Holds the last phone-check dialog, so a second one is not opened while it is still showing.
     */
    private AlertDialog dialog;

    public static ViewPager getViewPager(GuardPurchaseActivity purchaseActivity) {
        return purchaseActivity.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_purchase);
        // Extras are read before initView because setupFragments passes them into every page.
        loadIntentExtras();
        initView();
    }

    private void loadIntentExtras() {
        guardOpened = getIntent().getBooleanExtra("isGuardOpened", false);
        anchorName = getIntent().getStringExtra("guardForWho");
        roomId = getIntent().getStringExtra("roomId");
        Log.d("liming", "当前跳转过来的主播名字:" + anchorName + "roomId:" + roomId + "isGuardOpened:" + guardOpened);
        // finish() does not stop this method or onCreate. The remaining extras are still read and
        // the pages are still built before the activity closes.
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, "请重试!", Toast.LENGTH_SHORT).show();
            finish();
        }
        guardType = getIntent().getIntExtra("guardType", 0);
        // The default is the field's current value, which is 0 on a new activity. Discount
        // defaults to 100.
        remainDays = getIntent().getIntExtra("remainDay", remainDays);
        discount = getIntent().getIntExtra("discount", 100);
    }

    private void setupTabListener() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The anonymous HashMap subclass fills the event with the selected tab's index, 0
                // to 7.
                ZhanqiApplication.getCountData("guard_type_onclick", new HashMap<String, String>() {
                    {
                        put("guardType", String.valueOf(tab.getPosition()));
                    }
                });
                getViewPager(GuardPurchaseActivity.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupFragments() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are linked while the adapter is still empty. They are filled when
        // notifyDataSetChanged runs below.
        tabLayout.setupWithViewPager(viewPager);
        titles.add("平民");
        titles.add("绅士");
        titles.add("剑士");
        titles.add("骑士");
        titles.add("伯爵");
        titles.add("侯爵");
        titles.add("公爵");
        titles.add("国王");
        // Titles and fragments are matched by position. The tier codes passed are 1, 8, 2, 3, 4,
        // 5, 6, 7, so the second tab carries code 8, not 2.
        fragments.add(GuardSortFragment.newInstance(roomId, 1, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 8, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 2, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 3, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 4, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 5, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 6, anchorName, guardType, remainDays, discount));
        fragments.add(GuardSortFragment.newInstance(roomId, 7, anchorName, guardType, remainDays, discount));
        pagerAdapter.setTabs(titles, fragments);
        pagerAdapter.notifyDataSetChanged();
        // 已开通守护时选中对应等级的标签页，否则默认选中第四个
        guardType = GuardPermissionStore.getInstance().getGradesForId(guardType);
        if (guardOpened && guardType != 0) {
            tabLayout.getTabAt(guardType - 1).select();
        } else {
            tabLayout.getTabAt(3).select();
        }
    }

    /**
     * Shows a one-button notice saying a verification SMS was sent to the user's bound phone. The
     * number is read from AppPrefs when the notice is shown.
     */
    private void showSmsCodeDialog(int result, String content) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("消费验证短信已发送到您的绑定手机:" + AppPrefs.getInstance().getUserPhone() + "，请根据短信提示进行操作！");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Views must be found before setupFragments. The tab listener is attached after the first tab
     * is selected, so that first selection logs no count event.
     */
    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        backButton = findViewById(R.id.zq_iv_back);
        backButton.setOnClickListener(this);
        setupFragments();
        setupTabListener();
    }

    @Override
    public void onGuardAction(int action, int guardType, Bundle args) {
        switch (action) {
            case 1:
                startActivity(new Intent(this,RechargePayActivity.class).putExtra("amount",guardType ));
                break;
            case 3:
                showCheckPhoneDialog(roomId);
                break;
            case 4:
                showSmsCodeDialog(0, null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zq_iv_back:
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
                break;
        }
    }

    public void  showCheckPhoneDialog(final  String  roomId) {
        // Returns without showing anything when the user token is invalid or the activity is
        // closing, so no dialog is attached to a finishing window.
        if (AppPrefs.getInstance().isUserTokenInvalid() || isFinishing()) {
            return;
        }

        // At most one phone-check dialog shows at a time. Once dismissed, it is replaced by a new
        // instance below.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.chack_phone_dialog_tip)
                .setPositiveButton(R.string.verify_phone, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(GuardPurchaseActivity.this, CheckPhoneActivity.class);
                        intent.putExtra("business", 4);
                        intent.putExtra("roomId", roomId);
                        startActivity(intent);
                        // The dialog is cancelled after the check screen starts, so it is gone
                        // when the user comes back here.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        dialog = builder.create();
        dialog.show();
    }
}

/*
 * Shows an account summary from values passed in the launching intent and routes taps to other
 * screens. onCreate reads a balance, a coupon count and a player flag, then updateViews formats
 * them and shows either the explain icon or the withdraw button. Click handlers open the help web
 * page, the cash screen, bill detail, the coupon list, the apply screen, or a customer-service
 * chat built from stored user details. Nothing here reloads the values after onCreate.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.core.AppPrefs;
import com.teltaria.xplay.util.NumberFormatUtil;

public class AccountManageActivity extends XPlayBaseActivity {
    @BindView(R.id.iv_account_back) public ImageView ivAccountBack;
    @BindView(R.id.iv_account_explain) public ImageView ivAccountExplain;
    @BindView(R.id.tv_available_balance) public TextView tvAvailableBalance;
    @BindView(R.id.tv_withdraw_deposits) public TextView tvWithdrawDeposits;
    @BindView(R.id.rl_bill_detail) public RelativeLayout rlBillDetail;
    @BindView(R.id.tv_my_coupon) public TextView tvMyCoupon;
    @BindView(R.id.rl_coupon) public RelativeLayout rlCoupon;
    @BindView(R.id.rl_apply) public RelativeLayout rlApply;
    @BindView(R.id.rl_contact_customer_service) public RelativeLayout rlContactCustomerService;

	private int balance;
	private int couponCount;
    private boolean isPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_manage);
		ButterKnife.bind(this);

		// Missing extras fall back to 0 and false, which show a zero balance, zero coupons and the
		// non-player layout.
		balance = getIntent().getIntExtra("accountNum", 0);
		couponCount = getIntent().getIntExtra("couponNum", 0);
        isPlayer = getIntent().getBooleanExtra("isPlayer",false);
		updateViews();
	}

    private void updateViews(){
        // The pattern 0.00 always prints two decimals and at least one integer digit, so a
        // quotient of 12.3 shows as ￥12.30 and 0.5 as ￥0.50.
        tvAvailableBalance.setText("￥"+
                new java.text.DecimalFormat("0.00").format(NumberFormatUtil.divide(balance,100)));
        tvMyCoupon.setText("我的红包 (" + couponCount + ")");
        // Exactly one of the two views is visible: players get the withdraw button and everyone
        // else the explain icon.
        if(isPlayer) {
            ivAccountExplain.setVisibility(View.GONE);
            tvWithdrawDeposits.setVisibility(View.VISIBLE);
        }else {
            ivAccountExplain.setVisibility(View.VISIBLE);
            tvWithdrawDeposits.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_account_back)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.iv_account_explain)
    public void onShowExplain(){
        // The page path is fixed; only the base URL from UrlConfig varies.
        String url = UrlConfig.getH5BaseUrl() + "help/android/pw/124.html";
        ComponentManager.getComponent(IZhanqiComponent.class).openWebPage(this,"帮助说明",url);
    }

    @OnClick(R.id.tv_withdraw_deposits)
    public void onClickWithdrawDeposits() {
        startActivity(new Intent(this, XPlayUserCashActivity.class));
    }

    @OnClick({R.id.rl_bill_detail, R.id.rl_coupon, R.id.rl_contact_customer_service, R.id.rl_apply})
    public void onClickList(View view) {
        // Each of the four bound row ids starts one screen or chat; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_bill_detail:
                startActivity(new Intent(AccountManageActivity.this, AccountDetailActivity.class));
                break;
            case R.id.rl_coupon:
                Intent couponIntent = (new Intent(AccountManageActivity.this, CouponListActivity.class));
                couponIntent.putExtra("mode", 0);
                startActivity(couponIntent);
                break;
            case R.id.rl_contact_customer_service:
                Information information = new Information();
                information.setAppKey("YOUR_SOBOT_APP_KEY");
                // Each user field is read from AppPrefs at tap time, so the chat gets the values
                // stored at that moment, not at onCreate.
                information.setUid(AppPrefs.getInstance().getString(AppPrefs.USER_UID));
                // The suffix is appended to whatever avatar value is stored.
                information.setFace(AppPrefs.getInstance().getString(AppPrefs.USER_AVATAR) + "-big");
                information.setUname(AppPrefs.getInstance().getString(AppPrefs.USER_NICKNAME));
                information.setPhone(AppPrefs.getInstance().getString(AppPrefs.USER_PHONE));
                information.setEmail(AppPrefs.getInstance().getString(AppPrefs.USER_EMAIL));
                SobotApi.startSobotChat(this, information);
                break;
            case R.id.rl_apply:
                startActivity(new Intent(AccountManageActivity.this, XPlayApplyActivity.class));
                break;
        }
    }
}

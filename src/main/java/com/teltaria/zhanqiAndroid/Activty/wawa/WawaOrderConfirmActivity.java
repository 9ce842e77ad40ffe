/*
 * Reads the "name", "phone" and "addr" string extras from the starting Intent in onCreate and
 * shows them in three bound text views; the back handler finishes the screen.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

public class WawaOrderConfirmActivity extends BaseActivity {

	@BindView(R.id.wawa_order_user_name) TextView mUserName;
	@BindView(R.id.wawa_order_user_phone) TextView mUserPhone;
	@BindView(R.id.wawa_order_user_addr) TextView mUserAddr;

	private String name;
	private String phone;
	private String addr;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wawa_order_confirm);
		ButterKnife.bind(this);
		// Each extra is read once here; a missing one is null.
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		addr = getIntent().getStringExtra("addr");
		setBackground();
	}

	/**
	 * Copies the three stored strings into their views, so it must run after ButterKnife.bind has
	 * assigned them.
	 */
	private void setBackground() {
		mUserName.setText(name);
		mUserPhone.setText(phone);
		mUserAddr.setText(addr);
	}

	public void onBack(View view) {
		finish();
	}
}

/*
 * Confirmation dialog shown after a gift is received. It displays the account and server that the
 * caller passes to setAccount and setServer. Both the confirm and the close view dismiss it
 * through the shared onClick, which does nothing else.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class SGSReceiveSuccessDialog extends Dialog implements View.OnClickListener {

	private TextView accountView;
	private TextView serverView;
	private View sureView;
	private View closeView;
	
	public SGSReceiveSuccessDialog(Context context) {
		super(context, R.style.Dialog_NoTitle);
		setContentView(R.layout.zqm_room_gift_dialog_success);
		
		accountView = (TextView) findViewById(R.id.room_gift_dialog_success_account);
		serverView = (TextView) findViewById(R.id.room_gift_dialog_success_server);
		sureView = findViewById(R.id.room_gift_dialog_success_sure);
		closeView = findViewById(R.id.room_gift_dialog_success_close);
		
		sureView.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}
	
	public void setAccount(String account) {
		accountView.setText(account);
	}
	
	public void setServer(String server) {
		serverView.setText(server);
	}

	@Override
	public void onClick(View v) {
		// Only the confirm and close views register this listener, so no id check is needed.
		dismiss();
	}

}

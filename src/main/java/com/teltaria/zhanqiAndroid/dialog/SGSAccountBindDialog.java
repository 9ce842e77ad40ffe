/*
 * Collects a game account, typed twice, and a server choice for claiming a gift. Tapping the
 * server field builds an SGSServerListDialog once, feeds it serverData and listens for its item
 * clicks. A pick stores the clicked row's tag as the server id and shows that id's name from
 * serverData. Submit handling is left to the caller through setSubmitClickListener, which reads
 * the fields back through the getters. Each onStart clears both inputs and the server choice.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONObject;

public class SGSAccountBindDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText accountInput; 
	private EditText confirmAccountInput;
	private View submitView;
	private TextView serverView;
	private View closeView;
	
	private SGSServerListDialog serverListDialog;
	
	private SGSGiftInfo giftInfo;
	
	/**
	 * An empty string means no server is chosen yet. It is reset in the constructor and in every
	 * onStart.
	 */
	private String selectedServerId;
	/**
	 * Maps server id to display name. It must be set before the server field is first tapped,
	 * because the list dialog is created once with the value current at that moment.
	 */
	private JSONObject serverData;

	public SGSAccountBindDialog(Context context) {
		super(context ,R.style.Dialog_NoTitle);
		setContentView(R.layout.zqm_room_gift_dialog_bind);
		
		submitView = findViewById(R.id.room_gift_dialog_bind_submit);
		accountInput = (EditText) findViewById(R.id.room_gift_dialog_bind_account);
		confirmAccountInput = (EditText) findViewById(R.id.room_gift_dialog_bind_account2);
		serverView = (TextView) findViewById(R.id.room_gift_dialog_bind_server);
		closeView = findViewById(R.id.room_gift_dialog_bind_close);
		
		serverView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		
		selectedServerId = "";
	}
	
	public String getAccount() {
		return accountInput.getText().toString();
	}
	
	public String getConfirmAccount() {
		return confirmAccountInput.getText().toString();
	}
	
	public SGSGiftInfo getGiftInfo() {
		return giftInfo;
	}
	
	public String getSelectedServerId() {
		return selectedServerId;
	}
	
	public void setSubmitClickListener(View.OnClickListener lis) {
		submitView.setOnClickListener(lis);
	}
	
	public void setGiftInfo(SGSGiftInfo receiveGift) {
		giftInfo = receiveGift;
	}
	
	public void setServerData(JSONObject serverData) {
		this.serverData = serverData;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.room_gift_dialog_bind_close:
			dismiss();
			break;
		case R.id.room_gift_dialog_bind_server:
			// The list dialog is built only on the first tap and reused afterwards, so later calls
			// to setServerData do not reach it.
			if(serverListDialog == null) {
				serverListDialog = new SGSServerListDialog(getContext());
				serverListDialog.setServerData(serverData);
				serverListDialog.setOnItemClickListener(this);
			}
			serverListDialog.show();
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The server id comes from the tag on the clicked row view, so each row must carry a tag.
		// For example, tag "12" shows serverData's value for key "12", or an empty string if that
		// key is absent.
		selectedServerId = view.getTag().toString();
		serverView.setText( serverData.optString(selectedServerId) );
		serverListDialog.dismiss();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		accountInput.setText("");
		confirmAccountInput.setText("");
		serverView.setText("");
		selectedServerId = "";
	}
}

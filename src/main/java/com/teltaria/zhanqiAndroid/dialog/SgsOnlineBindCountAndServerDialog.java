/*
 * Collects an account entered twice and a chosen server for a gift binding, and exposes them
 * through getters for the submit listener the caller installs. Tapping the server field opens a
 * nested list dialog of the supplied servers. Picking a row stores its tag as the selected id,
 * shows its name and closes the list. Each time the dialog starts, both inputs, the server label
 * and the selected id are cleared, so no values carry over between showings. setServerData must be
 * called before the server field is first tapped, because the list is built from that data at that
 * moment.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppLog;

import java.util.Iterator;

import org.json.JSONObject;

public class SgsOnlineBindCountAndServerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText accountInput; 
	private EditText confirmAccountInput;
	private View submitView;
	private TextView serverView;
	private View closeView;
	
	private ServerListDialog serverListDialog;
	
	private SGSGiftInfo giftInfo;
	
	/**
	 * An empty string means no server has been picked yet; onStart resets it to that state.
	 */
	private String selectedServerId;
	private JSONObject serverData;

	public SgsOnlineBindCountAndServerDialog(Context context) {
		super(context, R.style.Dialog_NoTitle);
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
	
	/**
	 * Submit is wired only here, so the dialog has no submit behaviour of its own and stays open
	 * unless the listener dismisses it.
	 */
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
			// The list dialog is built once and then reused, and it receives serverData only at
			// that point, so a later setServerData changes the name shown after a pick but not the
			// rows listed.
			if(serverListDialog == null) {
				serverListDialog = new ServerListDialog(getContext());
				serverListDialog.setServerData(serverData);
				serverListDialog.setOnItemClickListener(this);
			}
			serverListDialog.show();
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's tag holds its server key, set by the list adapter; e.g. tag "7" with
		// serverData {"7":"North"} makes the id "7" and the label "North".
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
	
	
	
	/**
	 * Inner list dialog using the same layout and row scheme as the standalone server list; this
	 * outer dialog acts as its item click listener.
	 */
	public class ServerListDialog extends Dialog implements View.OnClickListener {
		private ListView listView;
		private View backView;
		private JSONObject serverData;
		private BaseAdapter adapter;
		public ServerListDialog(Context context) {
			super(context, R.style.Dialog_NoTitle);
			setContentView(R.layout.zqm_room_gift_dialog_server);
			
			listView = (ListView) findViewById(R.id.room_gift_dialog_server_list);
			backView = findViewById(R.id.room_gift_dialog_server_back);
			
			backView.setOnClickListener(this);
			
			serverData = new JSONObject();
			adapter = new BaseAdapter() {
				Iterator<?> keyIterator;
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					ItemView itemView = new ItemView( parent.getContext() );
					String key = serverData.names().optString(position);
					itemView.setItemName( serverData.optString(key) );
					itemView.setItemShowMoreFlag(false);
					itemView.setTag(key);
					return itemView;
				}
				@Override
				public long getItemId(int position) {
					return 0;
				}
				@Override
				public Object getItem(int position) {
					return null;
				}
				@Override
				public int getCount() {
					// restart the key walk each time the list is counted
					keyIterator =  serverData.keys() ;
					return serverData.length();
				}
			};
			listView.setAdapter(adapter);
		}
		
		public void setOnItemClickListener(AdapterView.OnItemClickListener lis) {
			listView.setOnItemClickListener(lis);
		}
		
		public void setServerData(JSONObject serverData) {
			this.serverData = serverData;
			AppLog.verbose("三国杀服务器列表");
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.room_gift_dialog_server_back:
				dismiss();
				break;
			}
		}
		
	}
}

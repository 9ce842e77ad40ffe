/*
 * Shows a list of servers from a JSON object whose keys are server ids and whose string values are
 * display names, plus a back view that dismisses the dialog. The adapter reads the current
 * serverData on every call. setServerData therefore only swaps the object and notifies the list to
 * redraw. Each row carries its key as a view tag, so the click listener set through
 * setOnItemClickListener can read which id was chosen.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppLog;

import java.util.Iterator;

import org.json.JSONObject;

public class SGSServerListDialog extends Dialog implements View.OnClickListener {

	private ListView listView;
	private View backView;
	
	private JSONObject serverData;
	private BaseAdapter adapter;

	public SGSServerListDialog(Context context) {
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
				// Row position indexes the key array from names(), so rows follow that array's
				// order; e.g. for {"7":"North"} position 0 gives key "7", label "North" and tag
				// "7".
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

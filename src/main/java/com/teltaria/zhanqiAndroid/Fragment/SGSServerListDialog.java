/*
 * Dialog listing servers from a JSONObject that maps each server key to a display name. The
 * anonymous adapter builds one ItemView per key, in the order of serverData.names(), labels it
 * with the name, and stores the key as the row's tag. The listener passed to
 * setOnItemClickListener reads that tag to learn which server was picked. setServerData swaps in a
 * new map and refreshes the list.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import app.util3.Logger;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 服务器列表对话框
 */
class SGSServerListDialog extends Dialog implements View.OnClickListener {

    private ListView serverList;
    private View backView;
    private JSONObject serverData;
    private BaseAdapter adapter;

    public SGSServerListDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
        setContentView(R.layout.zqm_room_gift_dialog_server);

        serverList = (ListView) findViewById(R.id.room_gift_dialog_server_list);

        backView = findViewById(R.id.room_gift_dialog_server_back);
        backView.setOnClickListener(this);

        // Starts empty so the adapter reports zero rows until setServerData supplies a map.
        serverData = new JSONObject();

        adapter = new BaseAdapter() {

            Iterator<?> it;

            @Override
            public int getCount() {
                // Each count resets the key iterator. getView looks up keys by position.
                it = serverData.keys();
                return serverData.length();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new ItemView is built on every call; convertView is not reused.
                ItemView itemView = new ItemView(parent.getContext());
                // names() returns the keys as a JSONArray, and optString(position) picks the key
                // for this row.
                final String key = serverData.names().optString(position);
                itemView.setItemName(serverData.optString(key));
                itemView.setItemShowMoreFlag(false);
                itemView.setTag(key);  //  把key设置到tag上

                return itemView;
            }
        };

        serverList.setAdapter(adapter);
    }

    /**
     * The list keeps data itself; notifyDataSetChanged makes it count the rows again and rebuild
     * them from the new map.
     */
    public void setServerData(JSONObject data){
        serverData = data;
        Logger.debug("三国杀服务器列表");
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        serverList.setOnItemClickListener(listener);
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

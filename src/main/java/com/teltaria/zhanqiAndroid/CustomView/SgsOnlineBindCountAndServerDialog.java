/*
 * Collects two account fields and a chosen server for a gift binding, using a nested list dialog
 * to pick the server. The caller supplies a JSONObject of server keys to names with setServerData
 * and a submit handler with setOnSubmitListener, then reads getAccount, getAccount2 and
 * getServerID when submit is clicked. The first tap on the server field builds the list dialog,
 * which is then reused. Picking a row stores that row's key as the selected ID, shows the mapped
 * name and closes the list. Each time the dialog starts, the inputs and the selected ID are
 * cleared.
 */
package com.teltaria.zhanqiAndroid.CustomView;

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
import com.teltaria.zhanqiAndroid.R;
import app.util3.Logger;

import java.util.Iterator;

import org.json.JSONObject;

public class SgsOnlineBindCountAndServerDialog extends Dialog
implements View.OnClickListener, AdapterView.OnItemClickListener{
    private EditText accountView;
    private EditText account2View;
    private TextView serverView;
    private View submitView;
    private View closeView;

    private ServerListDialog serverListDialog;
    private JSONObject serverData;

    /**
     * Key of the picked server in serverData. It is an empty string until a row is picked, and
     * again after every onStart.
     */
    private String selServerID;
    /**
     * The gift is kept for the caller across shows, because onStart does not clear it.
     */
    private SGSGiftInfo receiveGift;

    public SgsOnlineBindCountAndServerDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);

        this.setContentView(R.layout.zqm_room_gift_dialog_bind);
        submitView = this.findViewById(R.id.room_gift_dialog_bind_submit);
        accountView = (EditText) this.findViewById(R.id.room_gift_dialog_bind_account);
        account2View = (EditText) this.findViewById(R.id.room_gift_dialog_bind_account2);
        serverView = (TextView) this.findViewById(R.id.room_gift_dialog_bind_server);
        closeView = this.findViewById(R.id.room_gift_dialog_bind_close);

        serverView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        selServerID = "";
    }

    public String getAccount() {
        return this.accountView.getText().toString();
    }

    public String getAccount2() {
        return this.account2View.getText().toString();
    }

    public String getServerID() {
        return this.selServerID;
    }

    public void setServerData(JSONObject serverData) {
        this.serverData = serverData;
    }

    /**
     * Submit has no handler of its own, so a submit click does nothing until this is called, and
     * this dialog never dismisses on submit.
     */
    public void setOnSubmitListener(View.OnClickListener listener) {
        submitView.setOnClickListener(listener);
    }

    public void setReceiveGift(SGSGiftInfo giftInfo) {
        this.receiveGift = giftInfo;
    }

    public SGSGiftInfo getReceiveGift() {
        return this.receiveGift;
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.accountView.setText("");
        this.account2View.setText("");
        this.serverView.setText("");
        this.selServerID = "";
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.room_gift_dialog_bind_close:
                this.dismiss();
                break;
            case R.id.room_gift_dialog_bind_server:
                // The list dialog is made on the first server tap and then reused, so it keeps the
                // serverData reference passed at that moment. setServerData must be called before
                // this first tap for the list to show that data.
                if (serverListDialog == null) {
                    serverListDialog = new ServerListDialog(this.getContext());
                    serverListDialog.setServerData2(this.serverData);
                    serverListDialog.setOnItemClickListener(this);
                }
                serverListDialog.show();
                break;
            default:
                break;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag is the JSON key set in getView. For example, a row tagged "12" sets
        // selServerID to "12" and shows serverData's string for "12".
        this.selServerID = view.getTag().toString();
        this.serverView.setText(this.serverData.optString(this.selServerID));
        this.serverListDialog.dismiss();
    }

    class ServerListDialog extends Dialog implements View.OnClickListener{
        private ListView listView;
        private View backView;
        private JSONObject serverData;
        private BaseAdapter adapter;


        public ServerListDialog(Context context) {
            super(context, R.style.Dialog_NoTitle);

            this.setContentView(R.layout.zqm_room_gift_dialog_server);
            this.listView = (ListView) this.findViewById(R.id.room_gift_dialog_server_list);
            this.backView = this.findViewById(R.id.room_gift_dialog_server_back);
            this.backView.setOnClickListener(this);

            // Starts empty so the adapter reports zero rows until setServerData2 is called.
            this.serverData = new JSONObject();

            this.adapter = new BaseAdapter() {
                Iterator<?> it;
                @Override
                public int getCount() {
                    // The iterator is restarted whenever the list asks for the count; getView
                    // looks up keys by position.
                    it = serverData.keys();
                    return serverData.length();
                }

                @Override
                public Object getItem(int position) {
                    // getItem and getItemId return null and 0, because the selection is carried by
                    // the view tag instead.
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new ItemView is built for every row, and convertView is never reused.
                    ItemView itemView = new ItemView(parent.getContext());
                    // names() lists the keys as a JSONArray and position indexes into it, so rows
                    // follow that array's order. getView is only reached when the count is above
                    // zero.
                    String key = serverData.names().optString(position);
                    itemView.setItemName(serverData.optString(key));
                    itemView.setItemShowMoreFlag(false);
                    itemView.setTag(key);
                    return itemView;
                }
            };

            listView.setAdapter(this.adapter);
        }

        public void setServerData2(JSONObject obj) {
            this.serverData = obj;
            Logger.debug("三国杀服务器列表");
            this.adapter.notifyDataSetChanged();
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.listView.setOnItemClickListener(listener);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.room_gift_dialog_server_back:
                    this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}

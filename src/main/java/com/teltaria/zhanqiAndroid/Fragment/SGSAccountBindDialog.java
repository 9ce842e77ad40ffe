/*
 * Dialog that collects a game account, typed twice, and a server choice for a gift. Tapping the
 * server field opens an SGSServerListDialog filled from serverData; picking a row stores that
 * row's tag as selServerID and shows the server's name. The caller attaches the submit listener
 * and reads getAccount, getAccount2 and getServerID itself, while onStart clears the inputs so
 * each showing begins empty.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONObject;

/**
 * 三国领取礼物 号、服务器绑定、选择对话框
 */
class SGSAccountBindDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View submitView;    //  确定按钮
    private View closeView;     //  关闭按钮
    private EditText accountView;   //  帐号输入框
    private EditText account2View;  //  重复帐号输入框
    private SGSServerListDialog serverListDialog;
    private TextView serverView;
    private SGSGiftInfo receiveGift;  //  要领的礼品
    /**
     * Key of the chosen server within serverData; an empty string until a row is picked.
     */
    private String selServerID;
    /**
     * Maps server key to display name; it must be set before the server field is first tapped,
     * because the list dialog receives it only when it is created.
     */
    private JSONObject serverData;

    public SGSAccountBindDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
        setContentView(R.layout.zqm_room_gift_dialog_bind);

        submitView = findViewById(R.id.room_gift_dialog_bind_submit);
        accountView = (EditText) findViewById(R.id.room_gift_dialog_bind_account);
        account2View = (EditText) findViewById(R.id.room_gift_dialog_bind_account2);
        serverView = (TextView) findViewById(R.id.room_gift_dialog_bind_server);
        closeView = findViewById(R.id.room_gift_dialog_bind_close);


        // The submit button gets no listener here; setOnSubmitListener attaches the caller's
        // listener.
        serverView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        selServerID = "";
    }

    public String getAccount() {
        return accountView.getText().toString();
    }

    public String getAccount2() {
        return account2View.getText().toString();
    }

    public String getServerID() {
        return selServerID;
    }

    public void setServerData(JSONObject serverData) {
        this.serverData = serverData;
    }

    public void setOnSubmitListener(View.OnClickListener listener) {
        submitView.setOnClickListener(listener);
    }

    public void setReceiveGift(SGSGiftInfo receiveGift) {
        this.receiveGift = receiveGift;
    }

    public SGSGiftInfo getReceiveGift() {
        return receiveGift;
    }

    /**
     * Clearing on every start keeps values from an earlier showing from carrying over; receiveGift
     * and serverData are not reset.
     */
    @Override
    protected void onStart() {
        super.onStart();
        accountView.setText("");
        account2View.setText("");
        serverView.setText("");

        selServerID = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_gift_dialog_bind_close:
                dismiss();
                break;
            case R.id.room_gift_dialog_bind_server:
                //  显示服务器列表对话框
                if (serverListDialog == null) {
                    serverListDialog = new SGSServerListDialog(getContext());
                    serverListDialog.setServerData(serverData);
                    serverListDialog.setOnItemClickListener(this);
                }
                serverListDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the serverData key that SGSServerListDialog put on each row, so looking
        // that key up gives the name shown; for a row tagged "12", serverView shows serverData's
        // value under "12".
        selServerID = view.getTag().toString();
        serverView.setText(serverData.optString(selServerID));
        serverListDialog.dismiss();
    }
}

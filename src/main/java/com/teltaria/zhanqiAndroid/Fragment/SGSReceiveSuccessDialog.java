/*
 * Dialog showing the account and server a gift was claimed for; the caller fills both texts with
 * setAccount and setServer before showing it.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

/**
 * 三国杀领取成功的对话框
 */
class SGSReceiveSuccessDialog extends Dialog implements View.OnClickListener {

    private TextView accountText, serverText;   //  帐号和服务器的名称
    private View sureView;    //  确定按钮
    private View closeView;     //  关闭按钮

    public SGSReceiveSuccessDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
        setContentView(R.layout.zqm_room_gift_dialog_success);

        accountText = (TextView) findViewById(R.id.room_gift_dialog_success_account);
        serverText = (TextView) findViewById(R.id.room_gift_dialog_success_server);
        sureView = findViewById(R.id.room_gift_dialog_success_sure);
        closeView = findViewById(R.id.room_gift_dialog_success_close);

        sureView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * Both the confirm and close buttons route here and do the same thing, so the view id is not
     * checked.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setAccount(String account){
        accountText.setText(account);
    }

    public void setServer(String server){
        serverText.setText(server);
    }
}

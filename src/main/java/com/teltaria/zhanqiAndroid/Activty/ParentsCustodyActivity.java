/*
 * Shows whether custody is on or off and changes it through CustodyPasswordActivity. The state
 * lives in the AppPrefs singleton as 0 or 1, and every screen update is driven from that value.
 * The countdown is run through the CountdownManager singleton, which is started when custody turns
 * on and stopped when it turns off. Custody can also be switched off by a CustodyCheckEvent
 * arriving over EventBus. While custody is on, leaving the screen through onExit or the back key
 * opens TeenagerModeActivity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.eventbus.index.model.CustodyCheckEvent;
import app.core.AppPrefs;
import app.core.CountdownManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns custody on or off through CustodyPasswordActivity. The state is kept in AppPrefs as 0
 * (off) or 1 (on), and each change saves a record with the time and CountdownManager.defaultLeftTime.
 */
public class ParentsCustodyActivity extends BaseActivity {
    private TextView custodyTip;
    private ImageView custodyButton;

    /**
     * Renders the stored state once at creation, using the same text, colour and image pairs that
     * onActivityResult and onEventCheck later apply.
     */
    private void initView(){
        custodyTip = (TextView) findViewById(R.id.custody_tip);
        custodyButton = (ImageView) findViewById(R.id.parents_custody_button);

        if(AppPrefs.getInstance().getCustodyState() == 0){
            custodyTip.setText(R.string.parents_custody_close);
            custodyTip.setTextColor(getResources().getColor(R.color.lv_B_title_color));
            custodyButton.setImageResource(R.drawable.parents_custody_button_start);
        }else{
            custodyTip.setText(R.string.parents_custody_start);
            custodyTip.setTextColor(getResources().getColor(R.color.base_red));
            custodyButton.setImageResource(R.drawable.parents_custody_button_close);
        }

        custodyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动或结束监护
                Intent intent = new Intent();
                intent.setClass(ParentsCustodyActivity.this, CustodyPasswordActivity.class);
                // The extra is chosen from the stored state at click time: type 1 when custody is
                // off and type 3 when it is on.
                if(AppPrefs.getInstance().getCustodyState() == 0){
                    intent.putExtra("type", 1);
                }else{
                    intent.putExtra("type", 3);
                }
                // The request code 0 is never checked in onActivityResult, so any RESULT_OK that
                // returns to this activity toggles custody.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        // Non-OK results such as a cancel leave everything unchanged. The new state is the
        // opposite of the stored one, not something taken from the type that was sent.
        if(resultCode == RESULT_OK){
            if(AppPrefs.getInstance().getCustodyState() == 0){
                AppPrefs.getInstance().setCustodyState(1);
                custodyTip.setText(R.string.parents_custody_start);
                custodyTip.setTextColor(getResources().getColor(R.color.base_red));
                custodyButton.setImageResource(R.drawable.parents_custody_button_close);
                // The saved record is a JSON string holding the current epoch milliseconds as
                // "timeStamp" and defaultLeftTime as "leftTime". If building it throws, the
                // countdown start that follows is skipped.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("timeStamp",System.currentTimeMillis());
                    jsonObject.put("leftTime",CountdownManager.defaultLeftTime);
                    AppPrefs.getInstance().saveCustodyRecord(jsonObject.toString());
                    CountdownManager.getInstance().start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // When turning off, the countdown stops before the record is written, and the
                // record still stores defaultLeftTime rather than any remaining time.
                AppPrefs.getInstance().setCustodyState(0);
                custodyTip.setText(R.string.parents_custody_close);
                custodyTip.setTextColor(getResources().getColor(R.color.lv_B_title_color));
                custodyButton.setImageResource(R.drawable.parents_custody_button_start);
                CountdownManager.getInstance().stop();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("timeStamp",System.currentTimeMillis());
                    jsonObject.put("leftTime",CountdownManager.defaultLeftTime);
                    AppPrefs.getInstance().saveCustodyRecord(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parents_custody_layout);
        // Registration here is paired with unregistration in onDestroy, so events stop reaching
        // this activity once it is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is required because the handler updates views. It applies the off state
     * even if custody is already off, and writes a new record each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(CustodyCheckEvent event) {
        AppPrefs.getInstance().setCustodyState(0);
        custodyTip.setText(R.string.parents_custody_close);
        custodyTip.setTextColor(getResources().getColor(R.color.lv_B_title_color));
        custodyButton.setImageResource(R.drawable.parents_custody_button_start);
        CountdownManager.getInstance().stop();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timeStamp",System.currentTimeMillis());
            jsonObject.put("leftTime",CountdownManager.defaultLeftTime);
            AppPrefs.getInstance().saveCustodyRecord(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * While custody is on, TeenagerModeActivity is opened before this screen finishes. When
     * custody is off, the screen simply closes.
     */
    public void onExit(View view) {
        if(AppPrefs.getInstance().getCustodyState() == 1){
            //show activity
            TeenagerModeActivity.launch(this);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The back key is consumed while custody is on: it launches
        // TeenagerModeActivity, finishes this screen, and returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK && AppPrefs.getInstance().getCustodyState() == 1){
            //show activity
            TeenagerModeActivity.launch(this);
            finish();
            return false;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    public void onResume(){
        // The null checks cover the case where the views were never assigned. Only the off state
        // is refreshed here, resetting the text and image but not the text colour.
        if(AppPrefs.getInstance().getCustodyState() == 0&&custodyTip!=null&&custodyButton!=null){
            custodyTip.setText(R.string.parents_custody_close);
            custodyButton.setImageResource(R.drawable.parents_custody_button_start);
        }
        super.onResume();
    }
}

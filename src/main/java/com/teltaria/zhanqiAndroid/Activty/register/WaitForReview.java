/*
 * Shows the waiting-for-review screen that opens after an application is accepted. The back and
 * next controls both just finish it, and the try-live text starts a live-streaming activity with
 * type "try".
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

public class WaitForReview extends BaseActivity implements View.OnClickListener {
    private View finishView;
    private View exitView;
    private TextView trylive;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_for_review);
        finishView = findViewById(R.id.wait_for_review_next);
        trylive = (TextView) findViewById(R.id.to_try_live);
        exitView = findViewById(R.id.wait_for_review_back);
        init();
    }
    private void init() {
        finishView.setOnClickListener(this);
        trylive.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    private void exit(){
        this.finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_for_review_back:
                exit();
                break;
            case R.id.wait_for_review_next:
                exit();
                break;
            case R.id.to_try_live:
                entryStartQupaiLive("try");
                break;
            default:
                break;
        }
    }
    private void entryStartQupaiLive(String type) {
        Intent in = new Intent();
        // The target activity is named by a class-name string, so renaming that class breaks this
        // only at runtime, not at compile time.
        in.setClassName(this, "com.teltaria.zhanqiAndroid.Activty.StartQupaiLiveActivity");
        in.putExtra("type", type);
        startActivity(in);
    }
}

/*
 * A small menu screen. Back closes it, and the medal and car entries each open their own manager
 * screen and record a count event under a separate key. Click handling is wired by
 * ButterKnife.bind, which routes all three views to OnClick.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class SelectManagerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_manager);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_medal, R.id.tv_car})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_medal:
                startActivity(new Intent(this, MedalManagerActivity.class));
                ZhanqiApplication.getCountData("mine_medaldriver_medalmanagement", null);
                break;
            case R.id.tv_car:
                startActivity(new Intent(this, CarManagerActivity.class));
                ZhanqiApplication.getCountData("mine_medaldriver_drivermanagement", null);
                break;
        }
    }
}

/*
 * Lets the user choose one of three GIF auto-play modes with radio buttons and saves the choice
 * through GifAutoPlaySettings. initView checks the button for the stored mode, and each button's
 * checked-change handler writes its mode when that button becomes checked. The handlers are
 * attached during binding, which runs before initView. As a result, the first setChecked also
 * fires a handler and writes the same mode back.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

import app.core.GifAutoPlaySettings;

public class GifPlaySettingActivity extends BaseActivity {

    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.rb_auto_all)
    public RadioButton rbAutoAll;
    @BindView(R.id.rb_only_wifi)
    public RadioButton rbOnlyWifi;
    @BindView(R.id.rb_close)
    public RadioButton rbClose;
    @BindView(R.id.rg_play_config)
    public RadioGroup rgPlayConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_play_setting);
        // Binding must come before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvNavigationTitle.setText("动图自动播放设置");
        ctvRightButton.setVisibility(View.GONE);
        // 1：全部自动播放，2：仅 WiFi 下播放，3：关闭
        switch (GifAutoPlaySettings.getMode()) {
            case 1:
                rbAutoAll.setChecked(true);
                break;
            case 2:
                rbOnlyWifi.setChecked(true);
                break;
            case 3:
                rbClose.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @OnCheckedChanged(R.id.rb_close)
    public void onCloseClick(CompoundButton v, boolean isChecked) {
        // Unchecking also calls this handler, with false. The guard makes sure only the button
        // that became checked writes a mode.
        if (isChecked)
            GifAutoPlaySettings.setMode(3);
    }

    @OnCheckedChanged(R.id.rb_auto_all)
    public void onAutoAllChecked(CompoundButton v, boolean isChecked) {
        // Same guard as above: an unchecked event writes nothing.
        if (isChecked)
            GifAutoPlaySettings.setMode(1);
    }

    @OnCheckedChanged(R.id.rb_only_wifi)
    public void onWifiOnlyClick(CompoundButton v, boolean isChecked) {
        // Writes mode 2 only on the checked event, matching the mapping in initView.
        if (isChecked)
            GifAutoPlaySettings.setMode(2);
    }
}

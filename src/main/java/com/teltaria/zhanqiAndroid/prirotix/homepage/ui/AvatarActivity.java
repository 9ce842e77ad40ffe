/*
 * Displays one image full-screen and closes when tapped. onCreate sets the layout, binds views
 * with ButterKnife, then initView styles the status bar and loads the address from the "url"
 * intent extra into fiCover.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.statusbar.StatusBarUtil;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class AvatarActivity extends AppCompatActivity {

    @BindView(R.id.fi_cover)
    public FrescoImage fiCover;

    public String url;

    private void initView() {
        StatusBarUtil.applyDefaultTranslucent(this);
        StatusBarUtil.setStatusBarDarkMode(this, false);

        url = getIntent().getStringExtra("url");
        // Full image URLs are loaded as they are; other values are paths on the asset host
        if (url.contains("https://img2.media.example")) {
            fiCover.setImageURI(url);
        } else {
            fiCover.setImageURI("https://asset.cdn.example/" + url);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        // Binding must follow setContentView so fi_cover and ll_avatar exist, and precede
        // initView, which uses fiCover.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Taps anywhere on the ll_avatar view dismiss the screen.
     */
    @OnClick({
            R.id.ll_avatar,
    })
    public void onViewClicked() {
        AvatarActivity.this.finish();
    }
}

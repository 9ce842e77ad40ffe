/*
 * Shows the detail screen for one anchor moment by hosting an AnchorMomentsDetailFragment built
 * from the launching intent's id and scroll flag. Taps on the activity's own back and share views
 * are routed either to back navigation or to the fragment's share handler. Activity results are
 * passed on to the UMeng share API.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsDetailFragment;
import com.teltaria.zhanqiAndroid.R;
import com.umeng.socialize.UMShareAPI;

import app.core.StatusBarUtil;

public class AnchorMomentsDetailActivity extends BaseActivity implements View.OnClickListener{

    public ImageView backButton;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_anchor_moment_detail);

        // Defaults to -1 when the extra is absent, and that value is passed to the fragment
        // unchanged.
        int informationId = getIntent().getIntExtra("informationId", -1);
        boolean scrollToComment = getIntent().getBooleanExtra("scrollToComment", false);
        // Stored in a field because the share branch of onClick reaches the fragment through it.
        fragment = AnchorMomentsDetailFragment.newInstance(informationId, false, scrollToComment);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_main, fragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI receive results from share flows started by the fragment.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                // The instanceof test is also false when the field is null.
                if (fragment instanceof AnchorMomentsDetailFragment) {
                    ((AnchorMomentsDetailFragment) fragment).onClickShare(v);
                }
                break;
        }
    }

    /**
     * Does not call super, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}

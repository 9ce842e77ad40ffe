/*
 * Hosts a ChannelPageFragment for the channel id and title taken from the launching intent, under
 * a title bar with a back button; without a channelId extra the activity closes at once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Fragment.ChannelPageFragment;
import com.teltaria.zhanqiAndroid.R;

/**
 * 分类进入是频道页面
 */

public class ChannelPageActivity extends BaseActivity {
    private ChannelPageFragment fragment;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        String title = getIntent().getStringExtra("title");
        // -1 marks a missing channelId extra and makes the activity finish before anything else is
        // set up.
        int channelId = getIntent().getIntExtra("channelId",-1);
        if (channelId == -1){
            finish();
            return;
        }
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // here instead of adding a second copy.
        if (savedInstanceState != null) {
            fragment = (ChannelPageFragment) getSupportFragmentManager().findFragmentById(R.id.frame_main);
        }
        if (fragment == null) {
            fragment = ChannelPageFragment.newInstance(channelId,title,"");
            // Commits even if state has already been saved, accepting that this add may be lost.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_main,fragment).commitAllowingStateLoss();
        }
        titleView = findViewById(R.id.channel_page_title);
        titleView.setText(title);
        ((ImageView) findViewById(R.id.channel_page_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

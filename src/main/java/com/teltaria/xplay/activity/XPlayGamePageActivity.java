package com.teltaria.xplay.activity;

import android.os.Bundle;

import com.teltaria.xplay.R;
import com.teltaria.xplay.fragment.XPlayGamePageFragment;

/**
 * One game's player list on its own page, opened from a home section's "more": the game's name as
 * title over its game page (extras game_id and game_name).
 */
public class XPlayGamePageActivity extends XPlayBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_game_page);
        setNavigationTitle(getIntent().getStringExtra("game_name"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_game_page_container, XPlayGamePageFragment.newInstance(getIntent().getIntExtra("game_id", 0)))
                    .commit();
        }
    }
}

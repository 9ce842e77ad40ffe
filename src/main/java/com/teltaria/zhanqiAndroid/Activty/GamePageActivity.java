/*
 * Shows one game's page. start packs the game name and id into an intent. onCreate titles the
 * screen from them and adds a GamePageFragment for that id. If there is no id, the activity closes
 * before any fragment is added.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Fragment.GamePageFragment;
import com.teltaria.zhanqiAndroid.R;

public class GamePageActivity extends BaseActivity {
    private GamePageFragment fragment;
    @BindView(R.id.game_page_back)
    public ImageView gamePageBack;
    @BindView(R.id.game_page_title)
    public TextView gamePageTitle;

    /**
     * The "title" and "gameId" keys must match the ones onCreate reads.
     */
    public static void start(Context context, int gameID, String gameName) {
        Intent i = new Intent(context, GamePageActivity.class);
        i.putExtra("title", gameName);
        i.putExtra("gameId", gameID);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_page);
        ButterKnife.bind(this);
        String gameName = getIntent().getStringExtra("title");
        gamePageTitle.setText(gameName);
        int gameID = getIntent().getIntExtra("gameId", -1);
        // -1 means the "gameId" extra was missing. The title has already been set by this point
        // and may be null.
        if (gameID == -1) {
            finish();
            return;
        }
        fragment = GamePageFragment.newInstance(gameName, gameID);
        // commitAllowingStateLoss lets the add go through even after state has been saved. The
        // cost is that the add may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_main, fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.game_page_back)
    public void onBackClick(View v) {
        finish();
    }
}

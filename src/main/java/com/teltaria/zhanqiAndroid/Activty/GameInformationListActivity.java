/*
 * Hosts one InformationListFragment in the fl_container view, chosen from the launching intent: a
 * topic id selects the topic-based list, otherwise a game id (default 0) selects the game-based
 * list. The static start helpers build those intents, and the pause and resume hooks tell the
 * hosted fragment whether it is on screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teltaria.zhanqiAndroid.R;

import app.fragments.InformationListFragment;

public class GameInformationListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_information_list);

        // -1 means no topic was given, and a topic id takes precedence over any game id.
        int topicId = getIntent().getIntExtra("topicId", -1);
        int gameId = getIntent().getIntExtra("gameId", 0);

        // For example, startWithGame(ctx, 5) leaves topicId at -1, giving newInstance(5), while
        // start(ctx) gives newInstance(0).
        Fragment fragment = topicId != -1 ? InformationListFragment.withType(topicId)
                : InformationListFragment.newInstance(gameId);

        // After recreation, the fragment manager restores the earlier fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Looked up by container because a restored fragment is not the one built in onCreate.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void onBack(View v) {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameInformationListActivity.class);
        context.startActivity(intent);
    }

    public static void startWithTopic(Context context, int topicId) {
        Intent intent = new Intent(context, GameInformationListActivity.class);
        // Passing -1 here is read as no topic.
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    public static void startWithGame(Context context, int gameId) {
        Intent intent = new Intent(context, GameInformationListActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }
}

package com.cocos.sdk.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the main screen of the game plug-in "com.cocos.sdk" (an outside program, installed
 * by the RePlugin stand-in): it shows the game and the user the host handed it, the signed-in
 * user's name or open id, else the device id. No game runs.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String game = extras.getString("cocosgame_game_id");
        String user = extras.getString("userName");
        if (TextUtils.isEmpty(user)) {
            user = extras.getString("openId");
        }
        if (TextUtils.isEmpty(user)) {
            user = "device " + extras.getString("cocosgame_device_id");
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView gameText = new TextView(this);
        gameText.setText(TextUtils.isEmpty(game) ? "Game centre" : "Game " + game);
        layout.addView(gameText);
        TextView userText = new TextView(this);
        userText.setText("Player: " + user);
        layout.addView(userText);
        setContentView(layout);
    }
}

package com.teltaria.zhanqiAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;

import app.core.AppPrefs;

public class TestLoginActivity extends Activity {

    private String token;
    private Button loginButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 must match the one passed to startActivityForResult in onCreate. Any
        // result code ends here, and the token sent back is whatever AppPrefs holds at that
        // moment.
        if (requestCode == 200) {
            Log.v("devuser", "token received");
            Intent intent = new Intent();
            intent.putExtra("token", AppPrefs.getInstance().getUserToken());
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_login);
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // Returning here skips the button setup. The token goes back through onActivityResult
            // once LoginActivity returns.
            startActivityForResult(intent, 200);
            return;
        }

        loginButton = (Button) findViewById(R.id.login_submit);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("token", AppPrefs.getInstance().getUserToken());
                setResult(1, intent);
                finish();
            }
        });
    }
}

/*
 * Hosts a LoginDialog inside an activity, so the login sheet can be opened from any Context
 * through start. onCreate builds and shows the dialog, and onResume attaches its dismiss and
 * cancel listeners. Each of these listeners finishes the activity, as does a tap on the window's
 * decor view. onActivityResult forwards results to the dialog, and onDestroy detaches the dismiss
 * listener and dismisses the dialog.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class LoginDialogActivity extends Activity {


    private LoginDialog loginDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginDialog.handleActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginDialogActivity.class);
        // Together with overridePendingTransition(0, 0) in onPause, this stops the host activity
        // from animating in or out around the dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked to portrait only below Android O; on later versions the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        loginDialog = new LoginDialog.Builder(this).setListener(new LoginDialog.LoginListener() {
            @Override
            public void onLoginSuccess() {
                // Every login outcome only dismisses the dialog; the dismiss listener set in
                // onResume then finishes the activity.
                loginDialog.dismiss();
            }

            @Override
            public void onLoginError() {
                loginDialog.dismiss();
            }

            @Override
            public void onLoginCancel() {
                loginDialog.dismiss();
            }
        }).build();
        loginDialog.show();
        getWindow().getDecorView().setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Dropped first, so a late dismiss callback cannot finish a recreated activity.
        loginDialog.setOnDismissListener(null);
        loginDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are attached on every resume, after the dialog has been shown in onCreate.
        loginDialog.setOnDismissListener(this::onDismiss);
        loginDialog.setOnCancelListener(this::onCancel);
    }

    private void onDismiss(DialogInterface di) {
        finish();
    }

    private void onCancel(DialogInterface di) {
        finish();
    }
}

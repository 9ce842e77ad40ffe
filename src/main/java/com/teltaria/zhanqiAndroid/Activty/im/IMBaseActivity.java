/*
 * Base for IM screens. It registers a connection listener with the IMManager singleton in onCreate
 * and removes it in onDestroy. When the listener reports an ApiException with code 17, a screen
 * not in the foreground finishes at once. A foreground screen instead shows a non-cancelable
 * kicked-out dialog whose confirm button finishes it. isForeground turns true in onResume and
 * false in onStop. onRestart reconnects IM when IMManager reports it is not logged in.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;

import app.chat.db.ConnectionListener;
import app.chat.db.IMManager;

/**
 * IM基础页面, 处理IM 通用行为
 */
public abstract class IMBaseActivity extends BaseActivity {
    public AlertDialog kickOutDialog;
    public boolean isForeground;

    /**
     * The dialog is shown through runOnUiThread, so it appears on the main thread whichever thread
     * delivers onError. finish is called directly.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onError(Throwable error) {
            if (handleConnectionError(error)) {
                if (!isForeground) {
                    finish();
                    return;
                }
                runOnUiThread(this::showKickOutDialog);
            }
        }

        private void showKickOutDialog() {
            kickOutDialog.show();
        }
    };

    /**
     * Returns true only for an ApiException with code 17. Any other code, and any error that is
     * not an ApiException, makes the listener do nothing.
     */
    public boolean handleConnectionError(Throwable error) {
        if (!(error instanceof ApiException)) {
            return false;
        }
        ApiException e = (ApiException) error;
        //当前限制code=17
        int CODE_UE_SIGE_INVALID = 17;
        if (e.code == CODE_UE_SIGE_INVALID) {
            return true;
        }
        return false;
    }

    private void onKickOutConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMManager.getInstance().addConnectionListener(connectionListener);

        // The dialog cannot be cancelled or closed by an outside touch. The only way out is the
        // confirm button, which finishes the activity.
        kickOutDialog = new AlertDialog.Builder(this).setTitle("掉线通知").
                setMessage("检测到您的账号在其它设备登录，此设备IM已掉线，将无法收到IM消息，重新进入消息页面即可尝试重连，如非您本人操作，请注意账号安全").
                setPositiveButton("确认", (dialog, which) -> onKickOutConfirmed(dialog, which)).
                setCancelable(false).create();
        kickOutDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeConnectionListener(connectionListener);
        // Dismissing here keeps the dialog from being left showing after its activity is
        // destroyed.
        kickOutDialog.dismiss();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (!IMManager.getInstance().isLoggedIn()) {
            IMManager.getInstance().connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }
}

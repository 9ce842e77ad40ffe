/*
 * Shows a parental-custody alert as a standalone activity: state 1 gives the online-time dialog
 * and any other value the custody notice. Either dialog's negative button opens the password
 * screen for a result. onActivityResult then clears or stamps custody data in app preferences on
 * success, or shows the same dialog again otherwise. Opening and closing run without transition
 * animations.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.CustodyPasswordActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import app.core.AppPrefs;
import app.core.CountdownManager;

/**
 * 监护管理界面
 */
public class CustodyDialogActivity extends BaseActivity {
    private ZhanqiAlertTitleDialog custodyDialog;
    /**
     * 1 selects the online-time dialog. It is read once in onCreate and used again when the
     * password screen returns.
     */
    private int state;

    /**
     * The state passed here decides which dialog appears; onCreate falls back to 0 when the extra
     * is absent.
     */
    public static void start(Context context, int state) {
        Intent intent = new Intent(context, CustodyDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("state", state);

        Log.v("devuser", "启动Activity0");
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("devuser", "启动Activity1");
        super.onCreate(savedInstanceState);
        state = getIntent().getIntExtra("state", 0);
        if (state == 1) {
            showCustodyTimerDialog();
        } else {
            showCustodyTip();
        }

    }

    private void showCustodyTimerDialog() {
        // Every button dismisses the dialog itself, so each path must either finish the activity
        // or lead to onActivityResult, which shows the dialog again.
        custodyDialog = new ZhanqiAlertTitleDialog.Builder(this).setAutoDismiss(true)
                .setPositiveButton("知道了(15s)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(CustodyDialogActivity.this, MainActivity.class);
                        // The exit extra is handed to the main activity, which decides what it
                        // does with it.
                        intent.putExtra("exit", true);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("家长验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(CustodyDialogActivity.this, CustodyPasswordActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }).setButtonColors("#00A6ED", "#00A6ED")
                .setMessage("你已累计在线2小时,请合理安排游戏时间,注意休息哦!").create();
        custodyDialog.setCanceledOnTouchOutside(false);
        // The back key is consumed and outside touches are ignored, so this dialog can be left
        // only through its two buttons.
        custodyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;  //相当于不做任何处理
                }
                return false;
            }
        });
        custodyDialog.show();
    }

    private void showCustodyTip() {
        custodyDialog = new ZhanqiAlertTitleDialog.Builder(this).setAutoDismiss(true)
                .setPositiveButton("知道了(15s)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("家长验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(CustodyDialogActivity.this, CustodyPasswordActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }).setButtonColors("#00A6ED", "#00A6ED").setTitle("监护提示")
                .setMessage("该手机已启用家长监护服务,无法进行打赏、充值、提现等操作!").create();
        // Unlike the timer dialog, this notice can be dismissed by touching outside. Nothing here
        // finishes the activity in that case.
        custodyDialog.setCanceledOnTouchOutside(true);
        custodyDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // These zero animations pair with FLAG_ACTIVITY_NO_ANIMATION at start, so the activity
        // appears and leaves without transitions.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success in state 1 resets the online-time countdown and zeroes the stored custody
        // duration and verify time. Success in any other state records the current time as the
        // verify time. Any other result, including backing out of the password screen, shows the
        // dialog again because the button already dismissed it.
        if (resultCode == RESULT_OK) {
            if (state == 1) {
                Toast.makeText(CustodyDialogActivity.this, "家长授权验证已通过", Toast.LENGTH_LONG).show();
                CountdownManager.getInstance().reset();
                AppPrefs.getInstance().setCustodyDuration(0);
                AppPrefs.getInstance().setCustodyVerifyTime(0L);
                finish();
            } else {
                Toast.makeText(CustodyDialogActivity.this, "家长授权验证已通过", Toast.LENGTH_LONG).show();
                AppPrefs.getInstance().setCustodyVerifyTime(System.currentTimeMillis());
                finish();
            }
        } else {
            if (state == 1) {
                showCustodyTimerDialog();
            } else {
                showCustodyTip();
            }
        }
    }


}

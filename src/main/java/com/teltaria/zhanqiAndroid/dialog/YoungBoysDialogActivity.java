/*
 * Hosts nothing but a minor-mode notice dialog: start() launches the activity without animation,
 * onCreate() builds and shows the dialog, and every way out of the dialog ends with the activity
 * finishing. The dismiss button just closes it, while the select link opens ParentsCustodyActivity
 * first.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.ParentsCustodyActivity;

public class YoungBoysDialogActivity extends BaseActivity {


    private ZhanqiAlertTitleDialog dialog;

    /**
     * Auto-dismiss is off, so no countdown runs and the notice waits for a tap.
     * ZhanqiAlertTitleDialog.dismiss() also finishes its activity, so a dismiss here, or the
     * cancel that an outside touch triggers, closes this activity too.
     */
    private void showMinorModeDialog() {
        dialog = new ZhanqiAlertTitleDialog.Builder(this)
                .setAutoDismiss(false)
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setButtonColors("#00A6ED", "#00A6ED")
                .setMessage("为呵护未成年人健康成长,战旗特别推出青少年模式,该模式下部分功能无法正常使用.请监护人主动选择,并设置监护密码.")
                .setShowIcon(true)
                .setSelectButton("进入青少年模式 >", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(YoungBoysDialogActivity.this, ParentsCustodyActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);//设置点击外侧取消
        dialog.show();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, YoungBoysDialogActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested only below Android O, and before super.onCreate runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        showMinorModeDialog();
    }

    @Override
    public void onPause() {
        // Zero enter and exit animations here match the FLAG_ACTIVITY_NO_ANIMATION that start()
        // sets.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

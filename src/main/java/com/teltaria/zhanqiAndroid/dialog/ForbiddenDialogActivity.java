/*
 * Hosts the PIN dialog in an activity that has no transition animations, and picks the usage-limit
 * or rest-period message from the state extra. State 1 is started without a result. Other states
 * use startActivityForResult with request code 1, so the caller receives the state as the result
 * code when the dialog finishes the activity.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;

public class ForbiddenDialogActivity extends BaseActivity {

    private int state;
    private ForbiddenDialog dialog;
    /**
     * Started with no animation, which pairs with the zero transition set in onPause.
     */
    public static void start(Activity activity, int statu) {
        Intent i = new Intent(activity, ForbiddenDialogActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra("state", statu);
        if(statu == 1){
            activity.startActivity(i);
        }else {
            activity.startActivityForResult(i, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation request is made before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //低于8.0系统时固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, which shows the usage-limit dialog.
        state = getIntent().getIntExtra("state", 1);
        if(state == 1){
            showUsageLimitDialog();
        }else {
            showRestDialog();
        }
    }

    //使用时间使用完毕
    private void showUsageLimitDialog(){
        ForbiddenDialog.PasswordBuilder builder = new ForbiddenDialog.PasswordBuilder(this, state);
         dialog = builder.setTitle("防沉迷提示")
                .setMessage("今日您已累计使用战旗40分钟。根据青少年模式规则，今日无法继续用，或由监护人输入密码后继续使用。请合理安排使用时间。")
                .build();
         // Neither an outside touch nor the back key cancels it, so the activity stays until the
         // PIN path finishes it.
         dialog.setCanceledOnTouchOutside(false);
         dialog.setCancelable(false);
         dialog.show();
    }

    //休息时间
    private void showRestDialog(){
        ForbiddenDialog.PasswordBuilder builder = new ForbiddenDialog.PasswordBuilder(this, state);
        dialog = builder.setTitle("防沉迷提示")
                .setMessage("为了保障充足的休息时间，您在每日22 时至次日6时期间无法使用战旗，或由监护人输入密码后继续使用。")
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onPause() {
        // Zero animations suppress the exit transition when the activity leaves the screen.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

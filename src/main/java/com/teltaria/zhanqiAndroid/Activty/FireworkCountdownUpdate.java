/*
 * Refreshes the firework notice on each countdown tick, reading the starter's info and activity
 * through task.starter. When remainingSeconds reaches zero or below, it hides the notice, cancels
 * task.timer and calls tranFireworkList on the activity; otherwise it shows the notice, but only
 * in full screen. It then builds a spanned line of the sender name, a coloured "送的", the coloured
 * tier name and the seconds left. It stores that line on the activity before setting the view
 * text.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

//更新倒计时
public class FireworkCountdownUpdate implements Runnable {

    public final FireworkCountdownTask task;

    public FireworkCountdownUpdate(FireworkCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // After this branch, the text below is still built and set.
        if (task.starter.info.remainingSeconds <= 0) {

            task.starter.activity.fireworkNotifyText.setVisibility(View.GONE);
            task.timer.cancel();
            task.starter.activity.tranFireworkList();

        } else {
            // Outside full screen, the visibility is left as it was.
            if (task.starter.activity.isFullScreen) {
                task.starter.activity.fireworkNotifyText.setVisibility(View.VISIBLE);
            }
        }

        String fireName = "";
        SpannableStringBuilder textBuilder = new SpannableStringBuilder("");
        textBuilder.append(task.starter.info.displayName + " ");
        int colorSpecial = QupaiLiveActivity.getHostContext(task.starter.activity).getResources().getColor(R.color.banner_special_color);
        textBuilder.append(QupaiLiveActivity.accessSetTextAndColor(task.starter.activity, "送的", colorSpecial), 0, QupaiLiveActivity.accessSetTextAndColor(task.starter.activity, "送的", colorSpecial).length());
        textBuilder.append(" ");
        // Values other than 2 to 9 leave fireName empty, so only the coloured "送的" and the seconds
        // follow the name. For example, fireValue 3 gives "黄金烟花".
        switch (task.starter.info.fireValue) {
            case 2: //白银烟花
                fireName = "白银烟花";
                break;
            case 3: //黄金烟花
                fireName = "黄金烟花";
                break;
            case 4: //白金烟花
                fireName = "白金烟花";
                break;
            case 5: //钻石烟花
                fireName = "钻石烟花";
                break;
            case 6: //大师烟花
                fireName = "大师烟花";
                break;
            case 7: //王者烟花
                fireName = "王者烟花";
                break;
            case 8: //神烟花
                fireName = "神烟花";
                break;
            case 9: //创世神烟花
                fireName = "创世神烟花";
                break;
        }
        colorSpecial = QupaiLiveActivity.getHostContext(task.starter.activity).getResources().getColor(R.color.lv_H_color_special_situation_2);
        textBuilder.append(QupaiLiveActivity.accessSetTextAndColor(task.starter.activity, fireName, colorSpecial), 0, QupaiLiveActivity.accessSetTextAndColor(task.starter.activity, fireName, colorSpecial).length());
        // For example, displayName "A", fireValue 5 and 12 seconds left give "A 送的 钻石烟花 (12s) ".
        textBuilder.append(" (" + task.starter.info.remainingSeconds + "s) ");

        // Both the full text and the bare clock are kept on the activity. isFirebroShowing
        // picks which one is shown here.
        task.starter.activity.messageBuilder = textBuilder;
        task.starter.activity.fireName = task.starter.info.remainingSeconds + "s";

        if (task.starter.activity.isFirebroShowing) {
            task.starter.activity.fireworkNotifyText.setText(textBuilder);
        } else {
            task.starter.activity.fireworkNotifyText.setText(task.starter.info.remainingSeconds + "s");
        }
    }
}

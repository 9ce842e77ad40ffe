/*
 * Shows a gift-task card built from a JSON object with nickname, giftName, count, avatar and name
 * fields, and counts down ten seconds to a finished state. onCreateView inflates the layout and
 * calls init. init either shows the finished state at once (when needInit is set) or starts the
 * countdown. If the countdown ends while no dialog is showing, the fragment shows itself again in
 * the finished state. taskData is written to the saved state and parsed back in onCreate, and
 * setTaskData must come before the view is created.
 */
package app.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.DialogFragment;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始执行任务对话框，以JSON对象来构建
 */
public class TaskStartPerformDialog extends DialogFragment implements View.OnClickListener {
    public JSONObject taskData;
    public FrescoImage avatarView;
    public TextView nicknameView;
    public TextView taskNameView;
    public TextView statusView;
    public ImageView closeButton;
    public CountDownTimer countDownTimer;
    public Activity activity;
    /**
     * Set when the countdown ends with no dialog showing. The next init then shows the finished
     * state at once instead of counting again, and clears the flag.
     */
    public boolean needInit = false;

    private void init() {
        String name = taskData.optString("nickname");
        // The message is the nickname, a three-character separator, then the gift name and the
        // count.
        String message = name + "送出 " + taskData.optString("giftName") + " * " + taskData.optInt("count");
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        // The span starts after the nickname and separator, so with a 4-character nickname it
        // colours from index 7 to the end and only the gift part is tinted.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.task_start_perform)), name.length() + 3, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A -big suffix is appended to the avatar URL.
        avatarView.setImageURI(taskData.optString("avatar") + "-big");
        nicknameView.setText(style);
        taskNameView.setText(taskData.optString("name"));
        statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_time_bg);
        /**
         设置监听器
         */
        //关闭按钮
        closeButton.setOnClickListener(this);
        //完成按钮
        statusView.setOnClickListener(this);

        if (needInit) {
            statusView.setText("完成");
            statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
            needInit = false;
        } else {
            statusView.setText("10s");
            // Any timer left from an earlier view is cancelled, so only one timer updates
            // statusView.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Ten seconds in total with one-second ticks. onTick truncates, so 8500 ms remaining
            // shows as 8s.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    statusView.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    /**
                     倒计时结束有两种情况
                     1.对话框没打开，弹出对话框并显示为「完成」状态
                     2.对话框已打开，仅将文字显示为「完成」状态
                     */
                    if (getDialog() == null) {
                        needInit = true;
                        FragmentActivity host = (FragmentActivity) activity;
                        // A FragmentManager transaction after the host has saved its state throws,
                        // so the show is skipped then. needInit stays set, so a later show opens
                        // in the finished state.
                        if (host.isFinishing() || host.getSupportFragmentManager().isStateSaved()) {
                            return;
                        }
                        TaskStartPerformDialog.this.show(((FragmentActivity) activity).getSupportFragmentManager(), "startPerformDialog");
                    } else {
                        statusView.setText("完成");
                        statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so init and the timer can use the host. It must be a
        // FragmentActivity for the timer's show call.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_task_start_perform_status:
                // The status button closes the dialog only once it reads the finished label; taps
                // during the countdown do nothing.
                if (statusView.getText().toString().equals("完成")) {
                    this.dismiss();
                }
                break;
            case R.id.anchor_task_start_perform_close:
                this.dismiss();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature is requested here, before the dialog's content is set from the
        // returned view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = inflater.inflate(R.layout.anchor_task_start_perform_dialog, container);
        avatarView = (FrescoImage) contentView.findViewById(R.id.anchor_task_start_perform_avatar);
        nicknameView = (TextView) contentView.findViewById(R.id.anchor_task_start_perform_nickname);
        taskNameView = (TextView) contentView.findViewById(R.id.anchor_task_start_perform_taskname);
        statusView = (TextView) contentView.findViewById(R.id.anchor_task_start_perform_status);
        closeButton = (ImageView) contentView.findViewById(R.id.anchor_task_start_perform_close);
        // init reads taskData, so setTaskData or restored state must already have supplied it.
        init();
        return contentView;
    }

    public void setTaskData(JSONObject taskData) {
        this.taskData = taskData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog gets no setTaskData call, so taskData comes back from the saved state.
        if (taskData == null && savedInstanceState != null && savedInstanceState.getString("data") != null) {
            try {
                taskData = new JSONObject(savedInstanceState.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (taskData != null) {
            // Stored as JSON text and parsed back in onCreate.
            outState.putString("data", taskData.toString());
        }
    }

}

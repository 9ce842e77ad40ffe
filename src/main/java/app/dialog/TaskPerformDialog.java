/*
 * Shows a dialog announcing that a viewer's gift started a task: avatar, a line with nickname,
 * gift and count, the task name, and a status box. The status counts down from 10 s and then reads
 * 完成. The data comes from setData and is kept as a JSON string in the saved state. If the
 * countdown ends while the dialog is not showing, the fragment sets completed and shows itself
 * again, and init then shows the finished state without a new countdown. The close button always
 * dismisses; the status box dismisses only once finished.
 */
package app.dialog;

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
 * 任务执行弹出框
 */
public class TaskPerformDialog extends DialogFragment implements View.OnClickListener {
    private FrescoImage avatarView;
    private TextView nicknameView;
    private TextView taskNameView;
    private TextView statusView;
    private ImageView closeButton;

    /**
     * Must be set before the view is created. init reads it with opt calls, so missing keys give
     * empty text or 0.
     */
    private JSONObject data;
    private Activity activity;
    /**
     * Kept so that a timer from an earlier init is cancelled before a new one starts.
     */
    private CountDownTimer countDownTimer;
    /**
     * One-shot flag set by the countdown's onFinish before re-showing; init consumes and clears
     * it.
     */
    private boolean completed = false;

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog gets no setData call, so data comes back from the saved state.
        if (data == null && savedInstanceState != null && savedInstanceState.getString("data") != null) {
            try {
                data = new JSONObject(savedInstanceState.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (data != null) {
            outState.putString("data", data.toString());
        }
    }

    private void init() {
        String nickname = data.optString("nickname");
        // For example, nickname "A", gift "G" and count 2 give "A送出 G * 2". The span starts at the
        // nickname length plus 3, skipping "送出 " and colouring "G * 2".
        String text = nickname + "送出 " + data.optString("giftName") + " * " + data.optInt("count");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.task_start_perform)),
                nickname.length() + 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        avatarView.setImageURI(data.optString("avatar") + "-big");
        nicknameView.setText(stringBuilder);
        taskNameView.setText(data.optString("name"));
        // The countdown background is set first and replaced only in the finished branch.
        statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_time_bg);
        closeButton.setOnClickListener(this);
        statusView.setOnClickListener(this);
        if(completed){
            statusView.setText("完成");
            statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
            completed = false;
        }else {
            statusView.setText("10s");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs for 10000 ms with a tick every 1000 ms. Each tick shows whole seconds by
            // integer division, so 9400 ms remaining shows 9s.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    statusView.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // A null dialog means the fragment is not showing. Re-showing is skipped when
                    // the activity is finishing or its state is saved, since FragmentManager
                    // rejects a transaction committed after state saving.
                    if(getDialog() == null ){
                        // 弹框未显示时, 以完成状态重新弹出
                        // Requires the host activity to be a FragmentActivity.
                        FragmentActivity host = (FragmentActivity) activity;
                        if (host.isFinishing() || host.getSupportFragmentManager().isStateSaved()) {
                            return;
                        }
                        completed = true;
                        TaskPerformDialog.this.show(host.getSupportFragmentManager(),"startPerformDialog");
                    }else {
                        // Still visible, so the status changes in place.
                        statusView.setText("完成");
                        statusView.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
                    }
                }
            }.start();
        }
    }

    @Override
    public void onAttach(Activity context) {
        // The activity is kept for resources and for re-showing the dialog from the timer, which
        // casts it to FragmentActivity.
        activity = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made title-less and transparent so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.anchor_task_start_perform_dialog, container);
        avatarView = v.findViewById(R.id.anchor_task_start_perform_avatar);
        nicknameView = v.findViewById(R.id.anchor_task_start_perform_nickname);
        taskNameView = v.findViewById(R.id.anchor_task_start_perform_taskname);
        statusView = v.findViewById(R.id.anchor_task_start_perform_status);
        closeButton = v.findViewById(R.id.anchor_task_start_perform_close);
        // init runs after the view lookups because it fills those views.
        init();
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_task_start_perform_close:
                dismiss();
                break;
            case R.id.anchor_task_start_perform_status:
                // During the countdown the text is a seconds value, so taps on the status are
                // ignored until it reads 完成.
                if (statusView.getText().toString().equals("完成")) {
                    dismiss();
                }
                break;
        }
    }
}

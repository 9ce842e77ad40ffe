/*
 * Gift-performance popup that fills its views from a JSON object and runs a ten-second countdown
 * on its status button. onCreateView inflates the layout and calls init, which builds the coloured
 * sender line and starts the timer. When the timer ends while no dialog exists, the fragment shows
 * itself again with isFinish set, so init shows the finished state at once. data survives
 * recreation through onSaveInstanceState and onCreate.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows who sent which gift and how many, with a 10-second countdown. The status button closes the
 * dialog only after it reads "完成". setData must be called before the view is created, because init
 * reads data directly; a recreated dialog takes data back from its saved state.
 */
public class IxteRenStartPerformDialog extends DialogFragment implements OnClickListener {
    /**
     * Set in onAttach and used for resources and as the FragmentActivity that shows the dialog
     * again. The cast in onFinish requires the host to be a FragmentActivity.
     */
    private Activity mContext;
    private FrescoImage mUserAvatar;
    private TextView mUserName;
    private TextView mTaskName;
    private TextView mTaskStatus;
    private ImageView mClose;
    private JSONObject data;
    private CountDownTimer mPerformCountDownTimer;
    /**
     * Set only by the timer's onFinish when the dialog is gone. The next init call reads it and
     * clears it.
     */
    private boolean isFinish = false;

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the layout's
        // own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.anchor_task_start_perform_dialog, container);
        mUserAvatar = (FrescoImage) view.findViewById(R.id.anchor_task_start_perform_avatar);
        mUserName = (TextView) view.findViewById(R.id.anchor_task_start_perform_nickname);
        mTaskName = (TextView) view.findViewById(R.id.anchor_task_start_perform_taskname);
        mTaskStatus = (TextView) view.findViewById(R.id.anchor_task_start_perform_status);
        mClose = (ImageView) view.findViewById(R.id.anchor_task_start_perform_close);
        init();
        return view;
    }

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
        String userName = data.optString("nickname");
        String desText = userName + "送出 " + data.optString("giftName") + " * " + data.optInt("count");
        SpannableStringBuilder spannable = new SpannableStringBuilder(desText);
        // The span starts after the nickname plus the three characters of 送出 and its trailing
        // space, so only the gift name and count are coloured. For nickname Ann and gift Rose * 2
        // the text is Ann送出 Rose * 2, and the span covers index 6 to the end.
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.task_start_perform)),
                userName.length() + 3, desText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserAvatar.setImageURI(data.optString("avatar") + "-big");
        mUserName.setText(spannable);
        mTaskName.setText(data.optString("name"));
        mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_time_bg);
        mClose.setOnClickListener(this);
        mTaskStatus.setOnClickListener(this);
        if (isFinish) {
            mTaskStatus.setText("完成");
            mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
            isFinish = false;
        } else {
            mTaskStatus.setText("10" + "s");
            // Any earlier timer is cancelled first, so a re-created view never has two timers
            // writing to the status text.
            if (mPerformCountDownTimer != null) {
                mPerformCountDownTimer.cancel();
                mPerformCountDownTimer = null;
            }
            mPerformCountDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 9,400 ms left shows as 9s.
                    mTaskStatus.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // No dialog means the popup was closed or is not showing. It is shown again in
                    // the finished state unless the host is finishing or has saved its state,
                    // since a fragment transaction is not allowed then.
                    if (getDialog() == null) {
                        isFinish = true;
                        FragmentActivity host = (FragmentActivity) mContext;
                        if (host.isFinishing() || host.getSupportFragmentManager().isStateSaved()) {
                            return;
                        }
                        IxteRenStartPerformDialog.this.show(((FragmentActivity) mContext).getSupportFragmentManager(), "startPerformDialog");
                    } else {
                        mTaskStatus.setText("完成");
                        mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
                    }
                }
            };
            mPerformCountDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_task_start_perform_close:
                dismiss();
                break;
            case R.id.anchor_task_start_perform_status:
                // The status button closes the dialog only after the countdown has switched its
                // text to the finished label.
                if (mTaskStatus.getText().toString().equals("完成")) {
                    dismiss();
                }
                break;
        }
    }
}

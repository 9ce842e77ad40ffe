/*
 * Shows a dialog of up to two anchor tasks built from a JSON array string passed through the
 * fragment arguments. onCreateView inflates the layout, binds the views, registers this fragment
 * as click listener, parses the arguments and fills the rows through setBackground, which also
 * records each shown task's id and gift id in parallel lists. Assist buttons pass those ids to the
 * registered OnClickButtonListener, while three action buttons send a fixed chat text and start a
 * ten-second cooldown cleared by a Handler message. updateBackground redraws from a new array and
 * plusOne animates a label over the matching row.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IxteRenDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives gift and chat requests from the buttons; while null, the clicks that would call it
     * do nothing.
     */
    private OnClickButtonListener onClickButtonListener;
    private Context mContext;
    private RelativeLayout mTaskContentView1, mTaskContentView2, mTaskMainView;
    private LinearLayout mTaskWantMoreView;
    private ImageView mTaskClose, mTaskAssists1, mTaskAssists2, mTaskDance, mTaskSing, mTaskHeart;
    private TextView mTaskTitle1, mTaskTitle2, mTaskComplete1, mTaskComplete2, mTaskPlus1, mTaskPlus2, mTaskProgressText1, mTaskProgressText2;
    private FrescoImage mTaskIcon1, mTaskIcon2;
    private IxteRenProgressView mTaskProgress1, mTaskProgress2;

    /**
     * The task array currently shown; setBackground reads its first two elements.
     */
    private JSONArray data;

    /**
     * Parallel to taskIds: index 0 belongs to the first row and index 1 to the second, both
     * refilled by setBackground.
     */
    private List<Integer> giftIds = new ArrayList<>();
    private List<Integer> taskIds = new ArrayList<>();

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    /**
     * Stores the JSON array text in the arguments bundle, which onCreateView later parses.
     */
    public static IxteRenDialog newInstance(String data) {
        IxteRenDialog taskFragment = new IxteRenDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        taskFragment.setArguments(bundle);
        return taskFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for loading the plus-one animation and for toasts.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the layout's own drawables show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.anchor_task_dialog_layout, container);

        mTaskContentView1 = (RelativeLayout) view.findViewById(R.id.task_content_view_1);
        mTaskContentView2 = (RelativeLayout) view.findViewById(R.id.task_content_view_2);
        mTaskMainView = (RelativeLayout) view.findViewById(R.id.task_info);
        mTaskWantMoreView = (LinearLayout) view.findViewById(R.id.task_want_more);

        mTaskClose = (ImageView) view.findViewById(R.id.task_close);
        mTaskAssists1 = (ImageView) view.findViewById(R.id.task_assists_1);
        mTaskAssists2 = (ImageView) view.findViewById(R.id.task_assists_2);
        mTaskDance = (ImageView) view.findViewById(R.id.task_dance);
        mTaskSing = (ImageView) view.findViewById(R.id.task_sing);
        mTaskHeart = (ImageView) view.findViewById(R.id.task_heart);


        mTaskTitle1 = (TextView) view.findViewById(R.id.task_title_1);
        mTaskTitle2 = (TextView) view.findViewById(R.id.task_title_2);
        mTaskComplete1 = (TextView) view.findViewById(R.id.task_complete_text_1);
        mTaskComplete2 = (TextView) view.findViewById(R.id.task_complete_text_2);

        mTaskProgressText1 = (TextView) view.findViewById(R.id.task_complete_1);
        mTaskProgressText2 = (TextView) view.findViewById(R.id.task_complete_2);

        mTaskPlus1 = (TextView) view.findViewById(R.id.task_plus_1);
        mTaskPlus2 = (TextView) view.findViewById(R.id.task_plus_2);

        mTaskIcon1 = (FrescoImage) view.findViewById(R.id.task_gift_1);
        mTaskIcon2 = (FrescoImage) view.findViewById(R.id.task_gift_2);

        mTaskProgress1 = (IxteRenProgressView) view.findViewById(R.id.task_progress_1);
        mTaskProgress2 = (IxteRenProgressView) view.findViewById(R.id.task_progress_2);

        mTaskClose.setOnClickListener(this);
        mTaskAssists1.setOnClickListener(this);
        mTaskAssists2.setOnClickListener(this);
        mTaskDance.setOnClickListener(this);
        mTaskSing.setOnClickListener(this);
        mTaskHeart.setOnClickListener(this);

        try {
            // Malformed text throws JSONException, caught below, so data stays unset and the rows
            // stay as inflated.
            data = new JSONArray(getArguments().getString("data"));
            setBackground();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Replaces the shown tasks; call it only after onCreateView, since setBackground writes to
     * views bound there, and a non-object element throws to the caller.
     */
    public void updateBackground(JSONArray data) throws JSONException {
        this.data = data;
        setBackground();
    }

    private void setBackground() throws JSONException {
        // Clearing first keeps the id lists matched to the rows filled in this pass only.
        giftIds.clear();
        taskIds.clear();
        // Only the first two elements are used; an empty array hides both rows with INVISIBLE,
        // keeping their space, and shows the want-more view.
        if (data.length() > 0) {
            mTaskContentView1.setVisibility(View.VISIBLE);
            mTaskTitle1.setText(data.getJSONObject(0).optString("title"));
            mTaskIcon1.setImageURI(data.getJSONObject(0).optString("icon"));
            int total = data.getJSONObject(0).optInt("total");
            int count = data.getJSONObject(0).optInt("count");
            // The maximum is set before the progress because setProgress triggers a redraw that
            // divides by it.
            mTaskProgress1.setMaxProgress(total);
            mTaskProgress1.setProgress(count);
            mTaskProgressText1.setText(count + "/" + total);

            // Completion needs count to equal total exactly: total 5 with count 5 shows the
            // completed text and hides the assist button, while count 3 shows "3/5" and keeps it
            // visible.
            if (total == count) {
                mTaskComplete1.setText("已完成");
                mTaskComplete1.setTextColor(getResources().getColor(R.color.anchor_task_complete_all));
                mTaskProgressText1.setTextColor(getResources().getColor(R.color.anchor_task_complete_all));
                mTaskAssists1.setVisibility(View.GONE);
            } else {
                mTaskComplete1.setText("未完成");
                mTaskComplete1.setTextColor(getResources().getColor(R.color.anchor_task_complete));
                mTaskProgressText1.setTextColor(getResources().getColor(R.color.anchor_task_complete));
                mTaskAssists1.setVisibility(View.VISIBLE);
            }
            // Recorded only for a filled row, so index 0 exists whenever the first row is shown.
            giftIds.add(data.getJSONObject(0).optInt("giftId"));
            taskIds.add(data.getJSONObject(0).optInt("id"));


            if (data.length() > 1) {
                // Two tasks use the double background drawable and hide the want-more view.
                mTaskMainView.setBackgroundResource(R.drawable.zq_anchor_task_double_bg);
                mTaskContentView2.setVisibility(View.VISIBLE);
                mTaskWantMoreView.setVisibility(View.GONE);
                mTaskTitle2.setText(data.getJSONObject(1).optString("title"));
                mTaskIcon2.setImageURI(data.getJSONObject(1).optString("icon"));
                int total2 = data.getJSONObject(1).optInt("total");
                int count2 = data.getJSONObject(1).optInt("count");
                mTaskProgress2.setMaxProgress(total2);
                mTaskProgress2.setProgress(count2);
                mTaskProgressText2.setText(count2 + "/" + total2);

                if (total2 == count2) {
                    mTaskComplete2.setText("已完成");
                    mTaskComplete2.setTextColor(getResources().getColor(R.color.anchor_task_complete_all));
                    mTaskProgressText2.setTextColor(getResources().getColor(R.color.anchor_task_complete_all));
                    mTaskAssists2.setVisibility(View.GONE);
                } else {
                    mTaskComplete2.setText("未完成");
                    mTaskComplete2.setTextColor(getResources().getColor(R.color.anchor_task_complete));
                    mTaskProgressText2.setTextColor(getResources().getColor(R.color.anchor_task_complete));
                    mTaskAssists2.setVisibility(View.VISIBLE);
                }

                giftIds.add(data.getJSONObject(1).optInt("giftId"));
                taskIds.add(data.getJSONObject(1).optInt("id"));
            } else {
                // With exactly one task the second row is removed from layout with GONE and the
                // want-more view is shown instead.
                mTaskMainView.setBackgroundResource(R.drawable.zq_anchor_task_bg);
                mTaskContentView2.setVisibility(View.GONE);
                mTaskWantMoreView.setVisibility(View.VISIBLE);
            }
        } else {
            mTaskContentView1.setVisibility(View.INVISIBLE);
            mTaskContentView2.setVisibility(View.INVISIBLE);
            mTaskWantMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the plus-one animation over the row whose recorded task id matches; checking index 0
     * first means a duplicate id animates only the first row, and an unknown id does nothing.
     */
    public void plusOne(int taskId) {
        TextView view = null;
        // The Integer is unboxed for this comparison, so ids compare by value.
        if (taskIds.size() > 0 && taskIds.get(0) == taskId) {
            view = mTaskPlus1;
        } else if (taskIds.size() > 1 && taskIds.get(1) == taskId) {
            view = mTaskPlus2;
        }

        // Copied into a final local so the anonymous listener below can reference it.
        final View target = view;

        if (target != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ixteren_assists_plus_one);
            // The label shows only while the animation runs and is hidden again when it ends.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    target.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            target.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_close:
                dismiss();
                break;
            case R.id.task_assists_1:
                if (onClickButtonListener != null) {
                    // Reads index 0, so it needs setBackground to have recorded at least one task.
                    onClickButtonListener.onSendGift(taskIds.get(0), giftIds.get(0));
                }
                break;
            case R.id.task_assists_2:
                if (onClickButtonListener != null) {
                    // Reads index 1, which exists only after setBackground saw two or more tasks.
                    onClickButtonListener.onSendGift(taskIds.get(1), giftIds.get(1));
                }
                break;
            case R.id.task_dance:
                // The three action buttons share one cooldown flag, so sending any of them blocks
                // all three for ten seconds.
                if (isCoolingTime) {
                    showMessage("操作太频繁，主播思考中");
                } else {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.onSendDanmu("主播的flag【跳个舞】助助兴");
                        // The cooldown starts only when a listener received the text; with no
                        // listener nothing is sent or blocked.
                        isCoolingTime = true;
                        Message message = new Message();
                        message.what = COOLING_END;
                        // After 10000 ms the handler clears isCoolingTime, ending the cooldown.
                        mHandler.sendMessageDelayed(message, 10000);
                    }
                }
                break;
            case R.id.task_sing:
                if (isCoolingTime) {
                    showMessage("操作太频繁，主播思考中");
                } else {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.onSendDanmu("主播的flag【来一曲】助助兴");
                        isCoolingTime = true;
                        Message message = new Message();
                        message.what = COOLING_END;
                        mHandler.sendMessageDelayed(message, 10000);
                    }
                }
                break;
            case R.id.task_heart:
                if (isCoolingTime) {
                    showMessage("操作太频繁，主播思考中");
                } else {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.onSendDanmu("主播的flag【比个心】助助兴");
                        isCoolingTime = true;
                        Message message = new Message();
                        message.what = COOLING_END;
                        mHandler.sendMessageDelayed(message, 10000);
                    }
                }
                break;

        }
    }

    /**
     * Message code the handler matches to end the cooldown.
     */
    private final int COOLING_END = 1;
    private boolean isCoolingTime = false; //是否在冷却时间内

    /**
     * Created with the no-argument constructor, it dispatches on the looper of the thread that
     * constructs this fragment, so isCoolingTime is cleared on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COOLING_END:
                    isCoolingTime = false;
                    break;
            }
        }
    };



    /**
     * Implemented by the host to act on the dialog's buttons: onSendGift receives a row's task and
     * gift ids, onSendDanmu the fixed text of an action button.
     */
    public interface OnClickButtonListener {
        void onSendGift(int taskId, int giftId);

        void onSendDanmu(String danmu);
    }

    /**
     * Short toast through the context saved in onAttach.
     */
    private void showMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}

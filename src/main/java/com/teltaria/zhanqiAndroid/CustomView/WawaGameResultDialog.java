/*
 * Shows one of three panels in a dialog fragment: a single-game result, a tally of games played
 * and prizes won, or a prompt to play again with a five-second countdown. Callers pick the panel
 * by calling setResult, setTotalResult or showAskDialog before the dialog is shown. onCreateView
 * finds the views, and setBackground reads that choice once, so changing it later does not redraw.
 * In the prompt panel, the cancel button, the again button and the end of the countdown each
 * dismiss the dialog, report to the OnButtonClickListener and drop the timer; cancelDialog stops
 * the timer from outside.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class WawaGameResultDialog extends DialogFragment{

    /**
     * Length of the play-again countdown in seconds; it is multiplied by 1000 for the timer.
     */
    private final int ASK_TIME = 5;

    /**
     * Which panel setBackground shows; it stays 0 until a setter runs, which matches no branch and
     * leaves all three panels as the layout declares them.
     */
    private int dialogType = 0;
    private final int TYPE_RESULT_SINGLE = 1;
    private final int TYPE_RESULT_TOTAL = 2;
    private final int TYPE_ASK = 3;

    private StrokeTextView mAwardView;
    private LinearLayout mTotalResultView;
    private TextView mGameCountView,mAwardCountView;
    private ImageView mSure;
    private FrameLayout mAskView;
    private TextView mGameCancel,mGameAgain;
    private CountDownTimer mGameAskCountDownTimer;

    private boolean gameResult = false;
    private String awardname;
    private int gameNum,awardNum;

    /**
     * Optional; every call site checks it for null, so the prompt still dismisses without one but
     * reports nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener){
        onButtonClickListener = listener;
    }
    public interface OnButtonClickListener{
        void onStartAgain();
        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed and the window made transparent so only the layout's own
        // backgrounds show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.wawa_game_result_dialog, container);

        mAwardView = (StrokeTextView) view.findViewById(R.id.wawa_game_result_award);
        mTotalResultView = (LinearLayout)view.findViewById(R.id.wawa_game_result_total);
        mGameCountView = (TextView)view.findViewById(R.id.wawa_game_result_game_count);
        mAwardCountView = (TextView)view.findViewById(R.id.wawa_game_result_wawa_count);
        mSure = (ImageView) view.findViewById(R.id.wawa_game_result_sure);
        mAskView = (FrameLayout)view.findViewById(R.id.wawa_game_result_ask);
        mGameCancel = (TextView)view.findViewById(R.id.game_cancel);
        mGameAgain = (TextView)view.findViewById(R.id.game_again);


        // Runs once per view creation, so the type and its data must already be set by this point.
        setBackground();
        return view;
    }

    private void setBackground(){
        if(dialogType == TYPE_RESULT_SINGLE){
            mAwardView.setVisibility(View.VISIBLE);
            mTotalResultView.setVisibility(View.GONE);
            mAskView.setVisibility(View.GONE);
            // A loss keeps whatever text the layout gave the award view; only a win sets the prize
            // name.
            if(gameResult){
                mAwardView.setBackgroundResource(R.drawable.zq_wawa_result_win_bg);
                mAwardView.setText(awardname);
            }else{
                mAwardView.setBackgroundResource(R.drawable.zq_wawa_result_fail_bg);
            }
        }
        else if(dialogType == TYPE_RESULT_TOTAL){
            mAwardView.setVisibility(View.GONE);
            mAskView.setVisibility(View.GONE);
            mTotalResultView.setVisibility(View.VISIBLE);
            // Counts get an X prefix, e.g. gameNum 3 shows X3.
            mGameCountView.setText("X" + gameNum);
            mAwardCountView.setText("X" + awardNum);
            // Only the total panel wires the confirm image; in the other panels this class gives
            // it no click handler.
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WawaGameResultDialog.this.dismiss();
                }
            });
        }
        else if(dialogType == TYPE_ASK){
            mAwardView.setVisibility(View.GONE);
            mTotalResultView.setVisibility(View.GONE);
            mAskView.setVisibility(View.VISIBLE);
            // Cancel any earlier timer so a recreated view does not leave two countdowns that both
            // dismiss and call onCancel.
            if (mGameAskCountDownTimer != null) {
                mGameAskCountDownTimer.cancel();
                mGameAskCountDownTimer = null;
            }
            // 5000 ms in total, ticking every 1000 ms.
            mGameAskCountDownTimer = new CountDownTimer(ASK_TIME * 1000, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the seconds, e.g. 3400 ms left shows 3.
                    String text = "取消(" + millisUntilFinished / 1000 + ")";
                    mGameCancel.setText(text);
                }

                @Override
                public void onFinish() {
                    // Running out of time counts as a cancel, taking the same path as tapping the
                    // cancel button.
                    WawaGameResultDialog.this.dismiss();
                    if(onButtonClickListener != null){
                        onButtonClickListener.onCancel();
                    }
                    if(mGameAskCountDownTimer != null){
                        mGameAskCountDownTimer.cancel();
                        mGameAskCountDownTimer = null;
                    }
                }
            };
            mGameAskCountDownTimer.start();
            mGameCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WawaGameResultDialog.this.dismiss();
                    if(onButtonClickListener != null){
                        onButtonClickListener.onCancel();
                    }
                    if(mGameAskCountDownTimer != null){
                        mGameAskCountDownTimer.cancel();
                        mGameAskCountDownTimer = null;
                    }
                }
            });
            mGameAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss, then notify, then drop the timer so it cannot later fire onFinish
                    // and report a cancel after a restart.
                    WawaGameResultDialog.this.dismiss();
                    if(onButtonClickListener != null){
                        onButtonClickListener.onStartAgain();
                    }
                    if(mGameAskCountDownTimer != null){
                        mGameAskCountDownTimer.cancel();
                        mGameAskCountDownTimer = null;
                    }
                }
            });
        }
    }

    /**
     * awardname must not be null, since isEmpty is called on it; an empty name is swapped for a
     * fixed default label.
     */
    public void setResult(boolean gameResult,String awardname){
        dialogType = TYPE_RESULT_SINGLE;
        this.gameResult = gameResult;
        this.awardname = awardname.isEmpty() ? "娃娃" : awardname;
    }

    public void setTotalResult(int gameNum,int awardNum){
        dialogType = TYPE_RESULT_TOTAL;
        this.gameNum = gameNum;
        this.awardNum = awardNum;
    }

    public void showAskDialog(){
        dialogType = TYPE_ASK;
    }

    /**
     * Stops the countdown without dismissing or notifying; it does nothing when no timer is
     * running.
     */
    public void cancelDialog(){
        if(mGameAskCountDownTimer != null){
            mGameAskCountDownTimer.cancel();
            mGameAskCountDownTimer = null;
        }
    }
}

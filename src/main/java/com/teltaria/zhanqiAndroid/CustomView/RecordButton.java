/*
 * Shows a recording button whose skin image, while recording runs, is overlaid with a clockwise
 * progress arc that fills in three timed stages and then notifies a listener. start() creates the
 * stages and a Timer that fires every 100 ms. Each firing posts a message to a Handler, which
 * advances progress and phase, pulses alpha during the last stage and invalidates so that onDraw
 * repaints the arc. requestStop() only sets a flag that makes the remaining stages run at the
 * faster lead step, and completion stops the timer and reports that flag.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录像按钮
 */
public class RecordButton extends ImageView {

    /**
     * Drawable resource ids set by setSkins: idle, while recording, and after all stages have
     * finished.
     */
    private int normalSkin;
    private int recordingSkin;
    private int finishSkin;
    private final int idleState =1;
    private final int alphaStep = 32;
    private final float maxProgress= 100;
    /**
     * Fraction of the full circle, from 0 up to 1; onDraw turns it into a sweep of 360 * progress
     * degrees.
     */
    private float progress = 0;
    private Paint paint;
    public Timer timer;
    public volatile boolean recording=false;

    /**
     * Reused by every draw instead of being allocated per frame.
     */
    private RectF arcBounds=new RectF();
    private DisplayCompleteListener displayCompleteListener;

    /**
     * Stroke width in pixels; onDraw insets the arc by half of it so the stroke stays inside the
     * drawable's square.
     */
    private int strokeWidth = 8;
    /**
     * Alpha from 0 to 255, applied to both the arc colour and the skin drawable.
     */
    private int alpha     = 255;
    private Stage leadStage;
    private Stage mainStage;
    private Stage tailStage;
    private boolean alphaIncreasing = true;
    /**
     * 0, 1 and 2 are the lead, main and tail stages, and 3 means all stages are done.
     */
    private int phase = 0;
    /**
     * Counts ticks spent in phase 3; the display completes when it reaches 5.
     */
    private int tickCount = 0;
    private boolean stopRequested = false;

    public interface DisplayCompleteListener {
        /**
         * requested is true when requestStop was called before the stages finished.
         */
        void onDisplayComplete(boolean requested);
    }


    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument ImageView constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private void startTimer(){
        Log.d("RecordButton","startTimer");
        if(timer ==null) {
            timer = new Timer();
            // A 100 ms period gives ten ticks a second, which Stage relies on when it derives its
            // step.
            timer.schedule(new ProgressTask(), 0, 100);
            recording=true;
            setImageResource(recordingSkin);
        }
    }

    private void stopTimer(){
        Log.d("RecordButton","stopTimer");
        if(timer !=null){
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so it is cleared and startTimer creates
            // a new one next time.
            timer =null;
        }
        recording=false;
    }

    public void setSkins(int setNormalSkin,int setRecordingSkin,int setFinishSkin){
        this.normalSkin =setNormalSkin;
        this.recordingSkin =setRecordingSkin;
        this.finishSkin =setFinishSkin;
        setImageResource(normalSkin);
    }

    public void stop(){
        stopTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so they no longer drive a view that has left its window.
        if(recording) {
            stopTimer();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(recording){
            int width = getDrawable().getBounds().width();
            int height = getDrawable().getBounds().height();
            int top = getPaddingTop();
            int left = getPaddingLeft();
            // Keeps the smaller side so the arc is a circle, e.g. 120 x 100 bounds become 100 x
            // 100.
            if (width != height) {
                if (width > height) {
                    width = height;
                } else {
                    height = width;
                }
            }
            initPaint(canvas);
            arcBounds.left = left + strokeWidth / 2;
            arcBounds.top = top + strokeWidth / 2;
            arcBounds.right = width + left - strokeWidth / 2;
            arcBounds.bottom = height + top - strokeWidth / 2;
            paint.setColor(Color.argb(alpha, 0x12, 0xb7, 0xf5));
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
            canvas.drawArc(arcBounds, -90, 360.f * progress, false, paint);
            getDrawable().setAlpha(alpha);
        }

    }

    // Moves the alpha up and down between about 128 and 255 for the pulsing effect
    private void pulseAlpha() {
        // With a step of 32 from 255, alpha runs 255, 223, 191, 159, 127, then climbs 159, 191,
        // 223, 255 and falls again.
        if (alphaIncreasing) {
            if (alpha >= 255) {
                alphaIncreasing = false;
                alpha = alpha - alphaStep;
            } else {
                alpha = alpha + alphaStep;
            }
        } else {
            if (alpha <= 128) {
                alphaIncreasing = true;
                alpha = alpha + alphaStep;
            } else {
                alpha = alpha - alphaStep;
            }
        }
    }

    /**
     * Creates the paint only on the first draw; onDraw sets its colour again on each frame to
     * apply the current alpha.
     */
    private void initPaint(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(0x12, 0xb7, 0xf5));
            canvas.drawColor(Color.TRANSPARENT);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    public void setOnRecordButtonDisplayCompleteListener(DisplayCompleteListener listener) {
        displayCompleteListener = listener;
    }

    // The button is always kept hidden, whatever visibility is requested
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(GONE);
    }

    public int dpToPx(int dpVal) {
        // The int cast truncates, e.g. 8 dp at density 2.0 gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    /**
     * Advances the progress on every timer tick.
     */
   private final Handler handler            = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Phase thresholds are cumulative: lead ends at 0.25, main at 0.75 and tail at 1.0.
            if (msg.what == 1) {

                if (phase == 0) {
                    progress += leadStage.getStep();
                    if (progress >= leadStage.getProgress()) {
                        phase++;
                    }
                } else if (1 == phase) {
                    // after a stop request the faster lead step is used
                    if(stopRequested){
                        progress += leadStage.getStep();
                    }else {
                        progress += mainStage.getStep();
                    }
                    if (progress >= leadStage.getProgress() + mainStage.getProgress()) {
                        phase++;
                    }
                } else if (2 == phase) {
                    if(stopRequested){
                        progress += leadStage.getStep();
                    }else {
                        progress += tailStage.getStep();
                        //change alpha
                        RecordButton.this.pulseAlpha();
                    }
                    if (progress >= leadStage.getProgress() + mainStage.getProgress() + tailStage.getProgress()) {
                        phase++;

                    }
                } else if (3 == phase) {
                        // Phase 3 is reached only once progress is at least 1.0, so the finish
                        // skin is shown for five ticks, about half a second, before completion.
                        RecordButton.this.setImageResource(finishSkin);
                        tickCount++;

                }
                if (progress >= 1.0f && 5 == tickCount) {
                    // Caps any overshoot from the last step at exactly 1.
                    progress = 1.0f;
                    RecordButton.this.stopTimer();
                    if (RecordButton.this.displayCompleteListener != null) {
                        RecordButton.this.displayCompleteListener.onDisplayComplete(stopRequested);
                    }
                    // Cleared after the listener has been told, so the next run starts without a
                    // pending stop.
                    stopRequested = false;
                }
                RecordButton.this.invalidate();
            }
        }
    };

    /**
     * Requests a stop; the timer keeps running until the display completes.
     */
    public void requestStop(){
        // Has no effect unless the timer is running.
        if(timer !=null){
            this.stopRequested = true;
        }
    }

    /**
     * Checks whether all progress stages have been run through.
     * This is not the same as recording.
     */
    public boolean isComplete(){
        return 3==this.phase ;
    }
    public boolean isRecording(){
        return this.recording;
    }

    public void reset(){
        // Stops the timer before clearing the counters, so that no further tick advances the fresh
        // state.
        if(this.recording){
            stopTimer();
        }
        setImageResource(normalSkin);
        this.phase=0;
        this.progress=0;
        this.tickCount=0;
        this.stopRequested=false;
        this.recording=false;
        // postInvalidate can be called from any thread; with recording now false, the redraw shows
        // no arc.
        this.postInvalidate();
    }

    /**
     * Starts the record progress.
     * @return false if it is already recording
     */
    public boolean start(){

        if(this.recording){
            return false;
        }
        // Ticks reach the handler through its message queue, so when start runs on the handler's
        // thread, the stages and counters below are set before the first tick is handled.
        startTimer();
        if (leadStage ==null) {
            // Lead stage: 25% in 2 seconds, a step of 0.25 / 2 / 10 = 0.0125 per tick, so 20
            // ticks.
            leadStage = new Stage((float) 2, (float) 0.25);
        }
        if (mainStage ==null) {
            // Main stage: 50% in 52 seconds, about 0.00096 per tick over 520 ticks.
            mainStage = new Stage((float) 52, (float) 0.5);
        }
        if (tailStage ==null) {
            // Tail stage: 25% in 6 seconds, about 0.0042 per tick over 60 ticks, so a full run
            // takes 60 seconds.
            tailStage = new Stage((float) 6, (float) 0.25);
        }
        this.phase=0;
        this.progress=0;
        this.tickCount=0;
        return true;
    }


    /**
     * Runs on the Timer's background thread and only posts a message, leaving progress updates and
     * invalidate to the handler's thread.
     */
    public class ProgressTask extends TimerTask {
        private ProgressTask() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    public class Stage {
        public float duration;
        public float progress;
        public float step;

        public Stage(float duration, float progressInPercentage) {
            this.duration = duration;//time length/seconds
            this.progress = progressInPercentage;//fraction of the full progress
            // Dividing by 10 turns the per-second rate into a per-tick step for the 100 ms timer.
            this.step = this.progress / this.duration/10;
        }

        public float getProgress() {
            return this.progress;
        }

        public float getStep() {
            return this.step;
        }

    }

}

package cn.com.norvarex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin page-load progress bar: the reached part in one colour, optionally the unreached rest in
 * another, and optionally the percentage as text at the head of the reached part.
 */
public class NumberProgressBar extends View {

    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    /** Whether the unreached rest of the bar is drawn. */
    public boolean unReadBar = true;
    /** Whether the bar is drawn at the full height of the view instead of a thin line. */
    public boolean reachedBarHeight;

    private int mProgress;
    private final int mMax = 100;
    private int mReachedColor = Color.rgb(66, 145, 241);
    private int mUnreachedColor = Color.rgb(204, 204, 204);
    private int mTextColor = Color.rgb(66, 145, 241);
    private float mTextSize;
    private boolean mTextVisible = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (Math.max(mTextSize, 3 * getResources().getDisplayMetrics().density) + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setReachedBarColor(int color) {
        mReachedColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        mUnreachedColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setProgressTextSize(float size) {
        mTextSize = size;
        requestLayout();
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        mTextVisible = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barHeight = reachedBarHeight ? getHeight() : 2 * getResources().getDisplayMetrics().density;
        float reachedEnd = getPaddingLeft() + width * mProgress / mMax;
        String text = mProgress + "%";
        float textWidth = 0;
        if (mTextVisible) {
            mPaint.setTextSize(mTextSize);
            textWidth = mPaint.measureText(text);
            reachedEnd -= textWidth * mProgress / mMax;
        }
        mPaint.setColor(mReachedColor);
        canvas.drawRect(getPaddingLeft(), centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, mPaint);
        float unreachedStart = reachedEnd + textWidth;
        if (mTextVisible) {
            mPaint.setColor(mTextColor);
            canvas.drawText(text, reachedEnd, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        if (unReadBar && unreachedStart < getPaddingLeft() + width) {
            mPaint.setColor(mUnreachedColor);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getPaddingLeft() + width, centerY + barHeight / 2, mPaint);
        }
    }
}

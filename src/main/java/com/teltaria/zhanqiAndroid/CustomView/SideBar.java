/*
 * Draws a vertical index bar of the labels A–Z and # and turns touches on it into letter picks.
 * The field choose links the two halves: dispatchTouchEvent maps the touch's y position to a label
 * index, stores it in choose, tells the listener and updates the optional TextView; onDraw then
 * paints that label black and the rest white. Lifting the finger resets choose and hides the
 * TextView.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class SideBar extends View {

    // 触摸事件
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Static, so every SideBar instance shares one array; its length of 27 sets both the drawn
     * slot height and the touch-to-index mapping.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
    /**
     * -1 means no label is selected, so onDraw colours every label white.
     */
    public int choose = -1;// 选中
    public Paint paint = new Paint();
    public TextView mTextDialog;



    public SideBar(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }


    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the background drawable.
        setBackgroundResource(R.drawable.background_contacts_sidebar);
    }

    public SideBar(Context context) {
	super(context);
    }

    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a height of 810 gives 30 pixels per label, and any remainder is left
        // empty at the bottom.
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // Baseline at the bottom of slot i, so i = 0 draws at singleHeight rather than 0.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // The reset clears the black colour and fake bold, so the next label starts from a
            // plain paint.
            paint.reset();// 重置画笔
        }

    }


  @Override
 public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // With a height of 810 and y = 400, 400 / 810 * 27 ≈ 13.3, which truncates to 13, giving
        // "N".
        final int c = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.

        switch (action) {
            case MotionEvent.ACTION_UP:

                choose = -1;//
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Fires only when the index changes, so dragging within one label does not repeat
                // callbacks.
                if (oldChoose != c) {
                    // Indices past the last label, such as from dragging below the bar, are
                    // ignored and the previous selection stays.
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Consuming every event keeps the rest of the gesture, including ACTION_UP, coming to this
        // view.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }


    /**
     * 接口
     *
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }


}

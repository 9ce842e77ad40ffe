/*
 * A Toolbar that ignores touches on itself until setTouchable(true) is called, since touchable
 * starts false.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class TouchableToolbar extends Toolbar {

    public boolean touchable;

    public TouchableToolbar(Context context) {
        super(context);
    }

    public TouchableToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the event as unhandled, so the parent's onTouchEvent receives it
        // and this toolbar gets no further events of that gesture.
        if(touchable){
            return super.onTouchEvent(event);
        }else{
            return false;
        }
    }

    public void setTouchable(boolean touchable){
        this.touchable = touchable;
    }
}

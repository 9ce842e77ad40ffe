/*
 * A RecyclerView that replaces its parent's height constraint with a huge AT_MOST bound, so it
 * measures to its full content height.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollViewRecycler extends RecyclerView {
    public ScrollViewRecycler(Context context){
        super(context);
    }

    public ScrollViewRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewRecycler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifted right by two because MeasureSpec keeps the mode in the top two bits; 536870911
        // still fits the 30-bit size field.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, measureSpec);
    }

}

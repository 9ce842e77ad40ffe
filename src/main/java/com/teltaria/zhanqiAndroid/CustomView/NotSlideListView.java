/*
 * Makes the list as tall as all its items instead of scrolling, while the width follows the
 * parent's spec.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NotSlideListView extends ListView {

    public NotSlideListView(Context context) {
        super(context);
    }

    public NotSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotSlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 让ListView全部显示
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped. The size is shifted right by two to fit
        // MeasureSpec's size bits, and AT_MOST with this cap lets the list sum its children's
        // heights.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        //把重新更改的MeasureSpec传递到父类
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}

/*
 * Card view that, below API level Lollipop, sets card and maximum elevation to zero so no shadow
 * is drawn, and on every level turns off corner-overlap prevention; each constructor runs the same
 * setup after the superclass one.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ZQCardView extends CardView {
    public ZQCardView(Context context) {
        super(context);
        initCardStyle();
    }

    private void initCardStyle(){
        // L版本以下去掉阴影
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            setCardElevation(0);
            setMaxCardElevation ( 0 );
        }
        // Applied on all API levels, not only old ones.
        setPreventCornerOverlap ( false );
    }

    public ZQCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCardStyle();
    }

    public ZQCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCardStyle();
    }
}

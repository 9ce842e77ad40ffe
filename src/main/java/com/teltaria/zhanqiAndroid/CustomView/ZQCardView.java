/*
 * A CardView that sets its shadow elevation to zero below Lollipop and turns off corner-overlap
 * padding, applied the same way from every constructor.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.os.Build;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;

public class ZQCardView extends CardView {
    public ZQCardView(Context context) {
        super(context);
        init();
    }

    public ZQCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZQCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so cards built from XML and from code get the same
     * settings.
     */
    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setCardElevation(0);
            setMaxCardElevation(0);
        }
        setPreventCornerOverlap(false);
    }
}

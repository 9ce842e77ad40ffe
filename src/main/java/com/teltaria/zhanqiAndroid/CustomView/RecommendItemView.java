/*
 * A LinearLayout subclass with no added behavior, created in code from a Context only.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.widget.LinearLayout;

public class RecommendItemView extends LinearLayout {


    public RecommendItemView(Context context) {
        super(context);
    }

}

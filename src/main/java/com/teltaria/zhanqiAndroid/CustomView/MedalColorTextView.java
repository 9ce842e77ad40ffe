/*
 * A TextView whose background is a rounded rectangle filled with a color supplied as a string.
 * setColors parses the text, fill and stroke color strings and then rebuilds the background; the
 * stroke values are stored, but the background drawn here uses only the fill color. init is
 * currently empty.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class MedalColorTextView extends TextView {

    private int backgroundColor;
    private int strokeColor;//预留

    private int strokeEnabled;//预留


    public MedalColorTextView(Context context) {
        super(context);

        init();
    }

    private void init(){

    }

    /**
     * A new GradientDrawable with a 16dp corner radius, converted with dip2px, is built on every
     * call. With no fill color set, backgroundColor is still 0, which draws a fully transparent
     * fill.
     */
    private void applyBackground(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(ZhanqiApplication.dip2px(16.0F));
        gradientDrawable.setColor(backgroundColor);

        super.setBackgroundDrawable(gradientDrawable);
    }


    /**
     * An empty or null string leaves the earlier value for that color unchanged, but the
     * background is rebuilt either way. Color.parseColor accepts forms such as "#FF8800" and
     * throws IllegalArgumentException on text it cannot parse.
     */
    public void setColors(String text,String gradient,String stroke){
        if(!TextUtils.isEmpty(text)){
            setTextColor(Color.parseColor(text));
        }
        if(!TextUtils.isEmpty(gradient)){
            this.backgroundColor = Color.parseColor(gradient);
        }
        if(!TextUtils.isEmpty(stroke)){
            this.strokeColor = Color.parseColor(stroke);
            this.strokeEnabled = 1;
        }

        applyBackground();
    }




    public MedalColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MedalColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MedalColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }
}

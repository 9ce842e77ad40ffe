package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is drawn with a left-to-right colour gradient across its width, as the
 * action labels of the fans-club business card.
 */
public class GradientTextView extends AppCompatTextView {

    private static final int START_COLOR = 0xFFFF8A3D;
    private static final int END_COLOR = 0xFFFF3E7F;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(w > 0
                ? new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
                : null);
    }
}

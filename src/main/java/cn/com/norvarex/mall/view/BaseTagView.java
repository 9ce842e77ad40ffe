/*
 * Base frame layout that stores its context and a scale factor at construction, so subclasses can
 * size content against a 375-unit design width.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 功能：视图的基类
 */
public class BaseTagView<T> extends FrameLayout {

    public static final String startColor = "#454545";
    public static final String endColor = "#2E2E2E";
    public Context context;
    public float scale = 1.0f;


    public BaseTagView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public BaseTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public BaseTagView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        // This must be assigned before the next line, which reads the screen height through this
        // field.
        this.context = context;
        float minWidth = Math.min(NorvarexUIUtil.getScreenWidth(context), NorvarexUIUtil.getScreenHeight(this.context));
        float designWidth = 375.0f;
        // The shorter screen side is used so the factor stays the same when the device rotates;
        // for example, a 750 by 1334 screen gives 750 / 375 = 2.0.
        scale = minWidth / designWidth;

    }
}

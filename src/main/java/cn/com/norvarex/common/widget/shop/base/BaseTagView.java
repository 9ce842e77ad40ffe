/*
 * Base FrameLayout for shop widgets that build their children in code. It gives subclasses the
 * context, a scale factor for sizing, and the two gradient colours that some of them use as a
 * background.
 */
package cn.com.norvarex.common.widget.shop.base;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class BaseTagView<T> extends FrameLayout {

    protected static final String COLOR_BACKGROUND_START = "#454545";
    protected static final String COLOR_BACKGROUND_END = "#2E2E2E";
    protected Context mContext;
    /**
     * Multiplier applied to design sizes; it stays 1.0 until init runs.
     */
    protected float scale = 1.0f;

    public BaseTagView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTagView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before a subclass builds its children, because they read mContext and scale. On a
     * 1080×1920 screen the factor is min(1080, 1920) / 375 = 2.88, so a 104-unit design width
     * becomes 299 px.
     */
    private void init(Context context) {
        mContext = context;
        // sizes are designed for a 375-wide screen; scale by the shorter screen side
        scale = Math.min(NorvarexUIUtil.getScreenWidth(mContext), NorvarexUIUtil.getScreenHeight(mContext)) / 375f;
    }
}

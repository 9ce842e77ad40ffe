package cn.com.norvarex.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A view pager that also tells one listener which page became selected. */
public class BaseViewPager extends ViewPager {

    public interface OnChangeListener {
        void onPageSelected(int position);
    }

    protected OnChangeListener pageSelectedListener;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        pageSelectedListener = listener;
    }
}

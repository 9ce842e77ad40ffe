/*
 * A compound title view: each constructor inflates the heading layout into itself, binds the title
 * text and background views, and applies a title string and background color taken from XML
 * attributes. The nested helper hands out background color resource ids from an array, assigning
 * them in a cycle per list position and remembering each assignment.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.R;

import java.util.HashMap;
import java.util.Random;

public class FirstLevelTitleLayout extends ConstraintLayout {
    @BindView(R.id.title_bg)
    public View titleBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FirstLevelTitleLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public FirstLevelTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FirstLevelTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Attributes are read by index 0 (title) and 1 (background color), which must follow the
     * attribute order in the FirstLevelTitleLayout styleable; with no attrs the title is null and
     * the background transparent.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.first_level_heading, this, true);
        // Binding must come after the inflate, because the bound views exist only once the layout
        // is attached to this view.
        ButterKnife.bind(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.FirstLevelTitleLayout);
        String title = typedArray.getString(0);
        int titleBgColor = typedArray.getColor(1, getResources().getColor(R.color.transparent));
        tvTitle.setText(title);
        titleBg.setBackgroundColor(titleBgColor);
        typedArray.recycle();
    }

    public TextView getText() {
        return tvTitle;
    }

    public View getTitleBg() {
        return titleBg;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public static class TitleColorHelper {
        public HashMap<Integer, Integer> colorCache = new HashMap<>();
        public TypedArray colors;
        public int colorCount;
        private int defaultColor;

        /**
         * The typed array stays open for the helper's lifetime because later lookups read from it.
         */
        public TitleColorHelper(Context context) {
            colors = context.getResources().obtainTypedArray(R.array.title_bg_color_res);
            this.colorCount = colors.length();
            this.defaultColor = pickDefaultColor();
        }
        //随机获取标题背景颜色
        private int pickDefaultColor() {
            int len = colors.length();
            int randomPosition = new Random().nextInt(len - 1);
            return colors.getResourceId(randomPosition, this.defaultColor);
        }

        /**
         * Colors follow the order in which positions are first requested, not the position value:
         * each new position gets index cache size modulo colorCount and keeps it. With 3 colors,
         * positions 8, 2, 5 and 4 get indexes 0, 1, 2 and 0, and asking for 8 again returns its
         * cached id. The result is a resource id, with defaultColor as the fallback.
         */
        public int getColorForPosition(int position) {
            if (colorCache.containsKey(position)) {
                return colorCache.get(position);
            }
            int index = colorCache.size() % colorCount;
            int resId = colors.getResourceId(index, this.defaultColor);
            colorCache.put(position, resId);
            return resId;
        }
    }
}

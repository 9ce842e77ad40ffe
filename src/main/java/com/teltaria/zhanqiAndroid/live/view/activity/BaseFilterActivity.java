/*
 * Builds a popup panel where the broadcaster picks a video filter or sets beauty and brightness
 * levels, and sends each choice to the two abstract hooks a subclass implements. The panel is
 * built lazily on the first showFilterPopupWindow call, so the portrait flag must be set before
 * then. That flag fixes the popup size, the filter list layout and the edge the popup is shown on.
 * The slider positions start from the saved beauty preferences and are reloaded from them whenever
 * the beauty tab is picked.
 */
package com.teltaria.zhanqiAndroid.live.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPrefs;
import app.live.BaseStreamer;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.live.adapter.FilterAdapter;
import com.teltaria.zhanqiAndroid.live.filter.FilterType;

public abstract class BaseFilterActivity extends BaseActivity {

    //是否是竖屏模式 否则为横屏模式(在StreamingBaseActivity中赋值)
    public boolean portrait;

    //filter
    private PopupWindow filterPopupWindow;

    //beauty
    private View beautyLayout;
    /**
     * Container for the filter list; it is shown while beautyLayout is hidden, and the reverse, as
     * the radio group switches tabs.
     */
    private View filterLayout;
    public SeekBar beautifySeekBar;
    public SeekBar brightnessSeekBar;

    //指定使用 磨皮 美白还是滤镜
    public RadioGroup beautyFilterGroup;
    //暂存 磨皮美白的进度值
    public  int beautifyProgress;
    public  int brightnessProgress;

    /**
     * Receives the filter tapped in the list.
     */
    public abstract void applyFilter(FilterType filter);

    /**
     * progress is the raw seek bar value; isExposure is true for the brightness slider and false
     * for the beautify slider.
     */
    public abstract void applyAdjustment(int progress, boolean isExposure);

    /**
     * 初始化磨皮和美白.
     */
    private void initBeautyControls(View view) {
        // The saved beauty values come as a float pair, index 0 for beautify and 1 for brightness,
        // each scaled by 100 and truncated, so 0.456 becomes 45.
        final float[] ret = AppPrefs.getInstance().getBeauty();
        beautifyProgress = (int)(ret[0] * 100);
        brightnessProgress = (int)(ret[1] * 100);

        beautifySeekBar = (SeekBar) view.findViewById(R.id.sb_beautify);
        beautifySeekBar.setProgress(beautifyProgress);
        brightnessSeekBar = (SeekBar) view.findViewById(R.id.sb_brightness);
        brightnessSeekBar.setProgress(brightnessProgress);

        // One listener serves both sliders and tells them apart by object identity.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
                //只有用户拖动时才设置
                if (!fromUser) {
                    return;
                }

                if (seekBar == brightnessSeekBar) {
                    applyAdjustment(percent, true);
                } else if (seekBar == beautifySeekBar) {
                    applyAdjustment(percent, false);
                }
            }
        };
        beautifySeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        brightnessSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * 初始化弹窗.
     */
    private void initPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.beautify_settings_preview, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.base_black80));
        //创建PopupWindow
        if(portrait){
            filterPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }else{
            filterPopupWindow = new PopupWindow(contentView, ZhanqiApplication.dip2px(250), ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        filterPopupWindow.setContentView(contentView);
        filterPopupWindow.setOutsideTouchable(true);
        // A background set together with outside-touchable lets a tap outside the popup dismiss
        // it.
        filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setTouchable(true);

        filterLayout = contentView.findViewById(R.id.filter_layout);

        beautyLayout = contentView.findViewById(R.id.beauty_layout);
        // The sliders are wired before the radio listener is attached, so their first setProgress
        // calls only position them.
        initBeautyControls(beautyLayout);

        initFilterList(filterLayout);

        beautyFilterGroup = contentView.findViewById(R.id.rg_filter_beauty);

        beautyFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_filter:
                        getBeautyLayout(BaseFilterActivity.this).setVisibility(View.GONE);
                        getFilterLayout(BaseFilterActivity.this).setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_beauty:
                        //还原磨皮美白的设置 重新绘制恢复上次的磨皮美白值
                        final float[] ret = AppPrefs.getInstance().getBeauty();
                        beautifyProgress = (int)(ret[0] * 100);
                        brightnessProgress = (int)(ret[1] * 100);
                        getFilterLayout(BaseFilterActivity.this).setVisibility(View.GONE);
                        getBeautyLayout(BaseFilterActivity.this).setVisibility(View.VISIBLE);
                        // These setProgress calls reach the slider listener with fromUser false,
                        // so no adjustment is applied again; the sliders only show the saved
                        // values.
                        beautifySeekBar.setProgress(beautifyProgress);
                        brightnessSeekBar.setProgress(brightnessProgress);
                        break;
                }
            }
        });
    }

    /**
     * Static accessors that let the anonymous radio listener reach the private layouts.
     */
    public static View getBeautyLayout(BaseFilterActivity baseFilterActivity) {
        return baseFilterActivity.beautyLayout;
    }

    public static View getFilterLayout(BaseFilterActivity baseFilterActivity) {
        return baseFilterActivity.filterLayout;
    }

    /**
     * 初始化滤镜列表.
     */
    private void initFilterList(View view) {
        RecyclerView mListView = (RecyclerView) view.findViewById(R.id.filter_listView);
        // Portrait lists the filters in one horizontal row; landscape lists them in a two-column
        // grid inside the narrow side panel.
        if(portrait){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mListView.setLayoutManager(layoutManager);
        }else{
            mListView.setLayoutManager(new GridLayoutManager(this,2));
        }

        FilterAdapter filterAdapter = new FilterAdapter(this);
        mListView.setAdapter(filterAdapter);
        //选中当前使用的滤镜
        filterAdapter.selectFilter(BaseStreamer.currentFilter);
        // Each tap in the adapter is passed unchanged to applyFilter.
        filterAdapter.setFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType filterType) {
                applyFilter(filterType);
            }
        });
    }

    public void showFilterPopupWindow(View view) {
        if (filterPopupWindow == null) {
            //首次显示时才初始化弹窗
            initPopupWindow();
        }
        // Portrait shows the popup at the bottom edge and landscape at the right edge. The popup
        // is built only once, so a later change to portrait changes the edge but not the size
        // chosen at creation.
        if (portrait) {
            filterPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            filterPopupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
        }
    }
}

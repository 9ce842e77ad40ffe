/*
 * Base activity for a camera screen whose popup has two tabs, a filter list and beauty sliders.
 * The popup is built on its first show, and a radio group switches between the tabs. Both tabs
 * report choices through the abstract changeFilter and changeBeautyParams, which subclasses
 * implement. The chosen filter lives in a static field, so every instance in the process shares
 * it, and the beauty tab counts as the filter type BEAUTY. Slider values are kept as 0 to 100
 * progress and are persisted through SettingsManager as that value divided by 100.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.teltaria.zhanqiAndroid.Adapter.FilterAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterType;
import com.teltaria.zhanqiAndroid.common.SettingsManager;

/**
 * 美颜的滤镜展示
 */
public abstract class BaseFilterActivity extends BaseActivity {
    private static final String TAG = "BaseFilter";
    /**
     * Static, so the last chosen filter outlives this activity and is seen by every subclass
     * instance. BEAUTY means the beauty tab is active.
     */
    public static MagicFilterType mMagicFilterType = MagicFilterType.NONE; //滤镜种类
    /**
     * Read once when the popup is first built, for its size and list layout, and on every show,
     * for its gravity.
     */
    public boolean isPortrait = true; //是否是竖屏
    private PopupWindow filterPopupWindow;
    private View filterRootView;
    private View beautyRootView;
    RadioGroup mRadioGroup;
    FilterAdapter mAdapter;
    SeekBar sbBeautify;
    SeekBar sbBrightness;
    /**
     * Beauty and brightness slider positions from 0 to 100; a saved 0.45 becomes 45.
     */
    int beautifyProgress;
    int brightnessProgress;

    /**
     * The popup is cached after the first call. A later change of isPortrait moves it to the
     * bottom or right edge but keeps the size chosen at creation.
     */
    public void showFilterPopupWindow(View parent){
        if (filterPopupWindow == null){
            initFilterPopupWindow();
        }
        if(isPortrait){
            filterPopupWindow.showAtLocation(parent,Gravity.BOTTOM,0,0);
        }else{
            filterPopupWindow.showAtLocation(parent,Gravity.RIGHT,0,0);
        }
    }

    private void initFilterPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.beautify_settings_preview,null);
        if(isPortrait){
            // In portrait the popup is full width at the bottom; in landscape it is a 250 dp wide,
            // full-height panel at the right.
            filterPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }else{
            filterPopupWindow = new PopupWindow(popupView, ZhanqiApplication.dip2px(250), ViewGroup.LayoutParams.MATCH_PARENT,true);
        }
        filterPopupWindow.setContentView(popupView);
        filterPopupWindow.setOutsideTouchable(true);
        filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setTouchable(true);

        filterRootView = popupView.findViewById(R.id.filter_layout);
        beautyRootView = popupView.findViewById(R.id.beauty_layout);

        // Both panes and mAdapter must exist before the radio listener is set and a button is
        // checked below. Checking can fire that listener at once, and it uses sbBeautify,
        // sbBrightness and mAdapter.
        initBeautyView(beautyRootView);
        initFilterView(filterRootView);

        mRadioGroup = (RadioGroup) popupView.findViewById(R.id.rg_filter_beauty);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_filter:
                        beautyRootView.setVisibility(View.GONE);
                        filterRootView.setVisibility(View.VISIBLE);
                        //这里是为了防止美白滤镜单独跳转到普通滤镜的情况，然而滤镜列表选中状态还为美白的情况
                        if(mMagicFilterType == MagicFilterType.BEAUTY){
                            mMagicFilterType = MagicFilterType.NONE;
                            // Refreshes the row that initSelected returns and row 0, where NONE
                            // sits in the type list, so the list shows NONE as selected.
                            mAdapter.notifyItemChanged(mAdapter.initSelected(mMagicFilterType));
                            mAdapter.notifyItemChanged(0);
                        }
                        changeFilter(mMagicFilterType);
                        break;
                    case R.id.rb_beauty:
                        // Reloads the saved values each time the beauty tab opens. Both progress
                        // fields are set before setProgress, because setProgress fires the slider
                        // listeners, which read the other field and save both values again.
                        float []beautyParams = SettingsManager.getInstance().getBeautyParams();
                        beautifyProgress = (int)(beautyParams[0]*100);
                        brightnessProgress = (int)(beautyParams[1]*100);
                        filterRootView.setVisibility(View.GONE);
                        beautyRootView.setVisibility(View.VISIBLE);
                        mMagicFilterType = MagicFilterType.BEAUTY;
                        changeFilter(mMagicFilterType);
                        sbBeautify.setProgress(beautifyProgress);
                        sbBrightness.setProgress(brightnessProgress);
                        // Applies the values even when the sliders did not move, because
                        // setProgress fires the listeners only when the position changes.
                        changeBeautyParams(beautifyProgress/100.0F,brightnessProgress/100.0F);
                        break;
                }
            }
        });
        //初始化时将现有的选中状态刷新
        if (mMagicFilterType != MagicFilterType.BEAUTY){
            RadioButton rbFilter = (RadioButton) mRadioGroup.findViewById(R.id.rb_filter);
            rbFilter.setChecked(true);
        }else{
            RadioButton rbBeauty = (RadioButton) mRadioGroup.findViewById(R.id.rb_beauty);
            rbBeauty.setChecked(true);
        }
    }
    //初始化美颜界面的交互逻辑
    private void initBeautyView(View view) {
        // In the saved params, index 0 is the beauty level and index 1 is brightness. Each is
        // scaled by 100 and truncated, so 0.456 becomes 45.
        float []params = SettingsManager.getInstance().getBeautyParams();
        beautifyProgress = (int)(params[0]*100);
        brightnessProgress = (int)(params[1]*100);
        //美容相关滑条
        sbBeautify = (SeekBar) view.findViewById(R.id.sb_beautify);
        sbBeautify.setProgress(beautifyProgress);
        sbBrightness = (SeekBar) view.findViewById(R.id.sb_brightness);
        sbBrightness.setProgress(brightnessProgress);
        // Each slider change applies the pair at once and persists it; nothing waits for the touch
        // to end.
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightnessProgress = progress;
                changeBeautyParams(beautifyProgress/100.0F,brightnessProgress/100.0F);
                SettingsManager.getInstance().saveBeautyParams(brightnessProgress/100.0F,beautifyProgress/100.0F);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        //美颜相关滑条
        sbBeautify.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                beautifyProgress = progress;
                changeBeautyParams(progress/100.0F,brightnessProgress/100.0F);
                SettingsManager.getInstance().saveBeautyParams(brightnessProgress/100.0F,progress/100.0F);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    //初始化滤镜界面
    private void initFilterView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.filter_listView);
        // The array order fixes the adapter positions, with NONE first at position 0.
        MagicFilterType[] types = new MagicFilterType[]{
                MagicFilterType.NONE,      //原图
                MagicFilterType.SUNSET,   //夕阳
                MagicFilterType.FAIRYTALE, //童话梦境
                MagicFilterType.HEALTHY,   //鲜活健康
                MagicFilterType.COOL,     //电影雅典
                MagicFilterType.WHITECAT,  //水上浮白
                MagicFilterType.CRAYON     //蜡笔漫画
        };
        if (isPortrait){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }else {
            // Landscape uses a two-column grid instead of the horizontal row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        mAdapter = new FilterAdapter(this, types);
        // The selection is set before the adapter is attached, so the first bind already marks the
        // current filter.
        mAdapter.initSelected(mMagicFilterType);
        recyclerView.setAdapter(mAdapter);
        //滤镜切换
        mAdapter.setOnFilterChangeListener(new FilterAdapter.onFilterChangeListener() {
            @Override
            public void onFilterChanged(MagicFilterType filterType) {
                mMagicFilterType = filterType;
                changeFilter(filterType);
            }
        });
    }

    /**
     * Called with the new filter type whenever the filter list or a tab switch changes it.
     */
    public abstract void changeFilter(MagicFilterType filterType);
    /**
     * Receives both slider values as progress divided by 100, so 45 becomes 0.45.
     */
    public abstract void changeBeautyParams(float beautifyProgress, float brightnessProgress);
    public abstract void setScreenPortrait(boolean portrait);
}

/*
 * Settings screen for the floating window size, stored in AppPrefs as a scale factor with three
 * values. updateSizeViews reads that factor and sets the label colors, the seek bar position and
 * the preview image to match. A drag is only acted on when it ends: the release point picks one of
 * the three scales, stores it, and refresh redraws the screen, which snaps the bar to 0, 50 or
 * 100.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppPrefs;

public class SettingFloatWindow extends BaseActivity {

    @BindView(R.id.setting_floatwindow_back)
    public ImageView settingFloatwindowBack;
    @BindView(R.id.size_small)
    public TextView sizeSmall;
    @BindView(R.id.size_default)
    public TextView sizeDefault;
    @BindView(R.id.size_big)
    public TextView sizeBig;
    @BindView(R.id.setting_floatwindow_size_seekbar)
    public SeekBar settingFloatwindowSizeSeekbar;
    @BindView(R.id.setting_floatwindow_preview)
    public ImageView settingFloatwindowPreview;

    /**
     * The three allowed scale factors; updateSizeViews only compares the stored value with
     * scaleNormal, so any value above 1.0 shows as big and any below shows as small.
     */
    private final float scaleNormal = 1.0f;
    private final float scaleBig = 1.125f;
    private final float scaleSmall = 0.8888889f;
    private int normalColor;
    private int selectedColor;

    /**
     * Static entry point that the anonymous seek bar listener uses to redraw this activity.
     */
    public static void refresh(SettingFloatWindow activity) {
        activity.updateSizeViews();
    }

    /**
     * Exactly 1.0 selects the default look with progress 50; values above or below select big
     * (100) or small (0).
     */
    private void updateSizeViews() {
        float size = AppPrefs.getInstance().getFloatWindow();
        if (size > scaleNormal) {
            sizeSmall.setTextColor(normalColor);
            sizeDefault.setTextColor(normalColor);
            sizeBig.setTextColor(selectedColor);
            settingFloatwindowSizeSeekbar.setProgress(100);

            settingFloatwindowPreview.setBackgroundResource(R.drawable.zq_float_window_preview_big);
        } else if (size < scaleNormal) {
            sizeSmall.setTextColor(selectedColor);
            sizeDefault.setTextColor(normalColor);
            sizeBig.setTextColor(normalColor);
            settingFloatwindowSizeSeekbar.setProgress(0);

            settingFloatwindowPreview.setBackgroundResource(R.drawable.zq_float_window_preview_small);
        } else {
            sizeSmall.setTextColor(normalColor);
            sizeDefault.setTextColor(selectedColor);
            sizeBig.setTextColor(normalColor);
            settingFloatwindowSizeSeekbar.setProgress(50);

            settingFloatwindowPreview.setBackgroundResource(R.drawable.zq_float_window_preview_default);
        }
    }

    /**
     * The two colors are loaded before updateSizeViews, which needs them; until then the fields
     * hold 0, a fully transparent color.
     */
    private void initView() {
        normalColor = getResources().getColor(R.color.lv_C_content_color_dark);
        selectedColor = getResources().getColor(R.color.lv_A_main_color);

        updateSizeViews();
        settingFloatwindowSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release points split into thirds, e.g. 20 gives small, 60 gives normal, 80 gives
                // big; 25 and 75 fall into normal and big.
                int progress = seekBar.getProgress();
                if (progress < 25) {
                    AppPrefs.getInstance().setFloatWindow(scaleSmall);
                } else if (progress >= 25 && progress < 75) {
                    AppPrefs.getInstance().setFloatWindow(scaleNormal);
                } else {
                    AppPrefs.getInstance().setFloatWindow(scaleBig);
                }
                refresh(SettingFloatWindow.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_floatwindow);
        // Fills the @BindView fields; this must happen before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    public void onBack(View v) {
        finish();
    }

}

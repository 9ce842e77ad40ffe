/*
 * Settings screen for barrage display: on/off, opacity, font size and screen location, with a
 * preview text that shows the chosen size and opacity. onCreate binds the views, then init loads
 * all four values from AppPrefs and updateViews pushes them into the widgets. Each click handler
 * updates one field and writes its pref at once. Opacity is different: the preview follows the
 * seek bar on every progress change, but the value is written to prefs only when a drag ends.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FontType;
import com.teltaria.zhanqiAndroid.common.ScreenLocal;
import com.teltaria.zhanqiAndroid.common.SwitchState;

import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class SettingBarrageActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private TextView preview;
    private ItemSwitch barrageSwitch;
    private TextView transparencyText;
    private SeekBar transparencySeekBar;

    private AppPrefs prefs;

    private FontType font;
    private ScreenLocal location;
    private SwitchState barrageState;
    /**
     * Opacity as a percentage: shown with a "%" suffix, used as the seek bar progress, and scaled
     * to 0–255 for the preview color.
     */
    private int alpha;

    /**
     * Maps each font size to its radio button id; updateViews uses it to check the button for the
     * current size.
     */
    private final Map<FontType, Integer> fontViewIds = new HashMap<FontType, Integer>() {{
        put(FontType.BIG, R.id.setting_barrage_font_l);
        put(FontType.MIDDLE, R.id.setting_barrage_font_m);
        put(FontType.SMALL, R.id.setting_barrage_font_s);
    }};

    /**
     * Maps each font size to a dimension resource, so the preview size comes from resources
     * instead of literal numbers.
     */
    private final Map<FontType, Integer> fontSizeDimens = new HashMap<FontType, Integer>() {{
        put(FontType.BIG, R.dimen.setting_barrage_size_l_font_size);
        put(FontType.MIDDLE, R.dimen.setting_barrage_size_m_font_size);
        put(FontType.SMALL, R.dimen.setting_barrage_size_s_font_size);
    }};

    /**
     * Maps each location to its radio button id; only TOP, FULL and BOTTOM are present.
     */
    private final Map<ScreenLocal, Integer> locationViewIds = new HashMap<ScreenLocal, Integer>() {{
        put(ScreenLocal.TOP, R.id.setting_barrage_local_top);
        put(ScreenLocal.FULL, R.id.setting_barrage_local_full);
        put(ScreenLocal.BOTTOM, R.id.setting_barrage_local_bottom);
    }};

    /**
     * Looks up the dimension id and converts it to whole pixels; a FontType missing from the map
     * would unbox null and throw.
     */
    private int getFontSizePixels(FontType fontType) {
        int id = fontSizeDimens.get(fontType);
        return getResources().getDimensionPixelSize(id);
    }

    private RadioButton findFontButton(FontType font) {
        int id = fontViewIds.get(this.font);
        return findViewById(id);
    }

    private RadioButton findLocationButton(ScreenLocal local) {
        int id = locationViewIds.get(local);
        return findViewById(id);
    }

    /**
     * Rewrites every widget from the current fields, so any handler can change one field and call
     * this to bring the whole screen back in step.
     */
    private void updateViews() {
        boolean checked = barrageState == SwitchState.OPEN;
        barrageSwitch.setItemChecked(checked);

        String alphaText = alpha + "%";
        transparencyText.setText(alphaText);
        transparencySeekBar.setProgress(alpha);

        findFontButton(font).setChecked(true);
        int size = getFontSizePixels(font);
        // The size is already in pixels, so the unit is given as PX; the default sp unit would
        // scale it a second time.
        preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        findLocationButton(location).setChecked(true);
        // Integer math maps the percentage to an alpha byte, e.g. alpha 60 gives 255*60/100 = 153;
        // the RGB part of the preview color is fixed.
        preview.setTextColor(Color.argb(255 * alpha / 100, 218, 65, 54));
    }

    /**
     * Reads the stored size, location, switch state and opacity, each turned into its enum through
     * getByType, before any widget is drawn from them.
     */
    private void init() {
        prefs = AppPrefs.getInstance();
        int fontType = prefs.getIntOrDefault("setting_chat_size");
        font = FontType.getByType(fontType);
        int localType = prefs.getIntOrDefault("setting_chat_location");
        location = ScreenLocal.getByType(localType);
        int stateType = prefs.getIntOrDefault("setting_chatState");
        barrageState = SwitchState.getByType(stateType);
        alpha = prefs.getIntOrDefault("setting_chat_alpha");

        transparencySeekBar.setOnSeekBarChangeListener(this);

        updateViews();
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * Runs after the switch has toggled, so its checked state is the new choice; the pref is
     * written right away.
     */
    public void onBarrageSwitch(View v) {
        if (barrageSwitch.isItemChecked()) {
            barrageState = SwitchState.OPEN;
        } else {
            barrageState = SwitchState.CLOSE;
        }
        prefs.putInt2("setting_chatState", barrageState.getType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_barrage_activity);
        preview = findViewById(R.id.setting_barrage_preview);
        barrageSwitch = findViewById(R.id.setting_barrage_switch);
        transparencyText = findViewById(R.id.setting_barrage_transparency);
        transparencySeekBar = findViewById(R.id.setting_barrage_transparency_seekbar);

        init();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        alpha = progress;
        updateViews();
    }

    /**
     * Clicks from any other view return early, so the pref is left unchanged and the screen is not
     * redrawn.
     */
    public void onSetBarrageFont(View v) {
        switch (v.getId()) {
            case R.id.setting_barrage_font_l:
                font = FontType.BIG;
                break;
            case R.id.setting_barrage_font_m:
                font = FontType.MIDDLE;
                break;
            case R.id.setting_barrage_font_s:
                font = FontType.SMALL;
                break;
            default:
                return;
        }
        prefs.putInt2("setting_chat_size", font.getType());

        updateViews();
    }

    /**
     * Only the stored location changes here; the radio buttons are not reset through updateViews.
     */
    public void onSetBarrageLocal(View v) {
        switch (v.getId()) {
            case R.id.setting_barrage_local_bottom:
                location = ScreenLocal.BOTTOM;
                break;
            case R.id.setting_barrage_local_full:
                location = ScreenLocal.FULL;
                break;
            case R.id.setting_barrage_local_top:
                location = ScreenLocal.TOP;
                break;
            default:
                return;
        }
        prefs.putInt2("setting_chat_location", location.getType());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saves the opacity once per drag, using the last value that onProgressChanged set.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        prefs.putInt2("setting_chat_alpha", alpha);
    }

}

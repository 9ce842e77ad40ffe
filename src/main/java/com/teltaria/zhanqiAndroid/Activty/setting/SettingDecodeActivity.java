/*
 * Lets the user choose software or hardware video decoding. init reads the stored type from
 * AppPrefs into decodeType and marks the matching radio button. onHard and onSoft each write the
 * new type back, refresh both buttons, and set a flag in AppPrefs that records that the user
 * changed the decoder.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.DecodeType;

import app.core.AppPrefs;

public class SettingDecodeActivity extends BaseActivity {
    private RadioButton softButton;
    private RadioButton hardButton;

    private AppPrefs prefs;
    private DecodeType decodeType;

    private void log(String str) {
        Log.d(getClass().getName(), str);
    }

    /**
     * Both buttons are set on each call, so picking one clears the other even if they are not in a
     * shared group.
     */
    private void updateChecked() {
        softButton.setChecked(decodeType == DecodeType.SOFT);
        hardButton.setChecked(decodeType == DecodeType.HARD);
    }

    /**
     * Must run after onCreate has found the buttons, because updateChecked uses them.
     */
    private void init() {
        prefs = AppPrefs.getInstance();
        int type = prefs.getIntOrDefault("setting_video_decode");
        decodeType = DecodeType.getByType(type);
        updateChecked();
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_decode_activity);
        softButton = findViewById(R.id.setting_decode_soft);
        hardButton = findViewById(R.id.setting_decode_hard);

        init();
    }

    /**
     * The order is: save the type, refresh the buttons, then set the change flag; onSoft does the
     * same.
     */
    public void onHard(View v) {
        log("hard decode");
        decodeType = DecodeType.HARD;
        prefs.putInt2("setting_video_decode", decodeType.getType());
        updateChecked();
        // 视频解码更改
        AppPrefs.getInstance().setUserChangeDecode(true);
    }

    public void onSoft(View v) {
        log("soft decode");
        decodeType = DecodeType.SOFT;
        prefs.putInt2("setting_video_decode", decodeType.getType());
        updateChecked();
        // 视频解码更改
        AppPrefs.getInstance().setUserChangeDecode(true);
    }
}

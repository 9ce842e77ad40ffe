/*
 * Settings screen with a single subscribe-push switch. init reads the stored state through
 * AppPrefs.getPlayer, turns it into a SwitchState and checks the switch to match. Each toggle
 * writes the new state back through setPlayer and sets a user-selected flag.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.view.View;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SwitchState;

import app.core.AppPrefs;

public class SettingPushActivity extends BaseActivity {
    private ItemSwitch subscribeSwitch;

    private SwitchState subscribeState;

    private void updateSwitch() {
        boolean open = subscribeState == SwitchState.OPEN;
        subscribeSwitch.setItemChecked(open);
    }

    private void init() {
        int state = AppPrefs.getInstance().getPlayer();
        subscribeState = SwitchState.getByType(state);
        updateSwitch();
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_push_activity);
        subscribeSwitch = findViewById(R.id.setting_push_subscribe_switch);

        init();
    }

    public void onSubscribeSwitch(View v) {
        // Read after the toggle, so checked maps to OPEN and unchecked to CLOSE.
        SwitchState state = subscribeSwitch.isItemChecked() ? SwitchState.OPEN : SwitchState.CLOSE;
        AppPrefs.getInstance().setPlayer(state.getType());
        // Set on every toggle, including one that turns the subscription off.
        AppPrefs.getInstance().setUserSelect(true);
    }
}

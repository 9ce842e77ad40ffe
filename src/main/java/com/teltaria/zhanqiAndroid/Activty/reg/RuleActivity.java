package com.teltaria.zhanqiAndroid.Activty.reg;

import android.os.Bundle;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

/**
 * 注册规则页. Started from the account settings and the account registry screens; it shows the
 * registry rule layout.
 */
public class RuleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registry_rule_activity);
    }
}

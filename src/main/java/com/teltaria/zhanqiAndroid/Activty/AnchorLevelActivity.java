package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;

import com.teltaria.zhanqiAndroid.databinding.ActivityAnchorLevelBinding;

/**
 * 主播等级: the anchor level page opened from a user's home page.
 */
public class AnchorLevelActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAnchorLevelBinding binding = ActivityAnchorLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("主播等级");
    }
}

package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.zhanqiAndroid.Fragment.AttentionFragment;
import com.teltaria.zhanqiAndroid.databinding.AttentionActivityLayoutBinding;

/**
 * 我的关注: hosts AttentionFragment, the followed rooms.
 */
public class AttentionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttentionActivityLayoutBinding binding = AttentionActivityLayoutBinding.inflate(getLayoutInflater());
        binding.getRoot().setId(R.id.fl_attention_container);
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.getRoot().getId(), new AttentionFragment())
                    .commit();
        }
    }
}

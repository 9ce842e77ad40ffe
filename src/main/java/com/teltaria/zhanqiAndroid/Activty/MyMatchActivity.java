package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltaria.zhanqiAndroid.Fragment.MyMatchFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyMatchRegistrationFragment;
import com.teltaria.zhanqiAndroid.databinding.ActivityMyMatchBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的赛事: the user's matches and the user's registrations, one tab each.
 */
public class MyMatchActivity extends BaseActivity {
    private ActivityMyMatchBinding binding;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.tvNavigationTitle.setText("我的赛事");
        binding.titleBar.ivNavigationBack.setOnClickListener(v -> finish());

        titles.add("我的赛事");
        fragments.add(new MyMatchFragment());
        titles.add("我的报名");
        fragments.add(new MyMatchRegistrationFragment());
        binding.vpMatch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.pstsTab.setViewPager(binding.vpMatch);
    }
}

package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltaria.zhanqiAndroid.Fragment.MyPostFragment;
import com.teltaria.zhanqiAndroid.databinding.ActivityMyWorksBinding;

import app.fragment.UserVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: posted moments (page 0) and uploaded videos (page 1). The "uid" extra picks whose
 * videos are shown, the user's own when absent; "pagePosition" picks the page opened first.
 */
public class MyWorksActivity extends BaseActivity {
    private ActivityMyWorksBinding binding;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWorksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());

        // -1 opens the user's own videos.
        int uid = getIntent().getIntExtra("uid", -1);
        titles.add("动态");
        fragments.add(new MyPostFragment());
        titles.add("视频");
        fragments.add(UserVideoFragment.newInstance(uid));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        binding.tabLayout.setViewPager(binding.viewPager);
        int pagePosition = getIntent().getIntExtra("pagePosition", 0);
        if (pagePosition > 0 && pagePosition < fragments.size()) {
            binding.viewPager.setCurrentItem(pagePosition);
        }
    }
}

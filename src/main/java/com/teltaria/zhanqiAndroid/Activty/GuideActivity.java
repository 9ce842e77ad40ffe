package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.databinding.GuideActivityBinding;

import app.config.AppConfig;
import app.util3.SettingsStore;

/**
 * The guide shown on the first start of a version: a few pages to swipe through. A tap on the
 * last page saves the guide version, so the next start goes straight to the main screen, and
 * opens it.
 */
public class GuideActivity extends BaseActivity {

    private static final int[] PAGE_TEXTS = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideActivityBinding binding = GuideActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.guideViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setText(PAGE_TEXTS[position]);
                page.setTextSize(22);
                page.setTextColor(ContextCompat.getColor(GuideActivity.this, android.R.color.white));
                page.setBackgroundResource(R.drawable.guide_page_background);
                if (position == PAGE_TEXTS.length - 1) {
                    page.setOnClickListener(v -> enterApp());
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void enterApp() {
        SettingsStore.getInstance().setShowGuideVersion(AppConfig.GUIDE_VERSION);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

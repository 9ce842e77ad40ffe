package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.ixteren.ui.base.BaseTaskDialog;

public class TaskGuideDialog extends BaseTaskDialog {
    public boolean anchorMode = false;

    public void setListener(OnStartListener listener) {
        this.listener = listener;
    }

    public interface OnStartListener {
        void onStart();
    }

    public OnStartListener listener;
    @BindView(R.id.vp_guide_image)
    public ViewPager vpGuideImage;
    @BindView(R.id.ib_jump)
    public ImageButton ibJump;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.ib_next)
    public ImageButton ibNext;
    @BindView(R.id.ib_start)
    public ImageButton ibStart;

    @OnClick(R.id.ib_back)
    public void back() {
        vpGuideImage.setCurrentItem(0);
    }


    public class GuidePagerAdapter extends PagerAdapter {
        public int[] guideImages = new int[0];

        public GuidePagerAdapter(boolean isAnchor) {
            if (isAnchor) {
                guideImages = new int[]{R.drawable.ic_anchor_guide_1, R.drawable.ic_anchor_guide_2};
            } else {
                guideImages = new int[]{R.drawable.ic_user_guide_1, R.drawable.ic_user_guide_2};
            }
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(guideImages[position]);
            container.addView(imageView);
            return imageView;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_task_guide;
    }

    @Override
    public void initViews() {
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(anchorMode);
        vpGuideImage.setAdapter(guidePagerAdapter);
        vpGuideImage.setOffscreenPageLimit(2);
        vpGuideImage.setCurrentItem(0);
        vpGuideImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    ibJump.setVisibility(View.VISIBLE);
                    ibBack.setVisibility(View.GONE);
                    ibNext.setVisibility(View.GONE);
                    ibStart.setVisibility(View.GONE);
                } else {
                    ibJump.setVisibility(View.GONE);
                    ibBack.setVisibility(View.VISIBLE);
                    ibNext.setVisibility(View.VISIBLE);
                    ibStart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorMode = getArguments().getBoolean("isAnchor", false);
        }
    }

    @OnClick({R.id.ib_jump, R.id.ib_start})
    public void start() {
        dismiss();
        if (this.listener != null) {
            this.listener.onStart();
        }
    }
}

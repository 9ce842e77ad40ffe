/*
 * Shows two record pages as swipeable tabs, built from ESportGuessRecordFragment instances created
 * with types 1 and 2. The titles and fragments lists are parallel, so the pager adapter reads the
 * page and its title by the same position. The tab strip follows the pager and bolds the selected
 * label.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Fragment.ESportGuessRecordFragment;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class ESportGuessRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.psts_tab_title)
    public PagerSlidingTabStrip pstsTabTitle;

    @BindView(R.id.view_pager)
    public NestedViewPager viewPager;

    /**
     * Parallel lists: index i of titles labels the fragment at index i, so entries must be
     * appended to both together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_record);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Cleared first so a repeated initView does not add the two tabs a second time.
        titles.clear();
        fragments.clear();

        // 旗豆预测
        titles.add("旗豆预测");
        fragments.add(ESportGuessRecordFragment.newInstance(1));

        // 饰品预测
        titles.add("饰品预测");
        fragments.add(ESportGuessRecordFragment.newInstance(2));

        // The adapter hands out the prebuilt fragment instances from the list rather than creating
        // new ones per position.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Page count follows the list size, which is two here.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        pstsTabTitle.setViewPager(viewPager);
        // The selected tab'FragmentStatePagerAdapter label is bold and the rest are normal.
        pstsTabTitle.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView tv) {
                tv.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onItemSelected(TextView tv) {
                tv.setTypeface(null, Typeface.BOLD);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }
}

package cn.com.zalrivik.norvarex.listener;

import androidx.viewpager.widget.ViewPager;

/** A view that follows the pages of a pager (dots, page content). */
public interface IPageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}

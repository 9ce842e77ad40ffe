/*
 * Pager adapter over a fixed list of ready-made views. Each page's view is also its key object, so
 * isViewFromObject is an identity check. Pages are added to and removed from the container as the
 * pager asks.
 */
package cn.com.norvarex.common.widget.shop.pager;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MallPagerAdapter extends PagerAdapter {

    private List<View> mListViews;

    public MallPagerAdapter(List<View> listViews) {
        mListViews = listViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the page first among the container's children. The view must not already
        // have another parent, or addView throws.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so after changing it the pager only sees the change once
        // notifyDataSetChanged is called.
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

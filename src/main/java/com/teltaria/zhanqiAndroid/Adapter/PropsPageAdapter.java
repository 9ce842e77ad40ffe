/*
 * Splits the props list into ViewPager pages of 8, and each page is a GridView driven by its own
 * PropsAdapter over a copied slice of references. An empty list yields a single page with an icon
 * and an empty-bag message. The current page index comes from onPageChanged or setPage, and use
 * events and current-prop queries are routed to that page's adapter in a SparseArray. Removal goes
 * through PropsRemoveTask, which edits the full list and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, every page is then rebuilt and the props are re-sliced.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.ArrayList;
import java.util.List;

public class PropsPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<Props> mPropsList;
    private PropsUseDialog.OnPropsUseListener mOnPropsUseListener;
    private boolean isLandscape;
    private int page, mEnv;
    /**
     * Holds page adapters keyed by page index. Entries are added in instantiateItem and dropped in
     * destroyItem, so only live pages are present.
     */
    private SparseArray<PropsAdapter> adapters = new SparseArray<>();
    private PropsRemoveTask mRemoveTask = new PropsRemoveTask();

    public PropsPageAdapter(Context context, List<Props> list, PropsUseDialog.OnPropsUseListener listener, int env) {
        mContext = context;
        mPropsList = list == null ? new ArrayList<Props>() : list;
        mOnPropsUseListener = listener;
        mEnv = env;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        adapters.remove(position);
    }

    @Override
    public int getCount() {
        // The page count is a ceiling division: 17 props give (17+7)/8 = 3 pages, and 0 props
        // still give 1 page for the empty view.
        return mPropsList.size() == 0 ? 1 : (mPropsList.size() + 7) / 8;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (mPropsList.size() == 0) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText(R.string.zqm_gift_pan_empty_bag);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.base_input));
            textView.setTextSize(12);
            int resId;
            if (mEnv == 3 || mEnv == 4) {
                resId = R.drawable.ic_bag_empty_darker;
            } else {
                resId = R.drawable.ic_bag_empty;
            }
            // In landscape the empty icon sits left of the text; in portrait it sits above it.
            if (isLandscape) {
                textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            }
            textView.setCompoundDrawablePadding(ZhanqiApplication.dip2px(10f));
            // -2 is WRAP_CONTENT, so the message is centered at its natural size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(textView, params);
            view = frameLayout;
        } else {
            List<Props> propsList = new ArrayList<>();
            // Every page holds 8 props except the last. With 17 props, page 2 gets 17 - 16 = 1
            // prop because 24 exceeds 17.
            int count = (position + 1) * 8 > mPropsList.size() ? mPropsList.size() - position * 8 : 8;
            for (int i = 8 * position; i < 8 * position + count; i++) {
                propsList.add(mPropsList.get(i));
            }
            GridView gridView = new GridView(mContext);
            // Eight props fit one row of 8 columns in landscape, or two rows of 4 in portrait.
            gridView.setNumColumns(isLandscape ? 8 : 4);
            gridView.setVerticalSpacing(ZhanqiApplication.dip2px(18));
            PropsAdapter adapter = new PropsAdapter(mContext, propsList, mOnPropsUseListener, mEnv);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(adapter);
            view = gridView;
            adapters.put(position, adapter);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so slices stay consistent after a removal.
        return POSITION_NONE;
    }

    public void setPropsList(List<Props> list) {
        // Does not notify the pager, so the caller must call notifyDataSetChanged to rebuild the
        // pages.
        mPropsList = list == null ? new ArrayList<Props>() : list;
    }

    public void setIsLandscape(boolean isLandscape) {
        // Only pages instantiated after this call pick up the new column count and icon placement.
        this.isLandscape = isLandscape;
    }

    public void onPageChanged(int page) {
        this.page = page;
    }

    public void onPropsUsed(Props props, int count) {
        PropsAdapter adapter = adapters.get(page);
        // The use is applied only to the current page's adapter, and it is dropped when that page
        // is not instantiated.
        if (adapter != null) adapter.onPropsUsed(props, count, mRemoveTask);
    }

    public int getPage() {
        // Clamps a page index left stale by removals: with 16 props there are 2 pages, so a stored
        // page of 2 becomes 1.
        if (page > getCount() - 1) {
            page = getCount() - 1;
        }
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Props getCurrentProps() {
        PropsAdapter adapter = adapters.get(page);
        if (adapter != null) return adapter.getCurrentProps();
        return null;
    }

    /**
     * An inner class, so it can edit this adapter's full list; it is handed to each
     * PropsAdapter.onPropsUsed call.
     */
    public class PropsRemoveTask {
        public void remove(Props props) {
            if (props != null) {
                // List.remove(Object) removes the first element equal to the prop from the full
                // list, not from the page's slice.
                mPropsList.remove(props);
                PropsPageAdapter.this.notifyDataSetChanged();
            }
        }
    }
}

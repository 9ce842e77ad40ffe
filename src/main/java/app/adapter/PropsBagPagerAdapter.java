/*
 * Pages a bag of props in a ViewPager, eight props to a page. Each page is a GridView backed by
 * its own PropsBagAdapter, or a single centred empty-bag message when the list is empty. Pages are
 * rebuilt on every data change. pageAdapters tracks the adapter of each live page, so selection
 * and use requests can be sent to the page at currentPage. Removal goes through PropsRemover,
 * which edits the shared props list and triggers the rebuild.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.ArrayList;
import java.util.List;

public class PropsBagPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * When the caller passes a list, this holds that list itself rather than a copy, so removals
     * here change the caller's list too.
     */
    public List<Props> props;
    /**
     * Keyed by page position. Entries are added in instantiateItem and removed in destroyItem, so
     * only the pages the ViewPager currently holds are present.
     */
    public SparseArray<PropsBagAdapter> pageAdapters = new SparseArray<>();
    public PropsUseDialog.PropsUseListener useListener;
    public int currentPage;// 当前显示的页面index
    public int bagType;
    /**
     * Read when a page is built. True puts the empty-bag icon left of the text and uses 8 grid
     * columns; false puts it on top and uses 4. Pages already built keep the old setting until
     * they are recreated.
     */
    public boolean iconOnLeft;
    public PropsRemover propsRemover = new PropsRemover();

    public PropsBagPagerAdapter(Context context, List<Props> props, PropsUseDialog.PropsUseListener listener, int bagType) {
        this.context = context;
        if (props == null) {
            this.props = new ArrayList<>();
        } else {
            this.props = props;
        }
        this.useListener = listener;
        this.bagType = bagType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageAdapters.remove(position);
    }

    /**
     * The count is the ceiling of size / 8: 17 props give (17 + 7) / 8 = 3 pages. An empty list
     * still gives 1 page, so the empty message can show.
     */
    @Override
    public int getCount() {
        // 每页显示 8 个道具
        return props.size() == 0 ? 1 : (props.size() + 7) / 8;
    }

    /**
     * Returning POSITION_NONE for every page makes the ViewPager destroy and rebuild all pages on
     * notifyDataSetChanged, which is how removals and new lists show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return -2; // POSITION_NONE
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The empty page is a centred TextView inside a FrameLayout, and bag types 3 and 4 use the
        // darker icon. No adapter is registered for this page, so getSelectedProps returns null
        // and useProps does nothing while the bag is empty.
        if (props.size() == 0) {
            TextView emptyTextView = new TextView(context);
            emptyTextView.setGravity(Gravity.CENTER);
            emptyTextView.setText(R.string.zqm_gift_pan_empty_bag);
            emptyTextView.setTextColor(ContextCompat.getColor(context, R.color.base_input));
            emptyTextView.setTextSize(12);

            int iconId = R.drawable.ic_bag_empty;
            if (bagType == 3 || bagType == 4) {
                iconId = R.drawable.ic_bag_empty_darker;
            }
            if (iconOnLeft) {
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            } else {
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            }
            emptyTextView.setCompoundDrawablePadding(ZhanqiApplication.dip2px(10));

            FrameLayout frameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(emptyTextView, params);

            container.addView(frameLayout);
            return frameLayout;
        } else {
            // 显示前当前页的所有数据
            List<Props> currentPageProps = new ArrayList<>();
            // The last page holds the remainder: with 17 props, page 2 gives (2 + 1) * 8 = 24 >
            // 17, so it holds 17 - 16 = 1 prop. Every other page holds 8.
            int length = (position + 1) * 8 > props.size() ?
                    props.size() - position * 8 : 8;
            for (int i = position * 8; i < (position * 8) + length; i++) {
                currentPageProps.add(props.get(i));
            }
            GridView gridView = new GridView(context);
            int columnCount;
            if (iconOnLeft) {
                columnCount = 8;
            } else {
                columnCount = 4;
            }
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(ZhanqiApplication.dip2px(18));
            PropsBagAdapter adapter = new PropsBagAdapter(context, currentPageProps, useListener, bagType);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(adapter);

            container.addView(gridView);
            pageAdapters.put(position, adapter);
            return gridView;
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        // Clamps an index left stale after the list shrinks and stores the clamped value:
        // currentPage 3 with 2 pages becomes 1.
        if (currentPage > getCount() - 1) {
            currentPage = getCount() - 1;
        }
        return currentPage;
    }

    /**
     * This does not notify; the pages change only after notifyDataSetChanged is called.
     */
    public void setProps(List<Props> props) {
        if (props == null) {
            this.props = new ArrayList<>();
        } else {
            this.props = props;
        }
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPage = currentPageIndex;
    }

    public void setIconOnLeft(boolean iconOnLeft) {
        this.iconOnLeft = iconOnLeft;
    }

    public Props getSelectedProps() {
        // Returns null when no page adapter is registered for currentPage, as on the empty page or
        // a page not yet built.
        PropsBagAdapter adapter = pageAdapters.get(currentPage);
        if (adapter != null) {
            return adapter.getSelectedProps();
        }
        return null;
    }

    public class PropsRemover {
        public void removeProps(Props props) {
            if (props != null) {
                // List.remove drops the first element equal to props. The notify call then
                // rebuilds every page, because getItemPosition returns POSITION_NONE.
                PropsBagPagerAdapter.this.props.remove(props);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Delegates to the current page's adapter and hands it propsRemover, which removes from the
     * whole props list rather than from that page's own sublist. It does nothing when no adapter
     * is registered for currentPage.
     */
    public void useProps(Props props, int maxCount) {
        PropsBagAdapter adapter = pageAdapters.get(currentPage);
        if (adapter != null) {
            adapter.onPropsUpdated(props, maxCount, propsRemover);
        }
    }
}

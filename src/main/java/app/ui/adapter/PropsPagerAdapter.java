/*
 * Pages a list of props into a ViewPager with eight per page, each page a GridView backed by its
 * own PropsBagAdapter. An empty list yields a single page holding an empty-bag message. Live page
 * adapters are kept by position in pageViews, so the selection and prop use are routed to the page
 * at currentPage. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged rebuilds
 * every page from the current list, which is how removals through PropsRemover re-slice the pages.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.ArrayList;
import java.util.List;

public class PropsPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Props> props;
    private PropsUseDialog.PropsUseListener listener;

    /**
     * Entries exist only between instantiateItem and destroyItem, so a lookup for a page that is
     * not instantiated returns null.
     */
    private SparseArray<PropsBagAdapter> pageViews = new SparseArray<>();
    private int currentPage;
    private boolean landscape;
    private PropsRemover remover = new PropsRemover();
    private int style;

    /**
     * Handed to a page adapter when props are used; removing from the shared list and notifying
     * makes every page rebuild.
     */
    public class PropsRemover {
        public void removeProp(Props props) {
            if (props != null) {
                PropsPagerAdapter.this.props.remove(props);
                PropsPagerAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public PropsPagerAdapter(Context context, List<Props> props, PropsUseDialog.PropsUseListener listener, int style) {
        this.context = context;
        this.props = props == null ? new ArrayList<Props>() : props;
        this.listener = listener;
        this.style = style;
    }

    public Props getCurrentProps() {
        PropsBagAdapter gridViewAdapter = pageViews.get(currentPage);
        if (gridViewAdapter != null) {
            return gridViewAdapter.getSelectedProps();
        }
        return null;
    }

    public int getCurrentPage() {
        // Clamps and stores the page when the count has shrunk. If currentPage is 2 and removals
        // leave 9 props, getCount is 2 and currentPage becomes 1.
        if (currentPage > getCount() - 1) {
            currentPage = getCount() - 1;
        }
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageViews.remove(position);
    }

    /**
     * Only the page at currentPage is updated; if that page is not instantiated, the call does
     * nothing.
     */
    public void useProps(Props p, int leftCount) {
        int index = currentPage;
        PropsBagAdapter gridViewAdapter = pageViews.get(index);
        if (gridViewAdapter != null) {
            gridViewAdapter.updateProps(p, leftCount, remover);
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setCurrentPageIndex(int index){
        currentPage = index;
    }

    @Override
    public int getCount() {
        // Rounds up by adding 7 before dividing, so 17 props give (17 + 7) / 8 = 3 pages. Zero
        // props still give one page for the empty message.
        return props.size() == 0 ? 1 : (props.size() + 7) / 8;
    }

    /**
     * Does not notify; the pager shows the new list only after notifyDataSetChanged.
     */
    public void setProps(List<Props> props) {
        this.props = props == null ? new ArrayList<Props>() : props;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (props.size() == 0) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(R.string.zqm_gift_pan_empty_bag);
            int textColorId = com.teltaria.framework.R.color.base_input;
            textView.setTextColor(ContextCompat.getColor(context ,textColorId));
            textView.setTextSize(12);
            // Styles 3 and 4 use the darker empty-bag icon. Landscape puts the icon left of the
            // text and portrait puts it above.
            boolean darkStyle = style == 3 || style == 4;
            final int drawableId = darkStyle ? R.drawable.ic_bag_empty_darker : R.drawable.ic_bag_empty;
            if (landscape) {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
            }
            textView.setCompoundDrawablePadding((int) ZhanqiApplication.dip2px(10));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.addView(textView, params);
            container.addView(frameLayout);

            return frameLayout;
        }

        List<Props> items = new ArrayList<>();

        //获取正常的item数量，8 个或者小于 8个
        int realItemCount = (position + 1) * 8 > props.size() ?  (props.size() - position * 8) : 8;

        //获取添加上真实数据后的有效item总数
        int targetItemCount = position * 8 + realItemCount;
        // The last page gets a shorter slice. With 17 props, page 2 has 3 * 8 = 24 > 17, so
        // realItemCount is 17 - 16 = 1 and only index 16 is copied.
        for (int i = position * 8; i < targetItemCount; i ++){
            items.add(props.get(i));
        }

        GridView gridView = new GridView(context);

        // Eight columns in landscape fit a full page in one row; portrait uses two rows of four.
        gridView.setNumColumns(landscape ? 8 : 4);
        gridView.setVerticalSpacing((int) ZhanqiApplication.dip2px(18));

        PropsBagAdapter adapter = new PropsBagAdapter(context, items, listener , style);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        container.addView(gridView);
        pageViews.put(position, adapter);
        return gridView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

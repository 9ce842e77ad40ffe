/*
 * A 167×183 dp rounded panel with a tab strip on top and a pager below, where each page is a
 * three-column drag grid of anchor items for one type. The constructor builds the empty tab strip
 * and pager. bindData reads the types, their count and the per-type item lists from the
 * AnchorBean, builds one grid per type with one GridItemView per item, and gives the grids to a
 * VerticalViewPagerAdapter. A tab click passes its position straight to the pager, so tab
 * positions are used as page indices in the order of types. Long-press and touch-up events from
 * the grids are forwarded to the listeners set on this view.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorBean;
import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.listener.INorvarexLiveListener;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.factory.GridIconFactory;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandscapeAnchorListView extends FrameLayout implements IBindData<AnchorBean> {

    private Context context;
    private AnchorBean anchorBean;
    private AnchorTabsView tabsView;
    private GridIconFactory gridItemIconFactory;
    private FrameLayout.LayoutParams tabsViewParams;
    private UnScrollableViewPager viewPager;
    private FrameLayout.LayoutParams viewPagerParams;
    private List<GridView> listViews;
    private int typeSize;
    private Map<String, List<AnchorItemBean>> typeforResultMap;
    private List<String> types;
    private FrameLayout.LayoutParams rootParams;
    private int height = 0;
    private int width = 0;
    /**
     * Cell sizes in pixels, set in addViewPagerItemView; they stay 0 until bindData runs.
     */
    int gridItemWidth = 0;
    int gridItemHeight = 0;
    int gridItemOffset = 0;
    private INorvarexLiveListener norvarexLivelistener;
    private OnItemLongClickListener onItemLongClickListener;
    private DragGridView.TouchActionUpListener touchActionUpListener;

    protected LandscapeAnchorListView(Context context) {
        super(context);
        this.context = context;
        gridItemIconFactory = new GridIconFactory();
        // Must run before initViewAdapter, which computes the pager height from this.height. Run
        // in the other order, height would be 0 and the pager height negative.
        setParams();
        setRoundCorner();
        initTabsView();
        initViewAdapter();
        this.addView(tabsView);
        this.addView(viewPager);
    }


    public void setNorvarexLivelistener(INorvarexLiveListener norvarexLivelistener) {
        this.norvarexLivelistener = norvarexLivelistener;
    }

    @Override
    public void bindData(AnchorBean resultBean) {
        this.anchorBean = resultBean;
        tabsView.bindData(resultBean);
        // typeSize is used as the loop count over types, so it must not be larger than
        // types.size(), or types.get throws.
        typeSize = anchorBean.getTypeSize();
        types = anchorBean.getTypes();
        typeforResultMap = resultBean.getTypeResultMap();
        gridItemIconFactory.setTypes(types);
        // Each call builds a new list of grids and a new adapter, replacing any pages from an
        // earlier bind.
        addViewPagerItemView();
    }

    protected void updateParams(int rightMagin) {
        // Only the right margin changes; the size set in setParams stays.
        this.rootParams.rightMargin = rightMagin;
        this.setLayoutParams(rootParams);
    }

    private void setRoundCorner() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#162433"));
        gradientDrawable.setAlpha(178);
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(context, 8));
        this.setBackgroundDrawable(gradientDrawable);
    }

    private void initViewAdapter() {
        viewPager = new UnScrollableViewPager(context);
        viewPager.setOffscreenPageLimit(5);
        int paddingTop = NorvarexUIUtil.dpToPx(context, 33);
        // 183 dp − 33 dp gives a 150 dp pager. The matching 33 dp top margin places it directly
        // under the 33 dp tab strip.
        int viewPagerHeight = this.height - paddingTop;
        viewPagerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewPagerParams.topMargin = paddingTop;
        viewPager.setPadding(NorvarexUIUtil.dpToPx(context, 12), NorvarexUIUtil.dpToPx(context, 10), NorvarexUIUtil.dpToPx(context, 10), 0);
        viewPager.setLayoutParams(viewPagerParams);
        viewPager.setBackgroundColor(Color.parseColor("#292929"));
        setViewPagerCornerRadii();
    }

    private void setViewPagerCornerRadii() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int corner = NorvarexUIUtil.dpToPx(context, 5);
        // The radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the bottom corners are rounded, so the pager meets the tab strip with a flat edge;
        // setTagViewCornerRadii does the reverse.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
        gradientDrawable.setColor(Color.parseColor("#292929"));
        viewPager.setBackgroundDrawable(gradientDrawable);
    }

    private void addViewPagerItemView() {
        gridItemWidth = NorvarexUIUtil.dpToPx(context, 35);
        gridItemHeight = NorvarexUIUtil.dpToPx(context, 48);
        gridItemOffset = NorvarexUIUtil.dpToPx(context, 3);
        // Index i holds the grid for types.get(i), which becomes page i of the pager.
        listViews = new ArrayList<>(typeSize);
        for (int i = 0; i < typeSize; i++) {
            String resultBeanType = types.get(i);
            GridView gridView = createGridView(resultBeanType);
            listViews.add(gridView);
        }
        VerticalViewPagerAdapter viewPagerAdapter = new VerticalViewPagerAdapter();
        viewPagerAdapter.setList(listViews);
        viewPager.setAdapter(viewPagerAdapter);
    }


    protected void setOnItemLongPressedListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    protected void setTouchActionUpListener(DragGridView.TouchActionUpListener touchActionUpListener) {
        this.touchActionUpListener = touchActionUpListener;
    }

    private DragGridView createGridView(String type) {
        DragGridView gridView = new DragGridView(context);
        // Three 35 dp columns with two 20 dp gaps take 3×35 + 2×20 = 145 dp. That equals the 167
        // dp panel width minus the pager's 12 dp and 10 dp side padding.
        gridView.setNumColumns(3);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemLongPressedListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on each cell being a GridItemView, as built in addGridItemView.
                if (position != AdapterView.INVALID_POSITION) {
                    if (onItemLongClickListener != null) {
                        GridItemView gridItemView = (GridItemView) view;
                        onItemLongClickListener.onItemLongClick(gridItemView.getData());
                    }
                }
                // Returns true even when no listener is set, so the long press is always consumed.
                return true;
            }
        });
        // The wrapper reads touchActionUpListener when the event fires, so a listener set after
        // bindData still takes effect; the long-press wrapper works the same way.
        gridView.setTouchActionUpListener(new DragGridView.TouchActionUpListener() {
            @Override
            public void actionUp() {
                if (touchActionUpListener != null) {
                    touchActionUpListener.actionUp();
                }
            }
        });
        gridView.setVerticalSpacing(NorvarexUIUtil.dpToPx(context, 10));
        gridView.setHorizontalSpacing(NorvarexUIUtil.dpToPx(context, 20));
        gridView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addGridItemView(gridView, type);
        return gridView;
    }

    private void setParams() {
        width = NorvarexUIUtil.dpToPx(context, 167);
        height = NorvarexUIUtil.dpToPx(context, 183);
        rootParams = new FrameLayout.LayoutParams(width, height);
        setLayoutParams(rootParams);
    }

    private void addGridItemView(GridView gridView, String type) {
        // Every type in types needs an entry in the map, because a null list makes size() throw.
        List<AnchorItemBean> resultBeans = typeforResultMap.get(type);
        int size = resultBeans.size();
        List<GridItemView> gridItemViews = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            AnchorItemBean resultBean = resultBeans.get(i);
            GridItemView gridItemView = new GridItemView(context);
            gridItemView.setParams(gridItemWidth, gridItemHeight);
            // The image is square, using the width for both sides, which leaves 48 − 35 − 3 = 10
            // dp of the 48 dp cell for the caption.
            gridItemView.initImgView(gridItemWidth, gridItemWidth);
            gridItemView.setImg(gridItemIconFactory.getIconUrl(resultBean.getType()));
            gridItemView.initTxtView(gridItemOffset);
            // The live listener is copied into each cell when the cell is built, so it has to be
            // set before bindData to reach these cells.
            gridItemView.setNorvarexLivelistener(norvarexLivelistener);
            // Called last because it writes the caption, which needs initTxtView to have run.
            gridItemView.bindData(resultBean);
            gridItemViews.add(gridItemView);
        }
        AnchorGridAdapter anchorGridAdapter = new AnchorGridAdapter();
        anchorGridAdapter.setData(gridItemViews);
        gridView.setAdapter(anchorGridAdapter);
    }

    private void initTabsView() {
        tabsView = new AnchorTabsView(context);
        tabsView.setItemSize(NorvarexUIUtil.dpToPx(context, 40),
                NorvarexUIUtil.dpToPx(context, 33));
        tabsView.setBarSize(NorvarexUIUtil.dpToPx(context, 34),
                NorvarexUIUtil.dpToPx(context, 1));
        tabsView.setItemLeftMargin(0);
        int paddingTop = NorvarexUIUtil.dpToPx(context, 33);
        // The tab strip height equals the 33 dp top margin given to the pager.
        tabsViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, paddingTop);
        tabsView.setParams(tabsViewParams);
        tabsView.setOnTabClickListener(new AnchorTabsView.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        setTagViewCornerRadii();
    }

    private void setTagViewCornerRadii() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int corner = NorvarexUIUtil.dpToPx(context, 5);
        gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        tabsView.setBackgroundDrawable(gradientDrawable);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AnchorItemBean resultBean);
    }
}

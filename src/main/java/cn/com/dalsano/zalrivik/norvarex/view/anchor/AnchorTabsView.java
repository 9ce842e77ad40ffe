/*
 * Builds a horizontally scrolling strip of tabs, one per type name of the bound AnchorBean, over a
 * 1dp line along the bottom edge. setParams sizes the root and creates the line, the scroll view
 * and the horizontal row inside it. The item size, bar size and left margin setters only store
 * values that are read when bindData creates the items, so setParams and these setters must all
 * run before bindData. A tap clears every other item, toggles the tapped one and notifies the
 * listener only when it differs from currentIndex; selectionItem selects and scrolls from code.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorBean;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.factory.TabItemFactory;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class AnchorTabsView extends FrameLayout implements IBindData<AnchorBean> {
    /**
     * Copied from the root params in setParams and reused for the scroll view, the row and the
     * line width.
     */
    private int height = 0, width = 0;
    private LinearLayout listView;
    private FrameLayout.LayoutParams listViewParams;
    private FrameLayout.LayoutParams rootParams;
    private FrameLayout.LayoutParams scrollViewParams;
    private HorizontalScrollView horizontalScrollView;
    private OnTabClickListener onTabClickListener;
    private AnchorBean anchorBean;
    private View lineView;
    private TabItemFactory verticalTabItemFactory;
    /**
     * Starts at 0 to match the first item, which addTabItems creates already selected.
     */
    private int currentIndex = 0;
    private List<String> types;
    private Context context;

    public AnchorTabsView(Context context) {
        super(context);
        this.context = context;
        verticalTabItemFactory = new TabItemFactory(context);
    }

    @Override
    public void bindData(AnchorBean anchorBean) {
        this.anchorBean = anchorBean;
        // The tab count comes from the factory after these names are set, so an empty type list
        // adds no items.
        types = anchorBean.getTypes();
        verticalTabItemFactory.setNames(types);
        addTabItems();
    }

    protected void setParams(FrameLayout.LayoutParams params) {
        rootParams = params;
        // width and height must be set before initLine and initScrollView, which read them; layout
        // constants such as MATCH_PARENT carry over unchanged.
        height = rootParams.height;
        width = rootParams.width;
        setLayoutParams(rootParams);
        setBackgroundColor(Color.parseColor("#12181F"));
        // The line is added before the scroll view, so the scroll view is drawn on top of it.
        initLine();
        initScrollView();
    }

    private void initScrollView() {
        horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        scrollViewParams = new FrameLayout.LayoutParams(width, height);
        horizontalScrollView.setLayoutParams(scrollViewParams);
        initListView();
        addView(horizontalScrollView);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listViewParams = new FrameLayout.LayoutParams(width, height);
        listView.setLayoutParams(listViewParams);
        horizontalScrollView.addView(listView);
    }

    private void initLine() {
        lineView = new View(context);
        int lineHeight = NorvarexUIUtil.dpToPx(context, 1);
        FrameLayout.LayoutParams lineViewParams = new FrameLayout.LayoutParams(width, lineHeight);
        lineViewParams.gravity = Gravity.BOTTOM;
        lineView.setLayoutParams(lineViewParams);
        lineView.setBackgroundColor(Color.parseColor("#F7F9FD"));
        addView(lineView);
    }

    protected void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    protected void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    protected void setBarSize(int barWidth, int barHeight) {
        this.barWidth = barWidth;
        this.barHeight = barHeight;
    }

    protected void setItemLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * Default to 0 and are read only while addTabItems builds the items, so later changes do not
     * resize existing items.
     */
    int itemWidth = 0;
    int itemHeight = 0;
    int leftMargin = 0;
    int barWidth = 0;
    int barHeight = 0;

    private void addTabItems() {
        int count = verticalTabItemFactory.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            final TabItemView tabItemView = new TabItemView(context);
            tabItemView.bindIndex(i).setParams(itemWidth, itemHeight, leftMargin).initBarView(barWidth, barHeight).setItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with currentIndex 0, tapping item 2 clears item 0, switches item 2
                    // from unselected to selected, reports 2 and stores 2. Tapping item 2 again
                    // only clears the others and reports nothing.
                    unSelectedOtherItemView(index);
                    if (currentIndex != index) {
                        tabItemView.setSelected(!tabItemView.isSelected());
                        if (onTabClickListener != null) {
                            onTabClickListener.onClick(index);
                        }
                    }
                    currentIndex = index;
                }
            }).setSelector(verticalTabItemFactory.getSelectedIcon(i), verticalTabItemFactory.getUnselectedIcon(i)).setSelected(i == 0);
            listView.addView(tabItemView);
        }
    }

    private void unSelectedOtherItemView(int index) {
        int child = listView.getChildCount();
        for (int x = 0; x < child; x++) {
            // The cast holds because addTabItems is the only code that adds children to the row.
            TabItemView itemView = (TabItemView) listView.getChildAt(x);
            if (index != x) {
                if (itemView.isSelected()) {
                    itemView.setSelected(false);
                }
            }
        }
    }

    /**
     * Selects a tab from code. currentIndex is updated, but the listener is not called. index must
     * be a valid child position.
     */
    protected void selectionItem(int index, int width) {
        srcoll(index, width);
        currentIndex = index;
        TabItemView itemView = (TabItemView) listView.getChildAt(index);
        itemView.setSelected(true);
        unSelectedOtherItemView(index);
    }

    // Scrolls so that the item at the given position is centred in a view of the given width
    private void srcoll(int position, int width) {
        View view = listView.getChildAt(position);
        // Measured width is 0 until the row has been measured, so calls made before the first
        // layout pass compute a start that ignores the item width.
        int itemWidth = view.getMeasuredWidth();
        // Example: item left 300, item width 100, view width 400 gives 300 + 50 - 200 = 150.
        int startX = view.getLeft() + itemWidth / 2 - width / 2;
        // A negative start for items near the beginning is clamped by the scroll view to its
        // scroll range.
        horizontalScrollView.smoothScrollTo(startX, 0);
    }

    public interface OnTabClickListener {
        void onClick(int index);
    }
}

/*
 * Arranges RecyclerView items in wrapping rows and scrolls them vertically. onLayoutChildren
 * measures each visible item and places it left to right until the next one would exceed the inner
 * width, then starts a new row. commitLine closes each row, moves shorter items down to centre
 * them and appends the row to the row list. Rectangles are in content coordinates, and the same
 * Rect is held by childRect and by the row's FlowItem. layoutRows attaches views at those
 * rectangles minus offsetY, and scrollVerticallyBy keeps offsetY in range before calling it again.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现流式布局的LayoutManager
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    //每个view的矩形边框
    private SparseArray<Rect> childRect;
    //所有行的集合
    private List<FlowLine> line;
    //当前行
    private FlowLine currentLine;

    //用来判断view的左右顶底位置
    public int viewWidth;
    public int viewHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;

    //表示布局内容的高度和宽度
    private int contentWidth;
    /**
     * Sum of row heights from the last layout, raised to at least the visible height, so the
     * scroll limit contentHeight minus availableHeight is never negative.
     */
    public int contentHeight = 0;

    //当前y轴的偏移量
    private int offsetY = 0;

    /**
     * Refers to this instance; availableHeight and availableWidth read size and padding through
     * it.
     */
    public final FlowLayoutManager self;

    /**
     * Attaches every row's views at their stored rectangles, shifted up by offsetY to turn content
     * coordinates into screen coordinates; it does nothing during pre-layout or when the adapter
     * is empty.
     */
    private void layoutRows(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout() || 0 == getItemCount()) return;

        final Rect displayRect = new Rect(getPaddingLeft(), getPaddingTop() + offsetY,
                getWidth() - getPaddingRight(), offsetY + (getHeight() - getPaddingBottom()));
        //遍历每一行的数据
        for (int j = 0; j < line.size(); j++) {
            //当前行对象
            FlowLine addedLine = line.get(j);
            //记录当前顶部的位置
            float cuTop = addedLine.top;
            //获取当前行里面的item
            List<FlowItem> items = addedLine.items;
            //遍历view并布置
            for (int i = 0; i < items.size(); i++) {
                View view = items.get(i).view;
                measureChildWithMargins(view, 0, 0);
                addView(view);
                Rect frame = items.get(i).rect;
                // Example: a rectangle with top 900 under offsetY 300 is drawn at 600, so items
                // move up as the list scrolls down.
                layoutDecoratedWithMargins(view, frame.left, frame.top - offsetY, frame.right,
                        frame.bottom - offsetY);
            }
        }
    }

    //每一行最后一个view调用，计算需要竖直居中需要偏移的高度
    private void commitLine() {
        // Relies on setTop and setLineHeight having already recorded this row's top and tallest
        // height, because the centring uses both.
        List<FlowItem> items = currentLine.items;
        //遍历每一个view并对每一个需要竖直居中的view进行偏移
        for (int i = 0; i < items.size(); i++) {
            FlowItem item = items.get(i);
            View view = item.view;
            int position = getPosition(view);
            //一行中的view都顶部对齐，如果它的top小于居中位置，则需要下移居中显示
            if (childRect.get(position).top < (currentLine.top + ((currentLine.lineHeight - items.get(i).height) / 2))) {
                Rect frame = childRect.get(position);
                if (frame == null) {
                    frame = new Rect();
                }
                int left = childRect.get(position).left;
                int top = (int) (currentLine.top + ((currentLine.lineHeight - items.get(i).height) / 2));
                int right = childRect.get(position).right;
                int bottom = (int) (currentLine.top + ((currentLine.lineHeight - items.get(i).height) / 2) + getDecoratedMeasuredHeight(view));
                frame.set(left, top, right, bottom);
                childRect.put(position, frame);
                item.setRect(frame);
                items.set(i, item);
            }
        }
        currentLine.items = items;
        //最后加到行集合中
        line.add(currentLine);
        currentLine = new FlowLine();
    }

    private int availableHeight() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    public int availableWidth() {
        return self.getWidth() - self.getPaddingLeft() - self.getPaddingRight();
    }

    //默认布局参数，宽高均为WRAP_CONTENT
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One row: its top in content coordinates, the height of its tallest item, and its items in
     * left to right order.
     */
    public class FlowLine {
        public float top;
        public float lineHeight;
        public List<FlowLayoutManager.FlowItem> items = new ArrayList<>();

        public void addItem(FlowLayoutManager.FlowItem view) {
            items.add(view);
        }

        public void setTop(float cuTop) {
            top = cuTop;
        }

        public void setLineHeight(float maxHeight) {
            lineHeight = maxHeight;
        }
    }

    /**
     * One placed item: its decorated measured height used for centring, its view, and the Rect it
     * shares with childRect.
     */
    public class FlowItem {
        public int height;
        public View view;
        public Rect rect;

        public FlowItem(int useHeight, View view, Rect rect) {
            this.height = useHeight;
            this.view = view;
            this.rect = rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    public FlowLayoutManager() {
        self = this;
        line = new ArrayList<>();
        childRect = new SparseArray<>();
        currentLine = new FlowLine();
        setAutoMeasureEnabled(true);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Row and rectangle state is rebuilt on every pass, so it is cleared first; offsetY is
        // kept, so the scroll position survives a relayout unless the adapter is empty.
        contentHeight = 0;
        //已经使用了的空间
        int used = getPaddingTop();
        currentLine = new FlowLine();
        line.clear();
        childRect.clear();
        removeAllViews();

        // With no items the scroll position is reset, so a later refill starts at the top.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            offsetY = 0;
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);
        //记录宽高和内边距
        if (getChildCount() == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();

            contentWidth = viewWidth - paddingLeft - paddingRight;
        }

        int lineUsedWidth = 0;
        int lineHeight = 0;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            // GONE views take no space and are not placed, but if one is the last item the open
            // row still has to be committed.
            if (View.GONE == view.getVisibility()) {
                if (i == itemCount - 1) {
                    commitLine();
                    contentHeight += lineHeight;
                }
                continue;
            }
            measureChildWithMargins(view, 0, 0);
            int decoratedMeasuredWidth = getDecoratedMeasuredWidth(view);
            int decoratedMeasuredHeight = getDecoratedMeasuredHeight(view);
            //如果该item可以放在该行
            if (lineUsedWidth + decoratedMeasuredWidth <= contentWidth) {
                int left = paddingLeft + lineUsedWidth;
                //对子view进行布局
                Rect frame = childRect.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(left, used, left + decoratedMeasuredWidth, used + decoratedMeasuredHeight);
                childRect.put(i, frame);
                //已使用的宽度增加
                lineUsedWidth += decoratedMeasuredWidth;
                //行高度设定
                lineHeight = Math.max(lineHeight, decoratedMeasuredHeight);
                currentLine.addItem(new FlowItem(decoratedMeasuredHeight, view, frame));
            } else {//如果该item不应该放在该行，需要进行换行显示
                // The row is committed before used advances, so it keeps its own top; used then
                // moves down by that row's height.
                commitLine();
                //换行开始，已经用的空间增加了，最大高度增加
                used += lineHeight;
                contentHeight += lineHeight;
                int left = paddingLeft;
                Rect frame = childRect.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(left, used, left + decoratedMeasuredWidth, used + decoratedMeasuredHeight);
                childRect.put(i, frame);
                currentLine.addItem(new FlowItem(decoratedMeasuredHeight, view, frame));
                lineUsedWidth = 0;
                lineUsedWidth += decoratedMeasuredWidth;
                lineHeight = decoratedMeasuredHeight;
            }
            // Refreshed after each item so commitLine, whenever it runs, sees this row's top and
            // its tallest height so far.
            currentLine.setTop(used);
            currentLine.setLineHeight(lineHeight);

            //最后一个item需要commitLine
            if (i == getItemCount() - 1) {
                commitLine();
                contentHeight += lineHeight;
            }
        }
        //最大高度与屏幕高度比较
        contentHeight = Math.max(contentHeight, availableHeight());

        //显示
        layoutRows(recycler, state);
    }

    /**
     * Clamps the requested distance so offsetY stays between 0 and contentHeight minus
     * availableHeight, and returns the clamped distance. Example: contentHeight 2000, visible
     * height 800, offsetY 1150 and dy 100 give travel 50 and offsetY 1200.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dy;
        if (offsetY + dy < 0) {
            travel = -offsetY;
        } else if (offsetY + dy > contentHeight - availableHeight()) {
            travel = contentHeight - availableHeight() - offsetY;
        }
        offsetY += travel;
        // Attached views are moved by the clamped distance before layoutRows positions views again
        // at their rectangles minus the new offsetY.
        offsetChildrenVertical(-travel);
        layoutRows(recycler, state);
        return travel;
    }

    //设置可以垂直滚动
    @Override
    public boolean canScrollVertically() {
        return true;
    }
}

/*
 * Scrollable list of goods rows over a dark gradient, using a ListView filled by RackListAdapter.
 * The layout acts as the adapter's CallBack: a tap on a row's rack icon arrives in click and goes
 * to the add-cart listener. A tap elsewhere on a row goes through the ListView to the item click
 * listener. Both listeners are read at tap time, so they can be set before or after setData.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.interf.IClickListener;
import cn.com.norvarex.common.widget.shop.adapter.RackItemAdapter;
import cn.com.norvarex.common.widget.shop.adapter.RackListAdapter;

import java.util.List;

public class RackListLayout extends FrameLayout implements RackListAdapter.CallBack {

    protected static final String COLOR_BACKGROUND_START = "#454545";
    protected static final String COLOR_BACKGROUND_END = "#2E2E2E";
    /**
     * Receives row taps with the row's view and item; may be null.
     */
    protected IClickListener<GoodsData.GoodsSection.GoodItem> mOnItemClickListener;
    protected RackItemAdapter.AddCartListener mAddCartListener;

    public void setAddCartListener(RackItemAdapter.AddCartListener addCartListener) {
        this.mAddCartListener = addCartListener;
    }

    private Context mContext;
    private ListView mListView;

    public RackListLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        setLayoutBackground();
        initListLayout();
    }

    public void setOnItemClickListener(IClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void initListLayout() {
        mListView = new ListView(mContext);
        // A divider height of 0 together with a null divider leaves no gap between rows.
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mListView, layoutParams);
    }

    private void setLayoutBackground() {
        int[] colors = new int[]{Color.parseColor(COLOR_BACKGROUND_START), Color.parseColor(COLOR_BACKGROUND_END)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Each call builds a new adapter and replaces the previous adapter and its row-click handler.
     */
    public void setData(List<GoodsData.GoodsSection.GoodItem> items) {
        final RackListAdapter adapter = new RackListAdapter(mContext, items, this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning the GoodItem at that position.
                GoodsData.GoodsSection.GoodItem item = (GoodsData.GoodsSection.GoodItem) adapter.getItem(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, item);
                }
            }
        });
    }

    @Override
    public void click(View view, GoodsData.GoodsSection.GoodItem item) {
        // If the item is null or no add-cart listener is set, the tap does nothing.
        if (item != null && mAddCartListener != null) {
            mAddCartListener.addCart(item);
        }
    }
}

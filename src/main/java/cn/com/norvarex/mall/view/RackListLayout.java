/*
 * Shows a list of rack goods over a top-to-bottom dark gradient and turns list events into the two
 * public listeners. setData builds a new RackGoodsAdapter on every call and passes this view to
 * the adapter as its callback. A row tap goes to itemClickListener with the adapter's item at that
 * position. The adapter's onItemClick2 goes to addCartListener. Both listeners are read when an
 * event happens, so they can be set before or after setData.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import player.listener.ItemClickListener;
import app.goods.GoodsCardAdapter;
import app.goods.RackGoodsAdapter;
import sdk.lib.core.mall.model.ApiResponse;

import java.util.List;

public class RackListLayout extends FrameLayout implements RackGoodsAdapter.ItemClickListener {

    public static final String START_COLOR = "#454545";
    public static final String END_COLOR = "#2E2E2E";
    private ListView listView;
    public ItemClickListener<ApiResponse.RackGroup.CartItem> itemClickListener;
    public GoodsCardAdapter.ClickListener addCartListener;

    private Context context;

    public RackListLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initBackground();
        initListView();
    }

    private void initListView() {
        listView = new ListView(context);
        // Zero height and a null divider together leave no gap or line between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        FrameLayout.LayoutParams listLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(listView, listLP);
    }

    private void initBackground() {
        int[] colors = new int[2];
        colors[0] = Color.parseColor(START_COLOR);
        colors[1] = Color.parseColor(END_COLOR);
        Drawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM
                , colors);
        setBackgroundDrawable(bgDrawable);
    }

    public void setAddCartListener(GoodsCardAdapter.ClickListener addCartListener) {
        this.addCartListener = addCartListener;
    }


    /**
     * Each call replaces both the adapter and the row click listener. The listener closes over
     * this call's adapter, so each tapped position maps to the list just passed in.
     */
    public void setData(List<ApiResponse.RackGroup.CartItem> goods) {
        RackGoodsAdapter adapter = new RackGoodsAdapter(context, goods, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApiResponse.RackGroup.CartItem goodDetailModel = adapter.getItem(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, goodDetailModel);
                }
            }
        });
    }


    @Override
    public void onItemClick2(View view, ApiResponse.RackGroup.CartItem o) {
        // A null item is ignored, so the cart listener never receives null.
        if (o == null) return;
        if (addCartListener != null) {
            addCartListener.onJoinBasketClick(o);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

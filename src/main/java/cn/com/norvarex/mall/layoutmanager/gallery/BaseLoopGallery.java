/*
 * Turns a RecyclerView into a horizontal, snapping gallery whose items shrink as they move away
 * from the middle. Each constructor runs initContext, which installs a horizontal
 * LinearLayoutManager, a LinearSnapHelper that settles the nearest item in the centre, and a
 * scroll listener that rescales every attached child on each scroll step. A BindDataListener can
 * be stored and read back by callers that fill view holders.
 */
package cn.com.norvarex.mall.layoutmanager.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.ui.adapter.BaseRecyclerAdapter;

/**
 * 功能：横向滑动、居中放大的商品画廊
 */
public class BaseLoopGallery<T> extends RecyclerView {
    public Context context;
    public LinearLayoutManager layoutManager;
    public BaseRecyclerAdapter adapter;
    public SnapHelper snapHelper;
    public BindDataListener bindDataListener;

    public BaseLoopGallery(Context context) {
        super(context);
        initContext(context);
    }

    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }


    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * Shared by all three constructors, so every instance gets the same manager, snap helper and
     * scroll listener whatever attributes are passed; the manager is also kept in a public field
     * for callers.
     */
    public void initContext(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            private void setItemScale(View child, float offset) {
                // Offset 0 gives scale 1.0 and the scale falls linearly toward 0.65 at offset 1;
                // the value is not clamped, so larger offsets would go lower.
                float scale = 0.65f + (1.0f - Math.abs(offset)) * (1.0f - 0.65f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Middle of the gallery in pixels, which every child is measured against. Scales
                // only change here, so items keep their current scale until the first scroll
                // event.
                int centerX = getWidth() / 2;


                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int childCenterX = (int) (child.getX() + child.getWidth() / 2);
                    // Offset is the distance from the centre divided by the width and then by 2.
                    // With width 1000 and a child centred at 300, the offset is 200 / 1000 / 2 =
                    // 0.1, giving scale 0.65 + 0.9 × 0.35 = 0.965. A child centred on an edge gets
                    // 0.25, giving 0.9125.
                    setItemScale(child, Math.abs(centerX - childCenterX) * 1.0f / getWidth() / 2);
                }

            }
        });
    }

    /**
     * Returns this so calls can be chained.
     */
    public BaseLoopGallery setBindDataListener(BindDataListener bindDataListener) {
        this.bindDataListener = bindDataListener;
        return this;
    }

    public BindDataListener getBindDataListener() {
        return bindDataListener;
    }


    /**
     * Callback for binding one item of type T into a view holder.
     */
    public interface BindDataListener<T> {
        void bindData(RecyclerView.ViewHolder baseViewHolder, T t);
    }

}

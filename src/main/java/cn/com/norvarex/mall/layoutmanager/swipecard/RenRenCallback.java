/*
 * A base swipe callback for a RecyclerView that keeps the view, its adapter and the backing list
 * in protected fields so subclasses can animate cards and reorder data. It turns off drag
 * reordering, because onMove always returns false. It leaves a finished swipe to subclasses,
 * because onSwiped is empty.
 */
package cn.com.norvarex.mall.layoutmanager.swipecard;

import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

public class RenRenCallback extends ItemTouchHelper.SimpleCallback {
    protected RecyclerView mRv;
    protected RecyclerView.Adapter mAdapter;
    protected List mDatas;

    public RenRenCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        // Drag flags are 0 here, so only swipes in the four directions are enabled.
        this(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, rv, adapter, datas);
    }

    public RenRenCallback(int dragDirs, int swipeDirs, RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs);
        mRv = rv;
        mAdapter = adapter;
        mDatas = datas;
    }

    /**
     * swipe的阈值，为RecyclerView高度的一半
     */
    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        // The ViewHolder argument is ignored: an 800px tall RecyclerView gives 400f, and the
        // result is 0 before the view has been laid out.
        return mRv.getHeight() * 0.5f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }


    //当item完成偏移之后回调这个方法
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

}

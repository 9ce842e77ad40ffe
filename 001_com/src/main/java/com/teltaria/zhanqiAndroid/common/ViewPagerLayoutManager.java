package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.a.w;

import app.util3.AutoPlayListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public w snapHelper;
    public AutoPlayListener pageListener;
    /**
     * Last dx or dy handed to the scroll methods. Its sign drives the visibility flag sent when a
     * child attaches.
     */
    public int scrollOffset;
    public final static String TAG = "ViewPagerLayoutManager";
    public RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new w();
    }

    public RecyclerView.n_2 childAttachListener = new RecyclerView.n_2() {
        @Override
        public void a(View view) {
            // A non-negative offset reports true and a negative one reports false.
            if (scrollOffset >= 0) {
                if (null != pageListener) {
                    pageListener.onVisibilityChanged(true, p(view));
                }
            } else {
                if (null != pageListener) {
                    pageListener.onVisibilityChanged(false, p(view));
                }
            }
        }

        @Override
        public void b(View view) {
            if (null != pageListener) {
                // onReset fires only when e() returns 1.
                if (e() == 1) {
                    pageListener.onReset();
                }
            }

        }
    };

    @Override
    public void e(RecyclerView.s recycler, RecyclerView.x state) {
        super.e(recycler, state);
    }

    @Override
    public void g(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //拖拽的时候
                p(snapHelper.c(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //fling的时候
                p(snapHelper.c(this));
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                //当fling或者拖拽停止的时候

                int pos1 = p(snapHelper.c(this));
                if (null != pageListener && e() == 1) {
                    // The second argument is true only when pos1 equals j() - 1.
                    pageListener.onItemChanged(pos1, pos1 == j() - 1);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public int a(int dy, RecyclerView.s recycler, RecyclerView.x state) {
        scrollOffset = dy;
        return super.a(dy, recycler, state);
    }

    @Override
    public int b(int dx, RecyclerView.s recycler, RecyclerView.x state) {
        scrollOffset = dx;
        return super.b(dx, recycler, state);
    }

    @Override
    public void b(RecyclerView view) {
        super.b(view);
        snapHelper.a(view);
        recyclerView = view;
        view.addOnChildAttachStateChangeListener(childAttachListener);

    }

    public void setPageListener(AutoPlayListener pageListener) {
        this.pageListener = pageListener;
    }


}

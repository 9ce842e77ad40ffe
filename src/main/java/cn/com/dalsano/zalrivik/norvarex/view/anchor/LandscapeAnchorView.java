/*
 * A draggable 563×185 dp overlay, centred in its parent. It holds the anchor list and a control
 * strip in a content box, plus two hidden detail panels at its left and right edges. Long-pressing
 * a grid cell shows one detail panel for that item, chosen by where the overlay sits, and lifting
 * the touch hides both panels. Dragging the control strip moves the overlay with layout(), clamped
 * to a screen-sized video area, then stores the new position as margins. Listeners and data given
 * to this view go straight to the list and the control strip.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorBean;
import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.listener.INorvarexLiveListener;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class LandscapeAnchorView extends FrameLayout implements IBindData<AnchorBean> {
    private Context context;
    private FrameLayout contentView;
    private FrameLayout.LayoutParams rootParams;
    private FrameLayout.LayoutParams controlViewParams;
    private FrameLayout.LayoutParams contentViewParams;
    private ItemDetailView leftDetailView;
    private ItemDetailView rightDetailView;
    private LandscapeAnchorListView listView;
    private LanscapeCotrolView controllView;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int lastLeftMargin = 0;
    private int lastTopMargin = 0;

    public LandscapeAnchorView(Context context) {
        super(context);
        this.context = context;
        setParams();
        initContextView();
        initDetailView();
        this.addView(contentView);
        int height = NorvarexUIUtil.getScreenHeight(context);
        int width = NorvarexUIUtil.getScreenWidth(context);
        // Taking the larger and smaller screen sides gives landscape values in any orientation.
        // For example, a 1080×2340 screen gives a video area of 2340×1080.
        videoWidth = Math.max(width, height);
        videoHeight = Math.min(width, height);
    }

    public void setNorvarexLivelistener(INorvarexLiveListener norvarexLivelistener) {
        listView.setNorvarexLivelistener(norvarexLivelistener);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        controllView.setOnCloseListener(listener);
    }

    @Override
    public void bindData(AnchorBean resultBean) {
        listView.bindData(resultBean);
    }

    private void initContextView() {
        contentView = new FrameLayout(context);
        int contentViewWidth = NorvarexUIUtil.dpToPx(context, 205);
        int contentViewHeight = NorvarexUIUtil.dpToPx(context, 185);
        contentViewParams = new FrameLayout.LayoutParams(contentViewWidth, contentViewHeight);
        // The box spans 179 to 384 dp, leaving 563 − 384 = 179 dp on the right. Each 175 dp detail
        // panel therefore fits beside the box on either side.
        contentViewParams.leftMargin = NorvarexUIUtil.dpToPx(context, 179);
        contentView.setLayoutParams(contentViewParams);
        initControlView();
        initListView();
        // The list is added before the control strip, so the strip draws on top where they
        // overlap.
        contentView.addView(listView);
        contentView.addView(controllView);
    }

    private void initDetailView() {
        leftDetailView = new ItemDetailView(context);
        leftDetailView.showLeft();
        leftDetailView.setVisibility(View.GONE);
        rightDetailView = new ItemDetailView(context);
        rightDetailView.showRight();
        rightDetailView.setVisibility(View.GONE);
        this.addView(leftDetailView);
        this.addView(rightDetailView);
    }

    private void setParams() {
        int width = NorvarexUIUtil.dpToPx(context, 563);
        int height = NorvarexUIUtil.dpToPx(context, 185);
        rootParams = new FrameLayout.LayoutParams(width, height);
        rootParams.gravity = Gravity.CENTER;
        setLayoutParams(rootParams);
    }

    private void initListView() {
        listView = new LandscapeAnchorListView(context);
        listView.updateParams(NorvarexUIUtil.dpToPx(context, 38));
        listView.setOnItemLongPressedListener(new LandscapeAnchorListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(AnchorItemBean resultBean) {
                showDetail(resultBean);
            }
        });
        listView.setTouchActionUpListener(new DragGridView.TouchActionUpListener() {
            @Override
            public void actionUp() {
                hideDetail();
            }
        });
    }

    private void showDetail(AnchorItemBean resultBean) {
        // Shows the panel on the side with more room. At a density of 1 with videoWidth 800: a
        // left of 300 gives 300 + 175 = 475 > 400, so the left panel is shown; a left of 100 gives
        // 275, so the right panel is shown. Only one panel is visible at a time.
        if (getLeft() + leftDetailView.getDetailWidth() > videoWidth / 2) {
            rightDetailView.setVisibility(View.GONE);
            leftDetailView.setVisibility(View.VISIBLE);
            leftDetailView.bindData(resultBean);
        } else {
            rightDetailView.setVisibility(View.VISIBLE);
            leftDetailView.setVisibility(View.GONE);
            rightDetailView.bindData(resultBean);
        }
    }

    private void hideDetail() {
        rightDetailView.setVisibility(View.GONE);
        leftDetailView.setVisibility(View.GONE);
    }

    private void initControlView() {
        controllView = new LanscapeCotrolView(context);
        controllView.setDragListener(new DragImageView.DragListener() {

            @Override
            public void onDraging(int offsetX, int offsetY) {
                int left = getLeft() + offsetX;
                int top = getTop() + offsetY;
                int right = getRight() + offsetX;
                int bottom = getBottom() + offsetY;
                // Keep the view inside the video area; the detail panels may stick out past the sides
                if (left + leftDetailView.getDetailWidth() < 0) {
                    left = -leftDetailView.getDetailWidth();
                    // right is recomputed from the measured width so the size stays the same. For
                    // example, at a density of 1, a left clamped to −175 gives right = −175 + 563
                    // = 388.
                    right = left + getMeasuredWidth();
                }
                if (right - rightDetailView.getDetailWidth() > videoWidth) {
                    right = videoWidth + rightDetailView.getDetailWidth();
                    left = right - getMeasuredWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = getMeasuredHeight();
                }
                // This check runs after the top check, so if the view were taller than videoHeight
                // the bottom limit would win and top would go negative.
                if (bottom > videoHeight) {
                    bottom = videoHeight;
                    top = bottom - getMeasuredHeight();
                }
                layout(left, top, right, bottom);
                // Read back after layout so the stored position is the clamped one.
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
                updateDragLocation();
            }

            @Override
            public void onDragEnd() {
                // Only records the final position; the margins were already updated during
                // onDraging.
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
            }

        });
        int width = NorvarexUIUtil.dpToPx(context, 30);
        int height = NorvarexUIUtil.dpToPx(context, 70);
        controlViewParams = new FrameLayout.LayoutParams(width, height);
        controlViewParams.gravity = Gravity.END | Gravity.TOP;
        // The control strip is 30×70 dp and pinned to the top-right corner of the content box.
        controllView.updateParams(controlViewParams);
    }

    private void updateDragLocation() {
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        // NO_GRAVITY makes the margins count from the parent's top-left corner. With the starting
        // CENTER gravity, they would be added on top of the centring offset.
        rootParams.gravity = Gravity.NO_GRAVITY;
        setLayoutParams(rootParams);
    }
}

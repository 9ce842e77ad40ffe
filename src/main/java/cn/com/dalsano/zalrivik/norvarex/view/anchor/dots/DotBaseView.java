/*
 * Base class for a movable dot laid over the screen. It binds an item bean and builds the subclass
 * content, a full-size status child and a mask, then turns touches into drags, taps and long
 * presses. Because onInterceptTouchEvent takes every touch, children never get events; a tap is
 * routed to the status view through isContain and doClick instead. The position lives in
 * lastLeftMargin and lastTopMargin, which drags, setLocation and subclasses share with rootParams.
 * When the status view's create or resume actions fire, the position and size are posted as screen
 * fractions, along with the bean's id, type and url and the screen type.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.model.DotInfo;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.controller.DotPostController;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 打点基类
 */

public abstract class DotBaseView extends FrameLayout implements IBindData<AnchorItemBean> {

    /**
     * 用来判断当前view是否移动
     */
    private boolean isMove;
    /**
     * 上一个x坐标
     */
    private int lastX = 0;
    /**
     * 上个y坐标
     */
    private int lastY = 0;
    /**
     * 上个左边边距
     */
    protected int lastLeftMargin = 0;
    /**
     * 上个上边间距
     */
    protected int lastTopMargin = 0;
    /**
     * Set by bindData; later read for the anchor id and url of every posted dot.
     */
    protected AnchorItemBean anchorResultBean;
    protected int width;
    protected int height;
    /**
     * Screen size oriented by setDirection, and 0 until it is called; subclasses clamp against
     * these values.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Passed unchanged into every posted DotInfo.
     */
    private int screenType = 0;
    /**
     * Created by the subclass in setRootParams and changed by drags, so bindData must run before
     * any drag.
     */
    protected FrameLayout.LayoutParams rootParams;
    /**
     * 该控件是否已经创建了
     */
    protected boolean isAlreadyCreated = false;
    /**
     * 其他点击
     */
    protected boolean isClickable = false;
    /**
     * Press point in this view's coordinates; it is given to the status view with the current size
     * to decide whether a tap hits it.
     */
    private int clickX;
    private int clickY;
    FrameLayout maskView;
    protected String type;
    /**
     * Created in bindData; every status, click and listener method here forwards to it, so they
     * all need bindData to have run.
     */
    private DotStatusView dotStatusView;

    protected Context context;
    /**
     * Called with a null view just before a created dot is posted.
     */
    View.OnClickListener startDotClickListener;

    public DotBaseView(Context context) {
        super(context);
        //不然不能触摸移动
        setClickable(true);
        this.context = context;
        // These call this class's no-argument helpers, which install the click and long-click
        // handlers below.
        setOnClickListener();
        setOnLongClickListener();
    }

    public boolean isContain() {
        return dotStatusView.isContain(clickX, clickY, width, height);
    }

    public void deleDotView() {
        dotStatusView.deleteDotView();
    }


    public void setOnLongClickListener() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A press that ended without moving shows the dark mask and asks the status view
                // to delete the dot; after a drag isClickable is false, so nothing happens.
                if (isClickable) {
                    maskView.setVisibility(VISIBLE);
                    deleDotView();
                    return true;
                }
                return false;

            }
        });
    }

    public void doClick() {
        // Tells the status view whether the last press was a tap without movement.
        dotStatusView.setBtnClickable(isClickable);
    }

    public void setOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps inside the status view's area count; they are handed on and the mask
                // is hidden again.
                if (isContain()) {
                    doClick();
                    maskView.setVisibility(GONE);
                }
            }
        });
    }

    public int getStatus() {
        return dotStatusView.getStatus();
    }

    public void isCreated(boolean isAlreadyCreated) {
        this.isAlreadyCreated = isAlreadyCreated;
        // Kept here for subclasses, such as the image dot, which skips resizing when this is true;
        // it is also mirrored in the status view.
        dotStatusView.isCreated(isAlreadyCreated);
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }


    public void onStartStatus() {
        dotStatusView.onStartStatus();
    }

    public void onPauseStatus() {
        dotStatusView.onPauseStatus();
    }

    public void setStatusChanageListener(DotStatusView.StatusChanageListener l) {
        dotStatusView.setStatusChanageListener(l);
    }

    public void onDeleteStatus() {
        dotStatusView.onDeleteStatus();
    }


    public void setDirection(int direction) {
        int screenWidth = NorvarexUIUtil.getScreenWidth(context);
        int screenHeight = NorvarexUIUtil.getScreenHeight(context);
        // Direction 1 means landscape, so the longer side becomes the width; a 1080x2340 screen
        // gives 2340x1080, and any other value gives 1080x2340. The locals shadow the fields.
        if (1 == direction) {
            //横屏
            this.screenWidth = Math.max(screenWidth, screenHeight);
            this.screenHeight = Math.min(screenWidth, screenHeight);
        } else {
            this.screenWidth = Math.min(screenWidth, screenHeight);
            this.screenHeight = Math.max(screenWidth, screenHeight);
        }
    }

    public void setDeleteListener(OnClickListener deleteListener) {
        dotStatusView.setDeleteListener(deleteListener);
    }

    /**
     * Sets only the stored margins; rootParams picks them up the next time setRootParams or a drag
     * applies them.
     */
    public void setLocation(int lastLeftMargin, int lastTopMargin) {
        this.lastLeftMargin = lastLeftMargin;
        this.lastTopMargin = lastTopMargin;
    }

    public void setLocation(LocationCalculator calculator) {
        lastLeftMargin = calculator.getLeft();
        lastTopMargin = calculator.getTop();
    }

    protected abstract void setRootParams();

    protected abstract void initView();

    /**
     * 填充数据
     */
    public abstract void fillData();

    protected boolean isDragAble() {
        // Dragging and pinching are allowed only when the status view reports 0.
        return getStatus() == 0;
    }

    /**
     * Every touch, including those over the status view's own buttons, is taken by this view, so
     * its onTouchEvent and click listeners decide what a press means.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //在doview里面,有子view按钮
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isDragAble()) {
                    // Raw screen coordinates are kept so the move delta does not depend on where
                    // this view has already moved.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                }
                clickX = (int) event.getX();
                clickY = (int) event.getY();
                isMove = false;
                // Every press starts as a possible tap; a move event cancels it.
                isClickable = true;
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                isClickable = false;
                if (isDragAble()) {

                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // Example: a view at left 10 moved by dx -25 gives left -15, which is clamped
                    // to 0 with right set to the view's width.
                    int left = getLeft() + dx;
                    int top = getTop() + dy;
                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;
                    if (left < 0) {
                        left = 0;
                        right = left + getWidth();
                    }
                    // These bounds use the current device size, not the oriented screenWidth and
                    // screenHeight fields.
                    int currentScreenWidth = NorvarexUIUtil.getScreenWidth(context);
                    int currentScreenHeight = NorvarexUIUtil.getScreenHeight(context);
                    if (right > currentScreenWidth) {
                        right = currentScreenWidth;
                        left = right - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + getHeight();
                    }
                    if (bottom > currentScreenHeight) {
                        bottom = currentScreenHeight;
                        top = bottom - getHeight();
                    }
                    // layout moves the view at once; the margins are copied into rootParams so the
                    // next layout pass keeps the new spot instead of snapping back.
                    layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();// 重新初始化手指的按下的坐标
                    lastY = (int) event.getRawY();// 重新初始化手指的按下的坐标
                    lastLeftMargin = getLeft();
                    lastTopMargin = getTop();
                    rootParams.leftMargin = lastLeftMargin;
                    rootParams.topMargin = lastTopMargin;
                    setLayoutParams(rootParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Commits the final position once more on release.
                if (isDragAble()) {
                    lastLeftMargin = getLeft();
                    lastTopMargin = getTop();
                    rootParams.leftMargin = lastLeftMargin;
                    rootParams.topMargin = lastTopMargin;
                    setLayoutParams(rootParams);
                }
                // A tap counts only when no move event came between down and up.
                isClickable = !isMove;
                isMove = false;
                break;
        }

        // The super call keeps the framework's click and long-click detection, which relies on
        // setClickable(true) from the constructor.
        return super.onTouchEvent(event);
    }

    @Override
    public void bindData(AnchorItemBean baseBean) {
        // A null bean leaves the view empty and dotStatusView unset.
        if (baseBean != null) {
            anchorResultBean = baseBean;
            type = baseBean.getType();
            // Order matters: rootParams must exist before the subclass content is built. The
            // status view is added after the content and the mask last, so the mask sits on top,
            // and fillData runs once the views exist.
            setRootParams();
            initView();
            initStatusView();
            initMaskView();
            fillData();//初始化子view填充数据

        }
    }

    /**
     * 初始化黑色屏幕
     */
    void initMaskView() {
        maskView = new FrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);
        // Hidden until a long press shows it; a tap inside the status area hides it again.
        maskView.setVisibility(INVISIBLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The drawable alpha of 200 is applied on top of the colour's own alpha.
        gradientDrawable.setAlpha(200);
        gradientDrawable.setColor(Color.parseColor("#772C343D"));
        maskView.setBackgroundDrawable(gradientDrawable);
        addView(maskView);
        maskView.bringToFront();
    }

    public void createDotListener(OnClickListener startDotClickListener) {
        this.startDotClickListener = startDotClickListener;
    }

    /**
     * 初始化生成点和撤销点
     */
    private void initStatusView() {
        dotStatusView = new DotStatusView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dotStatusView.setLayoutParams(params);
        addView(dotStatusView);

        dotStatusView.createDotListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DotInfo dotInfo = new DotInfo();
                dotInfo.setAnchorId(anchorResultBean.getAnchorId());
                dotInfo.setType(type);
                int touchScreenWidth = NorvarexUIUtil.getScreenWidth(context);
                int touchScreenHeight = NorvarexUIUtil.getScreenHeight(context);
                // Position and size are sent as fractions of the current screen; a left margin of
                // 270 on a 1080 px wide screen gives x 0.25.
                dotInfo.setX(lastLeftMargin * 1.0f / touchScreenWidth);
                dotInfo.setY(lastTopMargin * 1.0f / touchScreenHeight);
                dotInfo.setWidth(width * 1.0f / touchScreenWidth);
                dotInfo.setHeight(height * 1.0f / touchScreenHeight);
                dotInfo.setUrl(anchorResultBean.getUrl());
                dotInfo.setScreenType(screenType);

                DotPostController dotPostController = new DotPostController();
                // The external listener runs before the post is sent.
                if (startDotClickListener != null) {
                    startDotClickListener.onClick(null);
                }
                dotPostController.sendDot(dotInfo);
            }
        });


        // Builds the same DotInfo as the create handler, but does not call startDotClickListener.
        dotStatusView.reuemeDotListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DotInfo dotInfo = new DotInfo();
                dotInfo.setAnchorId(anchorResultBean.getAnchorId());
                dotInfo.setType(type);
                int touchScreenWidth = NorvarexUIUtil.getScreenWidth(context);
                int touchScreenHeight = NorvarexUIUtil.getScreenHeight(context);
                dotInfo.setX(lastLeftMargin * 1.0f / touchScreenWidth);
                dotInfo.setY(lastTopMargin * 1.0f / touchScreenHeight);
                dotInfo.setWidth(width * 1.0f / touchScreenWidth);
                dotInfo.setHeight(height * 1.0f / touchScreenHeight);
                dotInfo.setUrl(anchorResultBean.getUrl());
                dotInfo.setScreenType(screenType);
                // Resuming posts the dot again, with the same fields.
                DotPostController dotPostController = new DotPostController();
                dotPostController.sendDot(dotInfo);
            }
        });


    }

    public void setPauseDotListener(OnClickListener deleteDotListener) {
        // Forwarded to the status view, which bindData must have created first.
        dotStatusView.setPauseDotListener(deleteDotListener);
    }
}

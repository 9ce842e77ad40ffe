/*
 * Stacks three equal, circular images (start, pause and delete) at the centre of one frame and
 * shows one at a time to reflect the status. A start click switches to the pause image and calls
 * the create listener the first time, or the resume listener once isAlreadyCreated is true. A
 * pause click switches back to start and calls the pause listener, and each listener receives this
 * view. setBtnClickable(true) replays the click that matches the current status, disables all
 * three images and reports the resulting status to StatusChanageListener. isContain lets a caller
 * hit-test a point against the centred image.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * Description：打点状态按钮视图（开始 / 暂停 / 删除）<br>
 */

public class DotStatusView extends FrameLayout {

    //选择开始状态
    public final static int STATUS_START = 0;
    //选择暂停状态
    public final static int STATUS_PAUSE = 1;
    //选择删除状态
    public final static int STATUS_DELETE = 2;
    //当前状态标签
    private int status = STATUS_START;
    private Context context;
    /**
     * Side of every image in pixels (40dp); it also sets the corner radius so each background is a
     * circle.
     */
    private int imgSize = 0;
    private NorvarexImageView startImgView;
    private NorvarexImageView pauseImgView;
    private NorvarexImageView deleteImgView;
    /**
     * Chooses between the create and resume listeners on a start click; it is set by the first
     * start click or by isCreated.
     */
    private boolean isAlreadyCreated = false;

    private StatusChanageListener statusChanageListener;

    public DotStatusView(Context context) {
        super(context);
        this.context = context;
        imgSize = NorvarexUIUtil.dpToPx(context, 40f);
        initView();
        initClickable();
    }

    /**
     * x and y are relative to a root of the given size, with the image centred in it; with a 200
     * px root and an 80 px image, the hit area runs from 60 to 140 on each axis, edges included.
     */
    public boolean isContain(int x, int y, int rootViewWidth, int rootViewHeight) {
        int leftMargin = (rootViewWidth - imgSize) / 2;
        int topMargin = (rootViewHeight - imgSize) / 2;
        int rightMargin = leftMargin + imgSize;
        int bottormMargin = topMargin + imgSize;
        return (y >= topMargin && y <= bottormMargin) && (x >= leftMargin && x <= rightMargin);
    }

    protected void setStatusChanageListener(StatusChanageListener statusChanageListener) {
        this.statusChanageListener = statusChanageListener;
    }

    private void initClickable() {
        startImgView.setClickable(true);
        pauseImgView.setClickable(true);
        deleteImgView.setClickable(true);
    }

    /**
     * Passing true enables the images and replays a click, after which preformBtnClick disables
     * them again; passing false only disables them.
     */
    public void setBtnClickable(boolean touching) {
        startImgView.setClickable(touching);
        pauseImgView.setClickable(touching);
        deleteImgView.setClickable(touching);
        if (touching) {
            preformBtnClick();
        }
    }

    /**
     * The status is set before the click. For START, the start click's onPauseStatus also sets
     * PAUSE. For PAUSE, this is the only place the status returns to START, because onStartStatus
     * leaves it unchanged. DELETE keeps its status and runs whatever setDeleteListener installed.
     * All three images end up unclickable, and the listener sees the resulting status.
     */
    private void preformBtnClick() {
        switch (status) {
            case STATUS_START:
                status = STATUS_PAUSE;
                startImgView.performClick();
                break;
            case STATUS_PAUSE:
                status = STATUS_START;
                pauseImgView.performClick();
                break;
            case STATUS_DELETE:
                deleteImgView.performClick();
                break;
            default:

                break;
        }
        startImgView.setClickable(false);
        pauseImgView.setClickable(false);
        deleteImgView.setClickable(false);
        if (statusChanageListener != null) {
            statusChanageListener.onStatusChanage(status);
        }
    }

    /**
     * The delete image has no click handling of its own, so this listener is its only action.
     */
    public void setDeleteListener(OnClickListener listener) {
        deleteImgView.setOnClickListener(listener);
    }

    /**
     * These setters only store the listeners; the image click handlers read them at click time, so
     * they can be set after construction.
     */
    public void createDotListener(OnClickListener clickListener) {
        creatDotListener = clickListener;
    }

    public void reuemeDotListener(OnClickListener clickListener) {
        resumeDotClickListener = clickListener;
    }

    public void setPauseDotListener(OnClickListener listener) {
        pauseDotListener = listener;
    }

    private void initView() {
        initStartImg();
        initPauseImg();
        initDeleteImg();
        addView(startImgView);
        addView(pauseImgView);
        addView(deleteImgView);
    }

    /**
     * Leaves the status and the delete image untouched; callers set the status themselves.
     */
    protected void onStartStatus() {
        startImgView.setVisibility(VISIBLE);
        pauseImgView.setVisibility(INVISIBLE);
    }

    private void initPauseImg() {
        pauseImgView = new NorvarexImageView(context);
        pauseImgView.setReport(ReportManager.getInstance().getReport());
        pauseImgView.setVisibility(INVISIBLE);
        GradientDrawable gradientDrawable = createGradientDrawable(0xFF7257F0);
        pauseImgView.setBackgroundDrawable(gradientDrawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
        layoutParams.gravity = Gravity.CENTER;
        pauseImgView.setLayoutParams(layoutParams);

        // Returns to the start image and passes this view, the parent of the clicked image, to the
        // pause listener.
        pauseImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartStatus();
                if (pauseDotListener != null) {
                    pauseDotListener.onClick((View) v.getParent());
                }

            }
        });
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/anchor_dot_pause.png").build();
        pauseImgView.loadImageWithGif(imageRequest);
    }

    private void initDeleteImg() {
        deleteImgView = new NorvarexImageView(context);
        deleteImgView.setReport(ReportManager.getInstance().getReport());
        deleteImgView.setVisibility(INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
        layoutParams.gravity = Gravity.CENTER;
        deleteImgView.setBackgroundColor(Color.RED);
        deleteImgView.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = createGradientDrawable(Color.RED);
        deleteImgView.setBackgroundDrawable(gradientDrawable);
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/anchor_dot_close.png").build();
        deleteImgView.loadImageWithGif(imageRequest);
    }

    protected void onDeleteStatus() {
        deleteImgView.setVisibility(VISIBLE);
        startImgView.setVisibility(INVISIBLE);
        pauseImgView.setVisibility(INVISIBLE);
    }

    private OnClickListener creatDotListener;
    OnClickListener resumeDotClickListener;
    private OnClickListener pauseDotListener;


    /**
     * After this call the status is DELETE, so the next setBtnClickable(true) clicks the delete
     * image.
     */
    protected void deleteDotView() {
        onDeleteStatus();
        status = STATUS_DELETE;
        if (statusChanageListener != null) {
            statusChanageListener.onStatusChanage(status);
        }
    }

    /**
     * Unlike onStartStatus, this sets the status directly; the delete image's visibility is not
     * changed.
     */
    public void onPauseStatus() {
        status = STATUS_PAUSE;
        startImgView.setVisibility(INVISIBLE);
        pauseImgView.setVisibility(VISIBLE);
    }

    private GradientDrawable createGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A radius of half the side gives a full circle; integer division means an 81 px side gets
        // radius 40.
        gradientDrawable.setCornerRadius(imgSize / 2);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Marking the view as created sends the next start click to the resume listener instead of the
     * create listener.
     */
    public void isCreated(boolean created) {
        this.isAlreadyCreated = created;
    }

    public int getStatus() {
        return status;
    }

    private void initStartImg() {
        startImgView = new NorvarexImageView(context);
        startImgView.setReport(ReportManager.getInstance().getReport());
        startImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the pause image before either listener runs; the first click flips
                // isAlreadyCreated, so every later click goes to the resume listener.
                onPauseStatus();
                if (!isAlreadyCreated) {
                    isAlreadyCreated = true;
                    if (creatDotListener != null) {
                        creatDotListener.onClick((View) v.getParent());
                    }
                } else {
                    if (resumeDotClickListener != null) {
                        resumeDotClickListener.onClick((View) v.getParent());
                    }
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
        layoutParams.gravity = Gravity.CENTER;
        startImgView.setLayoutParams(layoutParams);
        GradientDrawable drawable = createGradientDrawable(0xFF50E3C2);
        startImgView.setBackgroundDrawable(drawable);
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/anchor_dot_post.png").build();
        startImgView.loadImageWithGif(imageRequest);
    }

    /**
     * Receives the status value after a replayed click or after deleteDotView.
     */
    public interface StatusChanageListener {

        void onStatusChanage(int status);
    }


}

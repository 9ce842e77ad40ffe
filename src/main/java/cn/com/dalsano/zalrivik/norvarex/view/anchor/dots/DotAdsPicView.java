/*
 * Shows an image as a dot that can be dragged and resized with a pinch, on top of the base dot
 * view. The constructor prepares a scale detector and a 40dp size floor. bindData in the base
 * class then runs setRootParams, initView and fillData. fillData loads the picture and, for a dot
 * not yet created, resizes both this frame and the inner image to fit it. Two-finger events go to
 * the scale listener, which rewrites width and height, while one-finger events fall through to the
 * base drag and click handling.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class DotAdsPicView extends DotBaseView {

    /**
     * 放大缩小手势
     */
    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Inner image view; it starts at 800 by 800 px and is resized when the picture loads or a
     * pinch changes the size.
     */
    protected NorvarexImageView imgView;
    /**
     * Cleared when a second finger lands and set again on pointer up or cancel; while false,
     * single-finger events are not passed to the base drag logic.
     */
    private boolean needToHandle = true;
    /**
     * Time in ms at which the last pinch ended; single-finger events within 200 ms after it are
     * dropped.
     */
    private long lastMultiTouchTime;
    /**
     * Factor applied to large pictures, and added to the enlargement multiple of small ones, in
     * fillData.
     */
    private float scale = 0.8f;
    private int minSize = 0;

    public DotAdsPicView(Context context) {
        super(context);
        mScaleGestureDetector = new ScaleGestureDetector(context, new PicScaleListener());
        //给一个minSize,如果图片宽高的最小值小于这个值的话按比例进行放大
        minSize = NorvarexUIUtil.dpToPx(context, 40);
    }

    /**
     * A second pointer blocks single-finger handling, and both it and a move cancel the pending
     * tap, so a pinch is not taken as a tap or a long press on the dot.
     */
    private void handleMultiEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                needToHandle = false;
                isClickable = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isClickable = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_CANCEL:
                needToHandle = true;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinching is allowed only while the base view reports status 0 (isDragAble); otherwise
        // multi-touch events are not consumed.
        if (event.getPointerCount() > 1) {
            if (isDragAble()) {
                handleMultiEvent(event);
                return mScaleGestureDetector.onTouchEvent(event);
            } else {
                return false;
            }
        } else {
            // A finger left on the screen just after a pinch would otherwise start a drag or a
            // click, so events are dropped until 200 ms after onScaleEnd and while a second
            // pointer is still marked down.
            if (System.currentTimeMillis() - lastMultiTouchTime > 200 && needToHandle) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        }
    }

    @Override
    public void setLocation(LocationCalculator calculator) {
        super.setLocation(calculator);
        // The calculator also supplies the size, which setRootParams reads, so this must run
        // before bindData.
        width = calculator.getWidth();
        height = calculator.getHeight();
    }

    @Override
    protected void setRootParams() {
        // Uses the stored size and last margins, so the frame sits at its stored spot before the
        // image is loaded.
        rootParams = new FrameLayout.LayoutParams(width, height);
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    @Override
    protected void initView() {
        initImageView();
    }

    private void initImageView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(800, 800);
        imgView.setLayoutParams(params);
        addView(imgView);
    }

    @Override
    public void fillData() {
        final String imageUrl = anchorResultBean.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            AdsImageListener requestListener = new AdsImageListener() {
                @Override
                public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable ImageResult resource) {
                    if (resource == null) {
                        LogUtil.e("---主播图片信息为空---");
                    } else {
                        // Dots already created keep the size set before; only new dots are sized
                        // from the picture.
                        if (!isAlreadyCreated) {
                            //设置大小
                            int imgHeight = resource.getHeight();
                            int imgWidth = resource.getWidth();
                            // Sizing goes by the shorter side; with minSize at 80 px, 50x100 gives
                            // multiple 80/50 + 0.8 = 2.4 and becomes 120x240, 200x300 has 200*0.8
                            // = 160 > 80 and becomes 160x240, and 90x100 would shrink to 72, below
                            // 80, so it stays 90x100.
                            int min = Math.min(imgHeight, imgWidth);
                            if (min < minSize) {
                                //缩放倍数
                                float multiple = minSize * 1.0f / min + scale;
                                width = (int) (imgWidth * multiple);
                                height = (int) (imgHeight * multiple);
                            } else {
                                if (min * scale > minSize) {
                                    width = (int) (imgWidth * scale);
                                    height = (int) (imgHeight * scale);
                                } else {
                                    width = imgWidth;
                                    height = imgHeight;
                                }
                            }
                            // Pulls the frame back so its right and bottom edges stay within the
                            // screen size from setDirection; for a 1080 px wide screen and a 300
                            // px dot at margin 900, the left margin becomes 780.
                            if (lastLeftMargin + width > screenWidth) {
                                lastLeftMargin = screenWidth - width;
                            }
                            if (lastTopMargin + height > screenHeight) {
                                lastTopMargin = screenHeight - height;
                            }
                            rootParams.leftMargin = lastLeftMargin;
                            rootParams.topMargin = lastTopMargin;
                            rootParams.width = width;
                            rootParams.height = height;
                            setLayoutParams(rootParams);
                            // The inner image gets the same pixel size, so FIT_XY stretches the
                            // picture to the frame.
                            LayoutParams params = new LayoutParams(width, height);
                            imgView.setLayoutParams(params);
                        }

                    }
                }

                @Override
                public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception exception) {
                    LogUtil.e("---添加主播打点图片失败---");
                }
            };

            ImageRequest request = new ImageRequest.Builder().url(imageUrl).build();
            // Loads the picture, animated ones included, and reports back through the listener
            // above.
            imgView.loadImageWithGif(request, requestListener);
        }
    }


    /**
     * 放大缩小手势
     */
    class PicScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so the size changes step by
            // step; for example, 200 px times 1.1 gives 220.
            float scaleFactor = detector.getScaleFactor();
            width = (int) (width * scaleFactor);
            height = (int) (height * scaleFactor);
            // If the new box would cross the right or bottom screen edge, the layout is not
            // updated for this step.
            if (lastLeftMargin + width > screenWidth || lastTopMargin + height > screenHeight) {
                return true;
            }
            rootParams.width = width;
            rootParams.height = height;
            setLayoutParams(rootParams);
            // The inner image fills its parent, so it follows the new frame size.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(params);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Starts the 200 ms window in which onTouchEvent ignores single-finger events.
            lastMultiTouchTime = System.currentTimeMillis();
        }
    }
}

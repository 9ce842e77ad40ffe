/*
 * Shows one image from the bean's single URL. Once loading succeeds, it resizes the image view to
 * the root height while keeping the image's aspect ratio, centred in the root. An empty URL is
 * reported as a warning and nothing is loaded.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.report.Report;

public class PicShotcut extends BaseShotcut {

    /**
     * imgView和params
     */
    private NorvarexImageView imgView;
    private FrameLayout.LayoutParams imgParams;

    public PicShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The image view is added without its own params; it gets its sized, centred params only
        // in the load callback.
        initImageView();
    }

    private void initImageView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imgView);
    }

    @Override
    protected void fillData() {
        if (null == resultBean) {
            return;
        }
        final String url = resultBean.getImageUrl();
        // Both null and empty URLs are reported, and the method returns without loading anything.
        if (TextUtils.isEmpty(url)) {
            ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because resultBean.getImageUrl() url is null");
            return;
        }
        AdsImageListener imageListener = new AdsImageListener() {

            @Override
            public void loadSuccess(@Nullable NorvarexImageView imageView, String result, @Nullable ImageResult resultEntity) {
                // The base listener's handling runs first, then the view is resized.
                super.loadSuccess(imageView, result, resultEntity);
                // With no result entity, the view keeps the params it was added with.
                if (null != resultEntity) {
                    int originHeight = resultEntity.getHeight();
                    float rate = (float) resultEntity.getWidth() / originHeight;
                    // originHeight times height divided by originHeight comes to the root height,
                    // apart from float rounding. For example, a 300 by 150 image in a 170 px tall
                    // root gives a rate of 2.0, an image height of 170 and a width of 340. The
                    // width is not capped to the root width.
                    int imgHeight = (int) (originHeight * ((float) PicShotcut.this.height / originHeight));
                    int imgWidth = (int) (imgHeight * rate);
                    imgParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                    imgParams.gravity = Gravity.CENTER;
                    imgView.setLayoutParams(imgParams);
                }
            }
        };
        ImageRequest request = new ImageRequest.Builder()
                .url(url)
                .build();
        imgView.loadImageWithGif(request, imageListener);
    }
}

/*
 * Rounded-corner image with a colour layer: the image and a plain View both fill the layout. The
 * View is added second so it draws on top, and setBackgroundColor(String) colours only that top
 * layer.
 */
package cn.com.zalrivik.norvarex.widgets;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.image.NorvarexImageView;

public class RadiisCardImageView extends RadiisFrameLayout {

    private Context mContext;
    private NorvarexImageView imageView;
    private View mBgView;

    public RadiisCardImageView(Context context) {
        super(context);
        this.mContext = context;
        imageView = new NorvarexImageView(mContext);
        imageView.setReport(ReportManager.getInstance().getReport());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBgView = new View(mContext);
        addView(imageView, params);
        addView(mBgView, params);
    }

    /**
     * The fallback builds a new, reported image view that is not attached to this layout.
     */
    public NorvarexImageView getImageView() {
        if (imageView != null) {
            return imageView;
        }
        NorvarexImageView newImageView = new NorvarexImageView(mContext);
        newImageView.setReport(ReportManager.getInstance().getReport());
        return newImageView;
    }

    public void setBackgroundColor(String color) {
        if (mBgView != null) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string.
            mBgView.setBackgroundColor(Color.parseColor(color));
        }
    }
}

/*
 * Holds one NorvarexImageView that receives the ReportManager report when created.
 */
package cn.com.zalrivik.norvarex.widgets;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.widget.FrameLayout;

import cn.com.norvarex.common.image.NorvarexImageView;

/**
 * Rounded-corner image: the NorvarexImageView fills this layout, so RadiisFrameLayout's corner mask
 * clips it.
 */
public class RadiisImageView extends RadiisFrameLayout {
    private Context mContext;
    private NorvarexImageView imageView;

    public RadiisImageView(Context context) {
        super(context);
        this.mContext = context;
        imageView = new NorvarexImageView(mContext);
        imageView.setReport(ReportManager.getInstance().getReport());
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * The field is set in the constructor. The fallback returns a new, reported view that is never
     * added to this layout.
     */
    public NorvarexImageView getImageView() {
        if (imageView != null) {
            return imageView;
        }
        NorvarexImageView newImageView = new NorvarexImageView(mContext);
        newImageView.setReport(ReportManager.getInstance().getReport());
        return newImageView;
    }

}

package cn.com.dalsano.zalrivik.norvarex.drawable;

import androidx.annotation.Nullable;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.report.Report;

/**
 * Told when an ad image has loaded or failed; a failure is reported with the tag and ad ids.
 */
public class AdsImageListener {

    private String mTagId;
    private String mAdsId;

    public AdsImageListener() {
    }

    public AdsImageListener(String tagId, String adsId) {
        mTagId = tagId;
        mAdsId = adsId;
    }

    public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable ImageResult result) {
    }

    public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception exception) {
        ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(),
                "load image error, tagId=" + mTagId + " adsId=" + mAdsId + " url=" + url
                        + (exception == null ? "" : " " + exception.getMessage()));
    }
}

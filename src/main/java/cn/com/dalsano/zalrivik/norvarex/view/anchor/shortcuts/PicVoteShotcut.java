/*
 * Vote shortcut drawn as a 150 by 40 dp bar at the bottom of the root, with rounded top corners.
 * It holds a one-line title at the left and a horizontal row of up to four option thumbnails.
 * fillData sets the title from the bean and requests an image for each thumbnail.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class PicVoteShotcut extends BaseShotcut {

    /**
     * contentView和params
     */
    private FrameLayout contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * title
     */
    private TextView titleView;


    /**
     * 列表和params
     */
    private LinearLayout listView;
    private FrameLayout.LayoutParams listParams;


    public PicVoteShotcut(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        initContentView();
        addView(contentView);
    }


    private void initContentView() {

        contentView = new FrameLayout(context);
        int width = NorvarexUIUtil.dpToPx(context, 150);
        int height = NorvarexUIUtil.dpToPx(context, 40);
        contentParams = new FrameLayout.LayoutParams(width, height);
        contentParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        contentView.setLayoutParams(contentParams);

        GradientDrawable drawable = new GradientDrawable();
        int rx = NorvarexUIUtil.dpToPx(context, 5);
        // GradientDrawable takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners are rounded.
        float[] rad = {rx, rx, rx, rx, 0, 0, 0, 0};
        drawable.setCornerRadii(rad);
        drawable.setColor(Color.parseColor("#7286DA"));
        contentView.setBackgroundDrawable(drawable);

        initTitleView();
        initListView();

        contentView.addView(titleView);
        contentView.addView(listView);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        listParams.gravity = Gravity.CENTER_VERTICAL;
        // The row starts 45 dp from the bar's left edge.
        listParams.leftMargin = NorvarexUIUtil.dpToPx(context, 45);
        listView.setLayoutParams(listParams);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(9);
        // A fixed 50 dp width with single-line ellipsis keeps a long title from widening into the
        // row.
        int titleWidth = NorvarexUIUtil.dpToPx(context, 50);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 5);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(titleParams);
    }


    @Override
    protected void fillData() {
        // Both views already exist here because bindData calls initView before fillData.
        titleView.setText(resultBean.getTitle());
        addVoteItemView(resultBean.getVoteOptions());
    }

    /**
     * 添加选项图片(最多4个)
     *
     * @param options 数据
     */
    protected void addVoteItemView(List<VoteOption> options) {
        // A null list throws NullPointerException here.
        int size = options.size();
        // For example, six options keep only the first four. Each thumbnail takes 20 dp plus a 3
        // dp margin, so four need about 92 dp, ending near 137 dp inside the 150 dp bar.
        if (size > 4) {
            size = 4;
        }
        int widthAndHeight = NorvarexUIUtil.dpToPx(context, 20);
        // Thumbnails are 20 dp wide and 28 dp tall.
        int height = NorvarexUIUtil.dpToPx(context, 28);
        int leftMargin = NorvarexUIUtil.dpToPx(context, 3);
        for (int i = 0; i < size; i++) {
            // This local is the option and hides the resultBean field.
            final VoteOption resultBean = options.get(i);
            NorvarexImageView mainImageView = new NorvarexImageView(context);
            mainImageView.setReport(ReportManager.getInstance().getReport());
            mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(widthAndHeight, height);
            imageViewParams.leftMargin = leftMargin;
            mainImageView.setLayoutParams(imageViewParams);
            String url = resultBean.getImageUrl();
            // An empty URL is reported and only this option is skipped; the options after it are
            // still added.
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because url is null");
                continue;
            }
            ImageRequest request = new ImageRequest.Builder()
                    .url(url)
                    .build();
            mainImageView.loadImageWithGif(request);
            // A view joins the row only after its load has been requested, so skipped options
            // leave no gap.
            listView.addView(mainImageView);
        }
    }
}

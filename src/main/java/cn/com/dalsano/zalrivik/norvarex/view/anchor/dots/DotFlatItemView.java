/*
 * Shows one vote option as a tile: its image fills the tile, the option title sits in a strip
 * along the bottom and a percentage label is centred on top. setRootParams creates and attaches
 * the three children, so it must be called before bindData or showResult, which write into them.
 * bindData then sets the title and starts the image load, and showResult later writes the option's
 * share of the vote.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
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
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class DotFlatItemView extends FrameLayout implements IBindData<VoteOption> {

    private Context context;
    private NorvarexImageView imgView;
    private VoteOption qoptionsBean;
    private TextView resultView;
    private LinearLayout.LayoutParams rootParams;
    private TextView titleView;

    public DotFlatItemView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#3D3D3D"));
    }

    /**
     * The height matches the parent row and the width comes from the caller. Each tile except the
     * one at position 0 gets a 15dp left margin, which leaves an even gap between neighbours in a
     * horizontal row.
     */
    public void setRootParams(int itemWidth, int position) {
        rootParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        if (position != 0) {
            rootParams.leftMargin = NorvarexUIUtil.dpToPx(context, 15.0F);
        }
        setLayoutParams(rootParams);
        initTitleView();
        initImgView();
        initResultView();
        // The image is added first, so the title strip and the result label, added after it, are
        // drawn over the image.
        addView(imgView);
        addView(titleView);
        addView(resultView);
    }

    private void initResultView() {
        resultView = new TextView(context);
        resultView.setTextColor(Color.WHITE);
        resultView.setTextSize(9.0F);
        resultView.setSingleLine();
        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        resultParams.gravity = Gravity.CENTER;
        resultView.setLayoutParams(resultParams);
    }

    /**
     * The result is shown as a whole-number percentage, so 42 becomes the text "42%".
     */
    public void showResult(int result) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#3D3D3D"));
        setBackgroundDrawable(drawable);
        resultView.setText(String.format("%d%%", result));
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setBackgroundColor(Color.parseColor("#3D3D3D"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(9.0F);
        titleView.setPadding(NorvarexUIUtil.dpToPx(context, 3.0F), NorvarexUIUtil.dpToPx(context, 2.0F),
                NorvarexUIUtil.dpToPx(context, 3.0F), NorvarexUIUtil.dpToPx(context, 2.0F));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width with BOTTOM gravity turns the title into a band across the tile's bottom
        // edge.
        titleParams.gravity = Gravity.BOTTOM;
        titleView.setLayoutParams(titleParams);
    }

    private void initImgView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        // FIT_XY stretches the image to the tile's size and ignores its aspect ratio.
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imgView.setLayoutParams(imgParams);
    }

    @Override
    public void bindData(VoteOption t) {
        qoptionsBean = t;
        titleView.setText(qoptionsBean.getTitle());
        showImg();
    }

    /**
     * An empty or missing URL logs a warning through the shared report and leaves the image blank,
     * while the title set in bindData still shows.
     */
    private void showImg() {
        if (qoptionsBean != null) {
            String url = qoptionsBean.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(),
                        "load image error,because url is null");
                return;
            }
            ImageRequest photoOptions = new ImageRequest.Builder().url(url).build();
            imgView.loadImageWithGif(photoOptions);
        }
    }
}

/*
 * One tile of the entrance panel: an icon loaded from a URL fixed by the type, with a small white
 * caption beneath it. The two-argument constructor sets everything up in order. setData must run
 * before initImgView and initTxtView because they read the URL and caption it sets. doClick lets
 * the parent panel, which handles touches itself, fire or suppress clicks.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class EntranceItemView extends FrameLayout {
    /**
     * Type codes passed to the two-argument constructor; EntranceView builds one tile of each.
     */
    protected static final int ALL_TYPE = 0;
    protected static final int COMMON_TYPE = 1;

    private NorvarexImageView imgView;
    private TextView txtView;
    private LinearLayout.LayoutParams rootParams;
    private FrameLayout.LayoutParams imgParams;
    private FrameLayout.LayoutParams txtParams;

    private String imgUrl;
    private String txt;
    private Context context;

    public EntranceItemView(Context context) {
        super(context);
        this.context = context;
    }


    public EntranceItemView(Context context, int type) {
        this(context);
        setParams();
        setData(type);
        initImgView();
        initTxtView();
    }

    /**
     * With true the registered click listener runs at once; with false no click fires and the tile
     * is marked not clickable.
     */
    public void doClick(boolean click) {
        setClickable(click);
        if (click) {
            performClick();
        }
    }

    private void setData(int type) {
        // Any type other than the two constants leaves both the URL and the caption null.
        switch (type) {
            case COMMON_TYPE:
                imgUrl = "http://cdn.example/images/android/live_anchor_common_icon.png";
                txt = "常用应用";
                break;
            case ALL_TYPE:
                imgUrl = "http://cdn.example/images/android/live_anchor_all_icon.png";
                txt = "全部应用";
                break;
        }
    }

    private void setParams() {
        int width = NorvarexUIUtil.dpToPx(context, 35);
        // Weight 1 lets both tiles in EntranceView's vertical list take an equal share of its
        // spare height.
        rootParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.CENTER;
        rootParams.weight = 1.0f;
        setLayoutParams(rootParams);
    }

    private void initImgView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        int width = NorvarexUIUtil.dpToPx(context, 35);
        int height = NorvarexUIUtil.dpToPx(context, 35);
        imgParams = new FrameLayout.LayoutParams(width, height);
        // Must match the 10dp term in the caption's top margin so the caption stays under the
        // icon.
        imgParams.topMargin = NorvarexUIUtil.dpToPx(context, 10);
        imgView.setLayoutParams(imgParams);
        addView(imgView);
        ImageRequest imageRequest = new ImageRequest.Builder().url(imgUrl).build();
        imgView.loadImageWithGif(imageRequest);
    }

    private void initTxtView() {
        txtView = new TextView(context);
        // Size is in sp, the default unit of setTextSize.
        txtView.setTextSize(8);
        txtView.setTextColor(Color.WHITE);
        txtView.setText(txt);
        txtParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParams.gravity = Gravity.CENTER_HORIZONTAL;
        int margin = NorvarexUIUtil.dpToPx(context, 2);
        // Top margin is 10dp icon margin + 35dp icon height + 2dp gap = 47dp, so the caption
        // starts 2dp below the icon; at density 2 that is 20 + 70 + 4 = 94px.
        txtParams.topMargin = NorvarexUIUtil.dpToPx(context, 10) + margin + NorvarexUIUtil.dpToPx(context, 35);
        txtView.setLayoutParams(txtParams);
        addView(txtView);
    }
}

/*
 * Builds a floating product card: a square image on the left and, 5dp to its right, a dark panel
 * holding a two-line title and up to two buttons. setRootParams converts the 60dp height and
 * places the view at the inherited lastLeftMargin and lastTopMargin. initView then builds both
 * children from that height and clamps the position through resetLocation, so it relies on
 * setRootParams having run first. fillData reads anchorResultBean for the first image URL, the
 * first price item's title and the button list, then asks for a new layout.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.dalsano.zalrivik.norvarex.bean.PriceItemBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.view.FButton;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 商品图片
 */

public class DotPicGood extends DotBaseView {

    /**
     * Card height in dp; after conversion it is both the image side and the panel height.
     */
    private final int HEIGHT = 60;

    private NorvarexImageView mAdvertiseView;
    private FrameLayout.LayoutParams mAdvertiseParams;

    private FrameLayout mContentLayout;
    private TextView mTitleView;
    private FrameLayout.LayoutParams mContentParams;
    private List<ButtonBean> btnList;

    public DotPicGood(Context context) {
        super(context);
    }

    @Override
    protected void setRootParams() {
        height = NorvarexUIUtil.dpToPx(context, HEIGHT);
        // Width starts as wrap content; resetLocation replaces it with the exact sum of image, gap
        // and panel.
        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    @Override
    protected void initView() {
        initAdvertiseView();
        initContentView();
        addView( mAdvertiseView);
        addView(mContentLayout);
        // Runs after the children exist and uses the height already set in setRootParams.
        resetLocation();
    }

    private void resetLocation() {
        // Total width is the image square plus the 5dp gap plus the 140dp panel; at density 2 that
        // is 120 + 10 + 280 = 410 px. The margins are then pulled back so the right and bottom
        // edges stay inside screenWidth and screenHeight, and the clamped values are stored back
        // in lastLeftMargin and lastTopMargin.
        width = height + NorvarexUIUtil.dpToPx(context, 140f) + NorvarexUIUtil.dpToPx(context, 5f);
        if (lastLeftMargin + width > screenWidth) {
            lastLeftMargin = screenWidth - width;
        }
        if (lastTopMargin + height > screenHeight) {
            lastTopMargin = screenHeight - height;
        }

        rootParams.width = width;
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;

        setLayoutParams(rootParams);
    }

    private void initContentView() {
        mContentLayout = new FrameLayout(context);
        mContentLayout.setBackgroundColor(Color.parseColor("#e0000000"));
        mContentParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 140f), height);
        // Offsets the panel past the image and the gap; this must match the width sum in
        // resetLocation or the panel is cut off.
        mContentParams.leftMargin = height + NorvarexUIUtil.dpToPx(context, 5f);
        mContentLayout.setLayoutParams(mContentParams);

        initTitleView();
        mContentLayout.addView(mTitleView);
    }

    private void initTitleView() {
        mTitleView = new TextView(context);
        // Long titles are held to two lines of about 10 ems and end in an ellipsis; showTitle also
        // cuts them to 20 characters first.
        mTitleView.setMaxEms(10);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setMaxLines(2);
        mTitleView.setTextColor(0xFFFFFFFF);
        mTitleView.setLineSpacing(NorvarexUIUtil.dpToPx(context, 1f),1f);
        mTitleView.setTextSize(11);

        // 10dp padding on both sides and 3dp on top; there is no bottom padding.
        int a = NorvarexUIUtil.dpToPx(context, 10f);
        int b = NorvarexUIUtil.dpToPx(context, 3f);
        mTitleView.setPadding(a, b, a, 0);
    }

    /**
     * 广告图片
     */
    private void initAdvertiseView() {
        mAdvertiseView = new NorvarexImageView(context);
        mAdvertiseView.setReport(ReportManager.getInstance().getReport());
        mAdvertiseView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A square of height pixels; FIT_XY stretches any image to fill it regardless of its
        // aspect ratio.
        mAdvertiseParams = new FrameLayout.LayoutParams(height, height);
        mAdvertiseView.setLayoutParams(mAdvertiseParams);

    }


    @Override
    public void fillData() {
        showImg();
        showTitle();
        showBtns();
        // The title and buttons are added after the first layout pass, so a new pass is requested.
        requestLayout();
    }

    private void showImg() {
        String[] contentStr = anchorResultBean.getImageUrls();
        // Only the first URL is loaded; a null or empty array leaves the image empty.
        if (contentStr != null && contentStr.length != 0) {
            String url = contentStr[0];
            ImageRequest imageRequest = new ImageRequest.Builder().url(url).build();
            mAdvertiseView.loadImageWithGif(imageRequest);
        }
    }

    private void showTitle() {
        // getPriceItems() must not be null; an empty list or a blank title leaves the text unset.
        // A 25-character title is cut to its first 20 characters.
        if (anchorResultBean.getPriceItems().size() > 0) {
            PriceItemBean priceItemBean = anchorResultBean.getPriceItems().get(0);
            String title = priceItemBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 20) {
                    title = title.substring(0, 20);
                }
                mTitleView.setText(title);
            }
        }
    }

    private void showBtns() {
        btnList = anchorResultBean.getButtons();

        // No buttons are added when the list is null or empty.
        if (btnList == null || btnList.isEmpty()) {
            return;
        } else {
            // The count is capped at two: one button goes to addOneBtn, two or more go to
            // addTwoBtn, and any beyond the second are ignored.
            int btnLen = btnList.size() > 2 ? 2 : btnList.size();
            switch (btnLen) {
                case 0:
                case 1:
                    addOneBtn(btnLen);
                    break;
                case 2:
                    addTwoBtn(btnLen);
            }

        }
    }

    /**
     * Adds a single 70 x 20 dp button pinned to the panel's bottom-right corner; a count of 0
     * shows a fixed label instead of a title.
     */
    private void addOneBtn(int btnLen) {
        FButton button = createButton("");
        button.setBackgroundColor(Color.parseColor("#EF5B30"));
        if(btnLen==0){
            button.setText("立即购买");
        }else {
            button.setText(btnList.get(0).getTitle());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( NorvarexUIUtil.dpToPx(context, 70f),
                NorvarexUIUtil.dpToPx(context, 20f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        button.setLayoutParams(params);
        mContentLayout.addView(button);
    }

    /**
     * The first button sits at the bottom-left with the same background as the single-button case,
     * and the second sits at the bottom-right with a different one; both are 70 x 20 dp.
     */
    private void addTwoBtn(int btnLen) {
        for (int j = 0; j < btnLen; j++) {
            FButton button = createButton(btnList.get(j).getTitle());
            if (j == 0) {
                button.setBackgroundColor(Color.parseColor("#EF5B30"));
            } else {
                button.setBackgroundColor(Color.parseColor("#8F8F8F"));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 70f),
                    NorvarexUIUtil.dpToPx(context, 20f));
            if (j == 0) {
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            button.setLayoutParams(params);
            mContentLayout.addView(button);
        }
    }

    /**
     * Shared button style: no padding and 9sp single-line white text, centred; callers set the
     * background and layout params.
     */
    private FButton createButton(String text) {
        FButton button = new FButton(context);
        button.setPadding(0, 0, 0, 0);
        button.setTextSize(9);
        button.setText(text);
        button.setSingleLine();
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        return button;
    }



}

/*
 * Shows a small rounded, translucent card with a title, a price line and a round button image. The
 * card is placed at lastLeftMargin and lastTopMargin but pulled back so it does not run past the
 * right or bottom screen edge. fillData reads anchorResultBean: the first text item is the title
 * and the last one is the price. The first button supplies the image, with a fixed fallback URL.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

import java.util.List;

public class DotNoPicGood extends DotBaseView {

    private RadiisImageView btnView;
    private LayoutParams priceParams;
    private TextView priceView;
    private TextView titleView;

    public DotNoPicGood(Context context) {
        super(context);
    }

    protected void setRootParams() {
        // The corner radius of 8 is in pixels; it is not converted from dp like the sizes below.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8.0F);
        drawable.setColor(Color.parseColor("#37000000"));
        setBackgroundDrawable(drawable);
        width = NorvarexUIUtil.dpToPx(context, 140.0F);
        height = NorvarexUIUtil.dpToPx(context, 63.0F);
        // Only the far edges are clamped, and the stored margin itself is overwritten. With
        // screenWidth 1080 and a 140dp card at density 3 (420px), a margin of 800 gives 800 + 420
        // = 1220 > 1080 and becomes 660. Margins below zero are left as they are.
        if (lastLeftMargin + width > screenWidth) {
            lastLeftMargin = screenWidth - width;
        }
        if (lastTopMargin + height > screenHeight) {
            lastTopMargin = screenHeight - height;
        }
        rootParams = new LayoutParams(width, height);
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    protected void initView() {
        initTitleView();
        initPriceView();
        initBtnView();
        addView(titleView);
        addView(priceView);
        addView(btnView);
    }

    private void initPriceView() {
        priceView = new TextView(context);
        priceView.setSingleLine();
        priceView.setTextColor(Color.parseColor("#FF9933"));
        priceView.setTextSize(12.0F);
        priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceParams.gravity = Gravity.START | Gravity.BOTTOM;
        // The 5dp bottom margin matches the button's, so the price and the button sit at the same
        // height at the card's foot.
        priceParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 5.0F);
        priceView.setLayoutParams(priceParams);
        // The 30dp left padding lines the price up with the title text.
        priceView.setPadding(NorvarexUIUtil.dpToPx(context, 30.0F), 0, 0, 0);
    }

    private void initBtnView() {
        btnView = new RadiisImageView(context);
        int min = NorvarexUIUtil.dpToPx(context, 20.0F);
        // Half of the 20dp side is passed to setCircle for the square button.
        btnView.setCircle(min / 2);
        LayoutParams btnParams = new LayoutParams(min, min);
        btnParams.gravity = Gravity.END | Gravity.BOTTOM;
        // The 15dp right margin matches the title's right padding.
        btnParams.rightMargin = NorvarexUIUtil.dpToPx(context, 15.0F);
        btnParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 5.0F);
        btnView.setLayoutParams(btnParams);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(2);
        // The title takes at most two lines of about ten ems and ends in an ellipsis when the text
        // is longer.
        titleView.setMaxEms(10);
        titleView.setLineSpacing(NorvarexUIUtil.dpToPx(context, 2.0F), 1.2F);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11.0F);
        titleView.setPadding(NorvarexUIUtil.dpToPx(context, 30.0F),
                NorvarexUIUtil.dpToPx(context, 3.0F),
                NorvarexUIUtil.dpToPx(context, 15.0F), 0);
    }

    public void fillData() {
        showTitleAndPrice();
        showBtn();
    }

    private void showBtn() {
        // Only the first button is read. The fallback URL is used when the list is empty or that
        // button's image URL is empty.
        List<ButtonBean> buttonBeanList = anchorResultBean.getButtons();
        String url = "";
        if (buttonBeanList.size() > 0) {
            ButtonBean buttonBean = buttonBeanList.get(0);
            if (!TextUtils.isEmpty(buttonBean.getImageUrl())) {
                url = buttonBean.getImageUrl();
            } else {
                url = "http://cdn.example/images/android/live_cart.png";
            }
        } else {
            url = "http://cdn.example/images/android/live_cart.png";
        }
        ImageRequest option = new ImageRequest.Builder().url(url).build();
        btnView.setImage(option);
    }

    private void showTitleAndPrice() {
        // With one text item only the title is set. With two or more, item 0 is the title and the
        // last item is the price, so with three items the middle one is ignored. An empty first
        // text leaves the title unchanged, the price is set even when empty, and an empty list
        // sets neither.
        int size = anchorResultBean.getTextItems().size();
        String data;
        if (size > 0) {
            data = anchorResultBean.getTextItems().get(0).getText();
            if (!TextUtils.isEmpty(data)) {
                titleView.setText(data);
            }
            if (size != 1) {
                data = anchorResultBean.getTextItems().get(size - 1).getText();
                priceView.setText(data);
            }
        }
    }
}

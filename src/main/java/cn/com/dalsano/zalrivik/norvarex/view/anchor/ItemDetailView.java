/*
 * A rounded, translucent 175×137 dp panel that shows details for one AnchorItemBean. It has a
 * type-specific icon at the top left, the title beside it, and a darker box below that holds a
 * shortcut view chosen by ShotcutFactory. The constructor builds each child once and adds them in
 * the order icon, title, box. showLeft, showTop and showRight only change where the panel sits in
 * its parent. Each bindData call reloads the icon, sets the title and replaces the box's contents.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.factory.ShotcutFactory;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.BaseShotcut;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class ItemDetailView extends FrameLayout implements IBindData<AnchorItemBean> {
    private FrameLayout.LayoutParams rootParams;
    private NorvarexImageView iconView;
    private FrameLayout.LayoutParams iconViewParams;
    private TextView txtView;
    private FrameLayout.LayoutParams txtViewParams;
    private FrameLayout detailBgView;
    private FrameLayout.LayoutParams detailBgViewParams;
    private int width;
    private int height;
    private AnchorItemBean anchorResultBean;
    private Context context;

    public ItemDetailView(Context context) {
        super(context);
        this.context = context;
        // setParams runs first because it creates rootParams, which the show methods later change,
        // and sets the width that getDetailWidth returns.
        setParams();
        setRoundCorner();
        initIconView();
        initTxtView();
        initDetailBgView();
        this.addView(iconView);
        this.addView(txtView);
        this.addView(detailBgView);
    }

    protected void showLeft() {
        // All three show methods edit the same rootParams object, so a value set earlier stays.
        // For example, showTop's 28 dp top margin is not cleared by a later showLeft or showRight.
        rootParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        setLayoutParams(rootParams);
    }

    protected void showTop() {
        rootParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootParams.topMargin = NorvarexUIUtil.dpToPx(context, 28);
        setLayoutParams(rootParams);
    }

    protected void showRight() {
        rootParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        setLayoutParams(rootParams);
    }

    private void initDetailBgView() {
        detailBgView = new FrameLayout(context);
        int width = NorvarexUIUtil.dpToPx(context, 160);
        int height = NorvarexUIUtil.dpToPx(context, 85);
        detailBgViewParams = new FrameLayout.LayoutParams(width, height);
        detailBgViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The box starts 47 dp down, below the icon, which ends at 6 + 35 = 41 dp. It ends at 47 +
        // 85 = 132 dp, leaving 5 dp above the panel's 137 dp bottom.
        detailBgViewParams.topMargin = NorvarexUIUtil.dpToPx(context, 47);
        detailBgView.setLayoutParams(detailBgViewParams);
        detailBgView.setBackgroundColor(Color.parseColor("#37000000"));
    }

    private void initTxtView() {
        txtView = new TextView(context);
        txtView.setTextColor(Color.WHITE);
        txtView.setTextSize(12);
        txtView.setSingleLine(true);
        txtView.setEllipsize(TextUtils.TruncateAt.END);
        txtViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 52 dp left margin clears the icon, which ends at 9 + 35 = 44 dp. Together with the
        // 10 dp right margin and end ellipsizing, it keeps a long title on one line inside the
        // panel.
        txtViewParams.leftMargin = NorvarexUIUtil.dpToPx(context, 52);
        txtViewParams.rightMargin = NorvarexUIUtil.dpToPx(context, 10);
        txtViewParams.topMargin = NorvarexUIUtil.dpToPx(context, 16);
        txtView.setLayoutParams(txtViewParams);
    }

    protected void setText(String text) {
        this.txtView.setText(text);
    }

    private void initIconView() {
        iconView = new NorvarexImageView(context);
        iconView.setReport(ReportManager.getInstance().getReport());
        int size = NorvarexUIUtil.dpToPx(context, 35);
        iconViewParams = new FrameLayout.LayoutParams(size, size);
        iconViewParams.leftMargin = NorvarexUIUtil.dpToPx(context, 9);
        iconViewParams.topMargin = NorvarexUIUtil.dpToPx(context, 6);
        iconView.setLayoutParams(iconViewParams);
        // A local drawable looked up by name at runtime is shown until bindData requests the
        // remote icon for the item's type.
        int iconResourceId = ResourceUtil.getDrawableId(context, "norvarex_live_anchor_txt");
        iconView.setImageResource(iconResourceId);
    }

    private void setRoundCorner() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#162433"));
        // An alpha of 178 out of 255 makes the background about 70% opaque.
        gradientDrawable.setAlpha(178);
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(context, 5));
        setBackgroundDrawable(gradientDrawable);
    }

    private void setParams() {
        // This width is what LandscapeAnchorView reads through getDetailWidth to choose a side and
        // to limit dragging.
        width = NorvarexUIUtil.dpToPx(context, 175);
        height = NorvarexUIUtil.dpToPx(context, 137);
        rootParams = new FrameLayout.LayoutParams(width, height);
        setLayoutParams(rootParams);
    }

    protected int getDetailWidth() {
        return width;
    }

    @Override
    public void bindData(AnchorItemBean resultBean) {
        this.anchorResultBean = resultBean;
        showIcon();
        txtView.setText(resultBean.getTitle());
        // A new factory and shortcut are made on every bind, and the factory picks the shortcut
        // from the bound bean. removeAllViews then makes sure the box holds only this shortcut,
        // not the one from the previous bind.
        ShotcutFactory shotcutFactory = new ShotcutFactory(context);
        shotcutFactory.bindResult(resultBean);
        BaseShotcut shotcut = shotcutFactory.createShotcut();
        shotcut.bindData(resultBean);
        detailBgView.removeAllViews();
        detailBgView.addView(shotcut);
    }

    private void showIcon() {
        // The icon address ends with the bean's type followed by "icon.png", so each type gets its
        // own image. anchorResultBean must already be set, which bindData does before calling
        // this.
        String iconUrl = "http://cdn.example/images/android/norvarex_live_anchor" + anchorResultBean.getType() + "icon.png";
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url(iconUrl)
                .build();
        iconView.loadImageWithGif(imageRequest);
    }
}

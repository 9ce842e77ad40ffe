/*
 * Builds a promo-code panel for a CloudWindow entirely in code, with a loading spinner layer and a
 * content layer stacked in one outer frame. The constructor creates every child view and adds it
 * to its parent. setWindowData then derives a scale from the height and shows the spinner.
 * setCloudWindow fills text and images from a PromoCodePageBean, picks the success or failure
 * layout by whether a promo code string is present, sizes and reveals the matching views, and
 * calls openRightLayout. In the success layout a button copies the code to the clipboard and
 * briefly shows an overlay, while the banner image forwards clicks to an external listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.PromoCodePageBean;
import cn.com.dalsano.zalrivik.norvarex.listener.MultipleClickListener;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.view.CloudWindow;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

public class PromoCodePageView extends CloudWindow {

    /**
     * Holds the data set by setCloudWindow. It is null until then, and the banner click handler
     * and the set* text helpers read it.
     */
    private PromoCodePageBean promoCodePageBean;

    /**
     * Content layer: every panel view except the spinner is added here, and it sits on top of
     * loading_layout inside second_layout.
     */
    private FrameLayout seconde_layout;
    private FrameLayout.LayoutParams  seconde_rlp;

    private ImageView contentline_bg;
    private FrameLayout.LayoutParams contentline_bg_lp;

    private NorvarexImageView titleBgImg;
    private FrameLayout.LayoutParams titleBgImg_lp;

    private ImageView content_bg;
    private FrameLayout.LayoutParams content_bg_lp;

    private ImageView logobg;
    private FrameLayout.LayoutParams logobg_lp;

    private RadiisImageView logo;
    private FrameLayout.LayoutParams logo_lp;

    private TextView title, promoCodeTxtView,
            price, btn,failContent,failDesc, successDesc, content, btn_end;

    private FrameLayout.LayoutParams title_lp, promoCodeTxtView_lp, contentbg_lp,
            failContent_lp, failDesc_lp, price_lp, btn_end_lp,
            btn_lp,successDesc_lp;

    private NorvarexImageView contentbg;

    /**
     * Outer frame that holds the loading layer and the content layer. It is handed to
     * addSecondView with second_rlp as its layout params.
     */
    private FrameLayout second_layout;
    private RelativeLayout.LayoutParams second_rlp;

    private FrameLayout loading_layout;
    private FrameLayout.LayoutParams loading_rlp;

    private ImageView loading_img;
    private FrameLayout.LayoutParams loading_img_lp;

    private FrameLayout popup;
    private FrameLayout.LayoutParams popup_rlp;

    private FrameLayout promoCodeParentView;
    private FrameLayout.LayoutParams  promoCodeParentView_lp;

    /**
     * Pixels per design unit, recomputed by setWindowData as height divided by 375. It stays 1
     * until then, so layout done before that call uses unscaled design units.
     */
    private float scale = 1;
    private float height = 0;

    private String dgId;
    private String tagId;
    private OnItemClickListener adsClickListener;

    private NorvarexImageView bannerPic;
    private FrameLayout.LayoutParams banner_lp;
    /**
     * Selects the branch in initSecondView. setPromoCode overwrites it inside setCloudWindow, so a
     * value given to setSuccess before that call is replaced.
     */
    private boolean isSuccess = false;

    /**
     * Created on the first banner click and reused for later ones.
     */
    private MultipleClickListener multipleClickListener = null;
    private Context mcontext;
    private FrameLayout.LayoutParams content_lp;

    public PromoCodePageView(Context context) {
        super(context);
        mcontext = context;
        // Builds and attaches all views at once, so every field is non-null before any setter or
        // layout method runs.
        initView();
    }
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setAdsClickListener(OnItemClickListener adsClickListener) {
        this .adsClickListener = adsClickListener;
    }
    private void initSecondLayout(){
        second_layout = new FrameLayout(mcontext);
        second_rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initSecondeLayout(){
        seconde_layout = new FrameLayout(mcontext);
        seconde_rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Dark full-height layer with a centred spinner, shown while waiting for data and hidden once
     * setCloudWindow succeeds.
     */
    private void initLoadingLayout(){
        loading_layout = new FrameLayout(mcontext);
        loading_layout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loading_rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initLoadingImg();
    }

    /**
     * Must run after loading_layout exists, because it adds the image to it. The infinite rotation
     * starts at construction, so the spinner is already turning whenever the loading layer is made
     * visible.
     */
    private void initLoadingImg(){
        loading_img = new ImageView(mcontext);
        loading_img.setImageResource(ResourceUtil.getDrawableId(mcontext,"norvarex_live_loading_rotate_anim_img"));
        loading_img_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loading_img_lp.gravity = Gravity.CENTER;
        loading_layout.addView(loading_img,loading_img_lp);
        RotateAnimation anim = AnimationUtil.createRotateAnimation( true, 1500L, true, Animation.INFINITE);
        loading_img.startAnimation(anim);
    }

    /**
     * Added first to seconde_layout, so it is drawn beneath all later siblings and acts as the
     * panel's backdrop colour.
     */
    private void initContent_Bg(){
        content_bg = new ImageView(mcontext);
        content_bg.setBackgroundColor(Color.parseColor("#D84E43"));
        content_bg_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content_bg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(content_bg,content_bg_lp);
    }

    /**
     * A light rectangle inset from the backdrop. initSecondView sizes it to 212 by 368 units with
     * a 4-unit top margin, so a few units of the backdrop colour frame it on each side.
     */
    private void initContentlineBg(){
        contentline_bg = new ImageView(mcontext);
        contentline_bg.setBackgroundColor(Color.parseColor("#F9F9F9"));
        contentline_bg_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentline_bg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(contentline_bg, contentline_bg_lp);
    }

    /**
     * Header image, loaded from a fixed remote URL through the GIF-capable loader and stretched
     * with FIT_XY to whatever size initSecondView gives it.
     */
    private void titleBgImg(){
        titleBgImg = new NorvarexImageView(mcontext);
        titleBgImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/coupon_ad.png")
                .build();
        titleBgImg.loadImageWithGif(imageRequest);
        titleBgImg_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleBgImg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(titleBgImg, titleBgImg_lp);
    }

    /**
     * Ring image drawn behind the logo. It is two units larger and one unit higher than the logo,
     * so one unit shows around each side.
     */
    private void initLogoBg(){
        logobg = new ImageView(mcontext);
        logobg.setImageResource(ResourceUtil.getDrawableId(mcontext,"norvarex_live_icon_redpackets_icon"));
        logobg_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logobg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(logobg, logobg_lp);
    }

    /**
     * Round icon view. initSecondView sets its corner radii to half its side so it draws as a
     * circle, and setIcon loads its image.
     */
    private void initLogo(){
        logo = new RadiisImageView(mcontext);
        logo_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logo_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(logo, logo_lp);
    }

    private void initTitle(){
        title = new TextView(mcontext);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(title, title_lp);
    }

    /**
     * Only creates the text view and its params. initPromoCodeParentView must run afterwards,
     * because it is the one that adds this view to the tree.
     */
    private void initPromoCodeTxtView(){
        promoCodeTxtView = new TextView(mcontext);
        promoCodeTxtView.setBackgroundColor(Color.parseColor("#E8E8E8"));
        promoCodeTxtView.setGravity(Gravity.CENTER);
        promoCodeTxtView.setTextColor(Color.parseColor("#7f7472"));
        promoCodeTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        promoCodeTxtView_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Frame holding the promo code text. Its gradient background shows as a thin border where the
     * inner text view's margins leave it uncovered.
     */
    private void initPromoCodeParentView(){
        promoCodeParentView = new FrameLayout(mcontext);
        promoCodeParentView_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        promoCodeParentView_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        promoCodeParentView.setBackgroundDrawable(GradientType(Color.parseColor("#E8E8E8")));
        seconde_layout.addView(promoCodeParentView, promoCodeParentView_lp);
        promoCodeParentView.addView(promoCodeTxtView,promoCodeTxtView_lp);
    }

    /**
     * Failure image, loaded from a fixed remote URL and kept invisible until the failure branch of
     * initSecondView reveals it.
     */
    private void initContentBg(){
        contentbg = new NorvarexImageView(mcontext);
        contentbg.loadImage("http://cdn.example/images/android/coupon_tip.png");
        contentbg.setVisibility(View.INVISIBLE);
        contentbg_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentbg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(contentbg, contentbg_lp);
    }

    /**
     * Single-line text ending in an ellipsis when too long; shown only in the success layout.
     */
    private void initContent(){
        content = new TextView(mcontext);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.parseColor("#888888"));
        // valueOf("END") resolves to TruncateAt.END, so overflowing text ends in an ellipsis.
        content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        content.setLines(1);
        content.setVisibility(View.INVISIBLE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        content_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(content, content_lp);
    }

    /**
     * Bold headline for the failure layout. It uses the same colour as the backdrop and stays
     * invisible until the failure branch runs.
     */
    private void initFailContent(){
        failContent= new TextView(mcontext);
        failContent.getPaint().setFakeBoldText(true);
        failContent.setVisibility(View.INVISIBLE);
        failContent.setGravity(Gravity.CENTER);
        failContent.setTextColor(Color.parseColor("#D84E43"));
        failContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        failContent_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        failContent_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(failContent, failContent_lp);
    }

    private void initPrice(){
        price = new TextView(mcontext);
        price.getPaint().setFakeBoldText(true);
        price.setGravity(Gravity.CENTER);
        price.setTextColor(Color.parseColor("#e24c44"));
        price.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        price.setLines(1);
        price.setVisibility(View.INVISIBLE);
        price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        price_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        price_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(price, price_lp);
    }

    /**
     * Banner at the foot of the panel. Its report object comes from ReportManager, and its click
     * handler needs promoCodePageBean to be set before any click.
     */
    private void initBannerPic(){
        bannerPic = new NorvarexImageView(mcontext);
        bannerPic.setReport(ReportManager.getInstance().getReport());
        bannerPic.setClickable(true);
        bannerPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null click URL makes the click do nothing, and no action report is
                // sent.
                final String clickUrl = promoCodePageBean.getClickUrl();
                if (TextUtils.isEmpty(clickUrl)) {
                    return;
                }
                // With no listener attached, clicks are ignored entirely, including the report
                // below.
                if (adsClickListener != null) {
                    if (multipleClickListener == null) {
                        multipleClickListener = new MultipleClickListener(new Handler(), 600);
                    }
                    // The response is replaced on every click so it always captures the current
                    // clickUrl. The report call below runs on each accepted click, regardless of
                    // when MultipleClickListener invokes doClick.
                    multipleClickListener.setClickResponse(new MultipleClickListener.IClickResonpse() {
                        @Override
                        public void doClick() {
                            adsClickListener.onClick(clickUrl);
                        }
                    });
                    multipleClickListener.onClick(view);
                    ActionReporter.report(getContext(), promoCodePageBean.getReportUrl());
                }
            }
        });
        banner_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        banner_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(bannerPic, banner_lp);
    }

    /**
     * Copy button for the success layout. Its click handler is attached in initSecondView, not
     * here.
     */
    private void initBtn(){
        btn = new TextView(mcontext);
        btn.setLines(1);
        btn.setGravity(Gravity.CENTER);
        btn.setVisibility(View.INVISIBLE);
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        btn.setBackgroundColor(Color.parseColor("#D84E43"));
        btn_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(btn, btn_lp);
    }

    private void initSeccessDesc(){
        successDesc = new TextView(mcontext);
        successDesc.setGravity(Gravity.CENTER);
        successDesc.setTextColor(Color.parseColor("#7e7e7e"));
        successDesc.setVisibility(View.INVISIBLE);
        successDesc.setLines(2);
        successDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        successDesc_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        successDesc_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(successDesc, successDesc_lp);
    }
    private void initFailDesc(){
        failDesc= new TextView(mcontext);
        failDesc.setGravity(Gravity.CENTER);
        failDesc.setTextColor(Color.parseColor("#7e7e7e"));
        failDesc.setLines(2);
        failDesc.setVisibility(View.INVISIBLE);
        failDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        failDesc_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        failDesc_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(failDesc, failDesc_lp);
    }

    /**
     * Translucent overlay, full content height, added late to seconde_layout so it draws above
     * every earlier sibling. onClickCopy shows it for one second.
     */
    private void initPopup(){
        popup = new FrameLayout(mcontext);
        popup.setBackgroundColor(Color.parseColor("#A6888888"));
        popup.setVisibility(View.INVISIBLE);
        popup_rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        seconde_layout.addView(popup, popup_rlp);
    }

    /**
     * Label shown inside the popup. initSecondView gives it the same width, height and top margin
     * as btn, so it covers the button exactly while the popup is visible.
     */
    private void initBtnEnd(){
        btn_end = new TextView(mcontext);
        btn_end.setLines(1);
        btn_end.setGravity(Gravity.CENTER);
        btn_end.setText("复制成功");
        btn_end.setTextColor(Color.parseColor("#FFFFFF"));
        btn_end.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        btn_end.setBackgroundColor(Color.parseColor("#888888"));
        btn_end_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn_end_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        popup.addView(btn_end, btn_end_lp);
    }
    /**
     * The order matters in several places. initLoadingLayout needs loading_layout before it adds
     * the spinner, the promo text view must exist before its parent adds it, popup must exist
     * before btn_end joins it, and each view added to seconde_layout draws above those added
     * before it.
     */
    public void initView(){

        initSecondLayout();

        initSecondeLayout();

        initLoadingLayout();

        initContent_Bg();

        initContentlineBg();

        titleBgImg();

        initLogoBg();

        initLogo();

        initTitle();

        initPromoCodeTxtView();

        initPromoCodeParentView();

        initContentBg();

        initContent();

        initFailContent();

        initPrice();

        initBannerPic();

        initBtn();

        initSeccessDesc();

        initFailDesc();

        initPopup();

        initBtnEnd();

        // Loading layer goes in first, so the content layer overlaps it. Their visibility is
        // toggled, never both shown.
        second_layout.addView(loading_layout, loading_rlp);
        second_layout.addView(seconde_layout, seconde_rlp);
        addSecondView(second_layout, second_rlp);
    }

    /**
     * Called before setCloudWindow: it sets the scale for initSecondView and shows the spinner in
     * place of the content. For example, h = 750 gives scale 2, so every 220-unit width becomes
     * 440 px.
     */
    @Override
    public void setWindowData(float w, float h){
        height = h;
        scale = h / 375;
        seconde_layout.setVisibility(View.INVISIBLE);
        loading_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Converts design units to pixels by multiplying by scale and truncating to int. For example,
     * with h = 500, scale is 1.333 and 220 units become 293 px. It then shows exactly one of the
     * two view sets, and must run after setPromoCode has decided isSuccess.
     */
    private void initSecondView(){

        second_rlp.width = (int)(220 * scale);
        second_layout.setLayoutParams(second_rlp);

        seconde_rlp.width = (int)(220 * scale);
        seconde_layout.setLayoutParams(seconde_rlp);

        loading_rlp.width = (int)(220 * scale);
        loading_layout.setLayoutParams(loading_rlp);

        popup_rlp.width = (int)(220 * scale);
        popup.setLayoutParams(popup_rlp);

        contentline_bg_lp.width =(int)(212 * scale);
        contentline_bg_lp.height = (int)(368 * scale);
        contentline_bg_lp.topMargin = (int)(4*scale);

        contentline_bg.setLayoutParams(contentline_bg_lp);

        titleBgImg_lp.width = (int)(212 * scale);
        titleBgImg_lp.height = (int)(75 * scale);
        titleBgImg.setLayoutParams(titleBgImg_lp);


        logo_lp.width = (int)(42 * scale);
        logo_lp.height = (int)(42 * scale);
        logo_lp.topMargin = (int)(50*scale);
        // Eight radii, one x and one y value per corner, each half the 42-unit side, which gives a
        // full circle. At scale 2 that is an 84 px logo with 42 px radii.
        logo.setRadii(new float[]{21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale});
        logo.setLayoutParams(logo_lp);

        logobg_lp.width = (int)(44 * scale);
        logobg_lp.height = (int)(44 * scale);
        logobg_lp.topMargin = (int)(49 * scale);
        logobg.setLayoutParams(logobg_lp);

        banner_lp.width = (int)(208 * scale);
        banner_lp.height = (int)(64 * scale);
        banner_lp.topMargin = (int)(306 * scale);
        bannerPic.setLayoutParams(banner_lp);

        title_lp.height = (int)(50 * scale);
        title_lp.topMargin = (int)(5 * scale);
        title_lp.width = (int)(160 * scale);
        title.setLayoutParams(title_lp);
        // Success stack, top margins in units: content at 95, price at 122, code box at 160 to
        // 200, button at 210, then the description at 250. Everything sits above the banner at
        // 306.
        if(isSuccess){
            contentbg.setVisibility(View.INVISIBLE);
            failContent.setVisibility(View.INVISIBLE);
            failDesc.setVisibility(View.INVISIBLE);
            promoCodeParentView_lp.topMargin = (int)(160 * scale);
            promoCodeParentView_lp.width = (int)(160 * scale);
            promoCodeParentView_lp.height = (int)(40 * scale);
            promoCodeParentView.setLayoutParams(promoCodeParentView_lp);
            promoCodeParentView.setVisibility(View.VISIBLE);

            // Leaves a 2-unit gap on the left, top and right of the code text, but none below, so
            // the parent's gradient shows as a border on three sides.
            promoCodeTxtView_lp.setMargins((int)(2 * scale),(int)(2 * scale),(int)(2 * scale),0);
            promoCodeTxtView.setLayoutParams(promoCodeTxtView_lp);

            content_lp.width = (int)(180 * scale);
            content_lp.height = (int)(30 * scale);
            content_lp.topMargin = (int)(95 * scale);
            content.setLayoutParams(content_lp);
            content.setVisibility(View.VISIBLE);

            price_lp.width = (int)(160 * scale);
            price_lp.height = (int)(30 * scale);
            price_lp.topMargin = (int)(122 * scale);
            price.setLayoutParams(price_lp);
            price.setVisibility(View.VISIBLE);


            // The listener is re-attached each time initSecondView runs, replacing the previous
            // one rather than adding another.
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickCopy(view);
                }
            });

            btn_lp.width = (int)(160 * scale);
            btn_lp.height = (int)(40 * scale);
            btn_lp.topMargin = (int)(210 * scale);
            btn.setLayoutParams(btn_lp);
            btn.setVisibility(View.VISIBLE);

            btn_end_lp.width = (int)(160 * scale);
            btn_end_lp.height = (int)(40 * scale);
            btn_end_lp.topMargin = (int)(210 * scale);
            btn_end.setLayoutParams(btn_end_lp);

            successDesc_lp.width = (int)(150 * scale);
            successDesc_lp.height = (int)(40 * scale);
            successDesc_lp.topMargin = (int)(250 * scale);
            successDesc.setLayoutParams(successDesc_lp);
            successDesc.setVisibility(View.VISIBLE);
        }else{
            promoCodeParentView.setVisibility(View.INVISIBLE);
            content.setVisibility(View.INVISIBLE);
            price.setVisibility(View.INVISIBLE);
            btn.setVisibility(View.INVISIBLE);
            successDesc.setVisibility(View.INVISIBLE);

            contentbg_lp.width = (int)(56 * scale);
            contentbg_lp.height = (int)(56 * scale);
            contentbg_lp.topMargin = (int)(115 * scale);
            contentbg.setLayoutParams(contentbg_lp);
            contentbg.setVisibility(View.VISIBLE);

            failContent_lp.width = (int)(170 * scale);
            failContent_lp.height = (int)(50 * scale);
            failContent_lp.topMargin = (int)(180 * scale);
            failContent.setLayoutParams(failContent_lp);
            failContent.setVisibility(View.VISIBLE);

            failDesc_lp.width = (int)(150 * scale);
            failDesc_lp.height = (int)(40 * scale);
            failDesc_lp.topMargin = (int)(230 * scale);
            failDesc.setLayoutParams(failDesc_lp);
            failDesc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies whatever text the promo code view currently shows, which is the last non-empty code
     * set by setPromoCode, then shows the overlay for 1000 ms. Any exception, for example from
     * clipboard access, is sent to the report and not thrown.
     */
    public void onClickCopy(View view) {
        try{
            String promoCode = promoCodeTxtView.getText().toString();
            // API 11 and above use the content clipboard, older versions the text one
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                android.content.ClipboardManager cmb = (android.content.ClipboardManager)mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text",promoCode);
                cmb.setPrimaryClip(clip);
            }else{
                android.text.ClipboardManager cmb = (android.text.ClipboardManager)mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(promoCode);
            }
            // The overlay appears only after the copy call returns without throwing, and the
            // delayed task hides it again on the popup's own message queue.
            popup.setVisibility(View.VISIBLE);
            popup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popup.setVisibility(View.INVISIBLE);
                }
            },1*1000);
        }
        catch(Exception e){
            ReportManager.getInstance().getReport().report(e);
        }
    }

    @Override
    public void closeLayout() {
        super.closeLayout();
    }

    /**
     * The placeholder drawable stays visible while the icon URL loads or if the load fails.
     * Nothing happens while the bean is null.
     */
    private void setIcon() {
        if (promoCodePageBean != null) {
            ImageRequest imageRequest = new ImageRequest.Builder().url(promoCodePageBean.getIconUrl())
                    .placeholder(ResourceUtil.getDrawableId(mcontext, "norvarex_live_icon_ad"))
                    .build();
            this.logo.setScaleType(ImageView.ScaleType.FIT_XY);
            this.logo.setImage(imageRequest);
        }

    }
    /**
     * An empty banner URL logs a warning and returns early, so neither the image load nor the
     * impression report happens. The report is sent once per setCloudWindow call with a valid URL.
     */
    private void setBannerPic(){
        if(promoCodePageBean != null){
            String url = promoCodePageBean.getBannerUrl();
            if(TextUtils.isEmpty(url)){
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, this.getClass().getName(), "load image error, because promoCodePageBean.getBannerPic url is null");
                return;
            }
            ImageRequest imageRequest = new ImageRequest.Builder().url(url).build();
            this.bannerPic.loadImageWithGif(imageRequest);
            ActionReporter.report(mcontext, promoCodePageBean.getReportUrl());
        }
    }

    /**
     * A non-empty code selects the success layout and fills the text view. An empty or null code
     * selects failure and leaves whatever text the view already had.
     */
    private void setPromoCode(String promoCode){
        if(!TextUtils.isEmpty(promoCode)){
            isSuccess = true;
            promoCodeTxtView.setText(promoCode);
        }else{
            isSuccess = false;
        }
    }
    /**
     * Like the other text setters below, it keeps the view's current text when the bean value is
     * empty. It also reads promoCodePageBean directly, so it relies on setCloudWindow having
     * assigned the bean first.
     */
    private void setTitle(){
        String title = promoCodePageBean.getTitle();
        if(!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }
    private void setPrice(){
        String price = promoCodePageBean.getPrice();
        if(!TextUtils.isEmpty(price)) {
            this.price.setText(price);
        }
    }

    private void setBtnTxt(){
        String btnText = promoCodePageBean.getBtnText();
        if(!TextUtils.isEmpty(btnText)) {
            this.btn.setText(btnText);
        }
    }
    private void setFailContent(){
        String failContent = promoCodePageBean.getFailContent();
        if(!TextUtils.isEmpty(failContent)) {
            this.failContent.setText(failContent);
        }
    }
    private void setFailDesc(){
        String failDesc = promoCodePageBean.getFailDesc();
        if(!TextUtils.isEmpty(failDesc)) {
            this.failDesc.setText(failDesc);
        }
    }
    private void setSuccessDesc(){
        String successDesc = promoCodePageBean.getSuccessDesc();
        if(!TextUtils.isEmpty(successDesc)) {
            this.successDesc.setText(successDesc);
        }
    }
    private void setContent(){
        String content = promoCodePageBean.getContent();
        if(!TextUtils.isEmpty(content)) {
            this.content.setText(content);
        }
    }

    /**
     * The order matters: the bean and promo code must be set before the text setters read them and
     * before initSecondView reads isSuccess. The layout is sized before the window opens. If any
     * step throws, for example a NullPointerException from a null bean in setTitle, the exception
     * is reported and the later steps are skipped, so the spinner stays visible and the window is
     * not opened.
     */
    public void setCloudWindow(PromoCodePageBean promoCodePageBean, String promoCodeStr , String tagId, String dgId) {

        try {
            this.tagId = tagId;
            this.dgId = dgId;
            this.promoCodePageBean = promoCodePageBean;

            setPromoCode(promoCodeStr);

            setTitle();

            setPrice();

            setBtnTxt();

            setFailContent();

            setFailDesc();

            setSuccessDesc();

            setContent();

            setBannerPic();

            setIcon();

            // The content is revealed and the spinner hidden before sizing, so both layers'
            // visibility is settled before openRightLayout runs.
            seconde_layout.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);

            initSecondView();

            openRightLayout();

        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    /**
     * Builds a top-to-bottom, three-stop grey gradient from fixed colours and returns it. It
     * serves as the promo code frame's background.
     */
    public GradientDrawable GradientType(int linecolor){
        return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { Color.parseColor("#DDDDDD"), Color.parseColor("#E0E0E0"),Color.parseColor("#DDDDDD") });
    }
}

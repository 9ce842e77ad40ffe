/*
 * Builds and fills a fixed-layout side panel that shows a title, a copyable tip text, an action
 * button, a description, an icon and a clickable banner. The constructor creates every child view
 * once. setWindowData then sizes them from the window height and shows a loading spinner, and
 * setCloudWindow fills them from a PasswordPageBean and swaps the spinner for the content.
 * closeLayout schedules a delayed wipe of the texts, which setCloudWindow cancels and runs at once
 * so that fresh data is never cleared afterwards. Copy and banner clicks go through the shared
 * passwordPageBean, tagId and dgId that setCloudWindow stores.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.PasswordPageBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.MultipleClickListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.view.CloudWindow;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

public class PasswordPageWalletView extends CloudWindow {

    /**
     * Outer container passed to addSecondView; it stacks loading_layout and seconde_layout in the
     * same frame so visibility alone decides which one is seen.
     */
    private FrameLayout second_layout;
    private RelativeLayout.LayoutParams second_rlp;
    private FrameLayout loading_layout;
    private FrameLayout.LayoutParams loading_rlp;
    private FrameLayout.LayoutParams loading_img_lp;
    private ImageView loading_img;

    /**
     * Holds all the content views; children are added in order, so each later child draws above
     * the earlier ones.
     */
    private FrameLayout seconde_layout;
    private FrameLayout.LayoutParams seconde_rlp;

    private ImageView content_bg;
    private FrameLayout.LayoutParams content_bg_lp;
    private ImageView contentline_bg;
    private FrameLayout.LayoutParams contentline_bg_lp;
    private NorvarexImageView avertisement;
    private FrameLayout.LayoutParams avertisement_lp;
    private ImageView iconbg;
    private FrameLayout.LayoutParams iconbg_lp;
    private ImageView contentbg;
    private FrameLayout.LayoutParams contentbg_lp;
    private RadiisImageView icon;
    private FrameLayout.LayoutParams icon_lp;
    private TextView title;
    private FrameLayout.LayoutParams title_lp;
    private TextView title_tip;
    private FrameLayout.LayoutParams title_tip_lp;
    private TextView btn;
    private FrameLayout.LayoutParams btn_lp;
    private TextView describe;
    private FrameLayout.LayoutParams describe_lp;
    private NorvarexImageView bannerPic;
    private FrameLayout.LayoutParams bannerPic_lp;

    /**
     * Translucent overlay added last to seconde_layout, so when visible it covers the whole
     * content column; its btn_end child sits at the same top margin as btn and hides it.
     */
    private FrameLayout popup;
    private FrameLayout.LayoutParams popup_rlp;
    private TextView btn_end;
    private FrameLayout.LayoutParams btn_end_lp;
    /**
     * Ratio of window height to a 375-unit design height, set in setWindowData; every size in
     * initSecondView is a design value times this. Before setWindowData it stays 1, so sizes equal
     * the design numbers in pixels.
     */
    private float scale = 1;
    private float height = 0;
    private String dgId;
    private String tagId;
    private PasswordPageBean passwordPageBean;
    /**
     * Created on the first banner click and reused for every later click, so its state spans
     * clicks.
     */
    private MultipleClickListener multipleClickListener = null;
    /**
     * Pending delayed wipe from closeLayout; non-null only between closeLayout and the wipe
     * running, which lets setCloudWindow cancel it.
     */
    private Runnable clearTask;
    /**
     * Receives the banner's click URL; while it is null, banner clicks do nothing.
     */
    private OnItemClickListener adsClickListener;
    public void setAdsClickListener(OnItemClickListener adsClickListener) {
        this.adsClickListener = adsClickListener;
    }
    public PasswordPageWalletView(Context context) {
        super(context);
        mcontext = context;
        initView1();
    }

    private Context mcontext;

    /**
     * Creates every view with unsized layout params and adds them in drawing order; real sizes
     * come later from initSecondView, so views built here have no final size until setWindowData
     * runs.
     */
    public void initView1() {
        second_layout = new FrameLayout(mcontext);
        second_rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        seconde_layout = new FrameLayout(mcontext);
        seconde_rlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        loading_layout = new FrameLayout(mcontext);
        loading_layout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loading_rlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        loading_img = new ImageView(mcontext);
        loading_img.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_live_loading_rotate_anim_img"));
        loading_img_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loading_img_lp.gravity = Gravity.CENTER;
        loading_layout.addView(loading_img, loading_img_lp);
        // Started once here, so the spinner is already turning whenever setWindowData makes
        // loading_layout visible again.
        RotateAnimation animation = AnimationUtil.createRotateAnimation(true,1500,true,-1);
        loading_img.startAnimation(animation);

        // Full-size red backdrop; it keeps MATCH_PARENT and is never resized, so it fills whatever
        // width the column gets.
        content_bg = new ImageView(mcontext);

        content_bg.setBackgroundColor(Color.parseColor("#D84E43"));
        content_bg_lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content_bg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(content_bg, content_bg_lp);


        // White card laid over the red backdrop; sized in initSecondView to 212 of the 220-unit
        // column, leaving a 4-unit red edge on each side and 4 units on top.
        contentline_bg = new ImageView(mcontext);
        contentline_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        contentline_bg_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentline_bg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(contentline_bg, contentline_bg_lp);


        // Loaded with a fixed image at construction, so it shows the same picture for every bean.
        avertisement = new NorvarexImageView(mcontext);
        avertisement.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageRequest avertisementRequest = new ImageRequest.Builder().url("http://sdkcdn.example/images/android/iva_sdk_icon_coupon_ad.png").build();
        avertisement.loadImageWithGif(avertisementRequest);
        avertisement_lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        avertisement_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(avertisement, avertisement_lp);


        // Frame drawn behind icon: initSecondView makes it 44 units at top margin 49 around the
        // 42-unit icon at margin 50, so it shows one unit on every side.
        iconbg = new ImageView(mcontext);

        iconbg.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_live_icon_redpackets_icon"));
        iconbg_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconbg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(iconbg, iconbg_lp);


        contentbg = new ImageView(mcontext);
        contentbg.setScaleType(ImageView.ScaleType.FIT_XY);
        contentbg.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_live_icon_redpackets_contant"));
        contentbg_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentbg_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(contentbg, contentbg_lp);


        initIcon();

        title = new TextView(mcontext);

        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(title, title_lp);


        // Holds the text that onClickCopy puts on the clipboard; hidden until initSecondView sizes
        // it. setTextSize(float) uses scaled-pixel units, unlike the DIP sizes of the other texts.
        title_tip = new TextView(mcontext);
        title_tip.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        title_tip.setLines(2);
        title_tip.setVisibility(View.INVISIBLE);
        title_tip.setTextColor(Color.parseColor("#D84E43"));
        title_tip.setTextSize(12);
        title_tip_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title_tip_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(title_tip, title_tip_lp);

        // Called between title_tip and btn, so the banner draws above the earlier views and below
        // btn, describe and popup.
        initBannerPic();

        btn = new TextView(mcontext);
        btn.setLines(1);
        btn.setText("领取红包");
        btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        btn.setVisibility(View.INVISIBLE);
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btn.setBackgroundColor(Color.parseColor("#D84E43"));
        btn_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(btn, btn_lp);

        describe = new TextView(mcontext);
        describe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        describe.setTextColor(Color.parseColor("#7e7e7e"));
        describe.setVisibility(View.INVISIBLE);
        describe.setLines(2);
        describe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        describe_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        describe_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(describe, describe_lp);
        // Starts hidden; onClickCopy shows it for one second as copy feedback.
        popup = new FrameLayout(mcontext);
        popup.setBackgroundColor(Color.parseColor("#A6888888"));
        popup.setVisibility(View.INVISIBLE);
        popup_rlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        seconde_layout.addView(popup, popup_rlp);
        btn_end = new TextView(mcontext);
        btn_end.setLines(1);
        btn_end.setGravity(Gravity.CENTER);
        btn_end.setText("复制成功");
        btn_end.setTextColor(Color.parseColor("#FFFFFF"));
        btn_end.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btn_end.setBackgroundColor(Color.parseColor("#888888"));
        btn_end_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn_end_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        popup.addView(btn_end, btn_end_lp);


        second_layout.addView(loading_layout, loading_rlp);
        second_layout.addView(seconde_layout, seconde_rlp);
        addSecondView(second_layout, second_rlp);
    }

    
    /**
     * Only creates and adds the icon; its size, corner radii and image are set later by
     * initSecondView and setIcon.
     */
    private void initIcon() {
        icon = new RadiisImageView(mcontext);
        icon_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        icon_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        seconde_layout.addView(icon, icon_lp);
    }

    /**
     * The click handler reads passwordPageBean, which setCloudWindow assigns, and acts only when
     * the bean has a non-empty click URL and adsClickListener is set. Each click installs a new
     * response that forwards the URL and, if the bean allows, reports its data, then hands the
     * click to the shared MultipleClickListener, which decides whether that response runs.
     */
    private void initBannerPic() {
        bannerPic = new NorvarexImageView(mcontext);
        bannerPic.setReport(ReportManager.getInstance().getReport());
        bannerPic_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bannerPic_lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bannerPic.setClickable(true);
        bannerPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String clickUrl = passwordPageBean.getClickUrl();
                if (!TextUtils.isEmpty(clickUrl)) {
                    if (PasswordPageWalletView.this.adsClickListener != null) {
                        if (multipleClickListener == null) {
                            multipleClickListener = new MultipleClickListener(new Handler(), 600);
                        }
                        multipleClickListener.setClickResponse(new MultipleClickListener.IClickResonpse() {
                            @Override
                            public void doClick() {
                                PasswordPageWalletView.this.adsClickListener.onClick(clickUrl);
                                if(passwordPageBean.isReportEnabled()) {
                                    ActionReporter.report(getContext(), passwordPageBean.getReportData());
                                }
                            }
                        });
                        multipleClickListener.onClick(v);
                    }
                }
            }
        });
        seconde_layout.addView(bannerPic, bannerPic_lp);
    }

    @Override
    public void openRightLayout() {
        super.openRightLayout();
    }

    /**
     * Only the height drives layout: for example sh = 750 gives scale 2.0, so the column is 440 px
     * wide; sh = 600 gives 1.6 and a 212-unit card of 339 px after the int cast truncates 339.2.
     * Content is hidden and the spinner shown until setCloudWindow supplies data.
     */
    @Override
    public void setWindowData(float sw, float sh) {
        height = sh;
        scale = sh / 375.0f;
        seconde_layout.setVisibility(View.INVISIBLE);
        loading_layout.setVisibility(View.VISIBLE);
        initSecondView();
        openRightLayout();
    }

    /**
     * Converts each design size to pixels with scale and truncates to int. Views with no width set
     * here, such as title, keep WRAP_CONTENT. It also makes title_tip, btn and describe visible
     * and attaches the copy handler to btn, a fresh listener on every call.
     */
    private void initSecondView() {

        second_rlp.width = (int) (220 * scale);
        second_layout.setLayoutParams(second_rlp);
        seconde_rlp.width = (int) (220 * scale);
        seconde_layout.setLayoutParams(seconde_rlp);
        loading_rlp.width = (int) (220 * scale);
        loading_layout.setLayoutParams(loading_rlp);
        popup_rlp.width = (int) (220 * scale);
        popup.setLayoutParams(popup_rlp);


        contentline_bg_lp.width = (int) (212 * scale);
        contentline_bg_lp.height = (int) (368 * scale);
        contentline_bg_lp.topMargin = (int) (4 * scale);
        contentline_bg.setLayoutParams(contentline_bg_lp);

        avertisement_lp.width = (int) (212 * scale);
        avertisement_lp.height = (int) (75 * scale);
        avertisement.setLayoutParams(avertisement_lp);

        icon_lp.width = (int) (42 * scale);
        icon_lp.height = (int) (42 * scale);
        icon_lp.topMargin = (int) (50 * scale);
        // Eight values, one x and y radius per corner, each half the 42-unit width, which makes
        // the icon round.
        icon.setRadii(new float[]{21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale, 21 * scale});
        icon.setLayoutParams(icon_lp);

        iconbg_lp.width = (int) (44 * scale);
        iconbg_lp.height = (int) (44 * scale);
        iconbg_lp.topMargin = (int) (49 * scale);
        iconbg.setLayoutParams(iconbg_lp);

        // Top margin 306 plus height 64 ends at 370 units, inside the white card, which runs from
        // 4 to 372.
        bannerPic_lp.width = (int) (208 * scale);
        bannerPic_lp.height = (int) (64 * scale);
        bannerPic_lp.topMargin = (int) (306 * scale);
        bannerPic.setLayoutParams(bannerPic_lp);

        title_lp.height = (int) (50 * scale);
        title_lp.topMargin = (int) (5 * scale);
        title.setLayoutParams(title_lp);

        contentbg_lp.width = (int) (200 * scale);
        contentbg_lp.height = (int) (70 * scale);
        contentbg_lp.topMargin = (int) (110 * scale);
        contentbg.setLayoutParams(contentbg_lp);

        title_tip_lp.topMargin = (int) (120 * scale);
        title_tip_lp.width = (int) (150 * scale);
        title_tip_lp.height = (int) (40 * scale);
        title_tip.setLayoutParams(title_tip_lp);
        title_tip.setVisibility(View.VISIBLE);

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCopy(v);
            }
        });
        btn_lp.width = (int) (150 * scale);
        btn_lp.height = (int) (40 * scale);
        btn_lp.topMargin = (int) (190 * scale);
        btn.setLayoutParams(btn_lp);
        btn.setVisibility(View.VISIBLE);

        btn_end_lp.width = (int) (150 * scale);
        btn_end_lp.height = (int) (40 * scale);
        btn_end_lp.topMargin = (int) (190 * scale);
        btn_end.setLayoutParams(btn_end_lp);

        describe_lp.width = (int) (150 * scale);
        describe_lp.height = (int) (40 * scale);
        describe_lp.topMargin = (int) (230 * scale);
        describe.setLayoutParams(describe_lp);
        describe.setVisibility(View.VISIBLE);


    }

    // 复制
    @SuppressLint("NewApi")
    public void onClickCopy(View v) {
        // 得到要存入剪切板的文本
        String value = "";
        try {
            value = title_tip.getText().toString();
            // The ClipData clipboard API exists from Honeycomb; older devices fall back to the
            // text-only android.text.ClipboardManager.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", value));
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(value);
            }
            // Shows the overlay whose btn_end covers btn, reports the copy with the stored tagId
            // and dgId, and hides the overlay again after 1000 ms.
            popup.setVisibility(View.VISIBLE);
            ReportManager.getInstance().report(tagId, dgId, "ffffffffffffffffffffffff", "",String.valueOf(0));
            popup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popup.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            ReportManager.getInstance().getReport().report(e);
        }

    }

    @Override
    public void closeLayout() {
        super.closeLayout();
        clearTask = new Runnable() {
            @Override
            public void run() {
                // Clears the field first, so a later setCloudWindow finds no pending task and does
                // not run this wipe a second time.
                clearTask = null;
                title.setText("");
                title_tip.setText("");
                btn.setText("");
                describe.setText("");
                describe.setText("");
                popup.setVisibility(View.INVISIBLE);

            }
        };
        popup.postDelayed(clearTask, 500);

    }

    /**
     * Does nothing without a bean. An empty banner URL is reported as a warning and leaves
     * bannerPic without a new image; otherwise the image loads with a placeholder and the bean's
     * report data is sent once per call.
     */
    private void setBannerPic() {
        if (passwordPageBean != null) {
            String url = passwordPageBean.getBannerPicUrl();
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error, because passwordPageBean.getBannerPic url is null");
                return;
            }
            bannerPic.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageRequest urlRequest = new ImageRequest.Builder()
                    .url(url)
                    .placeholder(ResourceUtil.getDrawableId(mcontext, "norvarex_live_small_loading"))
                    .build();
            bannerPic.loadImageWithGif(urlRequest);
            ActionReporter.report(mContext,passwordPageBean.getReportData());

        }
    }

    /**
     * Unlike setBannerPic, the icon URL is passed on unchecked, so empty or null handling is left
     * to ImageRequest and RadiisImageView.
     */
    private void setIcon() {
        if (passwordPageBean != null) {
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageRequest urlRequest = new ImageRequest.Builder()
                    .url(passwordPageBean.getIconUrl())
                    .placeholder(ResourceUtil.getDrawableId(mcontext, "norvarex_live_icon_ad"))
                    .build();
            icon.setImage(urlRequest);

        }
    }

    /**
     * Order matters: any pending wipe from closeLayout runs first, so it cannot blank the new
     * texts later. Empty bean fields keep the current text, which after a wipe is empty. tagId and
     * dgId are stored for the copy report. If redPacketBean is null, the NullPointerException is
     * caught and reported, passwordPageBean is left null and the spinner stays visible.
     */
    public void setCloudWindow(PasswordPageBean redPacketBean, String tagId, String dgId) {
        try {
            Runnable pending = clearTask;
            if (pending != null) {
                popup.removeCallbacks(pending);
                pending.run();
            }
            this.tagId = tagId;
            this.dgId = dgId;
            this.passwordPageBean = redPacketBean;
            if (!TextUtils.isEmpty(redPacketBean.getTitle()))
                title.setText(redPacketBean.getTitle());
            if (!TextUtils.isEmpty(redPacketBean.getTitleTip())) {
                redPacketBean.getTitleTip().length();
                title_tip.setText(redPacketBean.getTitleTip());
            }
            if (!TextUtils.isEmpty(redPacketBean.getBtnText()))
                btn.setText(redPacketBean.getBtnText());
            if (!TextUtils.isEmpty(redPacketBean.getDescribe()))
                describe.setText(redPacketBean.getDescribe());
            setBannerPic();
            setIcon();
            // Only reached when everything above succeeds; an exception leaves the loading layout
            // showing.
            seconde_layout.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }
}

/*
 * Shows a vote panel inside the inherited container. The panel holds a dark background strip, a
 * clickable ad image, a two-line title, an icon, a GO pill and a vote list scroll view. Views are
 * created in initView and filled from a RoomInfo in bindData. They are sized only when setLocation
 * first makes the panel visible, and each size is a design value times scale. That order matters
 * because layout reads the bound title and ad info and casts the layout params set at creation.
 * Exposure and click reports go to the ad's monitor URLs, and clearAnimation sends a close report.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexBaseCloudWindow;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.view.listener.BounceScrollListener;
import app.widget.ClickThrottle;
import app.monitor.MonitorReporter;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class MgTxtVote extends NorvarexBaseCloudWindow<RoomInfo> implements BounceScrollListener {

    private ImageView backgroundView;
    private ImageView iconView;
    private TextView titleView;
    private FrameLayout goLayout;
    private NorvarexImageView adImageView;
    private MangoTxtVoteScrollView voteScrollView;
    /**
     * Stays 0 until initScale runs, so setLocation uses it as the sign that layout has not been
     * done yet.
     */
    private int screenWidth;
    /**
     * Taken from data.endTimeText in bindData and sent with voteId in the close report.
     */
    private String dataId;
    private String voteId;
    private String title;
    private AdInfo2 voteInfo;

    private RoomInfo voteData;
    /**
     * Factor applied to every design size; it is 1.0 until initScale sets it from the screen
     * width.
     */
    private float scale = 1.0f;

    public MgTxtVote(Context context) {
        super(context);
    }

    private void initScrollView() {
        voteScrollView = new MangoTxtVoteScrollView(getContext());
        voteScrollView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(voteScrollView, layoutParams);
        // The panel receives the list's bounce callbacks, and a bounce at the top starts the
        // slide-out animation.
        voteScrollView.setOnListChangeListener(this);
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(titleView, layoutParams);
    }

    /**
     * Needs bindData to have set voteInfo. With a picture URL it loads the image over a
     * placeholder and reports exposure here. With no picture, bindData reports exposure instead,
     * so each bind sends one exposure report either way.
     */
    private void initAdImage() {
        final String imageUrl = voteInfo.pic;
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequest imageRequest = new ImageRequest.Builder()
                    .placeholder(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_vote_ad"))
                    .url(imageUrl)
                    .build();
            adImageView.loadImageWithGif(imageRequest);
            MonitorReporter.reportExposures(getContext(), voteInfo.monitorUrls);
        }
        final String clickUrl = voteInfo.mobileUrl;
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when there is no target URL or when ClickThrottle flags a
                // repeat within 500. Only accepted clicks go to the ads controller and are
                // reported to the monitor URLs.
                if (TextUtils.isEmpty(clickUrl)|| ClickThrottle.isRapidClick(500)){
                    return;
                }else {
                    adsController.onClick(clickUrl);
                    MonitorReporter.reportClicks(getContext(), voteInfo.monitorUrls);
                }
            }
        });
    }

    private void layoutBackground() {
        // 211 wide at scale 1 and full height, starting 15 in, the same left margin used by the
        // 210-wide ad image and list.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (211 * scale), FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = (int) (15 * scale);
        backgroundView.setLayoutParams(layoutParams);
    }

    private void initScale() {
        screenWidth = NorvarexUIUtil.getScreenWidth(getContext());
        // sizes are designed for a 375-wide screen
        scale = screenWidth / 375f;
        voteScrollView.setScale(scale);
        // The list gets the scale before its data, and the data is the RoomInfo stored by
        // bindData, so bindData must already have run.
        voteScrollView.bindData(voteData);
        // The same scaled 225 is passed as size, translate length and container width.
        int longLayoutHeight = (int) (225 * scale);
        setSize(longLayoutHeight, 0);
        setLayoutTranslateLength(longLayoutHeight);
        setContainerWidth(longLayoutHeight);
    }

    private void layoutIcon() {
        // The cast holds because initIconView added the icon with FrameLayout params, and the
        // START|TOP gravity set there is kept.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) (30 * scale);
        layoutParams.topMargin = (int) (69 * scale);
        iconView.setLayoutParams(layoutParams);
    }

    private void layoutAdImage() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adImageView.getLayoutParams();
        layoutParams.width = (int) (210 *scale);
        layoutParams.height = (int) (84 * scale);
        layoutParams.leftMargin = (int) (15 * scale);
        adImageView.setLayoutParams(layoutParams);
    }

    private void layoutGoButton() {
        // A 60 by 24 pill pinned to the end edge. At scale 1 its text spans 10 to 40 and its
        // 10-wide icon spans 40 to 50, leaving a 10 right margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale), Gravity.END);
        layoutParams.topMargin = (int) (54 * scale);
        goLayout.setLayoutParams(layoutParams);
        // Adds new children on each call; the screenWidth check in setLocation keeps layoutViews
        // to a single run.
        addGoIcon();
        addGoText();
        // Stays INVISIBLE, as set in initGoButton, when the ad has no click URL.
        if (!TextUtils.isEmpty(voteInfo.mobileUrl)) {
            goLayout.setVisibility(View.VISIBLE);
        } else {
            goLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void layoutViews() {
        // initScale must come first, since every step after it reads scale.
        initScale();
        layoutBackground();
        layoutAdImage();
        layoutTitle();
        layoutIcon();
        layoutGoButton();
        layoutScrollView();
    }


    private void layoutScrollView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) voteScrollView.getLayoutParams();
        layoutParams.width = (int) (210 * scale);
        layoutParams.height = (int) (240 * scale);
        layoutParams.leftMargin = (int) (15 * scale);
        layoutParams.topMargin = (int) (130 * scale);
        // a long title takes two lines, so the list moves down
        if (title.length() > 10){
            layoutParams.topMargin = (int) (150 * scale);
        }

        voteScrollView.setLayoutParams(layoutParams);
    }

    private void layoutTitle() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.width = (int) (180 * scale);
        layoutParams.height = (int) (50 * scale);
        layoutParams.leftMargin = (int) (32 * scale);
        layoutParams.topMargin = (int) (90 * scale);
        titleView.setLayoutParams(layoutParams);
    }

    private void addGoIcon() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_os_icon_vote_on"));
        int countIconSize = (int) (10 * scale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(countIconSize, countIconSize);
        // The right margin equals the icon size, so the icon sits one icon width in from the
        // pill's end.
        layoutParams.rightMargin = countIconSize;
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        goLayout.addView(imageView, layoutParams);
    }

    private void addGoText() {
        TextView countTv = new TextView(getContext());
        countTv.setTextColor(0xF0FFFFFF);
        countTv.setText("GO");
        countTv.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams countTvParams = new FrameLayout.LayoutParams((int) (30 * scale), FrameLayout.LayoutParams.MATCH_PARENT);
        countTvParams.gravity = Gravity.CENTER_VERTICAL;
        countTvParams.leftMargin = (int) (10 * scale);
        goLayout.addView(countTv, countTvParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        voteScrollView.clearAnimation();
        LiveOsManager.getStatUtil().reportClose(dataId, voteId, "", String.valueOf(voteData.score));

    }

    @Override
    public void initView() {
        super.initView();
        initBackgroundView();
        initAdImageView();
        initTitleView();
        initIconView();
        initGoButton();
        initScrollView();
    }

    @Override
    public void bindData(RoomInfo data) {
        voteData = data;
        AdInfo2 info = data.notice;
        this.voteInfo = info;
        dataId = data.endTimeText;
        voteId = info.id;
        title = info.title;
        initAdImage();
        titleView.setText(title);
        if (TextUtils.isEmpty(voteInfo.pic)) {
            MonitorReporter.reportExposures(getContext(), voteInfo.monitorUrls);
        }
    }

    @Override
    public void onScrollChanged(ObservableBounceScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onBounceTop() {
        startCloseAnimation();
    }

    private void startCloseAnimation() {
        // Slides the list right by 210 times scale, its own width, over 1000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, scale * 210, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillEnabled(true);
        voteScrollView.startAnimation(translateAnimation);
    }

    private void initAdImageView() {
        adImageView = new NorvarexImageView(getContext());
        // Gives the image view the shared report object from ReportManager.
        adImageView.setReport(ReportManager.getInstance().getReport());
        adImageView.setClickable(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(adImageView, layoutParams);

    }

    private void initBackgroundView() {
        backgroundView = new ImageView(getContext());
        backgroundView.setBackgroundColor(0xFF1A1A1A);
        container.addView(backgroundView);
    }

    private void initIconView() {
        iconView = new ImageView(getContext());
        iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_vote_mangtxt"));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        container.addView(iconView, layoutParams);
    }

    private void initGoButton() {
        goLayout = new FrameLayout(getContext());
        // Hidden until layoutGoButton finds a click URL.
        goLayout.setVisibility(View.INVISIBLE);
        container.addView(goLayout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xA3000000);

        float cornerRadius = NorvarexUIUtil.dpToPx(getContext(), 13);
        // The pairs are x and y radii for top-left, top-right, bottom-right and bottom-left. A
        // zero x radius squares the right corners, so only the left side is rounded.
        float[] cornerRadii = new float[]{cornerRadius, cornerRadius, 0, cornerRadius, 0, cornerRadius, cornerRadius, cornerRadius};
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setStroke(1, 0xA3000000);

        goLayout.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onBounceBottom() {

    }

    @Override
    public void setLocation(int location) {
        // Location 0 hides the panel. Any other value shows it and, while screenWidth is still 0,
        // lays out the views and calls show().
        if (location == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (this.screenWidth == 0) {
                layoutViews();
                show();
            }
        }
    }

    public void updateVoteOptions(List<VoteOption> voteLists) {
        // Hands the new option list to the scroll view, so initView must have created it.
        voteScrollView.onDataChanged(voteLists);
    }

}

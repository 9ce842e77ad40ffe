/*
 * Builds a landscape vote panel docked at the bottom of the screen. It has a left strip holding an
 * icon, the ad title and a horizontally scrolling row of image option cards, and a right square
 * holding the ad image. Shared state such as mRootLayout, ads, msgBean, qoptionsList, tagId,
 * height and width is inherited from LandscapeVoteView, and this class overrides that class's
 * hooks. Before a vote, addVoteBeforeItemView builds clickable cards. After a vote,
 * addVoteAfterItemView or updateVoteList shows each option's count or percentage and highlights
 * the voted card. showResult swaps the whole panel for a LandscapeVoteResultView.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.util.user.UserIdUtil;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 横屏图片投票视图，左侧为选项列表，右侧为广告图
 */

public class LandscapeIWantPicVoteView extends LandscapeVoteView {

    /**
     * Row of VoteItemView cards; child index i always corresponds to qoptionsList position i,
     * which updateVoteList relies on when it refreshes cards in place.
     */
    private LinearLayout listView;
    private NorvarexImageView iconImg;
    private TextView titleView;
    private HorizontalScrollView horizontalScrollView;
    private NorvarexImageView adsImg;

    private FrameLayout rightLayout;
    private FrameLayout leftLayout;
    private LandscapeVoteResultView landscapeVoteResultView;
    /**
     * Source of the screen dimensions used for every size in this view, and also passed on to the
     * result view built in showResult.
     */
    private LocationInfo mLocationModel;

    private FrameLayout.LayoutParams rightParams;
    private FrameLayout.LayoutParams leftParams;

    private FrameLayout.LayoutParams titleParams;
    private FrameLayout.LayoutParams iconParams;
    private FrameLayout.LayoutParams listViewParams;
    private FrameLayout.LayoutParams scrollViewParams;

    private FrameLayout.LayoutParams adsParams;

    /**
     * Translucent black background shared by the root, the left strip and the right square; set in
     * the constructor before any layout is built.
     */
    private int color = 0;
    /**
     * Width of the left strip, 75% of width; assigned in initLeftLayout before initScrollView and
     * initListView read it.
     */
    int leftWidth = 0;

    /**
     * Order matters: the screen size and scale must be set before setParams computes height, and
     * the left and right layouts read height. Example with a screen height of 1080: the panel is
     * 432 tall, each card is 324 tall, and the scroll row starts 97 down, so the cards end at 421
     * and fit.
     */
    public LandscapeIWantPicVoteView(Context context, LocationInfo pMLocationModel) {
        super(context);
        mLocationModel = pMLocationModel;
        mScreenHeight = mLocationModel.getScreenHeight(1);
        width = mLocationModel.getScreenWidth(1);
        scale = 0.4F;
        color = Color.parseColor("#37000000");
        setParams();
        initLeftLayout();
        initRightLayout();
        mRootLayout.addView(leftLayout);
        mRootLayout.addView(rightLayout);
    }

    /**
     * Clears the whole panel and builds a fresh message carrying only the ad title and the given
     * options, so the result view gets nothing else from the ad. ads must be non-null here.
     * Afterwards it calls the inherited startDownTimer with 15000.
     */
    public void showResult(LiveHotDataMsg msgBean) {

        mRootLayout.removeAllViews();
        LiveHotDataMsg resultMsg = new LiveHotDataMsg();
        AdInfo ads2 = new AdInfo();
        ads2.setTitle(ads.getTitle());
        resultMsg.setAdInfo(ads2);
        resultMsg.setVoteOptions(msgBean.getVoteOptions());

        landscapeVoteResultView = new LandscapeVoteResultView(context, mLocationModel);
        landscapeVoteResultView.bindData(resultMsg);
        mRootLayout.addView(landscapeVoteResultView);
        startDownTimer(15000);
    }

    /**
     * Left strip at START gravity, 75% of width wide and the full panel height. Its children are
     * added as icon, title, then scroll row, and later children draw on top in a FrameLayout.
     */
    private void initLeftLayout() {
        leftLayout = new FrameLayout(context);
        leftLayout.setBackgroundColor(color);
        leftWidth = (int) (width * 0.75);
        leftParams = new FrameLayout.LayoutParams(leftWidth, height);
        leftParams.gravity = Gravity.START;
        leftLayout.setLayoutParams(leftParams);
        initIconView();
        initTitleView();
        initScrollView();
        leftLayout.addView(iconImg);
        leftLayout.addView(titleView);
        leftLayout.addView(horizontalScrollView);
    }

    /**
     * The local width and height shadow the inherited fields. The icon is 7% of the screen height
     * wide with a 26:15 aspect ratio, e.g. 1080 gives 75 wide and 75*15/26 = 43 high.
     */
    private void initIconView() {
        iconImg = new NorvarexImageView(context);
        iconImg.setReport(ReportManager.getInstance().getReport());
        int width = (int) (mScreenHeight * 0.07);
        int height = width * 15 / 26;
        iconParams = new FrameLayout.LayoutParams(width, height);
        iconParams.leftMargin = (int) (mScreenHeight * 0.02);
        iconParams.topMargin = (int) (mScreenHeight * 0.03);
        iconImg.setLayoutParams(iconParams);
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url("http://cdn.example/images/android/vote_style_panda_icon.png").build();
        iconImg.loadImageWithGif(imageRequest);
    }

    /**
     * A 12% left margin places the title to the right of the icon, whose left margin plus width is
     * 2% + 7% = 9%. The text itself is filled in later by showExtraInfo.
     */
    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(13f);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = (int) (mScreenHeight * 0.12);
        titleParams.topMargin = (int) (mScreenHeight * 0.02);
        titleView.setLayoutParams(titleParams);
    }

    /**
     * The scroll row starts 9% of the screen height down, below the icon and title. It is as wide
     * as the left strip, and its scroll bar is hidden.
     */
    private void initScrollView() {
        horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        scrollViewParams = new FrameLayout.LayoutParams(leftWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollViewParams.topMargin = (int) (mScreenHeight * 0.09);
        horizontalScrollView.setLayoutParams(scrollViewParams);
        initListView();
        horizontalScrollView.addView(listView);
    }

    /**
     * Horizontal orientation lays the cards out in one row, matching the LinearLayout.LayoutParams
     * that each VoteItemView sets on itself.
     */
    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listViewParams = new FrameLayout.LayoutParams(leftWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listViewParams);
    }


    /**
     * Square of height by height pinned to the END side; the ad image is stretched to fill it.
     */
    private void initRightLayout() {
        rightLayout = new FrameLayout(context);
        rightLayout.setBackgroundColor(color);
        rightParams = new FrameLayout.LayoutParams(height, height);
        rightParams.gravity = Gravity.END;
        rightLayout.setLayoutParams(rightParams);
        initAdsView();
        rightLayout.addView(adsImg, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Nothing is attached for a null listener. The jump URL is read from ads at click time, so the
     * current ad is used, and clicks with an empty URL are ignored.
     */
    public void setOnAdsClickListner(final OnItemClickListener listener) {
        if (listener != null) {
            adsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ads.getJumpUrl())) {
                        listener.onClick(ads.getJumpUrl());
                    }
                }
            });
        }
    }


    /**
     * Made clickable up front so the view accepts taps even before setOnAdsClickListner attaches a
     * handler.
     */
    private void initAdsView() {
        adsImg = new NorvarexImageView(context);
        adsImg.setReport(ReportManager.getInstance().getReport());
        adsImg.setClickable(true);
    }

    /**
     * Panel height is mScreenHeight * scale, e.g. 1080 * 0.4 = 432. The root spans the parent's
     * width and sits at the bottom.
     */
    private void setParams() {
        height = (int) (mScreenHeight * scale);
        rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        rootParams.gravity = Gravity.BOTTOM;
        mRootLayout.setLayoutParams(rootParams);
        mRootLayout.setBackgroundColor(color);
    }

    /**
     * Fills the title, stops the vote icon view from being dragged, then loads the ad image.
     */
    @Override
    protected void showExtraInfo() {
        titleView.setText(ads.getTitle());
        mVoteIconView.setDraggable(false);
        showAds();
    }


    /**
     * An empty image URL only produces a warning-level report. Otherwise the image loads with a
     * loading placeholder, and an AdsImageListener is created from the message id and the ad id.
     */
    private void showAds() {
        if (ads != null) {
            String adsUrl = ads.getImageUrl();
            if (TextUtils.isEmpty(adsUrl)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, this.getClass().getName(), "load image error," +
                        "because ads getTitlePic url is null");
            } else {
                ImageRequest imageRequest = new ImageRequest.Builder()
                        .placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading"))
                        .url(adsUrl).build();
                adsImg.loadImageWithGif(imageRequest, new AdsImageListener(msgBean.getId(), ads.getId()));
            }
        }
    }


    /**
     * Builds the post-vote cards. The option id stored for tagId marks which card gets the
     * highlighted border. resetBackgroundColor must run before resetUI, because resetUI then
     * replaces the dark stroke with the highlight colour. Cards stay clickable for another vote
     * only when the poll allows repeat voting; otherwise clicks are disabled.
     */
    @Override
    public void addVoteAfterItemView() {
        String optionId = UserIdUtil.getVotedOptionId(context, tagId);
        int count = qoptionsList.size();
        for (int i = 0; i < count; i++) {
            final VoteItemView itemView = new VoteItemView(context, i);
            final VoteOption voteOption = qoptionsList.get(i);
            //设置数据
            itemView.bindData(voteOption);
            String qoptionsId = voteOption.getId();
            itemView.resetBackgroundColor();
            if (qoptionsId.equals(optionId)) {
                itemView.resetUI();
            }
            itemView.showResult();
            if (msgBean != null && msgBean.getPoll().isRepeatVote()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doVote(voteOption);
                        itemView.resetUI();
                    }
                });
            } else {
                itemView.setClickable(false);

            }

            listView.addView(itemView);
        }
    }

    /**
     * Pre-vote cards: each option gets its list position as its index. A tap calls doVote with
     * that option and highlights the tapped card's border.
     */
    @Override
    public void addVoteBeforeItemView() {
        int count = qoptionsList.size();
        for (int i = 0; i < count; i++) {
            final VoteItemView itemView = new VoteItemView(context, i);
            final VoteOption voteOption = qoptionsList.get(i);
            voteOption.setIndex(i);
            //设置数据
            itemView.bindData(voteOption);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doVote(voteOption);
                    itemView.resetUI();
                }
            });

            listView.addView(itemView);
        }
    }

    /**
     * Refreshes the existing cards in place instead of rebuilding them. The loop runs over the
     * card count, so the new list must have at least as many entries as there are cards. A click
     * handler is re-attached only for repeat-vote polls; otherwise existing listeners are left
     * unchanged.
     */
    @Override
    public void updateVoteList(List<VoteOption> qoptionsList) {
        this.qoptionsList = qoptionsList;
        String optionId = UserIdUtil.getVotedOptionId(context, tagId);
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            final VoteOption voteOption = qoptionsList.get(i);
            final VoteItemView itemView = (VoteItemView) listView.getChildAt(i);
            //设置数据
            itemView.bindData(voteOption);
            String qoptionsId = voteOption.getId();
            itemView.resetBackgroundColor();
            if (qoptionsId.equals(optionId)) {
                itemView.resetUI();
            }
            itemView.showResult();
            if (msgBean != null) {
                if (msgBean.getPoll().isRepeatVote()) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doVote(voteOption);
                            itemView.resetUI();
                        }
                    });
                }
            }

        }
    }


    /**
     * One option card: an image area with an image, a bordered mask over it and centred result
     * text, plus the option title along the bottom.
     */
    private class VoteItemView extends FrameLayout implements IBindData<VoteOption> {
        private Context context;
        private LinearLayout.LayoutParams rootParams;
        private TextView resultView;
        private TextView titleView;
        private NorvarexImageView imgView;
        private FrameLayout maskView;
        private FrameLayout imgLayout;
        /**
         * Card size computed in setParams; width is reused by initImgLayout for the image area.
         */
        private int width = 0;
        private int height = 0;
        private FrameLayout.LayoutParams imgParams;
        private GradientDrawable gradientDrawable;
        private FrameLayout.LayoutParams imgLayoutParams;
        private String clickColor = "#50C9E3";
        private VoteOption qoptionsBean;

        public VoteItemView(Context context, int index) {
            super(context);
            this.context = context;
            setClickable(true);
            setParams(index);
            initImgLayout();
            initTitleView();
            addView(imgLayout);
            addView(titleView);
        }

        /**
         * Cards are 24% by 30% of the screen height. Every card but the first gets a 3% left
         * margin, so the row has gaps between cards but none at its start. Example with 1080: 259
         * by 324 with 32 between cards.
         */
        private void setParams(int index) {
            width = (int) (mScreenHeight * 0.24);
            height = (int) (mScreenHeight * 0.3);
            rootParams = new LinearLayout.LayoutParams(width,
                    height);
            if (index != 0) {
                rootParams.leftMargin = (int) (mScreenHeight * 0.03);
            }
            setLayoutParams(rootParams);
        }


        /**
         * A single line with an end ellipsis keeps long titles inside the strip below the image
         * area. That strip is the 30% card height minus the 25% image height, about 54 px at 1080.
         */
        private void initTitleView() {
            titleView = new TextView(context);
            titleView.setTextSize(14.0F);
            titleView.setTextColor(Color.WHITE);
            titleView.setSingleLine(true);
            titleView.setGravity(Gravity.CENTER);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            titleView.setLayoutParams(titleParams);
        }

        /**
         * The image area is 25% of the screen height tall. Children go in as image, mask, then
         * result, so the mask tints the image and the result text sits on top.
         */
        private void initImgLayout() {
            imgLayout = new FrameLayout(context);
            int height = (int) (mScreenHeight * 0.25);
            imgLayoutParams = new FrameLayout.LayoutParams(
                    width, height);
            imgLayout.setLayoutParams(imgLayoutParams);
            initMaskView();
            initImgView();
            initResultView();
            imgLayout.addView(imgView);
            imgLayout.addView(maskView);
            imgLayout.addView(resultView);
        }

        /**
         * Hidden until showResult makes it visible.
         */
        private void initResultView() {
            resultView = new TextView(context);
            resultView.setTextSize(10.0F);
            resultView.setTextColor(Color.WHITE);
            resultView.setSingleLine(true);
            resultView.setGravity(Gravity.CENTER);
            resultView.setVisibility(View.INVISIBLE);
            resultView.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            resultParams.gravity = Gravity.CENTER;
            resultView.setLayoutParams(resultParams);
        }

        private void initImgView() {
            imgView = new NorvarexImageView(context);
            imgView.setReport(ReportManager.getInstance().getReport());
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(imgParams);
        }


        /**
         * Mask with 2dp rounded corners, a 1dp grey stroke and a translucent fill. The same
         * GradientDrawable instance is later mutated by resetUI and resetBackgroundColor.
         */
        private void initMaskView() {
            maskView = new FrameLayout(context);
            gradientDrawable = new GradientDrawable();
            int radius = NorvarexUIUtil.dpToPx(context, 2.0F);
            float ds = radius;
            float[] floats = new float[]{ds, ds, ds, ds, ds, ds, ds, ds};
            gradientDrawable.setCornerRadii(floats);
            //默认的灰色边框
            gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1.0F), Color.parseColor("#FF767D84"));
            gradientDrawable.setColor(Color.parseColor("#772C343D"));
            maskView.setBackgroundDrawable(gradientDrawable);
            FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(maskParams);
        }

        /**
         * Keeps the option so showResult and getData can read it, then sets the title and starts
         * the image load.
         */
        @Override
        public void bindData(VoteOption data) {
            qoptionsBean = data;
            titleView.setText(qoptionsBean.getTitle());
            showImg();
        }

        public VoteOption getData() {
            return qoptionsBean;
        }

        /**
         * A missing image URL only produces a warning report, and the card keeps whatever image it
         * had.
         */
        private void showImg() {
            if (qoptionsBean != null) {
                String url = qoptionsBean.getImageUrl();
                if (TextUtils.isEmpty(url)) {
                    ReportManager.getInstance().getReport().report(Report.ReportLevel.w, this.getClass().getName(), "load image error, " +
                            "because qoptionsBean.getPic is null");
                } else {
                    ImageRequest imageRequest =
                            new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading")).url(url).build();
                    imgView.loadImageWithGif(imageRequest);
                }
            }
        }

        /**
         * With mQoptionsType 0, the percentage from VotePercentCalculator over the count and
         * getTotalCount is shown as a whole number with a percent sign, e.g. "25%". Any other type
         * shows the raw count. qoptionsBean must already be bound.
         */
        public void showResult() {
            resultView.setVisibility(View.VISIBLE);
            int count = qoptionsBean.getCount();
            if (mQoptionsType == 0) {
                VotePercentCalculator calculate = new VotePercentCalculator();
                int percent = calculate.calculate(count, getTotalCount());
                resultView.setText(String.format("%d%%", percent));
            } else {
                resultView.setText(String.valueOf(count));
            }
        }

        /**
         * Changes only the stroke to the highlight colour and keeps the current fill. Setting the
         * drawable again applies the mutated border.
         */
        private void resetUI() {
            gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1.0F), Color.parseColor("#FF8DE1F2"));
            maskView.setBackgroundDrawable(gradientDrawable);
        }

        /**
         * Uses a dark fill and a 2 px stroke in the same colour, which hides the grey border.
         * Alpha 153 of 255 makes the mask 60% opaque.
         */
        public void resetBackgroundColor() {
            gradientDrawable.setColor(Color.parseColor("#1C2228"));
            gradientDrawable.setStroke(2, Color.parseColor("#1C2228"));
            gradientDrawable.setAlpha(153);
            maskView.setBackgroundDrawable(gradientDrawable);
        }
    }

}

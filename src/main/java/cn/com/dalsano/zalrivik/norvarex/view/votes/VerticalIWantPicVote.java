/*
 * Builds a bottom-anchored vote panel whose options appear as picture cards in a horizontal row,
 * with an icon and title row above the cards. The constructor builds the root, then the title row,
 * then the row container, and adds each to mRootLayout in that order. showExtraInfo sets the
 * title, creates a hidden result view and adds the edge covers. The before-vote builder makes
 * cards that call doVote on tap. The after-vote builder, also run by updateVoteList, rebuilds the
 * cards with percentages or counts and outlines the option stored as the user's choice. showResult
 * swaps the whole panel for the result view and starts the countdown.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.user.UserIdUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class VerticalIWantPicVote extends LandscapeVoteView {

    /**
     * Row that holds one card per option; both item builders add their cards here.
     */
    private LinearLayout mScrollLayout;
    private ObservableScrollView mScrollView;
    private TextView mVoteTitle;
    private String mTitle;
    /**
     * Bottom container that stacks the scroll view and, once setCover runs, the two edge cover
     * images.
     */
    private FrameLayout mCoverLayout;
    /**
     * Created in showExtraInfo and attached only by showResult, so showResult needs showExtraInfo
     * to have run first or this is still null.
     */
    private VerticalIWantVoteResult mResultVoteView;


    public VerticalIWantPicVote(Context context) {
        super(context);
        initRootView();
        initTitleView();
        initScrollView();
    }

    private void initScrollView() {
        mCoverLayout = new FrameLayout(context);
        // 144dp of the 180dp root, pinned to the bottom, which leaves 36dp above it for the icon
        // and title row.
        FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 144f));
        coverLayoutParams.gravity = Gravity.BOTTOM;
        mCoverLayout.setLayoutParams(coverLayoutParams);
        mRootLayout.addView(mCoverLayout);

        mScrollView = new ObservableScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // Turns off the overscroll effect, so the row stops hard at its ends.
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        FrameLayout.LayoutParams scrollParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollView.setLayoutParams(scrollParams1);

        mCoverLayout.addView(mScrollView);

        mScrollLayout = new LinearLayout(context);
        // Horizontal, so the option cards sit side by side; this is the scroll view's only child.
        mScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mScrollLayout);

    }

    private void initTitleView() {
        NorvarexImageView mVoteIcon = new NorvarexImageView(context);
        mVoteIcon.setReport(ReportManager.getInstance().getReport());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 32), NorvarexUIUtil.dpToPx(context, 19));
        iconParams.leftMargin = NorvarexUIUtil.dpToPx(context, 10);
        iconParams.topMargin = NorvarexUIUtil.dpToPx(context, 8);
        mVoteIcon.setLayoutParams(iconParams);
        mVoteIcon.loadImageWithGif(new ImageRequest.Builder()
                .url("http://img.cdn.example/images/android/vote_style_panda_icon.png").build());
        mRootLayout.addView(mVoteIcon);

        mVoteTitle = new TextView(context);
        FrameLayout.LayoutParams voteTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 19));
        // 53dp is the icon's 10dp left margin plus its 32dp width plus an 11dp gap, so the title
        // starts just right of the icon.
        voteTitleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 53);
        voteTitleParams.topMargin = NorvarexUIUtil.dpToPx(context, 8);
        mVoteTitle.setLayoutParams(voteTitleParams);

        mVoteTitle.setTextSize(16);
        mVoteTitle.setTextColor(Color.WHITE);
        mRootLayout.addView(mVoteTitle);
    }

    private void initRootView() {
        // height is a base-class field and gets the panel's 180dp, in pixels.
        height = NorvarexUIUtil.dpToPx(context, 180f);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        fl.gravity = Gravity.BOTTOM;
        mRootLayout.setLayoutParams(fl);

        mRootLayout.setBackgroundColor(Color.parseColor("#37000000"));

    }

    @Override
    protected void showExtraInfo() {

        // Stops the vote icon view from being dragged in this layout.
        mVoteIconView.setDraggable(false);

        mTitle = ads.getTitle();
        mVoteTitle.setText(mTitle);
        // Kept hidden and unattached here; showResult sets its title and data and adds it to the
        // root.
        mResultVoteView = new VerticalIWantVoteResult(context);
        mResultVoteView.setVisibility(GONE);
        // Runs after the scroll view is already in mCoverLayout, so the covers are added later and
        // FrameLayout draws them above the ends of the row.
        setCover();

    }

    @Override
    public void addVoteAfterItemView() {
        // Clears the old cards first, so repeated calls from updateVoteList rebuild the row rather
        // than append to it.
        mScrollLayout.removeAllViews();
        for (int i = 0; i < qoptionsList.size(); i++) {
            final VoteOption option = qoptionsList.get(i);
            // The index is reset from the list position on each rebuild, so it follows the current
            // list order.
            option.setIndex(i);
            FrameLayout flItem = new FrameLayout(context);
            // Each card takes 106dp plus 9dp on each side, 124dp in all; four options need 496dp
            // of row width.
            LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), ViewGroup.LayoutParams.MATCH_PARENT);
            flParams.leftMargin = NorvarexUIUtil.dpToPx(context, 9);
            flParams.rightMargin = NorvarexUIUtil.dpToPx(context, 9);
            flItem.setLayoutParams(flParams);
            String picUrl = option.getImageUrl();
            // An option whose image URL is null or empty gets no card, only a warning report, so
            // the row can hold fewer cards than there are options.
            if (!TextUtils.isEmpty(picUrl)) {

                NorvarexImageView itemImage = new NorvarexImageView(context);
                itemImage.setReport(ReportManager.getInstance().getReport());
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), NorvarexUIUtil.dpToPx(context, 117));
                itemImage.setLayoutParams(imageParams);
                // Shows the loading placeholder until the image arrives and allows up to 5
                // retries.
                itemImage.loadImageWithGif(new ImageRequest.Builder()
                        .placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading"))
                        .maxRetry(5).url(picUrl).build());
                itemImage.setPadding(NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1));

                // Holds the option id stored as voted for this tagId; it is matched against each
                // option's id to choose the border colour.
                String userId = UserIdUtil.getVotedOptionId(context, tagId);

                final FrameLayout mContentLayout = new FrameLayout(context);
                FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), NorvarexUIUtil.dpToPx(context, 117));
                mContentLayout.setLayoutParams(contentParams);

                mContentLayout.setClickable(true);

                GradientDrawable gradientDrawable = new GradientDrawable();
                int itemRadius = NorvarexUIUtil.dpToPx(context, 2);
                // The eight values are an x and a y radius for each of the four corners, all 2dp.
                gradientDrawable.setCornerRadii(new float[]{
                        itemRadius, itemRadius, itemRadius, itemRadius,
                        itemRadius, itemRadius, itemRadius, itemRadius});
                // highlight the option chosen by the current user
                if (TextUtils.equals(option.getId(), userId)) {
                    gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#FF8DE1F2"));
                } else {
                    gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#FF767D84"));
                }
                gradientDrawable.setColor(Color.parseColor("#772C343D"));
                mContentLayout.setBackgroundDrawable(gradientDrawable);

                TextView mContentText = new TextView(context);
                FrameLayout.LayoutParams txtVoteParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                txtVoteParams.gravity = Gravity.CENTER;
                mContentText.setLayoutParams(txtVoteParams);
                mContentText.setTextSize(18);
                mContentText.setTextColor(Color.WHITE);
                int num = option.getCount();
                // Type 0 shows the option's share of getTotalCount() from VotePercentCalculator,
                // and any other type shows the raw count; for example, a result of 25 is formatted
                // as "25%".
                if (mQoptionsType == 0) {
                    mContentText.setText(String.format("%d%%", new VotePercentCalculator().calculate(num, getTotalCount())));
                } else {
                    mContentText.setText((String.valueOf(num)));
                }
                mContentLayout.addView(mContentText);
                // Another tap votes only when the poll allows repeat votes. Otherwise the layer is
                // still clickable but has no listener, so it takes the touch without voting.
                if (msgBean != null && msgBean.getPoll().isRepeatVote()) {

                    mContentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doVote(option);
                        }
                    });
                }

                TextView mTitleText = new TextView(context);
                FrameLayout.LayoutParams mTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTitleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                mTitleParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 7);

                mTitleText.setLayoutParams(mTitleParams);
                mTitleText.setTextSize(12);
                mTitleText.setTextColor(Color.WHITE);
                mTitleText.setText(option.getTitle());

                // The order of adds sets the drawing order: the image is at the bottom, then the
                // title, and the content layer with the border and number is on top.
                flItem.addView(itemImage);
                flItem.addView(mTitleText);
                flItem.addView(mContentLayout);

                mScrollLayout.addView(flItem);

            } else {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because picUrl is null");
            }
        }
    }


    @Override
    public void addVoteBeforeItemView() {
        // This builder does not clear mScrollLayout, so its cards are added after anything already
        // in the row.
        for (int i = 0; i < qoptionsList.size(); i++) {
            final VoteOption option = qoptionsList.get(i);
            option.setIndex(i);
            FrameLayout flItem = new FrameLayout(context);
            LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), ViewGroup.LayoutParams.MATCH_PARENT);
            flParams.leftMargin = NorvarexUIUtil.dpToPx(context, 9);
            flParams.rightMargin = NorvarexUIUtil.dpToPx(context, 9);
            flItem.setLayoutParams(flParams);

            String url = option.getImageUrl();
            // Only null is checked, so an empty URL still gets a card. On null, a warning is
            // reported and the loop ends, so later options get no card either.
            if (url != null) {
                NorvarexImageView itemImage = new NorvarexImageView(context);
                itemImage.setReport(ReportManager.getInstance().getReport());
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), NorvarexUIUtil.dpToPx(context, 117));
                itemImage.setLayoutParams(imageParams);

                itemImage.loadImageWithGif(new ImageRequest.Builder()
                        .placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading")).url(url).build());

                itemImage.setPadding(NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1), NorvarexUIUtil.dpToPx(context, 1));

                FrameLayout mContentLayout = new FrameLayout(context);
                mContentLayout.setLayoutParams(new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 106), NorvarexUIUtil.dpToPx(context, 117)));

                mContentLayout.setClickable(true);
                // Before voting, the card shows only the pressed-state border from
                // getContentDrawable, not a vote number.
                mContentLayout.setBackgroundDrawable(getContentDrawable());
                // Each listener captures its own option, so a tap votes for that card's option.
                mContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doVote(option);
                    }
                });

                TextView mTitleText = new TextView(context);
                FrameLayout.LayoutParams mTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTitleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                mTitleParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 7);
                mTitleText.setLayoutParams(mTitleParams);
                mTitleText.setMaxLines(1);
                mTitleText.setTextSize(12);
                mTitleText.setTextColor(Color.WHITE);
                mTitleText.setText(option.getTitle());


                flItem.addView(itemImage);
                flItem.addView(mTitleText);
                flItem.addView(mContentLayout);

                mScrollLayout.addView(flItem);
            } else {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because voteData getPic url is null");
                break;
            }

        }
    }


    @Override
    public void updateVoteList(List<VoteOption> newVotes) {
        // Swaps in the new list and rebuilds with after-vote cards; that builder clears the old
        // cards first.
        qoptionsList = newVotes;
        addVoteAfterItemView();

    }

    private void setCover() {
        // Two 72dp by 117dp images are pinned to the start and end edges of mCoverLayout; 117dp
        // matches the card height.
        ImageView coverLeft = new ImageView(context);
        FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 72), NorvarexUIUtil.dpToPx(context, 117));
        paramsLeft.gravity = Gravity.START;
        coverLeft.setLayoutParams(paramsLeft);
        coverLeft.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_live_vote_iwant_cover_right"));
        // FIT_XY stretches the drawable to fill exactly 72 by 117dp, whatever its own aspect
        // ratio.
        coverLeft.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView coverRight = new ImageView(context);
        FrameLayout.LayoutParams paramsRig = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 72), NorvarexUIUtil.dpToPx(context, 117));
        paramsRig.gravity = Gravity.END;
        coverRight.setLayoutParams(paramsRig);
        coverRight.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_live_vote_iwant_cover_left"));
        coverRight.setScaleType(ImageView.ScaleType.FIT_XY);

        mCoverLayout.addView(coverLeft);
        mCoverLayout.addView(coverRight);
    }

    public void showResult(LiveHotDataMsg liveVoteStatisticModel) {
        // Removes the icon, the title and the cover container from the root, so only the result
        // view is shown.
        mRootLayout.removeAllViews();
        mResultVoteView.setVoteTitle(mTitle);
        mResultVoteView.bindData(liveVoteStatisticModel);
        mResultVoteView.setVisibility(VISIBLE);

        mRootLayout.addView(mResultVoteView);
        // Starts the base-class countdown with 15000, written as 15 × 1000.
        startDownTimer(15 * 1000);
    }

    /**
     * Builds the card background for the before-vote stage: a 2dp-rounded 1dp border whose colour
     * changes when the card is pressed.
     */
    private StateListDrawable getContentDrawable() {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable pressDrawable = new GradientDrawable();
        int itemRadius = NorvarexUIUtil.dpToPx(context, 2);
        pressDrawable.setCornerRadii(new float[]{
                itemRadius, itemRadius, itemRadius, itemRadius,
                itemRadius, itemRadius, itemRadius, itemRadius});
        pressDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#FF8DE1F2"));

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadii(new float[]{
                itemRadius, itemRadius, itemRadius, itemRadius,
                itemRadius, itemRadius, itemRadius, itemRadius});
        normalDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#00000000"));

        // StateListDrawable uses the first entry that matches, so the pressed entry comes first.
        // The empty state set matches any state and must come last, or the pressed border would
        // never appear.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    @Override
    public void clearAnimation() {
        // View.clearAnimation acts only on this view, so the root layout's animation is cleared
        // separately.
        super.clearAnimation();
        mRootLayout.clearAnimation();
    }
}

/*
 * Builds a bottom-anchored vote panel whose options appear as text boxes in a horizontal row,
 * under an icon and title. The constructor sets up the root, the title row and the row container,
 * in that order. Before voting, each option is a pressable box showing its title that calls
 * doVote. After voting, and on updateVoteList, the row is rebuilt as frames that show a percentage
 * or a count, outline the option stored as the user's choice, and place the title below.
 * showResult resizes the root, replaces its contents with the result view created in
 * showExtraInfo, and starts the countdown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.user.UserIdUtil;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 文字
 */

public class VerticalIWantTxtVote extends LandscapeVoteView {

    /**
     * Row of option items; both builders add to it, and only the after-vote builder clears it.
     */
    private LinearLayout mScrollLayout;
    private ObservableScrollView mScrollView;
    private TextView mVoteTitle;
    private String mTitle;
    /**
     * Created hidden in showExtraInfo; showResult depends on it already existing.
     */
    private VerticalIWantVoteResult mResultView;

    public VerticalIWantTxtVote(Context context) {
        super(context);
        initRootView();
        initTitleView();
        initScrollView();
    }

    private void initScrollView() {
        mScrollView = new ObservableScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A 64dp strip pinned to the bottom of the 129dp root.
        FrameLayout.LayoutParams scrollParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,NorvarexUIUtil.dpToPx(context,64));
        scrollParams1.gravity = Gravity.BOTTOM;
        mScrollView.setLayoutParams(scrollParams1);
        mRootLayout.addView(mScrollView);

        mScrollLayout = new LinearLayout(context);
        mScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mScrollLayout);
    }


    private void initTitleView() {
        NorvarexImageView mVoteIcon = new NorvarexImageView(context);
        mVoteIcon.setReport(ReportManager.getInstance().getReport());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context,32), NorvarexUIUtil.dpToPx(context,19));
        mVoteIcon.setLayoutParams(iconParams);
        mVoteIcon.loadImageWithGif(new ImageRequest.Builder()
                .url("http://img.cdn.example/images/android/vote_style_panda_icon.png").build());
        mRootLayout.addView(mVoteIcon);

        mVoteTitle = new TextView(context);
        FrameLayout.LayoutParams voteTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(context,19));
        // 43dp is the icon's 32dp width plus an 11dp gap; the icon has no margins because the
        // root's padding places both.
        voteTitleParams.leftMargin = NorvarexUIUtil.dpToPx(context,43);
        mVoteTitle.setLayoutParams(voteTitleParams);
        mVoteTitle.setTextSize(16);
        mVoteTitle.setTextColor(Color.WHITE);
        mRootLayout.addView(mVoteTitle);
    }

    private void initRootView() {
        // 129dp tall, with 10dp padding at the top and sides and none at the bottom, so the strip
        // reaches the bottom edge.
        height =NorvarexUIUtil.dpToPx(context,129);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        fl.gravity = Gravity.BOTTOM;
        mRootLayout.setLayoutParams(fl);

        mRootLayout.setBackgroundColor(Color.parseColor("#37000000"));
        mRootLayout.setPadding(NorvarexUIUtil.dpToPx(context,10),NorvarexUIUtil.dpToPx(context,10),NorvarexUIUtil.dpToPx(context,10),0);
    }

    @Override
    protected void showExtraInfo() {
        mTitle = ads.getTitle();
        mVoteTitle.setText(mTitle);
        mResultView = new VerticalIWantVoteResult(context);
        mResultView.setVisibility(GONE);
        // Stops the vote icon view from being dragged in this layout.
        mVoteIconView.setDraggable(false);

    }

    @Override
    public void addVoteAfterItemView() {
        // Removes the previous items so that a rebuild replaces them instead of adding to them.
        mScrollLayout.removeAllViews();
        for (int i = 0; i < qoptionsList.size(); i++) {
            final VoteOption option = qoptionsList.get(i);
            option.setIndex(i);
            FrameLayout flItem = new FrameLayout(context);

            // Each item takes 108dp plus 6dp on each side, 120dp in all; three options need 360dp.
            LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(context,108), ViewGroup.LayoutParams.MATCH_PARENT);
            flParams.leftMargin = NorvarexUIUtil.dpToPx(context,6);
            flParams.rightMargin = NorvarexUIUtil.dpToPx(context,6);
            flItem.setLayoutParams(flParams);

            // Holds the option id stored as voted for this tagId; it sets the highlighted border
            // below.
            String userId = UserIdUtil.getVotedOptionId(context, tagId);

            TextView txtVote = new TextView(context);
            FrameLayout.LayoutParams txtVoteParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context,108), NorvarexUIUtil.dpToPx(context,36));
            txtVote.setMaxLines(1);
            int num = option.getCount();
            // Type 0 shows a percentage of getTotalCount() with a "%" sign appended, and any other
            // type shows the raw count.
            if (mQoptionsType == 0) {
                txtVote.setText(String.format("%d%%", new VotePercentCalculator().calculate(num, getTotalCount())));
            } else {
                txtVote.setText(String.valueOf(num));
            }
            txtVote.setTextColor(Color.WHITE);
            txtVote.setGravity(Gravity.CENTER);
            GradientDrawable gdVote = new GradientDrawable();
            int itemRadius = NorvarexUIUtil.dpToPx(context,2);
            gdVote.setCornerRadii(new float[]{
                    itemRadius, itemRadius, itemRadius, itemRadius,
                    itemRadius, itemRadius, itemRadius, itemRadius});
            gdVote.setColor(Color.parseColor("#991C2228"));
            // highlight the option chosen by the current user
            if (TextUtils.equals(option.getId(), userId)) {
                gdVote.setStroke(NorvarexUIUtil.dpToPx(context,1), Color.parseColor("#FF4BAEC4"));
            } else {
                gdVote.setStroke(NorvarexUIUtil.dpToPx(context,1), Color.parseColor("#FF767D84"));
            }
            txtVote.setBackgroundDrawable(gdVote);
            txtVote.setLayoutParams(txtVoteParams);

            // Taps vote again only when the poll allows repeat votes; otherwise the box has no
            // click listener.
            if (msgBean != null && msgBean.getPoll().isRepeatVote()) {
                txtVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doVote(option);
                    }
                });
            }


            TextView txtTitle = new TextView(context);
            FrameLayout.LayoutParams txtTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtTitleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            txtTitleParams.bottomMargin = NorvarexUIUtil.dpToPx(context,8);
            txtTitle.setLayoutParams(txtTitleParams);
            txtTitle.setMaxLines(1);
            txtTitle.setText(option.getTitle());
            txtTitle.setTextSize(14);
            txtTitle.setTextColor(Color.WHITE);

            // The 36dp count box sits at the top of the item and the title at the bottom, 8dp
            // above the edge.
            flItem.addView(txtVote);
            flItem.addView(txtTitle);

            mScrollLayout.addView(flItem);

        }

    }


    @Override
    public void addVoteBeforeItemView() {
        // Before voting, each option is a single pressable box placed straight into the row and
        // labelled with its title. The row is not cleared first.
        for (int i = 0; i < qoptionsList.size(); i++) {
            final VoteOption voteData = qoptionsList.get(i);
            voteData.setIndex(i);

            TextView txtVote = new TextView(context);
            txtVote.setClickable(true);
            LinearLayout.LayoutParams txtVoteParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(context,108), NorvarexUIUtil.dpToPx(context,36));
            txtVoteParams.leftMargin = NorvarexUIUtil.dpToPx(context,6);
            txtVoteParams.rightMargin = NorvarexUIUtil.dpToPx(context,6);
            txtVote.setText(voteData.getTitle());
            txtVote.setTextColor(Color.WHITE);
            txtVote.setGravity(Gravity.CENTER);
            txtVote.setLayoutParams(txtVoteParams);
            // The pressed and normal backgrounds come from getContentDrawable.
            txtVote.setBackgroundDrawable(getContentDrawable());

            txtVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doVote(voteData);
                }
            });

            mScrollLayout.addView(txtVote);
        }

    }

    @Override
    public void updateVoteList(List<VoteOption> newVotes) {
        // Replaces the list and rebuilds with after-vote items, which clears the old ones.
        qoptionsList = newVotes;
        addVoteAfterItemView();

    }

    public void showResult(LiveHotDataMsg liveVoteStatisticModel) {
        mRootLayout.removeAllViews();
        // Takes this view's layout params, sets their height to 180dp and assigns them to
        // mRootLayout. It then removes the root's padding and sets the shared height field to
        // 145dp.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = NorvarexUIUtil.dpToPx(context,180);
        mRootLayout.setLayoutParams(params);
        mRootLayout.setPadding(0, 0, 0, 0);
        height = NorvarexUIUtil.dpToPx(context,145);

        mResultView.setVoteTitle(mTitle);
        mResultView.bindData(liveVoteStatisticModel);
        mResultView.setVisibility(VISIBLE);
        mRootLayout.addView(mResultView);
        // Starts the base-class countdown with 15000, written as 15 × 1000.
        startDownTimer(15 * 1000);
    }

    /**
     * Pressed boxes get a border and a different fill, while normal boxes get only a fill; both
     * have 2dp corners.
     */
    private StateListDrawable getContentDrawable() {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable pressDrawable = new GradientDrawable();
        int itemRadius = NorvarexUIUtil.dpToPx(context,2);
        pressDrawable.setCornerRadii(new float[]{
                itemRadius, itemRadius, itemRadius, itemRadius,
                itemRadius, itemRadius, itemRadius, itemRadius});
        pressDrawable.setStroke(NorvarexUIUtil.dpToPx(context,1), Color.parseColor("#FF8DE1F2"));
        pressDrawable.setColor(Color.parseColor("#CC50C9E3"));

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadii(new float[]{
                itemRadius, itemRadius, itemRadius, itemRadius,
                itemRadius, itemRadius, itemRadius, itemRadius});
        normalDrawable.setColor(Color.parseColor("#991C2228"));

        // The pressed entry must come before the empty catch-all set, because the first matching
        // entry wins.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    @Override
    public void clearAnimation() {
        // The root layout's animation is cleared in addition to this view's own.
        super.clearAnimation();
        mRootLayout.clearAnimation();
    }
}

/*
 * Shows a vote card: a round image at the top-left overlapping a panel made of a white title row
 * above a scrolling column of option rows. setRootParams derives the row unit (30dp) and the image
 * size (37dp) and clamps the position. initView's helpers size every child from those values, so
 * they depend on setRootParams running first. fillData sets the title and image, keeps the option
 * list and adds a pre-vote row for each option, and updateVoteList later replaces those rows with
 * post-vote rows that carry progress values.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VerticalStyle2VoteAfterItemView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VerticalStyle2VoteBeforeItemView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VotePercentCalculator;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.IVote;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

import java.util.List;

public class DotTechnologyVoteView extends DotBaseView implements IVote<List<VoteOption>> {

    private FrameLayout contentRootView;
    private ScrollView scrollView;
    private LinearLayout listView;
    private TextView voteTitle;
    private RadiisImageView imgView;

    private List<VoteOption> qoptionsBeanList;
    /**
     * Row unit in pixels; the title height, scroll offset, list width and overall size are all
     * multiples of it.
     */
    private int BASE_ITEM_HEIHGT = 0;
    private int imgSize = 0;

    public DotTechnologyVoteView(Context context) {
        super(context);
    }

    @Override
    protected void setRootParams() {
        imgSize = NorvarexUIUtil.dpToPx(context, 37f);
        int padding = NorvarexUIUtil.dpToPx(context, 5f);

        BASE_ITEM_HEIHGT = NorvarexUIUtil.dpToPx(context, 30F);

        // width
        width = padding + BASE_ITEM_HEIHGT * 4 + imgSize;
        //height
        height = BASE_ITEM_HEIHGT * 5;

        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the estimated box on screen by pulling the margins back and storing them in
        // lastLeftMargin and lastTopMargin.
        if (lastLeftMargin + width > screenWidth) {
            lastLeftMargin = screenWidth - width;
        }
        if (lastTopMargin + height > screenHeight) {
            lastTopMargin = screenHeight - height;
        }
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    @Override
    protected void initView() {
        initLeftRootView();
        initRightRootView();

        addView(imgView);
        addView(contentRootView);
        // The panel starts 20dp from the left, inside the 37dp image, so the image is moved to the
        // end of the drawing order to stay on top.
        imgView.bringToFront();
    }

    private void initLeftRootView() {
        imgView = new RadiisImageView(context);
        int padding = NorvarexUIUtil.dpToPx(context, 2f);
        // A radius of half the side makes the image a circle.
        imgView.setCircle(imgSize / 2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        imgView.setLayoutParams(layoutParams);
    }

    private void initRightRootView() {
        contentRootView = new FrameLayout(context);
        // These locals shadow the inherited width and height, so the root size is not changed; the
        // panel is four rows plus 5dp wide.
        int height = BASE_ITEM_HEIHGT * 4;
        int width = NorvarexUIUtil.dpToPx(context, 5f) + height;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The top offset is half the gap between 35dp and one row; at density 2 it is (70 - 60) /
        // 2 = 5 px.
        layoutParams.topMargin = (NorvarexUIUtil.dpToPx(context, 35f) - BASE_ITEM_HEIHGT) / 2;
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 20f);
        contentRootView.setLayoutParams(layoutParams);

        initVoteTitleView();
        initScorllView();

        contentRootView.addView(voteTitle);
        contentRootView.addView(scrollView);
    }

    private void initVoteTitleView() {
        voteTitle = new TextView(context);
        voteTitle.setGravity(Gravity.START | Gravity.CENTER);
        voteTitle.setTextColor(Color.BLACK);
        // px2sp converts 37 pixels into an sp value for setTextSize.
        voteTitle.setTextSize(NorvarexUIUtil.px2sp(context, 37f));
        voteTitle.setMaxLines(2);
        voteTitle.setEllipsize(TextUtils.TruncateAt.END);
        voteTitle.setBackgroundColor(Color.WHITE);
        int r = NorvarexUIUtil.dpToPx(context, 2f);
        int b = NorvarexUIUtil.dpToPx(context, 1f);
        // The image reaches 17dp (37 - 20) into the panel, so the 19dp left padding keeps the
        // title text clear of it.
        int l = NorvarexUIUtil.dpToPx(context, 19f);
        voteTitle.setPadding(l, 0, r, b);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 30f));
        voteTitle.setLayoutParams(layoutParams);
    }

    private void initScorllView() {
        scrollView = new ScrollView(context);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        int height = BASE_ITEM_HEIHGT * 4;
        // Four rows tall and pushed down one row so it sits under the title; it scrolls once the
        // options need more than four rows of height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = BASE_ITEM_HEIHGT;
        scrollView.setLayoutParams(layoutParams);
        initVoteItemRootView();
    }

    private void initVoteItemRootView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        // The option list is a fixed four rows wide, with its rows stacked vertically.
        int width = BASE_ITEM_HEIHGT * 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams);
        scrollView.addView(listView);
    }

    @Override
    public void fillData() {
        voteTitle.setText(anchorResultBean.getTitle());
        showImage();
        // The list is stored for addVoteBeforeItemView, which needs it to be non-null.
        qoptionsBeanList = anchorResultBean.getVoteOptions();
        addVoteBeforeItemView();
    }

    private void showImage() {
        if (anchorResultBean == null) {
            return;
        }
        String url = anchorResultBean.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty URL is only reported as a warning, and the image is left blank.
            ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because anchorResultBean.getTitlePic url is null");
        } else {
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageRequest imageRequest = new ImageRequest.Builder().url(url).build();
            imgView.setImage(imageRequest);
        }

    }

    @Override
    public void addVoteAfterItemView() {

    }

    @Override
    public void addVoteBeforeItemView() {
        // Adds one non-clickable row per option and passes the option's position to
        // setBackgroundColor; an empty list adds no rows.
        List<VoteOption> list = qoptionsBeanList;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            VoteOption optionsBean = list.get(i);
            VerticalStyle2VoteBeforeItemView voteAfterItem = new VerticalStyle2VoteBeforeItemView(context);
            voteAfterItem.setClickable(false);
            voteAfterItem.setBackgroundColor(i);
            voteAfterItem.setVoteTxt(optionsBean.getTitle());
            listView.addView(voteAfterItem);
        }
    }

    @Override
    public void updateVoteList(List<VoteOption> list) {
        // The old rows are removed first so pre-vote and post-vote rows never mix. Each option's
        // index is set to its position, and the value VotePercentCalculator computes from its
        // count and the list total is passed to setProgress.
        listView.removeAllViews();
        VotePercentCalculator votePercentCalculator = new VotePercentCalculator();
        int total = VoteUtil.getTotal(list);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            VoteOption mode = list.get(i);
            mode.setIndex(i);
            VerticalStyle2VoteAfterItemView voteAfterItem = new VerticalStyle2VoteAfterItemView(context);
            voteAfterItem.setVoteTxt(mode.getTitle());
            voteAfterItem.setBackgroundColor(i);
            int percent = votePercentCalculator.calculate(mode.getCount(), total);
            voteAfterItem.setProgress(percent);
            listView.addView(voteAfterItem);
        }
    }
}

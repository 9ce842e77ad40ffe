/*
 * Builds a full-width landscape vote panel anchored to the bottom of its parent, with three
 * columns. The left column holds an animated orange square and the vote title. The middle holds a
 * row of option tiles that scrolls sideways between two arrow buttons, and the right column holds
 * an image. setRootParams derives every size from the longer screen side, and initView builds the
 * columns from those sizes, so it must run after setRootParams. fillData then fills the title, the
 * image and one DotFlatItemView per option from anchorResultBean, and updateVoteList later writes
 * percentages into those tiles by position.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import app.view.listener.ScrollListener;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VotePercentCalculator;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IVote;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class DotLandscapeFlatVoteView extends DotBaseView implements IVote<List<VoteOption>> {

    private LinearLayout listView;
    private NorvarexImageView mAdvertisementImage;
    private ImageView mArrorwLeft;
    private LayoutParams mArrorwLeftParams;
    private ImageView mArrorwRight;
    private LayoutParams mArrorwRightParams;
    private FrameLayout mBottomLayout;
    private LayoutParams mBottomParams;
    private int mItemHight;
    private int mItemWidth;
    private int mLeftWidth = 0;
    private FrameLayout mLeftLayout;
    private LayoutParams mLeftParams;
    private FrameLayout mRightLayout;
    private LayoutParams mRightParams;
    private LayoutParams mScrollParams;
    private ObservableScrollView mScrollView;
    private TextView mTitleView;
    private List<VoteOption> qoptionsBeanList;
    private LayoutParams squareParams;
    private ImageView squareView;
    private int bottomHeight = 0;

    public DotLandscapeFlatVoteView(Context context) {
        super(context);
        setClickable(true);
    }

    protected void setRootParams() {
        // Taking the larger screen side gives the landscape width even when the screen size is
        // reported in portrait.
        width = Math.max(NorvarexUIUtil.getScreenWidth(context), NorvarexUIUtil.getScreenHeight(context));
        // Each side column is a tenth of the width, truncated to an int and then doubled, so a
        // 2340px width gives 234 * 2 = 468px.
        mLeftWidth = (int) (width * 0.1) * 2;
        // The width left after both side columns and a further 104dp is split by four to size one
        // tile. At density 3 and width 2340 that is (2340 - 936 - 312) / 4 = 273px, which makes
        // mItemHight 325 + 60 = 385 and the panel 520px high.
        mItemWidth = (width - mLeftWidth - mLeftWidth - NorvarexUIUtil.dpToPx(context, 104.0F)) / 4;
        // image part keeps a 63:75 ratio, plus room for the title below it
        mItemHight = (int) ((((double) mItemWidth / 63) * 75) + ((double) NorvarexUIUtil.dpToPx(context, 20.0F)));
        // This adds 45dp of vertical room around the tile row. At density 3: 310 + 135 = 445,
        // which also becomes the panel height.
        bottomHeight = mItemHight + NorvarexUIUtil.dpToPx(context, 45.0F);
        height = bottomHeight;
        rootParams = new LayoutParams(width, height);
        rootParams.gravity = Gravity.BOTTOM;
        setLayoutParams(rootParams);
        setBackgroundColor(Color.parseColor("#37000000"));
    }

    protected void initView() {
        initLeftLayout();
        initBottomLayout();
        initRightLaout();
        addView(mLeftLayout);
        addView(mBottomLayout);
        addView(mRightLayout);
    }

    private void initRightLaout() {
        mRightLayout = new FrameLayout(context);
        // The right column has the same width as the left one, so the tile row, which has a margin
        // of that width on both sides, fits between them.
        mRightParams = new LayoutParams(mLeftWidth, LayoutParams.MATCH_PARENT);
        mRightParams.gravity = Gravity.TOP | Gravity.END;
        mRightLayout.setLayoutParams(mRightParams);
        initAdsImgView();
        mRightLayout.addView(mAdvertisementImage);
    }

    private void initAdsImgView() {
        mAdvertisementImage = new NorvarexImageView(context);
        mAdvertisementImage.setReport(ReportManager.getInstance().getReport());
        // adsWidth repeats the side-column formula. The image is 10dp narrower than its column and
        // 65dp shorter than the panel, so with the numbers above it is 468 - 30 = 438px wide and
        // 520 - 195 = 325px high.
        int adsWidth = (int) (width * 0.1) * 2;
        LayoutParams imgParams = new LayoutParams(adsWidth - NorvarexUIUtil.dpToPx(context, 10.0F),
                bottomHeight - NorvarexUIUtil.dpToPx(context, 65.0F));
        imgParams.gravity = Gravity.CENTER;
        mAdvertisementImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdvertisementImage.setLayoutParams(imgParams);
    }

    private void initBottomLayout() {
        mBottomLayout = new FrameLayout(context);
        // The tile row is exactly one tile high and centred vertically, so the panel's remaining
        // 45dp is split above and below it.
        mBottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, mItemHight);
        mBottomParams.rightMargin = mLeftWidth;
        mBottomParams.leftMargin = mLeftWidth;
        mBottomParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        mBottomLayout.setLayoutParams(mBottomParams);
        initLeftArrow();
        initRightArrow();
        initScrollView();
        // The scroll view is added last and draws above the arrows. Its 25dp side margins keep it
        // clear of the 20dp arrow buttons at each edge.
        mBottomLayout.addView(mArrorwLeft);
        mBottomLayout.addView(mArrorwRight);
        mBottomLayout.addView(mScrollView);
    }

    private void initScrollView() {
        mScrollView = new ObservableScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setScrollViewListener(new ScrollListener() {
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                View view = scrollView.getChildAt(0);
                // The end test comes first. When the content width is no more than the scroll
                // offset plus the visible width, the right end has been reached: the left arrow
                // shows selected and the right shows normal. Because this is checked before
                // scrollX == 0, a row short enough to fit entirely also takes this branch. At the
                // start only the right arrow is selected, and anywhere in between both are.
                if (view != null && view.getMeasuredWidth() <= scrollView.getScrollX() + scrollView.getWidth()) {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_normal"));
                } else if (scrollView.getScrollX() == 0) {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_normal"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_selected"));
                } else {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_selected"));
                }
            }
        });
        mScrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = NorvarexUIUtil.dpToPx(context, 25.0F);
        mScrollParams.leftMargin = margin;
        mScrollParams.rightMargin = margin;
        mScrollView.setLayoutParams(mScrollParams);
        initListView();
        // listView is the scroll view's only child, which is why the listener reads getChildAt(0)
        // to measure the content width.
        mScrollView.addView(listView);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        // Horizontal orientation lets the LinearLayout.LayoutParams and left margins set in
        // DotFlatItemView.setRootParams place the tiles side by side.
        listView.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listParams);
    }

    private void initRightArrow() {
        mArrorwRight = new ImageView(context);
        mArrorwRight.setClickable(true);
        mArrorwRight.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        public void run() {
                            // One click moves exactly one tile step, the tile width plus the 15dp
                            // gap between tiles. Posting defers the scroll to the view's message
                            // queue instead of running it inside the click handler.
                            mScrollView.scrollBy(
                                    mItemWidth + NorvarexUIUtil.dpToPx(context, 15.0F), 0);
                        }
                    });
                }
            }
        });
        mArrorwRightParams = new LayoutParams(NorvarexUIUtil.dpToPx(context, 20.0F),
                NorvarexUIUtil.dpToPx(context, 20.0F));
        mArrorwRightParams.gravity = Gravity.CENTER | Gravity.END;
        mArrorwRight.setLayoutParams(mArrorwRightParams);
        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_normal"));
    }

    private void initLeftArrow() {
        mArrorwLeft = new ImageView(context);
        mArrorwLeft.setClickable(true);
        mArrorwLeft.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        public void run() {
                            // This is the same step as the right arrow, negated to move back one
                            // tile.
                            mScrollView.scrollBy(
                                    -(mItemWidth + NorvarexUIUtil.dpToPx(context, 15.0F)), 0);
                        }
                    });
                }
            }
        });
        mArrorwLeftParams = new LayoutParams(NorvarexUIUtil.dpToPx(context, 20.0F),
                NorvarexUIUtil.dpToPx(context, 20.0F));
        mArrorwLeftParams.gravity = Gravity.START | Gravity.CENTER;
        mArrorwLeft.setLayoutParams(mArrorwLeftParams);
        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_normal"));
    }

    /**
     * mTitleView and listView exist only after initView, so fillData must follow it. The tiles are
     * added before requestLayout so that the layout pass covers the filled row.
     */
    public void fillData() {
        mTitleView.setText(anchorResultBean.getTitle());
        showAdsImg();
        qoptionsBeanList = anchorResultBean.getVoteOptions();
        addVoteBeforeItemView();
        requestLayout();
    }

    /**
     * As with the tiles, an empty image URL logs a warning and leaves the right column's image
     * blank.
     */
    private void showAdsImg() {
        if (anchorResultBean != null) {
            String url = anchorResultBean.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(),
                        "load image error,because url is null");
                return;
            }
            ImageRequest imageOptions = new ImageRequest.Builder().url(url).build();
            mAdvertisementImage.loadImageWithGif(imageOptions);
        }
    }

    private void initLeftLayout() {
        mLeftLayout = new FrameLayout(context);
        mLeftParams = new LayoutParams(mLeftWidth, LayoutParams.MATCH_PARENT);
        mLeftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        mLeftLayout.setLayoutParams(mLeftParams);
        initSquareView();
        initTitleView();
        mLeftLayout.addView(squareView);
        mLeftLayout.addView(mTitleView);
    }

    private void initTitleView() {
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(12.0F);
        mTitleView.setMaxLines(3);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 25dp left margin places the title past the square, which ends at 15dp (10dp margin
        // plus 5dp width), leaving a 10dp gap.
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 25.0F);
        titleParams.rightMargin = NorvarexUIUtil.dpToPx(context, 5.0F);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        mTitleView.setLayoutParams(titleParams);
    }

    private void initSquareView() {
        squareView = new ImageView(context);
        // The square is a 5dp orange rectangle drawn by TextDrawable with no text, and it is
        // handed to AnimationUtil.animateView.
        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
        squareView.setImageDrawable(drawable);
        AnimationUtil.animateView(squareView);
        squareParams = new LayoutParams(NorvarexUIUtil.dpToPx(context, 5.0F),
                NorvarexUIUtil.dpToPx(context, 5.0F));
        squareParams.leftMargin = NorvarexUIUtil.dpToPx(context, 10.0F);
        squareParams.rightMargin = NorvarexUIUtil.dpToPx(context, 10.0F);
        squareParams.gravity = Gravity.CENTER_VERTICAL;
        squareView.setLayoutParams(squareParams);
    }

    /**
     * Adds one tile per option in list order, each mItemWidth wide, and passes the index so the
     * first tile stays flush left. Tiles are appended without removing existing ones, so a second
     * call adds a second set.
     */
    public void addVoteBeforeItemView() {
        int size = qoptionsBeanList.size();
        for (int i = 0; i < size; i++) {
            DotFlatItemView itemView = new DotFlatItemView(context);
            itemView.setRootParams(mItemWidth, i);
            itemView.bindData(qoptionsBeanList.get(i));
            listView.addView(itemView);
        }
    }

    public void addVoteAfterItemView() {
    }

    public void updateVoteList(List<VoteOption> voteResultData) {
        // Each option's count is turned into a percentage of the total from VoteUtil through
        // VotePercentCalculator. Child i is treated as the tile for entry i, so voteResultData
        // must list options in tile order and have no more entries than there are tiles. An empty
        // list changes nothing.
        int total = VoteUtil.getTotal(voteResultData);
        VotePercentCalculator resultPresent = new VotePercentCalculator();
        int size = voteResultData.size();
        for (int i = 0; i < size; i++) {
            ((DotFlatItemView) listView.getChildAt(i)).showResult(resultPresent
                    .calculate(voteResultData.get(i).getCount(), total));
        }
    }
}

/*
 * Builds a bottom-anchored overlay that shows vote results as one vertical bar per option, lined
 * up side by side in a scrolling row. The constructor builds the fixed parts in order: root size
 * and background, then the icon and title row, then the 144 dp area holding the scroll view.
 * bindData reads the options, works out the total and the highest count, then showResult adds one
 * column per option. Each bar's height and label come from that option's share of the total. Any
 * option whose count equals the highest also gets a small image above its bar.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * Bound to a LiveHotDataMsg through IBindData; setVoteTitle fills the header text on its own,
 * separately from bindData.
 */
public class VerticalIWantVoteResult extends FrameLayout implements IBindData<LiveHotDataMsg> {

    private LiveHotDataMsg mMsgBean;
    private List<VoteOption> mQoptions;
    private Context mContext;
    private FrameLayout mCoverLayout;
    private ObservableScrollView mScrollView;
    private LinearLayout mScrollLayout;
    private TextView mVoteTitle;
    private NorvarexImageView mIcon;
    /**
     * Sum of all option counts, set in bindData before showResult reads it.
     */
    private int mTotalCount;
    /**
     * Highest single option count, used to pick which columns get the extra image.
     */
    private int mMaxCount;

    /**
     * initRootView runs first so the root layout params are set before any child is added;
     * children stack in add order: icon, title, then the bar area.
     */
    public VerticalIWantVoteResult(Context context) {
        super(context);
        mContext = context;
        initRootView();
        initTitleView();
        initScrollView();
    }

    /**
     * mCoverLayout is 144 dp tall and gravity-bottom inside the 180 dp root, leaving 36 dp at the
     * top for the title row.
     */
    private void initScrollView() {
        mCoverLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 144));
        coverParams.gravity = Gravity.BOTTOM;
        mCoverLayout.setLayoutParams(coverParams);

        addView(mCoverLayout);
        mScrollView = new ObservableScrollView(mContext);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);

        FrameLayout.LayoutParams scrollLayoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mScrollView.setLayoutParams(scrollLayoutParam);
        mCoverLayout.addView(mScrollView);
        // Horizontal LinearLayout that showResult fills with one column per option.
        mScrollLayout = new LinearLayout(mContext);
        mScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mScrollLayout);
    }

    /**
     * Icon is 32 dp wide at a 10 dp left margin, ending at 42 dp. The title starts at 53 dp,
     * leaving an 11 dp gap.
     */
    private void initTitleView() {
        mIcon = new NorvarexImageView(mContext);
        mIcon.setReport(ReportManager.getInstance().getReport());
        FrameLayout.LayoutParams icParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 32),
                NorvarexUIUtil.dpToPx(mContext, 19));
        icParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 10);
        icParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 8);
        mIcon.setLayoutParams(icParams);
        mIcon.loadImageWithGif(new ImageRequest.Builder().url("http://cdn.sdk.example/images/android/vote_style_panda_icon.png").build());
        addView(mIcon);


        mVoteTitle = new TextView(mContext);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 19));
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 53);
        titleParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 8);
        mVoteTitle.setLayoutParams(titleParams);
        mVoteTitle.setTextSize(16);
        mVoteTitle.setTextColor(Color.WHITE);
        addView(mVoteTitle);
    }

    /**
     * 180 dp tall, gravity bottom, with a translucent background colour.
     */
    private void initRootView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 180));
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
        setBackgroundColor(Color.parseColor("#37000000"));
    }

    /**
     * Needs non-null data with a non-null option list, since getVoteOptions and size are called
     * directly. Total and max must be computed before showResult, which reads both fields.
     */
    @Override
    public void bindData(LiveHotDataMsg data) {
        mMsgBean = data;
        mQoptions = mMsgBean.getVoteOptions();
        mTotalCount = getTotalCount();
        mMaxCount = getMax();
        showResult();
    }

    /**
     * Only sets text; safe to call before or after bindData since mVoteTitle is built in the
     * constructor.
     */
    public void setVoteTitle(String title) {
        mVoteTitle.setText(title);
    }

    /**
     * Each column is 108 dp wide plus 6 dp on each side, so every option takes 120 dp of row
     * width.
     */
    private void showResult() {

        for (int i = 0; i < mQoptions.size(); i++) {
            VoteOption option = mQoptions.get(i);
            FrameLayout itemLayout = new FrameLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 108), LayoutParams.MATCH_PARENT);
            params.leftMargin = NorvarexUIUtil.dpToPx(mContext, 6);
            params.rightMargin = NorvarexUIUtil.dpToPx(mContext, 6);
            itemLayout.setLayoutParams(params);

            TextView options = new TextView(mContext);
            FrameLayout.LayoutParams optionParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            optionParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            optionParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 5);
            options.setLayoutParams(optionParams);
            options.setTextSize(12);
            options.setTextColor(Color.WHITE);
            options.setText(option.getTitle());

            Drawable drawable = getShapeDrawable();
            // The returned int is treated as a percentage: it is scaled by 100 below and shown
            // with a % sign.
            int result = new VotePercentCalculator().calculate(option.getCount(), mTotalCount);
            // bar height in dp: 20 minimum plus up to 75 scaled by the percentage
            float resultHeight = result / 100f * 75f + 20f;
            TextView resultPercent = new TextView(mContext);
            // Example: a result of 40 gives 40 / 100 × 75 + 20 = 50 dp; 0 gives 20 dp and 100
            // gives 95 dp.
            FrameLayout.LayoutParams resultPercentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, resultHeight));
            resultPercentParams.gravity = Gravity.BOTTOM;
            // Lifts the bar 25 dp off the column bottom, leaving room for the option title. That
            // title sits 5 dp from the bottom.
            resultPercentParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 25);
            resultPercent.setLayoutParams(resultPercentParams);
            resultPercent.setTextSize(14);
            resultPercent.setTextColor(Color.WHITE);
            resultPercent.setText(String.format("%d%%", result));
            resultPercent.setBackgroundDrawable(drawable);
            resultPercent.setGravity(Gravity.CENTER);
            itemLayout.addView(options);
            itemLayout.addView(resultPercent);

            // Compares with the highest count, so tied options each get the image. If every count
            // is zero, max is 0 and every column gets it.
            if (mMaxCount == option.getCount()) {
                NorvarexImageView one = new NorvarexImageView(mContext);
                one.setReport(ReportManager.getInstance().getReport());
                FrameLayout.LayoutParams oneParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 16), NorvarexUIUtil.dpToPx(mContext, 16));
                // The bar's top edge is 25 + resultHeight dp from the bottom, so this puts the 16
                // dp image 5 dp above it. For a 50 dp bar, the margin is 80 dp.
                oneParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 30 + resultHeight);
                oneParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                one.setLayoutParams(oneParams);
                one.loadImageWithGif(new ImageRequest.Builder().url("http://cdn.sdk.example/images/android/vote_result_number_one.png").build());
                itemLayout.addView(one);
            }

            mScrollLayout.addView(itemLayout);
        }
    }

    /**
     * Adds two 72 × 119 dp images to mCoverLayout, loaded by resource name through ResourceUtil
     * and stretched with FIT_XY.
     */
    private void setCover() {

        ImageView leftCoverIv = new ImageView(mContext);
        FrameLayout.LayoutParams leftCoverParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 72),
                NorvarexUIUtil.dpToPx(mContext, 119));
        leftCoverParams.gravity = Gravity.START;
        leftCoverIv.setLayoutParams(leftCoverParams);
        leftCoverIv.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_vote_iwant_cover_right"));
        leftCoverIv.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView rightCoverIv = new ImageView(mContext);
        FrameLayout.LayoutParams rightCoverParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 72),
                NorvarexUIUtil.dpToPx(mContext, 119));
        leftCoverParams.gravity = Gravity.END;
        rightCoverIv.setLayoutParams(rightCoverParams);
        rightCoverIv.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_vote_iwant_cover_left"));
        rightCoverIv.setScaleType(ImageView.ScaleType.FIT_XY);

        mCoverLayout.addView(leftCoverIv);
        mCoverLayout.addView(rightCoverIv);

    }

    /**
     * Builds a fresh two-colour gradient running bottom to top with all four corners rounded by 2
     * dp. Each bar gets its own instance.
     */
    public Drawable getShapeDrawable() {
        GradientDrawable colorDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0xff7A81C0, 0xff04D4D1});
        int radius = NorvarexUIUtil.dpToPx(mContext, 2);
        colorDrawable.setCornerRadii(new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius});
        return colorDrawable;
    }

    /**
     * Starts from 0, so an empty list or all-zero counts give 0.
     */
    private int getMax() {
        int max = 0;
        for (int i = 0, length = mQoptions.size(); i < length; i++) {
            VoteOption option = mQoptions.get(i);
            max = Math.max(max, option.getCount());
        }
        return max;
    }

    /**
     * Adds counts into an int; an empty list gives 0.
     */
    private int getTotalCount() {
        int totalCount = 0;
        for (int i = 0, length = mQoptions.size(); i < length; i++) {
            VoteOption option = mQoptions.get(i);
            totalCount += option.getCount();
        }
        return totalCount;
    }
}

/*
 * Shows vote results as a translucent panel pinned to the bottom of its parent: an icon, the ad
 * title, and a row of bars, one per vote option, that scrolls sideways. The constructor sizes
 * every child as a fraction of the screen height from the location model. bindData then reads the
 * options and title from the message and adds one ResultItemView per option. Each item turns its
 * count into a share of the total, grows its bar from zero, and then moves its badge to sit just
 * above the bar. Every item whose count equals the largest count shows the badge.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class LandscapeVoteResultView extends FrameLayout implements IBindData<LiveHotDataMsg> {
    protected LiveHotDataMsg msgBean;
    protected List<VoteOption> qoptionsList;
    protected AdInfo ads;

    private NorvarexImageView iconImg;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout listView;

    private TextView titleView;

    private int width = 0, height = 0;
    private int screenHeight = 0;

    private FrameLayout.LayoutParams rootParams, iconParams, titleParams, scrollViewParams;
    private FrameLayout.LayoutParams listViewParams;

    private LocationInfo mLocationModel;

    /**
     * The panel is 40% of the screen height, e.g. 1080 px gives 432 px.
     */
    private final float scale = 0.4f;//scale of screen height

    private Context context;

    /**
     * setParams must run first because the init methods read screenHeight and width. FrameLayout
     * draws later children on top, so the scroll row is drawn over the icon and the title.
     */
    public LandscapeVoteResultView(Context context, LocationInfo locationModel) {
        super(context);
        this.context = context;
        mLocationModel = locationModel;
        setParams();

        initIconView();
        initTitleView();
        initScrollView();
        addView(iconImg);
        addView(titleView);
        addView(horizontalScrollView);
    }


    private void initScrollView() {
        horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        scrollViewParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the bar row 9% of the screen height down, below the icon (3% + its height) and the
        // title.
        scrollViewParams.topMargin = (int) (screenHeight * 0.09);
        horizontalScrollView.setLayoutParams(scrollViewParams);
        initListView();
        horizontalScrollView.addView(listView);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listViewParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listViewParams);

    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(13);
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A left margin of 12% clears the icon, which ends at 2% + 7% = 9% of the screen height.
        titleParams.leftMargin = (int) (screenHeight * 0.12);
        titleParams.topMargin = (int) (screenHeight * 0.02);
        titleView.setLayoutParams(titleParams);
    }

    private void initIconView() {
        iconImg = new NorvarexImageView(context);
        iconImg.setReport(ReportManager.getInstance().getReport());
        // The icon is 7% of the screen height wide, and its height keeps a 26:15 ratio; e.g. 1080
        // gives w = 75 and h = 75*15/26 = 43.
        int w = (int) (screenHeight * 0.07);
        int h = w * 15 / 26;
        iconParams = new FrameLayout.LayoutParams(w, h);
        iconParams.leftMargin = (int) (screenHeight * 0.02);
        iconParams.topMargin = (int) (screenHeight * 0.03);
        iconImg.setLayoutParams(iconParams);
        iconImg.loadImageWithGif(new ImageRequest.Builder()
                .url("http://cdn.example/images/android/vote_style_panda_icon.png").build());
    }

    private void setParams() {

        // The panel takes the full screen width; the scroll row and the inner row use it too.
        screenHeight = mLocationModel.getScreenHeight(1);
        height = (int) (screenHeight * scale);

        width = mLocationModel.getScreenWidth(1);
        rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rootParams.gravity = Gravity.BOTTOM;
        setLayoutParams(rootParams);
        setBackgroundColor(Color.parseColor("#37000000"));
    }

    @Override
    public void bindData(LiveHotDataMsg object) {
        msgBean = object;
        qoptionsList = msgBean.getVoteOptions();
        ads = msgBean.getAdInfo();
        titleView.setText(ads.getTitle());
        addItemView();
    }

    private void addItemView() {
        int listSize = qoptionsList.size();
        // The maximum is worked out once, before the loop. Ties all win: counts 5, 5, 2 give max 5
        // and badges on the first two items. When every count is 0, max is 0 and every item gets a
        // badge.
        int maxNumber = getMax();
        for (int i = 0; i < listSize; i++) {
            final VoteOption beans = qoptionsList.get(i);
            ResultItemView item = new ResultItemView(context, i);
            item.bindData(beans);
            if (beans.getCount() == maxNumber) {
                item.showChampion();
            }
            listView.addView(item);
        }
    }

    /**
     * Builds one result column from top to bottom: a hidden badge, a fixed-height track whose bar
     * grows upward from the bottom, and the option title at the bottom edge.
     */
    private class ResultItemView extends FrameLayout implements IBindData<VoteOption> {
        private int width;
        private int height;

        private NorvarexImageView championView;

        private TextView titleView;

        private VoteOption qoptionBean;

        private FrameLayout.LayoutParams progressTxtParams;

        private FrameLayout.LayoutParams championParams;

        private FrameLayout progressLayout;

        private TextView progressTxtView;
        private FrameLayout.LayoutParams progressLayoutParams;

        /**
         * This is the full bar height for 100%; the bar height and the badge position are both
         * worked out from it.
         */
        private int progressLayoutHeight = 0;

        private LinearLayout.LayoutParams rootParams;
        private Context context;

        /**
         * setParams must run before initProgressLayout because the track width is the item width
         * it sets.
         */
        public ResultItemView(Context context, int position) {
            super(context);
            this.context = context;
            setParams(position);
            initChampionView();
            initProgressLayout();
            initTitleView();
            addView(championView);
            addView(progressLayout);
            addView(titleView);
        }

        private void initTitleView() {
            titleView = new TextView(context);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(14);
            titleView.setSingleLine(true);
            titleView.setGravity(Gravity.CENTER);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            titleView.setLayoutParams(param);
        }

        private void initChampionView() {
            championView = new NorvarexImageView(context);
            championView.setReport(ReportManager.getInstance().getReport());
            // The badge is a square 4% of the screen height on a side. It stays INVISIBLE until
            // showChampion, and growAnimation moves it down when the bar finishes.
            int size = (int) (screenHeight * 0.04);
            championParams = new LayoutParams(size, size);
            championParams.gravity = Gravity.CENTER_HORIZONTAL;
            championView.setLayoutParams(championParams);
            championView.setVisibility(View.INVISIBLE);
        }

        private void initProgressLayout() {
            // The track is 21% of the screen height and starts 5% down, which leaves room for the
            // 4% badge. The 31% item height leaves the last 5% for the title.
            progressLayoutHeight = (int) (screenHeight * 0.21);
            progressLayout = new FrameLayout(context);
            progressLayoutParams = new LayoutParams(width, progressLayoutHeight);
            progressLayoutParams.topMargin = (int) (screenHeight * 0.05);
            progressLayout.setLayoutParams(progressLayoutParams);
            initProgressView();
            progressLayout.addView(progressTxtView);

        }

        private void initProgressView() {
            progressTxtView = new TextView(context);
            progressTxtView.setTextColor(Color.WHITE);
            progressTxtView.setTextSize(14);
            progressTxtView.setSingleLine(true);
            progressTxtView.setGravity(Gravity.CENTER);
            progressTxtView.setEllipsize(TextUtils.TruncateAt.END);
            progressTxtParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The label is pinned to the bottom of the track, so raising its height makes the bar
            // grow upward.
            progressTxtParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            progressTxtView.setLayoutParams(progressTxtParams);
            Drawable shapeDrawable = getShapeDrawable();
            progressTxtView.setBackgroundDrawable(shapeDrawable);
        }


        /**
         * Makes the bar background: a gradient from the bottom color to the top color, with a 2 dp
         * radius on all four corners (eight values, an x/y pair for each corner).
         */
        public Drawable getShapeDrawable() {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{0xFF7A81C0, 0xFF04D4D1, });

            int r = NorvarexUIUtil.dpToPx(context, 2);

            gradientDrawable.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
            return gradientDrawable;
        }


        public void showChampion() {
            championView.setVisibility(View.VISIBLE);
            championView.loadImageWithGif(new ImageRequest.Builder()
                    .url("http://cdn.example/images/android/vote_result_number_one.png").build());
        }


        private void setParams(int position) {
            // Each item is 29% by 31% of the screen height, e.g. 313 by 334 px at 1080. Every item
            // after the first gets a 3% gap on its left.
            width = (int) (screenHeight * 0.29);
            height = (int) (screenHeight * 0.31);
            rootParams = new LinearLayout.LayoutParams(width, height);
            if (position != 0) {
                rootParams.leftMargin = (int) (screenHeight * 0.03);
            }
            setLayoutParams(rootParams);
        }

        @Override
        public void bindData(VoteOption object) {
            qoptionBean = object;
            titleView.setText(qoptionBean.getTitle());
            // The total is summed again for each item. The percent is used as a whole number from
            // 0 to 100 to scale the bar.
            int mVotePercent = new VotePercentCalculator().calculate(qoptionBean.getCount(), getTotalCount());
            // Bars below 30% are drawn at 30% so the label still fits; the label still shows the
            // real figure. With a 226 px track, 12% draws 226*30/100 = 67 px and 50% draws 113 px.
            if (mVotePercent <= 30) {
                progressTxtParams.height = progressLayoutHeight * 30 / 100;
            } else {
                progressTxtParams.height = progressLayoutHeight * mVotePercent / 100;
            }

            progressTxtView.setText(String.format("%d%%", mVotePercent));
            growAnimation();
        }

        /**
         * The animator takes progressTxtParams.height as its end value when it is created, before
         * setGrow starts to overwrite it. It then calls setGrow from 0 up to that value over 1000
         * ms.
         */
        private void growAnimation() {
            // animates the "grow" property through setGrow(int)
            ObjectAnimator growAnimator = ObjectAnimator.ofInt(this, "grow", 0, progressTxtParams
                    .height);
            growAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The track is offset 5% down and the badge is 4% tall, so a top margin of
                    // track height minus bar height puts the badge just above the bar's top. E.g.
                    // 226 - 113 = 113.
                    championParams.topMargin = progressLayoutHeight - progressTxtParams.height;
                    championView.setLayoutParams(championParams);

                }
            });
            growAnimator.setDuration(1000);
            growAnimator.start();
        }


        /**
         * ObjectAnimator finds this method by reflection from the property name "grow", so its
         * name and public access must stay. Setting the layout params again on each frame makes
         * the bar relayout.
         */
        public void setGrow(int grow) {
            progressTxtParams.height = grow;
            progressTxtView.setLayoutParams(progressTxtParams);
        }
    }


    /**
     * Starts at 0, so an empty list returns 0.
     */
    private int getMax() {
        int size = qoptionsList.size();
        int mMax = 0;
        for (int i = 0; i < size; i++) {
            mMax = Math.max(mMax, qoptionsList.get(i).getCount());
        }
        return mMax;
    }

    private int getTotalCount() {
        int mTotalNumber = 0;
        int listSize = qoptionsList.size();
        for (int i = 0; i < listSize; i++) {
            mTotalNumber += (qoptionsList.get(i)).getCount();
        }
        return mTotalNumber;
    }
}

/*
 * Builds a landscape vote panel anchored to the bottom of the screen. Its left part holds an icon,
 * the ad title and a horizontally scrolling row of option tiles, and its right part holds a square
 * ad image. State shared with LandscapeVoteView, such as context, ads, qoptionsList, tagId and
 * mRootLayout, is read by the overridden hooks: addVoteBeforeItemView fills the row with clickable
 * choices, addVoteAfterItemView and updateVoteList show results and mark the user's own choice,
 * and showExtraInfo sets the title and loads the ad. showResult later swaps the whole content for
 * a taller LandscapeVoteResultView. Each tile is a VoteItemView whose background GradientDrawable
 * is recoloured in place for the unselected, own-vote and clicked states.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.util.user.UserIdUtil;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;

import java.util.List;

public class LandscapeIWantVoteTxtView extends LandscapeVoteView {
    private static final String reportTag = LandscapeIWantVoteTxtView.class.getSimpleName();

    private NorvarexImageView iconImg;  //左侧的图标
    private FrameLayout.LayoutParams iconParams; //图标的布局参数
    private TextView titleView;    //投票左侧显示的标题
    private FrameLayout.LayoutParams titleParams;      //投票左侧标题的布局参数
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout listView;   //投票选项的容器
    private FrameLayout.LayoutParams scrollViewParams;   //横向滚动容器的布局参数
    private FrameLayout.LayoutParams listViewParams;  //投票选项的容器的布局参数
    private FrameLayout leftLayout;  //投票的左侧容器
    private FrameLayout.LayoutParams leftParams;  //左侧容器的布局参数
    /**
     * Set in initLeftLayout to 80% of the screen width, before the scroll view and option row are
     * built, because both use it as their width.
     */
    private int leftWidth = 0;
    private int multiple = 0;

    private FrameLayout rightLayout;    //投票右侧广告显示的位置
    private FrameLayout.LayoutParams rightParams;   //右侧容器的布局参数
    private NorvarexImageView adsImg;         //投票右侧显示的图标
    private FrameLayout.LayoutParams adsParams;   //右侧图标的布局参数
    /**
     * Kept so that showResult can give the result view the same screen dimensions that this panel
     * was built from.
     */
    private LocationInfo mLocationModel;
    private LandscapeVoteResultView landscapeVoteResultView;


    /**
     * The order matters: setParams must run before the init methods, because they size the left
     * and right containers from the height it computes.
     */
    public LandscapeIWantVoteTxtView(Context context, LocationInfo dimensModel) {
        super(context);
        mLocationModel = dimensModel;
        mScreenHeight = dimensModel.getScreenHeight(1);
        width = dimensModel.getScreenWidth(1);
        scale = 0.32f;
        setParams();

        initLeftLayout();   //初始化左侧容器
        initRightLayout();
        mRootLayout.addView(leftLayout);
        mRootLayout.addView(rightLayout);
    }


    /**
     * The ad area is square, with each side equal to the panel height from setParams, so for a
     * screen height of 1080 and scale 0.32 it is 345 by 345. The ad image fills it completely.
     */
    private void initRightLayout() {
        rightLayout = new FrameLayout(context);
        rightLayout.setBackgroundColor(Color.parseColor("#37000000"));    //右侧的背景色
        rightParams = new FrameLayout.LayoutParams(height, height);   //右侧的图标要正方形 图标的宽和高都为容器的高
        rightParams.gravity = Gravity.END;  //右侧居右显示
        rightLayout.setLayoutParams(rightParams);
        initAdsView();
        rightLayout.addView(adsImg, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * Replaces every child of the root layout with a result view and raises the panel from 32% to
     * 40% of the screen height, e.g. 1080 gives 432.
     */
    public void showResult(LiveHotDataMsg liveHotDataMsg) {
        mRootLayout.removeAllViews();
        scale = 0.40f;
        height = (int) (scale * mScreenHeight);
        // Both casts assume that the root layout and this view already have FrameLayout params, so
        // showResult must not be called before the panel has been laid out in a FrameLayout
        // parent.
        rootParams = (FrameLayout.LayoutParams)
                mRootLayout.getLayoutParams();
        rootParams.height = height;
        mRootLayout.setLayoutParams(rootParams);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.height = height;
        this.setLayoutParams(layoutParams);
        // The result view gets a reduced message that carries only the current ad title and the
        // incoming vote options, not the rest of the ad data.
        LiveHotDataMsg liveHotDataMsgResult = new LiveHotDataMsg();
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(ads.getTitle());
        liveHotDataMsgResult.setAdInfo(adInfo);
        liveHotDataMsgResult.setVoteOptions(liveHotDataMsg.getVoteOptions());
        landscapeVoteResultView = new LandscapeVoteResultView(context, mLocationModel);
        landscapeVoteResultView.bindData(liveHotDataMsgResult);

        mRootLayout.addView(landscapeVoteResultView);
        // Starts the inherited countdown with 15000. The timer's effect is defined in the base
        // class.
        startDownTimer(15000);
    }


    /**
     * With a null listener no handler is attached, so the ad image stays clickable but does
     * nothing.
     */
    public void setOnAdsClickListner(final OnItemClickListener listener) {
        if (listener != null) {
            adsImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ads is read when the click happens, not when the listener is set, so a later
                    // ad change is picked up. Clicks with an empty jump URL are dropped.
                    if (TextUtils.isEmpty(ads.getJumpUrl())) {
                        return;
                    }
                    listener.onClick(ads.getJumpUrl());
                }
            });
        }
    }

    private void initAdsView() {
        adsImg = new NorvarexImageView(context);
        adsImg.setReport(ReportManager.getInstance().getReport());  //上报
        adsImg.setClickable(true);
    }

    private void initLeftLayout() {
        leftLayout = new FrameLayout(context);
        leftLayout.setBackgroundColor(Color.parseColor("#37000000"));   //设置左侧容器的背景色
        // Truncated to an int, e.g. a width of 1920 gives 1536, which leaves the remaining 20% for
        // the right ad area and the gap between them.
        leftWidth = (int) (width * 0.8);
        leftParams = new FrameLayout.LayoutParams(leftWidth, height);   //宽高
        leftParams.gravity = Gravity.START;  //居左显示
        leftLayout.setLayoutParams(leftParams);

        initIconView();
        initTitleView();
        initScrollView();

        leftLayout.addView(iconImg);        //将图标加入容器
        leftLayout.addView(titleView);  //将标题加入容器
        leftLayout.addView(horizontalScrollView);
    }

    private void initScrollView() {
        horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);    //不显示水平滚动条
        scrollViewParams = new FrameLayout.LayoutParams(
                leftWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the option row below the icon and title, e.g. 151 px down for a screen height of
        // 1080.
        scrollViewParams.topMargin = (int) (mScreenHeight * 0.14);    //设置Y轴开始位置
        horizontalScrollView.setLayoutParams(scrollViewParams);

        initListView();
        horizontalScrollView.addView(listView);
    }


    /**
     * The row has the same width as the left container, so extra tiles are reached by scrolling
     * the enclosing HorizontalScrollView.
     */
    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listViewParams = new FrameLayout.LayoutParams(
                leftWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listViewParams);
    }





    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);  //标题文字的颜色
        titleView.setTextSize(13);   //设置标题的大小
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The left margin of 0.12 of the screen height clears the icon, which ends at 0.02 + 0.07
        // = 0.09. For 1080 the icon spans 21 to 96 px and the title starts at 129.
        titleParams.leftMargin = (int) (mScreenHeight * 0.12);
        titleParams.topMargin = (int) (mScreenHeight * 0.02);
        titleView.setLayoutParams(titleParams);
    }

    private void initIconView() {
        iconImg = new NorvarexImageView(context);
        iconImg.setReport(ReportManager.getInstance().getReport());  //上报
        int iconWidth = (int) (mScreenHeight * 0.07);
        // Keeps a 26:15 aspect ratio, e.g. a width of 75 gives 75 * 15 / 26 = 43 after integer
        // division.
        int iconheight = (iconWidth * 15) / 26;
        iconParams = new FrameLayout.LayoutParams(iconWidth, iconheight);      //图标的宽和高
        iconParams.leftMargin = (int) (mScreenHeight * 0.02);  //距离容器左侧的位置
        iconImg.setLayoutParams(iconParams);


        ImageRequest request = new ImageRequest.Builder().url("http://sdkcdn.example/images/android/vote_style_panda_icon.png").build();
        iconImg.loadImageWithGif(request);
    }

    /**
     * Fixes the panel height from scale and pins the root to the bottom at full width. Its height
     * field is then reused by both side containers.
     */
    private void setParams() {
        height = (int) (mScreenHeight * scale);
        rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        rootParams.gravity = Gravity.BOTTOM;
        mRootLayout.setLayoutParams(rootParams);
    }

    @Override
    protected void showExtraInfo() {
        // Called by the base class once ad data is present. It also stops mVoteIconView from being
        // dragged while this panel shows.
        titleView.setText(ads.getTitle());
        mVoteIconView.setDraggable(false);
        showAds();
    }

    @Override
    public void addVoteAfterItemView() {      //用户已经投票后的数据展示
        // The option id that the user already voted for, stored per tagId. When nothing is stored,
        // equals below never matches and every tile just shows its result.
        String currentTag = UserIdUtil.getVotedOptionId(context, tagId);
        int size = qoptionsList.size();
        for (int i = 0; i < size; i++) {
            final VoteItemView itemView = new VoteItemView(context, i);
            final VoteOption voteBean = qoptionsList.get(i);
            itemView.bindData(voteBean);    //绑定数据

            String itemCurrentTag = voteBean.getId();
            itemView.resetBackgroundColor();

            if (itemCurrentTag.equals(currentTag)) {  //如果是用户投过的选项，显示不同的颜色
                itemView.resetUIByMqtt();
            } else {
                itemView.showResult();  //显示结果
            }
            // Clicks are forwarded to doVote only when msgBean exists and voting is enabled.
            // Otherwise the item is made unclickable so that it does not restyle itself on click.
            if (msgBean != null && msgBean.getPoll().isRepeatVote()) { //可继续投票时，设置点击事件
                itemView.setItemViewClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doVote(voteBean);
                    }
                });
            } else {
                itemView.setClickable(false);
            }
            listView.addView(itemView);
        }
    }

    @Override
    public void addVoteBeforeItemView() {
        // Builds one tile per option with only titles visible. A click calls doVote and then the
        // tile's own handler shows its result and highlights it.
        int size = qoptionsList.size();
        for (int i = 0; i < size; i++) {
            final VoteItemView itemView = new VoteItemView(context, i);
            final VoteOption voteOption = qoptionsList.get(i);
            // Records the option's position in the list on the option itself before it is bound.
            voteOption.setIndex(i);
            itemView.bindData(voteOption);    //绑定数据

            itemView.setItemViewClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doVote(voteOption);
                }
            });
            listView.addView(itemView);
        }
    }


    @Override
    public void updateVoteList(List<VoteOption> voteBeanList) {
        // Rebinds the existing tiles in place by position instead of rebuilding the row, then
        // reapplies the own-vote styling and the click rules.
        this.qoptionsList = voteBeanList;
        int size = qoptionsList.size();
        for (int i = 0; i < size; i++) {
            VoteItemView itemView = new VoteItemView(context, i);
            LogUtil.d("投票后 i==" + i + " 票数==" + voteBeanList.get(i).getCount());
        }

        int itemViewSize = listView.getChildCount();    //获取投票选项的个数
        String currentTag = UserIdUtil.getVotedOptionId(context, tagId);
        // Tile i is paired with voteBeanList entry i, so the new list must have at least as many
        // entries as there are tiles, in the same order.
        for (int i = 0; i < itemViewSize; i++) {
            VoteItemView itemView = (VoteItemView) listView.getChildAt(i);
            final VoteOption voteOption = voteBeanList.get(i);
            itemView.bindData(voteOption);  //更新投票的数据
            String itemCurrentTag = itemView.getData().getId();
            itemView.resetBackgroundColor();
            if (itemCurrentTag.equals(currentTag)) {
                itemView.resetUIByMqtt();
            } else {
                itemView.showResult();  //显示结果
            }
            if (msgBean != null && msgBean.getPoll().isRepeatVote()) {
                itemView.setItemViewClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doVote(voteOption);
                    }
                });
            } else {
                itemView.setClickable(false);
            }
        }
    }

    private void showAds() {
        // With no image URL a warning is reported and the ad image is left empty. Otherwise the
        // image loads through AdsImageListener, which is given tagId and dgId.
        String titlePic = ads.getImageUrl();
        if (TextUtils.isEmpty(titlePic)) {
            ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(),
                    "load image error,because ads.getTitlePic url is null");
            return;
        }
        // The placeholder is looked up by drawable resource name at runtime rather than by a
        // compiled resource id.
        ImageRequest request = new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(context,
                "norvarex_live_loading")).url(titlePic).build();
        adsImg.loadImageWithGif(request, new AdsImageListener(tagId, dgId));
    }

    /**
     * One option tile: a rounded background holding a centred text that shows first the title and
     * then the result, with a second title line at the bottom that only becomes visible once
     * results are shown.
     */
    private class VoteItemView extends FrameLayout implements IBindData<VoteOption> {
        private FrameLayout.LayoutParams itemTitleParams;   //item的标题参数

        private FrameLayout.LayoutParams bgParams;          //item背景的参数
        private LinearLayout.LayoutParams rootParams;       //item容器的参数
        private FrameLayout.LayoutParams titleAndResultParams;  //标题或结果的参数

        private FrameLayout bgView;
        private TextView itemTitleView;
        private TextView titleAndResultView;
        private VoteOption qoptionsBean;
        private OnClickListener onClickListener;
        private Context mContext;
        /**
         * Created once per tile and mutated by each colour method, then set again as the
         * background so that the change is applied.
         */
        private GradientDrawable gradientDrawable;
        private String unClickColor = "#1C2228";
        private String clickColor = "#50C9E3";
        private int mWidth = 0;
        private int mHeight = 0;

        /**
         * initBackgroundColor must run before initBgView, because bgView takes gradientDrawable as
         * its background when it is created.
         */
        public VoteItemView(Context context, int index) {
            super(context);
            mContext = context;
            setClickable(true);
            setRootParams(index);
            initBackgroundColor();   //初始化背景色
            initBgView();

            initItemTitleView();    //选中的效果要加上title
            addView(bgView);
            addView(itemTitleView);

            // The forwarded listener runs first, then the tile switches itself to result and
            // clicked styling. Whether this fires at all depends on setClickable.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    resetUIByClick();
                }
            });

        }

        public VoteOption getData() {
            return qoptionsBean;
        }

        //初始化文字title
        private void initItemTitleView() {
            itemTitleView = new TextView(mContext);
            // Hidden while the centre text still shows the title, so the title does not appear
            // twice. showResult reveals it.
            itemTitleView.setVisibility(View.INVISIBLE);
            itemTitleView.setTextColor(Color.WHITE);
            itemTitleView.setTextSize(14);
            itemTitleView.setSingleLine(true);
            itemTitleView.setGravity(Gravity.CENTER);
            itemTitleView.setEllipsize(TextUtils.TruncateAt.END);

            itemTitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            itemTitleParams.gravity = Gravity.BOTTOM | Gravity.CENTER;  //底部居中显示
            itemTitleView.setLayoutParams(itemTitleParams);
        }

        public void setItemViewClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public void resetUIByClick() {
            showResult();
            setClickBackgroundColor();
        }

        public void resetUIByMqtt() {
            showResult();
            setMqttBackgroundColor();
        }

        /**
         * Neutral state: dark fill and matching stroke at alpha 153 (255 * 0.6).
         */
        public void resetBackgroundColor() {
            gradientDrawable.setColor(Color.parseColor(unClickColor));
            gradientDrawable.setStroke(2, Color.parseColor(unClickColor));
            gradientDrawable.setAlpha((int) (255 * 0.6));
            bgView.setBackgroundDrawable(gradientDrawable);
        }

        /**
         * Marks the user's earlier vote: dark fill with a stroke in the click colour at alpha 204
         * (255 * 0.8).
         */
        public void setMqttBackgroundColor() {
            gradientDrawable.setColor(Color.parseColor(unClickColor));
            gradientDrawable.setStroke(2, Color.parseColor(clickColor));
            gradientDrawable.setAlpha((int) (255 * 0.8));
            bgView.setBackgroundDrawable(gradientDrawable);
        }

        /**
         * Switches the centre text from the title to the result, while the bottom line keeps the
         * title.
         */
        public void showResult() {
            //设置 titleAndResultView (设置展现形式 % 还是 票数)
            itemTitleView.setVisibility(View.VISIBLE);
            int count = qoptionsBean.getCount();
            // For example, a percent value of 37 is formatted by "%d%%" as "37%". For any other
            // mQoptionsType value the raw count, such as "12", is shown instead.
            if (mQoptionsType == 0) {  //表示%形式
                int percent = new VotePercentCalculator().calculate(count, getTotalCount());
                titleAndResultView.setText(String.format("%d%%", percent));
            } else { // 显示票数
                titleAndResultView.setText(String.valueOf(count));
            }
        }

        private void initBgView() {
            bgView = new FrameLayout(mContext); //背景色的容器
            bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.09));
            bgView.setBackgroundDrawable(gradientDrawable);
            bgView.setLayoutParams(bgParams);
            initTitleAndResultView();

            bgView.addView(titleAndResultView);   //添加标题或者结果
        }

        /**
         * For a screen height of 1080 a tile is 311 by 162 px. Every tile but the first gets a
         * left margin of 32 px, so the row starts flush with the left edge.
         */
        private void setRootParams(int index) {
            mWidth = (int) (mScreenHeight * 0.288);
            mHeight = (int) (mScreenHeight * 0.150);
            rootParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            if (index != 0) {
                rootParams.leftMargin = (int) (mScreenHeight * 0.03);
            }
            this.setLayoutParams(rootParams);
        }

        private void initTitleAndResultView() {
            titleAndResultView = new TextView(mContext);
            titleAndResultView.setTextColor(Color.WHITE);
            titleAndResultView.setTextSize(14);
            titleAndResultView.setSingleLine(true);
            titleAndResultView.setGravity(Gravity.CENTER);
            titleAndResultView.setEllipsize(TextUtils.TruncateAt.END);
            titleAndResultParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleAndResultParams.gravity = Gravity.CENTER;  //居中显示
            titleAndResultView.setLayoutParams(titleAndResultParams);
        }


        /**
         * Freshly clicked state: fill and stroke both use the click colour at alpha 204.
         */
        public void setClickBackgroundColor() { //点击背景色
            gradientDrawable.setColor(Color.parseColor(clickColor));
            gradientDrawable.setStroke(2, Color.parseColor(clickColor));
            gradientDrawable.setAlpha((int) (255 * 0.8));
            bgView.setBackgroundDrawable(gradientDrawable);
        }

        /**
         * All eight radii are equal, giving 2 dp rounding on every corner. The stroke is only
         * added later by the reset methods.
         */
        private void initBackgroundColor() {
            gradientDrawable = new GradientDrawable();
            float radius = NorvarexUIUtil.dpToPx(mContext, 2);
            float[] radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            gradientDrawable.setCornerRadii(radiusArray);
            gradientDrawable.setColor(Color.parseColor(unClickColor));
            gradientDrawable.setAlpha((int) (255 * 0.6));
        }

        @Override
        public void bindData(VoteOption data) {
            this.qoptionsBean = data;
            titleAndResultView.setText(data.getTitle());
            itemTitleView.setText(data.getTitle());
        }
    }
}

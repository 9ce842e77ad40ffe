/*
 * Shows the praise options of a mission as a vertical, scrollable list of PraiseItemView rows and
 * keeps one row selected. bindData rebuilds the rows from the mission's extras, selects the first
 * row, sizes the list to the row count and fades the rows in. It then asks MissionLoader for
 * counts, which the callback hands to the rows by position. setLocation places the list from a
 * ViewBoundsCalculator built in bindData. Click listeners and the select and deselect calls act
 * only on the rows that exist, so they must come after bindData.
 */
package cn.com.dalsano.zalrivik.norvarex.view.praise;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;

import app.ads.model.ChatExtras;
import app.ads.model.LotteryItem;
import app.ads.model.MissionInfo;
import app.ads.model.MissionItem;
import app.ads.model.MissionStatus;
import app.base.MissionLoader;
import app.view.layout.ViewBoundsCalculator;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class PraiseListView extends NorvarexAdsBaseView<MissionStatus> {
    private Context context;
    private LinearLayout itemContainer;
    //更新数据
    private MissionLoader praiseNumLoader;
    private MissionInfo missionInfo;
    private MissionStatus praiseData;
    private List<LotteryItem> praiseOptionList;
    private ChatExtras praiseConfig;
    private String missionId;
    /**
     * Copied from the mission type into every row that is created.
     */
    private int multiple;
    //Layout
    private ViewBoundsCalculator positionController;
    private ScrollView scrollView;
    /**
     * Shared by initLayout, updateHeight and setLayoutParams in setLocation, so height and margins
     * changed in one place persist into the others.
     */
    private FrameLayout.LayoutParams layoutParams;
    private LayoutAnimationController layoutAnimation;
    //draw
    private int listWidth;
    private int listHeight;

    public PraiseListView(Context context) {
        super(context);
        this.context = context;
        // initLayout must run before updateHeight can use layoutParams. initScrollView creates
        // itemContainer, which initLayoutAnimation and the loader callback need.
        initLayout();
        initScrollView();
        initLayoutAnimation();
        initPraiseNumLoader();
    }

    private void addFirstItem(LotteryItem option) {
        PraiseItemView praiseItemView = new PraiseItemView(getContext());
        praiseItemView.setMultiple(multiple);
        praiseItemView.setMissionId(missionId);
        praiseItemView.setMissionPraiseOptionBean(option);
        praiseItemView.setClickHeadImgListener(new PraiseItemView.OnClickHeadImgListener() {
            @Override
            public void onHeadClick(PraiseItemView itemView) {
                deselectOthers(itemView);
            }
        });
        // Unlike addItem, the first row starts selected, so a freshly bound list always shows one
        // choice.
        praiseItemView.enterSelectedState();
        itemContainer.addView(praiseItemView);
    }

    private void populateItems() {
        int arraySize = praiseOptionList.size();
        for (int i = 0; i < arraySize; i++) {
            LotteryItem option = praiseOptionList.get(i);
            // Each option is stamped with its position, which matches its child index in
            // itemContainer.
            option.index = i;
            if (i == 0) {
                addFirstItem(option);
            } else {
                addItem(option);
            }
        }
        // A lone row cannot be switched away from, so its click is turned off.
        if (itemContainer.getChildCount() == 1) {
            PraiseItemView praiseItemView = (PraiseItemView) itemContainer.getChildAt(0);
            praiseItemView.disableClick();
        }
        // Height is adjusted only after all rows are added, because updateHeight counts children.
        updateHeight();
        // Fades the rows in one after another with the 1 s alpha animation set on itemContainer.
        layoutAnimation.start();
    }

    private void addItem(LotteryItem option) {
        PraiseItemView praiseItemView = new PraiseItemView(getContext());
        praiseItemView.setMultiple(multiple);
        praiseItemView.setMissionId(missionId);
        praiseItemView.setMissionPraiseOptionBean(option);
        praiseItemView.setClickHeadImgListener(new PraiseItemView.OnClickHeadImgListener() {
            @Override
            public void onHeadClick(PraiseItemView itemView) {
                deselectOthers(itemView);
            }
        });
        itemContainer.addView(praiseItemView);
    }

    private void clearItemAnimations() {
        int itemCount = itemContainer.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            PraiseItemView itemView = (PraiseItemView) itemContainer.getChildAt(i);
            itemView.clearAnimation();
        }
    }

    private void initLayoutAnimation() {
        // Fully transparent to opaque over 1000 ms, applied to each child in normal order.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        layoutAnimation = new LayoutAnimationController(alphaAnimation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        itemContainer.setLayoutAnimation(layoutAnimation);
    }

    private void initItemContainer() {
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        final RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Both dimensions match the ScrollView, so rows beyond the list height scroll.
        scrollView.addView(itemContainer, linearParams);
    }

    private void initPraiseNumLoader() {
        praiseNumLoader = new MissionLoader();
        praiseNumLoader.setMissionCallback(new MissionLoader.MissionCallback() {
            @Override
            public void onMissions(List<MissionItem> missionItems) {
                // Counts are paired with rows by index, so missionItems needs at least as many
                // entries as there are rows.
                int size = itemContainer.getChildCount();
                for (int i = 0; i < size; i++) {
                    ((PraiseItemView) itemContainer.getChildAt(i)).setPraiseNumBean(missionItems.get(i));
                }
            }
        });
    }

    private void initScrollView() {
        scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        final FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        addView(scrollView);
        initItemContainer();
    }

    private void updateHeight() {
        if (itemContainer.getChildCount() < 4) {
            final int margin = NorvarexUIUtil.dpToPx(context, 46);
            int childCount = itemContainer.getChildCount() - 1 <= 0 ? 0 : itemContainer.getChildCount() - 1;
            // The first row takes about 2.8 row-steps and each further row one step. For example,
            // with a 46 px step and 2 rows: round(129.05) + 46 = 175 px. With 0 rows, childCount
            // clamps to 0 and only the first-row height is used. With 4 or more rows, listHeight
            // keeps its last value.
            listHeight = Math.round(margin * 2.8055556f) + margin * childCount;
            layoutParams.height = listHeight;
            setLayoutParams(layoutParams);
        }
    }

    private void initLayout() {
        final int margin = NorvarexUIUtil.dpToPx(context, 46);
        int topLayoutH = Math.round(margin * 2.8055556f);
        LogUtil.i("listView=" + margin);
        // The start height fits four rows, the same value updateHeight would give for 4.
        listHeight = topLayoutH + margin * 3;
        listWidth = NorvarexUIUtil.dpToPx(context, 130);
        layoutParams = new FrameLayout.LayoutParams(listWidth, listHeight);
        // Position is driven by leftMargin and topMargin from the top-left corner in setLocation.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    private void deselectOthers(PraiseItemView view) {
        int size = itemContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            PraiseItemView itemView = (PraiseItemView) itemContainer.getChildAt(i);
            // Skips the clicked row and idle rows. The first other non-idle row is set idle and
            // the loop stops, so at most one row changes state per call.
            if (itemView == view) {
                continue;
            }
            if (itemView.isIdle()) {
                continue;
            }
            itemView.enterIdleState();
            break;
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Rows and the container have their own running animations, such as the layout fade, which
        // the base clear does not stop.
        clearItemAnimations();
        itemContainer.clearAnimation();
    }

    @Override
    public void bindData(MissionStatus missionStatus) {
        if (missionStatus == null) {
            // A null status or a status without a mission leaves the current rows and position
            // unchanged.
            return;
        }
        praiseData = missionStatus;
        missionInfo = praiseData.mission;
        if (missionInfo == null) {
            return;
        }
        missionId = missionStatus.title;
        multiple = missionInfo.type;
        praiseConfig = missionInfo.extras;
        praiseOptionList = praiseConfig.items;
        // Old rows are dropped, and any listeners set on them through setToBigListener or
        // setToSmallListener go with them.
        itemContainer.removeAllViews();
        populateItems();
        // Requested after populateItems so the callback finds rows to fill.
        praiseNumLoader.loadPraiseOptions(missionId);
        positionController = new ViewBoundsCalculator(locationHelper);
        positionController.setStyle(praiseData.stats);
    }

    @Override
    public void setLocation(int locationCode) {
        // In horizontal mode the list always shows. In vertical mode, location 0 hides it only
        // while no controller exists yet.
        if (!locationHelper.isVertical()) {
            setVisibility(VISIBLE);
        } else {
            if (locationCode == 0 && positionController == null) {
                setVisibility(View.GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
        }
        if (positionController == null) {
            return;
        }
        positionController.setDirection(locationCode);
        positionController.updateLayout();
        final int totalWidth = positionController.getBaseWidth();
        final int totalHeight = positionController.getBaseHeight();
        int x = positionController.getLeft();
        int y = positionController.getTop();
        // Clamps so the list stays inside the base area. For example, with width 1080, listWidth
        // 390 and left 800, x becomes 690. The same happens for y with listHeight.
        if (x + listWidth > totalWidth) {
            x = totalWidth - listWidth;
        }
        if (y + listHeight > totalHeight) {
            y = totalHeight - listHeight;
        }
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        setLayoutParams(layoutParams);
    }

    public void setToBigListener(PraiseItemView.OnToBigListener listener) {
        // Only rows that exist now get the listener. Rows made by a later bindData need it set
        // again.
        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PraiseItemView childAt = (PraiseItemView) itemContainer.getChildAt(i);
            childAt.setToBigListener(listener);
        }
    }

    public void setToSmallListener(PraiseItemView.OnToSmallListener listener) {
        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PraiseItemView childAt = (PraiseItemView) itemContainer.getChildAt(i);
            childAt.setToSmallListener(listener);
        }
    }

    public void selectItem(int missionSelectIndex) {
        try {
            // An index outside the rows makes getChildAt return null. The resulting exception is
            // caught below and reported, not thrown to the caller.
            PraiseItemView itemView = (PraiseItemView) itemContainer.getChildAt(missionSelectIndex);
            // Clears any other selected row first, then selects this one.
            deselectOthers(itemView);
            itemView.enterSelectedState();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public void deselectItem(int missionSelectIndex) {
        try {
            PraiseItemView itemView = (PraiseItemView) itemContainer.getChildAt(missionSelectIndex);
            itemView.enterIdleState();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public void updatePraiseNums(List<MissionItem> missionItems) {
        int size = itemContainer.getChildCount();
        // Same positional pairing as the loader callback. Here the rows are asked to update their
        // counts, not to take a new bean.
        for (int i = 0; i < size; i++) {
            ((PraiseItemView) itemContainer.getChildAt(i)).updatePraiseCounts(missionItems.get(i));
        }
    }
}

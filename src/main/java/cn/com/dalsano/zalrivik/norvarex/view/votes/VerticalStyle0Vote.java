/*
 * Builds a bottom-anchored vote panel with a header row (badge, fading title, arrow icon) and a
 * flow of option chips, and fills the chips in one of two modes. Before voting,
 * addVoteBeforeItemView makes one tappable chip per option; each tap calls doVote and sends a
 * report. After voting, addVoteAfterItemView rebuilds the chips with counts or percentages, and
 * styles them by rank after finding the leading count and the runner-up count from a sorted copy
 * of the options. updateVoteList swaps in a new option list and reruns the after-vote build. Taps
 * on the panel background or on this view close the vote.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import app.widget.VoteOptionComparator;
import cn.com.dalsano.zalrivik.norvarex.view.FadeInTextView;
import cn.com.dalsano.zalrivik.norvarex.view.FlowLayout;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalStyle0Vote extends LandscapeVoteView implements View.OnTouchListener {
    /**
     * Holds every option chip; both build modes add into it, and only the after-vote build clears
     * it first.
     */
    private FlowLayout mOptionLayout;
    private FrameLayout.LayoutParams mOptionAnimParams;
    //top
    private FrameLayout mTopLayout;

    /**
     * Fixed orange badge at the top-left of the header row; the title's 58dp left margin leaves
     * room for it.
     */
    private TextView mTypeBtn;
    private FrameLayout.LayoutParams mTypeParams;

    private ImageView mSwitchArrow;

    private FadeInTextView mTitleView;
    private FrameLayout.LayoutParams mTitleParams;

    /**
     * initView must run after super, because it adds children to mRootLayout and reads context.
     */
    public VerticalStyle0Vote(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void showExtraInfo() {
        // The title comes from ads, so this needs ads set before it is called.
        mTitleView.setText(ads.getTitle());
    }



    @Override
    public void addVoteAfterItemView() {
        // Clearing is needed because updateVoteList reruns this method on the same layout; without
        // it, chips would pile up on each update.
        mOptionLayout.removeAllViews();
        // Sorting a copy leaves qoptionsList in its own order, which still sets chip order and
        // each option's index below.
        List<VoteOption> tempQoptoins = new ArrayList<>();
        tempQoptoins.addAll(qoptionsList);
        Collections.sort(tempQoptoins, new VoteOptionComparator());

        // Element 0 of the sorted copy is taken as the leading count. mostCountList gets one entry
        // per option that shares it. subCountList gets one entry per option that shares the first
        // different count met after it.
        final List<Integer> mostCountList = new ArrayList<>();
        final List<Integer> subCountList = new ArrayList<>();
        int size = tempQoptoins.size();
        // With one option it is the sole leader, and subCountList stays empty.
        if(size == 1){
            VoteOption first = tempQoptoins.get(0);
            mostCountList.add(first.getCount());
        }else if(size == 2){
            int firstcount = tempQoptoins.get(0).getCount();
            int secondcount = tempQoptoins.get(1).getCount();
            // Two equal counts give mostCountList two entries, which the styling reads as a tie.
            // Otherwise the second count becomes the runner-up and the first is the single leader.
            if(firstcount == secondcount){
                mostCountList.add(secondcount);
            }else{
                subCountList.add(secondcount);
            }
            mostCountList.add(firstcount);
        }else if(size > 2){
            // Example: sorted counts 7,4,4,2 give most=[7] and sub=[4,4]. Counts 5,5,3,3,1 give
            // most=[5,5] and sub=[3,3]. Index 0 always matches firstcount, so mostCountList is
            // never empty here.
            int firstcount = tempQoptoins.get(0).getCount();
            for(int i = 0;i < size;i++){
                int count = tempQoptoins.get(i).getCount();
                if(firstcount == count){
                    mostCountList.add(count);
                }else if(mostCountList.size() <= 2){
                    if(subCountList.size() == 0){
                        subCountList.add(count);
                    }else if(subCountList.size() >0 &&  subCountList.get(0) == count){
                        subCountList.add(count);
                    }
                }
            }
        }
        // The total counts every option, and it is the base for each chip's percentage.
        int countSum = 0;
        int size2 = qoptionsList.size();
        for(int i = 0;i < size2;i++){
            countSum += qoptionsList.get(i).getCount();
        }

        // Chips follow qoptionsList order, not the sorted order. Styling matches on count values,
        // so equal counts always get the same look.
        for(int i = 0;i < size2;i++){
            final VoteOption option = qoptionsList.get(i);
            option.setIndex(i);
            TextView item = new TextView(context);
            item.setClickable(true);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine();
            // Chips get a doVote listener only when the poll allows repeat voting. Otherwise they
            // are still clickable but do nothing.
            if (msgBean.getPoll().isRepeatVote()) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doVote(option);
                    }
                });
            }
            item.setTextSize(12);
            String itemContent = option.getTitle();
            int countOfOption = option.getCount();
            // A tie for first is flagged by two or more leader entries. Every chip with the
            // leading count gets the orange 2dp outline and the rest get the grey style, so the
            // runner-up look is not used in a tie.
            if(mostCountList.size()>=2){
                //tie for the largest count
                if (mostCountList.get(0) == countOfOption) {
                    //highlight
                    item.setTextColor(Color.parseColor("#FF9235"));

                    GradientDrawable highlightNormal = new GradientDrawable();
                    int bgColor = Color.parseColor("#1A1A1A");
                    highlightNormal.setColor(bgColor);
                    int strokeStartColor = Color.parseColor("#F59231");
                    GradientDrawable highlightPressed = new GradientDrawable();
                    highlightNormal.setStroke(NorvarexUIUtil.dpToPx(context, 2), strokeStartColor);

                    highlightPressed.setColor(bgColor);
                    highlightPressed.setStroke(NorvarexUIUtil.dpToPx(context, 2), strokeStartColor);

                    // StateListDrawable uses the first state set that matches the view's current
                    // state. So pressed and focused sets must come before ENABLED_STATE_SET, or an
                    // enabled view would never show them. The same order is used for every chip
                    // background here.
                    StateListDrawable highlightBg = new StateListDrawable();
                    highlightBg.addState(View.PRESSED_ENABLED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.ENABLED_FOCUSED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.ENABLED_STATE_SET, highlightNormal);
                    highlightBg.addState(View.FOCUSED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.EMPTY_STATE_SET, highlightNormal);
                    item.setBackgroundDrawable(highlightBg);
                }else{
                    //no highlight
                    item.setTextColor(Color.parseColor("#D1D1D1"));

                    GradientDrawable sub2LargestNormal = new GradientDrawable();
                    sub2LargestNormal.setColor(Color.parseColor("#1A1A1A"));
                    sub2LargestNormal.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#666666"));

                    GradientDrawable sub2LargestPressed = new GradientDrawable();
                    sub2LargestPressed.setColor(Color.parseColor("#1A1A1A"));
                    sub2LargestPressed.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#666666"));

                    StateListDrawable sub2LargestStateList = new StateListDrawable();
                    sub2LargestStateList.addState(View.PRESSED_ENABLED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.ENABLED_FOCUSED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.ENABLED_STATE_SET, sub2LargestNormal);
                    sub2LargestStateList.addState(View.FOCUSED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.EMPTY_STATE_SET, sub2LargestNormal);
                    item.setBackgroundDrawable(sub2LargestStateList);
                }
            }else if(mostCountList.size() == 1){
                //single largest count
                int largest = mostCountList.get(0);
                // The runner-up is null when there is none, for example with a single option or
                // when the other counts are skipped. The null check below then sends those chips
                // to the grey style.
                Integer sub2largest = subCountList.isEmpty() ? null : subCountList.get(0);
                if(countOfOption == largest){
                    //highlight
                    item.setTextColor(Color.parseColor("#FF9235"));

                    GradientDrawable hightlightNormal = new GradientDrawable();
                    hightlightNormal.setColor(Color.parseColor("#1A1A1A"));
                    hightlightNormal.setStroke(NorvarexUIUtil.dpToPx(context, 2), Color.parseColor("#F59231"));

                    GradientDrawable highlightPressed = new GradientDrawable();
                    highlightPressed.setColor(Color.parseColor("#1A1A1A"));
                    highlightPressed.setStroke(NorvarexUIUtil.dpToPx(context, 2), Color.parseColor("#F59231"));

                    StateListDrawable highlightBg = new StateListDrawable();
                    highlightBg.addState(View.PRESSED_ENABLED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.ENABLED_FOCUSED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.ENABLED_STATE_SET, hightlightNormal);
                    highlightBg.addState(View.FOCUSED_STATE_SET, highlightPressed);
                    highlightBg.addState(View.EMPTY_STATE_SET, hightlightNormal);
                    item.setBackgroundDrawable(highlightBg);

                }else if(sub2largest != null && countOfOption == sub2largest){
                    //secondHighLight
                    item.setTextColor(Color.parseColor("#FFAF4B"));

                    // Runner-up chips get a lighter orange text and a 1dp orange outline, which is
                    // thinner than the leader's 2dp.
                    GradientDrawable secondHighlightNormal = new GradientDrawable();
                    secondHighlightNormal.setColor(Color.parseColor("#1A1A1A"));
                    secondHighlightNormal.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#F9AF48"));

                    GradientDrawable secondHighLightPressed = new GradientDrawable();
                    secondHighLightPressed.setColor(Color.parseColor("#1A1A1A"));
                    secondHighLightPressed.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#F9AF48"));

                    StateListDrawable secondHighLightStateList = new StateListDrawable();
                    secondHighLightStateList.addState(View.PRESSED_ENABLED_STATE_SET, secondHighLightPressed);
                    secondHighLightStateList.addState(View.ENABLED_FOCUSED_STATE_SET, secondHighLightPressed);
                    secondHighLightStateList.addState(View.ENABLED_STATE_SET, secondHighlightNormal);
                    secondHighLightStateList.addState(View.FOCUSED_STATE_SET, secondHighLightPressed);
                    secondHighLightStateList.addState(View.EMPTY_STATE_SET, secondHighlightNormal);
                    item.setBackgroundDrawable(secondHighLightStateList);

                }else{
                    //no highlight
                    item.setTextColor(Color.parseColor("#D1D1D1"));

                    // All chips that are neither leader nor runner-up get grey text and a 1dp grey
                    // outline. This also covers every non-leading chip in a tie.
                    GradientDrawable sub2LargestNormal = new GradientDrawable();
                    sub2LargestNormal.setColor(Color.parseColor("#1A1A1A"));
                    sub2LargestNormal.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#666666"));

                    GradientDrawable sub2LargestPressed = new GradientDrawable();
                    sub2LargestPressed.setColor(Color.parseColor("#1A1A1A"));
                    sub2LargestPressed.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#666666"));

                    StateListDrawable sub2LargestStateList = new StateListDrawable();
                    sub2LargestStateList.addState(View.PRESSED_ENABLED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.ENABLED_FOCUSED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.ENABLED_STATE_SET, sub2LargestNormal);
                    sub2LargestStateList.addState(View.FOCUSED_STATE_SET, sub2LargestPressed);
                    sub2LargestStateList.addState(View.EMPTY_STATE_SET, sub2LargestNormal);
                    item.setBackgroundDrawable(sub2LargestStateList);
                }
            }
            // After-vote chips get 10dp of vertical padding and wrap their height. Before-vote
            // chips have a fixed 38dp height and no vertical padding.
            item.setPadding(NorvarexUIUtil.dpToPx(context, 20), NorvarexUIUtil.dpToPx(context, 10), NorvarexUIUtil.dpToPx(context, 20), NorvarexUIUtil.dpToPx(context, 10));
            item.setGravity(Gravity.CENTER);

            // When mQoptionsType is 0, the title is followed by the option's share of countSum,
            // formatted with 0 as the last argument. Any other value shows the raw count, e.g. "A
            // 4".
            if(mQoptionsType == 0){
                //share of the total
                item.setText(String.format("%s %s",itemContent, NumberFormatUtil.formatPercent(countOfOption,countSum,0)));
            }else{
                //raw count
                item.setText(String.format("%s %d",itemContent,countOfOption));
            }
            FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(itemParams);
            mOptionLayout.addView(item);
        }
    }

    @Override
    public void addVoteBeforeItemView() {
        // Each option's index is set from its position before its chip is built, the same way the
        // after-vote build does it. This method appends without clearing mOptionLayout.
        int size = qoptionsList.size();
        for(int i = 0;i < size ;i++){
            VoteOption option = qoptionsList.get(i);
            option.setIndex(i);
            createVoteItem(option);
        }
    }

    /**
     * Builds one white-text chip with the pressable background. A tap calls doVote for this option
     * and then reports through ReportManager.
     */
    private void createVoteItem(final VoteOption option){
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine();
        item.setClickable(true);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVote(option);
                // The report uses the tagId and dgId held by the base view, along with fixed
                // literal arguments.
                ReportManager.getInstance().report(tagId,dgId,"ffffffffffffffffffffffff","",String.valueOf(0));
            }
        });
        item.setTextSize(12);
        item.setTextColor(Color.WHITE);
        item.setBackgroundDrawable(getItemBg());
        item.setPadding(NorvarexUIUtil.dpToPx(context,20), 0, NorvarexUIUtil.dpToPx(context, 20), 0);
        String itemContent = option.getTitle();
        item.setText(itemContent);
        // Width wraps the title and height is fixed at 38dp, so a single-line title keeps every
        // pre-vote chip the same height.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(context, 38));
        item.setLayoutParams(buttonParams);
        mOptionLayout.addView(item);
    }

    /**
     * Each call returns a new drawable, because a Drawable's state belongs to the view that uses
     * it and one instance cannot be shared across chips. Pressed or focused chips turn solid
     * orange; otherwise they show a half-transparent white fill.
     */
    @NonNull
    private StateListDrawable getItemBg() {
        GradientDrawable normalBg = new GradientDrawable();
        normalBg.setColor(Color.parseColor("#80FFFFFF"));

        GradientDrawable pressedBg = new GradientDrawable();
        pressedBg.setColor(Color.parseColor("#F15A24"));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(View.PRESSED_ENABLED_STATE_SET, pressedBg);
        bg.addState(View.ENABLED_FOCUSED_STATE_SET, pressedBg);
        bg.addState(View.ENABLED_STATE_SET, normalBg);
        bg.addState(View.FOCUSED_STATE_SET, pressedBg);
        bg.addState(View.EMPTY_STATE_SET, normalBg);
        return bg;
    }

    @Override
    public void updateVoteList(List<VoteOption> qoptionsList) {
        // The field is replaced with the caller's list reference, and then the chips are rebuilt
        // at once in after-vote form.
        this.qoptionsList = qoptionsList;
        addVoteAfterItemView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so any touch that reaches the root's own listener
        // closes the vote. Touches handled by a clickable child do not get here.
        closeVote();
        return true;
    }

    private void initView() {
        // The root is set up first because the header and the options are added into it. The
        // header is added before the option flow, which uses a 40dp top margin to sit below it.
        initRootView();
        initTopLayout();
        initVoteItem();
    }

    private void initVoteItem() {
        mOptionLayout = new FlowLayout(context);
        // Making the flow clickable lets it consume taps in the gaps between chips. Those taps
        // then do not reach the root's touch listener and do not close the vote.
        mOptionLayout.setClickable(true);
        mOptionAnimParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 40dp top margin clears the header, whose title ends at 32dp (an 8dp margin plus a
        // 24dp height).
        mOptionAnimParams.topMargin = NorvarexUIUtil.dpToPx(context, 40);
        mOptionAnimParams.leftMargin = NorvarexUIUtil.dpToPx(context, 5);
        mOptionAnimParams.rightMargin = NorvarexUIUtil.dpToPx(context, 5);
        mOptionAnimParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 10);
        mOptionLayout.setLayoutParams(mOptionAnimParams);
        mOptionLayout.setVerticalSpacing(NorvarexUIUtil.dpToPx(context, 10));
        mOptionLayout.setHorizontalSpacing(NorvarexUIUtil.dpToPx(context, 10));

        // The flow's own close callback also ends the vote, like the root and outer-view taps do.
        mOptionLayout.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                closeVote();
            }
        });
        mRootLayout.addView(mOptionLayout);

    }

    private void initTopLayout() {
        // Holds the badge, the title and the arrow, stacked by gravity and margins within a
        // full-width row.
        mTopLayout = new FrameLayout(context);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTopLayout.setLayoutParams(topParams);
        mRootLayout.addView(mTopLayout);
        initVoteIcon();
        initVoteTitle();
        initSwitchArrow();
    }

    private void initSwitchArrow() {
        mSwitchArrow = new ImageView(context);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 20), NorvarexUIUtil.dpToPx(context, 20));
        // The arrow sits at the end edge with no margins, 20x20dp.
        arrowParams.gravity = Gravity.END;
        mSwitchArrow.setLayoutParams(arrowParams);
        // The arrow image is looked up by resource name at runtime instead of through a generated
        // resource id.
        int id = ResourceUtil.getDrawableId(context, "norvarex_live_vote_switch");
        mSwitchArrow.setImageResource(id);
        mTopLayout.addView(mSwitchArrow);
    }

    private void initVoteTitle() {
        mTitleView = new FadeInTextView(context);
        mTitleView.setTextSize(12);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title margins keep it between the badge on the left (5dp plus 43dp wide, so it ends
        // at 48dp) and a 100dp strip on the right that includes the arrow.
        mTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(context, 24));
        mTitleParams.topMargin = NorvarexUIUtil.dpToPx(context, 8);
        mTitleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 58);
        mTitleParams.rightMargin = NorvarexUIUtil.dpToPx(context, 100);
        mTitleView.setLayoutParams(mTitleParams);
        mTopLayout.addView(mTitleView);
    }

    private void initVoteIcon() {
        mTypeBtn = new TextView(context);
        mTypeBtn.setBackgroundColor(Color.parseColor("#F7931E"));
        mTypeBtn.setTextColor(Color.WHITE);
        mTypeBtn.setTextSize(12);
        mTypeBtn.setGravity(Gravity.CENTER);
        mTypeBtn.setText("投票");
        // The badge is 43x24dp with a 5dp top and left margin, placed at the top-left of the
        // header row.
        mTypeParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 43), NorvarexUIUtil.dpToPx(context, 24));
        mTypeParams.gravity = Gravity.START|Gravity.TOP;
        int margin = NorvarexUIUtil.dpToPx(context, 5);
        mTypeParams.topMargin = margin;
        mTypeParams.leftMargin = margin;
        mTypeBtn.setLayoutParams(mTypeParams);
        mTopLayout.addView(mTypeBtn);
    }

    private void initRootView() {
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel spans the full width and sits at the bottom of its parent, with a translucent
        // dark background.
        rootParams.gravity = Gravity.BOTTOM;
        mRootLayout.setLayoutParams(rootParams);
        mRootLayout.setBackgroundColor(Color.parseColor("#37000000"));
        // Clicks on this view itself close the vote.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVote();
                // After closing, this view stops being clickable, so later taps on it do not close
                // the vote again.
                setClickable(false);
            }
        });

        // The root routes its unhandled touches to onTouch, which closes the vote.
        mRootLayout.setOnTouchListener(this);
    }
}

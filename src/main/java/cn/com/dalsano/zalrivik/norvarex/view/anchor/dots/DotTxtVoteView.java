/*
 * Builds a full-width vote overlay pinned to the bottom of its parent: a top row with an orange
 * badge, the poll title and a switch icon, and below it a wrapping row of option labels inside a
 * fade-in container. initView assembles the views, and fillData must follow it because it writes
 * into titleView and listView. fillData shows the title, stores the options and adds one label per
 * option. updateVoteList later rewrites each label as title plus percentage, pairing list entries
 * with labels by index, so it needs labels built from a list of the same size and order.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.view.FadeInTextView;
import cn.com.dalsano.zalrivik.norvarex.view.FadeInViewGroup;
import cn.com.dalsano.zalrivik.norvarex.view.FlowLayout;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VotePercentCalculator;
import cn.com.norvarex.common.interf.IVote;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 投票文字选项View
 */

public class DotTxtVoteView extends DotBaseView implements IVote<List<VoteOption>> {
    private TextView typeView;
    private FadeInTextView titleView;
    private ImageView mSwitchView;
    private FlowLayout listView;
    private FrameLayout.LayoutParams mTypeParams;
    private FrameLayout.LayoutParams mTitleParams;
    private FrameLayout.LayoutParams mSwitchParams;
    /**
     * Options from the last fillData; addVoteBeforeItemView iterates it, so a call before fillData
     * fails on the null list.
     */
    List<VoteOption> qoptionsBeanList;
    private FadeInViewGroup listViewParentView;
    private FrameLayout.LayoutParams listParentParams;
    private FrameLayout.LayoutParams listParams;
    private FrameLayout mTopLayout;

    /**
     * Clickable so the overlay takes taps itself instead of letting them reach views underneath.
     */
    public DotTxtVoteView(Context context) {
        super(context);
        setClickable(true);
    }

    @Override
    protected void setRootParams() {
        // Full width, height wraps the content, and BOTTOM gravity places the overlay at the
        // bottom of a FrameLayout parent.
        rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.BOTTOM;
        setClickable(true);
        setLayoutParams(rootParams);
    }


    private void initTypeView() {
        typeView = new TextView(context);
        typeView.setBackgroundColor(Color.parseColor("#F7931E"));
        typeView.setTextColor(Color.WHITE);
        typeView.setTextSize(12);
        typeView.setGravity(Gravity.CENTER);
        typeView.setText("投票");
        // The badge has a fixed size of 43 x 24 dp and sits 5 dp in from the top-left corner.
        mTypeParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 43), NorvarexUIUtil.dpToPx(context, 24));
        mTypeParams.gravity = Gravity.START | Gravity.TOP;
        int b = NorvarexUIUtil.dpToPx(context, 5);
        mTypeParams.topMargin = b;
        mTypeParams.leftMargin = b;
        typeView.setLayoutParams(mTypeParams);
    }

    private void initTitleView() {
        titleView = new FadeInTextView(context);
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(context, 24));
        mTitleParams.topMargin = NorvarexUIUtil.dpToPx(context, 8);
        // The title starts at 58 dp, which is 10 dp past the badge's right edge (5 + 43 = 48 dp),
        // and keeps 100 dp clear on the right where the switch icon sits.
        mTitleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 58);
        mTitleParams.rightMargin = NorvarexUIUtil.dpToPx(context, 100);
        titleView.setLayoutParams(mTitleParams);
    }

    private void initSwitchView() {
        mSwitchView = new ImageView(context);
        mSwitchView.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_vote_switch"));
        int b = NorvarexUIUtil.dpToPx(context, 24);
        mSwitchParams = new FrameLayout.LayoutParams(b, b);
        mSwitchParams.gravity = Gravity.END | Gravity.TOP;
        mSwitchView.setLayoutParams(mSwitchParams);
    }


    private void initListParentView() {
        listViewParentView = new FadeInViewGroup(context);
        listViewParentView.setAnimDuration(0);
        listParentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 40 dp top margin clears the top row, whose lowest child ends at 32 dp (title 8 + 24
        // dp; badge 5 + 24 = 29 dp).
        listParentParams.topMargin = NorvarexUIUtil.dpToPx(context, 40);
        listParentParams.leftMargin = NorvarexUIUtil.dpToPx(context, 5);
        listParentParams.rightMargin = NorvarexUIUtil.dpToPx(context, 5);
        listParentParams.bottomMargin = NorvarexUIUtil.dpToPx(context,10);
        listViewParentView.setLayoutParams(listParentParams);
    }

    private void initListView() {
        listView = new FlowLayout(context);
        // One 10 dp gap is used both between labels on a row and between wrapped rows.
        int b = NorvarexUIUtil.dpToPx(context, 10);
        listView.setVerticalSpacing(b);
        listView.setHorizontalSpacing(b);
    }


    @Override
    public void setOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick();
                maskView.setVisibility(GONE);
            }
        });
    }

    @Override
    protected void initView() {
        // The list container is given its content before anything is added. The top row is added
        // first, so the list container is drawn above it wherever they overlap. The background is
        // translucent black.
        initListParentView();
        initListView();
        listViewParentView.setContentView(listView);
        initTopView();
        addView(mTopLayout);
        addView(listViewParentView);
        setBackgroundColor(Color.parseColor("#37000000"));
    }

    private void initTopView(){
        mTopLayout = new FrameLayout(context);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mTopLayout.setLayoutParams(topParams);

        initTypeView();
        initTitleView();
        initSwitchView();
        mTopLayout.addView(typeView);
        mTopLayout.addView(titleView);
        mTopLayout.addView(mSwitchView);
    }




    @Override
    public void fillData() {
        // width and height are read only after the option labels have been added.
        titleView.setText(anchorResultBean.getTitle());
        qoptionsBeanList = anchorResultBean.getVoteOptions();
        addVoteBeforeItemView();
        width = NorvarexUIUtil.getViewWidth(DotTxtVoteView.this);
        height = NorvarexUIUtil.getViewHeight(DotTxtVoteView.this);
        LogUtil.i("width * height =" + width + "*" + height);

    }

    @Override
    public void addVoteAfterItemView() {

    }

    @Override
    public void addVoteBeforeItemView() {
        List<VoteOption> list = qoptionsBeanList;
        int b = NorvarexUIUtil.dpToPx(context, 38);
        int b1 = NorvarexUIUtil.dpToPx(context, 16);
        for (int i = 0, size = list.size(); i < size; i++) {
            VoteOption bean = list.get(i);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(b1, 0, b1, 0);
            textView.setText(bean.getTitle());
            textView.setBackgroundColor(Color.parseColor("#80FFFFFF"));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, b);
            textView.setLayoutParams(params);
            listView.addView(textView);
        }
        // requestLayout only schedules a pass, so the list is sized by its layout params and the
        // next layout rather than by the container's current size.
        requestLayout();

        listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listParams);
        listViewParentView.step();
    }

    @Override
    public void updateVoteList(List<VoteOption> list) {
        VotePercentCalculator votePercentCalculator = new VotePercentCalculator();
        int total = VoteUtil.getTotal(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            VoteOption body = list.get(i);
            TextView view = (TextView) listView.getChildAt(i);
            String content = String.format("%s %d%%", body.getTitle(), votePercentCalculator.calculate(body.getCount(), total));
            view.setText(content);
        }
    }
}

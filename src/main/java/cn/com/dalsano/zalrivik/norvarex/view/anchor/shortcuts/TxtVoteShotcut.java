/*
 * Draws a fixed 60×75dp panel against the end edge, vertically centred, holding a one-line title
 * above up to four bars that name vote options. initView builds the panel, title and list, then
 * attaches them. fillData then writes the result's title and appends the option bars, so it relies
 * on initView having created titleView and listView. Title and list overlap in the same
 * FrameLayout and are kept apart only by their top margins.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class TxtVoteShotcut extends BaseShotcut {

    private FrameLayout.LayoutParams contentParams;
    private FrameLayout contentView;
    private TextView titleView;
    private LinearLayout listView;

    public TxtVoteShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        initContentView();
        addView(contentView);
    }

    private void initContentView() {
        contentView = new FrameLayout(context);
        int contentWidth = NorvarexUIUtil.dpToPx(context, 60);
        int contentHeight = NorvarexUIUtil.dpToPx(context, 75);
        contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        contentParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        contentView.setLayoutParams(contentParams);

        GradientDrawable drawable = new GradientDrawable();
        int roundRadius = NorvarexUIUtil.dpToPx(context, 5);
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the two
        // left corners are rounded by 5dp and the right edge stays square.
        drawable.setCornerRadii(new float[]{roundRadius, roundRadius, 0, 0, 0, 0, roundRadius, roundRadius});
        drawable.setColor(Color.parseColor("#7286DA"));
        contentView.setBackgroundDrawable(drawable);

        // Both children must exist before the two addView calls that follow, so they are created
        // first and attached second.
        initTitleView();
        initListView();
        contentView.addView(titleView);
        contentView.addView(listView);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 16dp puts the bars below the title, which starts 4dp from the top; four bars then reach
        // 16 + 4 × (4 + 10) = 72dp, inside the 75dp panel.
        listParams.topMargin = NorvarexUIUtil.dpToPx(context, 16);
        listParams.gravity = Gravity.END;
        listView.setLayoutParams(listParams);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = NorvarexUIUtil.dpToPx(context, 4);
        titleView.setLayoutParams(titleParams);
    }

    @Override
    protected void fillData() {
        titleView.setText(resultBean.getTitle());
        // getVoteOptions() must be non-null, since addVoteItemView calls size() on it.
        addVoteItemView(resultBean.getVoteOptions());
    }

    /**
     * Shows at most four options. Each bar is a fixed 57×10dp with a 4dp gap above it,
     * right-aligned in the list.
     */
    protected void addVoteItemView(List<VoteOption> voteOptions) {
        int height = NorvarexUIUtil.dpToPx(context, 10);
        int realCount = voteOptions.size();
        // For example, 6 options give count 4 and 2 options give 2; an empty list adds no bars.
        int count = realCount > 4 ? 4 : realCount;
        VoteOption option;
        TextView itemView;
        int topMargin = NorvarexUIUtil.dpToPx(context, 4);
        int width = NorvarexUIUtil.dpToPx(context, 57);
        for (int i = 0; i < count; i++) {
            option = voteOptions.get(i);
            itemView = new TextView(context);
            itemView.setGravity(Gravity.START);
            itemView.setSingleLine();
            itemView.setTextSize(8);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            itemView.setSingleLine(true);
            itemView.setTextColor(Color.WHITE);
            itemView.setText(option.getTitle());
            itemView.setBackgroundColor(Color.parseColor("#80FFFFFF"));
            // LinearLayout params, because the bars are children of the vertical listView; END
            // gravity right-aligns each 57dp bar inside the list.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.topMargin = topMargin;
            params.gravity = Gravity.END;
            itemView.setLayoutParams(params);
            // The first option's bar gets its own colour; whichever branch runs sets the
            // background the bar ends with.
            if (i == 0) {
                itemView.setBackgroundColor(Color.parseColor("#9EAEF2"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#889AE6"));
            }
            listView.addView(itemView);
        }
    }
}

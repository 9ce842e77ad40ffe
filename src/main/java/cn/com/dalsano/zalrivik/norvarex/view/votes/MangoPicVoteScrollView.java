/*
 * Builds the rows of a picture vote inside a vertical list held by a bounce scroll view, and
 * forwards scroll events to an outside listener. New options arrive through onDataChanged, which
 * stores them and calls onOpen after a delay. onOpen rebuilds the rows with formatted counts and
 * animated percentages. Both builders read the inherited items and the scale factor. Both also
 * call the listener when four or fewer options exist, so setScale and setOnListChangeListener must
 * be called before rows are built.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.RiseNumberTextView;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;
import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import app.view.listener.BounceScrollListener;
import app.widget.VoteOptionComparator;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ScrollViewBounceListener;
import norvarex.live.storage.VideoPrefs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Picture vote list with two layouts. onDismiss shows a vote button per option and hides the
 * counts. onOpen sorts the options and shows counts and percentages, marking the locally
 * stored choice.
 */
public class MangoPicVoteScrollView extends VoteBaseView {

    /**
     * Receives every scroll change, onBounceTop on each data change, and onBounceBottom from
     * onOpen and onDismiss when the list is short.
     */
    private BounceScrollListener listChangeListener;
    private ObservableBounceScrollView scrollView;
    private LinearLayout listLayout;
    /**
     * Multiplies every layout size and margin. It stays 0 until setScale is called, and then every
     * scaled size truncates to 0.
     */
    private float scale;

    public MangoPicVoteScrollView(Context context) {
        super(context);
        initScrollView();
    }

    private void initListLayout() {
        listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(listLayout, listParams);
    }

    /**
     * Order matters: scrollView must exist before initListLayout adds listLayout into it.
     */
    private void initScrollView() {
        scrollView = new ObservableBounceScrollView(getContext());
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView, scrollParams);
        // The field is read at scroll time, so a listener set later still receives events, and
        // none is needed for scrolling itself.
        scrollView.setScrollViewListener(new ScrollViewBounceListener() {
            @Override
            public void onScrollChanged(ObservableBounceScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                if (listChangeListener != null) {
                    listChangeListener.onScrollChanged(scrollView, x, y, oldx, oldy);
                }

            }
        });
        initListLayout();
    }

    /**
     * Worked examples: 9999 gives "9999票"; 15000 is 1.5 in units of ten thousand, giving "1.50万票";
     * 250000000 is 2.5 in units of a hundred million, giving "2.50亿票". Negative counts fall in the
     * first branch, so -5 gives "-5票". The three ranges cover every long value, so the trailing
     * "0" is returned only when formatting throws, after the error is printed and reported.
     */
    private String formatVoteCount(int count) {
        long times = count;
        try {
            if (Long.valueOf(times) < 10000) {
                return count + "票";
            } else if (Long.valueOf(times) >= 10000
                    && Long.valueOf(times) < 100000000) {
                String str = new DecimalFormat("######0.00").format(Long
                        .valueOf(times) / 10000.0);
                return str + "万票";
            } else if (Long.valueOf(times) >= 100000000) {
                String str = new DecimalFormat("#0.00").format(Long
                        .valueOf(times) / 100000000.0);
                return str + "亿票";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReportManager.getInstance().getReport().report(e);
        }
        return "0";

    }

    @Override
    public void onOpen() {
        // equals is called on this value for each row below, so the stored choice must be
        // non-null.
        String localVoteItemId = VideoPrefs.getVoteItem(getContext(),
                voteId);

        // Clearing first lets repeated calls, such as one for each onDataChanged, rebuild the list
        // instead of stacking rows.
        listLayout.removeAllViews();

        // Sorts in place, which reorders the same list that onDataChanged stored.
        Collections.sort(items, new VoteOptionComparator());

        int count = items.size();
        // Used as the percentage denominator. When it is 0, every percentage stays 0 and no
        // division happens.
        int percentCount = getTotalCount();
        // With four or fewer options, the listener is told the bottom is reached. It is called
        // without a null check, so it must be set before this runs.
        if (count <= 4) {
            listChangeListener.onBounceBottom();
        }
        // US symbols keep the decimal point a '.', which Float.parseFloat can read on any device
        // locale. Example: 1 of 3 votes formats as ".3333", parses to 0.3333 and becomes 33.33
        // after multiplying by 100.
        DecimalFormat decimalFormat = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < count; i++) {
            FrameLayout listItemLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams itemViewParam;
            // Every opened row is 45.75 * scale tall, with no spacing band; onDismiss uses taller
            // rows.
            itemViewParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (45.75 * scale));


            listLayout.addView(listItemLayout, itemViewParam);
            FrameLayout itemLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (45.75 * scale));
            listItemLayout.addView(itemLayout, llParams);
            NorvarexImageView picImageView = new NorvarexImageView(getContext());
            picImageView.setReport(ReportManager.getInstance().getReport());
            picImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final VoteOption item = items.get(i);
            final String picUrl = item.imageUrl;
            ImageRequest request = new ImageRequest.Builder()
                    .placeholder(
                            ResourceUtil.getDrawableId(getContext(),
                                    "norvarex_live_small_loading"))
                    .url(picUrl).build();
            picImageView.loadImageWithGif(request);
            // The picture is two pixels smaller than the row and has 1 px top and bottom margins,
            // so it fits inside the 1 px border stroke.
            FrameLayout.LayoutParams picParams = new FrameLayout.LayoutParams(
                    (int) (45.75 * scale) - 2, (int) (45.75 * scale) - 2);
            picParams.leftMargin = (int) (10 * scale);
            picParams.topMargin = 1;
            picParams.bottomMargin = 1;
            itemLayout.addView(picImageView, picParams);
            int color;
            // Only the locally stored choice gets the opaque stroke. The others get the same hue
            // at alpha 0x66, and their picture fades to 0.4.
            if (localVoteItemId.equals(item.id)) {
                color = Color.parseColor("#ed6a29");
            } else {
                color = Color.parseColor("#66ed6a29");
                picImageView.setAlpha(0.4f);
            }
            GradientDrawable itemBg = new GradientDrawable();
            itemBg.setStroke(1, color);
            itemLayout.setBackgroundDrawable(itemBg);
            // The first row after sorting gets a 16 * scale badge at its bottom-start corner.
            // Further down, it also slides in from -210 * scale over 500 ms.
            if (i == 0) {
                ImageView topImageView = new ImageView(getContext());
                topImageView.setImageResource(ResourceUtil.getDrawableId(
                        getContext(), "norvarex_live_mgtv_icon_dim"));
                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                        (int) (16 * scale), (int) (16 * scale));
                topParams.gravity = Gravity.START | Gravity.BOTTOM;
                topParams.leftMargin = (int) (39 * scale);
                itemLayout.addView(topImageView, topParams);
            }
            TextView itemNameView = new TextView(getContext());
            itemNameView.getPaint().setFakeBoldText(true);
            String itemName = item.title;
            // Names longer than five characters keep five characters plus "...". onDismiss keeps
            // only four.
            if (itemName.length() > 5) {
                itemName = itemName.substring(0, 5) + "...";
            }
            itemNameView.setText(itemName);
            // -0x151516 is the ARGB value 0xFFEAEAEA, an opaque light grey.
            itemNameView.setTextColor(-0x151516);
            itemNameView.setSingleLine(true);
            itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams itemNameParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (22 * scale));
            itemNameParam.leftMargin = (int) (70 * scale);
            itemNameParam.topMargin = (int) (4 * scale);
            itemNameParam.rightMargin = (int) (10 * scale);
            itemNameParam.gravity = Gravity.START | Gravity.TOP;
            itemLayout.addView(itemNameView, itemNameParam);
            TextView itemCountView = new TextView(getContext());

            itemCountView.setGravity(Gravity.BOTTOM);
            itemCountView.setTextColor(-0x151516);
            itemCountView.setLines(1);
            // setTextSize without a unit uses sp.
            itemCountView.setTextSize(12);
            itemNameView.getPaint().setFakeBoldText(true);
            int voteCount = item.count;
            itemCountView.setText(formatVoteCount(voteCount));
            FrameLayout.LayoutParams itemCountParam = new FrameLayout.LayoutParams(
                    (int) (160 * scale), (int) (22 * scale));
            itemCountParam.leftMargin = (int) (70 * scale);
            itemCountParam.bottomMargin = (int) (4 * scale);
            itemCountParam.gravity = Gravity.START | Gravity.BOTTOM;
            itemLayout.addView(itemCountView, itemCountParam);
            if (i == 0) {
                Animation animation = new TranslateAnimation(
                        -(int) (210 * scale), 0, 0, 0);
                animation.setDuration(500);
                itemLayout.setAnimation(animation);
                animation.startNow();
            }

            // Counts from 0 up to the percentage over 1000 ms.
            RiseNumberTextView countBar = new RiseNumberTextView(getContext());

            float percent = 0f;
            if (percentCount != 0) {
                percent = Float.parseFloat(decimalFormat
                        .format((float) voteCount / percentCount));
            }
            countBar.setFloatValue(percent * 100);
            countBar.setDuration(1000);
            countBar.start();
            TextUtils.TruncateAt at = TextUtils.TruncateAt.valueOf("END");
            countBar.setEllipsize(at);
            countBar.setTextColor(Color.parseColor("#ffffff"));
            countBar.setLines(1);
            countBar.setTextSize(12);
            FrameLayout.LayoutParams barParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            barParam.rightMargin = (int) (7 * scale);
            barParam.bottomMargin = (int) (5 * scale);
            barParam.gravity = Gravity.END | Gravity.BOTTOM;
            itemLayout.addView(countBar, barParam);
        }
    }

    /**
     * Builds the voting layout: each row has a vote button, and the counts are hidden behind a
     * placeholder.
     */
    @Override
    public void onDismiss() {

        int count = items.size();
        if (count <= 4) {
            // Same four-item rule and listener precondition as in onOpen.
            listChangeListener.onBounceBottom();
        }
        for (int i = 0; i < count; i++) {
            FrameLayout listItemLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams itemViewParam;
            // The last row, or the fourth of exactly four, is 45.75 * scale tall. Every other row
            // is 52.75 * scale, which leaves a 7 * scale band under its 45.75 item. Worked
            // examples: with six options, rows 0 to 4 are 52.75 and row 5 is 45.75. With three
            // options, neither condition matches, so all three rows are 52.75.
            if (i == 3 && count == 4) {
                itemViewParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (45.75 * scale));
            } else if (count > 4 && i == (count - 1)) {
                itemViewParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (45.75 * scale));
            } else {
                itemViewParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (52.75 * scale));
            }

            listLayout.addView(listItemLayout, itemViewParam);
            FrameLayout itemLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (45.75 * scale));
            listItemLayout.addView(itemLayout, llParams);
            // Every row gets the same faded stroke here, because no stored choice is marked in
            // this layout.
            int color = Color.parseColor("#66ed6a29");

            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setStroke(1, color);
            itemLayout.setBackgroundDrawable(myGrad);

            NorvarexImageView picImageView = new NorvarexImageView(getContext());
            picImageView.setReport(ReportManager.getInstance().getReport());
            picImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final VoteOption item = items.get(i);
            final String picUrl = item.imageUrl;
            ImageRequest request = new ImageRequest.Builder()
                    .placeholder(
                            ResourceUtil.getDrawableId(getContext(),
                                    "norvarex_live_small_loading"))
                    .url(picUrl).build();
            picImageView.loadImageWithGif(request);
            FrameLayout.LayoutParams picParams = new FrameLayout.LayoutParams(
                    (int) (45.75 * scale) - 2, (int) (45.75 * scale) - 2);
            picParams.leftMargin = (int) (10 * scale);
            picParams.topMargin = 1;
            picParams.bottomMargin = 1;
            itemLayout.addView(picImageView, picParams);
            TextView itemNameView = new TextView(getContext());
            itemNameView.getPaint().setFakeBoldText(true);
            String itemName = item.title;
            if (itemName.length() > 5) {
                itemName = itemName.substring(0, 4) + "...";
            }
            itemNameView.setText(itemName);
            itemNameView.setTextColor(-0x151516);
            itemNameView.setSingleLine(true);
            itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams itemNameParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (22 * scale));
            // The text starts at 76.02 * scale here, compared with 70 * scale in onOpen.
            itemNameParam.leftMargin = (int) (76.02 * scale);
            itemNameParam.topMargin = (int) (4 * scale);
            itemNameParam.rightMargin = (int) (10 * scale);
            itemNameParam.gravity = Gravity.START | Gravity.TOP;
            itemLayout.addView(itemNameView, itemNameParam);
            TextView itemCountView = new TextView(getContext());

            itemCountView.setGravity(Gravity.BOTTOM);
            itemNameView.getPaint().setFakeBoldText(true);
            // A fixed placeholder replaces the real count, which stays hidden until onOpen runs.
            itemCountView.setText("????票");
            itemCountView.setTextColor(-0x151516);
            itemCountView.setLines(1);
            itemCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            FrameLayout.LayoutParams itemCountParam = new FrameLayout.LayoutParams(
                    (int) (160 * scale), (int) (22 * scale));
            itemCountParam.leftMargin = (int) (76.02 * scale);
            itemCountParam.bottomMargin = (int) (4 * scale);
            itemCountParam.gravity = Gravity.START | Gravity.BOTTOM;
            itemLayout.addView(itemCountView, itemCountParam);
            TextView itemVoteView = new TextView(getContext());

            itemVoteView.setGravity(Gravity.CENTER);
            itemVoteView.setClickable(true);
            itemVoteView.setText("投票");
            itemVoteView.setTextColor(-0x151516);
            itemVoteView.setLines(1);
            itemVoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            int voteColor = Color.parseColor("#ed6a29");
            GradientDrawable voteGraDrawable = new GradientDrawable();
            // Fill and stroke share one colour, so the button looks like a solid rounded block.
            voteGraDrawable.setCornerRadius(5);
            voteGraDrawable.setStroke(1, voteColor);
            voteGraDrawable.setColor(voteColor);
            itemVoteView.setBackgroundDrawable(voteGraDrawable);
            FrameLayout.LayoutParams voteParam = new FrameLayout.LayoutParams(
                    (int) (48 * scale), (int) (20 * scale));
            voteParam.rightMargin = (int) (7 * scale);
            voteParam.bottomMargin = (int) (5 * scale);
            voteParam.gravity = Gravity.END | Gravity.BOTTOM;
            itemLayout.addView(itemVoteView, voteParam);
            // item is final so the click handler can capture this row's option and pass it to
            // submitVote.
            itemVoteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitVote(item);
                }
            });

        }


    }

    /**
     * Jumps the list to the top and stores the list. Results are drawn 1.5 s later on the UI
     * thread, and only if adsController is set when the delay ends. onDismiss is not called from
     * here.
     */
    @Override
    public void onDataChanged(List<VoteOption> items) {
        if (listChangeListener != null) {
            listChangeListener.onBounceTop();
        }
        // The list is replaced before the delayed task runs, so onOpen sees the latest list. Each
        // call posts its own task, so several calls within the delay each run onOpen, and each run
        // clears the rows first.
        this.items = items;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, not when the task is posted.
                if (adsController != null) {
                    onOpen();
                }
            }
        }, 1500);
    }

    /**
     * Must be set before onOpen or onDismiss run with four or fewer options, because both call it
     * without a null check.
     */
    public void setOnListChangeListener(BounceScrollListener listChangeListener) {
        this.listChangeListener = listChangeListener;

    }

    /**
     * Sizes are computed only when rows are built, so a new value affects only rows built
     * afterwards and nothing is redrawn here.
     */
    public void setScale(float density) {
        scale = density;
    }

}

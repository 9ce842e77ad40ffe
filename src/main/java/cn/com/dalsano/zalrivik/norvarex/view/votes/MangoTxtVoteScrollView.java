/*
 * Shows a scrolling list of text vote options. A bounce-capable scroll view holds one vertical
 * linear layout, and the constructor creates both once. onOpen clears that layout and draws one
 * row per option: the title, a bar whose width grows with the option's share of the total, an
 * animated percentage, a highlight on the option saved in preferences for this voteId, and an icon
 * on the row at maxIndex. onDismiss appends one clickable row per option; a click submits that
 * option and calls the registered BounceScrollListener's onBounceTop. onDataChanged stores a new
 * list and redraws the share rows one second later.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.RiseNumberTextView;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.view.listener.BounceScrollListener;
import norvarex.live.storage.VideoPrefs;
import cn.com.norvarex.common.utils.ResourceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 文字投票显示界面
 */
public class MangoTxtVoteScrollView extends VoteBaseView {

    /**
     * Created as an ObservableBounceScrollView but held as a plain ScrollView; it is the only
     * direct child this frame adds.
     */
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private BounceScrollListener listChangeListener;
    /**
     * Multiplies every pixel size in both row builders; it stays 0.0 until setScale, and at 0.0
     * every row height comes out as 0.
     */
    private float scale;

    public MangoTxtVoteScrollView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The scroll view must be assigned before initContentLayout, because that method adds the
     * content layout into it.
     */
    private void initViews() {
        scrollView = new ObservableBounceScrollView(getContext());
        FrameLayout.LayoutParams scrollViewParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView, scrollViewParams);

        initContentLayout();
    }

    /**
     * A ScrollView takes one direct child, so every row goes into this vertical layout rather than
     * into the scroll view.
     */
    private void initContentLayout() {
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams linearMangaParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(contentLayout, linearMangaParams);
    }

    @Override
    public void onOpen() {
        // Cleared first so a second onOpen replaces the rows instead of stacking a new set under
        // the old one.
        contentLayout.removeAllViews();
        int size = items.size();
        int countSum = getTotalCount();
        // Locale.US makes the decimal separator a dot, which Float.parseFloat needs; the pattern
        // rounds a share to four places, e.g. 1 of 3 votes gives 0.33333, formatted as ".3333" and
        // parsed back to 0.3333.
        DecimalFormat df = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
        // The option id saved for this vote; an option whose id equals it gets yellow title text.
        // If nothing is saved, equals simply returns false.
        String voteItem = VideoPrefs.getVoteItem(getContext(), voteId);
        for (int i = 0; i < size; i++) {
            VoteOption item = items.get(i);
            FrameLayout frameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (scale * 60));
            contentLayout.addView(frameLayout, frameLayoutParams);
            float countPercent = 0.0f;
            // With no votes at all the share stays 0 and the division is skipped, so every bar
            // gets its minimum width.
            if (countSum != 0) {
                String percentStr = df.format((item.count * 1.0f / (float) countSum));
                countPercent = Float.parseFloat(percentStr);
            }
            TextView tv = new TextView(getContext());
            tv.getPaint().setFakeBoldText(true);
            tv.setText(item.title);
            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tv.setTextColor(0xffeaeaea);
            tv.setLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            if (item.id.equals(voteItem)) {
                tv.setTextColor(0xfffcee21);
            }
            FrameLayout.LayoutParams tvParams =
                    new FrameLayout.LayoutParams((int) (160 * scale),
                            (int) (22 * scale));
            tvParams.leftMargin = (int) (7 * scale);
            frameLayout.addView(tv, tvParams);
            ImageView cpView = new ImageView(getContext());
            // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the bar's right end is rounded by 15*scale and its left end is
            // square.
            float[] outRadiis = {0f, 0f,
                    15 * scale, 15 * scale,
                    15 * scale, 15 * scale,
                    0f, 0f};
            cpView.setBackgroundDrawable(createRoundedBackground(0xff638de0, outRadiis));
            // Width is 50*scale plus 100*scale times the share; at scale 1 a share of 0.3333 gives
            // (int) 83.33 = 83 px, and a full share gives 150 px.
            FrameLayout.LayoutParams cpViewParams =
                    new FrameLayout.LayoutParams((int) ((50 + countPercent * 100) * scale), (int) (26 * scale));
            cpViewParams.leftMargin = 0;
            // The bar starts right under the 22*scale-high title line.
            cpViewParams.topMargin = (int) (22 * scale);
            cpViewParams.gravity = Gravity.START | Gravity.TOP;
            frameLayout.addView(cpView, cpViewParams);
            // 动画效果
            int xValue = (int) -(countPercent * 80 * scale);
            TranslateAnimation tAnim = new TranslateAnimation(xValue, 0.0f, 0.0f, 0.0f);
            tAnim.setDuration(1000);
            tAnim.setFillEnabled(true);
            cpView.startAnimation(tAnim);
            RiseNumberTextView countView = new RiseNumberTextView(getContext());
            // Given the share as a percent, e.g. 33.33, with the same 1000 ms duration as the bar.
            countView.setFloatValue(countPercent * 100);
            countView.setDuration(1000);
            countView.start();
            countView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            countView.setTextColor(0xff1a1a1a);
            countView.setLines(1);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            FrameLayout.LayoutParams countViewParams =
                    new FrameLayout.LayoutParams((int) (80 * scale), (int) (22 * scale));
            countViewParams.leftMargin = (int) (7 * scale);
            // At a top margin of 25*scale the percentage sits inside the bar, which spans 22 to
            // 48*scale.
            countViewParams.topMargin = (int) (25 * scale);
            countViewParams.gravity = Gravity.START | Gravity.TOP;
            frameLayout.addView(countView, countViewParams);
            // Only the row whose index equals the base class's maxIndex gets the extra icon.
            if (maxIndex == i) {
                final ImageView icon = new ImageView(getContext());
                icon.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_dim"));
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((int) (16 * scale), (int) (16 * scale));
                // The title has not been laid out yet, so it is measured with UNSPECIFIED specs to
                // get its natural text width; the icon goes 15*scale past that width.
                tv.measure(MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
                int width = tv.getMeasuredWidth();
                params.leftMargin = (int) ((width + 15 * scale));
                params.topMargin = (int) (2 * scale);
                params.gravity = Gravity.START | Gravity.TOP;
                icon.setVisibility(VISIBLE);
                frameLayout.addView(icon, params);
            }
        }
    }

    /**
     * Fill and a zero-width stroke share one color; outRadii must hold eight values in the x/y
     * pair order GradientDrawable uses.
     */
    private GradientDrawable createRoundedBackground(int color, float[] outRadii) {
        GradientDrawable bodyDrawable = new GradientDrawable();
        bodyDrawable.setColor(color);
        bodyDrawable.setCornerRadii(outRadii);
        bodyDrawable.setStroke(0, color);
        return bodyDrawable;
    }

    @Override
    public void onDismiss() {
        // These rows are added after whatever contentLayout already holds; nothing is removed
        // here.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (scale * 60));
            contentLayout.addView(frameLayout, frameLayoutParams);
            ImageView cpView = new ImageView(getContext());
            // Here the left corners are rounded by 20*scale and the right corners are square, the
            // mirror image of the share bar.
            float[] outRadiis = {20 * scale, 20 * scale, 0f, 0f, 0f, 0f, 20 * scale, 20 * scale};
            cpView.setBackgroundDrawable(createRoundedBackground(0xff000000, outRadiis));
            FrameLayout.LayoutParams cpViewParams =
                    new FrameLayout.LayoutParams((int) (200 * scale), (int) (40 * scale));
            cpViewParams.leftMargin = (int) (15 * scale);
            cpViewParams.topMargin = 0;
            cpViewParams.gravity = Gravity.START | Gravity.TOP;
            frameLayout.addView(cpView, cpViewParams);
            Button btn = new Button(getContext());
            FrameLayout.LayoutParams countViewParams =
                    new FrameLayout.LayoutParams((int) (20 * scale), (int) (20 * scale));
            countViewParams.leftMargin = (int) (25 * scale);
            countViewParams.topMargin = (int) (10 * scale);
            countViewParams.gravity = Gravity.START | Gravity.TOP;
            btn.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_vote_btn_normal"));
            // Final so that each row's anonymous listener captures its own option.
            final VoteOption item = items.get(i);
            // The whole row takes the click, not only the button. The listener set by
            // setOnListChangeListener is called after submitVote, so it must be set before any row
            // is tapped.
            frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitVote(item);
                    listChangeListener.onBounceTop();
                }
            });
            frameLayout.addView(btn, countViewParams);

            TextView tv = new TextView(getContext());
            tv.getPaint().setFakeBoldText(true);
            tv.setText(item.title);
            tv.setTextColor(0xffeaeaea);
            tv.setLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams tvParams =
                    new FrameLayout.LayoutParams((int) (160 * scale),
                            (int) (22 * scale));
            // Starts at 55*scale, which clears the 20*scale button placed at 25*scale.
            tvParams.leftMargin = (int) (55 * scale);
            tvParams.topMargin = (int) (9 * scale);
            tvParams.gravity = Gravity.START | Gravity.TOP;
            frameLayout.addView(tv, tvParams);
        }
    }

    @Override
    public void onDataChanged(List<VoteOption> items) {
        this.items = items;
        // onOpen runs one second later, and only if adsController is still set then; otherwise the
        // list is stored but not drawn.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adsController != null){
                    onOpen();
                }
            }
        }, 1000);
    }

    public void setOnListChangeListener(BounceScrollListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    /**
     * Must be called before onOpen or onDismiss builds rows.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}

/*
 * Builds a centered popup with a transparent background that lists lottery winners, one text row
 * for each entry of a VoteInfo. The constructor creates every child view up front and stacks them
 * in a fixed-size container. bindData later fills the scrolling list from lotteryInfo.items. The
 * close button closes nothing itself; it only forwards to the CloseListener given to
 * setOnCloseListener. setLocation hides the popup as GONE in one case and otherwise only lifts it
 * to INVISIBLE.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import player.listener.CloseListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.ads.model.ListItemData;
import app.ads.model.VoteInfo;

public class LotteryResultView extends NorvarexAdsBaseView<VoteInfo> {

    private FrameLayout container;

    private NorvarexImageView bgImage;

    private NorvarexImageView namesImage;
    /**
     * Vertical parent of the winner rows. initScrollView creates it during construction, so it
     * already exists when bindData adds rows.
     */
    private LinearLayout resultList;
    private CloseListener closeListener;
    private NorvarexImageView closeButton;
    private ScrollView scrollView;
    private NorvarexImageView listBgImage;
    /**
     * Last value passed to bindData, which may be null.
     */
    private VoteInfo lotteryInfo;

    public LotteryResultView(Context context) {
        super(context);
        // initLayout has to run before addView because it creates container, and addView would
        // otherwise get null.
        initRoot();
        initLayout();
        addView(container);
    }

    private void initBackground() {
        bgImage = new NorvarexImageView(getContext());
        bgImage.loadImage("http://cdn.example/images/android/norvarex_live_lottery_caidai_bg.png");
        // The banner is 124dp tall and spans the full width less 18dp on each side, anchored at
        // the top-left.
        FrameLayout.LayoutParams bgImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                NorvarexUIUtil.dpToPx(getContext(), 124));
        bgImageLayoutParams.gravity = Gravity.START | Gravity.TOP;
        bgImageLayoutParams.leftMargin = bgImageLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 18);
        bgImage.setLayoutParams(bgImageLayoutParams);
    }

    private void initCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        closeButton.setClickable(true);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends in notifyClose, so a tap does nothing until a listener has been set.
                dismissFromClick(LotteryResultView.this);
            }
        });
        closeButton.loadImage("http://cdn.example/images/android/norvarex_live_lottery_close.png");
        // A 28×28dp button in the top-right corner, inset 9dp from the top and 25dp from the
        // right.
        FrameLayout.LayoutParams layoutTitleParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 28), NorvarexUIUtil.dpToPx(getContext(), 28));
        layoutTitleParams.gravity = Gravity.END | Gravity.TOP;
        layoutTitleParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 9);
        layoutTitleParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 25);
        closeButton.setLayoutParams(layoutTitleParams);
    }

    public static void dismissFromClick(LotteryResultView view) {
        view.notifyClose();
    }

    private void initLayout() {
        container = new FrameLayout(getContext());
        int height = NorvarexUIUtil.dpToPx(getContext(), 225);
        // The width is the list background's width plus its two 49dp side margins. If dpToPx maps
        // 189 to 189: 189*753/567 = 251, and 251 + 2*49 = 349. Multiplying before dividing keeps
        // integer division from dropping the fraction early.
        int width = NorvarexUIUtil.dpToPx(getContext(), 189) * 753 / 567 + NorvarexUIUtil.dpToPx(getContext(), 49) * 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        container.setLayoutParams(layoutParams);
        // Each init builds only its own view, and initScrollView also builds resultList. The
        // addView order below sets drawing order, with later children drawn over earlier ones: the
        // list background sits under the scroll view, and namesImage sits on top of everything.
        initCloseButton();
        initScrollView();
        initBackground();
        initNamesImage();
        initListBackground();

        container.addView(bgImage);
        container.addView(closeButton);
        container.addView(listBgImage);
        container.addView(scrollView);
        container.addView(namesImage);
    }

    private void initListBackground() {
        listBgImage = new NorvarexImageView(getContext());
        ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_list_bg");
        listBgImage.loadImage("http://cdn.example/images/android/norvarex_live_lottery_list_bg.png");
        // Uses the same 753:567 ratio as the container width, so at 1:1 the background is 251
        // wide. With its 49dp side margins it exactly fills the 349 width, and 36 + 189 = 225
        // makes it end at the container's bottom.
        int bgHeight = NorvarexUIUtil.dpToPx(getContext(), 189);
        int bgWidth = bgHeight * 753 / 567;
        FrameLayout.LayoutParams bgListLayoutParams = new FrameLayout.LayoutParams(bgWidth, bgHeight);
        bgListLayoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 36);
        bgListLayoutParams.rightMargin = bgListLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 49);
        listBgImage.setLayoutParams(bgListLayoutParams);
    }

    private void initResultList() {
        resultList = new LinearLayout(getContext());
        resultList.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams resultListLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only horizontal padding is added, so rows start flush with the top of the scroll area.
        int padding = NorvarexUIUtil.dpToPx(getContext(), 15);
        resultList.setPadding(padding, 0, padding, 0);
        resultList.setLayoutParams(resultListLayoutParams);
    }

    private void initScrollView() {
        scrollView = new ScrollView(getContext());
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        // The scroll viewport has the same width as the list background but starts 20dp lower (56
        // vs 36) and is 160dp tall. It therefore ends at 216 of 225, inside the background.
        int bgHeight = NorvarexUIUtil.dpToPx(getContext(), 189);
        int bgWidth = bgHeight * 753 / 567;
        FrameLayout.LayoutParams scrollViewLayoutParams = new FrameLayout.LayoutParams(bgWidth,
                NorvarexUIUtil.dpToPx(getContext(), 160));
        scrollViewLayoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 56);
        scrollViewLayoutParams.rightMargin = scrollViewLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 49);
        scrollView.setLayoutParams(scrollViewLayoutParams);
        // A ScrollView takes a single direct child, so rows are added to resultList and never to
        // the scroll view itself.
        initResultList();
        scrollView.addView(resultList);
    }

    private void initNamesImage() {
        namesImage = new NorvarexImageView(getContext());
        namesImage.loadImage("http://cdn.example/images/android/norvarex_live_lottery_list_names.png");
        FrameLayout.LayoutParams namesLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 71), NorvarexUIUtil.dpToPx(getContext(), 20));
        // A 71×20dp header centered horizontally at 26dp from the top. It overlaps the list
        // background's top edge at 36dp, and the last addView keeps it visible over it.
        namesLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        namesLayoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 26);
        namesImage.setLayoutParams(namesLayoutParams);
    }

    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void initRoot() {
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        // A fully transparent colour, so only the container's images show over whatever lies
        // behind this full-screen view.
        setBackgroundColor(Color.parseColor("#00000000"));
        setLayoutParams(rootParams);
    }

    @Override
    public void bindData(VoteInfo lotteryInfo) {
        // The field is assigned even when the value is null. On null nothing is added and any rows
        // already shown stay.
        this.lotteryInfo = lotteryInfo;
        if (lotteryInfo == null) {
            LogUtil.d("抽奖名单为null");
            return;
        }
        addResultItems();
    }

    private void addResultItems() {
        // Rows are appended after any existing ones, and nothing here removes earlier rows. A
        // second bindData therefore shows both sets, and an empty items list adds nothing.
        int size = (lotteryInfo.items.size());
        for (int i = 0; i < size; ++i) {
            ListItemData lotteryListBean = lotteryInfo.items.get(i);
            LinearLayout item = createResultRow(lotteryListBean);
            resultList.addView(item);
        }
    }

    /**
     * Builds one row: a fixed prefix, the participant name, and a fixed suffix, all 13sp in the
     * same colour on one line. Only the middle view has weight (3 of weightSum 3), so the name
     * receives any leftover width and is cut with an ellipsis at the end.
     */
    private LinearLayout createResultRow(ListItemData lotteryHorseListBean) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setWeightSum(3.0f);
        linearLayout.setLayoutParams(linearLayoutParams);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 0.0f;
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setTextColor(Color.parseColor("#C36901"));
        textView.setText("恭喜 ");
        linearLayout.addView(textView, params);

        TextView itemText = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.weight = 3.0f;
        itemText.setTextSize(13);
        itemText.setSingleLine(true);
        itemText.setTextColor(Color.parseColor("#C36901"));
        itemText.setEllipsize(TextUtils.TruncateAt.END);
        itemText.setText(lotteryHorseListBean.participantName);
        linearLayout.addView(itemText, textParams);

        TextView end = new TextView(getContext());
        end.setTextSize(13);
        end.setSingleLine(true);
        end.setTextColor(Color.parseColor("#C36901"));
        end.setText(" 用户中奖！");
        // Reuses the prefix's params object (wrap content, weight 0), so the suffix keeps its
        // natural width.
        linearLayout.addView(end, params);

        return linearLayout;
    }

    @Override
    public void setLocation(int location) {
        // In vertical mode with location 0 the view is removed from layout. Otherwise a GONE view
        // becomes INVISIBLE, taking space but unseen. This method never makes it VISIBLE.
        if (locationHelper.isVertical() && location == 0) {
            setVisibility(GONE);
        } else if (getVisibility() == GONE) {
            setVisibility(INVISIBLE);
        }
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

}

/*
 * Builds one picture vote option. It is a fixed-height frame stacking the image, a cover, a
 * bottom-anchored bar and a count label, with the title added to the item after the frame.
 * refreshState loads the image and title, then the state methods restyle the layers from the
 * inherited count, totalCount, type and expired fields. showNormal hides the count and shows an
 * outlined cover, and showFinished shows a dark cover with the result text. showHighlighted also
 * grows the bar to count/totalCount of itemHeight and adds a crown to the title once expired, and
 * child views exist only after the two-argument constructor runs.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.votes.BaseVoteItemView;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NumberFormatUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class IWantPicBaseItem extends BaseVoteItemView {

    private RadiisImageView picView;
    private TextView countView;
    private TextView titleView;
    private View coverView;
    private View barView;

    /**
     * Kept so showHighlighted can change the bar height on the same params object the bar was
     * given.
     */
    private FrameLayout.LayoutParams barParams;
    /**
     * Pixel height of the picture frame; the result bar's height is a fraction of it.
     */
    private int itemHeight;

    private GradientDrawable getResultCoverDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xD3333333);
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        return gradientDrawable;
    }

    private Drawable getBeforeItemBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF8DE0F2);
        return gradientDrawable;
    }

    public IWantPicBaseItem(Context context) {
        super(context);
    }

    public IWantPicBaseItem(Context context, int itemHeight) {
        this(context);
        this.itemHeight = itemHeight;
        // The frame is added before the title, so the title is drawn above it.
        initLayout();
        initTitleView();
    }

    @Override
    public void refreshState() {
        super.refreshState();
        String url = item.getImageUrl();
        // A null or empty URL leaves whatever image picView already shows.
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = new ImageRequest.Builder()
                    .url(url)
                    .build();
            picView.setImage(imageRequest);
        }
        titleView.setText(item.getTitle());
    }

    @Override
    public void showFinished() {
        countView.setVisibility(View.VISIBLE);

        coverView.setVisibility(View.VISIBLE);
        coverView.setBackgroundDrawable(getResultCoverDrawable());

        // 类型 0 按百分比显示，否则显示票数
        if (type == 0) {
            countView.setText(NumberFormatUtil.formatPercent(count, totalCount, 0));
        } else {
            countView.setText(String.valueOf(count));
        }

        // The count text and its border share one color chosen by expired.
        if (expired) {
            countView.setTextColor(0xFF4BAEC4);
        } else {
            countView.setTextColor(0xFF767D84);
        }
        countView.setBackgroundDrawable(createCountBackground(expired));

    }

    @Override
    public void showNormal() {
        countView.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        coverView.setBackgroundDrawable(getBeforeItemBg());
    }

    @Override
    public void showHighlighted() {

        // With no votes the cover and bar are left unchanged, so the bar height is never computed
        // from 0/0.
        if (totalCount != 0) {
            coverView.setVisibility(View.VISIBLE);
            coverView.setBackgroundDrawable(getResultCoverDrawable());

            barView.setVisibility(View.VISIBLE);
            // For example count 30, totalCount 120 and itemHeight 200 give a 50px bar after the
            // int cast.
            float height = (count / (float) totalCount) * itemHeight;
            barParams.height = (int) height;
            barView.setLayoutParams(barParams);

            barView.setBackgroundDrawable(createBarGradient(expired));
        }

        if (expired && totalCount != 0) {
            // The crown is looked up by resource name and sized to 10dp square here, because
            // setCompoundDrawables uses the bounds already on the drawable.
            Drawable drawable = ResourceUtil.getDrawable(getContext(), "norvarex_live_vote_iwant_crown");
            drawable.setBounds(0, 0, NorvarexUIUtil.dpToPx(getContext(), 10), NorvarexUIUtil.dpToPx(getContext(), 10));
            titleView.setCompoundDrawables(drawable, null, null, null);
            titleView.setCompoundDrawablePadding(NorvarexUIUtil.dpToPx(getContext(), 1));
        }
        countView.setVisibility(View.VISIBLE);
        // Unlike showFinished, the count text is always white here, whatever expired is.
        countView.setTextColor(0xFFFFFFFF);
        if (type == 0) {
            countView.setText(NumberFormatUtil.formatPercent(count, totalCount, 0));
        } else {
            countView.setText(String.valueOf(count));
        }
        countView.setBackgroundDrawable(createCountBackground(expired));

    }

    private Drawable createBarGradient(boolean expired) {

        GradientDrawable drawable = null;

        if (expired) {
            // BOTTOM_TOP puts the first color at the bottom edge, where the bar is anchored, and
            // the second at its top.
            drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xFF5B7BA6, 0xFF1BA9AE});
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xFF3D526A, 0xFF1E686F});
        }

        return drawable;
    }

    private Drawable createCountBackground(boolean expired) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        drawable.setColor(0x3C000000);

        if (expired) {
            drawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF4BAEC4);
        } else {
            drawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF767D84);
        }

        return drawable;
    }

    private void initLayout() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);

        initPicView();
        initCountView();

        // Children are drawn in the order added: count over bar over cover over picture.
        frameLayout.addView(picView);
        frameLayout.addView(coverView);
        frameLayout.addView(barView);
        frameLayout.addView(countView);

        addView(frameLayout, params);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        frameLayout.setBackgroundDrawable(gradientDrawable);
    }

    private void initCountView() {
        barView = new View(getContext());
        barView.setVisibility(View.GONE);
        // Bottom gravity with 1dp side and bottom margins makes the bar grow upward from the
        // frame's bottom edge.
        barParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = NorvarexUIUtil.dpToPx(getContext(), 1);
        barParams.leftMargin = margin;
        barParams.rightMargin = margin;
        barParams.bottomMargin = margin;
        barView.setLayoutParams(barParams);

        countView = new TextView(getContext());
        countView.setTextSize(10);
        countView.setSingleLine();
        countView.setEllipsize(TextUtils.TruncateAt.END);
        countView.setGravity(Gravity.CENTER);
        int padding = NorvarexUIUtil.dpToPx(getContext(), 10);
        countView.setPadding(padding, 0, padding, 0);
        // Fills the frame so the centered count text sits in the middle of the picture.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        countView.setLayoutParams(params);
    }

    private void initPicView() {
        picView = new RadiisImageView(getContext());
        float radius = NorvarexUIUtil.dpToPx(getContext(), 3);
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        picView.setCircle(radius);
        picView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        coverView = new View(getContext());
        coverView.setVisibility(View.GONE);
        coverView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextSize(10);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Centered 4dp above the item's bottom edge.
        FrameLayout.LayoutParams titleParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        titleParam.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 4);
        addView(titleView, titleParam);
    }
}

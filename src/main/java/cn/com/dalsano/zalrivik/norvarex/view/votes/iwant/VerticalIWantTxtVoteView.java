/*
 * Sizes the portrait text card on the same 375-unit shorter-side base and item width as the
 * picture version. Its items are shorter, and it shows the arrows from five options up.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VerticalIWantTxtVoteView extends IWantVoteBaseView {


    public VerticalIWantTxtVoteView(Context context) {
        super(context);
    }

    @Override
    public void setChildLayoutParams2() {
        // For example, a shorter side of 375 px gives scale 1, so each item is 66 by 45 px in a
        // 288 px scroll area.
        float scale = NorvarexUIUtil.getMinScreenSide(getContext()) / 375f;
        this.scale = scale;
        timeCountBottomMargin = (int) (scale * 85f);
        cardHeight = (int) (scale * 76f);
        arrowTopMargin = (int) (scale * 32f);
        arrowLeftMargin = (int) (scale * 15f);
        arrowRightMargin = (int) (scale * 9f);

        scrollWidth = (int) (scale * 288f);
        scrollLeftMargin = (int) (scale * 47f);
        scrollTopMargin = (int) (scale * 31f);

        itemSpacing = (int) (scale * 8f);
        itemWidth = (int) (scale * 66f);
        itemHeight = (int) (scale * 45f);
    }

    @Override
    public IWantTxtBaseItem createItem() {
        // Besides the item width, each text item gets a fixed 24dp value that does not follow the
        // card scale.
        return new IWantTxtBaseItem(getContext(), itemWidth, NorvarexUIUtil.dpToPx(getContext(), 24f));
    }

    @Override
    public void prepare() {
        super.prepare();
        // Five items need 5 * 66 + 4 * 8 = 362 units against a scroll width of 288, while four fit
        // exactly.
        if (items.size()>= 5) {
            showArrows();
        }
    }
}

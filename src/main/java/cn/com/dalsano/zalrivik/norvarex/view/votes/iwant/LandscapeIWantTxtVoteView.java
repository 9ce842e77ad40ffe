/*
 * Sizes the landscape text card, with the screen width as 671 units, the same base
 * updateLayoutScale uses. It builds text items and shows the arrows from six options up.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class LandscapeIWantTxtVoteView extends LandscapeIWantVoteBaseView {



    public LandscapeIWantTxtVoteView(Context context) {
        super(context);
    }


    @Override
    public void setChildLayoutParams2() {
        // For example, a screen width of 1342 px gives scale 2, so itemWidth is 156, itemSpacing
        // 32 and scrollWidth 912.
        float scale = NorvarexUIUtil.getScreenWidth(getContext()) / 671f;
        this.scale = scale;
        timeCountBottomMargin = (int) (scale * 91f);
        cardHeight = (int) (scale * 80f);
        arrowTopMargin = (int) (scale * 32f);
        arrowLeftMargin = (int) (scale * 8f);
        arrowRightMargin = (int) (scale * 125f);

        baseWidth = 456;
        scrollWidth = (int) (baseWidth * scale);
        scrollLeftMargin = (int) (scale * 49f);
        scrollTopMargin = (int) (scale * 29f);

        itemSpacing = (int) (scale * 16f);
        itemWidth = (int) (scale * 78f);
        itemHeight = (int) (scale * 51f);
    }

    @Override
    public IWantTxtBaseItem createItem() {
        // Besides the item width, each text item gets a fixed 26dp value that does not follow the
        // card scale.
        return new IWantTxtBaseItem(getContext(), itemWidth, NorvarexUIUtil.dpToPx(getContext(), 26f));
    }

    @Override
    public void prepare() {
        super.prepare();
        // Six items need 6*78 + 5*16 = 548 units, against a scroll width of 456, before scaling.
        if (items.size() >= 6) {
            showArrows();
        }
    }
}

/*
 * Sizes the landscape picture card in design units, with the shorter screen side as 377 units. It
 * builds picture items and shows the arrows once there are more than six options.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 图片版本投票横版.
 */

public class LandscapeIWantPicVoteView extends LandscapeIWantVoteBaseView {


    public LandscapeIWantPicVoteView(Context context) {
        super(context);
    }

    @Override
    public void setChildLayoutParams2() {

        // For example, a shorter side of 754 px gives scale 2, so itemWidth is 110, itemSpacing 32
        // and scrollWidth 822.
        float scale = NorvarexUIUtil.getMinScreenSide(getContext()) / 377f;

        this.scale = scale;
        timeCountBottomMargin = (int) (scale * 117f);
        cardHeight = (int) (scale * 106f);
        arrowTopMargin = (int) (scale * 43f);
        arrowLeftMargin = (int) (scale * 8f);
        arrowRightMargin = (int) (scale * 161f);

        // updateLayoutScale scales this with screen width / 671, not with the scale computed
        // above.
        baseWidth = 411;
        scrollWidth = (int) (baseWidth * scale);
        scrollLeftMargin = (int) (scale * 53f);
        scrollTopMargin = (int) (scale * 28f);

        itemSpacing = (int) (scale * 16f);
        itemWidth = (int) (scale * 55f);
        itemHeight = (int) (scale * 78f);

    }

    @Override
    public IWantPicBaseItem createItem() {
        return new IWantPicBaseItem(getContext(), itemWidth);
    }

    @Override
    public void prepare() {
        super.prepare();
        // Six items need 6 * 55 + 5 * 16 = 410 units, which fits in 411; seven need 481, so arrows
        // start at seven.
        if (items.size() > 6) {
            showArrows();
        }
    }

}

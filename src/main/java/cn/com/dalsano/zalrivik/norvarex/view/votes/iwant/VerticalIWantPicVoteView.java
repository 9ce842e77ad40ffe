/*
 * Sizes the portrait picture card, with the shorter screen side as 375 units. It builds picture
 * items and shows the arrows once there are more than four options.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VerticalIWantPicVoteView extends IWantVoteBaseView {

    public VerticalIWantPicVoteView(Context context) {
        super(context);
    }


    @Override
    public void setChildLayoutParams2(){

        // For example, a shorter side of 750 px gives scale 2, so itemWidth is 132, itemSpacing 16
        // and scrollWidth 576.
        float scale = NorvarexUIUtil.getMinScreenSide(getContext()) / 375f;


        this.scale = scale;
        timeCountBottomMargin = (int) (scale * 119f);
        cardHeight = (int) (scale * 112f);
        arrowTopMargin = (int) (scale * 51f);
        arrowLeftMargin = (int) (scale * 15f);
        arrowRightMargin = (int) (scale * 9f);

        scrollWidth = (int) (scale * 288f);
        scrollLeftMargin = (int) (scale * 47f);
        scrollTopMargin = (int) (scale * 27f);

        itemSpacing = (int) (scale * 8f);
        itemWidth = (int) (scale * 66f);
        itemHeight = (int) (scale * 85f);
    }

    @Override
    public IWantPicBaseItem createItem() {
        return new IWantPicBaseItem(getContext(), itemWidth);
    }

    @Override
    public void prepare() {
        super.prepare();
        // Four items need 4 * 66 + 3 * 8 = 288 units, exactly the scroll width, so arrows start at
        // five.
        if (items.size() >4) {
            showArrows();
        }
    }
}

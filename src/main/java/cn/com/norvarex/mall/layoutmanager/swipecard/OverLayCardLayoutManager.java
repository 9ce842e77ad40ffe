/*
 * Lays out a pile of overlapping cards in the centre of the RecyclerView, with at most
 * CardStackConstants.VISIBLE_COUNT cards attached. Each layout pass scraps every view, then adds
 * cards from the back of the pile to the front, so position 0 is added last and drawn on top.
 * Cards behind the front one are shrunk and pushed down in steps set by the same constants.
 */
package cn.com.norvarex.mall.layoutmanager.swipecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;

/**
 * 卡片重叠布局
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children wrap their content, and onLayoutChildren positions them itself.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything goes to scrap first so each pass rebuilds the pile from nothing, reusing
        // scrapped views through getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }

        // Index of the deepest card to show. With 2 items and a larger VISIBLE_COUNT it is 1;
        // otherwise it is VISIBLE_COUNT - 1.
        int startPosition;
        if (itemCount < CardStackConstants.VISIBLE_COUNT) {
            startPosition = itemCount - 1;
        } else {
            startPosition = CardStackConstants.VISIBLE_COUNT - 1;
        }

        for (int i = startPosition; i >= 0; i--) {
            View view = recycler.getViewForPosition(i);
            LogUtil.d("------onLayoutChildren===" + i);
            addView(view);
            //该方法会通知RecycleView先去测量每个view的宽高
            measureChildWithMargins(view, 0, 0);

            //计算view的大小 以及位置，让其居中显示
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            int left;
            int top;
            // Half the free space on each side centres the card; a card larger than the view gets
            // a negative offset and overflows equally on both sides.
            left = widthSpace / 2;
            top = heightSpace / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            // Clears any rotation left on a reused view, so every card starts upright.
            view.setRotation(0);
            if (i > 0) {
                // Card i is scaled to 1 - SCALE_STEP × i and moved down TRANSLATION_STEP × i
                // pixels, so deeper cards are smaller and peek out lower.
                view.setScaleX(1 - CardStackConstants.SCALE_STEP * i);//该View的大小缩放
                view.setTranslationY(CardStackConstants.TRANSLATION_STEP * i);
                view.setScaleY(1 - CardStackConstants.SCALE_STEP * i);//该View的大小缩放
                view.setTranslationX(0);

            } else {
                // The front card is reset to full opacity, full size and no vertical shift.
                view.setAlpha(1f);
                view.setScaleX(1f);//该View的大小缩放
                view.setScaleY(1f);//该View的大小缩放
                view.setTranslationY(0);
            }
            if (i == 1) {
                // Assumes the item view is a ViewGroup whose first child is a ViewGroup with at
                // least one child; any other item layout throws here once a second card is laid
                // out.
                View itemHpView = ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
                itemHpView.setAlpha(1.0f);
            }
        }
    }
}

/*
 * Splits a room's gift list into ViewPager pages of eight, each page a NotSlideGridView backed by
 * its own GiftPanelAdapter. instantiateItem builds a page, records its adapter in pageAdapters
 * under the page position and makes it currentAdapter. showPage later fetches the adapter for a
 * page to clear its selection when pages are switched. The landscape flag changes only the column
 * count of pages built after it is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物页ViewPager Adapter
 */
public class GiftPagerAdapter extends PagerAdapter {
    private Context context;
    private List<RoomGiftsInfo.RoomGiftInfos> gifts = new ArrayList<>();
    private GiftPanelAdapter.GiftSelectListener listener;

    private GiftPanelAdapter currentAdapter;

    private int currentPosition, selectedIndex = -1;
    /**
     * Maps each page position to its grid adapter; destroyItem leaves the entry in place, and
     * instantiateItem overwrites it when the page is rebuilt.
     */
    private SparseArray<GiftPanelAdapter> pageAdapters = new SparseArray<>();
    private boolean landscape = false;

    private boolean beautyGift;

    public GiftPagerAdapter(Context context, List<RoomGiftsInfo.RoomGiftInfos> gifts, GiftPanelAdapter.GiftSelectListener listener, boolean beautyGift) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
        this.beautyGift = beautyGift;
    }

    /**
     * 切换礼物页，清除选中状态
     */
    public void showPage(int currentPosition, boolean isGiftPageChangedAndClicked) {
        this.currentPosition = currentPosition;
        if (isGiftPageChangedAndClicked) {
            // The page must already have been instantiated, since its adapter is looked up from
            // pageAdapters.
            currentAdapter = pageAdapters.get(currentPosition);
            currentAdapter.giftCount = 0;
            currentAdapter.setSelectedPosition(AdapterView.INVALID_POSITION);
            currentAdapter.notifyDataSetChanged();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 是否横屏
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: for example, 17 gifts give 3 pages and 0 gifts give none.
        return (gifts.size() + 7) / 8;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NotSlideGridView gridView = new NotSlideGridView(context);
        List<RoomGiftsInfo.RoomGiftInfos> pageGifts = new ArrayList<>();
        int length = 8;
        if (landscape) {
            // Landscape shows the page's eight gifts in one row. The portrait branch uses 4
            // columns, which gives two rows. Both branches take the same slice of gifts.
            gridView.setNumColumns(8);
            // Only the last page can be short: with 17 gifts, page 2 gets a length of 17 - 16 = 1.
            if ((position + 1) * 8 > gifts.size()) {
                length = gifts.size() - position * 8;
            }
            for (int i = position * 8; i < position * 8 + length; i++) {
                pageGifts.add(gifts.get(i));
            }
        } else {
            gridView.setNumColumns(4);
            if ((position + 1) * 8 > gifts.size()) {
                length = gifts.size() - position * 8;
            }
            for (int i = position * 8; i < position * 8 + length; i++) {
                pageGifts.add(gifts.get(i));
            }
        }

        // An empty StateListDrawable as the selector stops the grid from drawing its default
        // highlight.
        gridView.setSelector(new StateListDrawable());
        gridView.setVerticalSpacing(ZhanqiApplication.dip2px(0.0F));
        currentAdapter = new GiftPanelAdapter(context, false, listener, beautyGift);
        currentAdapter.setGiftInfos(pageGifts);
        gridView.setAdapter(currentAdapter);
        gridView.setOnItemClickListener(currentAdapter);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger lets parent views intercept touches again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    gridView.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Finds the cell under the finger assuming a 4 by 2 grid. With a 400x200 grid
                    // the cells are 100x100, and a touch at (150, 120) gives (150+99)/100 + 1*4 -
                    // 1 = 5.
                    int childWidth = gridView.getWidth() / 4;
                    int childHeight = gridView.getHeight() / 2;
                    int xp = (int) event.getX();
                    int yp = (int) event.getY();
                    int select = (xp + childWidth - 1) / childWidth + (yp / childHeight) * 4 - 1;
                    if (selectedIndexOf(GiftPagerAdapter.this) == select) {
                    }
                }
                // Returning false leaves the event to the grid's own handling, so scrolling and
                // item clicks still proceed.
                return false;
            }
        });
        container.addView(gridView);
        pageAdapters.put(position, currentAdapter);
        return gridView;
    }

    //获得当前选取的position
    public static int selectedIndexOf(GiftPagerAdapter pagerAdapter) {
        return pagerAdapter.selectedIndex;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the grid view itself as the page key, so an identity check is
        // enough.
        return arg0 == arg1;
    }
}

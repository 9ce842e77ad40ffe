/*
 * Splits a flat gift list into ViewPager pages of eight gifts, each page a non-scrolling grid
 * driven by its own GiftGridAdapter. Pages lay out as one row of eight or two rows of four
 * depending on eightColumns, which only affects pages built after it is set. Every adapter built
 * is cached by page index. setCurrentPage uses that cache to reset the selection on the page being
 * shown, because currentAdapter otherwise points at whichever page the ViewPager instantiated
 * last.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物ViewPager Adapter
 */
public class GiftPagerAdapter extends PagerAdapter {

	public List<RoomGiftsInfo.RoomGiftInfos> gifts = new ArrayList<>();
	public Context context;
	public GiftGridAdapter.OnGiftSelectedListener listener;
	public GiftGridAdapter currentAdapter;
	public SparseArray<GiftGridAdapter> cachedAdapters;

	public int selectedIndex = -1;
	public int currentPage;

	public boolean eightColumns = false;

	public boolean selectable;// 是否记录gift的选中状态

	public GiftPagerAdapter(Context context, List<RoomGiftsInfo.RoomGiftInfos> gifts, GiftGridAdapter.OnGiftSelectedListener listener, boolean selectable) {
		this.gifts = gifts;
		this.context = context;
		this.listener = listener;
		this.selectable = selectable;
		cachedAdapters = new SparseArray<>();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public int getCount() {
		// Ceiling division into pages of eight: 17 gifts give (17 + 7) / 8 = 3 pages, and an empty
		// list gives 0.
		return (gifts.size() + 7) / 8;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		// Only the view is removed; its adapter stays in cachedAdapters.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {
		// 生成Gird
		final NotSlideGridView gridView = new NotSlideGridView(context);
		List<RoomGiftsInfo.RoomGiftInfos> list = new ArrayList<>();
		if (eightColumns) {
			gridView.setNumColumns(8);
			int count = 8;
			// The last page may hold fewer than eight gifts: with 17 gifts, page 2 has (2 + 1) * 8
			// = 24 > 17, so count becomes 17 - 16 = 1.
			if ((position + 1) * 8 > gifts.size()) {
				count = gifts.size() - position * 8;
			}
			for (int i = position * 8; i < position * 8 + count; i++) {
				list.add(gifts.get(i));
			}
		} else {
			gridView.setNumColumns(4);
			int count = 8;
			if ((position + 1) * 8 > gifts.size()) {
				count = gifts.size() - position * 8;
			}
			for (int i = position * 8; i < position * 8 + count; i++) {
				list.add(gifts.get(i));
			}
		}
		gridView.setSelector(new StateListDrawable());
		gridView.setVerticalSpacing(ZhanqiApplication.dip2px(0));
		currentAdapter = new GiftGridAdapter(context, false, listener, selectable);
		currentAdapter.setGifts(list);
		gridView.setAdapter(currentAdapter);
		gridView.setOnItemClickListener(currentAdapter);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// When the finger lifts, the parent is allowed to intercept touches again.
					gridView.requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					int width = gridView.getWidth() / 4;
					int height = gridView.getHeight() / 2;
					int x = (int) event.getX();
					int y = (int) event.getY();
					int sub = (x + width - 1) / width + (y / height) * 4 - 1;

					if (getSelectedIndex(GiftPagerAdapter.this) == sub) {
						return false;
					}

					return false;
				}
				return false;
			}
		});
		container.addView(gridView);

		// Overwrites any earlier adapter for the same page when that page is instantiated again.
		cachedAdapters.put(position, currentAdapter);

		return gridView;
	}

	public void setEightColumns(boolean eightColumns) {
		this.eightColumns = eightColumns;
	}

	/**
	 * With notify, the page must already have been instantiated, or cachedAdapters holds no
	 * adapter for it. That page's gift-count index and selected position are cleared and its grid
	 * is redrawn.
	 */
	public void setCurrentPage(int position, boolean notify) {
		this.currentPage = position;
		if (notify) {
			currentAdapter = cachedAdapters.get(position);
			currentAdapter.giftCountIndex = 0;
			currentAdapter.setSelectedPosition(-1);
			currentAdapter.notifyDataSetChanged();
		}
	}

	public static int getSelectedIndex(GiftPagerAdapter adapter) {
		return adapter.selectedIndex;
	}
}

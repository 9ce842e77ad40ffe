/*
 * Splits a gift list into pages of eight, each shown as a NotSlideGridView backed by its own
 * RoomGiftsAdapter. Pages use eight columns in landscape and four columns (two rows) in portrait.
 * Each page's adapter is stored by page index so PageChange can clear the selection on the page
 * being switched to. The selection listener given to the constructor is shared by every page
 * adapter.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class BeautyGiftPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList = new ArrayList<>();
	private RoomGiftsAdapter mGiftItemAdapter;
	private int lastPreviewPosition=-1;
	private SparseArray<RoomGiftsAdapter> mRoomGiftsAdapterList = new SparseArray<RoomGiftsAdapter>();
	private boolean isLandscape = false;

	private RoomGiftsAdapter.OnSelectedItemlistener mOnSelectedItemlistener;
	private int page;
    private boolean isBeauty;

	public void setIsLandscape(boolean isLandscape){
		// Read only in instantiateItem, so it changes only the pages created after the call.
		this.isLandscape = isLandscape;
	}

	public BeautyGiftPagerAdapter(Context context, List<RoomGiftsInfo.RoomGiftInfos> giftInfosList, RoomGiftsAdapter.OnSelectedItemlistener onSelectedItemlistener,boolean isBeauty){
		this.mContext = context;
		this.mGiftInfosList = giftInfosList;
		this.mOnSelectedItemlistener = onSelectedItemlistener;
        this.isBeauty = isBeauty;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Rounds up to whole pages: 17 gifts give 3 pages, 16 give 2, and an empty list gives 0.
		return (mGiftInfosList.size()+7)/8;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final NotSlideGridView gridView = new NotSlideGridView(mContext);
		List<RoomGiftsInfo.RoomGiftInfos> list = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
		if(isLandscape){
			gridView.setNumColumns(8);
			int length = 8; 
			// The last page takes the remainder. With 17 gifts, page 2 starts at index 16 and has
			// length 17 - 16 = 1.
			if((position+1)*8>mGiftInfosList.size()){
				length = mGiftInfosList.size() - position*8;
			}
			for (int i = position*8; i < position*8+length; i++) {
				list.add(mGiftInfosList.get(i));//8 items per page
			}
		}else{
			gridView.setNumColumns(4);
			int length = 8; 
			if((position+1)*8>mGiftInfosList.size()){
				length = mGiftInfosList.size() - position*8;
			}
			for (int i = position*8; i < position*8+length; i++) {
				list.add(mGiftInfosList.get(i));//8 items per page
			}
		}
		gridView.setSelector(new StateListDrawable());
		gridView.setVerticalSpacing(ZhanqiApplication.dip2px(0));
		// After each call this field points to the most recently created page's adapter, not
		// necessarily the visible one, until PageChange replaces it.
		mGiftItemAdapter = new RoomGiftsAdapter(mContext, false, mOnSelectedItemlistener, isBeauty);
		mGiftItemAdapter.setData(list);
		gridView.setAdapter(mGiftItemAdapter);
		// The page adapter also handles grid taps, which is how a tap reaches the shared selection
		// listener.
		gridView.setOnItemClickListener(mGiftItemAdapter);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					gridView.requestDisallowInterceptTouchEvent(false);
				}else if(event.getAction()==MotionEvent.ACTION_MOVE){
					int w = gridView.getWidth()/4;
					int h = gridView.getHeight()/2;
					int tmp_x = (int) event.getX();
					int tmp_y = (int) event.getY();
					int index = (tmp_x+w-1)/w + tmp_y/h*4-1;
					if(lastPreviewPosition==index){
						return false;
					}
				}
				return false;
			}
		});
		
		container.addView(gridView);
		// destroyItem never removes entries, so adapters of destroyed pages stay in the map until
		// a re-created page overwrites its slot.
		mRoomGiftsAdapterList.put(position, mGiftItemAdapter);
		return gridView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/**
	 * Stores the page, and when selected, zeroes that page adapter's count and clears its
	 * selection with -1 before redrawing. The page must already have been instantiated, since its
	 * adapter comes from the map.
	 */
	public void PageChange(int page,boolean selected){
		this.page=page;
		if(selected){
			mGiftItemAdapter = mRoomGiftsAdapterList.get(page);
			mGiftItemAdapter.count = 0;
			mGiftItemAdapter.setSelection(-1);
			mGiftItemAdapter.notifyDataSetChanged();
		}
	}

	public int getPage() {
		
		return page;
	}

}

/*
 * Binds the gift panel: each cell shows a gift's image, name and price with a unit chosen by
 * coinType, and the selected cell also shows a quantity picker. The quantity is one step index,
 * count, shared by all cells and mapped to 1, 10, 25, 66, 233, 520 or 1314. The plus and minus
 * listeners move it and push the quantity into the host QupaiLiveActivity, and for non-beauty
 * panels into its chat fragment too. onItemClick sets the selection, updates the host's
 * page-change flags, redraws, tells the OnSelectedItemlistener and resets the quantity to 1.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo.RoomGiftInfos;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.Analytics;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftsAdapter extends BaseAdapter implements OnItemClickListener {

	private String BoyfriendURL = "https://img2.cdn.example/uploads/2016/10/giftmicon-2016101015385131802.png";

	private List<RoomGiftInfos> mGiftsList = new ArrayList<RoomGiftInfos>();
	private Context mContext;
	/**
	 * Selected position set by setSelection; -1 means none, so no cell shows the picker.
	 */
	private int mPostion = -1;
	/**
	 * Step index 0 to 6 into the quantity steps, shared by every cell; it is public, and any value
	 * outside 0 to 6 makes getView throw when it indexes the step array.
	 */
	public int count = 0;
	/**
	 * Last position drawn as selected by getView; onItemClick ignores clicks on it.
	 */
	private int lastPosition = -1;
	/**
	 * Only colors the name of unselected cells; the selected cell's background reads the
	 * activity's own isFullScreen flag instead.
	 */
	private boolean isFullScreen;
	private boolean isBeautyGift;
	private OnSelectedItemlistener mOnSelectedItemlistener = null;
	public RoomGiftsAdapter(Context context, boolean isFullScreen, OnSelectedItemlistener onSelectedItemlistener,boolean isBeautyGift) {
		mContext = context;
		this.isFullScreen = isFullScreen;
		this.mOnSelectedItemlistener = onSelectedItemlistener;
		this.isBeautyGift = isBeautyGift;
	}

	public void setOnSelectedItem(OnSelectedItemlistener onSelectedItemlistener){
		this.mOnSelectedItemlistener = onSelectedItemlistener;
	}
	
	/**
	 * Keeps the caller's list rather than a copy and does not notify observers.
	 */
	public void setData(List<RoomGiftInfos> giftsList) {
		mGiftsList = giftsList;
	}

	@Override
	public int getCount() {
		return mGiftsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGiftsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftItemHolder holder = null;
		if (convertView == null) {
			holder = new GiftItemHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.zqm_gift_pan_gridview_item, null);
			holder.giftLayout = (RelativeLayout) convertView.findViewById(R.id.gift_layout);
			holder.giftImage = (FrescoImage) convertView.findViewById(R.id.gift_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.gift_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.gift_price);
			holder.countLayout = (RelativeLayout) convertView.findViewById(R.id.gift_count);
			holder.countView = (TextView) convertView.findViewById(R.id.select_gift_count);
			holder.minusButton = (ImageView) convertView.findViewById(R.id.select_gift_minus);
			holder.plusButton = (ImageView) convertView.findViewById(R.id.select_gift_plus);
			convertView.setTag(holder);
			
		} else {
			holder = (GiftItemHolder) convertView.getTag();
		}
		holder.nameView.setText(mGiftsList.get(position).giftName);
		// coinType 1, 2 and 3 each append their own unit label to the price; other values set no
		// price text here.
		if (mGiftsList.get(position).coinType == 1){
			holder.priceView.setText(mGiftsList.get(position).price + "战旗币");
		}else if(mGiftsList.get(position).coinType == 2){
			holder.priceView.setText(mGiftsList.get(position).price + "金币");
		}else if(mGiftsList.get(position).coinType == 3){
			holder.priceView.setText(mGiftsList.get(position).price + "子弹");
		}
		// Every bind draws the picker at the shared step: its buttons and its quantity.
		setMinusAndPlus(holder.minusButton, holder.plusButton, holder.countView);
		// Indexes the step table with count, e.g. count 3 shows 66.
		holder.countView.setText(new int[]{1, 10, 25, 66, 233, 520, 1314}[count] + "");
		// Final copies let the listeners below reach this cell's views; the listeners are replaced
		// on every bind, so a recycled cell never keeps those of its previous position.
		final GiftItemHolder holderRef = holder;
		final View convertViewRef = convertView;
		holder.minusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps down only from 1 or more, then maps the new index to its quantity, e.g.
				// going from index 3 to 2 sends 25.
				if (count > 0) {
					count--;
					setMinusAndPlus(holderRef.minusButton, holderRef.plusButton, holderRef.countView);
					switch (count) {
						case 0:
							setGiftCount(holderRef.countView, 1, convertViewRef);
							break;
						case 1:
							setGiftCount(holderRef.countView, 10, convertViewRef);
							break;
						case 2:
							setGiftCount(holderRef.countView, 25, convertViewRef);
							break;
						case 3:
							setGiftCount(holderRef.countView, 66, convertViewRef);
							break;
						case 4:
							setGiftCount(holderRef.countView, 233, convertViewRef);
							break;
						case 5:
							setGiftCount(holderRef.countView, 520, convertViewRef);
							break;
						case 6:
							setGiftCount(holderRef.countView, 1314, convertViewRef);
							break;
					}
				}
			}
		});
		holder.plusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps up only below 6; from 5 a click reaches 1314, and setMinusAndPlus switches
				// the plus button to zq_gift_plus.
				if (count < 6) {
					count++;
					setMinusAndPlus(holderRef.minusButton, holderRef.plusButton, holderRef.countView);
					switch (count) {
						case 0:
							setGiftCount(holderRef.countView, 1, convertViewRef);
							break;
						case 1:
							setGiftCount(holderRef.countView, 10, convertViewRef);
							break;
						case 2:
							setGiftCount(holderRef.countView, 25, convertViewRef);
							break;
						case 3:
							setGiftCount(holderRef.countView, 66, convertViewRef);
							break;
						case 4:
							setGiftCount(holderRef.countView, 233, convertViewRef);
							break;
						case 5:
							setGiftCount(holderRef.countView, 520, convertViewRef);
							break;
						case 6:
							setGiftCount(holderRef.countView, 1314, convertViewRef);
							break;
					}
				}
			}
		});

		if (position == mPostion) {
			// The image is never marked selected; only the background, the text colors and the
			// picker mark the selection.
			holder.giftImage.setSelected(false);
			if(isBeautyGift){
				holder.giftLayout.setBackgroundResource(R.drawable.gift_select_meipai_bg);
			}else{
				// Casts the view's context to QupaiLiveActivity. Non-beauty panels must therefore sit in
				// that activity.
				if (((QupaiLiveActivity)convertView.getContext()).isFullScreen) {
					holder.giftLayout.setBackgroundResource(R.drawable.gift_select_meipai_bg);
				} else {
					holder.giftLayout.setBackgroundResource(R.drawable.gift_select_bg);
				}
			}
			holder.priceView.setTextColor(mContext.getResources().getColor(R.color.lv_D_content_color_lingt));
			holder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_A_main_color));
			holder.countLayout.setVisibility(View.VISIBLE);
			// Recording the drawn selection here is what makes onItemClick ignore a second click
			// on the same cell.
			lastPosition = position;
		} else {
			holder.giftImage.setSelected(false);
			if(isFullScreen){
				holder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_E_content_color_auxiliary));
			}else{
				if(isBeautyGift){
					holder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_E_content_color_auxiliary));
				}else{
					holder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_B_title_color));
				}
			}
			holder.priceView.setTextColor(mContext.getResources().getColor(R.color.lv_D_content_color_lingt));
			// Resource 0 clears the background that a recycled, formerly selected cell may carry.
			holder.giftLayout.setBackgroundResource(0);
			holder.countLayout.setVisibility(View.GONE);
		}
		
		holder.giftImage.setImageURI(mGiftsList.get(position).mobileimg);
		
		return convertView;
	}

	/**
	 * Only stores the position; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setSelection(int position) {
		mPostion = position;
	}

	public ImageView getAnimationImage(HorizontalListView listView) {
		Analytics.log("fullScreen getAnimationImage():" + mPostion);
		// The child index is the position minus the first visible one, e.g. selection 5 with item
		// 3 first visible gives child 2; the selected item must be on screen, or getChildAt yields
		// null and reading its tag throws.
		View view = listView.getChildAt(mPostion - listView.getFirstVisiblePosition());
		GiftItemHolder tag = (GiftItemHolder) view.getTag();
		return tag.giftImage;
	}

	public ImageView getAnimationImage(NotSlideGridView gridView) {
		Analytics.log("notFullScreen getAnimationImage():" + mPostion);
		// Same lookup as the list version, for the grid.
		View view = gridView.getChildAt(mPostion - gridView.getFirstVisiblePosition());
		GiftItemHolder tag = (GiftItemHolder) view.getTag();
		return tag.giftImage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks on the selection already drawn do nothing, so its quantity is kept.
		if(position != lastPosition){
			setSelection(position);
			// If the host flagged a gift page change, the click turns it into
			// GiftPageChangedAndClicked; beauty panels use the activity's flags, others those of
			// its chat fragment.
			if(isBeautyGift){
				QupaiLiveActivity activty = (QupaiLiveActivity)view.getContext();
				if(activty.GiftPageChanged){
					activty.GiftPageChangedAndClicked = true;
					activty.GiftPageChanged = false;
				}
			}else{
				QupaiLiveActivity activty = (QupaiLiveActivity)view.getContext();
				if(activty.mRoomChatFragment.GiftPageChanged){
					activty.mRoomChatFragment.GiftPageChangedAndClicked = true;
					activty.mRoomChatFragment.GiftPageChanged = false;
				}
			}

			notifyDataSetChanged();
			// Reads the holder of the child now showing the selected position, with the same
			// offset as getAnimationImage; that cell hands its image to the listener and has its
			// picker reset.
			GiftItemHolder giftView = (GiftItemHolder) parent.getChildAt(mPostion - parent.getFirstVisiblePosition()).getTag();
			if(mOnSelectedItemlistener != null){
				mOnSelectedItemlistener.onSelectedItem(mGiftsList.get(mPostion),giftView.giftImage,position);
			}
			if(lastPosition != position){
				// A newly chosen gift starts at step 0, quantity 1, which is also written to the
				// host.
				count= 0;
				setMinusAndPlus(giftView.minusButton, giftView.plusButton, giftView.countView);
				setGiftCount(giftView.countView, 1, view);
			}
		}
	}


	/**
	 * Picks the button backgrounds from count: at 0 the minus uses zq_gift_minus and the text is
	 * reset to 1, at 6 the plus uses zq_gift_plus, and otherwise both use their _able variants.
	 */
	private void setMinusAndPlus(ImageView minusBtn, ImageView plusBtn, TextView countView) {
		if (count == 0) {
			minusBtn.setBackgroundResource(R.drawable.zq_gift_minus);
			plusBtn.setBackgroundResource(R.drawable.zq_gift_plus_able);
			countView.setText("1");
		} else if (count == 6) {
			plusBtn.setBackgroundResource(R.drawable.zq_gift_plus);
			minusBtn.setBackgroundResource(R.drawable.zq_gift_minus_able);
		} else {
			minusBtn.setBackgroundResource(R.drawable.zq_gift_minus_able);
			plusBtn.setBackgroundResource(R.drawable.zq_gift_plus_able);
		}
	}

	/**
	 * The count parameter is a quantity such as 233, not the step index field it shadows; beauty
	 * panels store it only on the activity, others on both the activity and its chat fragment.
	 */
	private void setGiftCount(TextView countView, int count, View view) {
		if(isBeautyGift){
			QupaiLiveActivity activty = (QupaiLiveActivity) view.getContext();
			activty.sendGiftCount = count;
		}else{
			QupaiLiveActivity activty = (QupaiLiveActivity) view.getContext();
			activty.mRoomChatFragment.sendGiftCount = count;
			activty.sendGiftCount = count;
		}
		countView.setText(count + "");
	}

	/**
	 * Cached views of one cell; getAnimationImage and onItemClick read giftImage from it through
	 * the cell's tag.
	 */
	public final class GiftItemHolder{
		public FrescoImage giftImage;
		public RelativeLayout giftLayout;
		public TextView nameView;
		public TextView priceView;
		public RelativeLayout countLayout;
		public TextView countView;
		private ImageView minusButton, plusButton;
	}

	/**
	 * Called after a new selection with the gift, the image view of its cell and its position.
	 */
	public interface OnSelectedItemlistener{
		public void onSelectedItem(RoomGiftInfos giftInfo,ImageView giftImage,int position);
	}
}

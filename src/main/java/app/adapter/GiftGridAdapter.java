/*
 * Backs a gift picker grid whose cells show each gift's name, its price with a coin-type suffix
 * and its icon; the selected cell is highlighted and shows a count stepper. A tap goes through
 * onItemClick, which stores selectedPosition, updates flags on the hosting QupaiLiveActivity or
 * its chat fragment, rebinds the grid, passes the gift and its cell image to the listener and
 * resets the count. The count is one adapter-wide index, giftCountIndex, into seven steps from 1
 * to 1314, moved by each cell's minus and plus buttons. Each count change goes through
 * applyGiftCount into the activity, and outside Qupai mode into the chat fragment too.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	public List<RoomGiftsInfo.RoomGiftInfos> gifts = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
	public Context context;
	/**
	 * Set from the constructor's compatible flag; when true, unselected gift names use the
	 * auxiliary color in either mode.
	 */
	public boolean useAuxColor;
	public boolean isQupaiMode;
	public OnGiftSelectedListener selectionListener = null;
	/**
	 * -1 means no gift is selected; onItemClick sets it, and getView highlights the matching cell.
	 */
	public int selectedPosition = -1;
	public String defaultIconUrl = "https://img2.example/uploads/2016/10/giftmicon-2016101015385131802.png";
	/**
	 * Index 0 to 6 into the count steps 1, 10, 25, 66, 233, 520 and 1314; it is shared by all
	 * cells, not kept per gift.
	 */
	public int giftCountIndex = 0;
	/**
	 * Position most recently bound as selected; onItemClick compares against it to ignore a repeat
	 * tap on the same gift.
	 */
	public int lastSelectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public GiftGridAdapter(Context context, boolean compatible, OnGiftSelectedListener listener, boolean isQupaiMode) {
		this.context = context;
		this.useAuxColor = compatible;
		this.selectionListener = listener;
		this.isQupaiMode = isQupaiMode;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final View v;
		// New cells cache their child views in a ViewHolder tag, so recycled cells skip the
		// findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			v = LayoutInflater.from(context).inflate(
					R.layout.zqm_gift_pan_gridview_item, null);
			viewHolder.giftLayout = (RelativeLayout) v.findViewById(R.id.gift_layout);
			viewHolder.giftImage = (FrescoImage) v.findViewById(R.id.gift_image);

			viewHolder.nameView = (TextView) v.findViewById(R.id.gift_name);
			viewHolder.priceView = (TextView) v.findViewById(R.id.gift_price);
			viewHolder.countLayout = (RelativeLayout) v.findViewById(R.id.gift_count);
			viewHolder.countView = (TextView) v.findViewById(R.id.select_gift_count);
			viewHolder.setMinusButton((ImageView) v.findViewById(R.id.select_gift_minus));
			viewHolder.setPlusButton((ImageView) v.findViewById(R.id.select_gift_plus));

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			v = convertView;
		}

		viewHolder.nameView.setText(gifts.get(position).giftName);

		// Only coin types 1, 2 and 3 write a price label, each with its own currency suffix.
		if (gifts.get(position).coinType == 1) {
			viewHolder.priceView.setText(gifts.get(position).price + "星光币");
		} else if (gifts.get(position).coinType == 2) {
			viewHolder.priceView.setText(gifts.get(position).price + "金币");
		} else if (gifts.get(position).coinType == 3) {
			viewHolder.priceView.setText(gifts.get(position).price + "子弹");
		}

		// Every bind shows the look of the step that giftCountIndex holds: the matching buttons
		// and count.
		updateCountButtons(viewHolder.getMinusButton(), viewHolder.getPlusButton(), viewHolder.countView);
		// Example: giftCountIndex 4 shows 233; the array lists the same steps that the button
		// switches use.
		viewHolder.countView.setText(new int[]{1, 10, 25, 66, 233, 520, 1314}[giftCountIndex] + "");


		// Listeners are set again on every bind, so they always refer to this cell's holder and
		// view. Minus stops at step 0; for example, step 3 goes to 2 and applies 25.
		viewHolder.getMinusButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (giftCountIndex > 0) {
					giftCountIndex--;
					updateCountButtons(viewHolder.getMinusButton(), viewHolder.getPlusButton(), viewHolder.countView);
					switch (giftCountIndex) {
						case 0:
							applyGiftCount(viewHolder.countView, 1, v);
							break;
						case 1:
							applyGiftCount(viewHolder.countView, 10, v);
							break;
						case 2:
							applyGiftCount(viewHolder.countView, 25, v);
							break;
						case 3:
							applyGiftCount(viewHolder.countView, 66, v);
							break;
						case 4:
							applyGiftCount(viewHolder.countView, 233, v);
							break;
						case 5:
							applyGiftCount(viewHolder.countView, 520, v);
							break;
						case 6:
							applyGiftCount(viewHolder.countView, 1314, v);
							break;
						default:
							break;
					}
				}
			}
		});
		// Plus stops at step 6, which is 1314; for example, step 5 goes to 6 and applies 1314.
		viewHolder.getPlusButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (giftCountIndex < 6) {
					giftCountIndex++;
					updateCountButtons(viewHolder.getMinusButton(), viewHolder.getPlusButton(), viewHolder.countView);

					switch (giftCountIndex) {
						case 0:
							applyGiftCount(viewHolder.countView, 1, v);
							break;
						case 1:
							applyGiftCount(viewHolder.countView, 10, v);
							break;
						case 2:
							applyGiftCount(viewHolder.countView, 25, v);
							break;
						case 3:
							applyGiftCount(viewHolder.countView, 66, v);
							break;
						case 4:
							applyGiftCount(viewHolder.countView, 233, v);
							break;
						case 5:
							applyGiftCount(viewHolder.countView, 520, v);
							break;
						case 6:
							applyGiftCount(viewHolder.countView, 1314, v);
							break;
						default:
							break;
					}
				}
			}
		});


		// The selected cell gets a highlight background and a visible count stepper, and it
		// records its position in lastSelectedPosition.
		if (position == selectedPosition) {

			viewHolder.giftImage.setSelected(false);

			if (isQupaiMode) {
				viewHolder.giftLayout
						.setBackgroundResource(R.drawable.gift_select_meipai_bg);
			}

			else {
				// Outside Qupai mode the context must be a QupaiLiveActivity, or the cast throws. Full
				// screen uses the same highlight as Qupai mode.
				if (((QupaiLiveActivity) v.getContext()).isFullScreen) {
					viewHolder.giftLayout
							.setBackgroundResource(R.drawable.gift_select_meipai_bg);
				} else {
					viewHolder.giftLayout
							.setBackgroundResource(R.drawable.gift_select_bg);
				}
			}
			viewHolder.priceView.setTextColor(context.getResources().getColor(
					R.color.lv_D_content_color_lingt));
			viewHolder.nameView.setTextColor(context.getResources().getColor(
					R.color.lv_A_main_color));
			viewHolder.countLayout.setVisibility(View.VISIBLE);

			lastSelectedPosition = position;

		} else {
			// Unselected cells clear the background and hide the stepper, so a recycled view loses
			// any earlier highlight.
			viewHolder.giftImage.setSelected(false);
			if (useAuxColor) {
				viewHolder.nameView.setTextColor(context.getResources().getColor(
						R.color.lv_E_content_color_auxiliary));
			} else {
				if (isQupaiMode) {
					viewHolder.nameView.setTextColor(context.getResources().getColor(
							R.color.lv_E_content_color_auxiliary));
				} else {
					viewHolder.nameView.setTextColor(context.getResources().getColor(
							R.color.lv_B_title_color));
				}
			}
			viewHolder.priceView.setTextColor(context.getResources().getColor(
					R.color.lv_D_content_color_lingt));
			viewHolder.giftLayout.setBackgroundResource(0);
			viewHolder.countLayout.setVisibility(View.GONE);
		}
		viewHolder.giftImage.setImageURI(gifts.get(position).mobileimg);
		return v;
	}

	/**
	 * Receives the chosen gift, the image view of its cell and its position.
	 */
	public interface OnGiftSelectedListener {
		void onGiftSelected(RoomGiftsInfo.RoomGiftInfos giftInfos, ImageView animationImage, int i);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// If the selection has moved since the last bind, for example through setSelectedPosition,
		// the stored position no longer counts, so the next check won't swallow the tap.
		if (selectedPosition != lastSelectedPosition) {
			lastSelectedPosition = -1;
		}
		// A tap on the gift that is already selected and shown does nothing.
		if (position == lastSelectedPosition) {
			return;
		}

		setSelectedPosition(position);

		// In Qupai mode, a tap while chatEnabled is set clears that flag and sets
		// giftPageChangedAndClicked on the activity.
		if(isQupaiMode){
			QupaiLiveActivity qupaiLiveActivity = (QupaiLiveActivity)view.getContext();
			if(qupaiLiveActivity.chatEnabled){
				qupaiLiveActivity.giftPageChangedAndClicked = true;
				qupaiLiveActivity.chatEnabled = false;
			}
		}
		else{
			// Outside Qupai mode, a pending GiftPageChanged on the chat fragment turns into
			// GiftPageChangedAndClicked.
			if(((QupaiLiveActivity) view.getContext()).mRoomChatFragment.GiftPageChanged){
				((QupaiLiveActivity) view.getContext()).mRoomChatFragment.GiftPageChangedAndClicked = true;
				((QupaiLiveActivity) view.getContext()).mRoomChatFragment.GiftPageChanged = false;
			}
		}


		// Rebinds the grid so the new cell is highlighted and the old one cleared.
		notifyDataSetChanged();

		// The child index is relative to the first visible row: with first visible position 4 and
		// selection 6, it reads child 2. The tapped cell is on screen, so that child exists.
		ViewHolder viewHolder =  (ViewHolder) parent.getChildAt(
				selectedPosition - parent.getFirstVisiblePosition()).getTag();

		if (selectionListener != null) {
			selectionListener.onGiftSelected(gifts.get(position),
					viewHolder.giftImage, position);
		}

		// 选择另一个礼物的时候将数量置为1
		if (lastSelectedPosition != position) {
			// Resets the count to step 0, and the switch below pushes count 1 to the activity.
			giftCountIndex = 0;
			updateCountButtons(viewHolder.getMinusButton(), viewHolder.getPlusButton(),
					viewHolder.countView);

			switch (giftCountIndex) {
				case 0:
					applyGiftCount(viewHolder.countView, 1, view);
					break;
				case 1:
					applyGiftCount(viewHolder.countView, 10, view);
					break;
				case 2:
					applyGiftCount(viewHolder.countView, 25, view);
					break;
				case 3:
					applyGiftCount(viewHolder.countView, 66, view);
					break;
				case 4:
					applyGiftCount(viewHolder.countView, 233, view);
					break;
				case 5:
					applyGiftCount(viewHolder.countView, 520, view);
					break;
				case 6:
					applyGiftCount(viewHolder.countView, 1314, view);
					break;
				default:
					break;
			}
		}
	}

	public void setSelectionListener(OnGiftSelectedListener listener) {
		selectionListener = listener;
	}

	/**
	 * Swaps the list reference only; nothing here tells the grid to redraw.
	 */
	public void setGifts(List<RoomGiftsInfo.RoomGiftInfos> gifts) {
		this.gifts = gifts;
	}

	/**
	 * Returns the selected cell's gift image from the full-screen list, using the same
	 * visible-offset lookup as onItemClick; the selected row must be on screen.
	 */
	public ImageView getFullScreenAnimationImage(HorizontalListView gridView) {
		Logger.verbose("fullScreen getAnimationImage():"+selectedPosition);
		ViewHolder viewHolder = (ViewHolder) gridView.getChildAt(
				selectedPosition - gridView.getFirstVisiblePosition()).getTag();
		return viewHolder.giftImage;
	}

	/**
	 * Does the same lookup on the grid used outside full screen.
	 */
	public ImageView getNotFullScreenAnimationImage(NotSlideGridView gridView) {
		Logger.verbose("notFullScreen getAnimationImage():"+selectedPosition);
		ViewHolder viewHolder = (ViewHolder) gridView.getChildAt(
				selectedPosition - gridView.getFirstVisiblePosition()).getTag();
		return viewHolder.giftImage;
	}

	/**
	 * At step 0 the minus button gets the plain drawable and the count text resets to 1; at step 6
	 * the plus button gets the plain drawable; in between, both buttons use the able drawables.
	 */
	private void updateCountButtons(ImageView minusButton,
			ImageView plusButton, TextView countView) {
		if (giftCountIndex == 0) {
			minusButton.setBackgroundResource(R.drawable.zq_gift_minus);
			plusButton.setBackgroundResource(R.drawable.zq_gift_plus_able);
			countView.setText("1");
		} else if (giftCountIndex == 6) {
			plusButton.setBackgroundResource(R.drawable.zq_gift_plus);
			minusButton.setBackgroundResource(R.drawable.zq_gift_minus_able);
		} else {
			minusButton.setBackgroundResource(R.drawable.zq_gift_minus_able);
			plusButton.setBackgroundResource(R.drawable.zq_gift_plus_able);
		}
	}

	/**
	 * Qupai mode stores the count in the activity only. Otherwise it goes into both the chat
	 * fragment and the activity. v's context must match the mode.
	 */
	private void applyGiftCount(TextView countView, int count, View v) {
		if(isQupaiMode){
			((QupaiLiveActivity)v.getContext()).giftCount = count;
		}
		else{
			((QupaiLiveActivity) v.getContext()).mRoomChatFragment.sendGiftCount = count;
			((QupaiLiveActivity) v.getContext()).giftCount = count;
		}

		// Example: a count of 520 is stored first and then shown as 520.
		countView.setText(count + "");
	}

	/**
	 * Caches a cell's child views; getView stores it as the cell's tag.
	 */
	public final class ViewHolder {
		public RelativeLayout giftLayout;
		public FrescoImage giftImage;
		public TextView nameView;
		public TextView priceView;
		public RelativeLayout countLayout;
		public TextView countView;

		public ImageView getMinusButton() {
			return minusButton;
		}

		public ImageView setMinusButton(ImageView minusButton) {
			return this.minusButton = minusButton;
		}

		public ImageView getPlusButton() {
			return plusButton;
		}

		public ImageView setPlusButton(ImageView plusButton) {
			return this.plusButton = plusButton;
		}

		public ImageView minusButton;
		public ImageView plusButton;
	}
}

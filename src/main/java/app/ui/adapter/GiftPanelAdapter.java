/*
 * Binds a list of room gifts to rows that show an icon, a name and a price, highlights the
 * selected row and gives that row an amount stepper. Row taps go through onItemClick, which
 * records selectedPosition, sets flags on the hosting QupaiLiveActivity or its chat fragment,
 * rebinds the rows and reports the gift to the GiftSelectListener. The field giftCount is an index
 * from 0 to 6 into the amount ladder 1, 10, 25, 66, 233, 520, 1314. The plus and minus buttons
 * move that index, and applyGiftCount writes the chosen amount back to the activity. Rows reach
 * the host through their context, so the adapter expects to be shown inside a QupaiLiveActivity.
 */
package app.ui.adapter;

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

import app.core.AppLog;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo.RoomGiftInfos;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class GiftPanelAdapter extends BaseAdapter implements OnItemClickListener {

	/**
	 * Caches the child views of one inflated row. getView stores it as the row's tag, and the
	 * animation lookups and onItemClick read it back from there.
	 */
	public final class GiftViewHolder {
		public FrescoImage image;
		public TextView name;
		public TextView price;
		public TextView countText;
		public RelativeLayout layout;
		public RelativeLayout countLayout;
		private ImageView minusView;
		private ImageView plusView;
	}

	private GiftSelectListener listener = null;
	private List<RoomGiftInfos> giftInfos = new ArrayList<RoomGiftInfos>();
	private String defaultIconUrl = "https://img2.gift-cdn.example/uploads/2016/10/giftmicon-2016101015385131802.png";
	private Context context;
	private boolean fullScreen;
	private boolean beautyGift;
	/**
	 * Position of the highlighted row, or -1 before any selection. It is set by onItemClick and
	 * setSelectedPosition and read on every bind.
	 */
	private int selectedPosition = -1;
	/**
	 * Index into the amount ladder, not the amount itself. It is shared by all rows, and
	 * onItemClick resets it to 0 when a different gift is chosen.
	 */
	public int giftCount = 0;
	/**
	 * Last position that getView drew as selected. onItemClick compares it with the tapped
	 * position so that a tap on the row already shown as selected is ignored.
	 */
	private int clickedPosition = -1;

	public GiftPanelAdapter(Context context, boolean isfullscreen, GiftSelectListener listener, boolean isbeautygift) {
		// 初始化
		this.context = context;
		this.fullScreen = isfullscreen;
		this.listener = listener;
		this.beautyGift = isbeautygift;
	}


	/**
	 * Reads the field this.giftCount, not the TextView parameter of the same name. At index 0,
	 * minus gets zq_gift_minus, plus gets the _able variant and the text resets to "1". At index
	 * 6, plus gets zq_gift_plus and minus gets the _able variant. Any index in between gives both
	 * _able variants. Only the 0 case touches the text.
	 */
	private void updateStepButtons(ImageView giftMinus, ImageView giftPlus, final TextView giftCount) {
		if(this.giftCount == 0) {
			giftMinus.setBackgroundResource(R.drawable.zq_gift_minus);
			giftPlus.setBackgroundResource(R.drawable.zq_gift_plus_able);
			giftCount.setText("1");
		} else if(this.giftCount == 6) {
			giftPlus.setBackgroundResource(R.drawable.zq_gift_plus);
			giftMinus.setBackgroundResource(R.drawable.zq_gift_minus_able);
		} else {
			giftMinus.setBackgroundResource(R.drawable.zq_gift_minus_able);
			giftPlus.setBackgroundResource(R.drawable.zq_gift_plus_able);
		}
	}

	/**
	 * The row's context is cast to QupaiLiveActivity when beautyGift is set, otherwise to
	 * QupaiLiveActivity, so the adapter only works inside those hosts. In the QupaiLiveActivity case the
	 * amount is written to both the activity and its chat fragment.
	 */
	private void applyGiftCount(TextView giftCountView, int count, View convertView) {
		// Both branches store the amount itself, for example 233 for index 4, and not the ladder
		// index.
		if (beautyGift) {
			((QupaiLiveActivity) convertView.getContext()).giftSendCount = count;
		} else {
			QupaiLiveActivity activity = (QupaiLiveActivity) convertView.getContext();
			activity.mRoomChatFragment.sendGiftCount = count;
			activity.sendGiftCount = count;
		}
		giftCountView.setText(String.valueOf(count));
	}

	/**
	 * Turns the adapter position into a child index among the visible views; for example,
	 * selectedPosition 7 with first visible 5 gives child 2. The selected row must be laid out on
	 * screen, because getChildAt returns null for an index outside its children.
	 */
	public ImageView getAnimationImageFromList(HorizontalListView mGiftHListView) {
		AppLog.verbose("fullScreen getAnimationImage():" + selectedPosition);
		ImageView anim = null;
		View holder = mGiftHListView.getChildAt(selectedPosition - mGiftHListView.getFirstVisiblePosition());
		anim = ((GiftViewHolder) holder.getTag()).image;
		return anim;
	}

	/**
	 * Same lookup as getAnimationImageFromList, but against the grid used outside full screen.
	 */
	public ImageView getAnimationImageFromGrid(NotSlideGridView mGridView) {
		AppLog.verbose("notFullScreen getAnimationImage():" + selectedPosition);
		ImageView anim = null;
		View holder = mGridView.getChildAt(selectedPosition - mGridView.getFirstVisiblePosition());
		anim = ((GiftViewHolder) holder.getTag()).image;
		return anim;
	}

	/**
	 * Swaps the backing list by reference and does not notify, so callers refresh the view
	 * themselves.
	 */
	public void setGiftInfos(List<RoomGiftInfos> mGiftInfosList) {
		this.giftInfos = mGiftInfosList;
	}

	@Override
	public int getCount() {
		return giftInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return giftInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if (convertView == null) {
			holder = new GiftViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.zqm_gift_pan_gridview_item, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.gift_layout);
			holder.image = (FrescoImage) convertView.findViewById(R.id.gift_image);
			holder.name = (TextView) convertView.findViewById(R.id.gift_name);
			holder.price = (TextView) convertView.findViewById(R.id.gift_price);
			holder.countLayout = (RelativeLayout) convertView.findViewById(R.id.gift_count);
			holder.countText = (TextView) convertView.findViewById(R.id.select_gift_count);
			holder.minusView = (ImageView) convertView.findViewById(R.id.select_gift_minus);
			holder.plusView = (ImageView) convertView.findViewById(R.id.select_gift_plus);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		// The price gets a unit suffix for coinType 1, 2 or 3. Other values set no price text.
		holder.name.setText(giftInfos.get(position).giftName);
		if (giftInfos.get(position).coinType == 1) {
			holder.price.setText(giftInfos.get(position).price + "星光币");
		} else if (giftInfos.get(position).coinType == 2) {
			holder.price.setText(giftInfos.get(position).price + "金币");
		} else if (giftInfos.get(position).coinType == 3) {
			holder.price.setText(giftInfos.get(position).price + "子弹");
		}

		// Rows are recycled, so every bind redraws the stepper from the shared giftCount.
		updateStepButtons(holder.minusView, holder.plusView, holder.countText);
		// The ladder index picks the amount shown; for example, giftCount 3 shows 66. The stepper
		// keeps the index between 0 and 6, which matches the seven entries.
		holder.countText.setText(String.valueOf(new int[] {1, 10, 25, 66, 233, 520, 1314}[giftCount]));

		// Final copies let the click listeners below reach this row's views, and its context for
		// applyGiftCount.
		final GiftViewHolder finalHolder = holder;
		final View finalView = convertView;
		holder.minusView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrements only above 0, then redraws the buttons and sends the amount for the
				// new index. For example, going from 2 down to 1 sends 10.
				if (giftCount > 0) {
					giftCount--;
                    updateStepButtons(finalHolder.minusView, finalHolder.plusView, finalHolder.countText);
					switch (giftCount) {
						case 0:
							applyGiftCount(finalHolder.countText, 1, finalView);
							break;
						case 1:
							applyGiftCount(finalHolder.countText, 10, finalView);
							break;
						case 2:
							applyGiftCount(finalHolder.countText, 25, finalView);
							break;
						case 3:
							applyGiftCount(finalHolder.countText, 66, finalView);
							break;
						case 4:
							applyGiftCount(finalHolder.countText, 233, finalView);
							break;
						case 5:
							applyGiftCount(finalHolder.countText, 520, finalView);
							break;
						case 6:
							applyGiftCount(finalHolder.countText, 1314, finalView);
							break;
						default:
							break;
					}
				}
			}
		});

		holder.plusView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Increments only below 6, so the top amount is 1314. Going from 5 up to 6 sends
				// 1314 and swaps the plus drawable to zq_gift_plus.
				if (giftCount < 6) {
					giftCount++;
                    updateStepButtons(finalHolder.minusView, finalHolder.plusView, finalHolder.countText);
					switch (giftCount) {
						case 0:
							applyGiftCount(finalHolder.countText, 1, finalView);
							break;
						case 1:
							applyGiftCount(finalHolder.countText, 10, finalView);
							break;
						case 2:
							applyGiftCount(finalHolder.countText, 25, finalView);
							break;
						case 3:
							applyGiftCount(finalHolder.countText, 66, finalView);
							break;
						case 4:
							applyGiftCount(finalHolder.countText, 233, finalView);
							break;
						case 5:
							applyGiftCount(finalHolder.countText, 520, finalView);
							break;
						case 6:
							applyGiftCount(finalHolder.countText, 1314, finalView);
							break;
						default:
							break;
					}
				}
			}
		});

		// The selected row shows the count stepper and records itself in clickedPosition. Its
		// background depends on beautyGift, or on the activity's isFullScreen flag when beautyGift
		// is false.
		if (position == selectedPosition) {
			holder.image.setSelected(false);
			if (beautyGift) {
				holder.layout.setBackgroundResource(R.drawable.gift_select_meipai_bg);
			} else {
				if (((QupaiLiveActivity) convertView.getContext()).isFullScreen) {
					holder.layout.setBackgroundResource(R.drawable.gift_select_meipai_bg);
				} else {
					holder.layout.setBackgroundResource(R.drawable.gift_select_bg);
				}
			}
			holder.price.setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.lv_D_content_color_lingt));
			holder.name.setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color));
			holder.countLayout.setVisibility(View.VISIBLE);
			clickedPosition = position;
		} else {
			// Unselected rows hide the stepper and clear the background. The name color follows
			// fullScreen first, then beautyGift.
			holder.image.setSelected(false);
			if (fullScreen) {
				holder.name.setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.lv_E_content_color_auxiliary));
			} else {
				if (beautyGift) {
					holder.name.setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.lv_E_content_color_auxiliary));
				} else {
					holder.name.setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_B_title_color));
				}
			}
			holder.price.setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.lv_D_content_color_lingt));
			holder.layout.setBackgroundResource(0);
			holder.countLayout.setVisibility(View.GONE);
		}

		// The icon is set last, from the gift's mobileimg.
		holder.image.setImageURI(giftInfos.get(position).mobileimg);

		return convertView;
	}


	public void setListener(GiftSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the position only. The highlight appears on the next bind, such as the one triggered
	 * by notifyDataSetChanged in onItemClick.
	 */
	public void setSelectedPosition(int postion) {
		selectedPosition = postion;
	}

	/**
	 * Callback fired from onItemClick with the tapped gift, the image view of its row and its
	 * position.
	 */
	public interface GiftSelectListener {
		void onGiftSelected(RoomGiftInfos giftInfo, ImageView image, int position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If the selection was moved elsewhere, for example through setSelectedPosition,
		// clickedPosition no longer matches it and is cleared, so the next tap is not mistaken for
		// a repeat.
		if(selectedPosition != clickedPosition) {
			clickedPosition = -1;
		}
		// A tap on the row already drawn as selected is ignored.
		if(position == clickedPosition) {
			return;
		}
		setSelectedPosition(position);
		// Host flags are updated before the rebind. In beauty mode a pending isFollow state turns
		// chat on; otherwise a page change in the chat fragment is marked as followed by a click.
		if (beautyGift) {
			QupaiLiveActivity qupai = (QupaiLiveActivity) view.getContext();
			if (qupai.isFollow) {
				qupai.isChatEnabled = true;
				qupai.isFollow = false;
			}
		} else {
			RoomChatFragment fragment = ((QupaiLiveActivity) view.getContext()).mRoomChatFragment;
			if (fragment.GiftPageChanged) {
				fragment.GiftPageChangedAndClicked = true;
				fragment.GiftPageChanged = false;
			}
		}

		// Rebinds the rows so the new highlight and stepper appear. The child lookup below then
		// uses the updated selectedPosition, which now equals the tapped position.
		this.notifyDataSetChanged();
		View holder = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());
		GiftViewHolder buttonsHolder = (GiftViewHolder) holder.getTag();
		// With no listener set, no callback fires.
		if(listener != null) {
			listener.onGiftSelected(giftInfos.get(position), buttonsHolder.image, position);
		}
		// When the tapped row differs from the last drawn selection, the amount restarts at index
		// 0 and 1 is written to the host.
		if(clickedPosition != position) {
			giftCount = 0;
			updateStepButtons(buttonsHolder.minusView, buttonsHolder.plusView,
					buttonsHolder.countText);
			applyGiftCount(buttonsHolder.countText, 1, view);
		}
	}
}

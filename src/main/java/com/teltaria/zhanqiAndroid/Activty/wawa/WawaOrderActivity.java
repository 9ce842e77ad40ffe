/*
 * Loads the user's order summary with one GET request, fills the total and win counts, and splits
 * the response's four arrays into four RecyclerView sections, each with its own OrderListAdapter;
 * a win count of 0 hides every section instead. Only the to-be-confirmed section is selectable:
 * row checkboxes and the select-all button add or remove order ids in the shared playIds list, and
 * submit passes that list to WawaSetAddressActivity. Rows in the other three sections open
 * WawaOrderDetailsActivity with their order id. After a submit, onResume reloads the data once and
 * resets the selection state.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.WawaOrderInfo;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WawaOrderActivity extends BaseActivity implements View.OnClickListener, LoadingView.OnReloadingListener {

	@BindView(R.id.wawa_order_submit) TextView mOrderSubmit;

	@BindView(R.id.wawa_order_total_games_num) TextView mTotalGamesNum;
	@BindView(R.id.wawa_order_award_num) TextView mAwardNum;

	@BindView(R.id.wawa_order_wait_for_confirm) LinearLayout mWaitConfirmView;
	@BindView(R.id.wawa_order_select_all_btn) FrameLayout mSelectAllBtn;
	@BindView(R.id.wawa_order_select_all_btn_img) ImageView mSelectAllBtnImg;
	@BindView(R.id.wawa_order_wait_for_confirm_list) RecyclerView mWaitConfirmList;
	private OrderListAdapter mWaitConfirmListAdapter;

	@BindView(R.id.wawa_order_wait_for_send) LinearLayout mWaitSendView;
	@BindView(R.id.wawa_order_wait_for_send_list) RecyclerView mWaitSendList;
	private OrderListAdapter mWaitSendListAdapter;

	@BindView(R.id.wawa_order_send) LinearLayout mSendView;
	@BindView(R.id.wawa_order_send_list) RecyclerView mSendList;
	private OrderListAdapter mSendListAdapter;

	@BindView(R.id.wawa_order_done) LinearLayout mDoneView;
	@BindView(R.id.wawa_order_done_list) RecyclerView mDoneList;
	private OrderListAdapter mDoneListAdapter;

	@BindView(R.id.wawa_order_loading_view) LoadingView mLoadingView;

	/**
	 * Parsed order lists, one per section; each is replaced by a new list from setOrderDataList
	 * when its array is non-empty, and otherwise keeps its previous contents while its section is
	 * hidden.
	 */
	private List<WawaOrderInfo> mTobeconfirmed = new ArrayList<>();
	private List<WawaOrderInfo> mPrepare = new ArrayList<>();
	private List<WawaOrderInfo> mIntransit = new ArrayList<>();
	private List<WawaOrderInfo> mDelivered = new ArrayList<>();
	/**
	 * Ids of the checked to-be-confirmed orders, stored as strings; the adapter adds and removes
	 * entries while binding rows, and submit sends all of them.
	 */
	private List<String> playIds = new ArrayList<>();

	/**
	 * isSelectAll tracks the select-all button image; isEntrySubmit is set only after submit
	 * starts WawaSetAddressActivity, so onResume reloads just once on return.
	 */
	private boolean isSelectAll = false;
	private boolean isEntrySubmit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wawa_order);
		ButterKnife.bind(this);
		init();
	}

	@Override public void onResume() {
		super.onResume();
		// The to-be-confirmed list is rebuilt with unchecked rows, so the select-all image, the id
		// list and its flag are reset to match.
		if (isEntrySubmit) {
			getWawaInfo();
			mSelectAllBtnImg.setBackgroundResource(R.drawable.zq_radio_unchecked);
			playIds.clear();
			isSelectAll = false;
			isEntrySubmit = false;
		}
	}

	private void init() {
		LinearLayoutManager waitConfirmListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mWaitConfirmList.setLayoutManager(waitConfirmListManager);

		LinearLayoutManager waitSendListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mWaitSendList.setLayoutManager(waitSendListManager);

		LinearLayoutManager sendListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mSendList.setLayoutManager(sendListManager);

		LinearLayoutManager doneListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mDoneList.setLayoutManager(doneListManager);

		// Each list has nested scrolling turned off, so it does not pass nested scroll events to a
		// parent.
		mWaitConfirmList.setNestedScrollingEnabled(false);
		mWaitSendList.setNestedScrollingEnabled(false);
		mSendList.setNestedScrollingEnabled(false);
		mDoneList.setNestedScrollingEnabled(false);

		mLoadingView.setOnReloadingListener(this);

		mOrderSubmit.setOnClickListener(this);
		mSelectAllBtn.setOnClickListener(this);

		// The loading state stays until the response arrives; getWawaInfo then cancels it or
		// replaces it with the empty, fail or network-error state.
		mLoadingView.showLoading();
		getWawaInfo();
	}

	/**
	 * Counts are read with optInt, so a missing "total" or "win" shows 0; win == 0 switches to the
	 * empty state and hides all sections and the submit button without reading any array.
	 */
	private void getWawaInfo() {
		HttpRequestHelper.get(ApiUrls.wawajiInfoPageUrl(), new JsonResponseHandler() {
			@Override public void onObjectData(JSONObject jResponse, String message) throws JSONException {
				mTotalGamesNum.setText(jResponse.optInt("total") + "");
				int win = jResponse.optInt("win");
				mAwardNum.setText(win + "");
				if (win == 0) {
					mLoadingView.showNoneWawa();
					mWaitConfirmView.setVisibility(View.GONE);
					mWaitSendView.setVisibility(View.GONE);
					mSendView.setVisibility(View.GONE);
					mDoneView.setVisibility(View.GONE);
					mOrderSubmit.setVisibility(View.GONE);
				} else {
					mLoadingView.cancelLoading();
					JSONArray jrTobeconfirmed = jResponse.optJSONArray("tobeconfirmed");
					JSONArray jrPrepare = jResponse.optJSONArray("prepare");
					JSONArray jrIntransit = jResponse.optJSONArray("intransit");
					JSONArray jrDelivered = jResponse.optJSONArray("delivered");

					// A section is hidden when its array is absent or empty. Any other
					// value takes the else branch.
					if (jrTobeconfirmed == null || jrTobeconfirmed.length() == 0) {
						mWaitConfirmView.setVisibility(View.GONE);
						// The submit button belongs to this section only, so it disappears when
						// nothing is waiting for confirmation.
						mOrderSubmit.setVisibility(View.GONE);
					} else {
						mWaitConfirmView.setVisibility(View.VISIBLE);
						mOrderSubmit.setVisibility(View.VISIBLE);
						// Example: an array of 3 objects becomes 3 WawaOrderInfo items shown with
						// checkboxes, since this section's adapter gets isTobeConfirmed true.
						mTobeconfirmed = setOrderDataList(jrTobeconfirmed);
						showWaitConfirmedOrderList(mTobeconfirmed);
					}

					if (jrPrepare == null || jrPrepare.length() == 0) {
						mWaitSendView.setVisibility(View.GONE);
					} else {
						mWaitSendView.setVisibility(View.VISIBLE);
						mPrepare = setOrderDataList(jrPrepare);
						showWaitSendOrderList(mPrepare);
					}

					if (jrIntransit == null || jrIntransit.length() == 0) {
						mSendView.setVisibility(View.GONE);
					} else {
						mSendView.setVisibility(View.VISIBLE);
						mIntransit = setOrderDataList(jrIntransit);
						showSendOrderList(mIntransit);
					}

					if (jrDelivered == null || jrDelivered.length() == 0) {
						mDoneView.setVisibility(View.GONE);
					} else {
						mDoneView.setVisibility(View.VISIBLE);
						mDelivered = setOrderDataList(jrDelivered);
						showDoneOrderList(mDelivered);
					}
				}
			}

			// Errors only change the loading view; the sections keep whatever they showed before.
			@Override public void onApiError(int statusCode, String message) {
				mLoadingView.showFail();
			}

			@Override public void onHttpError(int retryCount) {
				mLoadingView.showNetError();
			}
		});
	}

	/**
	 * Builds one WawaOrderInfo per array index, so the result has the array's length and order; a
	 * non-object element gives null from optJSONObject, and that null is passed to
	 * setOrderNormalDataFromJSON.
	 */
	private List<WawaOrderInfo> setOrderDataList(JSONArray jsonArray) {
		List<WawaOrderInfo> mList = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			WawaOrderInfo item = new WawaOrderInfo();
			item.setOrderNormalDataFromJSON(jsonArray.optJSONObject(i));
			mList.add(item);
		}
		return mList;
	}

	/**
	 * The adapter is created and attached on the first load; later loads reuse it, swap in the new
	 * list and call notifyDataSetChanged so every row rebinds. The other three show methods follow
	 * the same pattern with isTobeConfirmed false.
	 */
	private void showWaitConfirmedOrderList(List<WawaOrderInfo> mList) {
		if (mWaitConfirmListAdapter == null) {
			mWaitConfirmListAdapter = new OrderListAdapter();
			mWaitConfirmListAdapter.setData(mList, true);
			mWaitConfirmList.setAdapter(mWaitConfirmListAdapter);
		} else {
			mWaitConfirmListAdapter.setData(mList, true);
			mWaitConfirmListAdapter.notifyDataSetChanged();
		}
	}

	private void showWaitSendOrderList(List<WawaOrderInfo> mList) {
		if (mWaitSendListAdapter == null) {
			mWaitSendListAdapter = new OrderListAdapter();
			mWaitSendListAdapter.setData(mList, false);
			mWaitSendList.setAdapter(mWaitSendListAdapter);
		} else {
			mWaitSendListAdapter.setData(mList, false);
			mWaitSendListAdapter.notifyDataSetChanged();
		}
	}

	private void showSendOrderList(List<WawaOrderInfo> mList) {
		if (mSendListAdapter == null) {
			mSendListAdapter = new OrderListAdapter();
			mSendListAdapter.setData(mList, false);
			mSendList.setAdapter(mSendListAdapter);
		} else {
			mSendListAdapter.setData(mList, false);
			mSendListAdapter.notifyDataSetChanged();
		}
	}

	private void showDoneOrderList(List<WawaOrderInfo> mList) {
		if (mDoneListAdapter == null) {
			mDoneListAdapter = new OrderListAdapter();
			mDoneListAdapter.setData(mList, false);
			mDoneList.setAdapter(mDoneListAdapter);
		} else {
			mDoneListAdapter.setData(mList, false);
			mDoneListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Closes this screen.
	 */
	public void onBack(View view) {
		finish();
	}

	/**
	 * Select-all toggles between selectAll and removeAll on the to-be-confirmed adapter, which
	 * update playIds as rows rebind; this relies on that adapter having been created by a load
	 * with a non-empty to-be-confirmed array.
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.wawa_order_select_all_btn:
				if (!isSelectAll) {
					mSelectAllBtnImg.setBackgroundResource(R.drawable.zq_radio_checked);
					mWaitConfirmListAdapter.selectAll();
					isSelectAll = true;
				} else {
					mSelectAllBtnImg.setBackgroundResource(R.drawable.zq_radio_unchecked);
					mWaitConfirmListAdapter.removeAll();
					isSelectAll = false;
				}
				break;

			case R.id.wawa_order_submit:
				// Submit needs at least one checked id, otherwise a short toast is shown. Example:
				// with ids "12" and "15" checked, the extra "playIds" is a two-element String
				// array and isEntrySubmit becomes true.
				int size = playIds.size();
				if (size == 0) {
					showMessage("请选择订单");
				} else {
					Intent intent = new Intent(WawaOrderActivity.this, WawaSetAddressActivity.class);
					intent.putExtra("playIds", playIds.toArray(new String[size]));
					startActivity(intent);
					isEntrySubmit = true;
				}
				break;
		}
	}

	@Override public void onReloading(LoadingView loadingView) {

	}

	/**
	 * One adapter class serves all four sections; isTobeConfirmed picks the checkbox row or the
	 * tappable detail row, and the row root's tag holds a Boolean checked flag in the first mode
	 * and the order id in the second.
	 */
	private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.orderViewHolder> {

		private List<WawaOrderInfo> mList = new ArrayList<>();
		private boolean isTobeConfirmed = false;

		/**
		 * One-shot flags set by selectAll and removeAll; onBindViewHolder applies them to each row
		 * it binds and clears them when it binds the last position.
		 */
		private boolean isSelectAll = false;
		private boolean isRemoveAll = false;

		public void selectAll() {
			isSelectAll = true;
			isRemoveAll = false;
			notifyDataSetChanged();
		}

		public void removeAll() {
			isRemoveAll = true;
			isSelectAll = false;
			notifyDataSetChanged();
		}

		public class orderViewHolder extends RecyclerView.ViewHolder {

			FrameLayout mSelect;
			ImageView mSelectImg;
			FrescoImage mIcon;
			TextView mNumber;
			TextView mTime;
			ImageView mSkip;
			FrameLayout rootView;

			/**
			 * The row root and the select frame share one listener, which branches on the clicked
			 * view's id.
			 */
			orderViewHolder(View view) {
				super(view);
				mSelect = (FrameLayout)view.findViewById(R.id.wawa_order_item_select);
				mSelectImg = (ImageView)view.findViewById(R.id.wawa_order_item_select_img);
				mIcon = (FrescoImage)view.findViewById(R.id.wawa_order_item_icon);
				mNumber = (TextView)view.findViewById(R.id.wawa_order_item_number);
				mTime = (TextView)view.findViewById(R.id.wawa_order_item_time);
				mSkip = (ImageView)view.findViewById(R.id.wawa_order_item_skip);
				rootView = (FrameLayout)view.findViewById(R.id.wawa_order_rootview);
				rootView.setOnClickListener(mOnClickListener);
				mSelect.setOnClickListener(mOnClickListener);
			}
		}

		/**
		 * Keeps the given list reference without copying; when the adapter is already attached the
		 * caller must notify it afterwards.
		 */
		public void setData(List<WawaOrderInfo> mList, boolean isTobeConfirmed) {
			this.mList = mList;
			this.isTobeConfirmed = isTobeConfirmed;
		}

		@Override public orderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			return new orderViewHolder(inflater.inflate(R.layout.wawa_order_info_list_item, parent, false));
		}

		/**
		 * A "select" payload toggles one row's checkbox without a full rebind: the Boolean in the
		 * root tag holds the current state, and the row's id is added to or removed from playIds.
		 * Unchecking any row also clears the activity's select-all flag and image. An empty
		 * payload list falls back to the full bind.
		 */
		@Override public void onBindViewHolder(orderViewHolder holder, int position, List<Object> payloads) {
			if (payloads.isEmpty()) {
				onBindViewHolder(holder, position);
			} else {
				switch ((String) payloads.get(0)) {
					case "select":
						boolean isClick = (boolean) holder.rootView.getTag();
						if (isClick) {
							holder.mSelectImg.setBackgroundResource(R.drawable.zq_radio_unchecked);
							holder.rootView.setTag(false);
							playIds.remove("" + mList.get(position).getId());
							WawaOrderActivity.this.isSelectAll = false;
							mSelectAllBtnImg.setBackgroundResource(R.drawable.zq_radio_unchecked);
						} else {
							holder.mSelectImg.setBackgroundResource(R.drawable.zq_radio_checked);
							holder.rootView.setTag(true);
							// The contains check keeps playIds free of duplicates when a row is
							// checked again after select-all.
							if (!playIds.contains("" + mList.get(position).getId())) {
								playIds.add("" + mList.get(position).getId());
							}
						}
						break;
					default:
						break;
				}
			}
		}

		/**
		 * Stores the position in the select frame's tag for the click listener, loads the picture
		 * URL with "-big" appended, and resets the checkbox to unchecked before the mode and
		 * one-shot flags are applied.
		 */
		@Override public void onBindViewHolder(orderViewHolder holder, int position) {
			holder.mSelect.setTag(position);
			holder.mIcon.setImageURI(mList.get(position).getToyPic() + "-big");
			holder.mNumber.setText("订单号：" + mList.get(position).getOrderId());
			holder.mTime.setText("获得时间：" + mList.get(position).getAddTime());
			holder.mSelectImg.setBackgroundResource(R.drawable.zq_radio_unchecked);

			if (isTobeConfirmed) {
				holder.rootView.setTag(false);
				holder.mSelect.setVisibility(View.VISIBLE);
				holder.mSkip.setVisibility(View.GONE);
			} else {
				holder.rootView.setTag(mList.get(position).getId());
				holder.mSelect.setVisibility(View.GONE);
				holder.mSkip.setVisibility(View.VISIBLE);
			}

			//点击全选后的状态
			if (isSelectAll) {
				// Example: with 3 rows, binding positions 0, 1 and 2 checks each row and adds
				// three ids to playIds, and the bind of position 2 clears the flag.
				holder.rootView.setTag(true);
				holder.mSelectImg.setBackgroundResource(R.drawable.zq_radio_checked);
				if (!playIds.contains("" + mList.get(position).getId())) {
					playIds.add("" + mList.get(position).getId());
				}
				if (position == mList.size() - 1) {
					isSelectAll = false;
				}
			}

			//点击全不选后的状态
			if (isRemoveAll) {
				// Each row bound while the flag is set unchecks itself and empties the whole
				// playIds list; binding the last position clears the flag.
				holder.rootView.setTag(false);
				holder.mSelectImg.setBackgroundResource(R.drawable.zq_radio_unchecked);
				playIds.clear();
				if (position == mList.size() - 1) {
					isRemoveAll = false;
				}
			}
		}

		@Override public int getItemCount() {
			return mList.size();
		}

		/**
		 * Root taps open the detail screen only outside the to-be-confirmed section and pass the
		 * tag as the int extra "orderId"; select taps read the position from the frame's tag and
		 * request a "select" payload rebind of that row.
		 */
		View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override public void onClick(View view) {
				switch (view.getId()) {

					case R.id.wawa_order_rootview:
						if (!isTobeConfirmed) {
							Intent intent = new Intent(WawaOrderActivity.this, WawaOrderDetailsActivity.class);
							intent.putExtra("orderId", (int)view.getTag());
							startActivity(intent);
						}
						break;

					case R.id.wawa_order_item_select:
						notifyItemChanged((int)(view.getTag()), "select");
						break;
				}
			}
		};
	}

	/**
	 * Shows msg in a short Toast over this activity.
	 */
	protected void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

}

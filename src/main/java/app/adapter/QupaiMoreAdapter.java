/*
 * Shows the live room's grid of extra functions, built by QupaiMoreItems.createLiveItems. When
 * item 0 is named 去摇金 it gets a countdown and a tiger-count badge. updateSlotStatus stores the
 * slot status and restarts a one-second RxJava interval. The interval rewrites slotStatus's left
 * time each tick, formats it into item 0 and refreshes position 0 on the main thread, then calls
 * OnCompleteListener when it ends. The running observer is disposed before each restart and when
 * the adapter is detached from its RecyclerView.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.QupaiMoreItem;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.R;

import app.live.popup.QupaiMoreItems;
import app.net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 直播间功能更多
 */
@SuppressWarnings("all")
public class QupaiMoreAdapter extends RecyclerView.Adapter<QupaiMoreAdapter.ItemViewHolder> {

	protected List<QupaiMoreItem> items;
	private QupaiMoreAdapter.OnItemClickListener clickListener;
	private SlotMachineStatusInfo slotStatus;

	public QupaiMoreAdapter(QupaiMoreAdapter.OnItemClickListener clickListener) {
		this.clickListener = clickListener;
		items = QupaiMoreItems.createLiveItems();
	}

	//获取对应的分秒
	private String formatSeconds(int time) {
		//秒数
		int second = 0;
		//分钟
		int minute = 0;
		//小时
		int hour = 0;

		// Splits a count of seconds into hours, minutes and seconds; from 3600 upward, hours are
		// taken out first. For example, 3725 gives hour 1, minute 2 and second 5.
		int targetTime = time;
		int temp; //临时

		//确定小时
		if (targetTime >= 3600) {
			hour = targetTime / 3600;
			temp = targetTime % 3600;

			if (temp != 0) {
				if (temp >= 60) {
					minute = temp / 60;
					temp = temp % 60;

					if (temp != 0) {
						second = temp;
					}
				} else {
					second = temp;
				}
			}
		} else {
			minute = targetTime / 60;
			temp = targetTime % 60;
			if (temp != 0) {
				second = temp;
			}
		}

		//确定格式化后的值
		String formatNum = "";
		//小时
		if (hour > 0) {
			// With hours present, the parts are joined without padding, so 3725 seconds gives
			// 1:2:5 and 3600 gives 1:0:0.
			formatNum = hour + ":" + minute + ":" + second;
		} else {
			//分钟
			if (minute > 0) {
				// Under an hour, minutes and seconds are each padded to two digits: 125 gives
				// 02:05 and 610 gives 10:10.
				if (minute < 10 && second < 10) {
					formatNum = "0" + minute + ":0" + second;
				}
				if (minute >= 10 && second < 10) {
					formatNum = minute + ":0" + second;
				}
				if (minute < 10 && second >= 10) {
					formatNum = "0" + minute + ":" + second;
				}
				//正常
				if (minute >= 10 && second >= 10) {
					formatNum = minute + ":" + second;
				}
			} else {
				//没有分钟
				if (second > 0) {
					// Under a minute, the minute part is a single 0: 45 gives 0:45 and 7 gives
					// 0:07.
					if (second >= 10) {
						formatNum = "0:" + second;
					} else {
						formatNum = "0:0" + second;
					}
				} else {
					// Exactly zero seconds gives 0.
					formatNum = "0";
				}
			}
		}
		return formatNum;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@NonNull
	@Override
	public QupaiMoreAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_qupai_more, parent, false);
		return new QupaiMoreAdapter.ItemViewHolder(view, clickListener);
	}

	private OnCompleteListener completeListener;

	public interface OnCompleteListener {
		void onComplete();
	}

	public void setCompleteListener(OnCompleteListener listener) {
		this.completeListener = listener;
	}

	@Override
	public void onBindViewHolder(QupaiMoreAdapter.ItemViewHolder holder, int i) {
		//每个位置对应
		QupaiMoreItem item = items.get(i);
		// The icon from the item is set first; for the slot entry it is replaced just below.
		holder.iconView.setImageResource(item.getResId());
		holder.titleView.setText("" + item.getName());


		//针对摇金币
		if (i == 0 && TextUtils.equals("去摇金", item.getName())) {
			//倒计时数字
			if (item.isShouldLeftTimeShow()) {
				// While a countdown is running, item 0 shows the countdown icon and the text that
				// formatSeconds produced.
				holder.iconView.setImageResource(R.drawable.icon_slot_entry_count_down);
				holder.leftTimeView.setVisibility(View.VISIBLE);
				holder.leftTimeView.setText("" + item.getLeftTimes());
			} else {
				holder.iconView.setImageResource(R.drawable.icon_slot_entry_default);
				holder.leftTimeView.setVisibility(View.GONE);
				holder.leftTimeView.setText("");
			}

			//老虎的状态
			setTigerNumImage(item.getTigerChanges(), holder.tipsView);
		} else {
			// Every other item hides the badge and the countdown, so a holder recycled from
			// position 0 does not carry them over.
			holder.tipsView.setVisibility(View.GONE);
			holder.leftTimeView.setVisibility(View.GONE);
		}
		//跟每一条匹配
		holder.rootView.setTag(item);
	}

	/**
	 * Maps the remaining tiger count to a badge: 1, 2 and 3 each have their own image, and 0 or
	 * any other value uses the zero image.
	 */
	private void setTigerNumImage(int changesLeft, ImageView tipsView) {
		tipsView.setVisibility(View.VISIBLE);
		switch (changesLeft) {
			case 1:
				tipsView.setImageResource(R.drawable.zq_tiger_num_1);
				break;
			case 2:
				tipsView.setImageResource(R.drawable.zq_tiger_num_2);
				break;
			case 3:
				tipsView.setImageResource(R.drawable.zq_tiger_num_3);
				break;
			case 0:
			default:
				tipsView.setImageResource(R.drawable.zq_tiger_num_0);
				break;
		}
	}

	/**
	 * The status must be non-null. The adapter keeps a reference to it because every countdown
	 * tick writes a new left time into it.
	 */
	public void updateSlotStatus(SlotMachineStatusInfo status) {
		slotStatus = status;
		startCountdown(slotStatus.getLeftTime());
	}

	private ApiObserver<Integer> countdownObserver;

	private void startCountdown(long leftTime) {
		//1.先确认第一项是摇金入口
		final QupaiMoreItem item = items.get(0);
		// The countdown attaches only to a first item named 去摇金; otherwise nothing starts.
		if (!TextUtils.equals("去摇金", item.getName())) {
			return;
		}

		//2.查询前先把前一个倒计时取消掉一次
		if (countdownObserver != null) {
			// Disposing the old observer first means only one interval writes to item 0 and
			// slotStatus at a time.
			countdownObserver.dispose();
		}

		//3.更新老虎 数量
		item.setTigerChanges(slotStatus.getLeftChange());
		//4.判断是否启动倒计时
		if (leftTime == 0) {
			// A left time of zero hides the countdown and refreshes at once; no new interval is
			// created.
			item.setShouldLeftTimeShow(false);
			notifyDataSetChanged();
			return;
		} else {
			item.setShouldLeftTimeShow(true);
		}

		//5.创建倒计时
		countdownObserver = new ApiObserver<Integer>() {

			@Override
			public void onNext(final Integer second) {
				//8.把倒计时数字赋值对应的item
				item.setLeftTimes(formatSeconds(second));
				//9.执行对应的notify操作
				notifyItemChanged(0);
			}

			@Override
			public void onComplete() {
				// Runs once take has let through all its ticks.
				if (completeListener != null) {
					completeListener.onComplete();
				}
			}
		};

		//6.开始倒计时,比剩余时间多20s
		final int countdownStart = 20 + slotStatus.getLeftTime();

		// The interval emits 0, 1, 2 and so on, starting immediately and then once a second, and
		// take stops it after countdownStart ticks. With a left time of 10, countdownStart is 30
		// and map sets the left time to 29, 28 and so on down to 0 on the last tick.
		io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
				  .subscribeOn(Schedulers.computation())
				  .observeOn(AndroidSchedulers.mainThread())
				  .take(countdownStart)
				  .map(new Function<Long, Integer>() {

					  //7.更新剩余时间
					  @Override
					  public Integer apply(@NonNull Long current) {
						  slotStatus.setLeftTime(countdownStart - current.intValue() - 1);
						  return slotStatus.getLeftTime();
					  }
				  })
				  .subscribe(countdownObserver);
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Stops the interval so it no longer updates the items once the list is detached.
		if (countdownObserver != null) {
			countdownObserver.dispose();
		}
	}

	public void updateTaskIcon(boolean isShowRedPoint) {
		// The item is fetched by name from QupaiMoreItems and its name is checked again before the
		// icon changes; the whole grid is then redrawn.
		QupaiMoreItem item = QupaiMoreItems.findItemByName("任务");
		if (!TextUtils.equals("任务", item.getName())) {
			return;
		}

		if (isShowRedPoint) {
			item.setResId(R.drawable.zq_more_task_point);
		} else {
			item.setResId(R.drawable.zq_more_task);
		}
		notifyDataSetChanged();
	}


	protected static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public View rootView;
		public ImageView iconView; //图标

		public TextView titleView; //标题

		public TextView leftTimeView;

		public ImageView tipsView; //标识

		private QupaiMoreAdapter.OnItemClickListener clickListener;

		public ItemViewHolder(View itemView, QupaiMoreAdapter.OnItemClickListener clickListener) {
			super(itemView);
			iconView = itemView.findViewById(R.id.iv_item_image);
			titleView = itemView.findViewById(R.id.tv_item_title);
			leftTimeView = itemView.findViewById(R.id.tv_item_leftTime);
			tipsView = itemView.findViewById(R.id.iv_item_tips);
			this.clickListener = clickListener;
			// The whole row is clickable; the listener gets the row view, whose tag is the
			// QupaiMoreItem bound to it.
			itemView.setOnClickListener(this);
			rootView = itemView;
		}

		@Override
		public void onClick(View view) {
			if (clickListener != null) {
				clickListener.onItemClick(view);
			}
		}
	}

	public interface OnItemClickListener {
		/**
		 * 点击了一个item
		 *
		 * @param view 子view
		 */
		void onItemClick(View view);
	}

}

/*
 * Shows the grid of extra live-room entries built by QupaiMoreItems. The first entry, when named
 * 去摇金, also shows a remaining-chance badge and, while a wait runs, a countdown. updateStatus
 * stores the slot machine status and restarts a one-second RxJava interval; each tick writes the
 * formatted remaining time into that item and refreshes position 0 on the main thread. When the
 * interval ends, the CountDownListener is told. Row clicks pass the tagged root view to the
 * QupaiMoreClickListener, and the interval is disposed when the adapter leaves its RecyclerView.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.popup.QupaiMoreItems;
import app.net.mapper.ApiSubscriber;

import com.teltaria.zhanqiAndroid.Bean.QupaiMoreItem;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class QupaiMoreAdapter extends RecyclerView.Adapter<QupaiMoreAdapter.QupaiMoreViewHolder> {

    private CountDownListener countDownListener;
    private QupaiMoreClickListener clickListener;
    /**
     * Filled at construction. The countdown reads items.get(0), so the list must not be empty when
     * updateStatus is called.
     */
    public List<QupaiMoreItem> items;
    private SlotMachineStatusInfo slotStatus;
    /**
     * Holds the running countdown so that a new status, or detaching, can dispose it before
     * anything else writes the item.
     */
    private ApiSubscriber<Integer> disposable;

    public QupaiMoreAdapter(QupaiMoreClickListener listener) {
        this.clickListener = listener;
        this.items = QupaiMoreItems.createLiveItems();
    }

    public void setCountDownListener(CountDownListener listener) {
        countDownListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * info must be non-null; it is kept because every countdown tick reads and writes its left
     * time.
     */
    public void updateStatus(SlotMachineStatusInfo info) {
        this.slotStatus = info;
        startCountDown(info.getLeftTime());
    }

    @Override
    public void onBindViewHolder(final QupaiMoreViewHolder holder, int position) {
        final QupaiMoreItem item = items.get(position);
        holder.iconView.setImageResource(item.getResId());
        holder.titleView.setText("" + item.getName());
        // The special layout applies only at position 0 with that exact name. Other rows hide both
        // the badge and the countdown because views are reused.
        if (position == 0 && TextUtils.equals("去摇金", item.getName())) {//去摇金Item特殊处理
            if (item.isShouldLeftTimeShow()) {
                holder.iconView.setImageResource(R.drawable.icon_slot_entry_count_down);
                holder.leftTimeView.setVisibility(View.VISIBLE);
                holder.leftTimeView.setText("" + item.getLeftTimes());
            } else {
                holder.iconView.setImageResource(R.drawable.icon_slot_entry_default);
                holder.leftTimeView.setVisibility(View.GONE);
                holder.leftTimeView.setText("");
            }
            setTigerNumImage(item.getTigerChanges(), holder.tipsView);
        } else {
            holder.tipsView.setVisibility(View.GONE);
            holder.leftTimeView.setVisibility(View.GONE);
        }

        // The tag lets the click handler read the item back from the clicked root view.
        holder.rootView.setTag(item);
    }

    private void setTigerNumImage(int changes, ImageView tipsView) {
        tipsView.setVisibility(View.VISIBLE);
        // Values 0 to 3 each have their own drawable; any other value, negatives included, falls
        // back to the 0 image.
        switch (changes) {
            case 0:
                tipsView.setImageResource(R.drawable.zq_tiger_num_0);
                break;
            case 1:
                tipsView.setImageResource(R.drawable.zq_tiger_num_1);
                break;
            case 2:
                tipsView.setImageResource(R.drawable.zq_tiger_num_2);
                break;
            case 3:
                tipsView.setImageResource(R.drawable.zq_tiger_num_3);
                break;
            default:
                tipsView.setImageResource(R.drawable.zq_tiger_num_0);
                break;
        }
    }

    @Override
    public QupaiMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new QupaiMoreViewHolder(inflater.inflate(R.layout.item_qupai_more, parent, false), clickListener);
    }

    public static class QupaiMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public ImageView tipsView;
        public TextView leftTimeView;
        public QupaiMoreClickListener clickListener;

        public QupaiMoreViewHolder(View view, QupaiMoreClickListener listener) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_item_image);
            titleView = (TextView) view.findViewById(R.id.tv_item_title);
            leftTimeView = (TextView) view.findViewById(R.id.tv_item_leftTime);
            tipsView = (ImageView) view.findViewById(R.id.iv_item_tips);
            clickListener = listener;
            view.setOnClickListener(this);
            rootView = view;
        }

        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }
            clickListener.onItemClick(v);
        }
    }

    public interface QupaiMoreClickListener {
        void onItemClick(View view);
    }

    public interface CountDownListener {
        void onComplete();
    }

    private void startCountDown(long leftTime) {
        final QupaiMoreItem item = items.get(0);
        if (!TextUtils.equals("去摇金", item.getName())) {
            return;
        }

        // The previous interval is disposed first, so two counters never write the same item.
        if (disposable != null) {
            disposable.dispose();
        }
        // The chance count is refreshed even when no wait is running.
        item.setTigerChanges(slotStatus.getLeftChange());//刷新剩余次数

        // Zero left time hides the countdown at once and starts no interval, so onComplete is not
        // reported in this case.
        if (leftTime == 0L) {
            item.setShouldLeftTimeShow(false);
            notifyDataSetChanged();
            return;
        }

        item.setShouldLeftTimeShow(true);
        disposable = new ApiSubscriber<Integer>() {
            @Override
            public void onNext(Integer time) {
                item.setLeftTimes(formatTime(time));
                QupaiMoreAdapter.this.notifyItemChanged(0);
            }

            @Override
            public void onComplete() {
                if (countDownListener != null) {
                    countDownListener.onComplete();
                }
            }
        };
        // The interval runs 20 ticks longer than the left time. With left time 10, limit is 30 and
        // take emits ticks 0 to 29; the map turns these into 29 down to 0 before completing.
        final int limit = slotStatus.getLeftTime() + 20;

        // Ticks are produced on the io scheduler but observed on the main thread, so onNext may
        // touch the adapter.
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(limit)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        // The value is written back into slotStatus on every tick, so the stored
                        // status tracks the countdown.
                        slotStatus.setLeftTime(limit - aLong.intValue() - 1);
                        return slotStatus.getLeftTime();
                    }
                })
                .subscribe(disposable);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Up to 3600 seconds the result is minutes and seconds: 125 gives "02:05", 45 gives "0:45" and
     * 0 gives "0". Above 3600 the hour form adds no padding, so 3725 gives "1:2:5".
     */
    private String formatTime(int time) {
        int leftTime = time;
        int hour;
        int minute;
        int second = leftTime % 3600;

        if (time > 3600) {
            hour = leftTime / 3600;
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second = second % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            hour = 0;
            minute = leftTime / 60;
            second = leftTime % 60;
            if (second == 0) {
                second = 0;
            }
        }

        if (hour > 0) {
            return hour + ":" + minute + ":" + second;
        } else if (minute > 0) {
            if (minute < 10 && second < 10) {
                return "0" + minute + ":0" + second;
            } else if (minute >= 10 && second < 10) {
                return minute + ":0" + second;
            } else if (minute < 10 && second >= 10) {
                return "0" + minute + ":" + second;
            } else if (minute >= 10 && second >= 10) {
                return minute + ":" + second;
            }
        } else if (second > 0) {
            if (second >= 10) {
                return "0:" + second;
            } else {
                return "0:0" + second;
            }
        }

        return "0";
    }

    /**
     * Swaps between the plain task drawable and the one with a dot. Nothing happens if the lookup
     * returns an item not named 任务.
     */
    public void updateTaskIcon(boolean isShow){
        QupaiMoreItem task = QupaiMoreItems.findItemByName("任务");
        if(!TextUtils.equals("任务",task.getName())){
            return;
        }

        if(isShow){
            task.setResId(R.drawable.zq_more_task_point);
        }else{
            task.setResId(R.drawable.zq_more_task);
        }

        QupaiMoreAdapter.this.notifyDataSetChanged();
    }
}

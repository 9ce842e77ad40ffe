/*
 * Lists the entries of the live room's "more" menu, taken from QupaiMoreItemStore, and binds each
 * entry's icon and name. Row 0 is treated as the slot-machine entry when its name equals a fixed
 * literal: it shows a remaining-chance badge and, while time remains, a countdown icon with
 * formatted time. handleTigerInfo stores the status and starts a one-second Rx interval. Each tick
 * writes the decreasing time back into the status, formats it with timeUtils and rebinds row 0;
 * OnSlotCountDownListener is told when the interval ends. refreshMissionView swaps the icon of
 * another named entry, and row clicks pass the row view, tagged with its item, to the listener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.Bean.QupaiMoreItem;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.QupaiMoreItemStore;
import com.teltaria.zhanqiAndroid.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：    直播间右下角更多中recyclerview 的Adapter
 */

public class QupaiMorePopAdapter extends RecyclerView.Adapter<QupaiMorePopAdapter.NormalTextViewHolder> {

    private OnQupaiMoreClickListener mOnQupaiMoreClickListener;

    public static class NormalTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mImageView;
        TextView mTextView;
        TextView mLeftTimeView;
        ImageView mTipsView;
        View mView;
        OnQupaiMoreClickListener onQupaiMoreClickListener;

        NormalTextViewHolder(View itemView , OnQupaiMoreClickListener onQupaiMoreClickListener) {
            super(itemView);
            mImageView = (ImageView)itemView.findViewById(R.id.iv_item_image);
            mTextView = (TextView)itemView.findViewById(R.id.tv_item_title);
            mLeftTimeView = (TextView)itemView.findViewById(R.id.tv_item_leftTime);
            mTipsView = (ImageView)itemView.findViewById(R.id.iv_item_tips);
            this.onQupaiMoreClickListener= onQupaiMoreClickListener;
            // The whole row is clickable, and the listener gets the row view, whose tag
            // onBindViewHolder sets to the bound item.
            itemView.setOnClickListener(this);
            this.mView = itemView;
        }


        @Override
        public void onClick(View v) {
            if (onQupaiMoreClickListener==null){
                return;
            }
            onQupaiMoreClickListener.onItemClick(v);
        }
    }


    /**
     * refreshTigerView mutates item 0 of this list in place, while refreshMissionView looks its
     * item up through the store instead.
     */
    public List<QupaiMoreItem> mList;

    public QupaiMorePopAdapter(OnQupaiMoreClickListener listener) {
        mOnQupaiMoreClickListener = listener;
        mList = QupaiMoreItemStore.getAll();
    }

    /**
     * The stored status is kept so that the interval's map step can write the remaining time back
     * into it.
     */
    private SlotMachineStatusInfo mSlotMachineStatusInfo;

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NormalTextViewHolder(inflater.inflate(R.layout.item_qupai_more, parent, false),mOnQupaiMoreClickListener);
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        QupaiMoreItem item = mList.get(position);
        holder.mImageView.setImageResource(item.getResId());
        // Concatenating with "" turns the name into a string, and a null name shows as "null".
        holder.mTextView.setText(""+item.getName());
        // 设置老虎机刷新
        if (position ==0 && TextUtils.equals("\u8001\u864e\u673a",item.getName())){
            // While a countdown runs, the countdown icon and the formatted time replace the
            // default icon.
            if (item.isShouldLeftTimeShow()){
                holder.mImageView.setImageResource(R.drawable.icon_slot_entry_count_down);
                holder.mLeftTimeView.setVisibility(View.VISIBLE);
                holder.mLeftTimeView.setText(""+item.getLeftTimes());
            }else {
                holder.mImageView.setImageResource(R.drawable.icon_slot_entry_default);
                holder.mLeftTimeView.setVisibility(View.GONE);
                holder.mLeftTimeView.setText("");
            }
            notifyTigerChance(item.getTigerChanges(),holder.mTipsView);
        }else {
            holder.mTipsView.setVisibility(View.GONE);
            holder.mLeftTimeView.setVisibility(View.GONE);
        }
        // The tag lets the click listener find the item from the clicked view.
        holder.mView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mList ==null ? 0 : mList.size();
    }

    private OnSlotCountDownListener countDownListener;

    public void setCountDownListener(OnSlotCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface OnQupaiMoreClickListener {
        void onItemClick(View v);
    }

    public interface OnSlotCountDownListener{
        void onComplete();
    }

    /**
     * Chance counts 0 to 3 each map to their own badge image. Any other value, including
     * negatives, shows the 0 image.
     */
    private void notifyTigerChance(int tigerChance , ImageView tipsView) {
        tipsView.setVisibility(View.VISIBLE);

        switch (tigerChance) {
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

    /**
     * Keeps the running countdown so that a newer status can dispose it before starting another.
     */
    private ApiObserver<Integer> countDownSubscriber;

    public void handleTigerInfo(SlotMachineStatusInfo slotMachineStatusInfo){
        mSlotMachineStatusInfo = slotMachineStatusInfo;
        // slotMachineStatusInfo must be non-null, because its left time is read directly.
        refreshTigerView(mSlotMachineStatusInfo.getLeftTime());
    }

    private void refreshTigerView(long leftTime) {
        // The list must hold at least one entry. When row 0 is not the slot entry, nothing
        // changes, and any running countdown is left alone.
        QupaiMoreItem item = mList.get(0);
        if (!TextUtils.equals("\u8001\u864e\u673a",item.getName())){
            return;
        }
        if (countDownSubscriber !=null){
            // Without this dispose, two intervals would both rewrite the left time and rebind row
            // 0.
            countDownSubscriber.dispose();
        }
        // 设定当前有几次机会
        item.setTigerChanges(mSlotMachineStatusInfo.getLeftChange());

        // A left time of 0 hides the countdown, rebinds every row and starts no timer.
        if (leftTime ==0){
            item.setShouldLeftTimeShow(false);
            notifyDataSetChanged();
        }else {
            item.setShouldLeftTimeShow(true);
            countDownSubscriber = new ApiObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    onLeftTimeChanged(integer);
                }

                public void onLeftTimeChanged(Integer integer) {
                    // Only row 0 is rebound on each tick.
                    item.setLeftTimes(timeUtils(integer));
                    notifyItemChanged(0);
                }

                @Override
                public void onComplete() {
                    // Fires after the last of the interval's emissions.
                    if (countDownListener!=null){
                        countDownListener.onComplete();
                    }
                }
            };
            // interval emits 0, 1, 2 and so on each second, starting at once, and take stops it
            // after totalTime emissions. map writes totalTime - tick - 1: for a left time of 40,
            // totalTime is 60, so the first tick shows 59 and the last shows 0. subscribeOn moves
            // the timer to the io scheduler, and observeOn delivers the ticks to the main thread,
            // so adapter updates run there.
            final int totalTime = mSlotMachineStatusInfo.getLeftTime() + 20;
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take((long) totalTime)
                    .map(aLong -> {
                        mSlotMachineStatusInfo.setLeftTime((int) (totalTime-aLong-1));
                        return mSlotMachineStatusInfo.getLeftTime();
                    }).subscribe(countDownSubscriber);
        }
    }

    /**
     * Formats seconds for display. Hours are used only above 3600 and are left unpadded: 3725
     * gives "1:2:5". Minutes and seconds are zero-padded: 125 gives "02:05", and exactly 3600
     * gives "60:00". Under a minute: 45 gives "0:45" and 7 gives "0:07". Zero gives "0".
     */
    private String timeUtils(int second) {
        int hour = 0;
        int minute = 0;
        // Starts as the remainder within the hour, which the minute split then narrows to whole
        // seconds.
        int surplusSecond = second % 3600;
        if (second > 3600) {
            hour = second / 3600;
            // 3660 leaves 60 here, giving 1 minute and 0 seconds, so the result is "1:1:0".
            if (surplusSecond != 0) {
                if (surplusSecond >= 60) {
                    minute = surplusSecond / 60;
                    if (surplusSecond % 60 != 0) {
                        surplusSecond = surplusSecond % 60;

                    } else {
                        surplusSecond = 0;
                    }
                } else {
                    minute = 0;
                }
            } else {
                minute = 0;
            }
        } else {
            minute = second / 60;
            if (second % 60 != 0) {
                surplusSecond = second % 60;
            } else {
                surplusSecond = 0;
            }
        }

        if (hour > 0) {
            return hour +":"+ minute +":"+surplusSecond ;
        }
        if (minute > 0) {
            // Each branch pads minutes or seconds below 10 with a leading zero.
            if (minute < 10 && surplusSecond < 10) {
                return "0"+minute +":0"+ surplusSecond ;
            } else if (minute >= 10 && surplusSecond < 10) {
                return minute +":0"+ surplusSecond ;
            } else if (minute < 10 && surplusSecond >= 10) {
                return "0"+minute +":"+ surplusSecond ;
            } else if (minute >= 10 && surplusSecond >= 10) {
                return minute +":"+ surplusSecond ;
            }
        }
        // Reached only when both hours and minutes are 0.
        if (surplusSecond > 0) {
            if (surplusSecond>=10){
                return "0:"+surplusSecond;
            }else {
                return "0:0"+surplusSecond;
            }
        }
        return "0";
    }

    public void refreshMissionView(boolean hasNewPoint){
        // Looks the item up by name through the store. The name check then returns early when the
        // returned item does not carry that name.
        QupaiMoreItem item = QupaiMoreItemStore.getByName("\u4efb\u52a1");
        if (!TextUtils.equals("\u4efb\u52a1",item.getName())){
            return;
        }
        if (hasNewPoint){
            // The icon with a point marks new content; the plain icon is used otherwise.
            item.setResId(R.drawable.zq_more_task_point);
        }else {
            item.setResId(R.drawable.zq_more_task);
        }
        // Rebinds every row, since the position of the changed item is not known here.
        notifyDataSetChanged();
    }
}

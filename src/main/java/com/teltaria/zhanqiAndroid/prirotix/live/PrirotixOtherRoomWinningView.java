/*
 * Shows a short list of prize announcements from other rooms, anchored at the bottom. Socket
 * messages of type draw_log arrive in onTalkUserList and are kept as raw JSON in messages. They
 * are parsed again into PrizeBean each time a row is bound. At most three rows are shown, and each
 * row removes itself when its countdown completes. bindRoomInfo sets the room whose own draws are
 * ignored and empties the list.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.CountdownFlow;
import app.core.system.SimpleObserver;
import app.live.player.RoomInfoListener;
import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrirotixOtherRoomWinningView extends RecyclerView implements RoomInfoListener {

    private int roomId;

    private WinningAdapter adapter;
    /**
     * Data source shared with the adapter, with index 0 as the newest message; every change to it
     * is followed by the matching adapter notification.
     */
    private List<JSONObject> messages = new ArrayList<>();

    public PrirotixOtherRoomWinningView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PrirotixOtherRoomWinningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixOtherRoomWinningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // The third argument reverses the layout, so item 0, the newest entry, is drawn at the
        // bottom and older entries stack above it.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        setItemAnimator(new DefaultItemAnimator());
        adapter = new WinningAdapter(getContext());
        adapter.setDataSource(messages);
        setAdapter(adapter);
    }

    @Override
    public void onTalkUserList(JSONObject msg) {
        String type = msg.optString("type", "");
        if (!TextUtils.equals(type, "draw_log")) return;
        PrizeBean prizeBean = GsonHelper.parseObject(msg.toString(), PrizeBean.class);
        // Only the first data entry is read, both for this room check and later when the row is
        // bound.
        String roomid = prizeBean.getData().get(0).getRoomid();
        // Draws from this view's own room are skipped; roomId is an int and is compared as text,
        // and before bindRoomInfo it is 0 and matches "0".
        if (String.valueOf(roomId).equals(roomid)) return;
        // Keeps at most three rows: with [C, B, A] shown, a new D first drops A at the last index
        // and is then inserted at 0, giving [D, C, B].
        if (messages.size() >= 3) {
            int position = messages.size() - 1;
            messages.remove(position);
            adapter.notifyDataRemoved(position);
        }
        messages.add(0, msg);
        adapter.notifyDataInserted(0);
        // 过一定时间后移除发滚动条幅
        CountdownFlow.countdown(5)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(new SimpleObserver<Integer>() {
                    // Removal happens when the countdown stream completes, and it is delivered on
                    // the main thread where the list and adapter are used.
                    @Override
                    public void onComplete() {
                        // 移除通知
                        if (messages.contains(msg)) {
                            // The message may already be gone, pushed out by the three-row cap or
                            // cleared by bindRoomInfo, so removal runs only while it is still
                            // listed; the index is read first because the removal notification
                            // needs the old position.
                            int position = messages.indexOf(msg);
                            messages.remove(msg);
                            adapter.notifyDataRemoved(position);
                        }
                    }
                });
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        roomId = roomInfo.optInt("id");
        // Switching rooms drops every banner; timers that are still pending then find their
        // message absent and do nothing.
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    public class WinningAdapter extends BaseRecyclerViewAdapter<JSONObject, RoomInItemHolder> {

        public Context context;

        public WinningAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public RoomInItemHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomInItemHolder(inflateItemView(R.layout.item_other_room_winning, parent));
        }

        @Override
        public void setData(@NonNull RoomInItemHolder holder, int position, @NonNull JSONObject msg) {
            // Each bind parses the stored JSON again; the row shows the first entry's nickname in
            // a congratulation line and its coin value exactly as it was received.
            PrizeBean prizeBean = GsonHelper.parseObject(msg.toString(), PrizeBean.class);

            String user_nickname = prizeBean.getData().get(0).getUser_nickname();
            holder.tvGiftContent.setText("恭喜 " + user_nickname + " 喜获");
            holder.tvCoinNum.setText(prizeBean.getData().get(0).getCoin());

        }
    }

    public class RoomInItemHolder extends ItemViewHolder {

        @BindView(R.id.tv_gift_content)
        public TextView tvGiftContent;
        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;


        public RoomInItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a short list of recent prize-draw records for the current room, with the newest at the
 * bottom. Messages arrive through onTalkUserList, and those of type draw_log for this room are
 * kept as raw JSON in records. The adapter reads that list, so each change to it is paired with
 * the matching adapter notification. The list holds at most three records, each removed after a
 * countdown, and bindRoomInfo empties it when the room changes. The adapter parses each record
 * into a PrizeBean when its row is bound.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.PrizeBean;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.glide.GlideCircleTransform;

import app.live.player.RoomInfoListener;
import app.util.CountdownFlow;
import app.core.system.SimpleObserver;
import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;
import app.image.glide.GlideImageBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrirotixRoomWinningView extends RecyclerView implements RoomInfoListener {

    /**
     * Handed to the adapter in initView. Changes are made in place and announced with notifyData*
     * calls; the list is never replaced.
     */
    private List<JSONObject> records = new ArrayList<>();

    private RoomInAdapter adapter;

    /**
     * Set by bindRoomInfo and 0 until then, so before a room is bound draw records are matched
     * against "0".
     */
    private int roomId;

    public PrirotixRoomWinningView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PrirotixRoomWinningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixRoomWinningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The third argument reverses the layout, so position 0 is drawn at the bottom and a
        // record inserted at index 0 appears below older ones.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        setItemAnimator(new DefaultItemAnimator());
        adapter = new RoomInAdapter(getContext());
        adapter.setDataSource(records);
        setAdapter(adapter);
    }


    @Override
    public void onTalkUserList(JSONObject msg) {
        String type = msg.optString("type", "");
        if (!TextUtils.equals(type, "draw_log")) {
            return;
        }

        // Only the first entry of data is read, so a draw_log message must carry a non-empty data
        // list.
        PrizeBean prizeBean = GsonHelper.parseObject(msg.toString(), PrizeBean.class);
        String roomid = prizeBean.getData().get(0).getRoomid();
        // The int id is compared as text: roomId 1234 matches roomid "1234" but not "01234".
        if (!String.valueOf(roomId).equals(roomid)) {
            return;
        }

        // Evicts the oldest record, at the highest index, before inserting, so the list never
        // exceeds three. With three records, index 2 is removed and the new one goes in at 0.
        if (records.size() >= 3) {
            int last = records.size() - 1;
            records.remove(last);
            adapter.notifyDataRemoved(last);
        }

        records.add(0, msg);
        adapter.notifyDataInserted(0);

        // remove the record again once the 5 second countdown completes
        CountdownFlow.countdown( 5 ).observeOn( AndroidSchedulers.mainThread() ).compose( RxLifecycleAndroid.bindView( this ) ).subscribe( new SimpleObserver<Integer>() {


            @Override
            public void onComplete() {
                // The record may already be gone, evicted by the three-record cap or cleared by
                // bindRoomInfo. Its index is looked up now because later inserts at 0 shift it: a
                // record inserted at 0 sits at 2 after two more arrive.
                if (records.contains(msg)) {
                    int indexOf = records.indexOf(msg);
                    records.remove(msg);
                    adapter.notifyDataRemoved(indexOf);
                }
            }
        } );
    }

    /**
     * Adapter over the raw JSON records; it is an inner class, so it can reach the enclosing view.
     */
    public class RoomInAdapter extends BaseRecyclerViewAdapter<JSONObject, RoomInItemHolder> {

        public Context context;

        public RoomInAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public RoomInItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new RoomInItemHolder(inflateItemView(R.layout.item_prirotix_room_winning, parent));

        }

        @Override
        public void setData(RoomInItemHolder holder, int position, JSONObject model) {

            // Each bind parses the stored JSON again. As in onTalkUserList, only data[0] is used.
            PrizeBean prizeBean = GsonHelper.parseObject(model.toString(), PrizeBean.class);

            String user_nickname = prizeBean.getData().get(0).getUser_nickname();
            String gift_name = prizeBean.getData().get(0).getGift_name();

            // The row text is the nickname, a fixed phrase, then the gift name.
            holder.tvGiftContent.setText(user_nickname + "送出" + gift_name);
            holder.tvCoinNum.setText(prizeBean.getData().get(0).getCoin());
            String headUrl = prizeBean.getData().get(0).getUser_avatar();

            // An avatar value that does not contain the first host string is treated as a relative
            // path and gets the asset host prepended. A value that contains it is used as is.
            if (!headUrl.contains("https://img2.media.example")) {

                headUrl = "https://asset.cdn.example/" + headUrl;
            }

            GlideImageBuilder.create().setUrl(headUrl).applyDefaults().applyTransformation(new GlideCircleTransform(context)).intoView(holder.headIv);

        }
    }


    /**
     * Row holder; ButterKnife.bind fills its fields through the generated binding class.
     */
    public class RoomInItemHolder extends ItemViewHolder {

        @BindView(R.id.headIv)
        public ImageView headIv;
        @BindView(R.id.tv_gift_content)
        public TextView tvGiftContent;
        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;


        public RoomInItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // optInt gives 0 when id is absent or not a number. The records are then cleared so the
        // previous room's draws disappear, and pending countdowns find nothing to remove.
        roomId = roomInfo.optInt("id");
        records.clear();
        adapter.notifyDataSetChanged();
    }
}

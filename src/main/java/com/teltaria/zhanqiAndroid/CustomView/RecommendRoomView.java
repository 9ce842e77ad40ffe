/*
 * Shows a closable row of recommended rooms and removes itself from its parent after a countdown.
 * setRecommendRoom parses the JSON into a RecommendRoom and shows its title. It then starts a
 * once-per-second RxJava interval that drives the close-button countdown and the removal, and it
 * creates or refills the RoomAdapter. Item clicks come back through onItemClick3 and are passed to
 * the registered OnRecommendRoomClickListener with the room's id and style. The close button and
 * the end of the countdown both call removeSelf, and detaching from the window disposes the
 * interval.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RecommendRoom;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.SimpleBaseAdapter;
import app.linemenu.LinearSpacingItemDecoration;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RecommendRoomView extends ConstraintLayout implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    public TextView mTitleView;
    @BindView(R.id.tv_tip)
    public TextView mTipView;
    @BindView(R.id.iv_close)
    public ImageView mCloseView;
    @BindView(R.id.rv_room)
    public RecyclerView mRoomView;

    /**
     * The running countdown subscription; each setRecommendRoom call replaces it, and detaching
     * disposes it.
     */
    private io.reactivex.disposables.Disposable disposable;
    private OnRecommendRoomClickListener listener;
    private RoomAdapter adapter;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_room, this, true);
        ButterKnife.bind(this);
        mRoomView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRoomView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 17));
    }

    public RecommendRoomView(Context context) {
        super(context);
        initView();
    }

    public RecommendRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Maps an adapter click to the room at that position. The click is ignored when no listener is
     * set or the position has no item.
     */
    @Override
    public void onItemClick3(int position) {
        if (listener != null) {
            RoomListInfo room = adapter.getItem(position);
            if (room != null) {
                listener.onRecommendRoomClick(this, room.roomId, room.roomStyle);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        removeSelf();
    }

    /**
     * Stops the countdown when the view leaves the window, including when removeSelf takes it out,
     * so the timer stops updating a view that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setOnRecommendRoomClickListener(OnRecommendRoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without changes for null JSON or when parsing yields null.
     */
    public void setRecommendRoom(JSONObject jsObj) {
        if (jsObj == null) {
            return;
        }

        RecommendRoom recommendRoom = RecommendRoom.parseRecommendRoom(jsObj);
        if (recommendRoom == null) {
            return;
        }

        mTitleView.setText(recommendRoom.getTitle());
        final long leftTime = recommendRoom.getLeftTime();
        final long closeTime = recommendRoom.getCloseTime();
        // Disposing the previous countdown keeps a single timer running when the content is set
        // again.
        if (disposable != null) {
            disposable.dispose();
        }
        // When the view stays up longer than the close delay, the close button is hidden until the
        // countdown reaches closeTime.
        if (leftTime > closeTime) {
            mCloseView.setVisibility(GONE);
        }
        // Ticks once per second: counts down until the close button appears and removes the view when time is up.
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Long>() {
                    @Override
                    public void onNext(Long num) {
                        // Example: with leftTime 30 and closeTime 5, ticks 0 to 4 show the tip
                        // with 5, 4, 3, 2 and 1. Tick 5 reveals the close button and clears the
                        // tip, and tick 30 removes the view. The first tick arrives at once
                        // because the interval has no initial delay.
                        if (leftTime > closeTime) {
                            long value = closeTime - num;
                            if (value > 0) {
                                mTipView.setText(String.format(getContext().getResources().getString(R.string.recommend_room_tip), value));
                            } else {
                                mCloseView.setVisibility(VISIBLE);
                                mTipView.setText("");
                            }
                        }

                        // Removal happens once the elapsed seconds reach leftTime, whether or not
                        // the close countdown ran.
                        if ((leftTime - num) <= 0) {
                            removeSelf();
                        }
                    }
                });

        // The adapter is created once, with this view as its click listener; later calls only swap
        // its items.
        if (adapter == null) {
            adapter = new RoomAdapter(recommendRoom.getRooms(), this);
            mRoomView.setAdapter(adapter);
        } else {
            adapter.replaceItems(recommendRoom.getRooms());
        }
    }

    /**
     * Does nothing when the view has no parent. Otherwise it casts the parent to ViewGroup and
     * removes this view from it.
     */
    public void removeSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public interface OnRecommendRoomClickListener {
        void onRecommendRoomClick(RecommendRoomView view, int roomId, int roomStyle);
    }

    /**
     * Binds each room to item_recommend_room, showing its avatar URL with -medium appended and its
     * nickname; null items are left unbound.
     */
    public static class RoomAdapter extends SimpleBaseAdapter<RoomListInfo> {

        public RoomAdapter(List<RoomListInfo> data, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(data, listener);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_recommend_room;
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
            RoomListInfo data = getItem(position);
            if (data == null) {
                return;
            }

            SimpleDraweeView avatarView = (FrescoImage) holder.getView(R.id.fi_user_avatar);
            TextView nameView = (TextView) holder.getView(R.id.tv_user_name);

            avatarView.setImageURI(data.avatar + "-medium");
            nameView.setText(data.nickName);
        }
    }
}

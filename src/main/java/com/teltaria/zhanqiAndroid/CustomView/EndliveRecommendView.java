/*
 * End-of-live panel that shows the last broadcast time and up to three recommendation cards: two
 * live rooms and one video. Every constructor inflates the layout and binds the card views.
 * applyLayoutMode then sizes the cards either for full screen or as a single compact card. setData
 * fills the cards and routes their clicks to the OnItemClickListener with the room or video id.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Bean.RoomEndRecommendData;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

public class EndliveRecommendView extends LinearLayout {
    @BindView(R.id.tv_last_living_time)
    public TextView tvLastLivingTime;
    @BindView(R.id.view_recommend_live_1)
    public RoomListItemView viewRecommendLive1;
    @BindView(R.id.view_recommend_live_2)
    public RoomListItemView viewRecommendLive2;
    @BindView(R.id.view_recommend_video)
    public RoomListItemView viewRecommendVideo;

    public EndliveRecommendView(Context context) {
        super(context);
        initView();
    }

    public EndliveRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EndliveRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EndliveRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor, so the bound fields exist before applyLayoutMode or setData is
     * called.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.end_live_recommend_view, this, true);
        ButterKnife.bind(this, this);
    }

    public void applyLayoutMode(boolean isFullScreen) {
        // Full screen shows all three cards, 160 dp wide with 90 dp covers. Otherwise only the
        // first live card remains, 128 dp wide with a 72 dp cover, and the other two are gone.
        if (isFullScreen) {
            viewRecommendLive2.setVisibility(VISIBLE);
            viewRecommendVideo.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(160.0F), LayoutParams.WRAP_CONTENT);
            viewRecommendLive1.setLayoutParams(layoutParams);
            viewRecommendLive2.setLayoutParams(layoutParams);
            viewRecommendVideo.setLayoutParams(layoutParams);

            viewRecommendLive1.setCoverImageHeight(DisplayUtil.dpToPx(90.0F));
            viewRecommendLive2.setCoverImageHeight(DisplayUtil.dpToPx(90.0F));
            viewRecommendVideo.setCoverImageHeight(DisplayUtil.dpToPx(90.0F));
        } else {
            viewRecommendLive2.setVisibility(GONE);
            viewRecommendVideo.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(128.0F), LayoutParams.WRAP_CONTENT);
            viewRecommendLive1.setLayoutParams(layoutParams);

            viewRecommendLive1.setCoverImageHeight(DisplayUtil.dpToPx(72.0F));
        }
    }

    /**
     * Needs at least two rooms and one video, because indexes 0 and 1 are read without checks.
     * This holds even in compact mode, where only the first card shows.
     */
    public void setData(final RoomEndRecommendData data) {
        // A fixed label is placed before the value, and getLastlive is appended as returned.
        tvLastLivingTime.setText("上次开播时间：" + data.getLastlive());
        viewRecommendLive1.bindRecommend(data.getRooms().get(0), false);
        viewRecommendLive2.bindRecommend(data.getRooms().get(1), false);
        viewRecommendVideo.bindRecommend(data.getVideos().get(0), true);

        // Each listener reads its id from data at click time and does nothing while no listener is
        // set.
        viewRecommendLive1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRoomClick(data.getRooms().get(0).getRoomid());
                }
            }
        });
        viewRecommendLive2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRoomClick(data.getRooms().get(1).getRoomid());
                }
            }
        });
        viewRecommendVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onVideoClick(data.getVideos().get(0).getVideoid());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onRoomClick(int roomId);
        void onVideoClick(int videoId);
    }

    /**
     * Set through setOnItemClickListener and may be null, which the click handlers check.
     */
    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }
}

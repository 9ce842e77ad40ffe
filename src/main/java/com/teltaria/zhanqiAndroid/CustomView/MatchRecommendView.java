/*
 * A horizontal RecyclerView of recommended matches, hidden until setItems supplies at least one
 * item. The adapter receives the same list that setItems refills, and it reports taps through
 * onRecommendClick. A tapped item with a video album opens VideoPlayActivity. Otherwise, if its
 * room is live or a replay, the room is copied into a RoomListInfo and opened through
 * LiveRoomOpenHelper.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.ui.adapter.MatchRecommendAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MatchRecommendView extends RelativeLayout implements MatchRecommendAdapter.MatchRecommendClickListener {

    /**
     * This exact list instance is handed to the adapter, so setItems must change it in place
     * rather than replace it.
     */
    private List<HomeMatchRecommendItem> items = new ArrayList<>();

    private View containerView;
    private RecyclerView recyclerView;
    private MatchRecommendAdapter adapter;
    /**
     * Set only when the view is created with an Activity context; it is null otherwise.
     */
    private WeakReference<Activity> activityRef;

    public MatchRecommendView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context){
        if(context instanceof Activity){
            activityRef = new WeakReference<Activity>((Activity)context);
        }
        // inflate with a root and attachToRoot true returns the root, so containerView is this
        // view itself, and hiding it hides the whole MatchRecommendView.
        containerView = LayoutInflater.from(context).inflate(R.layout.layout_game_sort_summary, this, true);
        containerView.setVisibility(View.GONE);

        recyclerView = containerView.findViewById(R.id.rv_match);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchRecommendAdapter(items,this);
        recyclerView.setAdapter(adapter);


    }



    /**
     * Returns null for a missing item or room. Otherwise it copies the room's fields one by one;
     * if any step throws, the exception is printed and the partly filled object is returned.
     */
    private RoomListInfo toRoomListInfo(HomeMatchRecommendItem homeMatchRecommendItem){
        if (homeMatchRecommendItem == null || homeMatchRecommendItem.getRoom() == null)
            return null;
        RoomListInfo mRoomInfo = new RoomListInfo();
        try {
            mRoomInfo.roomId = homeMatchRecommendItem.getRoom().getId();
            mRoomInfo.gameId = homeMatchRecommendItem.getRoom().getGameId();
            mRoomInfo.verscr = homeMatchRecommendItem.getRoom().getVerscr();
            mRoomInfo.gender = homeMatchRecommendItem.getRoom().getGender();
            mRoomInfo.online = homeMatchRecommendItem.getRoom().getOnline();
            mRoomInfo.status = homeMatchRecommendItem.getRoom().getStatus();
            mRoomInfo.nickName = homeMatchRecommendItem.getRoom().getNickname();
            mRoomInfo.avatar = homeMatchRecommendItem.getRoom().getAvatar();
            mRoomInfo.title = homeMatchRecommendItem.getTitle();//房间名在外面
            mRoomInfo.uid = homeMatchRecommendItem.getRoom().getUid() + "";
            mRoomInfo.videoId = homeMatchRecommendItem.getRoom().getVideoId();
            mRoomInfo.spic = homeMatchRecommendItem.getRoom().getSpic();
            mRoomInfo.line = homeMatchRecommendItem.getRoom().getLine();
            mRoomInfo.preline = homeMatchRecommendItem.getRoom().getPreline();
            // An empty follows string gives 0. A non-numeric one throws NumberFormatException into
            // the catch below, which leaves roomStyle at its default.
            mRoomInfo.follows = TextUtils.isEmpty(homeMatchRecommendItem.getRoom().getFollows()) ? 0 : Integer.valueOf(homeMatchRecommendItem.getRoom().getFollows());
            mRoomInfo.roomStyle = homeMatchRecommendItem.getRoom().getRoomStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRoomInfo;
    }

    @Override
    public void onRecommendClick(View v) {
        Object tag = null;
        Object obj = v.getTag();
        // The click is counted before any validation, so taps that go on to do nothing are still
        // counted.
        ZhanqiApplication.getCountData("home_match_recommend_onClick", null);
        if (obj instanceof HomeMatchRecommendItem) {
            tag = ((HomeMatchRecommendItem) obj);
        }


        if (tag == null) {
            return;
        }


        HomeMatchRecommendItem data = (HomeMatchRecommendItem) tag;
        if (data.getRoom() == null) {
            return;
        }
        // If a weak reference was recorded but its activity has since been collected, the click is
        // ignored. If the context was never an Activity, activityRef is null and the click goes
        // ahead.
        Activity activity = activityRef == null ? null : activityRef.get();
        if(activityRef != null && activity == null) return;
        if (data.havevideoAlbum()) {
            int videoId = data.getVideoAlbumId();
            // An album id of 0 is treated as having no album to open.
            if (videoId == 0 || getContext() == null) {
                return;
            }
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", videoId);
            getContext().startActivity(intent);

            return;
        }



        HomeMatchRecommendItem.RoomEntity entity = data.getRoom();

        if (entity == null) {
            return;
        }

        // Rooms that are neither live nor replays open nothing.
        if (!entity.isLive() && !entity.isReplay()) {
            return;
        }


        RoomListInfo room = toRoomListInfo(data);
        LiveRoomOpenHelper.operatorForRoom(getContext(), room).setFrom("赛事入口").open();
    }

    /**
     * A null or empty list only hides the view; the previous items stay in the list and the
     * adapter is not notified.
     */
    public void setItems(List<HomeMatchRecommendItem> mitems) {
        if (mitems == null || mitems.size() == 0) {
            containerView.setVisibility(View.GONE);

            return;
        }
        containerView.setVisibility(View.VISIBLE);
        items.clear();
        items.addAll(mitems);
        adapter.notifyDataSetChanged();
    }



    public MatchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }



    /**
     * Every constructor ends in initView, so the layout, adapter and hidden default state are the
     * same whichever one inflation uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MatchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MatchRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }


}

/*
 * Shows a two-column grid of at most four live rooms built from a JSON array, and hides itself
 * when fewer than two rooms are given. initView builds the view hidden. updateRooms turns the
 * first two or four JSON objects into RoomListInfo entries in roomList, refreshes the adapter and
 * makes the view visible. Clicking a room opens it through LiveRoomOpenHelper, tagged with a fixed
 * source label.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameLiveRoomListAdapter;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.core.ItemSpacingDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmazingHotRecommendView extends RelativeLayout {
    /**
     * Held weakly so this view does not keep an Activity alive; it stays null when the context is
     * not an Activity.
     */
    private WeakReference<Activity> activityRef;
    private View rootView;
    private RecyclerView recyclerView;
    private GameLiveRoomListAdapter adapter;
    private List<RoomListInfo> roomList = new ArrayList<>();

    public AmazingHotRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public AmazingHotRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AmazingHotRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AmazingHotRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        // With attachToRoot true, inflate returns this view itself, so hiding rootView hides the
        // whole widget until updateRooms shows it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_amazing_hot_view, this, true);
        rootView.setVisibility(GONE);
        recyclerView = rootView.findViewById(R.id.rv_match);
        GridLayoutManager gl = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gl);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        // With nested scrolling off, the grid moves with an enclosing scrolling parent instead of
        // scrolling itself. Fixed size tells RecyclerView that its own size does not depend on the
        // adapter's contents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter = new GameLiveRoomListAdapter(context);
        adapter.setDataSource(roomList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter parent, View v, int position) {
                // The room is read back from the adapter by position, so the opened room matches
                // the clicked cell.
                LiveRoomOpenHelper.operatorForRoom(getContext(), adapter.getFromDataSource(position)).setFrom("百变娱乐首页").open();
            }
        });
    }


    /**
     * A null array or one with fewer than two entries hides the widget and leaves roomList
     * unchanged. The count stays even so the two-column grid is filled: lengths 2 and 3 show 2
     * rooms, and 4 or more show 4, so a length of 7 still shows only the first 4.
     */
    public void updateRooms(JSONArray datas) {
        if (roomList == null || datas == null || datas.length() < 2) {
            setVisibility(GONE);
            return;
        }
        int count = 2;
        if (datas.length() >= 4)
            count = 4;
        roomList.clear();
        for (int i = 0; i < count; i++) {
            JSONObject data = datas.optJSONObject(i);
            RoomListInfo listInfo = new RoomListInfo();
            // An entry may name its room by "id" or "roomId". "id" wins when both are present;
            // with neither, roomId keeps the RoomListInfo default.
            if (data.has("id")) {
                listInfo.roomId = data.optInt("id");
            } else if (data.has("roomId")) {
                listInfo.roomId = data.optInt("roomId");
            }
            listInfo.gameId = data.optInt("gameId");
            listInfo.gender = data.optInt("gender");
            listInfo.online = data.optInt("online");
            listInfo.status = data.optInt("status");
            listInfo.location = data.optString("location");
            // These keys are copied only when present, so a missing one keeps its default instead
            // of becoming the 0 or empty string that optInt and optString return.
            if (data.has("notify")) {
                listInfo.notify = data.optInt("notify");
            }
            if (data.has("follows")) {
                listInfo.follows = data.optInt("follows");
            }
            if (data.has("spic")) {
                listInfo.spic = data.optString("spic");
            }
            listInfo.nickName = data.optString("nickname");
            listInfo.avatar = data.optString("avatar");
            listInfo.title = data.optString("title");
            listInfo.videoId = data.optString("videoId");
            listInfo.line = data.optString("line");
            listInfo.uid = data.optString("uid");
            roomList.add(listInfo);
        }
        // roomList was given to the adapter as its data source in initView, so the adapter is
        // notified after the list is refilled.
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

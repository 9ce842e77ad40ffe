/*
 * Shows up to four game channels plus a trailing "更多" entry in a five-column grid. The
 * constructors build the grid first; then loadSummary fills games from JSON saved in shared
 * preferences, or from GameChannelCache when nothing is saved, and notifies the adapter. Tapping
 * "更多" opens the channel list, and tapping any other entry opens that game's page. refresh()
 * repeats the load.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Activty.ChannelAttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.ChannelAttentionAdapter2;
import app.core.AppConstants;
import app.core.GameChannelCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSortSummaryView extends RelativeLayout implements ChannelAttentionAdapter2.RemoveClickListener {


    public static final int DEFAULT_STATE = 0x01;

    private RecyclerView recyclerView;
    private View rootView;


    private ChannelAttentionAdapter2 adapter;
    /**
     * The same list object is handed to the adapter and is changed in place with clear and addAll,
     * never reassigned, so notifyDataSetChanged sees each update.
     */
    private List<GameListInfo> games = new ArrayList<>();
    private Context context;

    private WeakReference<Activity> activityRef;

    public GameSortSummaryView(Context context) {
        super(context);
        this.context=context;
        // initViews runs before loadSummary so the adapter already exists when data arrives and
        // gets notified.
        initViews(context);
        loadSummary(context);
    }

    public GameSortSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews(context);
        loadSummary(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameSortSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews(context);
        loadSummary(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameSortSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initViews(context);
        loadSummary(context);
    }

    /**
     * 读取本地保存的关注频道，为空时从网络加载；最多显示4个，末尾追加"更多"
     */
    private void loadSummary(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("attenationChannel", Context.MODE_PRIVATE);
        // An empty result takes the network path below; any other value is parsed as JSON.
        String channel=sharedPreferences.getString("localChannel", AppConstants.pendingTag);
        if (!TextUtils.isEmpty(channel)){
            try {
                JSONObject jsonObject=new JSONObject(channel);
                // Cleared only after the string parses as JSON, so an unparsable string leaves the
                // earlier entries in place, and the exception is only printed.
                games.clear();
                games.addAll(GameChannelCache.parseGamesFromJson(jsonObject));
                // Removes entries from the end down to index 4. For example, 7 games lose indices
                // 6, 5 and 4, leaving 4 plus "更多": five cells, one row of the grid.
                if (games.size()>4){
                    for (int i=(games.size()-1); i>3; i--){
                        games.remove(i);
                    }
                }
                // Sentinel entry; onItemClick recognises it by gameId -1 together with the name
                // "更多".
                GameListInfo moreSort = new GameListInfo();
                moreSort.gameId = -1;
                moreSort.gameName = "更多";
                moreSort.gameIcon = "";
                games.add(moreSort);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs only when nothing was saved. onNext trims and extends the received list itself, the
        // same way as above, before copying it into games.
        if (TextUtils.isEmpty(channel)){
            GameChannelCache.loadGameChannels(false).subscribe(new ApiSubscriber<List<GameListInfo>>() {
                @Override
                public void onNext(List<GameListInfo> gameListInfos) {
                    if (gameListInfos.size()>4){
                        for (int i=(gameListInfos.size()-1); i>3; i--){
                            gameListInfos.remove(i);
                        }
                    }
                    GameListInfo moreSort = new GameListInfo();
                    moreSort.gameId = -1;
                    moreSort.gameName = "更多";
                    moreSort.gameIcon = "";
                    gameListInfos.add(moreSort);
                    games.clear();
                    games.addAll(gameListInfos);
                    if (adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private void initViews(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_game_sort_summary, this, true);
        // inflate with attachToRoot true returns this layout itself, so this line hides the whole
        // view.
        rootView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.rv_match);
        int columns = 5;
        // Five columns hold the four channels and the "更多" entry that loadSummary keeps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ChannelAttentionAdapter2(games, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view) {
        // Only a GameListInfo tag leads anywhere; views with any other tag do nothing.
        Object object = view.getTag();
        if (object instanceof GameListInfo) {
            GameListInfo gameListInfo = (GameListInfo) object;
            if (gameListInfo != null && gameListInfo.gameId == -1
                    && TextUtils.equals(gameListInfo.gameName, "更多")) {
                Intent intent = new Intent(view.getContext(), ChannelAttentionActivity.class);
                view.getContext().startActivity(intent);
                ZhanqiApplication.getCountData("home_channel_click", null);
                return;
            }
            //点击游戏分类
            if (gameListInfo != null) {
                // Any other entry opens its game page, passing its name as "title" and its id as
                // "gameId".
                Intent intent = new Intent(view.getContext(), GamePageActivity.class);
                intent.putExtra("title", gameListInfo.gameName);
                intent.putExtra("gameId", gameListInfo.gameId);
                view.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Reads shared preferences again on each call, so channels saved after construction show up.
     */
    public void refresh(){
        loadSummary(context);
    }

}

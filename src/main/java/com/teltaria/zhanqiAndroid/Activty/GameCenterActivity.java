/*
 * Loads the game list from the server, shows it in a ListView and opens a detail screen for a
 * tapped game. onCreate shows the loading view and starts the request. On success, the loading
 * view is hidden and the parsed list goes to the adapter. A failure or network error switches the
 * loading view to an error state, from which onReloading fetches again. The list field is replaced
 * on each success, and item clicks index into it.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.Adapter.GameCenterAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameCenterInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GameCenterActivity extends BaseActivity implements LoadingView.OnReloadingListener {
    /**
     * Parser for the server response; getGameList turns the JSON array into the list below.
     */
    private GameCenterInfo mGameCenterInfo = new GameCenterInfo();
    private List<GameCenterInfo.GameInfos> gameListInfos = new ArrayList<>();
    private ImageView backView;
    //游戏中心的列表
    private ListView GameCenterListView;
    private GameCenterAdapter mGameCenterAdapter;
    private LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecenter_activity);
        backView =(ImageView)findViewById(R.id.zq_gamecenter_back);
        GameCenterListView =(ListView)findViewById(R.id.zq_gamecenter_list);
        loadingView = (LoadingView) findViewById(R.id.game_content_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        init();
        getActivityList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null until the first successful load, so resuming before that does
        // nothing.
        if(mGameCenterAdapter != null){
            mGameCenterAdapter.notifyDataSetChanged();
        }
    }

    private void init(){
        backView.setOnClickListener(mOnClickListener);
        GameCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent gameDetailsIntent = new Intent(GameCenterActivity.this, GameDetailsActivity.class);
                // position indexes gameListInfos, the same list last passed to setData. The
                // numeric id travels as the string extra "gameId".
                gameDetailsIntent.putExtra("gameId", gameListInfos.get(position).id+"");
                startActivity(gameDetailsIntent);
            }
        });
    }

//获取游戏列表
    private void getActivityList(){
        HttpClient.get(ApiUrls.appGameProListUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response, String msg) throws JSONException {
                loadingView.cancelLoading();
                // Replaces the list reference rather than filling the old list, so the adapter
                // gets the new list only through showGameList.
                gameListInfos = mGameCenterInfo.getGameList(response);
                showGameList();
            }

            @Override
            public void onFail(int errCode, String msg) {
                super.onFail(errCode, msg);
                loadingView.showFail();
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                loadingView.showNetError();
            }
        });
    }

    /**
     * Reuses one adapter across reloads but sets it on the ListView again each time.
     */
    protected void showGameList(){
        if(mGameCenterAdapter == null){
            mGameCenterAdapter = new GameCenterAdapter(this);
        }
        mGameCenterAdapter.setData(gameListInfos);
        GameCenterListView.setAdapter(mGameCenterAdapter);
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        loadingView.showLoading();
        getActivityList();
    }

    /**
     * The field initializer runs at construction, before onCreate, so the listener exists when
     * init attaches it. Only the back button id is handled.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.zq_gamecenter_back:
                    GameCenterActivity.this.finish();
                    break;
            }
        }
    };
}

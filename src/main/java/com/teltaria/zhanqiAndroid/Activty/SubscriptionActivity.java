/*
 * Shows the user's subscriptions as two grids, live rooms and anchors, both built from a single
 * follow-list request. onStart clears both lists, hides the content, shows the loading view and
 * calls loadSubscriptions. On success the same JSON array is parsed into liveRooms and anchorRooms
 * and fresh adapters are built for both grids. A failure switches the loading view to a data error
 * or a network error. The loading view's reload callback repeats the request, and tapping an item
 * in either grid opens that room through LiveRoomOpenHelper.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.LivePagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SubscriptionAnchorAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SubscriptionAnchorInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.ApiUrls;
import app.core.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubscriptionActivity extends Activity implements LoadingView.OnReloadListener {
    private ImageView backButton = null;
    private LivePagerAdapter livePagerAdapter;
    private SubscriptionAnchorAdapter anchorAdapter;
    private NotSlideGridView liveGridView;
    private NotSlideGridView anchorGridView;
    private LoadingView loadingView;
    private RelativeLayout contentView;
    private RelativeLayout noRecordView;

    /**
     * Parser objects reused on every response to build the two room lists.
     */
    private LiveInfo liveInfo = new LiveInfo();

    private List<RoomListInfo> liveRooms = new ArrayList<RoomListInfo>();
    private SubscriptionAnchorInfo anchorInfo = new SubscriptionAnchorInfo();
    private List<RoomListInfo> anchorRooms = new ArrayList<RoomListInfo>();

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishes the activity only for the back button's id.
            if (v.getId() == R.id.zq_subscription_back) {
                SubscriptionActivity.this.finish();
            }
        }
    };

    /**
     * Hides the content and shows the no-record view; it is called only when the response array is
     * empty.
     */
    private void showContent() {
        contentView.setVisibility(View.GONE);
        noRecordView.setVisibility(View.VISIBLE);
    }

    /**
     * A new adapter is made on each load because onSuccess reassigns anchorRooms rather than
     * refilling it.
     */
    private void setupAnchorAdapter() {
        anchorAdapter = new SubscriptionAnchorAdapter(this);
        anchorAdapter.setAnchors(anchorRooms);
        anchorGridView.setAdapter(anchorAdapter);
    }

    private void setupLiveAdapter() {
        livePagerAdapter = new LivePagerAdapter(this);
        livePagerAdapter.setRoomList(liveRooms);
        liveGridView.setAdapter(livePagerAdapter);
    }

    @Override
    public void onReload(LoadingView view) {
        // Switches back to the loading state before requesting again, replacing the error view
        // while the request runs.
        view.showLoading();
        loadSubscriptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity);

        backButton = (ImageView) findViewById(R.id.zq_subscription_back);
        liveGridView = (NotSlideGridView) findViewById(R.id.zq_subscription_livegridview);
        anchorGridView = (NotSlideGridView) findViewById(R.id.zq_subscription_anchorgridview);
        loadingView = (LoadingView) findViewById(R.id.subscription_loading);
        contentView = (RelativeLayout) findViewById(R.id.zq_subscription_view);
        noRecordView = (RelativeLayout) findViewById(R.id.zq_subscription_norecord);
        loadingView.setOnReloadingListener(this);
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity starts, so the lists are reloaded whenever it becomes
        // visible.
        liveRooms.clear();
        anchorRooms.clear();
        contentView.setVisibility(View.GONE);
        loadingView.showLoading();
        loadSubscriptions();
    }

    private void loadSubscriptions() {
        // Appending the current time in milliseconds makes each request URL different, e.g.
        // "...&time123".
        String url = ApiUrls.followListAllPageUrl() + "&time" + System.currentTimeMillis();
        HttpClient.get(url, new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onFail(int code, String message) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // The content is shown first; if the array turns out to be empty, showContent then
                // replaces it with the no-record view.
                loadingView.hide();
                contentView.setVisibility(View.VISIBLE);
                noRecordView.setVisibility(View.GONE);
                // Both lists are parsed from the same array, and each grid's click handler reads
                // its own list.
                liveRooms = liveInfo.getSubscriptionRoomListInfo(data);
                anchorRooms = anchorInfo.getAnchorInfos(data);
                setupLiveAdapter();
                setupAnchorAdapter();
                if (data.length() == 0) {
                    showContent();
                }
            }
        });
    }

    private void bindListeners() {
        backButton.setOnClickListener(backClickListener);
        liveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the current list are ignored.
                if (position < liveRooms.size()) {
                    RoomListInfo room = liveRooms.get(position);
                    LiveRoomOpenHelper.operatorForRoom(SubscriptionActivity.this, room).setFrom("订阅直播间").open();
                }
            }
        });
        anchorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < anchorRooms.size()) {
                    RoomListInfo room = anchorRooms.get(position);
                    // Both grids open rooms with the same "订阅直播间" source label.
                    LiveRoomOpenHelper.operatorForRoom(SubscriptionActivity.this, room).setFrom("订阅直播间").open();
                }
            }
        });
    }
}

/*
 * Loads the same followed-room list URL as the game fragment and shows the entries kept by
 * getSubscribeYuleList as a two-column grid. onCreateView builds the grid once, then on every call
 * shows the spinner and sends the request. onReloading and updateYuleList send the same request.
 * Each success rebuilds subscribeYuleRoomList, which was handed to the adapter, and sets the
 * loading view to empty or hidden.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Adapter.GameLiveRoomListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.recycler.GridSpacingDecoration;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubscribeChildYuleFragment extends Fragment implements LoadingView.OnReloadingListener {
    @BindView(R.id.rcv_subscribe_yule)
    RecyclerView rcvSubscribeYule;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    private GameLiveRoomListAdapter subscribeYuleAdapter;
    /**
     * Handed to the adapter in onCreateView. Responses clear and refill this same instance and
     * then notify the adapter.
     */
    private List<RoomListInfo> subscribeYuleRoomList = new ArrayList<>();
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once per fragment instance because the inflated view is cached and reused.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.subscribe_yule_fragment, container, false);
            ButterKnife.bind(this, contentView);
            rcvSubscribeYule.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rcvSubscribeYule.setItemAnimator(new DefaultItemAnimator());
            // The decoration's column count of 2 matches the span count of the layout manager
            // above; the spacing comes from the live_item_padding dimension.
            rcvSubscribeYule.addItemDecoration(new GridSpacingDecoration(2, getResources().getDimensionPixelOffset(R.dimen.live_item_padding)));
            subscribeYuleAdapter = new GameLiveRoomListAdapter(getActivity());
            subscribeYuleAdapter.setDataSource(subscribeYuleRoomList);
            rcvSubscribeYule.setAdapter(subscribeYuleAdapter);
            loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
            loadingView.setOnReloadingListener(this);
        }

        // Runs on every onCreateView, so each time the view is attached the spinner shows and a
        // new request goes out.
        loadingView.showLoading();
        requestSubscribeList();
        return contentView;
    }

    private void requestSubscribeList() {
        HttpClient.get(ApiUrls.followListAllPageUrl(), new SimpleJsonHttpResponseHandler(this.getActivity()) {
            @Override
            public void onSuccess(JSONArray jsonArray, String requestUrl) throws JSONException {
                // The base handler's onSuccess runs before the list is rebuilt.
                super.onSuccess(jsonArray, requestUrl);
                // Old rooms are dropped before parsing, so each response fully replaces the grid
                // contents.
                subscribeYuleRoomList.clear();
                LiveRoomList liveRoomList = new LiveRoomList();

                subscribeYuleRoomList.addAll(liveRoomList.getSubscribeYuleList(jsonArray));
                // When getSubscribeYuleList keeps no rooms, the empty state is shown; otherwise
                // the spinner is removed.
                if (subscribeYuleRoomList.size() <= 0)
                    loadingView.showNone();
                else
                    loadingView.cancelLoading();
                subscribeYuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int statusCode, String responseResult) {
                super.onFail(statusCode, responseResult);
                // Failure and network-error handlers touch the loading view only while it is
                // non-null.
                if (loadingView != null)
                    loadingView.showFail();
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                if (loadingView != null)
                    loadingView.showNetError();
            }
        });
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        loadingView.showLoading();
        requestSubscribeList();
    }

    public void updateYuleList() {
        // loadingView is set only once onCreateView has run, so a parent refresh before that does
        // nothing.
        if (loadingView != null)
            requestSubscribeList();
    }
}

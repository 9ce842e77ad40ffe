/*
 * Shows the subscription screen in one of two modes, chosen by the login state from
 * SettingsManager. Anonymous users see a recommendation list and a login button; logged-in users
 * see a two-tab pager holding the game and Yule followed-room fragments. updateLoginStatus picks
 * the mode and is called on view creation, resume, unhide, reload taps and a successful login
 * result. In anonymous mode it starts a chain: requestMeipaiList fills recommendList, then calls
 * requestAmazingRecommendList, which appends banner rooms and hands the list to the adapter. A
 * sequence counter makes a newer chain discard an older chain's successful responses.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.UserFollowActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.FragmentViewPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RecommendListViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.net.ApiClient;
import app.core.ApiUrls;
import app.util3.AppConstants;
import app.core.JsonResponseHandler;
import com.teltaria.zhanqiAndroid.common.NumberFormatter;
import com.teltaria.zhanqiAndroid.common.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeChildFragment extends Fragment {
    @BindView(R.id.subscribe_child_fragment_loading_view)
    LoadingView loadingView;
    @BindView(R.id.title_bar_anonymous)
    View titleBarAnonymous;
    @BindView(R.id.subscribe_child_fragment_anonymous_view)
    View anonymousView;
    @BindView(R.id.subscribe_child_fragment_anonymous_recommend_grid_view)
    ListView recommendListView;
    @BindView(R.id.title_bar_login)
    View titleBarLogin;
    @BindView(R.id.subscribe_child_fragment_login_in_view)
    View loginInView;
    @BindView(R.id.subscribe_child_fragment_tab_layout)
    TabLayout subscribeTabLayout;
    @BindView(R.id.subscribe_child_fragment_view_pager)
    ViewPager subscribeViewPager;

    /**
     * Inflated once and kept. Later onCreateView calls return the same view, so binding and the
     * tab setup in initView run only the first time.
     */
    private View contentView;
    /**
     * Shared by both request callbacks: the first clears and refills it, and the second appends
     * banner rooms, so the second must run after the first.
     */
    private List<ChannelRoomsInfo> recommendList = new ArrayList<>();
    private RecommendListViewAdapter recommendListViewAdapter;
    /**
     * Incremented by each requestMeipaiList call. Both callbacks of one chain capture the same
     * value and return early from a success whose value is no longer current.
     */
    private int recommendRequestSeq;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> Fragments = new ArrayList<>();
    /**
     * Both child fragments are created with this fragment, so updateLoginStatus can call them at
     * any time; their own loadingView checks stop requests before their views exist.
     */
    private SubscribeChildYuleFragment mSubscribeChildYuleFragment = new SubscribeChildYuleFragment();
    private SubscribeChildGameFragment mSubscribeChildGameFragment = new SubscribeChildGameFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.subscribe_child_fragment_layout, container, false);
            ButterKnife.bind(this, contentView);
            initView();
        }
        // Runs on every onCreateView, including when the cached view is reused, so each return to
        // this fragment re-checks login and reloads.
        updateLoginStatus();
        return contentView;
    }

    private void initView() {
        // A reload tap shows the spinner and re-runs updateLoginStatus, which for an anonymous
        // user restarts the whole two-request chain.
        loadingView.setOnReloadingListener(new LoadingView.OnReloadingListener() {
            @Override
            public void onReloading(LoadingView loadingView) {
                loadingView.showLoading();
                updateLoginStatus();
            }
        });
        loadingView.showLoading();

        // Titles and fragments are added in matching order: index 0 pairs with the game fragment
        // and index 1 with the Yule fragment.
        tabTitles.add("游戏主播");
        Fragments.add(mSubscribeChildGameFragment);
        tabTitles.add("娱乐主播");
        Fragments.add(mSubscribeChildYuleFragment);

        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(tabTitles, Fragments);
        // The offscreen limit equals the tab count (2), so once both child fragments are created
        // the pager keeps them while the user swipes.
        subscribeViewPager.setOffscreenPageLimit(tabTitles.size());
        subscribeViewPager.setAdapter(pagerAdapter);
        subscribeTabLayout.setupWithViewPager(subscribeViewPager);
    }

    private void requestMeipaiList() {
        // Example: the first call sets seq to 1. A second updateLoginStatus before the reply sets
        // the counter to 2, so the reply carrying seq 1 returns at the check below.
        final int seq = ++recommendRequestSeq;
        ApiClient.get(ApiUrls.getMeipaiListUrl(AppConstants.MEIPAI_CHANNEL, 10, 1), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject jsonObject, String requestUrl) throws JSONException {
                if (seq != recommendRequestSeq)
                    return;
                jsonObject.optInt("cnt");
                JSONArray jsonArray = jsonObject.optJSONArray("rooms");

                recommendList.clear();
                // The room count passes through NumberFormatter.limitCount, and only that many
                // leading rooms are copied into a fresh array for parsing.
                int listCount = NumberFormatter.limitCount(jsonArray.length());
                JSONArray meipaiListArray = new JSONArray();
                for (int i = 0; i < listCount; i++)
                    meipaiListArray.put(i, jsonArray.optJSONObject(i));
                LiveRoomList liveRoomList = new LiveRoomList();
                recommendList.addAll(liveRoomList.getRoomsInfoList(meipaiListArray, 2));

                // An empty ChannelRoomsInfo with showType 4 is appended after the parsed rooms, so
                // it sits between them and the banner rooms added by the second request.
                ChannelRoomsInfo channelRoomsInfo = new ChannelRoomsInfo();
                channelRoomsInfo.showType = 4;
                recommendList.add(channelRoomsInfo);

                // Started only after the first list is built, so the banner rooms always land
                // after it in recommendList.
                requestAmazingRecommendList();
            }

            @Override
            protected void onFailure(int statusCode, String responseResult) {
                loadingView.showFail();
            }

            @Override
            protected void onNetworkError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    private void requestAmazingRecommendList() {
        // Reads the counter without incrementing it, which ties this request to the chain started
        // by requestMeipaiList.
        final int seq = recommendRequestSeq;
        ApiClient.get(ApiUrls.getAmazingRecommendUrl(), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject jsonObject, String requestUrl) throws JSONException {
                super.onSuccess(jsonObject, requestUrl);
                if (seq != recommendRequestSeq)
                    return;
                // The spinner is cleared on any current success, but the list goes to the adapter
                // only when the response has a banner key.
                loadingView.cancelLoading();
                if (jsonObject.has("banner")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("banner");
                    LiveRoomList liveRoomList = new LiveRoomList();
                    recommendList.addAll(liveRoomList.getRoomsInfoList(jsonArray, 1));
                    initRecommendList();
                }
            }

            @Override
            protected void onFailure(int statusCode, String responseResult) {
                super.onFailure(statusCode, responseResult);
                loadingView.showFail();
            }

            @Override
            protected void onNetworkError(int statusCode) {
                super.onNetworkError(statusCode);
                loadingView.showNetError();
            }
        });
    }

    private void initRecommendList() {
        // The adapter is created once and reused; each call resets its data to recommendList and
        // sets it on the list view again.
        if (recommendListViewAdapter == null)
            recommendListViewAdapter = new RecommendListViewAdapter();
        recommendListViewAdapter.setData(recommendList);
        recommendListView.setAdapter(recommendListViewAdapter);
    }

    private void updateLoginStatus() {
        // The anonymous branch shows the recommendation view and starts a new chain; the loading
        // view stays up until that chain succeeds or fails.
        if (SettingsManager.getInstance().isAnonymous()) {
            anonymousView.setVisibility(View.VISIBLE);
            loginInView.setVisibility(View.GONE);
            requestMeipaiList();
        } else {
            // The logged-in branch hides the spinner at once and asks both children to refresh,
            // each of which manages its own loading view.
            loadingView.cancelLoading();
            anonymousView.setVisibility(View.GONE);
            loginInView.setVisibility(View.VISIBLE);
            mSubscribeChildYuleFragment.updateYuleList();
            mSubscribeChildGameFragment.updateGameList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login state each time the fragment resumes.
        if (recommendListViewAdapter != null || mSubscribeChildYuleFragment != null || mSubscribeChildGameFragment != null)
            updateLoginStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a transaction shows or hides this fragment; only the change to visible
        // triggers a refresh.
        if (!hidden)
            updateLoginStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 must match the one passed in onEntryLoginClick, and only an OK result
        // refreshes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            updateLoginStatus();
    }

    @OnClick(R.id.subscribe_child_fragment_anonymous_entry_login_btn)
    public void onEntryLoginClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        // Starting the activity from the fragment routes its result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.main_entry_subscribe_btn)
    public void onEntrySubscribeClick(View view) {
        if (!SettingsManager.getInstance().isAnonymous()) {
            String userId = SettingsManager.getInstance().getUid();
            // Acts only for a logged-in user whose uid is all digits. For example, "12345" starts
            // UserFollowActivity with the int extra 12345, while "u12" does nothing.
            if (userId.matches("^\\d+$")) {
                Intent intent = new Intent(getActivity(), UserFollowActivity.class);
                intent.putExtra("uid", Integer.parseInt(userId));
                startActivity(intent);
            }
        }
    }
}

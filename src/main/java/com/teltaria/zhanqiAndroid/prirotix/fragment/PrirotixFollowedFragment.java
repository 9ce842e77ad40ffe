/*
 * Fetches the "fav_list" array from the user-info API on an io thread and handles the response on
 * the main thread. Each entry is parsed into PrirotixFollowedInfo and fed to a
 * FollowedUserAdapter, and the entry count is written into the parent's follow tab. The first load
 * runs from onCreateView, after the views are bound and the adapter is built. Pull-to-refresh, the
 * loading view's reload action, end-of-list scrolling and two EventBus events all rerun the same
 * full request. followList serves as both the adapter's data source and the list the click
 * handlers index by position.
 */
package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.eventbus.index.model.FollowChangeEvent;
import app.eventbus.index.model.PrirotixEvent;
import app.chat.follow.FollowedUserAdapter;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Follow list of the current user. Its parent must be a PrirotixHomeFollowFragment, because every
 * response casts getParentFragment() to that type.
 */
public class PrirotixFollowedFragment extends BaseFragment {
    private FollowedUserAdapter adapter;
    /**
     * Assigned only in the constructor and refilled in place, so the reference given to the
     * adapter stays the one the click handlers read.
     */
    private ArrayList<PrirotixFollowedInfo> followList;

    public PrirotixFollowedFragment(){
        followList=new ArrayList<>();
    }

    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    @BindView(R.id.rcv_follow_list)
    public RecyclerView rcvFollowList;

    /**
     * These static helpers only delegate to the instance's own method and fields.
     */
    public static void reloadFollowList(PrirotixFollowedFragment fragment) {
        fragment.requestFollowList();
    }

    public static ArrayList getFollowList(PrirotixFollowedFragment fragment) {
        return fragment.followList;
    }

    public static FollowedUserAdapter getAdapter(PrirotixFollowedFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Each call fetches the whole list again and replaces the current entries rather than
     * appending to them.
     */
    private void requestFollowList() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfo("fav_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>(){

                    @Override
                    public void onError(Throwable e) {
                        // On failure the refresh spinner stops, the error message is toasted and
                        // the empty state is shown, while followList keeps its old entries.
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        showToast(e.getMessage());
                        loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_follow_list_none));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        refreshLayout.setRefreshing(false);
                        loadingView.hide();
                        // A null body returns after the loading view is hidden, so the previous
                        // entries stay on screen.
                        if(response.body()==null){
                            return;
                        }
                        // The list is cleared and the adapter notified before parsing, so a
                        // failure later on leaves an empty list rather than stale rows.
                        getFollowList(PrirotixFollowedFragment.this).clear();
                        getAdapter(PrirotixFollowedFragment.this).notifyDataSetChanged();
                        try{
                            // optJSONArray gives null when "fav_list" is absent or is not an
                            // array; data.length() then throws and the catch branch treats the
                            // result as empty. For example, a response of
                            // {"fav_list":[{...},{...}]} sets the tab count to 2 and adds two
                            // rows.
                            JSONArray data =new JSONObject(response.body().string()).optJSONArray("fav_list");
                            if(data.length()>0){
                                ((PrirotixHomeFollowFragment)getParentFragment()).setFollowCount(data.length());
                                for(int i=0;i<data.length();i++){
                                    PrirotixFollowedInfo room =GsonHelper.parseObject(data.optJSONObject(i),PrirotixFollowedInfo.class);
                                    getFollowList(PrirotixFollowedFragment.this).add(room);
                                }
                                // The adapter receives the same followList instance that the click
                                // handlers index into.
                                getAdapter(PrirotixFollowedFragment.this).setDataSource(getFollowList(PrirotixFollowedFragment.this));
                            }else{
                                ((PrirotixHomeFollowFragment)getParentFragment()).setFollowCount(0);
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_follow_list_none));
                            }
                        }catch (Exception e){
                            // Catches read errors from string() as well as JSON and parse errors,
                            // and in each case sets the tab count to 0 and shows the empty state.
                            refreshLayout.setRefreshing(false);
                            ((PrirotixHomeFollowFragment)getParentFragment()).setFollowCount(0);
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_follow_list_none));
                            e.printStackTrace();
                        }

                    }

                });
    }

    private void initView() {
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFollowList(PrirotixFollowedFragment.this);
            }
        });

        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                reloadFollowList(PrirotixFollowedFragment.this);
            }
        });

        rcvFollowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // canLoadMore reports false, and loadMore reloads the whole list instead of fetching a
        // further page.
        rcvFollowList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return false;
            }

            @Override
            public void loadMore() {
                reloadFollowList(PrirotixFollowedFragment.this);

            }
        });

        adapter = new FollowedUserAdapter(getActivity(), 1);
        adapter.setUserClickListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int pos) {
                // A tap opens the user's profile page with that entry's uid.
                startActivity(new Intent(getActivity(), HomePageActivity.class).putExtra("uid", ((PrirotixFollowedInfo) getFollowList(PrirotixFollowedFragment.this).get(pos)).getUid()));
            }

            @Override
            public void onItemRemoved(int pos) {
                // A live entry (is_in_live equal to "1") opens its live room with the cover image;
                // any other entry opens the profile page. The uid must be decimal integer text, or
                // parseInt throws NumberFormatException.
                if (((PrirotixFollowedInfo) getFollowList(PrirotixFollowedFragment.this).get(pos)).getIs_in_live().equals("1"))
                    PrirotixLiveActivity.launch(
                            getActivity(), Integer.parseInt(((PrirotixFollowedInfo) getFollowList(PrirotixFollowedFragment.this).get(pos)).getUid()),
                            ((PrirotixFollowedInfo) getFollowList(PrirotixFollowedFragment.this).get(pos)).getRoom_cover());
                else
                    startActivity(new Intent(getActivity(), HomePageActivity.class).putExtra("uid", ((PrirotixFollowedInfo) getFollowList(PrirotixFollowedFragment.this).get(pos)).getUid()));
            }
        });
        rcvFollowList.setAdapter(adapter);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prirotix_followed_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Registering here and unregistering in onDestroyView ties the event subscription to the
        // view's lifetime; EventBus throws if the same subscriber is registered twice, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        initView();
        // Only the first load shows the loading state; refreshes triggered later go straight to
        // the request.
        loadingView.showLoading();
        requestFollowList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrirotixEvent messageEvent) {
        // Waits 500 ms before reloading; the argument-free Handler uses the current thread's
        // looper, which is the main thread because of ThreadMode.MAIN.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                reloadFollowList(PrirotixFollowedFragment.this);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeEvent event) {
        // A follow change triggers an immediate full reload with no delay.
        requestFollowList();
    }
}

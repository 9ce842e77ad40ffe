/*
 * Shows the schedule timeline for one match id, fetched through ESportScheduleManager.
 * onCreateView builds the view once and caches it in rootView. On that pass it reads matchId from
 * the arguments, configures the manager and adapter, then shows a login hint when logged out or
 * starts a load. Loads run on an IO thread, deliver on the main thread, and each result gets a
 * today placeholder inserted before reaching the adapter. The reload button asks for a cleared
 * cache; the first load and the EventBus-triggered reload do not.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.framework.account.LoginStateUtil;
import android.os.Bundle;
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
import com.teltaria.zhanqiAndroid.Adapter.ESportScheduleListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.core.ESportScheduleManager;
import app.live.model.UrlSchemeHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMatchScheduleFragment extends BaseFragment {

    @BindView(R.id.rcv_match_timeline)
    public RecyclerView rcvMatchTimeline;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    /**
     * Null until the first onCreateView creates it.
     */
    public ESportScheduleManager scheduleRepository;

    private View rootView;
    /**
     * Built in initViews with matchId, so matchId must already be resolved when initViews runs.
     */
    private ESportScheduleListAdapter adapter;
    /**
     * Set by newInstance and kept in the arguments; a fragment made otherwise has 0.
     */
    private int matchId;
    private static final String ARG_MATCH_ID = "matchId";

    private void initViews() {
        loadingView.setOnReloadingListener(this::onReload);

        rcvMatchTimeline.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without an item animator, setDataSource updates appear without RecyclerView's default
        // animations.
        rcvMatchTimeline.setItemAnimator(null);
        adapter = new ESportScheduleListAdapter(getActivity(), matchId);
        rcvMatchTimeline.setAdapter(adapter);
    }

    private void onReload(LoadingView loadingView) {
        // Passes true so the manager is asked to drop cached data; the LoadingView argument only
        // matches the listener's signature.
        loadSchedule(true);
    }

    private void loadSchedule(boolean clearCache) {
        scheduleRepository.getUserSchedules(clearCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ESportScheduleItem>>() {
                    @Override
                    public void onNext(List<ESportScheduleItem> data) {
                        // The placeholder goes into the list before the adapter sees it, and the
                        // emptiness check below runs on the list after that insertion.
                        scheduleRepository.insertTodayPlaceholder(data);
                        adapter.setDataSource(data);

                        if (data.isEmpty()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        // Shows a toast with the error message in addition to the error state.
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * matchId goes both into the field and into the arguments Bundle; Android restores arguments
     * when it recreates a fragment, but it does not restore the plain field.
     */
    public static MyMatchScheduleFragment newInstance(int matchId) {
        MyMatchScheduleFragment fragment = new MyMatchScheduleFragment();
        fragment.matchId = matchId;
        Bundle args = new Bundle();
        args.putInt(ARG_MATCH_ID, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call does all setup and loading. Later calls return the cached view without
        // reloading. EventBus registration sits outside this check, so it runs on every call, and
        // onDestroyView undoes it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_match_schedule, container, false);
            ButterKnife.bind(this, rootView);
            scheduleRepository = new ESportScheduleManager();
            if (getArguments() != null) {
                // The current field value is the default, so missing arguments keep the value
                // newInstance set.
                matchId = getArguments().getInt(ARG_MATCH_ID, matchId);
            }
            scheduleRepository.setMatchId(matchId);
            initViews();

            // When logged out, no request is made until a UrlSchemeHolder event arrives.
            if (LoginStateUtil.isLoggedOut()) {
                loadingView.showLoginHint();
            } else {
                loadingView.showLoading();
                loadSchedule(false);
            }
        }

        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UrlSchemeHolder loginEvent) {
        // Any UrlSchemeHolder event shows the loading view and reloads without clearing the cache.
        loadingView.showLoading();
        loadSchedule(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }
}

/*
 * Lists the games a user can apply to play. onCreateView binds the layout once, creates an
 * ApplyViewModel and wires a vertical RecyclerView adapter to the view model's game source. After
 * that, each creation and each re-show reloads the list. Loading runs on an IO thread, is
 * delivered on the main thread and is tied to the fragment lifecycle. Rows come from the source
 * set in initRecyclerView, and the received list is used only for its size. Tapping a game first
 * requires a bound phone number, then posts a status-dependent MessageItem on EventBus.
 */
package com.teltaria.xplay.fragment.apply;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.ApplyGameListAdapter;
import com.teltaria.xplay.bean.ApplyGameItem;

import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import app.net.ApiObserver;
import app.common.framework.util.UserManager;
import app.viewmodel.ApplyViewModel;
import app.base.fragment.BaseFragment;
import app.message.model.MessageItem;
import app.common.framework.mvp.MyMatchPresenter;
import app.common.framework.mvp.MyMatchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 成为陪玩（游戏列表）页面
 */

public class XPlayApplySelectGameFragment extends BaseFragment implements MyMatchView {

    @BindView(R.id.apply_game_page_back)
    public ImageView applyGamePageBack;
    @BindView(R.id.apply_game_page_title)
    public TextView applyGamePageTitle;
    @BindView(R.id.rcv_game_list)
    public RecyclerView rcvGameList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    public View rootView;
    /**
     * Created together with rootView, so it and the adapter last as long as the cached view does.
     */
    public ApplyViewModel dataManager;
    public ApplyGameListAdapter adapter;
    public MyMatchPresenter presenter;

    @OnClick(R.id.apply_game_page_back)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first creation inflates, binds and builds the adapter; later calls reuse all of
        // them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xplay_apply_game_page, container, false);
            ButterKnife.bind(this, rootView);

            dataManager = new ApplyViewModel();
            initRecyclerView();
        }

        // The result is delivered by posting to the main thread, so it cannot arrive before
        // showLoading runs on the next line.
        loadGameList();
        loadingView.showLoading();

        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        rcvGameList.setLayoutManager(manager);
        rcvGameList.setItemAnimator(new DefaultItemAnimator());
        //创建adapter，设置数据源和事件
        adapter = new ApplyGameListAdapter(getActivity());
        // Taps index into dataManager.getGames() by adapter position, so the rows must come from
        // this same source.
        adapter.setDataSource(dataManager.getGames());
        rcvGameList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The phone check comes before any status handling. If it fails, a dialog with a
                // single bind button opens BindPhoneActivity, no event is posted and the tap ends.
                if (UserManager.needBindPhone()) {
                    new ZhanqiAlertDialog.Builder(getActivity())
                            .setMessage("申请成为陪玩达人需要绑定手机号")
                            .setCanceledOnTouchOutside(true)
                            .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new android.content.Intent(getActivity(), BindPhoneActivity.class));
                                    dialogInterface.dismiss();
                                }
                            })
                            .create()
                            .show();
                    return;
                }
                int status = dataManager.getGames().get(position).getStatus();
                // Status 0 or 3 posts code 1 with id, name, cover and the status itself. Any other
                // status, for example 2, posts that status as the code, together with the game's
                // error text, id, name and cover.
                if (status == 0 || status == 3) {
                    EventBus.getDefault().post(new MessageItem(1, dataManager.getGames().get(position).getId(), dataManager.getGames().get(position).getName(), dataManager.getGames().get(position).getCover(), status));
                } else {
                    EventBus.getDefault().post(new MessageItem(status, dataManager.getGames().get(position).getError(), dataManager.getGames().get(position).getId(), dataManager.getGames().get(position).getName(), dataManager.getGames().get(position).getCover()));
                }
            }
        });
    }

    //获取当前的列表
    private void loadGameList() {
        // Fetched on an IO thread, observed on the main thread, and disposed with the fragment
        // lifecycle so no callback reaches a destroyed view.
        dataManager.loadGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<ApplyGameItem>>() {
                    @Override
                    public void onNext(List<ApplyGameItem> list) {
                        // The adapter is refreshed before the loading state is chosen. An empty
                        // list shows the no-data state, and one or more items hide the loading
                        // view.
                        adapter.notifyDataSetChanged();
                        if (list.size() <= 0) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and other failures get separate loading-view states,
                        // chosen by isNetError.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }

                });
    }

    @Override
    public void setPresenter(MyMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This reload does not call showLoading, so the previous list or state stays visible until
        // the new result arrives.
        if (!hidden) {
            loadGameList();
        }
    }
}

/*
 * Shows the user's limo entries in a two-column pull-to-refresh grid and lets a DrivePosition
 * event turn one entry on or off. onCreate binds the views, registers on EventBus, builds the grid
 * in init and loads the list. onLimoEvent picks an entry by position and may ask for confirmation
 * first. sendDriveRequest then sends the entry id and the drive flag, and on success fetchLimoList
 * reloads the list. limoList is the shared state: fetchLimoList refills it, the adapter draws from
 * it, and onLimoEvent reads from it by index.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixLimoAdapter;

import app.linemenu.GridSpacingItemDecoration;
import app.live.model.DrivePosition;
import app.live.model2.RoomEntryEffect;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;
import app.chat.JsonBodyConverter;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PrirotixLimoActivity extends BaseActivity {
    /**
     * Bound fields must stay non-private because PrirotixLimoActivity_ViewBinding assigns them
     * directly and sets them to null in unbind.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rcv_limo)
    public RecyclerView rcvLimo;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Holds the last loaded entries. DrivePosition.position is used as an index into this list, so
     * it must match what the adapter shows.
     */
    private List<RoomEntryEffect> limoList = new ArrayList<>();
    private PrirotixLimoAdapter limoAdapter;

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_limo);
        // Binding must come before init and fetchLimoList, which both use the bound views. The
        // EventBus registration here is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        fetchLimoList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLimoEvent(DrivePosition d) {
        // d.position must be a valid index into limoList, or get throws IndexOutOfBoundsException.
        // The entry is read now, so the dialog callback acts on this same object.
        RoomEntryEffect data = limoList.get(d.position);
        boolean hasSet = false;
        // hasSet ends true if any entry reports isDefault. For example, entries with flags false,
        // true, false give true.
        for (RoomEntryEffect e : limoList) {
            if (e.isDefault()) hasSet = true;
        }
        // Ask for confirmation before driving when a limo is already set
        if (d.drive == 1 && hasSet) {
            // The negative button runs onUseConfirmed and the positive button only dismisses, so
            // the send action sits in the negative slot.
            ZhanqiAlertDialog.Builder alertDialog = new ZhanqiAlertDialog.Builder(PrirotixLimoActivity.this)
                    .setTitle(getResources().getString(R.string.prirotix_limo_use_hint_title))
                    .setMessage(getResources().getString(R.string.prirotix_limo_use_hint_content))
                    .setNegativeButton("确定", (dialog, which) -> onUseConfirmed(data, d, dialog, which))
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
            alertDialog.create().show();
        } else {
            // Any drive value other than 1, or drive 1 with no default entry, is sent at once
            // without a dialog.
            sendDriveRequest(data.getId(), d.drive);
        }
    }

    private void onUseConfirmed(RoomEntryEffect data, DrivePosition d, DialogInterface dialog, int which) {
        sendDriveRequest(data.getId(), d.drive);
        dialog.dismiss();
    }


    /**
     * On success the reply body is not used; the whole list is reloaded so the default flags come
     * from the server. On failure the list stays as it is and only a toast with the error message
     * appears.
     */
    private void sendDriveRequest(String id, int drive) {
        EsportApiProvider.getApi()
                .get(PrirotixApi.setDefaultLimo(id, drive))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose( this.bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        fetchLimoList(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Every caller passes true, so the list is always replaced. With false the new entries would
     * be appended: 3 shown entries plus a reply of 2 leave 2 with true and 5 with false.
     */
    private void fetchLimoList(boolean reload) {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getLimoInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose( this.bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        refreshLayout.setRefreshing(false);
                        List<RoomEntryEffect> list = GsonHelper.parseList(data.optJSONArray("limo"), RoomEntryEffect.class);
                        if (reload) {
                            limoList.clear();
                        }
                        limoList.addAll(list);
                        limoAdapter.notifyDataSetChanged();
                        // The empty state is checked after merging, so an empty reply with reload
                        // true shows the none state instead of a blank grid.
                        if (limoList.size() == 0) {
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_mine_limo_list_none));
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh spinner is stopped on failure too, so a failed pull does not
                        // keep spinning. showError hands the error to the loading view, whose
                        // reload callback leads to onReloadRequested.
                        refreshLayout.setRefreshing(false);
                        loadingView.showError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    private void init() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        loadingView.setOnReloadingListener(this::onReloadRequested);
        rcvLimo.setLayoutManager(new GridLayoutManager(this, 2));
        rcvLimo.addItemDecoration(new GridSpacingItemDecoration(this, 6, 6,2,false));
        limoAdapter = new PrirotixLimoAdapter(this);
        limoAdapter.setDataSource(limoList);
        limoAdapter.setOnItemClickListener((parent, view, dataPosition) -> {
        });
        rcvLimo.setAdapter(limoAdapter);
    }

    /**
     * Pull-to-refresh and the loading view's reload both do a full reload, the same as the first
     * load in onCreate.
     */
    private void onPullRefresh() {
        fetchLimoList(true);
    }

    private void onReloadRequested(LoadingView v) {
        fetchLimoList(true);
    }
}

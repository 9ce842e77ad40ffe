/*
 * Lists the user's cars in a two-column grid and lets each one be switched on or off through an
 * API call. loadCars fetches the list on an IO thread and maps the response data to Car objects
 * with Gson. On the main thread it fills one lazily created adapter and updates the loading and
 * refresh views; onCreate, reload and pull-to-refresh all call it. onUseClick posts the new status
 * for one car and flips its local using flag and redraws that item only when the post succeeds.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Bean.Car;
import com.teltaria.zhanqiAndroid.R;
import com.google.gson.reflect.TypeToken;

import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.linemenu.GridSpacingItemDecoration;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.adapter.CarManagerAdapter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarManagerActivity extends BaseActivity implements LoadingView.OnReloadListener, PullRefreshLayout.OnRefreshListener,
        CarManagerAdapter.OnUseClickListener {

    @BindView(R.id.rv_car)
    public RecyclerView mCarRecyclerView;
    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;
    @BindView(R.id.prl_refresh)
    public PullRefreshLayout mRefreshView;

    private CarManagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_manager);
        ButterKnife.bind(this);

        mLoadingView.setOnReloadingListener(this);
        mRefreshView.setRefreshView(new ADRefreshView(this));
        mRefreshView.setOnRefreshListener(this);
        mCarRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // The spacing decoration receives the same column count of 2 as the layout manager.
        mCarRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 10, 2));

        mLoadingView.showLoading();
        loadCars();
    }

    private void loadCars() {
        EsportApiProvider.getApi().fetchUrlResult(ApiUrls.carListPageUrl()).map(new Function<ApiResponse, List<Car>>() {
            @Override
            public List<Car> apply(ApiResponse apiResponse) {
                // The anonymous TypeToken subclass carries the List<Car> element type to Gson,
                // which a plain List.class could not.
                return GsonHelper.getGson().fromJson(apiResponse.data, new TypeToken<List<Car>>(){}.getType());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<Car>>() {
            @Override
            public void onNext(List<Car> cars) {
                // Runs on the main thread because of observeOn, so views can be touched here;
                // bindToLifecycle ties the subscription to the activity's lifecycle.
                if (adapter == null) {
                    adapter = new CarManagerAdapter(cars, CarManagerActivity.this);
                    mCarRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(cars);
                }

                // The adapter receives the list even when it is null or empty, so old items are
                // replaced before the empty state is shown.
                if (cars == null || cars.size() == 0) {
                    mLoadingView.showNone();
                } else {
                    mLoadingView.hide();
                }
                mRefreshView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures and other failures get different retry views, and both paths
                // stop the refresh spinner.
                if (isNetError(e)) {
                    mLoadingView.showNetError();
                } else {
                    mLoadingView.showDataError();
                }
                mRefreshView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onUseClick(final int position) {
        final Car car = adapter.getItem(position);
        if (null == car) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", car.getId());
        // The status sent is 2 when the car is in use (using 1) and 1 otherwise. For example,
        // using 1 posts status 2, and on success using becomes 0.
        params.put("status", car.getUsing() == 1 ? 2 : 1);

        EsportApiProvider.getApi().postFormUrl(ApiUrls.carOperatePageUrl(), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // The flag is flipped only after the server accepts, so on error the item
                        // keeps its old state and only a toast is shown.
                        car.setUsing(car.getUsing() == 1 ? 0 : 1);
                        adapter.notifyItemChangedAt(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getErrorMessage(e));
                    }
                });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Unlike onCreate, this shows no loading spinner first, so the error view stays until a
        // result replaces it.
        loadCars();
    }

    @Override
    public void onRefresh() {
        loadCars();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // The binding attaches this handler only to iv_back, so the check passes for every call
        // that comes through it.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}

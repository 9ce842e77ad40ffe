/*
 * Shows the signed-in user's medals in two tabs, activity medals in a three-column grid and fans
 * medals in a list with a header, and lets the user wear or remove them. Each tab loads pages of
 * 20 items from the server, with pull-to-refresh, a reload button on errors, and a scroll listener
 * that requests the next page near the end. Per-tab page counters, has-more flags and loading
 * flags are shared between the scroll, refresh and reload listeners and the HTTP callbacks, and
 * together they keep page requests from stacking. Tapping an activity medal fetches its detail and
 * opens a wear/remove dialog. Tapping a wearable fans medal opens a replace-confirmation dialog. A
 * successful wear or remove request reloads page 1 of the tab it changed.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.UserActiviMedalAdapter;
import com.teltaria.zhanqiAndroid.Adapter.UserFansMedalListAdapter;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean;
import com.teltaria.zhanqiAndroid.Bean.MyActiviMedalBean;
import com.teltaria.zhanqiAndroid.Bean.MyFansMedalBean;
import com.teltaria.zhanqiAndroid.Bean.SpecialMedalMsgBean;
import com.teltaria.zhanqiAndroid.CustomView.MedalColorTextView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.CatchExceptionLayoutManager;
import com.google.gson.Gson;

import app.core.ApiUrls;
import app.core.FansMedalManager;
import app.core.GridSpacingItemDecoration;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.MedalManager;
import app.core.ScaledImageBinder;
import app.core.StatusBarUtil;
import app.core.ThrottledClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MedalManagerActivity extends BaseActivity {

    @BindView(R.id.tv_medal_activi_btn)
    public TextView tvMedalActiviBtn;

    @BindView(R.id.tv_medal_fans_btn)
    public TextView tvMedalFansBtn;

    @BindView(R.id.view_activi_medal)
    public RelativeLayout viewActiviMedal;

    @BindView(R.id.rv_activi_medal)
    public RecyclerView rvActiviMedal;

    @BindView(R.id.loading_activi_view)
    public LoadingView loadingActiviyView;

    @BindView(R.id.prl_activi_view)
    public PullRefreshLayout prlActiviView;

    @BindView(R.id.view_content)
    public RelativeLayout viewContent;

    @BindView(R.id.view_top_anchor)
    public View viewTopAnchor;

    @BindView(R.id.view_fans_medal)
    public RelativeLayout viewFansMedal;

    @BindView(R.id.rv_fans_medal)
    public RecyclerView rvFansMedal;

    @BindView(R.id.loading_fans_view)
    public LoadingView loadingFansView;

    @BindView(R.id.prl_fans_view)
    public PullRefreshLayout prlFansView;

    /**
     * Page number of the last fans request, starting at 1. Scrolling pre-increments it, while
     * refresh, reload and a successful wear request set it back to 1, which makes loadFansMedals
     * clear the list first.
     */
    private int fansPage = 1;
    private int activiPage = 1;
    /**
     * Set to false once a response holds fewer than 20 items, which stops scroll paging until a
     * page-1 load sets it back to true.
     */
    private boolean activiHasMore = true;
    /**
     * Time in epoch milliseconds of the last activity-medal tap that was accepted. Rejected taps
     * do not update it, so the one-second window is measured from the last accepted tap.
     */
    public long lastClickTime = 0;
    private boolean fansHasMore = true;
    /**
     * True while an activity-medal page request is in flight. The scroll listener checks it so one
     * scroll gesture cannot queue the same next page twice. It is cleared in onFail, onNetError
     * and onResponse.
     */
    private boolean activiLoading = false;
    private boolean fansLoading = false;
    /**
     * Mirrors whether the activity-medal detail dialog is on screen. The dialog's own show and
     * dismiss overrides keep it current, and showSpecialMedalDialog uses it to refuse a second
     * dialog.
     */
    private boolean dialogShowing = false;
    private MyFansMedalBean fansMedal;
    private MyActiviMedalBean activiMedal;
    /**
     * Both lists are handed to their adapters in initView. The load methods clear and append to
     * these same objects and then call notifyDataSetChanged, so they must not be reassigned.
     */
    private List<MyFansMedalBean.ListBean> fansMedalList = new ArrayList<>();
    private List<MyActiviMedalBean.ListBean> activiMedalList = new ArrayList<>();
    private UserFansMedalListAdapter fansMedalAdapter;
    private UserActiviMedalAdapter activiMedalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour is only applied when switching to dark status-bar icons succeeded,
        // so light icons never end up on the light background colour.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_medal_manager);
        // Binding has to come after setContentView, because the bound views only exist once the
        // layout is inflated. It also has to come before initView, which uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity tab is the one shown first. onTitleClick swaps these two visibilities
        // later.
        viewActiviMedal.setVisibility(View.VISIBLE);
        viewFansMedal.setVisibility(View.GONE);

        activiMedalAdapter = new UserActiviMedalAdapter(this);
        activiMedalAdapter.setDataSource(activiMedalList);
        activiMedalAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The grid has no header, so the adapter position indexes activiMedalList
                // directly.
                MyActiviMedalBean.ListBean bean = activiMedalList.get(position);
                if (bean == null) {
                    return;
                }
                // ignore taps that follow each other within one second
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // With a last accepted tap at 5000 ms, a tap at 5800 ms is ignored (800 is not
                // over 1000) and a tap at 6100 ms is accepted (1100).
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    requestSpecialMedalMsg(bean.getMedalId());
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvActiviMedal.setLayoutManager(layoutManager);
        rvActiviMedal.addItemDecoration(new GridSpacingItemDecoration(3, ZhanqiApplication.dip2px(6)));
        rvActiviMedal.setAdapter(activiMedalAdapter);
        rvActiviMedal.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds whether the latest scroll delta moved downward. It lets the state-change
            // callback skip paging when the user scrolls up near the end.
            boolean scrolledDown;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDown = dy > 0;
            }

            // load the next page when scrolling down near the end of the list
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 20 items loaded, the next page is requested once the last visible position
                // reaches 16, since 16 + 4 >= 20. This check runs on every scroll-state change,
                // and the two flags below stop a duplicate request.
                if (layoutManager.findLastVisibleItemPosition() + 4 >= activiMedalList.size()) {
                    if (scrolledDown && activiHasMore && !activiLoading) {
                        loadActiviMedals(++activiPage, 20);
                    }
                }
            }
        });

        prlActiviView.setRefreshView(new ADRefreshView(this));
        prlActiviView.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The assignment resets the counter and passes 1, so the list is cleared and the
                // first page is fetched again.
                loadActiviMedals(activiPage = 1, 20);
            }
        });

        // The first page is requested here, before the loading view's reload listener is attached.
        loadActiviMedals(activiPage, 20);
        loadingActiviyView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadActiviMedals(activiPage = 1, 20);
            }
        });

        fansMedalAdapter = new UserFansMedalListAdapter(this);
        // The header is inflated without a parent and handed to the adapter, which owns it from
        // then on.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_user_medal_fans_with_title_heder, null, false);
        fansMedalAdapter.addHeaderView(headerView);
        fansMedalAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The position is used directly as an index into fansMedalList, the same way the
                // grid handles it.
                MyFansMedalBean.ListBean bean = fansMedalList.get(position);
                if (bean == null) {
                    return;
                }
                // only unworn medals of level 12 or higher can be worn
                if (bean.getLevel() >= 12 && bean.getStatus() == 0) {
                    showChangeMedalDialog(bean);
                }
            }
        });

        fansMedalAdapter.setOnItemActionListener(new UserFansMedalListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position) {
                // This action applies only to the medal that is currently worn (status 1). It
                // sends a type 1 request with status 0, identified by room id.
                MyFansMedalBean.ListBean bean = fansMedalList.get(position);
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == 1) {
                    requestWearOrCancelMedal(1, 0, bean.getRoomId(), 0);
                }
            }
        });

        // The fans tab uses this layout manager, so its own findLastVisibleItemPosition drives the
        // paging check below.
        final CatchExceptionLayoutManager rvFansManager = new CatchExceptionLayoutManager(this);
        rvFansMedal.setLayoutManager(rvFansManager);

        fansMedalAdapter.setDataSource(fansMedalList);
        rvFansMedal.setAdapter(fansMedalAdapter);
        rvFansMedal.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean scrolledDown;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Same paging rule as the grid, with a margin of 3. With 20 items, reaching last
                // visible position 17 triggers page 2.
                if (rvFansManager.findLastVisibleItemPosition() + 3 >= fansMedalList.size()) {
                    if (scrolledDown && fansHasMore && !fansLoading) {
                        loadFansMedals(++fansPage, 20);
                    }
                }
            }
        });

        prlFansView.setRefreshView(new ADRefreshView(this));
        prlFansView.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, which also clears the list and resets
                // fansHasMore inside loadFansMedals.
                loadFansMedals(fansPage = 1, 20);
            }
        });
        loadingFansView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadFansMedals(fansPage = 1, 20);
            }
        });

        loadFansMedals(fansPage, 20);

        // Both tabs start in the loading state. Each response later hides it or switches it to the
        // empty, data-error or network-error state.
        loadingActiviyView.showLoading();
        loadingFansView.showLoading();
    }


    private void loadFansMedals(int page, final int num) {
        // A page-1 load empties the list and notifies the adapter straight away, so stale items
        // vanish before new data arrives. Later pages only append. The adapter check covers calls
        // made before the adapter is assigned.
        if (page == 1 && fansMedalList != null) {
            fansMedalList.clear();
            fansHasMore = true;
            if (fansMedalAdapter != null) {
                fansMedalAdapter.notifyDataSetChanged();
            }
        }
        // The map stays empty because page and page size are encoded in the URL.
        Map<String, Object> params = new HashMap<>();
        // Set before the request is sent, so scrolling during the request does not ask for the
        // same page again.
        fansLoading = true;
        String url = ApiUrls.medalListUrlWithPage(page, num);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {


            @Override
            public void onError(Throwable e) {
                // Clearing the flag here lets a later scroll or the reload button try again after
                // a failed request.
                fansLoading = false;
                prlFansView.setRefreshing(false);
                loadingFansView.showNetError();
                Toast.makeText(ZhanqiApplication.mContext, getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                fansLoading = false;
                try {
                    // optInt returns 0 when "code" is missing, so a response without a code is
                    // handled as a success. The activity loader uses getInt instead, which throws.
                    int resultCode = response.optInt("code");
                    String message = response.optString("message");
                    JSONObject data = response.optJSONObject("data");
                    prlFansView.setRefreshing(false);
                    // The loading view is hidden for both success and error codes. The empty state
                    // is re-shown below only when the list ends up empty.
                    loadingFansView.hide();
                    if (resultCode == 0) {
                        Gson gson = new Gson();
                        // If "data" is absent, toString throws here and the Exception handler
                        // below shows the data-error toast and the network-error state.
                        fansMedal = gson.fromJson(data.toString(), MyFansMedalBean.class);
                        if (fansMedal == null) return;
                        // The count comes from the server's total cnt, not from the number of
                        // items loaded so far.
                        tvMedalFansBtn.setText("\u7c89\u4e1d(" + fansMedal.getCnt() + ")");
                        // Every caller requests 20 items, so a shorter page marks the last page. A
                        // page of exactly 20 leaves paging on, and the following request may
                        // return 0 items.
                        if (fansMedal.getList() != null && fansMedal.getList().size() < 20) {
                            fansHasMore = false;
                        }
                        fansMedalList.addAll(fansMedal.getList());
                        // Section markers are recomputed over the whole accumulated list after
                        // each page, not only over the new items.
                        setFansTitleTypes(fansMedalList);
                        fansMedalAdapter.notifyDataSetChanged();

                        // The empty view appears only after a successful response that leaves no
                        // items at all.
                        if (fansMedalList.size() == 0) {
                            loadingFansView.showNoData();
                        }
                    }


                    if (resultCode != 0) {
                        Toast.makeText(MedalManagerActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception jsonE) {
                    jsonE.printStackTrace();
                    Toast.makeText(ZhanqiApplication.mContext, "\u6570\u636e\u9519\u8bef\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();

                    loadingFansView.showNetError();
                }
            }
        });
    }

    // marks the first item of each section (worn, wearable, not yet wearable) for its header
    private void setFansTitleTypes(List<MyFansMedalBean.ListBean> fansMedalList) {
        // Every worn medal (status 1) gets type 1. The first unworn medal at level 12 or higher
        // gets type 2, and the first unworn medal below level 12 gets type 3. For statuses and
        // levels [worn, unworn 15, unworn 13, unworn 5] the types become 1, 2, unchanged, 3. Beans
        // that match none of these rules keep the type they already had.
        boolean hasFound = false;
        boolean hasOtherFound = false;
        for (MyFansMedalBean.ListBean bean : fansMedalList) {
            if (bean.getStatus() == 1) {
                bean.setTitleType(1);
            }
            if (bean.getStatus() == 0 && bean.getLevel() >= 12 && !hasFound) {
                bean.setTitleType(2);
                hasFound = true;
            }
            if (bean.getStatus() == 0 && bean.getLevel() < 12 && !hasOtherFound) {
                bean.setTitleType(3);
                hasOtherFound = true;
            }
        }
    }

    private void loadActiviMedals(int page, final int num) {
        // Page 1 clears the activity list and re-enables paging, the same way loadFansMedals does
        // for the fans list.
        if (page == 1 && activiMedalList != null) {
            activiMedalList.clear();
            activiHasMore = true;
            if (activiMedalAdapter != null) {
                activiMedalAdapter.notifyDataSetChanged();
            }
        }
        Map<String, Object> params = new HashMap<>();
        activiLoading = true;
        String url = ApiUrls.medalActiveUrlWithPage(page, num);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int resultCode, String msg) {
                super.onFail(resultCode, msg);
                activiLoading = false;
                prlActiviView.setRefreshing(false);
                loadingActiviyView.showDataError();
            }

            @Override
            public void onNetError(int resultCode) {
                Toast.makeText(ZhanqiApplication.mContext,
                        "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
                activiLoading = false;
                prlActiviView.setRefreshing(false);
                loadingActiviyView.showNetError();
            }

            @Override
            public void onResponse(JSONObject response) {
                activiLoading = false;
                try {
                    // Unlike the fans loader, getInt and getString throw JSONException when "code"
                    // or "message" is missing. That path ends in the catch block's data-error
                    // state.
                    int resultCode = response.getInt("code");
                    String message = response.getString("message");
                    JSONObject metaData = response.optJSONObject("data");
                    prlActiviView.setRefreshing(false);
                    loadingActiviyView.hide();
                    if (resultCode == 0) {
                        Gson gson = new Gson();
                        activiMedal = gson.fromJson(metaData.toString(), MyActiviMedalBean.class);
                        if (activiMedal == null) return;

                        tvMedalActiviBtn.setText("\u6d3b\u52a8(" + activiMedal.getCnt() + ")");
                        // The same 20-item rule marks the last page. The null check below also
                        // stops a missing list from reaching addAll.
                        if (activiMedal.getList() != null && activiMedal.getList().size() < 20) {
                            activiHasMore = false;
                        }
                        if (activiMedal.getList() != null) {
                            activiMedalList.addAll(activiMedal.getList());
                        }
                        activiMedalAdapter.notifyDataSetChanged();
                        if (activiMedalList.size() == 0) {
                            loadingActiviyView.showNoData();
                        }
                    }

                    if (resultCode != 0) {
                        Toast.makeText(MedalManagerActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException jsonE) {
                    jsonE.printStackTrace();
                    loadingActiviyView.showDataError();
                    prlActiviView.setRefreshing(false);
                    Toast.makeText(ZhanqiApplication.mContext, "\u6570\u636e\u9519\u8bef\u8bf7\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_fans_privilege_entry)
    public void entryFansPrivilegePage() {
        // Opens the in-app web page for fans privileges. The title is passed as a string resource
        // id, not as text, and sharing is turned off.
        Intent intent = new Intent();
        intent.putExtra("url", ApiUrls.medalTcmsPageUrl());
        intent.putExtra("title", R.string.medal_fan_privilege);
        intent.putExtra("showShare", false);
        intent.setClass(this, WebViewActivity.class);
        startActivity(intent);
        // Reports a usage event with a "from" field after the page is launched. The double-brace
        // map is an anonymous HashMap subclass built inline.
        ZhanqiApplication.getCountData("gamelive_more_fans_tequan", new HashMap<String, Object>() {{
            put("from", "\u52cb\u7ae0\u9875");
        }});
    }


    @OnClick({R.id.tv_medal_activi_btn, R.id.tv_medal_fans_btn})
    public void onTitleClick(View view) {
        // Both mark drawables are loaded again on every tap. Both are given bounds from the
        // selected mark's minimum size, which setCompoundDrawables needs because it does not size
        // drawables itself.
        Drawable activiSelectedDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.medal_title_selected_mark);
        Drawable activiUnselectedDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.medal_title_unselected_mark);
        activiSelectedDrawable.setBounds(0, 0, activiSelectedDrawable.getMinimumWidth(), activiSelectedDrawable.getMinimumHeight());
        activiUnselectedDrawable.setBounds(0, 0, activiSelectedDrawable.getMinimumWidth(), activiSelectedDrawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.tv_medal_activi_btn:
                tvMedalActiviBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lv_A_main_color));
                tvMedalFansBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lv_C_content_color_dark));
                // setCompoundDrawables replaces all four drawables on each call. The fans label
                // therefore ends with the unselected mark from the next call but one, and the
                // activity label ends with the selected mark.
                tvMedalFansBtn.setCompoundDrawables(null, null, null, null);
                tvMedalActiviBtn.setCompoundDrawables(null, null, null, activiSelectedDrawable);
                tvMedalFansBtn.setCompoundDrawables(null, null, null, activiUnselectedDrawable);
                viewFansMedal.setVisibility(View.GONE);
                viewActiviMedal.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_medal_fans_btn:
                // Mirror of the activity case. Colours and marks swap, and only the fans list
                // stays visible.
                tvMedalFansBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lv_A_main_color));
                tvMedalActiviBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lv_C_content_color_dark));
                tvMedalActiviBtn.setCompoundDrawables(null, null, null, null);
                tvMedalFansBtn.setCompoundDrawables(null, null, null, activiSelectedDrawable);
                tvMedalActiviBtn.setCompoundDrawables(null, null, null, activiUnselectedDrawable);
                viewFansMedal.setVisibility(View.VISIBLE);
                viewActiviMedal.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void requestSpecialMedalMsg(final int medalId) {

        // Fetches one activity medal's detail for the dialog, with the id sent as a request
        // parameter.
        String url = ApiUrls.medalDetailPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("medalId", medalId);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ZhanqiApplication.mContext, getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int resultCode = response.getInt("code");
                    String message = response.getString("message");
                    JSONObject metaData = response.optJSONObject("data");
                    // A non-zero code is dropped silently here, so a failed detail request shows
                    // neither a dialog nor a toast.
                    if (resultCode == 0) {
                        Gson gson = new Gson();
                        final SpecialMedalMsgBean medal = gson.fromJson(metaData.toString(), SpecialMedalMsgBean.class);
                        showSpecialMedalDialog(medal);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ZhanqiApplication.mContext, "\u6570\u636e\u9519\u8bef\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * type 1 is used for fans medals and type 2 for activity medals. status 1 asks to wear and 0
     * asks to remove, based on the three callers. A type other than 1 or 2 would send no medalId.
     */
    private void requestWearOrCancelMedal(final int type, int medalId, String roomId, final int status) {
        String url = ApiUrls.medalWearPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // type 2 is an activity medal identified by id, type 1 a fans medal identified by room id
        if (type == 2)
            params.put("medalId", medalId);
        if (type == 1)
            params.put("medalId", roomId);

        params.put("status", status);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ZhanqiApplication.mContext, getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int resultCode = response.getInt("code");
                    String message = response.getString("message");
                    JSONObject metaData = response.optJSONObject("data");

                    // The server message is shown only for a non-zero code with a non-empty
                    // message.
                    if (resultCode != 0 && !TextUtils.isEmpty(message)) {
                        Toast.makeText(MedalManagerActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    if (resultCode == 0) {
                        // After a fans wear or remove, the fans list reloads from page 1, so worn
                        // state and section markers are rebuilt from the server. A remove (status
                        // 0) also shows a confirmation toast.
                        if (type == 1) {
                            if (status == 0) {
                                Toast.makeText(MedalManagerActivity.this, "\u5df2\u53d6\u6d88\u4f69\u6234", Toast.LENGTH_SHORT).show();
                            }
                            loadFansMedals(fansPage = 1, 20);
                        }
                        // An activity wear or remove only reloads the activity grid. The fans tab
                        // is left as it is.
                        if (type == 2)
                            loadActiviMedals(activiPage = 1, 20);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ZhanqiApplication.mContext, "\u6570\u636e\u9519\u8bef\u8bf7\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the user to confirm wearing a fans medal. Confirming dismisses the dialog and sends a
     * type 1, status 1 request for the tapped medal's room.
     */
    public void showChangeMedalDialog(final MyFansMedalBean.ListBean medal) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // setContentView is called after show because an AlertDialog installs its own layout when
        // it is first shown, which would replace a view set earlier. The window size of 280 by 197
        // dp is applied after showing for the same reason.
        dialog.show();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_medal_fans_change_resure_tip, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(197));
        v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestWearOrCancelMedal(1, 0, medal.getRoomId(), 1);
            }
        });

        // a worn medal is listed first; if there is one, show it being replaced
        if (fansMedalList.size() > 0) {
            // Only index 0 is checked. If it is missing or not worn (status 1), the method returns
            // and leaves the plain confirmation text, which is already on screen.
            MyFansMedalBean.ListBean bean = fansMedalList.get(0);
            if (bean == null || bean.getStatus() != 1) return;
            FrescoImage oldMedalView = (FrescoImage) v.findViewById(R.id.iv_old_medal);
            FrescoImage newMedalView = (FrescoImage) v.findViewById(R.id.iv_new_medal);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_guard_resure_title);
            tvTitle.setText("\u662f\u5426\u66ff\u6362\u5df2\u6234\u52cb\u7ae0");
            v.findViewById(R.id.tv_guard_resure_text).setVisibility(View.GONE);
            v.findViewById(R.id.view_medal_upgrade).setVisibility(View.VISIBLE);
            // The old slot shows the currently worn medal and the new slot shows the tapped one.
            FansMedalManager.getInstance().bindMedalImage(oldMedalView,bean);
            FansMedalManager.getInstance().bindMedalImage(newMedalView,medal);
        }
    }

    private void showSpecialMedalDialog(final SpecialMedalMsgBean medal) {
        // The dialogShowing guard drops a second detail response that arrives while a dialog is
        // already open.
        if (dialogShowing) {
            Log.v("devuser", "\u5f53\u524d\u5df2\u7ecf\u6709\u4e00\u4e2a\u52cb\u7ae0\u5f39\u7a97\u5728\u663e\u793a,\u52cb\u7ae0MedalId:" + medal.getMedalId());
            return;
        }
        if (medal == null)
            return;
        // The dialog's name, picture, description, duration and upgrade count all come from the
        // local medal configuration. A medal missing from it is logged and gets no dialog.
        if (MedalManager.getInstance().getMedal(medal.getMedalId())==null) {
            Log.v("devuser", "\u5728\u52cb\u7ae0\u8868\u4e2d\u627e\u4e0d\u5230\u5bf9\u5e94\u7684\u52cb\u7ae0MedalId:" + medal.getMedalId());
            return;
        }
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_medal_manager_activi_msg, null);
        // The show and dismiss overrides refresh dialogShowing from isShowing, so the flag follows
        // the dialog whichever way it is closed.
        final Dialog dialog = new Dialog(this) {
            @Override
            public void dismiss() {
                super.dismiss();
                dialogShowing = isShowing();
            }

            @Override
            public void show() {
                super.show();
                dialogShowing = isShowing();
            }
        };
        // requestWindowFeature has to run before any content is added, so it comes before show and
        // setContentView. It is applied only below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.show();
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.
                dip2px(282), ZhanqiApplication.dip2px(285));

        v.findViewById(R.id.tv_dialog_sure).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The request toggles the current state: a worn medal (status 1) sends 0 to remove
                // it, anything else sends 1 to wear it. The dialog closes right away, and the
                // response later reloads the grid.
                requestWearOrCancelMedal(2, medal.getMedalId(), "",
                        (medal.getStatus() == 1 ? 0 : 1));
                dialog.dismiss();
            }
        });

        // The permanent badge is shown only when the configured duration is 0.
        v.findViewById(R.id.iv_forever_tag).setVisibility(MedalManager.getInstance().getMedal(medal.getMedalId()).getDuration() == 0 ? View.VISIBLE : View.GONE);
        FrescoImage medalView = (FrescoImage) v.findViewById(R.id.iv_main_activi_medal);
        TextView medalTitle = (TextView) v.findViewById(R.id.tv_medal_title);
        TextView medalTimeView = (TextView) v.findViewById(R.id.tv_time_limit);
        TextView tvMedalDes = (TextView) v.findViewById(R.id.tv_medal_describe);
        tvMedalDes.setText(MedalManager.getInstance().getMedal(medal.getMedalId()).getMedalDesc());
        ImageView dueTagView = (ImageView) v.findViewById(R.id.iv_due_mark);

        // One chip is built for each tag with a non-empty name: 9/3 dp padding, 5 dp margins, 9 sp
        // text padded with a space on each side, and the tag's font, background and border
        // colours. The row stays in its layout default when there are no tags.
        List<MedalConfigFileBean.TagListBean> tagList = MedalManager.getInstance().getTagList(medal.getMedalId());
        if (tagList != null && tagList.size() > 0){
            LinearLayout llTagList = v.findViewById(R.id.ll_tag_list);
            llTagList.setVisibility(View.VISIBLE);
            for (MedalConfigFileBean.TagListBean tag : tagList) {
                if (TextUtils.isEmpty(tag.getTagName())) {
                    continue;
                }
                MedalColorTextView tvMedalLevel = new MedalColorTextView(this);
                tvMedalLevel.setPadding(ZhanqiApplication.dip2px(9), ZhanqiApplication.dip2px(3),
                        ZhanqiApplication.dip2px(9), ZhanqiApplication.dip2px(3));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5),
                        ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5));
                tvMedalLevel.setLayoutParams(layoutParams);
                tvMedalLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tvMedalLevel.setText(" " + tag.getTagName() + " ");
                tvMedalLevel.setColors(tag.getFontColor() , tag.getBackgroundColor(),
                        tag.getBorderColor());
                llTagList.addView(tvMedalLevel);
            }
        }

        medalTitle.setText(MedalManager.getInstance().getMedal(medal.getMedalId()).getMedalName());
        new ScaledImageBinder().bind(medalView, ZhanqiApplication.dip2px(25), MedalManager.getInstance().getMedal(medal.getMedalId()).getMobilePic());
        // The upgrade preview needs a non-zero upgrade id that also exists in the configuration.
        // With it, the status tag moves to 161 dp and the current and upgraded pictures are shown
        // at 15 dp. Without it, the tag sits at 191 dp and the upgrade-count text is hidden.
        if (medal.getUpgradeMedalId() != 0 && MedalManager.getInstance().getMedal(medal.getUpgradeMedalId()) != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dueTagView.getLayoutParams();
            layoutParams.topMargin = ZhanqiApplication.dip2px(161);
            dueTagView.setLayoutParams(layoutParams);
            v.findViewById(R.id.view_medal_upgrade).setVisibility(View.VISIBLE);
            FrescoImage olaMedalView = (FrescoImage) v.findViewById(R.id.iv_old_medal);
            FrescoImage newMedalView = (FrescoImage) v.findViewById(R.id.iv_new_medal);
            new ScaledImageBinder().bind(olaMedalView, ZhanqiApplication.dip2px(15)
                    , MedalManager.getInstance().getMedal(medal.getMedalId()).getMobilePic());
            new ScaledImageBinder().bind(newMedalView, ZhanqiApplication.dip2px(15),
                    MedalManager.getInstance().getMedal(medal.getUpgradeMedalId()).getMobilePic());
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dueTagView.getLayoutParams();
            layoutParams.topMargin = ZhanqiApplication.dip2px(191);
            dueTagView.setLayoutParams(layoutParams);
            v.findViewById(R.id.tv_upgrade_time).setVisibility(View.GONE);
        }

        // a duration of 0 means the medal never expires
        if (MedalManager.getInstance().getMedal(medal.getMedalId()).getDuration() == 0) {
            medalTimeView.setVisibility(View.GONE);
            dueTagView.setImageResource(R.drawable.medal_manager_item_activi_tag_obtained);
        } else {
            // A time-limited medal with days left keeps the obtained tag and shows the remaining
            // days. With 0 or fewer days it gets the expired tag and loses the wear button and the
            // view_mile view.
            if (medal.getLeftDay() > 0) {
                dueTagView.setImageResource(R.drawable.medal_manager_item_activi_tag_obtained);
                medalTimeView.setVisibility(View.VISIBLE);
                medalTimeView.setText("\u9650\u65f6:  \u5269\u4f59" + medal.getLeftDay() + "\u5929");
            } else {
                dueTagView.setImageResource(R.drawable.medal_manager_item_activi_tag_due);
                medalTimeView.setVisibility(View.GONE);
                v.findViewById(R.id.tv_dialog_sure).setVisibility(View.GONE);
                v.findViewById(R.id.view_mile).setVisibility(View.GONE);
            }
        }
        TextView sureTxt = (TextView) v.findViewById(R.id.tv_dialog_sure);
        // The button label and colour follow the worn state, matching the toggle sent by its click
        // handler.
        if (medal.getStatus() == 1) {
            sureTxt.setText("\u53d6\u6d88\u4f69\u6234");
            sureTxt.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        } else {
            sureTxt.setText("\u4f69\u6234");
            sureTxt.setTextColor(getResources().getColor(R.color.lv_A_main_color));
        }

        // Remaining wins before an upgrade = maxTimes - times % maxTimes. With maxTimes 5 and
        // times 7 that is 5 - 2 = 3. With times 10 it is 5 - 0 = 5. A maxTimes of 0 hides the text
        // instead, which also avoids a modulo by zero.
        if (medal.getTimes() != 0) {
            TextView tvUpgradeTime = (TextView) v.findViewById(R.id.tv_upgrade_time);
            tvUpgradeTime.setVisibility(View.VISIBLE);
            int maxTimes = MedalManager.getInstance().getMedal(medal.getMedalId()).getUpgradeTimes();
            int currentTime = medal.getTimes();
            if (maxTimes != 0) {
                int time = maxTimes - currentTime % maxTimes;
                tvUpgradeTime.setText("\u518d\u83b7\u5f97" + (time != 0 ? time : maxTimes) + "\u6b21\u52cb\u7ae0\u5347\u7ea7");
            } else {
                tvUpgradeTime.setVisibility(View.GONE);
            }

            // The upgrade count stays visible only next to a visible upgrade preview, even though
            // it was switched on a few lines above.
            if (v.findViewById(R.id.view_medal_upgrade).getVisibility() != View.VISIBLE) {
                tvUpgradeTime.setVisibility(View.GONE);
            }
        }
    }


}

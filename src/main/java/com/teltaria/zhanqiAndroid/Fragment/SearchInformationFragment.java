/*
 * Runs a paged search of information items for a keyword set from outside and shows them in a
 * recycler list, with a LoadingView for the loading, empty and error states. Becoming visible or a
 * reload calls loadData(true), which starts at page 1 and replaces the list. The endless scroll
 * listener raises page and calls loadData(false) to append. lastKeyword skips a fresh search for a
 * keyword already loaded, and loading keeps to one request at a time. Views are bound by
 * ButterKnife in onCreateView, and init sets up scrollListener, which loadData uses.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import g.i.a.navigation.SchemeRouter;
import app.base.fragment.BaseFragment;
import app.ui.adapter.InformationAdapter;
import app.ui.adapter.BaseRecyclerAdapter;
import app.core.EndlessScrollListener;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInformationFragment extends BaseFragment implements LoadingView.OnReloadListener, BaseRecyclerAdapter.OnItemClickListener {

    //数据
    private String searchText = "";
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set before each request and cleared in every reply callback.
     */
    private boolean loading = false;
    /**
     * Keyword of the last successful reply; a fresh load for the same keyword is skipped, and
     * onReload clears it to force one.
     */
    private String lastKeyword;
    //控件
    private View rootView;
    @BindView(R.id.loading_view)
    public LoadingView mLoadingView;
    @BindView(R.id.search_information_list)
    public PullToRefreshRecyclerView mRecyclerView;
    //Adapter
    private InformationAdapter resultAdapter;
    private EndlessScrollListener scrollListener;
    private Context context;
    private static final String TAG = "SearchInformationFragment";


    /**
     * Called from onCreateView after binding, since it uses the bound views.
     */
    private void init() {
        mLoadingView.setOnReloadingListener(this);
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        scrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page) {
                // Uses the fragment's own page counter, not the listener's argument; the error
                // callbacks step it back.
                SearchInformationFragment.this.page++;
                loadData(false);
            }
        };
        mRecyclerView.getRefreshableView().addOnScrollListener(scrollListener);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_search_album_item));
        mRecyclerView.getRefreshableView().addItemDecoration(divider);

    }

    /**
     * needLoading true means a fresh search (page 1, spinner, list replaced); false means the next
     * page is appended. An empty keyword sends nothing.
     */
    private void loadData(final boolean needLoading) {
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        if (searchText.equals(lastKeyword) && needLoading) {
            return;
        }
        if (loading) return;
        loading = true;

        if (needLoading) {
            // A new search starts again at the first page.
            page = 1;
            scrollListener.enable();
            mLoadingView.showLoading();
        }
        // The keyword is URL-encoded before it goes into the query.
        HttpClient.get(ApiUrls.zsearchUrl("information", URLEncoder.encode(searchText), pageSize, page), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                lastKeyword = searchText;
                loading = false;


                // An empty object with msg "empty" means no results: paging stops and the none
                // view shows.
                if (data.length() == 0 && msg.equals("empty")) {
                    loading = false;
                    scrollListener.disable();

                    mLoadingView.showNone();

                    return;
                }

                // Paging stops when page reaches totalPage, for example page 3 of 3; otherwise the
                // listener is released for the next page.
                int totalPage = data.optInt("totalPage");
                if (page == totalPage) {
                    scrollListener.disable();
                } else {
                    scrollListener.finishLoading();
                }
                List<Information> list = Information.parseInformation(data.optJSONArray("information"));
                // The first reply creates and attaches the adapter; later replies replace its
                // items on a fresh search or append them when paging.
                if (resultAdapter == null) {
                    resultAdapter = new InformationAdapter(list, SearchInformationFragment.this, false, true);
                    mRecyclerView.getRefreshableView().setAdapter(resultAdapter);
                } else {
                    if (needLoading) {
                        resultAdapter.replaceItems(list);
                    } else {
                        resultAdapter.appendItems(list);
                    }
                }

                mLoadingView.hide();

            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException{
                lastKeyword = searchText;
                loading = false;


                if (data.length() == 0 ) {
                    scrollListener.disable();

                    mLoadingView.showNone();

                }

            }

            @Override
            public void onFail(int failType, String rawData) {
                loading = false;
                // A failed next page steps page back, so scrolling again asks for the same page;
                // lastKeyword is not updated, so a fresh search for this keyword can still run.
                if (!needLoading) page--;
                scrollListener.finishLoading();

                mLoadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loading = false;
                if (!needLoading) page--;
                scrollListener.finishLoading();

                mLoadingView.showNetError();
            }
        });
    }

    public void setSearchText(String keyword) {
        this.searchText = keyword;
    }

    /**
     * Marks the row read and sets RESULT_OK on the host activity, then opens the redirect URL
     * through the scheme router if one is set, else the detail screen by id.
     */
    @Override
    public void onItemClick3(int position) {
        resultAdapter.markReadAt(position);
        getActivity().setResult(Activity.RESULT_OK);

        Information information = resultAdapter.getItem(position);
        if (!TextUtils.isEmpty(information.getRedirectUrl())) {
            SchemeRouter.handleUrlScheme(getActivity(), information.getRedirectUrl());
        }else {

            Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", information.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onReload(LoadingView loadingView) {
        lastKeyword = "";
        loadData(true);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_information, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }
}

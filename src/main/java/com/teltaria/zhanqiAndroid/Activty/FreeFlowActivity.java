/*
 * Lists products fetched from the server and routes taps on each item to the matching page.
 * onCreate shows a loading state and calls loadProducts, which on success builds a FreeFlowAdapter
 * with this activity as its item listener. The LoadingView's reload action and a web-page result
 * with code 10 both refetch the list. Each of the three item callbacks sends product id 2001 to
 * FreeFlowTMActivity. Otherwise it opens WebViewActivity with the URL for that state, or shows a
 * toast when that URL is empty. finish always reports RESULT_OK to the caller.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.FreeFlowProduct;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.FreeFlowAdapter;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FreeFlowActivity extends BaseActivity implements LoadingView.OnReloadListener, FreeFlowAdapter.FreeFlowItemListener {
    @BindView(R.id.rv_content)
    public RecyclerView mContentView;
    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;

    /**
     * Null until the first successful load. Item callbacks come from this adapter and read their
     * products through it.
     */
    private FreeFlowAdapter productAdapter;

    /**
     * Each outcome sets the loading view. A network failure, a logic failure, an empty array or an
     * empty parse result each shows its own state. Only a non-empty parsed list installs a new
     * adapter and hides the loading view.
     */
    private void loadProducts() {
        HttpClient.get(ApiUrls.flowProductPageUrl(), new HttpResponseHandler() {
            @Override
            public void onNetError(int code) {
                mLoadingView.showNetError();
            }

            @Override
            public void onFail(int logicCode, String logicMsg) {
                mLoadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONArray data, String message) throws JSONException {
                if (data == null || data.length() == 0) {
                    mLoadingView.showNone();
                    return;
                }
                List<FreeFlowProduct> products = FreeFlowProduct.parseProduct(data);
                // The parse result is checked for null and empty too, and is handled like an empty
                // response.
                if (products == null || products.size() == 0) {
                    mLoadingView.showNone();
                    return;
                }
                productAdapter = new FreeFlowAdapter(products, FreeFlowActivity.this);
                mContentView.setAdapter(productAdapter);
                mLoadingView.hide();
            }
        });
    }

    private void openFreeFlowTm(String tm) {
        Intent intent = new Intent(this, FreeFlowTMActivity.class);
        intent.putExtra("title", tm);
        startActivity(intent);
    }

    private void openWebPage(String title, String uri) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", uri);
        // onActivityResult matches request code 5397 to refetch the list when the page returns
        // with the expected result code.
        startActivityForResult(intent, 5397);
    }

    @Override
    public void onActivateClick(int position) {
        // A null product ends the handler without opening anything.
        FreeFlowProduct product = productAdapter.getItem(position);
        if (product == null) {
            return;
        }
        // Product id 2001 skips the URL check and goes to FreeFlowTMActivity, with the card text
        // as title. The same rule appears in all three item handlers.
        if (product.getId() == 2001) {
            openFreeFlowTm(product.getCard());
            return;
        }
        if (TextUtils.isEmpty(product.getActivateUrl())) {
            Toast.makeText(this, R.string.free_flow_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The title is the card text plus a state suffix; for example, card "X" gives "X激活". The
        // three handlers use the activate, activated and order URLs respectively.
        openWebPage(product.getCard() + "激活", product.getActivateUrl());
    }

    @Override
    public void onActivatedStatusClick(int position) {
        FreeFlowProduct product = productAdapter.getItem(position);
        if (product == null) {
            return;
        }
        if (product.getId() == 2001) {
            openFreeFlowTm(product.getCard());
            return;
        }
        if (TextUtils.isEmpty(product.getActivatedUrl())) {
            Toast.makeText(this, R.string.free_flow_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        openWebPage(product.getCard() + "已激活", product.getActivatedUrl());
    }

    @Override
    public void finish() {
        // Set here so that every path that calls finish, including the tv_finish button, returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @OnClick(R.id.tv_finish)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_flow);
        ButterKnife.bind(this);

        // Registers this activity so the LoadingView's reload action reaches onReload, which
        // refetches.
        mLoadingView.setOnReloadingListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContentView.setLayoutManager(manager);

        mLoadingView.showLoading();
        loadProducts();
    }

    @Override
    public void onReload(LoadingView lv) {
        loadProducts();
    }

    @Override
    public void onUnactivatedStatusClick(int position) {
        final FreeFlowProduct product = productAdapter.getItem(position);
        if (product == null) {
            return;
        }
        if (product.getId() == 2001) {
            openFreeFlowTm(product.getCard());
            return;
        }
        if (TextUtils.isEmpty(product.getOrderUrl())) {
            Toast.makeText(this, R.string.free_flow_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        openWebPage(product.getCard() + "购买", product.getOrderUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a refetch. Any other code, including RESULT_OK, leaves the
        // current list unchanged.
        if (resultCode != 10) {
            return;
        }
        switch (requestCode) {
            case 5397:
                loadProducts();
                break;
        }
    }
}

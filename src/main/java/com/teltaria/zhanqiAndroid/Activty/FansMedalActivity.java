/*
 * Fan medal screen that shows a list fetched over HTTP each time the activity starts. loadMedals
 * requests the first page of up to 100 medals and parses the response through medalParser into
 * medals. It fills the list through showMedalList, and the loading view ends in content, failure
 * or the empty state depending on the outcome. The reload callback from the loading view repeats
 * the same request.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.Adapter.FansMedalAdapter;
import com.teltaria.zhanqiAndroid.Bean.FansMedalData;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 粉丝勋章
 * 
 */
public class FansMedalActivity extends Activity implements LoadingView.OnReloadingListener {
    /**
     * 勋章列表视图
     */
    private ListView medalList;

    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 勋章信息列表
     */
    private List<FansMedalData.FansMedal> medals = new ArrayList<FansMedalData.FansMedal>();

    /**
     * 进度视图
     */
    private LoadingView loadingView;

    /**
     * 粉丝勋章列表适配器
     */
    private FansMedalAdapter medalAdapter;

    /**
     * 粉丝勋章数据解析器
     */
    private FansMedalData medalParser = new FansMedalData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fansmedal);
        medalList = (ListView) findViewById(R.id.zq_fansmedal_list);
        backButton = (ImageView) findViewById(R.id.zq_fansmedal_back);
        loadingView = (LoadingView) findViewById(R.id.fansmedal_loading);
        // Listeners are set here in onCreate, before onStart triggers the first load.
        bindListeners();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(backClickListener);
        loadingView.setOnReloadingListener(this);
    }

    /**
     * 返回按钮事件
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zq_fansmedal_back:
                    FansMedalActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first launch and again whenever the activity returns from being stopped,
        // so the list is fetched anew each time.
        loadingView.showLoading();
        loadMedals();
    }

    /**
     * 加载勋章列表
     */
    private void loadMedals() {
        // Page 1 with 100 items per page, so medals beyond the first 100 are not requested. A
        // millisecond count follows "&time", so each call's URL differs.
        String url = ApiUrls.medalListUrlWithPage(1, 100) + "&time" + System.currentTimeMillis();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new JsonResponseHandler() {
            @Override
            public void onObjectData(JSONObject response, String responseString) throws JSONException {
                // medals is replaced on each load, and showMedalList hands the new list to the
                // adapter.
                medals = medalParser.parseMedals(response);
                showMedalList();
                loadingView.cancelLoading();
            }

            // Belongs to this handler, and loadMedals creates a new handler for each request, so
            // each request starts with failed set to false.
            private boolean failed;

            @Override
            public void onHttpError(int statusCode) {
                failed = true;
                loadingView.showFail();
            }

            // Runs after every outcome: the empty state shows when no medal arrived without an error.
            @Override
            public void onFinish() {
                if (!failed && medals.isEmpty()) {
                    loadingView.showNone();
                }
            }

        });
    }

    /**
     * 显示勋章列表
     */
    protected void showMedalList() {
        // The adapter is created once. Every call gives it the current medals.
        if (medalAdapter == null) {
            medalAdapter = new FansMedalAdapter(this);
        }
        medalAdapter.setMedals(medals);
        // setAdapter is called on every load, after the adapter has received the latest medals.
        medalList.setAdapter(medalAdapter);
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        // Shows loading on the view passed in, then starts a fresh request with its own failure
        // flag.
        loadingView.showLoading();
        loadMedals();
    }

}

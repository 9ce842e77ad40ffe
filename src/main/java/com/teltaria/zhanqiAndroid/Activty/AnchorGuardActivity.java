/*
 * Lists the guard members of the user whose uid comes from the intent, and opens a tapped member's
 * home page. onCreate sets up the list and its divider, shows the loading state, then calls
 * onReload directly, the same entry the loading view's reload action uses. loadAnchors sends the
 * uid to the guard members endpoint and turns the result into the list, an empty state, or a data
 * or network error on the LoadingView.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.AnchorGuardAdapter;
import app.ui.adapter.BaseRecyclerAdapter;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AnchorGuardActivity extends BaseActivity implements LoadingView.OnReloadListener, BaseRecyclerAdapter.OnItemClickListener {

    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private AnchorGuardAdapter adapter;
    /**
     * -1 marks a missing "uid" extra, and onReload then shows a data error without sending a
     * request.
     */
    private int uid;

    private void loadAnchors() {
        String url = ApiUrls.guardMembersPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String message) throws JSONException {
                List<User> users = User.parseUser(data);
                // Anything other than a non-empty list shows the "none" state, and any items
                // already shown are left in place.
                if (users != null && users.size() > 0) {
                    // The adapter is made on the first successful load; later reloads only replace
                    // its items.
                    if (adapter == null) {
                        adapter = new AnchorGuardAdapter(users, AnchorGuardActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.replaceItems(users);
                    }
                    loadingView.hide();
                } else {
                    loadingView.showNone();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_guard);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        recyclerView = (RecyclerView) findViewById(R.id.rv_anchors);
        loadingView.setOnReloadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.anchor_guard_divider));
        recyclerView.addItemDecoration(divider);
        uid = getIntent().getIntExtra("uid", -1);
        loadingView.showLoading();
        // Starting through onReload keeps the first load and manual reloads on one path, including
        // the missing-uid check.
        onReload(loadingView);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        if (uid != -1) {
            loadAnchors();
        } else {
            this.loadingView.showDataError();
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onItemClick3(int position) {
        User user = adapter.getItem(position);
        if (user != null) {
            Intent intent = new Intent(this, UserHomePageActivity.class);
            // UserHomePageActivity receives the uid as a String, so the int id is converted first.
            intent.putExtra("uid", Integer.toString(user.getId()));
            startActivity(intent);
        }
    }
}

/*
 * Sets up a screen with a back button and a vertical list whose adapter shows an empty view and
 * reports follow-button clicks back to this activity. onCreate inflates the layout, builds the
 * list in initList, wires the back button and advances the page counter. The scroll listener
 * advances the same counter while the page it reports does not exceed maxPage.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.core.EndlessScrollListener;

import com.teltaria.zhanqiAndroid.Adapter.IMFansListAdapter;
import com.teltaria.zhanqiAndroid.R;

public class IMNewFansActivity extends IMBaseActivity implements View.OnClickListener,
        IMFansListAdapter.FansFollowClickListener {
    private IMFansListAdapter adapter;
    private RecyclerView fansList;
    private ImageView backButton;
    /**
     * Holds this activity; it is assigned in onCreate before initList so the adapter is built with
     * a context.
     */
    private Context context;

    /**
     * 页码
     */
    private int page = 0;

    /**
     * 总页数
     */
    private int maxPage = 0;

    /**
     * 每页条目数
     */
    private int pageSize = 20;

    /**
     * 关闭活动
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        fansList = (RecyclerView) findViewById(R.id.im_fans_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fansList.setLayoutManager(layoutManager);

        fansList.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created only once; a later initList call keeps the existing adapter and
        // its items.
        if (adapter == null) {
            adapter = new IMFansListAdapter(context);
        }

        adapter.setFollowListener(this);

        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // while the adapter decides when to show it.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, fansList, false);
        adapter.setEmptyView(emptyView);

        fansList.setAdapter(adapter);

        fansList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
               // Pages past maxPage are ignored; for example, with maxPage at its initial 0, a
               // currentPage of 1 returns without touching the page counter.
               if (currentPage > maxPage) {
                   return;
               }
                incrementPage();
            }
        });
    }

    /**
     * 页数累加
     */
    private void incrementPage() {
        ++this.page;
    }

    /**
     * 刷新数据
     */
    private void refreshList(){
        adapter.notifyDataSetChanged();
        return;
    }

    /**
     * 关注按钮点击回调
     */
    @Override
    public void onFollowClick(View view, final int position,final int act) {
        view.getTag();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled, and it is the only view this listener is registered on
        // in onCreate.
        if (view.getId() == R.id.iv_im_fans_back) {
            closeActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_newfans);

        // Must be set before initList, which passes it to the adapter constructor.
        context = this;
        backButton =  (ImageView)findViewById(R.id.iv_im_fans_back);
        initList();
        backButton.setOnClickListener(this);

        incrementPage();
    }

}

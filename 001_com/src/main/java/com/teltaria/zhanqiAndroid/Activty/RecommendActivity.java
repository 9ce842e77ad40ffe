package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onRefresh is empty, so a pull-down starts no reload.
 */
public class RecommendActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉

    }


}

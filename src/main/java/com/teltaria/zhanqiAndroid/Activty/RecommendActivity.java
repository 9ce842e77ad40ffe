/*
 * Hosts a RecommendFragment in the content frame and adds it only on a fresh start, because after
 * recreation the fragment manager restores the existing fragment. The refresh callback is empty,
 * so a pull-to-refresh does nothing here.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.teltaria.zhanqiAndroid.Fragment.RecommendFragment;

public class RecommendActivity extends FragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommendFragment()).commit();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉

    }


}

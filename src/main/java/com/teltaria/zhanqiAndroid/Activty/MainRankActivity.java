/*
 * Hosts MainRankFragment in view_container. It applies a light status bar tinted with
 * base_background when that succeeds.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.net.Uri;
import android.os.Bundle;

import com.teltaria.zhanqiAndroid.Fragment.MainRankFragment;
import com.teltaria.zhanqiAndroid.R;

import app.core.StatusBarUtil;

public class MainRankActivity extends BaseActivity implements MainRankFragment.OnFragmentInteractionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is set only when setLightStatusBar returns true.
        if(StatusBarUtil.setLightStatusBar(this,true)){
            StatusBarUtil.setStatusBarColor(this,androidx.core.content.ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_main_rank);
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a duplicate. commitAllowingStateLoss does not throw if state was
        // already saved.
        if(savedInstanceState==null){
        MainRankFragment mainRankFragment=MainRankFragment.newInstance("","");
        getSupportFragmentManager().beginTransaction().add(R.id.view_container,mainRankFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}

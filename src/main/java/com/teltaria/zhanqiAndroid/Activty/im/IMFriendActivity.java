/*
 * Hosts two tab pages, a friend list fragment and a follow list fragment, in a ViewPager linked to
 * a TabLayout. addTabTitle and addFragment fill parallel lists in the same order, so title index i
 * belongs to fragment index i. The public setters rely on that order by writing to tab 0 and tab
 * 1. The back icon finishes the activity and the settings text opens IMSettingsActivity.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.setting.IMSettingsActivity;
import com.teltaria.zhanqiAndroid.Adapter.FragmentViewPagerAdapter;
import com.teltaria.zhanqiAndroid.Fragment.IMFollowListFragment;
import com.teltaria.zhanqiAndroid.Fragment.IMFriendListFragment;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class IMFriendActivity extends IMBaseActivity implements View.OnClickListener{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;
    private TextView tvMessageSet;
    private ImageView ivFriendBack;
    private List<String> tabTitles=new ArrayList<>();
    private List<Fragment>Fragments=new ArrayList<>();
    /**
     * One instance of each fragment is created with the activity and held in these fields.
     */
    private IMFriendListFragment mIMFriendListFragment=new IMFriendListFragment();
    private IMFollowListFragment mIMFollowListFragment=new IMFollowListFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend);
        mTabLayout=(TabLayout)findViewById(R.id.im_friend_fragment_tab_layout);
        mViewPager=(ViewPager)findViewById(R.id.im_friend_fragment_view_pager);
        // Titles and fragments must be added in matching order, since the adapter pairs them by
        // position.
        addTabTitle();
        addFragment();
        fragmentViewPagerAdapter=new FragmentViewPagerAdapter(getSupportFragmentManager());
        fragmentViewPagerAdapter.setData(tabTitles,Fragments);
        // A limit equal to the tab count keeps both pages alive when the other tab is selected.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(fragmentViewPagerAdapter);
        // Creates one tab per adapter page; the title setters below only find tabs after this
        // call.
        mTabLayout.setupWithViewPager(mViewPager);
        tvMessageSet=(TextView)findViewById(R.id.tv_im_friend_setting);
        ivFriendBack=(ImageView)findViewById(R.id.iv_im_friend_back);
        tvMessageSet.setOnClickListener(this);
        ivFriendBack.setOnClickListener(this);
    }
    private  void addFragment(){
        Fragments.add(mIMFriendListFragment);
        Fragments.add(mIMFollowListFragment);
    }

    private void addTabTitle() {
        tabTitles.add(getString(R.string.im_tab_friend));
        tabTitles.add(getString(R.string.im_tab_follow));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_im_friend_back:
                exitActivity();
                break;
            case R.id.tv_im_friend_setting:
                toMessageSet();
                break;
        }
    }

    private void exitActivity(){
        finish();
    }
    private void toMessageSet(){
        Intent intent=new Intent(IMFriendActivity.this, IMSettingsActivity.class);
        startActivity(intent);
    }

    /**设置好友页面Tab title
     */
    public void setFriendTabTitle(int count) {
        // With count 12, the friend tab shows its title followed by (12).
        String tabTitle = getString(R.string.im_tab_friend)+"("+count+")";
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        // getTabAt returns null if the tabs have not been created yet, and in that case the update
        // is skipped.
        if (tab != null) {
            tab.setText(tabTitle);
        }
    }
    /**设置关注页面Tab title
     */
    public void setFollowTabTitle(int count) {
        String tabTitle = getString(R.string.im_tab_follow)+"("+count+")";
        // Index 1 is the follow tab because it was added second.
        TabLayout.Tab tab = mTabLayout.getTabAt(1);
        if (tab != null) {
            tab.setText(tabTitle);
        }
    }
}

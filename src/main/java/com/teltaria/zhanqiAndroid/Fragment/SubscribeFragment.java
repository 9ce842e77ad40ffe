/*
 * Builds a page of three child fragments in a ViewPager that is linked to a TabLayout.
 * onCreateView inflates the layout, fills the title and fragment lists the first time, and hands
 * both lists to an adapter built on the child fragment manager. Activity results reaching this
 * fragment are passed on to the child fragments, and setBottomBarHeight moves the pager's bottom
 * edge once the view exists.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltaria.zhanqiAndroid.Adapter.FragmentViewPagerAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

// 关注页面的Fragment
public class SubscribeFragment extends Fragment {
    // 子fragment的tab layout
    private TabLayout subscribeTabLayout;
    // 子fragment的viewPager
    private ViewPager subscribeChildPager;
    //tab 标题集合
    private List<String> tabTitles = new ArrayList<>();
    //tab 子Fragment集合
    private List<Fragment> childFragments = new ArrayList<>();
    // 当前fragment的view
    private View subscribeFragment;


    // 子fragment的adapter
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        subscribeFragment = inflater.inflate(R.layout.subscribe_fragment_layout, container, false);
        subscribeTabLayout = (TabLayout) subscribeFragment.findViewById(R.id.subscribe_fragment_tab_layout);
        subscribeChildPager = (ViewPager) subscribeFragment.findViewById(R.id.subscribe_fragment_child_view_pager);
        // The two lists are fields, so they outlive a recreated view; without this guard each new
        // view would append three more tabs. Title i pairs with fragment i, so both add methods
        // must keep the same order.
        if (tabTitles.isEmpty()) {
            addTabTitle();
            addChildFragment();
        }
        // A new adapter is built on each view creation, but it reuses the same fragment instances
        // held in the lists.
        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        fragmentViewPagerAdapter.setData(tabTitles, childFragments);
        // The limit equals the tab count, 3 here, so every page stays created while the user
        // swipes between tabs.
        subscribeChildPager.setOffscreenPageLimit(tabTitles.size());
        subscribeChildPager.setAdapter(fragmentViewPagerAdapter);
        subscribeTabLayout.setupWithViewPager(subscribeChildPager);
        return subscribeFragment;
    }

    private void addChildFragment() {
        // 添加“推荐”的子fragment
        childFragments.add(new RecommendFragment());
        // 添加“关注”的子fragment
        childFragments.add(new SubscribedFragment());
        // 添加"榜单"的子fragment
        childFragments.add(new BillboardFragment());
    }

    private void addTabTitle() {
        tabTitles.add("推荐");
        tabTitles.add("关注");
        tabTitles.add("榜单");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to each fragment that the child manager currently holds, so every
        // tab sees the same requestCode and can ignore results that are not its own.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments!=null && fragments.size()>0){
            for(int i=0;i<fragments.size();i++){
                fragments.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // 切换到指定位置的子页面
    private void switchChild(int index){
        // Only the upper bound is checked: with three tabs, index 3 is ignored. The adapter is set
        // in the same onCreateView call as the pager, so it is non-null once the pager is.
        if(subscribeChildPager!=null && fragmentViewPagerAdapter.getCount()>index){
            subscribeChildPager.setCurrentItem(index);
        }
    }

    /**
     * 设置viewPager距离底部导航栏的距离
     */
    public void setBottomBarHeight(int bottomMargin){
        // Before onCreateView has run, the pager is null and the call does nothing.
        if(subscribeChildPager!=null){
            // The cast requires the pager's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subscribeChildPager.getLayoutParams();
            layoutParams.bottomMargin=bottomMargin;
            subscribeChildPager.setLayoutParams(layoutParams);
        }
    }
}

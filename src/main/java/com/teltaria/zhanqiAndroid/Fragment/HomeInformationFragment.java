/*
 * Hosts a two-tab home section where a category bar switches between an information list and an
 * anchor moments list, both kept as child fragments in one container and toggled by hide/show.
 * onCreateView binds views, registers with EventBus, then builds the tabs and children, and
 * onDestroyView unregisters. Tab switches, information-list clicks and moment interactions
 * arriving as CommonMomentClickEvent are each counted through ZhanqiApplication.getCountData under
 * fixed keys.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.share.ui.BaseLifecycleFragment;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.fragments.InformationListFragment;
import app.live.model.CommonMomentClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeInformationFragment extends BaseLifecycleFragment implements OnScrollChangedListener {
    @BindView(R.id.cv_navigation)
    public VideoCategoryView mNavigationView;

    public InformationListFragment informationFragment;
    public AnchorMomentsFragment momentsFragment;

    /**
     * Builds two categories with ids 0 and 1, and the click listener keys off those ids: id 0
     * shows the information list, any other id shows moments.
     */
    private void initTabs() {
        List<Category> tabs = new ArrayList<>();

        Category category = new Category();
        category.setId(0);
        category.setName("资讯");
        tabs.add(category);

        category = new Category();
        category.setId(1);
        category.setName("快讯");
        tabs.add(category);

        // setCategories is deferred through post rather than called directly, and index 0 selects
        // the first tab, matching the child shown at the end of this method.
        mNavigationView.post(() -> mNavigationView.setCategories(tabs, 0));
        // The listener uses the fields informationFragment and momentsFragment, which are assigned
        // further down, so it relies on no click being handled before this method has run to the
        // end.
        mNavigationView.setOnCategoryClickListener((old, newItem) -> {
            if (newItem.getId() == 0) {
                getChildFragmentManager().beginTransaction()
                        .hide(momentsFragment)
                        .show(informationFragment)
                        .commit();
                ZhanqiApplication.getCountData("home_information_infor", null);
            } else {
                getChildFragmentManager().beginTransaction()
                        .hide(informationFragment)
                        .show(momentsFragment)
                        .commit();
                ZhanqiApplication.getCountData("home_information_expressnews", null);
            }
        });

        // New child instances are created on every call, so each view creation replaces whatever
        // children the child manager already held.
        informationFragment = InformationListFragment.newInstance(0);
        informationFragment.setOnScrollChangedListener(this);
        informationFragment.setClickListener(new InformationListFragment.ClickListener() {
            @Override
            public void onClick() {
                ZhanqiApplication.getCountData("home_information_infor_inforterm",null);
            }
        });
        momentsFragment = new AnchorMomentsFragment();
        momentsFragment.setOnScrollChangedListener(this);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Fragments the child manager already lists go through ft.remove in the same transaction,
        // before the new pair is added.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Without this loop, children restored by the child manager would stay in fl_container
        // next to the new pair.
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        // Both children share one container and only their visibility changes afterwards, so each
        // keeps its state across tab switches.
        ft.add(R.id.fl_container, informationFragment)
                .add(R.id.fl_container, momentsFragment)
                .hide(momentsFragment)
                .show(informationFragment)
                .commit();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMomentClickEvent(CommonMomentClickEvent event){
        // For a type outside 0 to 4, key keeps this initial value and getCountData is still called
        // with it.
        String key="";
        switch(event.type){
            case 0:
                key="home_information_expressnews_portrait";
                break;
            case 1:
                key="home_information_expressnews_follow";
                break;
            case 2:
                key="home_information_expressnews_share";
                break;
            case 3:
                key="home_information_expressnews_comment";
                break;
            case 4:
                key="home_information_expressnews_thumbsup";
                break;
        }
        ZhanqiApplication.getCountData(key,null);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_information, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        initTabs();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both children report scrolls here, but the empty body ignores them.
     */
    @Override
    public void onScrollChanged(ScrollObservable observable, int scrolledY, int lastScrolledY) {

    }
}

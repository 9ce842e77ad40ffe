package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.ChannelAttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.MainRankActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchMainActivity;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.MoreFuncDialog;

import app.base.fragment.BaseFragment;
import app.core.GameChannelCache;
import app.eventbus.index.model.GameListChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page of the main screen: the recommended rooms first, then one page per channel the
 * user keeps, under a tab strip. The top bar opens search, the channel editor, the rankings and
 * the start-live and short-video entries.
 */
public class MainFragment extends BaseFragment {

    public View rootView;
    public View navigationBar;
    public View navDivider;
    public View navGameSort;
    public PagerSlidingTabStrip mTabStrip;
    public ViewPager mainChildViewPager;
    public ImageButton ibStartLive;
    public ImageButton ibShortVideo;
    public ImageButton ibMore;
    public ImageView ivStartLive;

    private Unbinder unbinder;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        ibShortVideo.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);
        setupPages();
        EventBus.getDefault().register(this);
        return view;
    }

    /** The kept channels changed (channel editor, game list reload): the pages are built anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameListChangeEvent(GameListChangeEvent event) {
        setupPages();
    }

    private void setupPages() {
        titles.clear();
        pages.clear();
        titles.add(getString(R.string.main_live_recommend));
        pages.add(new LiveHomeFragment());
        for (GameListInfo channel : GameChannelCache.getLocalChannels()) {
            titles.add(channel.gameName);
            pages.add(GamePageFragment.newInstance(channel.gameName, channel.gameId));
        }
        mainChildViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mTabStrip.setViewPager(mainChildViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** The start-live entries: outdoor and game live. */
    public void onStartLiveClick(View view) {
        new MoreFuncDialog().withShortVideo(false).show(getChildFragmentManager(), "MoreFuncDialog");
    }

    /** All entries, short video included. */
    public void onShortVideoClick(View view) {
        new MoreFuncDialog().show(getChildFragmentManager(), "MoreFuncDialog");
    }

    public void onMoreClick(View view) {
        new MoreFuncDialog().show(getChildFragmentManager(), "MoreFuncDialog");
    }

    public void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), SearchMainActivity.class));
    }

    /** Opens the channel editor; its GameListChangeEvent rebuilds the pages. */
    public void onGameSortClick(View view) {
        startActivity(new Intent(getActivity(), ChannelAttentionActivity.class));
    }

    public void onRankClick(View view) {
        startActivity(new Intent(getActivity(), MainRankActivity.class));
    }
}

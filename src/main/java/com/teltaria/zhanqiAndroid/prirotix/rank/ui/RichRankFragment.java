/*
 * Shows a rich-list ranking screen as a tab strip over a pager, with one RankListFragment page for
 * each menu item passed in the fragment arguments. newInstance packs the menu list into the
 * arguments, onCreate reads it back, and onCreateView inflates the layout, binds views and builds
 * the tabs on the first call only, returning the cached root view after that. While its view
 * exists, the fragment listens on the default EventBus for RankIntroEvent. Each event sets the
 * intro label's text and visibility and stores the intro title and body in static fields. Tapping
 * the label opens a dialog built from those fields, and selecting the "日榜" tab hides the label
 * while any other tab shows it.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankIntroEvent;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankMenuBean;

import app.base.fragment.BaseFragment;

import app.rank.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 土豪榜
 */
public class RichRankFragment extends BaseFragment {

    @BindView(R.id.tab_rank_inside)
    public SlidingTabLayout tabRankInside;
    @BindView(R.id.vp_rank_list)
    public ViewPager vpRankList;
    @BindView(R.id.tv_rank_intro)
    public TextView tvRankIntro;
    /**
     * Cached inflated layout; once set, later onCreateView calls return it without inflating,
     * binding or building tabs again.
     */
    private View rootView;
    /**
     * Arguments key under which newInstance stores the menu list and onCreate reads it back.
     */
    private static final String menuKey = "MENU";
    public ArrayList<Fragment> fragments = new ArrayList<>();//fragment数组
    /**
     * Replaced by the argument list in onCreate when arguments exist; if it stays empty, initTabs
     * builds no tabs.
     */
    public List<RankMenuBean.ChildrenBean> menuItems = new ArrayList<>();
    public TabFragmentAdapter pagerAdapter;

    /**
     * Builds titles and pages side by side from menuItems, so titles[i] labels the page at index
     * i. It appends to fragments, so it must run once per instance, which the rootView check in
     * onCreateView keeps true.
     */
    private void initTabs() {

        if (menuItems.size() > 0) {
            String[] titles = new String[menuItems.size()];
            for (int i = 0; i < menuItems.size(); i++) {
                titles[i] = menuItems.get(i).getLabel();
                RankListFragment rankFragment = RankListFragment.newInstance(menuItems.get(i).getName());
                fragments.add(rankFragment);
            }
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), 1, fragments);
            // Keeps every page alive off screen (four menu items keep four pages), so switching
            // tabs does not rebuild a list.
            vpRankList.setOffscreenPageLimit(fragments.size());
            vpRankList.setAdapter(pagerAdapter);
            tabRankInside.setViewPager(vpRankList, titles);
            tabRankInside.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Runs only when the user selects a tab, so until then the label's visibility
                    // is set only by onEvent.
                    if (titles[position].equals("日榜")) {
                        tvRankIntro.setVisibility(View.GONE);
                    } else {
                        tvRankIntro.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

    }

    /**
     * The caller must pass an ArrayList, because the raw cast to ArrayList throws for any other
     * List type.
     */
    public static RichRankFragment newInstance(List<RankMenuBean.ChildrenBean> childrenBeans) {
        RichRankFragment richRankFragment = new RichRankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(menuKey, (ArrayList) childrenBeans);
        richRankFragment.setArguments(bundle);
        return richRankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, menuItems stays empty and the screen shows no tabs.
        if (getArguments() != null) {
            menuItems = getArguments().getParcelableArrayList(menuKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 只在首次创建时加载视图
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rich_rank, container, false);
            // Binding must come before initTabs, which uses the bound pager, tab layout and label.
            ButterKnife.bind(this, rootView);
            initTabs();
        }
        // Registered on every onCreateView, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //接收排行榜说明的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankIntroEvent event) {
        // A null or empty intro name hides the label, leaving nothing to tap.
        if (TextUtils.isEmpty(event.getIntroName())) {
            tvRankIntro.setVisibility(View.GONE);
        } else {
            tvRankIntro.setVisibility(View.VISIBLE);
        }

        // These fields are static, so all instances share the intro from the last event to arrive;
        // the fixed suffix is added to the body on each event.
        introText = event.getIntro();
        introText = introText + "（仅支持在聊客app中领取奖励）";
        introName = event.getIntroName();
        tvRankIntro.setText(event.getIntroName());

    }

    private static String introText;
    private static String introName;

    @OnClick(R.id.tv_rank_intro)
    public void onViewClicked() {

        // Builds the dialog from the stored title and body, which are both null before the first
        // event. Touching outside does not close it; only the button dismisses it.
        new ZhanqiAlertDialog.Builder(getActivity())
                .setTitle(introName)
                .setMessage(introText)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("我知道啦", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();

    }
}

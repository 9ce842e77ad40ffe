/*
 * Shows news for the live room in two tabs: a news list filtered by gameId, and an anchor moments
 * feed. When an InformationSelectedEvent arrives, it opens a detail page in the fl_container above
 * them. The pager adapter captures gameId when it is built, so a "change_room" event closes the
 * detail and builds a new adapter for the new game. currentFragment records which detail type was
 * opened last, and setDetailVisible, handleBackPressed, onClick and onActivityResult all branch on
 * it. EventBus delivers events only between onStart and onStop, so events posted while the
 * fragment is stopped are not seen here.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.android.material.tabs.TabLayout;

import app.base.fragment.BaseFragment;
import app.util.DisplayUtil;
import app.fragment.InformationDetailFragment;
import app.fragment.InformationListFragment;
import app.live.model.LiveEventAction;
import app.prefs.cleanup.VideoUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间内资讯 / 快讯列表
 */
public class RoomInformationFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tl_nav)
    public TabLayout tl_nav;

    @BindView(R.id.vp_information)
    public ViewPager vp_information;

    @BindView(R.id.ll_detail)
    public View ll_detail;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_comment_cnt)
    public TextView tv_comment_cnt;

    @BindView(R.id.tv_share)
    public TextView tv_share;

    /**
     * Stays 0 until onViewCreated reads the arguments or a room change parses a new id; each new
     * InformationPagerAdapter takes a copy of the value it holds at that moment.
     */
    private int gameId = 0;

    private InformationPagerAdapter pagerAdapter;
    /**
     * Assigned only in the InformationSelectedEvent handler and never reset when the back stack
     * pops, so after closing a detail it still refers to the last detail opened.
     */
    private Fragment currentFragment;

    /**
     * Hides the detail header before checking the stack, so it is hidden even when nothing is
     * popped; returns true only if an entry was popped.
     */
    private boolean popChildBackStack() {
        boolean result;
        setDetailVisible(false);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public RoomInformationFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "gameId", the same key onViewCreated reads back, with 0 as the
     * default.
     */
    public static RoomInformationFragment newInstance(int gameId) {
        RoomInformationFragment fragment = new RoomInformationFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches between list mode and detail mode. While the detail shows, the host's room tab
     * strip is hidden and its pager swipe is turned off; both come back when the detail closes.
     * Hosts other than QupaiLiveActivity are left alone.
     */
    private void setDetailVisible(boolean isVisible) {

        if (!isAdded()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof QupaiLiveActivity) {
            ((QupaiLiveActivity) activity).mRoomTabLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            ((QupaiLiveActivity) activity).mRoomTabPager.setScrollble(!isVisible);
        }

        ll_detail.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The header is chosen by detail type. For a news detail the comment count is cleared so
        // the previous article's count does not show until a CommentCountEvent sets a new one; a
        // moments detail hides both count and share.
        if (currentFragment != null) {
            if (currentFragment instanceof InformationDetailFragment) {
                tv_comment_cnt.setVisibility(View.VISIBLE);
                tv_share.setVisibility(View.VISIBLE);
                tv_comment_cnt.setText("");
                tv_title.setText(R.string.information_detail_title);
            } else if (currentFragment instanceof AnchorMomentsDetailFragment) {
                tv_comment_cnt.setVisibility(View.GONE);
                tv_share.setVisibility(View.GONE);
                tv_title.setText(R.string.moment_detail_title);
            }
        }

    }

    /**
     * Returns true when back was consumed. The detail first gets a chance to close its own overlay
     * or comment input, and the child stack is popped only if it declines. With no detail, or a
     * detail of another type, it returns false and the caller handles back.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        if (isAdded() && currentFragment != null) {
            if (currentFragment instanceof InformationDetailFragment) {
                if (((InformationDetailFragment) currentFragment).dismissOverlays()) {
                    result = true;
                } else if (popChildBackStack()) {
                    result = true;
                }
            } else if (currentFragment instanceof AnchorMomentsDetailFragment) {
                if (((AnchorMomentsDetailFragment) currentFragment).dismissCommentInput()) {
                    result = true;
                } else if (popChildBackStack()) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the last opened detail, whatever the request code, or dropped
        // if none was opened.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zqm_room_information_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentCountEvent event) {
        if (!isAdded()) {
            return;
        }
        // A count of 0 or less leaves the text as it was, which is empty right after
        // setDetailVisible.
        if (event.commentCount > 0) {
            tv_comment_cnt.setText(VideoUtils.formatCount(event.commentCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdateEvent(LiveEventAction msg){
        // Only "change_room" is acted on; every other action is ignored.
        switch (msg.action) {
            case "change_room":
                try {
                    // Any exception is swallowed. For example, a gameID of "abc" closes the
                    // detail, then parseInt throws, so gameId and the old adapter stay unchanged.
                    popChildBackStack();
                    gameId = Integer.parseInt(msg.getLiveRoomInfo().gameID);
                    // The new adapter takes the new gameId, which changes getItemId.
                    // FragmentPagerAdapter therefore creates new list fragments instead of
                    // reattaching the ones tagged for the old game.
                    pagerAdapter = new InformationPagerAdapter(getChildFragmentManager());
                    vp_information.setAdapter(pagerAdapter);
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the two calls paired for each visible
        // period.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId", 0);
        }

        pagerAdapter = new InformationPagerAdapter(getChildFragmentManager());
        vp_information.setAdapter(pagerAdapter);
        // Setting the limit to the page count (2) keeps both tabs alive, so switching tabs does
        // not destroy either list.
        vp_information.setOffscreenPageLimit(pagerAdapter.getCount());
        tl_nav.setupWithViewPager(vp_information);
        // Posted so it runs after the tabs have been set up. It assumes child 0 of the TabLayout
        // is the LinearLayout that holds the tabs, and draws middle-only dividers inset 8dp.
        tl_nav.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = (LinearLayout) tl_nav.getChildAt(0);
                tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(tl_nav.getContext(), R.color.base_dividing_line));
                tabStrip.setDividerDrawable(drawable);
                tabStrip.setDividerPadding(DisplayUtil.dpToPx(8.0f));
            }
        });

    }

    /**
     * Passes the visibility hint on to the detail shown in fl_container, if there is one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final InformationSelectedEvent event) {
        if (!isAdded()) {
            return;
        }
        // Tab 0 (news) opens a news detail and logs the click with its id and title. Any other tab
        // opens a moments detail and passes isMoment.
        boolean isInformation = vp_information.getCurrentItem() == 0;
        if (isInformation) {
            currentFragment = InformationDetailFragment.newInstance(event.informationId, true);
            ZhanqiApplication.getCountData("gamelive_articleList_click", new HashMap<String, String>(2) {
                {
                    put("informationId", String.valueOf(event.informationId));
                    put("title", event.title);
                }
            });
        } else {
            currentFragment = AnchorMomentsDetailFragment.newInstance(event.informationId, true, event.isMoment);
        }
        // addToBackStack lets popChildBackStack remove the detail and show the empty container
        // again. Because commit runs later, setDetailVisible reads currentFragment rather than the
        // fragment manager.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, currentFragment)
                .addToBackStack(null)
                .commit();
        setDetailVisible(true);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_comment_cnt, R.id.tv_share})
    public void onClick(View view) {
        // Back always pops. Comment count and share work only when the last detail is a news
        // detail, and each is logged only once that detail has loaded its Information.
        switch (view.getId()) {
            case R.id.iv_back:
                popChildBackStack();
                break;
            case R.id.tv_comment_cnt:
                if (currentFragment != null && currentFragment instanceof InformationDetailFragment) {
                    ((InformationDetailFragment) currentFragment).openDetailActivity();
                    InformationDetailFragment fragment = (InformationDetailFragment) currentFragment;
                    final Information information = fragment.getInformation();
                    if (information != null) {
                        ZhanqiApplication.getCountData("gamelive_articleDetailCommentBtn_click", new HashMap<String, String>(2) {
                            {
                                put("informationId", String.valueOf(information.getId()));
                                put("title", information.getTitle());
                            }
                        });
                    }
                }
                break;
            case R.id.tv_share:
                if (currentFragment != null && currentFragment instanceof InformationDetailFragment) {
                    ((InformationDetailFragment) currentFragment).shareInformation();
                    InformationDetailFragment fragment = (InformationDetailFragment) currentFragment;
                    final Information information = fragment.getInformation();
                    if (information != null) {
                        ZhanqiApplication.getCountData("gamelive_articleDetail_share", new HashMap<String, String>(2) {
                            {
                                put("informationId", String.valueOf(information.getId()));
                                put("title", information.getTitle());
                            }
                        });
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomChangedEvent event) {
        if (!isAdded()) {
            return;
        }
        // Only sets the host's isChangedRoom flag; nothing else happens here.
        FragmentActivity activity = getActivity();
        if (activity instanceof QupaiLiveActivity) {
            ((QupaiLiveActivity) activity).isChangedRoom = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequiredEvent event) {
        if (!isAdded()) {
            return;
        }
        // Login is left to the host activity; with any other host the event does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof QupaiLiveActivity) {
            ((QupaiLiveActivity) activity).toLoginActivity();
        }
    }

    /**
     * Holds two fixed pages, both created at construction time. The list page uses the gameId in
     * effect at that moment, and titles follow the same order.
     */
    public class InformationPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;
        private String[] titles = {"资讯", "快讯"};
        private final int pageGameId;

        public InformationPagerAdapter(FragmentManager fm) {
            super(fm);
            pageGameId = gameId;
            fragments = new Fragment[]{
                    InformationListFragment.newInstance(gameId, true),
                    AnchorMomentsFragment.newEmbedInstance(true)
            };
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public long getItemId(int position) {
            // The game id sits above the low 8 bits, which hold the position. For example, gameId
            // 5 gives 1280 and 1281 for the two pages, while gameId 6 gives 1536 and 1537.
            return ((long) pageGameId << 8) | position;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public static class RoomChangedEvent {
    }

    public static class LoginRequiredEvent {
    }

    /**
     * Posted to update the comment count in the header; only positive values are shown.
     */
    public static class CommentCountEvent {
        public int commentCount;
    }

    /**
     * Carries the selected item. title is used only for logging on the news tab, and isMoment only
     * when a moments detail is opened.
     */
    public static class InformationSelectedEvent {
        public int informationId;
        public String title;
        public boolean isMoment;
    }
}

/*
 * Runs the screen where a user manages their followed games. At the top is a four-column grid of
 * followed games, and below it is one tab per game channel, each tab hosting a
 * GameSortedIconFragment. onCreateView wires the grid and then starts two independent loads: the
 * followed list fills attendedGames, and the channel groups fill channelIds, channelNames and
 * sortedGamesByChannel before setupTabs builds the pages. The static isEditMode flag, toggled by
 * the edit button, decides whether a tap opens GamePageActivity or changes the followed list. Add
 * and remove requests also arrive as sticky GameListSelection events, and changes go out as
 * GameListHolder and GameListChangeEvent posts.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.ChannelAttentionAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.android.material.tabs.TabLayout;

import app.base.fragment.BaseFragment;
import app.shared.framework.guide.GuideBuilder;
import app.net.mapper.ApiSubscriber;
import app.ui.adapter.FragmentTabAdapter;
import app.core.AppPrefs;
import app.core.GameChannelCache;
import app.live.model.GameListHolder;
import app.live.model.GameListSelection;
import app.eventbus.index.model.GameListChangeEvent;
import ui.touch.ItemTouchCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the close and edit controls, reload requests from the loading view, and scroll
 * callbacks that shade the header container.
 */
public class ChannelAttentionFragment extends BaseFragment implements View.OnClickListener, LoadingView.OnReloadListener, ObservableScrollView.OnScrollChangedListener {


    private FragmentTabAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>(); // tab 名字
    private List<GameSortedIconFragment> tabFragments = new ArrayList<>(); // 每个 tab 对应的 fragment

    /**
     * The order of this list sets the tab order in setupTabs. The three channel fields are
     * assigned together in loadChannelGroups and stay null until then.
     */
    private List<Integer> channelIds; // 分区 ids
    private Map<Integer, String> channelNames; // 分区名字<id=name>
    private Map<Integer, List<GameListInfo>> sortedGamesByChannel;    // 每个分区的游戏列表

    /**
     * This same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll, add, remove) and never replaced. handleAttentionChange refuses additions once it
     * holds 4 entries.
     */
    private List<GameListInfo> attendedGames = new ArrayList<>();  // 已经关注的游戏

    private ChannelAttentionAdapter adapter;
    private Context context;
    /**
     * Being static, the flag is shared by every instance and is read by the adapter callbacks and
     * the drag callback at event time. onCreateView resets it to false.
     */
    public static boolean isEditMode = false;    // 是否处于编辑模式
    /**
     * Compared with GameListSelection.getType() in handleAttentionChange.
     */
    public static final int TYPE_ADD = 1;        // 添加关注
    public static final int TYPE_REMOVE = 2;     // 移除关注

    // ui view
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.ll_container)
    public LinearLayout mLlContainer;
    @BindView(R.id.nav_divider)
    public View navDivider;
    @BindView(R.id.view_loading)
    public LoadingView loadingView;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.rv_channel_attentioned)
    public RecyclerView mChannelAttentionRv;
    @BindView(R.id.view_channel_attention_close)
    public View mViewChannelAttentionClose;
    @BindView(R.id.iv_channel_attention_close)
    public ImageView mChannelAttentionCloseIv;
    @BindView(R.id.tv_channel_attention_edit)
    public TextView mChannelAttentionEditTv;
    public Unbinder unbinder;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a recreated view hierarchy reuses the first
        // inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_channel_attention, container, false);
        }

        // Registers the sticky GameListSelection subscriber; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, rootView);
        mViewChannelAttentionClose.setOnClickListener(this);
        mChannelAttentionCloseIv.setOnClickListener(this);
        mChannelAttentionEditTv.setOnClickListener(this);
        isEditMode = false;

        // 加载动画
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);

        // 初始化 adapter
        adapter = new ChannelAttentionAdapter(getActivity(), attendedGames, true, true) {

            @Override
            public void onItemClick(GameListInfo info, int position, int itemType) {
                onRemoveClick(info, position, itemType);
            }

            @Override
            public void onRemoveClick(GameListInfo info, int position, int itemType) {
                if (!isEditMode) { // 非编辑模式下, 点击 item 打开游戏页面
                    final Activity activity = ChannelAttentionFragment.this.getActivity();
                    if (activity == null) {return;}
                    Intent intent = new Intent(activity, GamePageActivity.class);
                    intent.putExtra("title", info.gameName);
                    intent.putExtra("gameId", info.gameId);
                    activity.startActivity(intent);
                } else  {
                    // Removes every followed entry whose gameName matches, not only the tapped
                    // position, so same-named duplicates all disappear.
                    Iterator<GameListInfo> it = attendedGames.iterator();
                    while(it.hasNext()) {
                        GameListInfo listInfo = it.next();
                        if (TextUtils.equals(info.gameName, listInfo.gameName)) {
                            it.remove();
                        }
                    }
                    // The flag is set on the tapped object before that object is passed on in the
                    // removal broadcast.
                    info.couldBeRemoved = true;
                    adapter.notifyDataSetChanged();
                    adapter.saveChannels();

                    // In edit mode with TYPE_REMOVE, handleAttentionChange only posts
                    // GameListHolder(2, info); the list itself was already changed above.
                    handleAttentionChange(TYPE_REMOVE, info); // 编辑模式下, 就是移除
                }

                // Shows the empty hint when the last followed game is gone, and hides it
                // otherwise.
                if (attendedGames.size() == 0) {mTvHint.setVisibility(View.VISIBLE);}
                if (attendedGames.size() != 0) {mTvHint.setVisibility(View.GONE);}
            }
        };
        // Four columns, matching the 4-entry cap enforced in handleAttentionChange.
        mChannelAttentionRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mChannelAttentionRv.setNestedScrollingEnabled(false);
        mChannelAttentionRv.setAdapter(adapter);

        // 编辑模式下才允许长按拖动
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter) {
            @Override
            public boolean isLongPressDragEnabled() {
                // The static flag is checked on each long press, so toggling edit mode needs no
                // re-attach.
                if (isEditMode) {return true;}
                return false;
            }
        });
        // Attached once per onCreateView.
        itemTouchHelper.attachToRecyclerView(mChannelAttentionRv);


        // 获取【已经关注】相关数据
        refreshAttendedGamesFromServer();

        // 获取【游戏分区】相关数据
        loadChannelGroups();

        // 新用户引导提示
        showChannelAttentionGuide();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for ContextCompat.getColor in showChannelAttentionGuide.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // After unbinding, every bound view field is null, which is why later async callbacks such
        // as refreshAttentionView check for null views.
        super.onDestroyView();

        // 解绑
        unbinder.unbind();

        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开新手引导
     */
    private void showChannelAttentionGuide() {

        // Shown only once: the preference defaults to true and is written as false right after the
        // guide is shown.
        if (!AppPrefs.getInstance().getBoolean("show_channel_attention_guide", true)) {
            return;
        }

        // Null once the views are unbound, in which case the guide is skipped and the flag stays
        // true.
        if (mChannelAttentionEditTv == null) {
            return;
        }

        ImageView tipView = new ImageView(getActivity());
        tipView.setImageResource(R.drawable.channel_attention_guide_tip); // 引导提示的资源 id
        // Highlights the edit button and places the tip image 110dp to the left of and 40dp below
        // that anchor, converted to pixels with dip2px.
        GuideBuilder.with(getActivity())
                .setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent)) // 背景色
                .setHighlightView(mChannelAttentionEditTv) // 高亮的view
                .addGuideView(mChannelAttentionEditTv, // 指定锚点 view
                        tipView,
                        -ZhanqiApplication.dip2px(110),
                        ZhanqiApplication.dip2px(40))
                .show();

        AppPrefs.getInstance().putBoolean2("show_channel_attention_guide", Boolean.FALSE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_channel_attention_close:
            case R.id.view_channel_attention_close: {
                closePage();
                break;
            }
            case R.id.tv_channel_attention_edit: {
                // Only leaving edit mode posts GameListChangeEvent, so listeners hear about the
                // finished edit session and not about its start.
                if (isEditMode) { // 退出编辑模式
                    mChannelAttentionEditTv.setText("编辑");
                    adapter.setEditMode(false);
                    isEditMode = false;
                    EventBus.getDefault().post(new GameListChangeEvent());
                } else {
                    // 编辑模式
                    mChannelAttentionEditTv.setText("完成");
                    adapter.setEditMode(true);
                    isEditMode = true;
                }

                // Pushes the new mode into every tab page so their icons match the grid.
                for (GameSortedIconFragment fragment : tabFragments) {
                    fragment.setEditing(isEditMode);
                }
                break;
            }
        }
    }

    public void closePage() {
        // performClick runs the same onClick path, so the GameListChangeEvent is posted before the
        // activity finishes.
        if (isEditMode) {
            // 退出编辑模式
            mChannelAttentionEditTv.performClick();
        }

        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * With sticky=true, the most recent GameListSelection posted before registration is also
     * delivered. It is not removed from the sticky store here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveFatherOrder(GameListSelection channelRecommendToAttention) {
        handleAttentionChange(channelRecommendToAttention.getType(), channelRecommendToAttention.getGameListInfo());
    }

    /**
     * 处理游戏关注
     *
     * @param type            是添加还是移除
     * @param gameListInfo {@link GameListInfo}
     */
    public void handleAttentionChange(int type, GameListInfo gameListInfo) {
        // Outside edit mode, both add and remove requests simply open the game page.
        if (isEditMode) {
            if (type == TYPE_REMOVE) {
                // Only broadcasts the removal; attendedGames is not touched in this branch.
                EventBus.getDefault().postSticky(new GameListHolder(2, gameListInfo));
            }
            if (type == TYPE_ADD) {
                // Example: with 4 games followed, adding a fifth shows the toast and returns, so
                // nothing is posted and the hint is left as it was.
                if (attendedGames != null && attendedGames.size() >= 4) {
                    Toast.makeText(getActivity(), "最多只能添加4个分类", Toast.LENGTH_SHORT).show();
                    return;
                }

                attendedGames.add(gameListInfo);
                adapter.notifyDataSetChanged();
                adapter.saveChannels();
                // Re-applies the current mode to the adapter after the data change.
                if (isEditMode) {
                    adapter.setEditMode(true);
                } else {
                    adapter.setEditMode(false);
                }
                // Code 1 marks an addition and code 2 a removal in GameListHolder.
                EventBus.getDefault().post(new GameListHolder(1, gameListInfo));
            }
        } else {
            final Activity activity = getActivity();
            if (activity == null) {return;}
            // 打开游戏页面
            Intent intent = new Intent(activity, GamePageActivity.class);
            intent.putExtra("title", gameListInfo.gameName);
            intent.putExtra("gameId", gameListInfo.gameId);
            activity.startActivity(intent);
        }

        // This only hides the hint; the hint is shown again by onRemoveClick or
        // refreshAttentionView.
        if (attendedGames.size() != 0) {mTvHint.setVisibility(View.GONE);}
    }

    public void adjustTabWidths(final TabLayout tabLayout) {
        // The work is posted so it runs after layout, when the tab text views may already have
        // real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = ZhanqiApplication.dip2px(10);

                    // If the field lookup fails, the catch ends the loop, so the remaining tabs
                    // keep their default sizing.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");  //获取私有成员（字段，方法，构造方法等）
                        // Reads the tab view's private textView field by reflection.
                        mTextViewField.setAccessible(true);//访问私有成员

                        TextView mTextView = (TextView) mTextViewField.get(tabView); //获取私有成员的值
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度, 作为tab的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet. measure(0, 0) passes
                        // UNSPECIFIED specs, so the measured width is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的margin
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with 10dp on either side.
                        // Example: 60px of text at density 3 gets 30px margins, for a 120px
                        // footprint.
                        params.width = width;
                        params.leftMargin = dp10 + 0;
                        params.rightMargin = dp10 + 0;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Redraws the grid immediately, then refetches; success hides the loading view through
        // refreshAttentionView.
        adapter.notifyDataSetChanged();

        // 重新获取用户已经关注的游戏列表
        refreshAttendedGamesFromServer();
    }

    private void refreshAttendedGamesFromServer() {

        // 获取用户已经关注的游戏列表
        GameChannelCache.loadGameChannels(false).subscribe(new ApiSubscriber<List<GameListInfo>>() {
            @Override
            public void onNext(List<GameListInfo> gameListInfos) {
                List<GameListInfo> users = GameChannelCache.getLocalChannels();

                attendedGames.clear();
                attendedGames.addAll(users);
                // The adapter check guards against the callback arriving before the adapter
                // exists.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshAttentionView();
            }

            @Override
            public void onError(Throwable e) {
                // 显示加载错误
                if (loadingView != null) {
                    // The error state lets the user retry, which comes back through onReload.
                    loadingView.showDataError();
                }
            }
        });
    }

    private void loadChannelGroups() {
        GameChannelCache.fetchChannelGroups(new GameChannelCache.ChannelGroupCallback() {
            @Override
            public void onGroupsLoaded(Map<Integer, List<GameListInfo>> sortedMap, Map<Integer, String> names, ArrayList<Integer> ids) {
                // The three fields are assigned only as a complete set; any null map or list
                // triggers a fresh fetch.
                if (sortedMap != null && names != null && ids != null) {
                    channelIds = ids;
                    sortedGamesByChannel = sortedMap;
                    channelNames = names;
                    setupTabs();
                } else {
                    // 数据不完整时重新获取
                    loadChannelGroups();
                }
            }

            @Override
            public void onError2(String msg) {
            }
        });
    }

    private void refreshAttentionView() {
        // The views are null after onDestroyView, so a late response stops here.
        if (mTvHint == null || loadingView == null) {return;}
        // Only shows the hint when the list is empty; hiding it happens in onRemoveClick or
        // handleAttentionChange.
        if (attendedGames.size() == 0) {mTvHint.setVisibility(View.VISIBLE);}

        loadingView.hide();
        adapter.notifyDataSetChanged();
        // Persists the freshly loaded list through the adapter.
        adapter.saveChannels();
    }

    private void setupTabs() {
        // getChildFragmentManager needs the fragment to be attached.
        if (!isAdded()) {return;} // fragment 未附加时不处理
        tabTitles.clear();
        tabFragments.clear();

        // A new adapter is installed on every call, so the pager is emptied even when the guards
        // below return early.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        if (channelIds == null || channelIds.size() == 0) {return;}
        if (channelNames == null || sortedGamesByChannel == null) {return;}

        for (int channelId : channelIds) {
            String title = channelNames.get(channelId);
            // Appending "" turns a missing name into the text "null" rather than a null title.
            tabTitles.add(title + "");
            // Runs before the page is created. Matching followed entries in attendedGames are
            // swapped for this channel's objects and dropped from the channel list.
            List<GameListInfo> gamesForChannel = mergeAttendedGames(sortedGamesByChannel.get(channelId));
            GameSortedIconFragment fragment = GameSortedIconFragment.newInstance(channelId, channelNames.get(channelId), gamesForChannel);
            tabFragments.add(fragment);
        }

        pagerAdapter.setTabs(tabTitles, tabFragments);
        pagerAdapter.notifyDataSetChanged();

        // 指定 tab 长度
        adjustTabWidths(mTabLayout);
    }

    /**
     * For each followed game whose id is neither -1 nor 0, finds the first channel game with the
     * same id or name. It replaces the followed entry with that channel object and removes the
     * object from the channel list. The same list is returned mutated, or a new empty list is
     * returned for null or empty input. Example: followed [A(5)] and channel [A(5), B(7)] leave
     * followed as [channel A] and return [B].
     */
    private List<GameListInfo> mergeAttendedGames(List<GameListInfo> sonList) {
        if (sonList == null || sonList.size() == 0) {
            return new ArrayList<>();
        }

        if (attendedGames != null && attendedGames.size() != 0) {
            ListIterator<GameListInfo> attendedIt = attendedGames.listIterator();
            while (attendedIt.hasNext()) {
                GameListInfo attended = attendedIt.next();
                int gameId = attended.gameId;
                // Entries with id -1 or 0 are skipped entirely, even when a name would match.
                if (gameId != -1 && gameId != 0) {
                    Iterator<GameListInfo> it = sonList.iterator();
                    while (it.hasNext()) {
                        GameListInfo gameListInfo = it.next();
                        // 用分区中的同一游戏替换已关注项, 并从分区列表中移除
                        if (attended.gameId == gameListInfo.gameId || TextUtils.equals(attended.gameName, gameListInfo.gameName)) {
                            attendedIt.set(gameListInfo);
                            it.remove();
                            // Only the first match is taken for each followed game.
                            break;
                        }
                    }
                }
            }
        }
        return sonList;
    }

    @Override
    public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // 5.0 以下用分割线代替阴影
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            navDivider.setVisibility(t > 0 ? View.VISIBLE : View.GONE);
            return;
        }

        // Elevation is 5% of the vertical scroll offset, capped at 10dp. Example: t=100 gives 5px,
        // and at density 3 the 30px cap is reached at t=600.
        int elevation = (int) (t * 0.05);
        int max = ZhanqiApplication.dip2px(10);
        if (elevation > max) {
            elevation = max;
        }
        ViewCompat.setElevation(mLlContainer, elevation);
    }
}

/*
 * Shows one channel's games as a four-column icon grid and keeps that list in step with events
 * from the channel attention screen. The channel id, name and game list come in through the
 * arguments, and the grid adapter is built on that same gameInfos list. Item clicks post a
 * GameListSelection of type 1 on the EventBus. Sticky GameListHolder events coming back add a game
 * (type 2) or remove one (type 1, only in edit mode) for this channel. The fragment is registered
 * on the bus only between onCreateView and onDestroyView.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.Adapter.ChannelAttentionAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.CustomView.ScrollViewRecycler;
import com.teltaria.zhanqiAndroid.R;

import app.live.model.GameListHolder;
import app.live.model.GameListSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类页面 子游戏
 *
 */
public class GameSortedIconFragment extends Fragment {

    /**
     * Bundle keys used by newInstance and onCreate.
     */
    private static final String ARG_CHANNEL_ID = "param1";
    private static final String ARG_NAME = "param2";
    private static final String ARG_GAME_INFOS = "param3";
    private View rootView;
    /**
     * Events whose cid differs from this id are ignored.
     */
    private int channelId;
    private String name;
    /**
     * Shared with the adapter, so edits here show up after a notify.
     */
    private List<GameListInfo> gameInfos;
    private ChannelAttentionAdapter attentionAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.rv_channel_recommend)
    public ScrollViewRecycler mChannelRecommendRv;

    /**
     * Games are matched by gameName: type 2 adds one and type 1 removes every match.
     */
    private void updateGameList(int type, GameListInfo gameListInfo) {
        if (gameListInfo == null) {
            return;
        }
        if (channelId == gameListInfo.cid){
            if (type == 2){
                // A game already present by name is not added again, so a repeated event leaves
                // the list unchanged.
                for (GameListInfo info : gameInfos) {
                    if (TextUtils.equals(info.gameName, gameListInfo.gameName)) {
                        return;
                    }
                }
                if (gameInfos != null) {
                    gameInfos.add(0, gameListInfo);
                }
                // A sticky event can arrive during registration, before the adapter exists. The
                // list is still changed, and the adapter built on it later shows the change.
                if (attentionAdapter == null) {
                    return;
                }
                attentionAdapter.notifyDataSetChanged();
            }
            // Removal goes through the iterator so the list can shrink during the loop.
            if (type == 1 && ChannelAttentionFragment.isEditMode) {
                Iterator<GameListInfo> iterator = gameInfos.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().gameName, gameListInfo.gameName)) {
                        iterator.remove();
                    }
                }
                if (attentionAdapter == null) {
                    return;
                }
                attentionAdapter.notifyDataSetChanged();
            }
        }

    }

    private void initRecyclerView() {
        attentionAdapter = new ChannelAttentionAdapter(getActivity(), gameInfos, false, false) {
            @Override
            public void onItemClick(GameListInfo gameListInfo, int type, int index) {
                onRemoveClick(gameListInfo, type, index);
            }

            @Override
            public void onRemoveClick(GameListInfo gameListInfo, int type, int i) {
                // Both click callbacks end here, posting type 1, the same type that updateGameList
                // treats as removal.
                EventBus.getDefault().post(new GameListSelection(1, gameListInfo));
            }
        };

        mChannelRecommendRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //禁止RecyclerView 的滑动
        mChannelRecommendRv.setNestedScrollingEnabled(false);
        mChannelRecommendRv.setAdapter(attentionAdapter);
    }


    /**
     * @param channelId channelId
     * @param name  channelName
     * @param gameInfos 当前channelId对应的gameInfo
     */
    public static GameSortedIconFragment newInstance(int channelId, String name, List<GameListInfo> gameInfos) {
        GameSortedIconFragment fragment = new GameSortedIconFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_ID, channelId);
        args.putString(ARG_NAME, name);
        // gameInfos must be an ArrayList of parcelable items, or the cast fails.
        args.putParcelableArrayList(ARG_GAME_INFOS, (ArrayList) gameInfos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignored before the grid exists; onResume reapplies the shared edit flag anyway.
     */
    public void setEditing(boolean nowIsEditing) {
        if (attentionAdapter == null){
            return;
        }
        attentionAdapter.setEditMode(nowIsEditing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getInt(ARG_CHANNEL_ID);
            name = getArguments().getString(ARG_NAME);
            // If the arguments are missing, gameInfos stays null.
            gameInfos = getArguments().getParcelableArrayList(ARG_GAME_INFOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        EventBus eventBus = EventBus.getDefault();
        // Registering before the grid is built means a stored sticky event can be handled while
        // the adapter is still null.
        eventBus.register(this);
        rootView = inflater.inflate(R.layout.fragment_game_sorted_icon, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onCreateView, so each new view registers once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, this also receives the last posted GameListHolder when the fragment registers;
     * it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveFatherOrder(GameListHolder channelAttentionToRecommend) {
        updateGameList(channelAttentionToRecommend.getType(), channelAttentionToRecommend.getGameListInfo());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (attentionAdapter == null){
            return;
        }
        // Syncs the adapter's edit mode with the shared flag, which may have changed while this
        // page was not resumed.
        attentionAdapter.setEditMode(ChannelAttentionFragment.isEditMode);

    }

}

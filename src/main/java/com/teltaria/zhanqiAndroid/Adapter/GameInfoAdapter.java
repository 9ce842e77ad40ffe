/*
 * Shows the games of one category as tappable tiles with an optional edit mode. setData draws the
 * icon and name and, in edit mode, sets the status drawable's level by checking the game id
 * against subscribedIds. The click handler reads that level back to choose between posting the
 * bean on the EventBus, ignoring the tap, or opening the game page. A long click outside edit mode
 * posts a placeholder bean instead, and edit mode and subscribed ids only take effect at the next
 * bind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Bean.GameInfoBean;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.eventbus.index.model.ToLegendEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameInfoAdapter extends BaseRecyclerViewAdapter<GameInfoBean, GameInfoAdapter.GameInfoHolder> {

    private boolean editMode;
    /**
     * Starts empty, so a bind before setSubscribedIds gives every game level 0.
     */
    private List<Integer> subscribedIds = new ArrayList<>();

    public GameInfoAdapter(Context context) {
        super(context);
        setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // This fires only outside edit mode. The posted bean carries id -1 and no other
                // data, unlike the real beans that item clicks post.
                if (!editMode) {

                    GameInfoBean placeholder = new GameInfoBean();
                    placeholder.setId(-1);
                    EventBus.getDefault().post(placeholder);
                }
            }
        });
    }

    @Override
    public GameInfoHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        return new GameInfoHolder(inflateItemView(R.layout.item_channel_attention, parent));
    }

    @Override
    public void setData(GameInfoHolder holder, int position, GameInfoBean data) {

        holder.fiIcon.setImageURI(data.getAppIcon());
        holder.tvGameName.setText(data.getName());
        holder.setItemPosition(position);
        if (editMode) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            // A linear scan in which the first match sets level 1 and returns, so the level 0 line
            // runs only when the id is absent. For example, with ids [3, 7], game 7 gets level 1
            // and game 5 gets level 0.
            for (int gameId : subscribedIds) {
                if (data.getId() == gameId) {
                    holder.ivStatus.getDrawable().setLevel(1);
                    return;
                }
            }
            holder.ivStatus.getDrawable().setLevel(0);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
        }


    }

    /**
     * Stores the flag without notifying, so rows only change at their next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show at the next bind.
     */
    public void setSubscribedIds(List<Integer> subscribedIds) {
        this.subscribedIds = subscribedIds;
    }

    public class GameInfoHolder extends ItemViewHolder {

        @BindView(R.id.iv_channel_attention_item_image)
        public FrescoImage fiIcon;

        @BindView(R.id.tv_channel_attention_item_title)
        public TextView tvGameName;

        @BindView(R.id.iv_channel_attention_item_remove)
        public ImageView ivStatus;

        public GameInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GameInfoBean gameInfoBean = GameInfoAdapter.this.getFromDataSource(getLayoutPosition());
                    // The drawable level is the per-item state that setData writes. In edit mode
                    // only level 0 tiles post their bean, and taps on level 1 tiles do nothing.
                    if (editMode && ivStatus.getDrawable().getLevel() == 0) {
                        EventBus.getDefault().post(gameInfoBean);
                    } else if (!editMode) {
                        // This id posts a ToLegendEvent and skips opening the game page.
                        if (gameInfoBean.getId() == 35) {
                            EventBus.getDefault().post(new ToLegendEvent());
                            return;
                        }
                        GamePageActivity.start(GameInfoAdapter.this.getContext(), gameInfoBean.getId(),
                                gameInfoBean.getName());
                    }
                }
            });

        }
    }
}

/*
 * Fills a list of visitors, one UserRankItem per row: avatar, nickname with a gender icon, visit
 * time, visit count, and a button that opens a chat with that visitor. BaseRecyclerViewAdapter
 * calls onCreateDataViewHolder to inflate a row and setData to fill it. setData also stores the
 * visitor's uid in the holder, and sendPrivateLetter reads it when the button is tapped. Holders
 * are reused for other rows, so the uid must be written again on every setData call.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.system.DateUtil;
import app.bean.UserRankItem;

public class VisitorListAdapter extends BaseRecyclerViewAdapter<UserRankItem, VisitorListAdapter.VisitorItemHolder> {
    public VisitorListAdapter(Context context) {
        super(context);
    }

    @Override
    public VisitorItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new VisitorItemHolder(inflateItemView(R.layout.item_visitor_layout, parent));
    }

    @Override
    public void setData(VisitorItemHolder holder, int position, UserRankItem item) {
        holder.fiAvatar.setImageURI(item.getBigAvatar());
        holder.tvNickname.setText(item.getNickname());
        // Gender 1 gets the female icon. Every other value, including unexpected ones, gets the
        // male icon.
        if (item.getGender() == 1) {
            holder.tvNickname.setDrawableRight(getContext().getResources().getDrawable(R.drawable.ic_gender_female));
        } else {
            holder.tvNickname.setDrawableRight(getContext().getResources().getDrawable(R.drawable.ic_gender_male));
        }
        // The substring indices need a timestamp of at least 16 characters, and a shorter string
        // throws StringIndexOutOfBoundsException. A visit from today shows 今天 ("today") followed
        // by characters 11 to 15. An older visit shows characters 5 to 15.
        if (DateUtil.isToday(item.getTimeStamp())) {
            holder.tvTime.setText(String.format("今天%s", item.getTimeStamp().substring(11, 16)));
        } else {
            holder.tvTime.setText(item.getTimeStamp().substring(5, 16));
        }
        // A count of 3 is shown as 第3次来访, meaning "3rd visit".
        holder.tvRecent.setText(String.format("第%d次来访", item.getCount()));

        holder.setUserId(item.getUid());
    }

    public class VisitorItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname)
        public CustomDrawableTextView tvNickname;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_recent)
        public TextView tvRecent;

        /**
         * Written by setData for the row currently shown and read by sendPrivateLetter. It stays 0
         * until the first setData.
         */
        private int userId;

        public VisitorItemHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields and routes taps on btn_private_letter to
            // sendPrivateLetter.
            ButterKnife.bind(this, itemView);
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @OnClick(R.id.btn_private_letter)
        public void sendPrivateLetter() {
            // Records the visitor_chat_click count event before opening the chat. The chat
            // receives an empty parameter map.
            ZhanqiApplication.getCountData("visitor_chat_click", null);
            androidx.collection.ArrayMap<String, Object> params = new androidx.collection.ArrayMap<>();
            // The chat component is looked up through ComponentManager at each tap. It opens the
            // chat for the uid stored by the last setData.
            ComponentManager.getComponent(IZhanqiComponent.class).openChat(VisitorListAdapter.this.getContext(), userId, params);
        }
    }
}

/*
 * Shows the notices that arrive as NoticeItem objects, each as a card with time, title, optional
 * image, optional link area and body text. setData fills the holder's views through static getters
 * on QiniangViewHolder. It also gives only the last row extra bottom padding. Row clicks go to the
 * adapter's item click listener, but only if one was set before the holder was created.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.chat.db.TimeFormatUtil;
import app.recycler.ItemViewHolder;
import app.comment.model.NoticeItem;

public class IMQiniangMessageAdapter extends BaseRecyclerViewAdapter<NoticeItem, IMQiniangMessageAdapter.QiniangViewHolder> {

    public IMQiniangMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public QiniangViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_qiniang, parent, false);
        return new QiniangViewHolder(view);
    }

    @Override
    public void setData(QiniangViewHolder holder, int position, NoticeItem data) {
        // Stores the position in the holder; onClick reads it back to report the clicked row.
        holder.setItemPosition(position);
        if (data != null) {
            QiniangViewHolder.getTimeText(holder).setVisibility(View.VISIBLE);
            QiniangViewHolder.getTimeText(holder).setText(TimeFormatUtil.formatMessageTime(data.getCreatedAt()));
            QiniangViewHolder.getTitleText(holder).setText(data.getTitle());
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                QiniangViewHolder.getImage(holder).setVisibility(View.VISIBLE);
                QiniangViewHolder.getImage(holder).setImageURI(data.getImgUrl());
                // Bound images use a 2.5 width-to-height ratio, replacing the 2.9292035 set in the
                // holder's constructor.
                QiniangViewHolder.getImage(holder).setAspectRatio(2.5f);
            } else {
                QiniangViewHolder.getImage(holder).setVisibility(View.GONE);
            }
            // The link area is shown only when the notice has a link, and is reset on every bind
            // because holders are recycled.
            if (TextUtils.isEmpty(data.getLink())) {
                QiniangViewHolder.getLinkLayout(holder).setVisibility(View.GONE);

            } else {
                QiniangViewHolder.getLinkLayout(holder).setVisibility(View.VISIBLE);

            }
            QiniangViewHolder.getContentText(holder).setText(data.getContent());

            int paddingleft = holder.itemView.getPaddingLeft();
            int paddingRight = holder.itemView.getPaddingRight();
            int paddingTop = holder.itemView.getPaddingTop();
            // Bottom padding is recomputed for every row so recycled holders lose the extra space.
            // Example: with 5 notices only position 4 gets 16 dp, and every other position gets 0.
            int paddingBottom = 0;
            if (position == getDataSource().size() - 1) {
                paddingBottom = ZhanqiApplication.dip2px(16.0f);
            }
            holder.itemView.setPadding(paddingleft,paddingTop,paddingRight,paddingBottom);
        }
    }

    public class QiniangViewHolder extends ItemViewHolder implements View.OnClickListener {

        private TextView timeText = null;
        private TextView titleText = null;
        private FrescoImage image = null;
        private TextView contentText = null;
        private LinearLayout linkLayout = null;
        private TextView moreText = null;
        private BaseRecyclerViewAdapter.OnItemClickListener clickListener;

        public QiniangViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_msg_time);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_msg_title);
            this.image = (FrescoImage) itemView.findViewById(R.id.fi_msg_img);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_msg_content);
            this.linkLayout = (LinearLayout) findView(R.id.item_link);
            this.moreText = (TextView) itemView.findViewById(R.id.tv_msg_more);

            image.setAspectRatio(2.9292035f);

            // The listener is read once here. If the adapter has no listener when the holder is
            // built, this row never gets a click handler.
            clickListener = getOnItemClickListener();
            if (clickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        /**
         * Static accessors used by the adapter's setData to reach the holder's private views.
         */
        public static TextView getTimeText(QiniangViewHolder viewHolder) {
            return viewHolder.timeText;
        }

        public static TextView getTitleText(QiniangViewHolder viewHolder) {
            return viewHolder.titleText;
        }

        public static FrescoImage getImage(QiniangViewHolder viewHolder) {
            return viewHolder.image;
        }

        public static LinearLayout getLinkLayout(QiniangViewHolder viewHolder) {
            return viewHolder.linkLayout;
        }

        public static TextView getContentText(QiniangViewHolder viewHolder) {
            return viewHolder.contentText;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Reports the adapter, the row view and the position kept by the holder.
                clickListener.onItemClick(IMQiniangMessageAdapter.this, itemView, getItemPosition2());
            }
        }
    }

}

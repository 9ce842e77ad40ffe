/*
 * Turns a list of CommentData into comment rows. onCreateDataViewHolder inflates the row layout
 * and builds a CommentHolder, whose constructor has ButterKnife fill the annotated fields. setData
 * then copies the avatar, nickname, rating, time and comment text into those fields for each
 * position.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

import app.util.DateUtils;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import app.bean.CommentData;

/**
 * Binds one CommentData entry per row into the player comment layout. The holder's views are
 * filled by ButterKnife bindings.
 */
public class GameItemDetailCommentAdapter extends BaseRecyclerViewAdapter<CommentData, GameItemDetailCommentAdapter.CommentHolder> {
    public GameItemDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public CommentHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(inflateItemView(R.layout.item_player_comment, parent));
    }

    @Override
    public void setData(CommentHolder holder, int position, CommentData data) {
        holder.fiAvatar.setImageURI(data.getAvatar());
        holder.tvNickname.setText(data.getNickname());
        holder.ratingReviewStars.setRating(data.getRating());
        // The time is formatted with the pattern month.day hour:minute, so a comment made on 5
        // March at 14:07 reads "03.05 14:07".
        holder.tvCommentTime.setText(DateUtils.formatTimestamp("MM.dd HH:mm", data.getTime()));
        holder.tvComment.setText(data.getComment());
    }

    public class CommentHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_comment_time)
        public TextView tvCommentTime;
        @BindView(R.id.rating_review_stars)
        public CustomRatingBar ratingReviewStars;
        @BindView(R.id.tv_comment)
        public TextView tvComment;

        public CommentHolder(View itemView) {
            super(itemView);
            // Binding has to happen in the constructor, before setData reads any field.
            // ButterKnife resolves this call to the CommentHolder binder, which assigns the five
            // views by id.
            ButterKnife.bind(this, itemView);
        }
    }
}

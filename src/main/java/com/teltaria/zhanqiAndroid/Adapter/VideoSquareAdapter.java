/*
 * Shows a list of Video items as video-square cards in a RecyclerView and reports taps on card
 * parts to one listener by row position. onItemViewHolderCreated sets up each holder once: click
 * handlers, a two-item popup menu and the cover height. The no-payload bind fills every field from
 * the item. The payload bind handles small updates that removeVideoView, addVideoView, updateZan
 * and updateFollow request through notifyItemChangedSupport with a string key. For "addVideoView"
 * the adapter attaches no player itself; it posts a PlayVideoEvent on the default EventBus
 * describing the card's play container and video.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.Fragment.VideoSquareFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.prefs.cleanup.VideoUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSquareAdapter extends SimpleRecyclerViewAdapter<Video> {
    /**
     * Set through setVideoSquareClickListener; the card click handler below skips dispatch while
     * this is null.
     */
    private OnVideoSquareClickListener mOnVideoSquareClickListener;

    public VideoSquareAdapter(List<Video> items) {
        super(items);
    }

    public void setVideoSquareClickListener(OnVideoSquareClickListener onVideoSquareClickListener) {
        mOnVideoSquareClickListener = onVideoSquareClickListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_video_square_list;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        // One handler is shared by all eight card views, so the position is read at click time
        // with getLayoutPosition rather than captured at creation; a recycled holder then reports
        // the row it currently shows.
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.square_main_view:
                    case R.id.square_usericon_view:
                    case R.id.square_user_name:
                    case R.id.square_follow_button:
                    case R.id.square_video_play_button:
                    case R.id.square_share:
                    case R.id.square_reply:
                    case R.id.square_zan: {
                        if (mOnVideoSquareClickListener != null)
                            mOnVideoSquareClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                    break;
                }
            }
        };
        holder.getView(R.id.square_usericon_view).setOnClickListener(select);
        holder.getView(R.id.square_user_name).setOnClickListener(select);
        holder.getView(R.id.square_follow_button).setOnClickListener(select);
        holder.getView(R.id.square_share).setOnClickListener(select);
        holder.getView(R.id.square_reply).setOnClickListener(select);
        holder.getView(R.id.square_zan).setOnClickListener(select);
        holder.getView(R.id.square_video_play_button).setOnClickListener(select);
        holder.getView(R.id.square_main_view).setOnClickListener(select);
        final ImageView imageView = holder.getView(R.id.square_more_button);
        // Built once per holder and reused across binds; its two items get ids and order 0 and 1,
        // so "not interested" is listed above "report".
        final PopupMenu menu = new PopupMenu(imageView.getContext(), imageView);

        menu.getMenu().add(0, 0, 0, R.string.video_menu_not_interested).setOnMenuItemClickListener(new MenuItem
                .OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Like the card clicks, the position comes from the holder when the item is
                // tapped, not when the menu was built.
                mOnVideoSquareClickListener.onOptionNotInterestedClick(holder.getLayoutPosition());
                return true;
            }
        });

        menu.getMenu().add(0, 1, 1, R.string.video_menu_report).setOnMenuItemClickListener(new MenuItem
                .OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mOnVideoSquareClickListener.onOptionReportClick(holder.getLayoutPosition());
                return true;
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.show();
                // getItem may return null here, in which case the analytics event is sent with a
                // null parameter map instead of a videoId entry.
                Video video = getItem(holder.getLayoutPosition());
                ZhanqiApplication.getCountData("video_channel_more",video == null ? null :
                        new HashMap<String,String>(1){{put("videoId",String.valueOf(video.getId()));}});
            }
        });

        // Cover keeps a 16:9 ratio
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (ZhanqiApplication.ScreenWidth - ZhanqiApplication.dip2px(24)) * 9 / 16);
        // The height is set once when the holder is created, from screen width minus 24dp of
        // margin; if dip2px(24) gives 72 on a 1080px screen, (1080 - 72) * 9 / 16 = 567px, with
        // integer division dropping any fraction.
        holder.getView(R.id.square_video_cover).setLayoutParams(params);
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payload) {
        // An empty payload list means a full rebind; otherwise only the first payload is read, and
        // it must be one of the String keys sent by the notify helpers at the end of this class.
        if (payload.isEmpty()) {
            onBindItemViewHolder(holder, position);
        } else {
            // A key not listed below matches no case and leaves the row unchanged.
            switch ((String) payload.get(0)) {
                case "addVideoView":
                    Video item = getItem(position);
                    if (item != null) {
                        VideoSquareFragment.PlayVideoEvent playVideoEvent = new VideoSquareFragment.PlayVideoEvent();
                        // The event carries the card's play container as focusView, so whoever
                        // handles it decides how to put a player inside that RelativeLayout.
                        playVideoEvent.focusView = holder.getView(R.id.square_video_play);
                        playVideoEvent.title = item.getTitle();
                        playVideoEvent.position = item.getId();
                        playVideoEvent.url = item.getPlayUrl();
                        EventBus.getDefault().post(playVideoEvent);
                    }
                    break;
                case "removeVideoView":
                    ((RelativeLayout) holder.getView(R.id.square_video_play)).removeView(ZQVideoPlayerView
                            .getInstance());
                    break;
                case "zan":
                    final TextView zan = holder.getView(R.id.square_zan);
                    final TextView plusOne = holder.getView(R.id.tv_plus_one);
                    zan.setSelected(true);
                    // The like count is incremented from the text on screen, not from the Video
                    // item: empty text or the zero placeholder set in the full bind becomes "1",
                    // and "12" becomes "13".
                    if (TextUtils.isEmpty(zan.getText()) || zan.getText().equals("点赞")) {
                        zan.setText(String.valueOf(1));
                    } else {
                        zan.setText(String.valueOf(Integer.valueOf(zan.getText().toString()) + 1));
                    }
                    // The "+1" label is shown only while the animation runs and is hidden again
                    // when it ends.
                    Animation animation = AnimationUtils.loadAnimation(zan.getContext(), R
                            .anim.video_zan_plus_one);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            plusOne.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            plusOne.setVisibility(View.GONE);
                        }
                    });
                    plusOne.startAnimation(animation);
                    break;
                case "follow":
                    Video follow = getItem(position);
                    if (follow != null) {
                        TextView textView = holder.getView(R.id.square_user_name);
                        ImageView followView = holder.getView(R.id.square_follow_button);
                        // A live status of 4 shows the live icon and the watch button in place of
                        // the follow state; this branch repeats the full bind's logic so a follow
                        // change can refresh only these two views.
                        if (follow.getLiveStatus() == 4) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zq_search_anchor_live, 0);
                            followView.setBackgroundResource(R.drawable.video_square_to_watch_button);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            if (follow.isFollow()) {
                                followView.setBackgroundResource(R.drawable.video_square_already_follow_button);
                            } else {
                                followView.setBackgroundResource(R.drawable.video_square_follow_button);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        // A position with no item leaves the holder as it was, still showing whatever it was last
        // bound to.
        Video item = getItem(position);
        if (item == null)
            return;
        FrescoImage userIcon = holder.getView(R.id.square_user_icon);
        ImageView userLevel = holder.getView(R.id.square_user_level);
        TextView userName = holder.getView(R.id.square_user_name);
        TextView time = holder.getView(R.id.square_time);
        ImageView followButton = holder.getView(R.id.square_follow_button);
        TextView title = holder.getView(R.id.square_title);
        TextView reply = holder.getView(R.id.square_reply);
        TextView zan = holder.getView(R.id.square_zan);
        FrescoImage cover = holder.getView(R.id.square_video_cover);
        ImageView tag = holder.getView(R.id.square_video_tag);

        // The avatar URL gets a "-big" suffix before loading.
        userIcon.setImageURI(item.getAvatar() + "-big");
        // The level icon is found by building a drawable name from the level, e.g. level 5 looks
        // up zq_video_square_user_level_5; getIdentifier returns 0 when no drawable has that name.
        userLevel.setImageResource(userLevel.getContext().getResources().getIdentifier
                ("zq_video_square_user_level_" + item.getLevel(), "drawable",
                        "com.teltaria.zhanqiAndroid"));
        title.setText(item.getTitle());
        cover.setImageURI(item.getSpic());
        time.setText(VideoUtils.formatRelativeTime(item.getUpdatedAt()));
        // The reply button disappears when comments are off; otherwise a zero count shows
        // placeholder text instead of "0".
        if (item.isAllowComment()) {
            reply.setVisibility(View.VISIBLE);
            if (item.getCommentCnt() != 0) {
                reply.setText("" + item.getCommentCnt());
            } else {
                reply.setText("评论");
            }
        } else {
            reply.setVisibility(View.GONE);
        }
        // A zero count shows the placeholder text, which the "zan" payload case checks for when it
        // adds one.
        if (item.getZanCnt() != 0) {
            zan.setText("" + item.getZanCnt());
        } else {
            zan.setText("点赞");
        }
        userName.setText(item.getNickName());
        if (item.getLiveStatus() == 4) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zq_search_anchor_live, 0);
            followButton.setBackgroundResource(R.drawable.video_square_to_watch_button);
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (item.isFollow()) {
                followButton.setBackgroundResource(R.drawable.video_square_already_follow_button);
            } else {
                followButton.setBackgroundResource(R.drawable.video_square_follow_button);
            }
        }
        // The selected state drives how the like button is drawn, and the "zan" payload sets it to
        // true without a rebind.
        if (item.isZan()) {
            zan.setSelected(true);
        } else {
            zan.setSelected(false);
        }
        // The tag is shown only when albumId is positive; zero or negative hides it.
        if (item.getAlbumId() > 0) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Each notify helper asks for a partial rebind of one row with a key that the payload bind
     * switches on; the position is an adapter position.
     */
    public void removeVideoView(int position) {
        notifyItemChangedSupport(position, "removeVideoView");
    }

    public void addVideoView(int position) {
        notifyItemChangedSupport(position, "addVideoView");
    }

    public void updateZan(int position) {
        notifyItemChangedSupport(position, "zan");
    }

    public void updateFollow(int position) {
        notifyItemChangedSupport(position, "follow");
    }

    /**
     * Receives taps from the card and the popup menu, always as the holder's layout position at
     * the moment of the tap.
     */
    public interface OnVideoSquareClickListener {
        void onItemClick(View view, int position);

        void onOptionNotInterestedClick(int position);

        void onOptionReportClick(int position);
    }
}

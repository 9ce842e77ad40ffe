/*
 * Lists the user's uploaded videos, with rows that depend on each video's status and a per-row
 * options menu. Row clicks and option taps go through one listener per holder, which reports the
 * holder's current layout position to an OnItemEventListener; no listeners are attached when that
 * callback is null. Binding picks a layout by status 0, 1, 2 or anything else. For status 1 the
 * month and day appear only where the day differs from the row above, and the year only where it
 * drops below the row above and is not the current year.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.core.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import app.prefs.cleanup.VideoUtils;

import java.util.Calendar;
import java.util.List;

public class VideoAdapter extends SimpleRecyclerViewAdapter<Video> {

    /**
     * Set once in the constructor. When it is null, rows get no click handling at all.
     */
    private OnItemEventListener mOnItemEventListener;

    public VideoAdapter(List<Video> listData, OnItemEventListener onItemEventListener) {
        super(listData);
        this.mOnItemEventListener = onItemEventListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_item;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        // One listener serves both the container and the option icon of this holder, so the popup
        // menu it caches belongs to this holder alone.
        if (mOnItemEventListener != null) {
            View.OnClickListener listener = new View.OnClickListener() {

                // Built on the first option tap and reused afterwards. Its entries are rebuilt on
                // every tap from the status of the video bound at that tap.
                private PopupMenu popupMenu;

                // The menu item id carries the action: 0 shares and 1 deletes, matching the ids
                // added in onClick. Returning true marks the tap as handled.
                private MenuItem.OnMenuItemClickListener menuItemListener = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 0:
                                if (mOnItemEventListener != null) {
                                    // The position is read when the menu item is chosen, not when
                                    // the menu was opened.
                                    mOnItemEventListener.onVideoShare(holder.getLayoutPosition());
                                }
                                break;
                            case 1:
                                if (mOnItemEventListener != null) {
                                    mOnItemEventListener.onVideoDelete(holder.getLayoutPosition());
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                };

                @Override
                public void onClick(View v) {
                    if (mOnItemEventListener == null) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.ll_container:
                            mOnItemEventListener.onVideoClick(holder.getLayoutPosition());
                            break;
                        case R.id.iv_option:
                            if (popupMenu == null) {
                                popupMenu = new PopupMenu(v.getContext(), v);
                            }
                            // Clearing before adding stops entries from an earlier tap, possibly
                            // for another video after recycling, from piling up.
                            popupMenu.getMenu().clear();
                            Video video = getItem(holder.getLayoutPosition());
                            if (video != null) {
                                // Share is offered only for status 1. Delete is added for any
                                // status, and also when no video is found at the position.
                                if (video.getStatus() == 1) {
                                    popupMenu.getMenu().add(0, 0, 0, R.string.video_menu_share).setOnMenuItemClickListener(menuItemListener);
                                }
                            }
                            popupMenu.getMenu().add(0, 1, 1, R.string.video_menu_delete).setOnMenuItemClickListener(menuItemListener);
                            popupMenu.show();
                            break;
                        default:
                            break;
                    }
                }
            };
            holder.getView(R.id.ll_container).setOnClickListener(listener);
            holder.getView(R.id.iv_option).setOnClickListener(listener);
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Video video = getItem(position);
        if (video != null) {
            FrescoImage fiCover = holder.getView(R.id.fi_cover);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvDuration = holder.getView(R.id.tv_duration);

            TextView tvYear = holder.getView(R.id.tv_year);
            View month = holder.getView(R.id.ll_date);
            TextView tvMonth = holder.getView(R.id.tv_month);
            TextView tvDay = holder.getView(R.id.tv_day);

            TextView tvPlayTimes = holder.getView(R.id.tv_plays);
            TextView tvComments = holder.getView(R.id.tv_comments);
            TextView tvGood = holder.getView(R.id.tv_zans);
            View ivOption = holder.getView(R.id.iv_option);
            TextView tvReason = holder.getView(R.id.tv_reason);

            ivOption.setTag(video.getStatus());
            // The icon is made visible first because only the default status branch hides it, and
            // a recycled holder may still carry that hidden state.
            ivOption.setVisibility(View.VISIBLE);
            fiCover.setImageURI(video.getSpic());
            tvTitle.setText(video.getTitle());
            tvDuration.setText(VideoUtils.formatDuration(video.getDuration()));

            // Each branch sets the visibility of the date, count and reason views, because the
            // holder may last have shown a video with another status.
            switch (video.getStatus()) {
                case 0: // 审核中
                    tvYear.setVisibility(View.GONE);
                    month.setVisibility(View.GONE);
                    tvPlayTimes.setVisibility(View.GONE);
                    tvComments.setVisibility(View.GONE);
                    tvGood.setVisibility(View.GONE);
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setTextColor(ContextCompat.getColor(tvReason.getContext(), R.color.lv_E_content_color_auxiliary));
                    tvReason.setText(R.string.video_reviewing);
                    break;
                case 1: // 正常
                    Calendar now = Calendar.getInstance();
                    Calendar publish = Calendar.getInstance();
                    // Unlike the seconds used elsewhere, getCreatedAt() is passed straight in as
                    // milliseconds here.
                    publish.setTimeInMillis(video.getCreatedAt());
                    int year = publish.get(Calendar.YEAR);
                    int monthValue = publish.get(Calendar.MONTH) + 1;
                    int day = publish.get(Calendar.DAY_OF_MONTH);
                    boolean showYear = false;
                    boolean showMonth = false;
                    // The first data row is position 1 when a header view takes position 0, and
                    // position 0 otherwise. That row always shows its month and day and may show
                    // its year.
                    if (position == (getHeaderView() != null ? 1 : 0)) {
                        showYear = true;
                        showMonth = true;
                    }
                    if (position > (getHeaderView() != null ? 1 : 0)) {
                        // position - 1 is the row above, looked up the same way as the current
                        // row.
                        Video last = getItem(position - 1);
                        if (last != null) {
                            Calendar lastCalendar = Calendar.getInstance();
                            lastCalendar.setTimeInMillis(last.getCreatedAt());
                            // The year is flagged only when this video's year is earlier than the
                            // row above's. For example, a row in year Y-1 under a row in year Y
                            // shows its year.
                            if (year < lastCalendar.get(Calendar.YEAR)) {
                                showYear = true;
                            }
                            // Any non-zero day difference from the row above starts a new date
                            // label. Rows from the same day keep the label view visible but with
                            // empty month and day text.
                            if (VideoUtils.daysBetweenCalendars(publish, lastCalendar) != 0) {
                                showMonth = true;
                            }
                        }
                    }

                    // 显示年份
                    if (showYear && year != now.get(Calendar.YEAR)) {
                        // Even when flagged, the year stays hidden if it equals the current year.
                        tvYear.setVisibility(View.VISIBLE);
                        tvYear.setText(String.valueOf(year));
                    } else {
                        tvYear.setVisibility(View.GONE);
                    }
                    month.setVisibility(View.VISIBLE);
                    tvPlayTimes.setVisibility(View.VISIBLE);
                    tvComments.setVisibility(View.VISIBLE);
                    tvGood.setVisibility(View.VISIBLE);
                    tvReason.setVisibility(View.GONE);

                    // 显示月日
                    if (showMonth) {
                        VideoUtils.daysBetweenCalendars(publish, now);
                        // Calendar.MONTH is zero-based, so 1 was added above. MONTH 2 with day 14
                        // shows "3." and "14".
                        tvMonth.setText(monthValue + ".");
                        tvDay.setText(day + "");
                    } else {
                        tvMonth.setText("");
                        tvDay.setText("");
                    }

                    tvPlayTimes.setText(VideoUtils.formatCount(video.getPlayCnt()));
                    // The comment count appears only when comments are allowed, overriding the
                    // VISIBLE set just above.
                    if (video.isAllowComment()) {
                        tvComments.setVisibility(View.VISIBLE);
                        tvComments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        tvComments.setVisibility(View.GONE);
                    }
                    tvGood.setText(VideoUtils.formatCount(video.getZanCnt()));
                    break;
                case 2: // 未通过
                    tvYear.setVisibility(View.GONE);
                    month.setVisibility(View.GONE);
                    tvPlayTimes.setVisibility(View.GONE);
                    tvComments.setVisibility(View.GONE);
                    tvGood.setVisibility(View.GONE);
                    tvReason.setVisibility(View.VISIBLE);
                    // Status 2 shows the video's reason text in the special-situation color
                    // instead of the date and counts.
                    tvReason.setTextColor(ContextCompat.getColor(tvReason.getContext(), R.color.lv_F_color_special_situation));
                    tvReason.setText(video.getReason());
                    break;
                default:
                    // Any other status shows the counts without a date and hides the option icon,
                    // so these rows have no menu.
                    tvYear.setVisibility(View.GONE);
                    month.setVisibility(View.GONE);
                    tvPlayTimes.setVisibility(View.VISIBLE);
                    tvComments.setVisibility(View.VISIBLE);
                    tvGood.setVisibility(View.VISIBLE);
                    tvReason.setVisibility(View.GONE);
                    ivOption.setVisibility(View.GONE);

                    tvPlayTimes.setText(VideoUtils.formatCount(video.getPlayCnt()));
                    if (video.isAllowComment()) {
                        tvComments.setVisibility(View.VISIBLE);
                        tvComments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        tvComments.setVisibility(View.GONE);
                    }
                    tvGood.setText(VideoUtils.formatCount(video.getZanCnt()));
                    break;
            }
        }
    }

    /**
     * Each callback receives the holder's layout position at the moment of the tap, as counted by
     * RecyclerView.
     */
    public interface OnItemEventListener {
        public void onVideoClick(int position);

        public void onVideoShare(int position);

        public void onVideoDelete(int position);
    }
}

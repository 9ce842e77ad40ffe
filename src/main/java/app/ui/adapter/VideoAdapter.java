/*
 * Renders a video list where each row shows a cover, title and duration plus a body that depends
 * on status. Status 1 gets a date column and play, comment and zan counts. Status 0 shows a
 * reviewing note, status 2 shows the video's reason text, and other statuses show counts with no
 * date or option button. Year and date appear only where they change from the row above, so
 * same-day rows read as a group. The option button opens a popup built at tap time with share and
 * delete, and menu choices and row taps go to the listener with the row's current position.
 */
package app.ui.adapter;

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

public class VideoAdapter extends SimpleBaseAdapter<Video> {

    private VideoItemListener listener;

    public VideoAdapter(List<Video> data, VideoItemListener onItemEventListener) {
        super(data);
        listener = onItemEventListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        // A null item leaves the row as it was last bound.
        Video video = getItem(position);
        if (video != null) {
            FrescoImage fiCover = holder.getView(R.id.fi_cover);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvDuration = holder.getView(R.id.tv_duration);
            TextView tvYear = holder.getView(R.id.tv_year);
            View llDate = holder.getView(R.id.ll_date);
            TextView tvMonth = holder.getView(R.id.tv_month);
            TextView tvDay = holder.getView(R.id.tv_day);
            TextView tvPlays = holder.getView(R.id.tv_plays);
            TextView tvComments = holder.getView(R.id.tv_comments);
            TextView tvZans = holder.getView(R.id.tv_zans);
            View ivOption = holder.getView(R.id.iv_option);
            TextView tvReason = holder.getView(R.id.tv_reason);

            ivOption.setTag(video.getStatus());
            ivOption.setVisibility(View.VISIBLE);
            fiCover.setImageURI(video.getSpic());
            tvTitle.setText(video.getTitle());
            tvDuration.setText(VideoUtils.formatDuration(video.getDuration()));
            // Every branch sets the visibility of year, date, counts and reason, so a recycled row
            // never mixes the layouts of two statuses.
            switch (video.getStatus()) {
                case 1:
                    Calendar calNow = Calendar.getInstance();
                    Calendar calToday = Calendar.getInstance();
                    calToday.setTimeInMillis(video.getCreatedAt());
                    int year = calToday.get(Calendar.YEAR);
                    // Calendar months are zero-based, so a video created in March gives MONTH 2
                    // and shows "3.".
                    int month = calToday.get(Calendar.MONTH) + 1;
                    int day = calToday.get(Calendar.DAY_OF_MONTH);

                    // One is subtracted when a header view exists, so the first video row counts
                    // as index 0 and always shows its date.
                    int realPosition = position - (getHeaderView() == null ? 0 : 1);
                    boolean bShowYear = realPosition == 0;
                    boolean bShowDate = realPosition == 0;
                    if (realPosition > 0) {
                        // The row above is looked up by adapter position, the same position space
                        // that getItem(position) uses above.
                        Video lastVideo = getItem(position - 1);
                        if (lastVideo != null) {
                            Calendar calLatest = Calendar.getInstance();
                            calLatest.setTimeInMillis(lastVideo.getCreatedAt());
                            // The year shows only when this video's year is earlier than the row
                            // above's. Example: after rows from a later year, the first row of an
                            // older year shows its year and the next row of that year does not.
                            bShowYear = year < calLatest.get(Calendar.YEAR);
                            // The month and day show only when VideoUtils reports a nonzero day
                            // difference from the row above, so consecutive same-day videos leave
                            // the date blank.
                            bShowDate = VideoUtils.daysBetweenCalendars(calToday, calLatest) != 0;
                        }
                    }
                    // Even a flagged year stays hidden when it equals the current year.
                    if (bShowYear && year != calNow.get(Calendar.YEAR)) {
                        tvYear.setVisibility(View.VISIBLE);
                        tvYear.setText(String.valueOf(year));
                    } else {
                        tvYear.setVisibility(View.GONE);
                    }
                    llDate.setVisibility(View.VISIBLE);
                    tvPlays.setVisibility(View.VISIBLE);
                    tvComments.setVisibility(View.VISIBLE);
                    tvZans.setVisibility(View.VISIBLE);
                    tvReason.setVisibility(View.GONE);
                    if (bShowDate) {
                        VideoUtils.daysBetweenCalendars(calToday, calNow);
                        tvMonth.setText(month + ".");
                        tvDay.setText(day + "");
                    } else {
                        // Same-day rows keep the date area visible but empty.
                        tvMonth.setText("");
                        tvDay.setText("");
                    }
                    tvPlays.setText(VideoUtils.formatCount(video.getPlayCnt()));
                    // The comment count is hidden when comments are disallowed, even though it was
                    // made visible a few lines above.
                    if(video.isAllowComment()) {
                        tvComments.setVisibility(View.VISIBLE);
                        tvComments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        tvComments.setVisibility(View.GONE);
                    }
                    tvZans.setText(VideoUtils.formatCount(video.getZanCnt()));
                    break;
                // Statuses 0 and 2 hide the year, date and all counts and show only the reason
                // line. They differ in its color and text.
                case 0:
                    tvYear.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    tvPlays.setVisibility(View.GONE);
                    tvComments.setVisibility(View.GONE);
                    tvZans.setVisibility(View.GONE);
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setTextColor(androidx.core.content.ContextCompat.getColor(tvReason.getContext(), R.color.lv_E_content_color_auxiliary));
                    tvReason.setText(R.string.video_reviewing);
                    break;
                case 2:
                    tvYear.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    tvPlays.setVisibility(View.GONE);
                    tvComments.setVisibility(View.GONE);
                    tvZans.setVisibility(View.GONE);
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setTextColor(androidx.core.content.ContextCompat.getColor(tvReason.getContext(), R.color.lv_F_color_special_situation));
                    tvReason.setText(video.getReason());
                    break;
                // Unknown statuses show counts but hide the option button, so no popup can be
                // opened from these rows.
                default:
                    tvYear.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    tvPlays.setVisibility(View.VISIBLE);
                    tvComments.setVisibility(View.VISIBLE);
                    tvZans.setVisibility(View.VISIBLE);
                    tvReason.setVisibility(View.GONE);
                    ivOption.setVisibility(View.GONE);
                    tvPlays.setText(VideoUtils.formatCount(video.getPlayCnt()));
                    if (video.isAllowComment()) {
                        tvComments.setVisibility(View.VISIBLE);
                        tvComments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        tvComments.setVisibility(View.GONE);
                    }
                    tvZans.setText(VideoUtils.formatCount(video.getZanCnt()));
                    break;
            }
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        // Handlers are wired only if a listener existed when the holder was created. The listener
        // is checked again on each tap.
        if (listener != null) {
            // Item id 0 is share and 1 is delete, matching the ids used when the popup items are
            // added below. Returning true marks the click as handled.
            MenuItem.OnMenuItemClickListener menuItemListener = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 0:
                            if (getEventListener(VideoAdapter.this) != null) {
                                getEventListener(VideoAdapter.this).onShare(holder.getLayoutPosition());
                            }
                            break;
                        case 1:
                            if (getEventListener(VideoAdapter.this) != null) {
                                getEventListener(VideoAdapter.this).onDelete(holder.getLayoutPosition());
                            }
                            break;
                    }
                    return true;
                }
            };

            View.OnClickListener clickListener = new View.OnClickListener() {
                // The popup is built on the first tap and then reused. Its items are rebuilt on
                // every tap from the video's status at that tap.
                private PopupMenu popupMenu;

                @Override
                public void onClick(View v) {
                    if (getEventListener(VideoAdapter.this) != null) {
                        // One listener serves both the row container and the option button, and
                        // the view id tells them apart.
                        switch (v.getId()) {
                            case R.id.ll_container:
                                getEventListener(VideoAdapter.this).onItemClick(holder.getLayoutPosition());
                                break;
                            case R.id.iv_option:
                                if (popupMenu == null) {
                                    popupMenu = new PopupMenu(v.getContext(), v);
                                }
                                popupMenu.getMenu().clear();
                                Video video = getItem(holder.getLayoutPosition());
                                // Share is offered only for status 1, read from the item at tap
                                // time, so a status change since binding is honored. Delete is
                                // always added.
                                if (video != null && video.getStatus() == 1) {
                                    MenuItem menuShare = popupMenu.getMenu().add(0, 0, 0, R.string.video_menu_share);
                                    menuShare.setOnMenuItemClickListener(menuItemListener);
                                }
                                MenuItem menuDelete = popupMenu.getMenu().add(0, 1, 1, R.string.video_menu_delete);
                                menuDelete.setOnMenuItemClickListener(menuItemListener);
                                popupMenu.show();
                                break;
                        }
                    }
                }
            };

            holder.getView(R.id.ll_container).setOnClickListener(clickListener);
            holder.getView(R.id.iv_option).setOnClickListener(clickListener);
        }
    }

    public static VideoItemListener getEventListener(VideoAdapter adapter) {
        return adapter.listener;
    }

    public interface VideoItemListener {
        void onShare(int position);

        void onItemClick(int position);

        void onDelete(int position);
    }
}

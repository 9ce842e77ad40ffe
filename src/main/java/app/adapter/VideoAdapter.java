/*
 * Binds a user's videos to list rows and routes taps to a VideoActionListener. What a row shows
 * depends on video status: status 1 shows date, year and counts; 0 shows a reviewing message; 2
 * shows the video's reason text; any other value shows counts and hides the options button. For
 * status 1, the year and date are shown only when they differ from the video one position earlier,
 * so consecutive videos from the same day share one date. The options button opens a popup menu,
 * and its share entry exists only for status 1.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.settings.reset.VideoUtils;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.List;

public class VideoAdapter extends SingleTypeAdapter<Video> {

    /**
     * If this is null when a holder is created, that holder gets no click handlers.
     */
    public VideoActionListener listener;

    public VideoAdapter(List<Video> data, VideoActionListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_item;
    }

    @Override
    public void initViews(final BaseViewHolder holder) {
        if (listener != null) {
            // The item ids match those used when items are added below: 0 is share and 1 is
            // delete.
            MenuItem.OnMenuItemClickListener menuItemListener = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 0:
                            if (listener != null) {
                                // The position is read at click time, so it follows the holder
                                // through rebinding.
                                listener.onShareClick(holder.getLayoutPosition());
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onDeleteClick(holder.getLayoutPosition());
                            }
                            break;
                    }
                    // Returning true marks the menu click as handled.
                    return true;
                }
            };

            View.OnClickListener clickListener = new View.OnClickListener() {

                // Built once per holder on its first click; its items are rebuilt on every click.
                private PopupMenu popupMenu;

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // One listener serves both the row container and the options icon, and
                        // tells them apart by view id.
                        switch (v.getId()) {
                            case R.id.ll_container:
                                listener.onItemClick(holder.getLayoutPosition());
                                break;
                            case R.id.iv_option:
                                if (popupMenu == null) {
                                    popupMenu = new PopupMenu(v.getContext(), v);
                                }
                                // The menu is cleared each time so the share entry matches the
                                // current item's status.
                                popupMenu.getMenu().clear();
                                Video video = getItem(holder.getLayoutPosition());
                                // Share is offered only for status 1; delete is always offered.
                                if (video != null && video.getStatus() == 1) {
                                    popupMenu.getMenu().add(0, 0, 0, R.string.video_menu_share)
                                            .setOnMenuItemClickListener(menuItemListener);
                                }
                                popupMenu.getMenu().add(0, 1, 1, R.string.video_menu_delete)
                                        .setOnMenuItemClickListener(menuItemListener);
                                popupMenu.show();
                                break;
                        }
                    }
                }
            };

            holder.findView(R.id.ll_container).setOnClickListener(clickListener);
            holder.findView(R.id.iv_option).setOnClickListener(clickListener);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Video video = getItem(position);
        if (video != null) {
            FrescoImage cover = (FrescoImage) holder.findView(R.id.fi_cover);
            TextView title = (TextView) holder.findView(R.id.tv_title);
            TextView duration = (TextView) holder.findView(R.id.tv_duration);
            TextView year = (TextView) holder.findView(R.id.tv_year);
            View date = holder.findView(R.id.ll_date);
            TextView month = (TextView) holder.findView(R.id.tv_month);
            TextView day = (TextView) holder.findView(R.id.tv_day);
            TextView plays = (TextView) holder.findView(R.id.tv_plays);
            TextView comments = (TextView) holder.findView(R.id.tv_comments);
            TextView zans = (TextView) holder.findView(R.id.tv_zans);
            View option = holder.findView(R.id.iv_option);
            TextView reason = (TextView) holder.findView(R.id.tv_reason);

            option.setTag(video.getStatus());
            // Reset to visible because the default branch hides it and holders are recycled.
            option.setVisibility(View.VISIBLE);
            cover.setImageURI(video.getSpic());
            title.setText(video.getTitle());
            duration.setText(VideoUtils.formatDuration(video.getDuration()));

            // Each branch sets the visibility of every part of the row, because a recycled holder
            // may still carry another status's layout.
            switch (video.getStatus()) {
                case 1:
                    Calendar now = Calendar.getInstance();
                    Calendar createdAt = Calendar.getInstance();

                    createdAt.setTimeInMillis(video.getCreatedAt());

                    int nYear = createdAt.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added to get 1–12.
                    int nMonth = createdAt.get(Calendar.MONTH) + 1;
                    int nDay = createdAt.get(Calendar.DAY_OF_MONTH);

                    // When a header exists, the first video sits at position 1; headerCount is
                    // that position.
                    int headerCount = getHeaderView() != null ? 1 : 0;

                    // 列表中第一个视频显示年份和日期，其余的与前一个视频比较：
                    // 年份比前一个视频早时显示年份，与前一个视频相隔天数不为0时显示日期
                    boolean hasYear = position == headerCount;
                    boolean hasDate = position == headerCount;
                    // Example: two consecutive videos from the same day give hasDate false for the
                    // second. If the second is from an earlier year than the first, hasYear is
                    // true, but the year stays hidden when it equals the current year.
                    if (position > headerCount) {
                        Video last = getItem(position - 1);
                        // A null previous item leaves both flags false.
                        if (last != null) {
                            Calendar lastTime = Calendar.getInstance();
                            lastTime.setTimeInMillis(last.getCreatedAt());

                            hasYear = nYear < lastTime.get(Calendar.YEAR);
                            hasDate = VideoUtils.daysBetweenCalendars(createdAt, lastTime) != 0;
                        }
                    }

                    // 今年的视频不显示年份
                    if (hasYear) {
                        if (nYear != now.get(Calendar.YEAR)) {
                            year.setVisibility(View.VISIBLE);
                            year.setText(String.valueOf(nYear));
                        } else {
                            year.setVisibility(View.GONE);
                        }
                    } else {
                        year.setVisibility(View.GONE);
                    }

                    date.setVisibility(View.VISIBLE);
                    plays.setVisibility(View.VISIBLE);
                    comments.setVisibility(View.VISIBLE);
                    zans.setVisibility(View.VISIBLE);
                    reason.setVisibility(View.GONE);

                    if (hasDate) {
                        VideoUtils.daysBetweenCalendars(createdAt, now);

                        month.setText(nMonth + ".");
                        day.setText(nDay + "");
                    } else {
                        // The text is cleared rather than hidden, so the date area keeps its space
                        // but shows nothing.
                        month.setText("");
                        day.setText("");
                    }

                    plays.setText(VideoUtils.formatCount(video.getPlayCnt()));

                    // The comment count is hidden entirely when comments are off.
                    if (video.isAllowComment()) {
                        comments.setVisibility(View.VISIBLE);
                        comments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        comments.setVisibility(View.GONE);
                    }

                    zans.setText(VideoUtils.formatCount(video.getZanCnt()));

                    break;
                case 0:
                    // Shows the reviewing string in the auxiliary color taken from another
                    // library's resources.
                    year.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    plays.setVisibility(View.GONE);
                    comments.setVisibility(View.GONE);
                    zans.setVisibility(View.GONE);
                    reason.setVisibility(View.VISIBLE);
                    reason.setTextColor(ContextCompat.getColor(reason.getContext(),
                            com.zhihu.matisse.R.color.lv_E_content_color_auxiliary));
                    reason.setText(R.string.video_reviewing);
                    break;
                case 2:
                    year.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    plays.setVisibility(View.GONE);
                    comments.setVisibility(View.GONE);
                    zans.setVisibility(View.GONE);
                    reason.setVisibility(View.VISIBLE);
                    reason.setTextColor(ContextCompat.getColor(reason.getContext(),
                            com.teltaria.xplay.R.color.lv_F_color_special_situation));
                    // Shows the video's own reason text in the special-situation color.
                    reason.setText(video.getReason());
                    break;
                default:
                    year.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    plays.setVisibility(View.VISIBLE);
                    comments.setVisibility(View.VISIBLE);
                    zans.setVisibility(View.VISIBLE);
                    reason.setVisibility(View.GONE);
                    // Any other status hides the options button, so such a video has no menu and
                    // no share or delete.
                    option.setVisibility(View.GONE);

                    plays.setText(VideoUtils.formatCount(video.getPlayCnt()));

                    if (video.isAllowComment()) {
                        comments.setVisibility(View.VISIBLE);
                        comments.setText(VideoUtils.formatCount(video.getCommentCnt()));
                    } else {
                        comments.setVisibility(View.GONE);
                    }

                    zans.setText(VideoUtils.formatCount(video.getZanCnt()));
                    break;
            }
        }
    }

    /**
     * Every callback receives the holder's layout position at click time.
     */
    public interface VideoActionListener {

        void onItemClick(int position);

        void onDeleteClick(int position);

        void onShareClick(int position);
    }
}

/*
 * Shows each video upload task as a row with cover, title, duration and a colour-coded status
 * label, plus a progress bar and percentage only while the status is 2. setData fills a recycled
 * VideoUploadHolder from the task through formatDuration, getStatusText and getStatusColor. Each
 * holder's option button opens a popup built from the task's current state. The chosen action goes
 * to the shared UploadManager2 instance to pause, restart or remove the task, after which the
 * whole list is redrawn and the empty view is shown once no tasks remain.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.recycler.ItemViewHolder;
import app.video.upload.UploadManager2;
import app.video.upload.VideoUploadTask;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoUploadAdapter extends BaseRecyclerViewAdapter<VideoUploadTask, VideoUploadAdapter.VideoUploadHolder> {

    /**
     * Status colours are resolved once here, so binding a row only picks one of these ints:
     * specialColor for statuses -1 and -2, mainColor for 1 and 2, auxiliaryColor for everything
     * else.
     */
    private int specialColor;
    private int mainColor;
    private int auxiliaryColor;
    private UploadManager2 uploadManager;

    public VideoUploadAdapter(Context context) {
        super(context);

        specialColor = ContextCompat.getColor(getContext(), R.color.lv_F_color_special_situation);
        mainColor = ContextCompat.getColor(getContext(), R.color.lv_A_main_color);
        auxiliaryColor = ContextCompat.getColor(getContext(), R.color.lv_E_content_color_auxiliary);
        // Every holder's menu actions go through this one manager object.
        uploadManager = UploadManager2.getInstance();
    }

    @Override
    public void setData(VideoUploadHolder holder, int position, VideoUploadTask item) {
        holder.coverImage.setImageURI(item.getCoverUrl());
        holder.titleText.setText(item.getTitle());
        holder.durationText.setText(formatDuration(item.getDuration()));
        // Both branches set the progress views because holders are reused; without the else
        // branch, a row whose task stopped uploading would keep the bar from the task it showed
        // before.
        if (item.getStatus() == 2) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            // getPercentage is scaled by 100, so 0.4567 gives a bar progress of 45 (the int cast
            // truncates) and the text 45.67%. The doubled percent sign in the format prints a
            // literal %.
            double p = item.getPercentage() * 100.0;
            holder.progressBar.setProgress((int) p);
            holder.percentageText.setText(String.format(Locale.getDefault(), "%.2f%%", p));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.GONE);
        }
        holder.statusText.setText(getStatusText(item.getStatus()));
        holder.statusText.setTextColor(getStatusColor(item.getStatus()));
        // Records the row index on the holder, because the same holder is rebound to different
        // rows.
        holder.setItemPosition(position);
    }

    @Override
    public VideoUploadHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new VideoUploadHolder(inflateItemView(R.layout.item_upload_video, parent));
    }

    /**
     * 格式化时长
     */
    private String formatDuration(long millisecond) {
        // Each unit is the total in that unit minus what the larger unit already counts. For
        // 3,725,000 ms: hour 1, minute 62 - 60 = 2, second 3725 - 62 × 60 = 5, which gives
        // 1:02:05. For 65,000 ms there is no hour, so the result is 01:05.
        long hour = TimeUnit.MILLISECONDS.toHours(millisecond);
        long minute = TimeUnit.MILLISECONDS.toMinutes(millisecond) - TimeUnit.HOURS.toMinutes(hour);
        long second = TimeUnit.MILLISECONDS.toSeconds(millisecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisecond));
        String format;
        if (hour > 0) {
            format = String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second);
        } else {
            format = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
        return format;
    }

    /**
     * 获取视频状态文本
     */
    private String getStatusText(int status) {
        // A status outside -2 to 3 matches no case and yields the empty string.
        String statusText = "";
        switch (status) {
            case 1:
                statusText = "等待上传";
                break;
            case 0:
                statusText = "已暂停";
                break;
            case 2:
                statusText = "正在上传";
                break;
            case 3:
                statusText = "上传成功";
                break;
            case -1:
                statusText = "已取消";
                break;
            case -2:
                statusText = "发生错误";
                break;
        }
        return statusText;
    }

    /**
     * 获取视频状态对应的文本颜色
     */
    private int getStatusColor(int status) {
        int color;
        // 0, 3 and any unlisted status fall through to the auxiliary colour.
        switch (status) {
            case -1:
            case -2:
                color = specialColor;
                break;
            case 1:
            case 2:
                color = mainColor;
                break;
            case 0:
            case 3:
            default:
                color = auxiliaryColor;
                break;
        }
        return color;
    }

    /**
     * Non-static so its listeners can reach the adapter's data source and uploadManager, and can
     * call notifyDataSetChanged and showEmptyView.
     */
    public class VideoUploadHolder extends ItemViewHolder {
        public FrescoImage coverImage;
        public TextView durationText;
        public TextView titleText;
        public TextView statusText;
        public TextView percentageText;
        public ProgressBar progressBar;
        public ImageView optionButton;

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor attaches it to optionButton. menuItemClickListener is only read when a
         * click happens, after both fields are set.
         */
        public View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // A fresh menu is built on every click, so its items match the task's status at
                // that moment.
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                VideoUploadTask item = getDataSource().get(getItemPosition2());
                // Item ids are the cases handled in menuItemClickListener: 0 pauses, 1 re-adds the
                // task and 2 removes it. A task with status 3 offers only removal. Otherwise
                // isUploading decides between pause and start, and removal is added as well.
                if (item.getStatus() == 3) {
                    popupMenu.getMenu().add(Menu.NONE, 2, 2, "删除记录").setOnMenuItemClickListener(menuItemClickListener);
                } else {
                    if (item.isUploading()) {
                        popupMenu.getMenu().add(Menu.NONE, 0, 0, "暂停").setOnMenuItemClickListener(menuItemClickListener);
                    } else {
                        popupMenu.getMenu().add(Menu.NONE, 1, 1, "开始").setOnMenuItemClickListener(menuItemClickListener);
                    }
                    popupMenu.getMenu().add(Menu.NONE, 2, 2, "删除").setOnMenuItemClickListener(menuItemClickListener);
                }
                popupMenu.show();
            }
        };

        public MenuItem.OnMenuItemClickListener menuItemClickListener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 0:
                        uploadManager.pauseTask(getDataSource().get(getItemPosition2()));
                        break;
                    case 1:
                        uploadManager.addTask(getDataSource().get(getItemPosition2()));
                        break;
                    case 2:
                        uploadManager.removeTask(getDataSource().get(getItemPosition2()));
                        break;
                }

                // Every row is redrawn, since a removal shifts positions and pause or start
                // changes a status; an emptied list then shows the empty view.
                notifyDataSetChanged();

                if (getDataSource().size() == 0) {
                    showEmptyView();
                }

                return true;
            }
        };

        public VideoUploadHolder(View itemView) {
            super(itemView);
            coverImage = findView(R.id.fi_video_cover_image);
            durationText = findView(R.id.tv_duration);
            titleText = findView(R.id.tv_title);
            statusText = findView(R.id.tv_upload_status);
            percentageText = findView(R.id.tv_upload_percentage);
            progressBar = findView(R.id.pb_upload);
            optionButton = findView(R.id.iv_option);

            optionButton.setOnClickListener(optionClickListener);
        }
    }
}

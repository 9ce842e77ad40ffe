/*
 * Shows a list of downloadable games, each row with an icon, title, description, download count
 * and one action button that opens, installs, starts, resumes or pauses the game's APK download.
 * Rows are bound from the list given to setData, and the current FileDownloader status for the
 * item's URL and local path sets the button's label and colour. A view holder keeps the URL it is
 * showing, so download callbacks that arrive after the row has been recycled for another game do
 * not change its button. Starting a new download also shows a toast and reports the game id to the
 * server.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Bean.GameCenterInfo;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import app.util.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * The list starts unset, so setData must be called before the adapter is attached, because
 * getCount reads its size directly.
 */
public class GameCenterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GameCenterInfo.GameInfos> mList;

    public GameCenterAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Only replaces the list reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(List<GameCenterInfo.GameInfos> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GameViewHolder holder;

        if (convertView == null) {
            holder = new GameViewHolder();
            // Inflated with a null root, so the row's root layout params from the XML are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.game_center_listview, null, false);
            holder.icon = (FrescoImage) convertView.findViewById(R.id.zq_game_icon);
            holder.name = (TextView) convertView.findViewById(R.id.zq_game_name);
            holder.describe = (TextView) convertView.findViewById(R.id.zq_game_describe);
            holder.downloadCount = (TextView) convertView.findViewById(R.id.zq_game_download_count);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.zq_game_download);
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }
        // Updated on every bind, including recycled rows, so listeners attached for an earlier
        // game stop matching this holder once it shows a different URL.
        holder.boundUrl = mList.get(position).androidUrl;

        holder.icon.setImageURI(mList.get(position).icon);
        holder.name.setText(mList.get(position).title);
        holder.describe.setText(mList.get(position).description);
        // Downloads is shown in units of ten thousand: a value of 12 renders as "12万次下载".
        holder.downloadCount.setText(String.format(Locale.getDefault(), "%d万次下载", mList.get(position).downloads));

        byte status = FileDownloader.getImpl().getStatus(mList.get(position).androidUrl, getGameDownloadPath(mList.get(position).title));

        // An installed app takes precedence, so the button reads as open whatever the download
        // status is.
        holder.updateButton(ZhanqiApplication.isAppInstalled(mList.get(position).pkgName), status);
        // A download that is already running gets this holder's listener swapped in, so its
        // progress reaches the current row after recycling; startDownload returns early in that
        // case, with no toast and no server report.
        if (status == 3) {
            holder.startDownload(position);
        }
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhanqiApplication.isAppInstalled(mList.get(position).pkgName)) {
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mList.get(position).pkgName);
                    mContext.startActivity(intent);
                } else {
                    String apkPath = getGameDownloadPath(mList.get(position).title);
                    // Status is read again at click time rather than reused from bind time,
                    // because the download may have moved on since the row was drawn; statuses
                    // with no case, such as preparing, make the click do nothing.
                    switch (FileDownloader.getImpl().getStatus(mList.get(position).androidUrl, apkPath)) {
                        case -3:
                            ZhanqiApplication.installApplication(apkPath);
                            break;
                        case -2:
                        case -1:
                        case 0:
                            holder.startDownload(position);
                            break;
                        case 3:
                            // The task id is rebuilt from the same URL and path pair used to
                            // create the task, so it matches the running task.
                            FileDownloader.getImpl().pause(FileDownloadUtils.generateId(mList.get(position).androidUrl, apkPath));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Inner class, so it reads mContext and mList from the adapter instance.
     */
    private class GameViewHolder {
        private FrescoImage icon;
        private TextView name;
        private TextView describe;
        private TextView downloadCount;
        private TextView downloadButton;
        private String boundUrl;

        /**
         * Compares only URLs, so two list items sharing one download URL would both count as
         * bound.
         */
        private boolean isBound(BaseDownloadTask task) {
            return task.getUrl().equals(boundUrl);
        }

        // status: 1 preparing, 3 downloading, -2 paused, -3 completed, -1 failed, 0 not started
        public void updateButton(boolean isInstalled, int status) {
            // Any status without a branch leaves the button's text, background and enabled state
            // as they were, including values left from a recycled row.
            if (isInstalled) {
                downloadButton.setText("打开");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.blue_round_button_bg));
                downloadButton.setEnabled(true);
            } else if (status == 1) {
                downloadButton.setText("准备中");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_round_button_bg));
                downloadButton.setEnabled(false);
            } else if (status == 3) {
                // No label is set here; the progress callback writes the percentage right after
                // calling this.
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_round_button_bg));
                downloadButton.setEnabled(true);
            } else if (status == -2) {
                downloadButton.setText("继续");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.blue_round_button_bg));
                downloadButton.setEnabled(true);
            } else if (status == -3){
                downloadButton.setText("安装");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.blue_round_button_bg));
                downloadButton.setEnabled(true);
            } else if (status == -1) {
                downloadButton.setText("重试");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.blue_round_button_bg));
                downloadButton.setEnabled(true);
            } else if (status == 0) {
                downloadButton.setText("下载");
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.blue_round_button_bg));
                downloadButton.setEnabled(true);
            }
        }

        public void startDownload(final int position) {
            final FileDownloadListener listener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (isBound(task)) updateButton(false, 1);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (!isBound(task)) return;
                    updateButton(false, 3);
                    // Keeps two decimals by truncating: 1 of 3 bytes gives 33.333…, times 100 is
                    // 3333.3, cast to 3333, divided back to 33.33, shown as "33.33%".
                    double current = (int) ((soFarBytes * 1.0f/ totalBytes * 100) * 100.0) / 100.0;
                    downloadButton.setText(String.format(Locale.getDefault(), "%.2f%%", current));
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (isBound(task)) updateButton(false, -2);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    if (isBound(task)) updateButton(false, -1);
                    // The toast and stack trace happen even when the row no longer shows this
                    // task.
                    Toast.makeText(mContext, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    Toast.makeText(mContext, "任务已在下载",  Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    if (isBound(task)) updateButton(false, -3);
                    // Installation runs whether or not the row is still bound; the path is
                    // recomputed from the item at the captured position in the current list.
                    ZhanqiApplication.installApplication(getGameDownloadPath(mList.get(position).title));
                }
            };

            // Checks for a task that is already downloading so it is not created twice; only the
            // listener is replaced.
            if (FileDownloader.getImpl().getStatus(mList.get(position).androidUrl, getGameDownloadPath(mList.get(position).title)) == 3) {
                FileDownloader.getImpl().replaceListener(mList.get(position).androidUrl, getGameDownloadPath(mList.get(position).title), listener);
                return;
            } else {
                // Passing false to setPath marks the path as a file, not a directory; the two
                // numbers cap how many progress callbacks are sent and set the minimum interval,
                // in milliseconds, between speed updates.
                FileDownloader.getImpl().create(mList.get(position).androidUrl).setPath(getGameDownloadPath(mList.get(position).title), false)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400)
                        .setListener(listener).start();
            }

            showMessage(R.string.recommend_action_downloading);
            String url = ApiUrls.appGameDownloadPageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("id", String.valueOf(mList.get(position).id));
            // The empty handler means the response to this report is ignored.
            HttpClient.getWithParams(url, params, new HttpResponseHandler() {});
        }
    }

    private void showMessage(int stringResId) {
        Toast.makeText(mContext, stringResId, Toast.LENGTH_SHORT).show();
    }

    private String getGameDownloadPath(String gameName) {
        // String.valueOf turns a null title into "null"; slashes and NUL characters become
        // underscores so the title stays a single file name, e.g. "A/B" becomes "A_B.apk".
        String fileName = String.valueOf(gameName).replace('/', '_').replace('\0', '_');
        return FileUtils2.getCacheDirectory("推荐APK") + "/" + fileName + ".apk";
    }
}

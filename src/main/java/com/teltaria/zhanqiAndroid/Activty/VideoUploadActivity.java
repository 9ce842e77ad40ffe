/*
 * Shows the video upload tasks held by the shared UploadManager2 and keeps the list in step with
 * their progress. onCreate sets the manager up for the current user's uid, then binds the adapter
 * to its task list. onStart gives each task a listener that refreshes the adapter and deletes the
 * local file when an upload ends, fails or is stopped. onStop swaps in a listener that only
 * deletes files, and onDestroy drops finished tasks from the manager.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPrefs;
import app.video.upload.UploadListener;
import app.video.upload.UploadManager2;
import app.video.upload.VideoUploadTask;

import com.teltaria.zhanqiAndroid.Adapter.VideoUploadAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.qiniu.android.http.ResponseInfo;

import app.common.module.shortvideo.storage.KsyFileHelper;

import org.json.JSONObject;

public class VideoUploadActivity extends BaseActivity {

    private static final String TAG = VideoUploadActivity.class.getSimpleName();
    /**
     * Replaced in onCreate once the manager has been set up for the user.
     */
    private UploadManager2 taskManager = UploadManager2.getInstance();
    private VideoUploadAdapter adapter;

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);

        // init runs before getInstance so the instance read next belongs to this user's uid.
        UploadManager2.init(AppPrefs.getInstance().getUserUid());
        taskManager = UploadManager2.getInstance();

        initView();
    }

    private void initView() {
        RecyclerView rvVideos = (RecyclerView) findView(R.id.rcv_uploading_videos);
        adapter = new VideoUploadAdapter(this);
        adapter.setDataSource(taskManager.getTasks());
        rvVideos.setLayoutManager(new LinearLayoutManager(this));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        rvVideos.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, rvVideos, false);
        // The adapter shows this view when onResume finds no tasks.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only finished tasks are removed; running uploads stay in the manager after the screen
        // closes.
        taskManager.removeFinishedTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the empty view when no task exists; nothing here hides it when there are tasks.
        if (taskManager.getTasks().size() == 0) {
            adapter.showEmptyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks are attached in onStart and replaced in onStop, so tasks update the adapter
        // only while the screen is visible. Only tasks present at onStart get a callback.
        for (VideoUploadTask task : taskManager.getTasks()) {
            task.setVideoCallback(new UploadListener() {
                @Override
                public void onProgress(VideoUploadTask task, double percent) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(VideoUploadTask task, String error) {
                    // The local file is deleted on error, upload and stop, but kept on pause.
                    KsyFileHelper.deleteFile(task.getPath());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onUploaded(VideoUploadTask task, String key, ResponseInfo info, JSONObject response) {
                    KsyFileHelper.deleteFile(task.getPath());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onPaused(VideoUploadTask task) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onStopped(VideoUploadTask task) {
                    KsyFileHelper.deleteFile(task.getPath());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // One listener serves every task, since it keeps no per-task state; it never touches the
        // adapter, but it still deletes files while the screen is hidden.
        UploadListener backgroundListener = new UploadListener() {
            @Override
            public void onProgress(VideoUploadTask task, double percent) {
            }

            @Override
            public void onError(VideoUploadTask task, String error) {
                KsyFileHelper.deleteFile(task.getPath());
            }

            @Override
            public void onUploaded(VideoUploadTask task, String key, ResponseInfo info, JSONObject response) {
                KsyFileHelper.deleteFile(task.getPath());
            }

            @Override
            public void onPaused(VideoUploadTask task) {
            }

            @Override
            public void onStopped(VideoUploadTask task) {
                KsyFileHelper.deleteFile(task.getPath());
            }
        };
        for (VideoUploadTask task : taskManager.getTasks()) {
            task.setVideoCallback(backgroundListener);
        }
    }
}

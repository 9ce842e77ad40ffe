/*
 * Lists the user's own videos for one status, ten per page, and lets entries be deleted. onCreate
 * reads the status from the intent, sets the title and makes the first request; as the list
 * scrolls, the EndlessScrollListener raises the page and calls loadVideos again. loadVideos
 * creates the adapter from the first non-empty page, appends later pages, and stops paging once
 * the page reaches the server's page total. Each delete waits for the server and is counted, and
 * finish hands that count back to the caller as the "deleted" extra with RESULT_OK.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.VideoAdapter;
import app.core.EndlessScrollListener;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoReviewActivity extends BaseActivity implements LoadingView.OnReloadListener, VideoAdapter.VideoItemListener {

    /**
     * Status filter sent with each list request; 2 selects the failed title, any other value the
     * review title.
     */
    private int status;
    /**
     * 1-based page for the next request; the scroll listener raises it before each further load.
     */
    private int page = 1;
    /**
     * Deletes confirmed by the server on this screen; finish reports it.
     */
    private int deletedCount;

    private LoadingView loadingView;
    private RecyclerView recyclerView;

    private VideoAdapter videoAdapter;
    /**
     * Kept so onSuccess can either stop paging or let the next load fire.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Goes through finish, so the delete count is still returned.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_review_activity);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        recyclerView = (RecyclerView) findViewById(R.id.rv_videos);

        // Defaults to 2 when the intent has no "status" extra.
        status = getIntent().getIntExtra("status", 2);
        tvTitle.setText(status == 2 ? R.string.video_failed : R.string.video_review);
        loadingView.setOnReloadingListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int nextPage) {
                // The page is raised before the request, so after a failed load onReload asks for
                // that same page again.
                page++;
                loadVideos();
            }
        });

        loadingView.showLoading();
        loadVideos();
    }

    private void loadVideos() {
        HttpClient.get(ApiUrls.myVideoListUrl(status, page, 10), new HttpResponseHandler() {
            @Override
            public void onNetError(int code) {
                loadingView.showNetError();
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // With pageTotal 3, pages 1 and 2 call finishLoading and page 3 disables the
                // listener; a missing pageTotal reads as 0, so page 1 already disables it.
                int pageTotal = data.optJSONObject("pagination").optInt("pageTotal");
                if (page >= pageTotal) {
                    scrollListener.disable();
                } else {
                    scrollListener.finishLoading();
                }

                JSONArray items = data.optJSONArray("list");
                if (items != null && items.length() > 0) {
                    List<Video> videos = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject json = items.optJSONObject(i);
                        videos.add(Video.parseVideo(json));
                    }
                    // The adapter is made only once, from the first non-empty page; later pages
                    // are appended to it.
                    if (videoAdapter == null) {
                        videoAdapter = new VideoAdapter(videos, VideoReviewActivity.this);
                        recyclerView.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.appendItems(videos);
                    }
                    loadingView.hide();
                } else if (page == 1) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
            }
        });
    }

    @Override
    public void finish() {
        // The result is set only after at least one delete; otherwise the caller gets the default
        // canceled result.
        if (deletedCount > 0) {
            Intent intent = new Intent();
            intent.putExtra("deleted", deletedCount);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onShare(int position) {
    }

    @Override
    public void onDelete(final int position) {
        Video video = videoAdapter.getItem(position);
        if (video != null) {
            // Status 0 asks for confirmation first, status 2 deletes at once, and any other status
            // does nothing.
            int status = video.getStatus();
            if (status == 0) {
                new AlertDialog.Builder(this).setMessage(R.string.video_delete_message_review).setPositiveButton(R.string.video_delete_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideo(position);
                    }
                }).setNegativeButton(R.string.video_delete_cancel, null).show();
            } else if (status == 2) {
                deleteVideo(position);
            }
        } else {
            Toast.makeText(this, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteVideo(final int position) {
        // The item is looked up again when the request is sent; the removal below uses that
        // object, not the position.
        final Video video = videoAdapter.getItem(position);
        if (video != null) {
            String url = ApiUrls.myVideoDeletePageUrl();
            Map<String, Object> params = new HashMap<>();
            // Only the video id is sent.
            params.put("id", video.getId());
            HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    // The item is removed only after the server confirms, at its current position
                    // in the list.
                    videoAdapter.removeItem(video);
                    Toast.makeText(VideoReviewActivity.this, R.string.video_delete_succeed, Toast.LENGTH_SHORT).show();
                    deletedCount++;
                    // Deleting the last item shows the empty state.
                    if (videoAdapter.getItemCount() == 0) {
                        loadingView.showNone();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    Toast.makeText(VideoReviewActivity.this, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onReload(LoadingView view) {
        // Retries the current page without resetting it.
        loadVideos();
    }
}

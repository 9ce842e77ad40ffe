/*
 * Shows an anchor's videos in a grid with two tabs, newest and fans-only, fetching pages from the
 * server for the anchor held in LiveRoomInfo. A tab click resets the paging state, recolors the
 * tabs and calls loadVideos. The reply either replaces or extends the videos list, then hands the
 * whole list to the adapter. The loading flag is shared by tab clicks and scroll paging, so one
 * request runs at a time. Further pages are fetched only on the fans tab when the last item shows,
 * and on creation a posted click on the news tab loads the first list.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.ui.adapter.VideoGridAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomVideoFragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    private TextView newsTab;
    private TextView hotTab;
    private TextView emptyText;
    private View headView;
    private VideoGridAdapter2 adapter;

    /**
     * page is 1-based and sent as the page number; totalPage comes from the reply's cnt, and the
     * two bound scroll paging in onLastItemVisible.
     */
    private int page;
    private int totalPage;
    /**
     * Set by a tab click so that the next successful reply clears videos before adding to it; that
     * reply resets it.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * True on the hot tab, whose requests use the fans URL and which alone pages on scroll.
     */
    private boolean fansOnly;

    private List<Video> videos = new ArrayList<>();

    /**
     * Items per request, and also the divisor when totalPage is worked out from cnt.
     */
    private final int pageSize = 20;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zqm_room_video_fragment, container, false);
        newsTab = (TextView) root.findViewById(R.id.zqm_video_list_sort_by_news);
        hotTab = (TextView) root.findViewById(R.id.zqm_video_list_sort_by_hot);
        newsTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);

        emptyText = (TextView) root.findViewById(R.id.zqm_video_list_null_text);
        PullToRefreshGridView gridView = (PullToRefreshGridView) root.findViewById(R.id.zqm_video_list_gridview);
        headView = root.findViewById(R.id.zqm_video_list_head);
        // Consume touches on the header so they don't reach the views beneath it
        headView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        headView.setVisibility(View.GONE);

        // Pull gestures are off; more pages come only from the last-item callback.
        gridView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new VideoGridAdapter2();
        gridView.setAdapter(adapter);
        gridView.setOnLastItemVisibleListener(this);
        gridView.setOnItemClickListener(this);
        // Posted so the click runs after the view is attached; isAdded skips it if the fragment
        // was removed before the post ran.
        newsTab.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    newsTab.performClick();
                }
            }
        });
        return root;
    }

    /**
     * Needs onCreateView to have run, since newsTab is assigned there.
     */
    public void selectNewsTab() {
        newsTab.performClick();
    }

    @Override
    public void onClick(View v) {
        // Allows one request at a time; loadVideos clears loading when it sends nothing or its
        // reply comes.
        if (loading) {
            return;
        }
        loading = true;
        // The hot tab always logs a count event; the news tab logs one only when switching away
        // from the fans list.
        switch (v.getId()) {
            case R.id.zqm_video_list_sort_by_news:
                if (fansOnly) {
                    ZhanqiApplication.getCountData("android_video_click_count_live_video", null);
                }
                fansOnly = false;
                break;
            case R.id.zqm_video_list_sort_by_hot:
                ZhanqiApplication.getCountData("android_video_click_count_live_fans_video", null);
                fansOnly = true;
                break;
            default:
                return;
        }
        // Starts a fresh first page; totalPage stays 1 until the reply gives the real count.
        refreshing = true;
        page = 1;
        totalPage = 1;
        updateTabColors();
        loadVideos();
    }

    private void loadVideos() {
        // Without an anchor id no request is sent, and the room's "init" may ask again.
        if (TextUtils.isEmpty(LiveRoomInfo.getInstance().AnchorID)) {
            loading = false;
            return;
        }
        String url = fansOnly ? ApiUrls.fansVideoPageUrl(LiveRoomInfo.getInstance().AnchorID, pageSize, page) : ApiUrls.newVideoPageUrl(LiveRoomInfo.getInstance().AnchorID, pageSize, page);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                int count = data.optInt("cnt");
                // Pages round up: cnt 45 with pageSize 20 gives 2.25, so totalPage is 3; cnt 0
                // gives 0.
                totalPage = (int) Math.ceil(count * 1.0 / pageSize);
                if (refreshing) {
                    videos.clear();
                    refreshing = false;
                }
                List<Video> list = Video.parseVideo(data.optJSONArray("data"));
                if (list != null && !list.isEmpty()) {
                    videos.addAll(list);
                }

                // The header is shown in both branches; only the empty text depends on whether any
                // videos are held, with a fans-specific message on the hot tab.
                if (videos.isEmpty()) {
                    if (fansOnly) {
                        emptyText.setText(R.string.video_list_null_fans);
                    } else {
                        emptyText.setText(R.string.video_list_null);
                    }

                    emptyText.setVisibility(View.VISIBLE);
                    headView.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    headView.setVisibility(View.VISIBLE);
                }
                // The adapter gets the full accumulated list, not only this page.
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                loading = false;
                AppLog.verbose("视频显示");
            }

            // Failures only release loading; the list and page are left as they are.
            @Override
            public void onFail(int failType, String rawData) {
                loading = false;
            }

            @Override
            public void onNetError(int statusCode) {
                loading = false;
            }
        });
    }

    private void updateTabColors() {
        if (fansOnly) {
            hotTab.setTextColor(getResources().getColor(R.color.lv_A_main_color));
            newsTab.setTextColor(getResources().getColor(R.color.lv_B_title_color));
            hotTab.setEnabled(false);
            newsTab.setEnabled(true);
        } else {
            hotTab.setTextColor(getResources().getColor(R.color.lv_B_title_color));
            newsTab.setTextColor(getResources().getColor(R.color.lv_A_main_color));
            newsTab.setEnabled(false);
            hotTab.setEnabled(true);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Scroll paging stops at totalPage: with totalPage 3, pages 2 and 3 are fetched, then page
        // 3 >= 3 stops.
        if (!fansOnly) {
            return;
        }
        if (loading || page >= totalPage) {
            return;
        }
        loading = true;
        page++;
        loadVideos();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes videos directly, which lines up because the adapter was given this same
        // list.
        Video video = videos.get(position);
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("videoId", video.getId());
        startActivity(intent);
    }
}

/*
 * Lets the user choose a cover frame for a composed short video and saves it. The video path comes
 * from the COMPOSE_PATH_KEY extra. The large preview starts with a frame at time zero. Once the
 * media probe reports a positive duration, a horizontal strip is filled with seven thumbnails
 * spaced one eighth of the duration apart. Choosing strip item p grabs a full frame at the same
 * time as that thumbnail. Confirming passes the last grabbed frame to KsyFileHelper.saveCover and
 * finishes with RESULT_OK. Going back finishes with RESULT_CANCELED.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools;

import app.ui.adapter.ThumbnailAdapter;
import app.common.module.shortvideo.storage.KsyFileHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "KSYSelectCover";
    public final static String COMPOSE_PATH_KEY = "compose_path";

    private ProbeMediaInfoTools probeTool;
    private long videoDuration;
    private volatile Bitmap coverBitmap;
    public ThumbnailAdapter thumbnailAdapter;
    private String composePath;
    private ImageView coverImageView;
    private RecyclerView thumbnailList;
    private long thumbnailInterval;
    public List<Bitmap> thumbnails;

    private void loadThumbnails(long duration) {
        // A zero or negative duration leaves the strip as it is.
        if (duration <= 0) return;
        if (thumbnails == null) {
            thumbnails = new ArrayList<>();
        }
        thumbnails.clear();
        Log.d("interval duration:", duration + "");
        // A duration of 8000 gives an interval of 1000, so frames are taken at 1000, 2000 and so
        // on up to 7000. Neither the start nor the end of the video is sampled.
        thumbnailInterval = duration / 8;//只取7张缩略图显示
        // The adapter is handed the list before the loop fills it, and it is notified after each
        // frame is added.
        thumbnailAdapter.setBitmaps(thumbnails);

        for (int i = 1; i <= 7; i++) {
            Log.d("interval :", thumbnailInterval * i + "");
            // These strip frames pass 30, 40 and false, where the cover grabs pass 0, 0 and true.
            Bitmap thumbnail = probeTool.getVideoThumbnailAtTime(composePath, thumbnailInterval * i, 30, 40, false);
            thumbnails.add(thumbnail);
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        coverImageView = (ImageView) findViewById(R.id.iv_cover_big);
        thumbnailList = (RecyclerView) findView(R.id.rv_thumbnail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(manager);
        ImageView imageSelect = (ImageView) findViewById(R.id.iv_select_rect);
        thumbnailAdapter = new ThumbnailAdapter(this, imageSelect, thumbnailList);
        thumbnailAdapter.setOnItemChangeListener(new ThumbnailAdapter.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {
                // Position p maps to time interval*(p+1), matching the loop that starts at 1. For
                // example, item 0 uses the first strip frame's time.
                coverBitmap = probeTool.getVideoThumbnailAtTime(composePath, thumbnailInterval * (position + 1), 0, 0, true);
                coverImageView.setImageBitmap(coverBitmap);
                ZhanqiApplication.getCountData("sv_choicestrip", null);
            }
        });
        thumbnailList.setAdapter(thumbnailAdapter);
        probeTool = new ProbeMediaInfoTools();
        // thumbnailInterval is still 0 at this point, because loadThumbnails has not run yet, so
        // the first cover is taken at time zero.
        coverBitmap = probeTool.getVideoThumbnailAtTime(composePath, thumbnailInterval, 0, 0, true);
        coverImageView.setImageBitmap(coverBitmap);

        probeTool.probeMediaInfo(composePath, new ProbeMediaInfoTools.ProbeMediaInfoListener() {
            @Override
            public void probeMediaInfoFinished(ProbeMediaInfoTools.MediaInfo info) {
                // The duration is stored even when it is not positive. Thumbnails are loaded only
                // when it is positive.
                videoDuration = info.duration;
                if (info.duration > 0) {
                    loadThumbnails(videoDuration);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_cover);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The path must be read before initViews, which probes and grabs frames from it. The
        // intent must carry extras, or getExtras returns null here.
        composePath = getIntent().getExtras().getString(COMPOSE_PATH_KEY);
        initViews();
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.iv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_sure:
                // Saves whichever frame was grabbed last: either the initial time-zero frame or
                // the most recently selected strip item.
                KsyFileHelper.getInstance().saveCover(coverBitmap);
                setResult(RESULT_OK);
                finish();
                break;
        }

    }
}

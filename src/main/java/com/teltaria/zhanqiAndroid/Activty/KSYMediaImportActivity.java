/*
 * Lets the user pick a video from a four-column grid, returns its path as the "filePath" extra
 * with RESULT_OK, and closes. On opening, it sends a media-scan broadcast for every file in the
 * camera folder and then builds the gallery. MediaStorage loads entries and reports each batch
 * through its listener, while the adapter shows them with thumbnails from ThumbnailGenerator. Both
 * the loader and the thumbnail generator are shut down in onDestroy.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ksy.media.MediaStorage;
import com.teltaria.zhanqiAndroid.ksy.media.ThumbnailGenerator;

import app.ui.adapter.MediaGalleryAdapter;
import app.common.module.shortvideo.model.RecordInfo;

import java.io.File;
import java.util.List;

public class KSYMediaImportActivity extends BaseActivity {

    private final static int RESULT_PICKED = Activity.RESULT_OK;
    private RecyclerView galleryView;
    private MediaStorage mediaStorage;
    private ThumbnailGenerator thumbnailGenerator;
    private MediaGalleryAdapter adapter;
    /**
     * Static accessor for the given activity's adapter; it is null until initGallery has run.
     */
    public static MediaGalleryAdapter getAdapter(KSYMediaImportActivity mediaImportActivity){
        return mediaImportActivity.adapter;
    }
    private Button cancelButton;
    private void initGallery() {
        galleryView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        adapter = new MediaGalleryAdapter(mediaStorage, thumbnailGenerator);
        adapter.setOnItemClickListener(new MediaGalleryAdapter.MediaItemClickListener() {
            @Override
            public void onItemClick(RecordInfo mediaItem) {
                Intent data = new Intent();
                // Only the file path goes back to the caller, in the result intent's "filePath"
                // extra.
                data.putExtra("filePath", mediaItem.filePath);
                setResult(RESULT_PICKED, data);
                finish();
            }
        });
        mediaStorage.setListener(new MediaStorage.VideoListListener() {
            @Override
            public void onVideosLoaded(List<RecordInfo> videos) {
                // start - count is where the new batch begins, given that the adapter's count
                // already includes it: with 140 items after a batch of 40, rows 100 to 139 are
                // announced.
                int start = adapter.getItemCount();
                int count = videos.size();
                adapter.notifyItemRangeInserted(start - count, count);
            }
        });
        // The adapter and the load listener are attached before loading starts.
        galleryView.setAdapter(adapter);
        mediaStorage.startLoad(100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_import);
        // make activity full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // keep screen on
        KSYMediaImportActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //通知媒体库更新
        // Asks the media scanner to index each file in the camera folder so recent recordings
        // appear in the list.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        File file = new File(path);

        // listFiles returns null when the folder is missing or is not a directory, and then no
        // scan requests are sent.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(f);
                intent.setData(uri);
                sendBroadcast(intent);
            }
        }

        galleryView = (RecyclerView) findViewById(R.id.gallery_media);
        mediaStorage = new MediaStorage(this);
        thumbnailGenerator = new ThumbnailGenerator(this);
        initGallery();
        findView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loading and thumbnail work when the screen goes away.
        mediaStorage.cancelLoad();
        thumbnailGenerator.shutdown();
    }
}

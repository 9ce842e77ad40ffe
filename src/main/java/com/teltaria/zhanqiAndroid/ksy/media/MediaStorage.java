/*
 * Loads the device's videos from MediaStore on a background thread and hands them out in batches.
 * startLoad runs the one VideoQueryTask made in the constructor; because an AsyncTask can execute
 * only once, startLoad works once per instance. queryVideos reads each video row, looks up its
 * thumbnail path, keeps files under 300 MB and publishes lists of BATCH_SIZE. onProgressUpdate, on
 * the main thread, appends each batch to videos and passes it to the listener, so getVideoList
 * grows as loading goes on.
 */
package com.teltaria.zhanqiAndroid.ksy.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import app.common.module.shortvideo.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件管理工具
 */
public class MediaStorage {
    /**
     * With 12 qualifying videos the listener gets lists of 5, 5 and 2; with exactly 10 the final
     * publish still sends an empty list.
     */
    public static final int BATCH_SIZE = 5;
    /**
     * Only TYPE_VIDEO starts a query in doInBackground; other values finish with nothing loaded.
     */
    public static final int TYPE_VIDEO = 100;
    public static final int TYPE_IMAGE = 101;
    public static final int TYPE_AUDIO = 102;

    private Context context;
    private List<RecordInfo> videos;//视频
    private int type;
    private VideoQueryTask loadTask;
    private VideoListListener listener;

    private String[] thumbnailColumns = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };//缩略图中图片所在的id与路径
    /**
     * Order here does not matter, since queryVideos looks up each column index by name.
     */
    private String[] videoColumns = { MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE};

    public interface VideoListListener{
        void onVideosLoaded(List<RecordInfo> videos);
    }

    /**
     * The progress type is a batch list, so each publishProgress delivers one batch to
     * onProgressUpdate.
     */
    public class VideoQueryTask extends AsyncTask<Integer, ArrayList<RecordInfo>, Void> {

        private final ContentResolver resolver;

        public VideoQueryTask(Context context) {
            this.resolver = context.getContentResolver();
        }

        private void queryVideos(){
            Uri baseUri;
            baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor videoCursor = resolver.query(baseUri, videoColumns,null, null, null);

            //get the count of cursor
            int count = videoCursor.getCount();
            ArrayList<RecordInfo> lists = new ArrayList<RecordInfo>();
            int path = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
            int dura = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            int id = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
            int title = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE);
            int type = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE);
            int size = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);


            RecordInfo record = null;

            // Each outer iteration advances the cursor by one row through the inner loop, which
            // runs once because it sets record.
            for(int i=0; i< count; i++){
                while (record == null && videoCursor.moveToNext()){
                    record = new RecordInfo();
                    // RecordInfo fields are reused: height holds the media type, duration the file
                    // size in bytes, width the duration, description the title, and coverPath
                    // (below) the MIME type.
                    record.height = MediaStorage.TYPE_VIDEO;
                    record.duration = videoCursor.getLong(size);
                    record.filePath = videoCursor.getString(path);
                    Log.d("MediaStorage", "filePath :" + record.filePath);
                    record.width = videoCursor.getInt(dura);
                    record.recordId = videoCursor.getInt(id);
                    record.description = videoCursor.getString(title);
                    //coverPath临时存放文件类型信息
                    record.coverPath = videoCursor.getString(type);
                    //这里查找缩略图的路径等信息
                    Cursor thumCursor = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, MediaStore.Video.Thumbnails.VIDEO_ID+"=?", new String[]{String.valueOf(record.recordId)}, null);
                    // Only the first matching thumbnail row is used; with none, title is not
                    // assigned.
                    if(thumCursor.moveToFirst()){
                        //缩略图路径暂存在title字段
                        record.title = thumCursor.getString(thumCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                    thumCursor.close();
                }
                // Since duration holds the size, the limit is 300*1024*1024 = 314572800 bytes;
                // larger files are skipped and not counted toward a batch.
                if(record.duration < 300*1024*1024){//size < 300M
                    lists.add(record);
                    if(lists.size()==BATCH_SIZE){
                        this.publishProgress(lists);
                        // A fresh list is needed because the published one goes to the main thread
                        // and is appended to videos.
                        lists = new ArrayList<RecordInfo>();
                    }
                }
                // Reset so the inner loop reads the next row.
                record = null;
            }
            this.publishProgress(lists);//send the last one
            videoCursor.close();
        }

        // 在后台执行查询操作
        @Override
        public Void doInBackground(Integer... args) {
            // args[0] is the type passed in by startLoad.
            if(args[0]==TYPE_VIDEO){
               queryVideos();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(ArrayList<RecordInfo>... values) {
            // Runs on the main thread; each batch is added to videos before the listener sees it.
            if(values[0]!=null) {
                videos.addAll(values[0]);
                if(listener!=null)
                    listener.onVideosLoaded(values[0]);
            }
            super.onProgressUpdate(values);
        }

    }

    /**
     * Creates the single task up front; type defaults to TYPE_VIDEO.
     */
    public MediaStorage(Context context){
        this.context = context;
        this.type = TYPE_VIDEO;
        this.videos = new ArrayList<>();
        this.loadTask = new VideoQueryTask(context);
    }


    public void startLoad(int type){
        this.type = type;
        // THREAD_POOL_EXECUTOR lets the query run alongside other AsyncTasks instead of on the
        // serial default executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,type);
    }

    public void cancelLoad(){
        if (loadTask != null){
            // cancel(false) does not interrupt a running query; it stops later batches from
            // reaching onProgressUpdate.
            loadTask.cancel(false);
        }
    }

    public void setListener(VideoListListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list that onProgressUpdate appends to, not a copy.
     */
    public List<RecordInfo> getVideoList(){
        return videos;
    }
}

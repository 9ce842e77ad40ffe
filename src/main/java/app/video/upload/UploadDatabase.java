/*
 * SQLite store of upload tasks for a single user, kept in one table. saveTask replaces any row
 * with the same user and path, getAllTasks rebuilds task objects from the rows, and deleteTask
 * removes a task by path. With an empty user id no query runs: getAllTasks returns an empty list
 * and the other two do nothing. Each method opens the database and closes it before returning.
 */
package app.video.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class UploadDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "UploadVideoData";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "UploadData";
    private static final String TAG = UploadDatabase.class.getSimpleName();
    /**
     * Scopes every query; while it is empty, every read and write is skipped.
     */
    private String userId = "";

    public UploadDatabase(String userId) {
        // Goes through the private constructor with the application context, name
        // "UploadVideoData" and schema version 1.
        this(ZhanqiApplication.mContext, "UploadVideoData", null, 1);
        this.userId = userId;
    }

    public List<VideoUploadTask> getAllTasks() {
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = this.getReadableDatabase();
        List<VideoUploadTask> tasks = new ArrayList<>();
        // The query is parameterized and limited to this user. Columns are looked up by name, so
        // their order in the table does not matter.
        Cursor cursor = db.rawQuery("SELECT * FROM UploadData WHERE userId=?", new String[]{userId});

        while (cursor.moveToNext()) {
            VideoUploadTask task = new VideoUploadTask();
            task.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            task.setPath(cursor.getString(cursor.getColumnIndex("path")));
            task.setHash(cursor.getString(cursor.getColumnIndex("md5")));
            task.setToken(cursor.getString(cursor.getColumnIndex("token")));
            task.setRemoteName(cursor.getString(cursor.getColumnIndex("remoteName")));
            task.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverUrl")));
            task.updateStatus(cursor.getInt(cursor.getColumnIndex("status")));
            task.setPercentage(cursor.getDouble(cursor.getColumnIndex("percent")));
            task.setMediaType(cursor.getString(cursor.getColumnIndex("mediaType")));
            task.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            tasks.add(task);
        }

        cursor.close();
        // Closing here means the next call reopens the database through the helper.
        db.close();
        return tasks;
    }

    public void deleteTask(VideoUploadTask data) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on user and path only, so any other changed field still matches.
        db.delete("UploadData", "userId=? AND path=?", new String[]{userId, data.getPath()});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names must match those used in saveTask and getAllTasks. path is not declared
        // unique; saveTask's delete-then-insert keeps one row per user and path.
        db.execSQL("CREATE TABLE IF NOT EXISTS UploadData (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,userId VARCHAR NOT NULL,title VARCHAR NOT NULL DEFAULT '',path VARCHAR NOT NULL DEFAULT '',md5 VARCHR NOT NULL,token VARCHR DEFAULT '',remoteName VARCHR DEFAULT '',coverUrl VARCHAR NOT NULL DEFAULT '',mediaType VARCHAR NOT NULL DEFAULT '',categoryId INTEGER NOT NULL DEFAULT 0,percent FLOAT DEFAULT 0,status INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every saved task and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS UploadData");
        this.onCreate(db);
    }

    public void saveTask(VideoUploadTask data) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues conv = new ContentValues();
        conv.put("userId", this.userId);
        conv.put("title", data.getTitle());
        conv.put("path", data.getPath());
        conv.put("md5", data.getHash());
        conv.put("token", data.getToken());
        conv.put("remoteName", data.getRemoteName());
        conv.put("coverUrl", data.getCoverUrl());
        conv.put("mediaType", data.getMediaType());
        conv.put("categoryId", data.getCategoryId());
        conv.put("percent", data.getPercentage());
        // A task that is uploading right now is stored as idle
        if (data.getStatus() == 2) {
            conv.put("status", 0);
        } else {
            conv.put("status", data.getStatus());
        }

        // Delete-then-insert works as an upsert on (userId, path): a second save of the same path
        // leaves one row, under a new id.
        db.delete("UploadData", "userId=? AND path=?", new String[]{this.userId, data.getPath()});
        db.insert("UploadData", null, conv);
        db.close();
    }

    private UploadDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}

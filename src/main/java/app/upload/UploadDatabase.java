/*
 * Stores upload tasks in one SQLite table scoped to a user id, so accounts keep separate rows in
 * the same file. Every read and write filters on that id, and an empty id turns saves and deletes
 * into no-ops and queries into an empty list. Each call opens the database, does its work and
 * closes it. A row is identified by user id plus file path, and saveTask replaces any earlier row
 * for that pair.
 */
package app.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传任务数据库
 */
public class UploadDatabase extends SQLiteOpenHelper {
    public static final String TAG = UploadDatabase.class.getSimpleName();
    public static final String DB_NAME = "UploadVideoData";
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "UploadData";
    /**
     * Set by the single-argument constructor; the default empty string disables all three task
     * operations.
     */
    public String userId = "";

    public UploadDatabase(String user) {
        // Uses the application-wide context, so the helper can be built without a caller context.
        this(ZhanqiApplication.mContext, DB_NAME, null, DB_VERSION);
        userId = user;
    }

    /**
     * 构造方法，创建数据库
     *
     * @param context           上下文对象
     * @param name              数据库名称
     * @param factory           工厂，指向null即可
     * @param version           版本号，数字递增
     */
    public UploadDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
        int version) {
        super(context, name, factory, version);
    }

    public void deleteTask(VideoUploadTask task) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Matches on user and path only, so every row for that pair is removed.
        db.delete(TABLE_NAME, "userId=? AND path=?", new String[]{userId, task.getPath()});
        // 关闭数据库
        db.close();
    }

    public List<VideoUploadTask> queryTasks() {
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = getReadableDatabase();
        List<VideoUploadTask> taskList = new ArrayList<>();
        // Columns are read by name, so their order in the table does not matter, and the md5
        // column fills the task's hash.
        Cursor cursor = db.rawQuery("SELECT * FROM UploadData WHERE userId=?", new String[]{userId});
        while (cursor.moveToNext()) {
            VideoUploadTask task = new VideoUploadTask();
            task.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            task.setPath(cursor.getString(cursor.getColumnIndex("path")));
            task.setHash(cursor.getString(cursor.getColumnIndex("md5")));
            task.setToken(cursor.getString(cursor.getColumnIndex("token")));
            task.setRemoteName(cursor.getString(cursor.getColumnIndex("remoteName")));
            task.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverUrl")));
            task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            task.setPercentage(cursor.getDouble(cursor.getColumnIndex("percent")));
            task.setMediaType(cursor.getString(cursor.getColumnIndex("mediaType")));
            task.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            taskList.add(task);
        }
        cursor.close();
        db.close();
        return taskList;
    }

    public void saveTask(VideoUploadTask task) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("title", task.getTitle());
        values.put("path", task.getPath());
        values.put("md5", task.getHash());
        values.put("token", task.getToken());
        values.put("remoteName", task.getRemoteName());
        values.put("coverUrl", task.getCoverUrl());
        values.put("mediaType", task.getMediaType());
        values.put("categoryId", task.getCategoryId());
        values.put("percent", task.getPercentage());
        // 当前任务状态为上传中的时候，将下次客户启动的状态设置为未开始
        if (task.getStatus() == 2) {
            values.put("status", 0);
        } else {
            values.put("status", task.getStatus());
        }
        // 先删除该项存在的数据，再重新插入
        db.delete(TABLE_NAME, "userId=? AND path=?", new String[]{userId, task.getPath()});
        // Because the delete runs first, at most one row per user and path remains, and the row
        // gets a new autoincrement id on each save.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    // 数据库首次创建时建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId and md5 are NOT NULL without defaults, so an insert with a null hash is rejected
        // by the constraint. Most other text columns default to empty strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS UploadData (id INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
            "NULL," + "userId VARCHAR NOT NULL," + "title VARCHAR NOT NULL DEFAULT ''," + "path VARCHAR NOT NULL " +
            "DEFAULT ''," + "md5 VARCHR NOT NULL," + "token VARCHR DEFAULT ''," + "remoteName VARCHR DEFAULT ''," +
            "coverUrl VARCHAR NOT NULL DEFAULT ''," + "mediaType VARCHAR NOT NULL DEFAULT ''," + "categoryId INTEGER " +
            "NOT NULL DEFAULT 0," + "percent FLOAT DEFAULT 0," + "status INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, so saved tasks are discarded before it is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS UploadData");
        onCreate(db);
    }
}

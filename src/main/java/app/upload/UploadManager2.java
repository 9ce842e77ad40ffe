/*
 * Runs video uploads one at a time for one user. Submitted tasks join a first-in, first-out
 * waiting list, and startNextTask starts the head only when the current task does not have status
 * 2, the uploading status. The shared taskListener is attached to each task as it starts; every
 * callback saves the current task, and all but progress updates then try the next waiting task, so
 * the queue drains by itself. tasks holds every known task, including ones restored from the
 * database, while waitingTasks and currentTask track only the queue. getInstance returns null
 * until init has run.
 */
package app.upload;

import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 上传管理器
 */
public class UploadManager2 {
    public final static String TAG = "b";
    public static UploadManager2 instance;
    public UploadDatabase database;
    public List<VideoUploadTask> tasks = new ArrayList<>();
    public VideoUploadTask currentTask;
    public List<VideoUploadTask> waitingTasks = new ArrayList<>();

    // 上传管理类的单例
    public UploadManager2(String userId) {
        database = new UploadDatabase(userId);
        loadTasks();
    }

    public static UploadManager2 getInstance() {
        return instance;
    }

    // 加载上传之前未完成的任务
    private void loadTasks() {
        // Restored tasks are loaded but not queued; any with status 2 drop to 0 and wait for a new
        // submitTask.
        tasks = database.queryTasks();
        for (VideoUploadTask task : tasks) {
            if (task.getStatus() == 2) {
                task.setStatus(0);
            }
        }
    }

    public void submitTask(VideoUploadTask task) {
        // Membership uses the task's equals. A known task still goes through the queue check
        // below, so a stopped task can be resubmitted.
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        addToWaitingTasks(task);
        startNextTask();
    }

    static public int getCachedTaskCount(String userId) {
        // Builds a separate helper for the given user and closes it afterwards, so it works
        // without init. The table is queried twice, once for the log line and once for the count.
        UploadDatabase database = new UploadDatabase(userId);
        Log.d(TAG, "getCachedTaskCount: " + database.queryTasks());
        int tasksSize = database.queryTasks().size();
        database.close();
        return tasksSize;
    }

    public static void init(String userId) {
        // Later calls are ignored, even with a different user id.
        if(instance != null){
            return;
        }
        instance = new UploadManager2(userId);
    }

    public UploadListener taskListener = new UploadListener() {
        @Override
        public void onProgress(final VideoUploadTask task, double percentage) {
            // Each callback saves currentTask rather than the task argument, and saveTask stores
            // status 2 as 0.
            database.saveTask(currentTask);
        }

        @Override
        public void onCancel(final VideoUploadTask task) {
            database.saveTask(currentTask);
            startNextTask();
        }

        @Override
        public void onFinish(final VideoUploadTask task) {
            database.saveTask(currentTask);
            startNextTask();
        }

        @Override
        public void onSuccess(VideoUploadTask task, String key, ResponseInfo info, JSONObject response) {
            // The finished upload's row is deleted, so loadTasks will not restore it, while the
            // task stays in tasks in memory.
            database.deleteTask(currentTask);
            startNextTask();
        }

        @Override
        public void onError(VideoUploadTask task, String errorMessage) {
            database.saveTask(currentTask);
            startNextTask();
        }
    };

    private void addToWaitingTasks(VideoUploadTask task) {
        // Skips tasks already waiting, or current with status 2. The task is saved before its
        // status becomes 1, so the stored status is the earlier one.
        if (waitingTasks.contains(task)
                || (currentTask != null && currentTask.equals(task) && task.getStatus() == 2)) {
            return;
        }
        waitingTasks.add(task);
        database.saveTask(task);
        task.setStatus(1);
    }

    public void resumeUploads() {
        startNextTask();
    }

    public void stopTask(VideoUploadTask task) {
        // Only a task with status 2 is paused. A waiting task leaves the queue and returns to 0
        // but stays in tasks.
        if (task.getStatus() == 2) {
            task.pause();
        }
        if (waitingTasks.contains(task)) {
            waitingTasks.remove(task);
            task.setStatus(0);
        }
    }

    public int getTaskStatus(VideoUploadTask task) {
        // A queued task reports 1 whatever its own field holds.
        if (currentTask != null && currentTask.equals(task)) {
            return task.getStatus();
        }
        if (waitingTasks.contains(task)) {
            return 1;
        }
        return task.getStatus();
    }

    // 任务队列的意义，确保同一时间有且只有一个任务在上传
    private void startNextTask() {
        // Returning while status 2 holds keeps a single upload active; a current task in any other
        // status is replaced by the queue head.
        if (currentTask != null && currentTask.getStatus() == 2) {
            return;
        }
        if (waitingTasks.size() <= 0) {
            return;
        }
        // Takes the oldest waiting task. The listener is set before start so callbacks from this
        // run reach taskListener.
        currentTask = waitingTasks.get(0);
        waitingTasks.remove(waitingTasks.get(0));
        currentTask.setUiListener(taskListener);
        currentTask.start();
    }

    /**
     * 创建基础任务
     *
     * @param path  视频文件全路径
     * @param title 视频标题
     * @param cover 封面地址
     * @return 任务对象
     */
    public VideoUploadTask createTask(String path, String title, String cover) {
        // Returns null unless the path names an existing regular file. The task is only built, not
        // added to tasks or the queue.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File videoFile = new File(path);
        if (!videoFile.exists()) {
            return null;
        }

        if (!videoFile.isFile()) {
            return null;
        }

        VideoUploadTask task = new VideoUploadTask();
        task.setTitle(title);
        task.setPath(path);
        task.setCoverUrl(cover);
        return task;
    }

    public List<VideoUploadTask> getTasks() {
        return tasks;
    }

    /**
     * 移除一个任务
     *
     * @param task 移除的任务
     */
    public void removeTask(VideoUploadTask task) {
        // A null task skips cancel and the database delete; a real one is cancelled and set to -1
        // before leaving both lists.
        if (task != null) {
            task.cancel();
            task.setStatus(-1);
        }

        // 过滤等待中的任务
        if (waitingTasks.contains(task)) {
            waitingTasks.remove(task);
        }

        // 过滤任务列表里的任务
        if (tasks.contains(task)) {
            tasks.remove(task);
        }

        // 移除任务
        if (task != null) {
            database.deleteTask(task);
        }
    }

    public void removeFinishedTasks() {
        // Removes status 3 tasks through the iterator, which avoids
        // ConcurrentModificationException, and leaves their database rows in place.
        for (Iterator<VideoUploadTask> it = tasks.iterator(); it.hasNext(); ) {
            VideoUploadTask task = it.next();
            if (task != null && task.getStatus() == 3) {
                it.remove();
            }
        }
    }
}

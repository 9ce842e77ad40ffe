/*
 * Process-wide upload queue for a single user. init creates the one instance and restores saved
 * tasks from UploadDatabase into allTasks. addTask lists a task, queues it in the pending FIFO and
 * starts uploads one at a time. Every started task gets taskListener as its queue callback.
 * Progress, error, pause and stop save currentTask, success deletes its row, and every outcome
 * except progress moves on to the next pending task. Status 1 marks a queued task, 2 an uploading
 * one, and paused or restored tasks are set to 0.
 */
package app.video.upload;

import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class UploadManager2 {
    private static final String LOG_TAG = "b";
    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static UploadManager2 instance;
    private VideoUploadTask currentTask;
    /**
     * allTasks holds every known task for display, and pendingTasks holds those waiting, in start
     * order.
     */
    private List<VideoUploadTask> allTasks = new ArrayList<>();
    private List<VideoUploadTask> pendingTasks = new ArrayList<>();
    /**
     * Each callback ignores its task argument and acts on currentTask, the task most recently
     * started.
     */
    private UploadListener taskListener = new UploadListener() {
        @Override
        public void onProgress(VideoUploadTask who, double percentage) {
            // Every progress tick rewrites the row. saveTask stores status 2 as 0, so a restart
            // sees the task as idle.
            UploadManager2.this.dbHelper.saveTask(currentTask);
        }

        @Override
        public void onError(VideoUploadTask who, String reason) {
            UploadManager2.this.dbHelper.saveTask(currentTask);
            startNextTask();
        }

        @Override
        public void onUploaded(VideoUploadTask who, String key, ResponseInfo info, JSONObject response) {
            UploadManager2.this.dbHelper.deleteTask(currentTask);
            startNextTask();
        }

        @Override
        public void onPaused(VideoUploadTask who) {
            UploadManager2.this.dbHelper.saveTask(currentTask);
            startNextTask();
        }

        @Override
        public void onStopped(VideoUploadTask who) {
            UploadManager2.this.dbHelper.saveTask(currentTask);
            startNextTask();
        }
    };
    private UploadDatabase dbHelper;

    private UploadManager2(String userId) {
        this.dbHelper = new UploadDatabase(userId);
        this.restoreTasks();
    }

    // Starts the next pending task unless one is already uploading (status 2)
    private void startNextTask() {
        // Keeps uploads to one at a time. A finished, failed or paused current task does not block
        // the next.
        if (this.currentTask != null && this.currentTask.getStatus() == 2) {
            return;
        }
        if (this.pendingTasks.size() > 0) {
            // Takes the head of the queue. remove drops the first equal element, which is that
            // head.
            this.currentTask = this.pendingTasks.get(0);
            this.pendingTasks.remove(this.pendingTasks.get(0));
            this.currentTask.setQueueCallback(this.taskListener);
            this.currentTask.start();
        }
    }

    private void enqueueTask(VideoUploadTask task) {
        // Skips a task that is already queued or is uploading now, so repeated addTask calls do
        // not queue it twice. Otherwise it is persisted, then marked 1.
        if (this.pendingTasks.contains(task)
                || (this.currentTask != null && this.currentTask.equals(task) && task.getStatus() == 2)) {
            return;
        }

        pendingTasks.add(task);
        dbHelper.saveTask(task);
        task.updateStatus(1);
    }

    /**
     * Opens its own helper, so it works before init. An empty user id gives 0.
     */
    public static int getCachedTaskCount(String userId) {
        UploadDatabase database = new UploadDatabase(userId);
        Log.d(LOG_TAG, "getCachedTaskCount: " + database.getAllTasks());
        int count = database.getAllTasks().size();
        database.close();
        return count;
    }

    public static UploadManager2 getInstance() {
        return instance;
    }

    /**
     * The first call wins: a later call with a different user id keeps the first user's instance.
     */
    public static void init(String userId) {
        if (instance != null) {
            return;
        }

        instance = new UploadManager2(userId);
    }

    private void restoreTasks() {
        // Restored tasks go into allTasks only, not pendingTasks, so they do not resume until
        // passed to addTask again.
        allTasks = dbHelper.getAllTasks();
        Iterator<VideoUploadTask> iterator = this.allTasks.iterator();

        while (iterator.hasNext()) {
            VideoUploadTask task = iterator.next();
            if (task.getStatus() == 2) {
                task.updateStatus(0);
            }
        }

    }

    /**
     * Cancels the task, marks it -1, and drops it from both lists and the database.
     */
    public void removeTask(VideoUploadTask task) {
        if (task != null) {
            task.cancel();
            task.updateStatus(-1);
        }

        if (this.pendingTasks.contains(task)) {
            this.pendingTasks.remove(task);
        }

        if (this.allTasks.contains(task)) {
            this.allTasks.remove(task);
        }

        this.dbHelper.deleteTask(task);
    }

    /**
     * Only the in-memory list changes. Uploaded tasks already had their rows deleted in
     * onUploaded.
     */
    public void removeFinishedTasks() {
        Iterator<VideoUploadTask> iter = this.allTasks.iterator();

        while (iter.hasNext()) {
            VideoUploadTask task = iter.next();
            if (task != null && task.getStatus() == 3) {
                iter.remove();
            }
        }

    }

    /**
     * Returns null for an empty path, a missing path or a directory. The new task joins no list
     * until addTask is called.
     */
    public VideoUploadTask createTask(String filePath, String title, String coverUrl) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            } else if (!file.isFile()) {
                return null;
            } else {
                VideoUploadTask task = new VideoUploadTask();
                task.setTitle(title);
                task.setPath(filePath);
                task.setCoverUrl(coverUrl);
                return task;
            }
        }
    }

    /**
     * Returns the live list, which later adds and removals change.
     */
    public List<VideoUploadTask> getTasks() {
        return this.allTasks;
    }

    public int getTaskStatus(VideoUploadTask task) {
        if (this.currentTask != null && this.currentTask.equals(task)) {
            return task.getStatus();
        } else {
            // A task still waiting in the queue reports 1 whatever its own status holds.
            return this.pendingTasks.contains(task) ? 1 : task.getStatus();
        }
    }

    /**
     * An uploading task is paused through its own pause call, after which onPaused saves it and
     * starts the next. A queued task just leaves the queue and goes back to 0.
     */
    public void pauseTask(VideoUploadTask task) {
        if (task.getStatus() == 2) {
            task.pause();
        }

        if (this.pendingTasks.contains(task)) {
            this.pendingTasks.remove(task);
            task.updateStatus(0);
        }
    }

    public void start() {
        startNextTask();
    }

    /**
     * allTasks gets no duplicate entry, and enqueueTask separately guards the queue.
     */
    public void addTask(VideoUploadTask task) {
        if (!this.allTasks.contains(task)) {
            this.allTasks.add(task);
        }

        enqueueTask(task);
        startNextTask();
    }
}

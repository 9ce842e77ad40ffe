/*
 * Holds one task's integer id and its Android URL, icon URL and title strings, readable and
 * writable either as public fields or through matching getters and setters that do no checks.
 */
package com.dorrobex.task;

public class TaskInfo {

    /**
     * Until set, the id reads as zero and the three strings as null.
     */
    public int taskId;
    public String taskAndroidUrl;
    public String taskIconUrl;
    public String taskTitle;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskAndroidUrl() {
        return taskAndroidUrl;
    }

    public void setTaskAndroidUrl(String taskAndroidUrl) {
        this.taskAndroidUrl = taskAndroidUrl;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}

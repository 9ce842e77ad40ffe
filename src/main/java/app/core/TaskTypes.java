/*
 * Groups the numeric IDs and string type names for live, short-video and anchor tasks.
 */
package app.core;

public class TaskTypes {

    public static final int LIVE_TASK_ID = 1001;
    public static final int SHORT_VIDEO_TASK_ID = 1002;
    public static final String ANCHOR_TASK_TYPE = "IxteRen";
    public static final String LIVE_TYPE = "live";
    public static final String SHORT_VIDEO_TYPE = "ShortVideo";
}

/*
 * Shared string keys and two integer ids, named LIVE, SHORT_VIDEO and ANCHOR_TASK.
 */
package app.util3;

public class ModuleNames {
    public static final String LIVE = "live";
    public static final String SHORT_VIDEO = "ShortVideo";
    public static final int ID_ONE = 1001;
    public static final int ID_TWO = 1002;
    public static final String ANCHOR_TASK = "IxteRen";
}

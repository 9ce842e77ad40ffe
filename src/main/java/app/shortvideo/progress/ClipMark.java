package app.shortvideo.progress;

/**
 * One recorded segment on the progress bar; the controller sums elapsedMillis over all of them.
 */
public class ClipMark {
    /** 片段时长，单位毫秒 */
    public long elapsedMillis;
    /** 片段状态，0 正常 1 暂停 2 已删除 */
    public int state;
}

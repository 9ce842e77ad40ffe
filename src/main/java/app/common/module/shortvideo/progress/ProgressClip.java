package app.common.module.shortvideo.progress;

/**
 * 类对应视图上一个片段,着重标注它的状态和时长
 */
public class ProgressClip {
    /**
     * 片段状态：0 录制中，1 录制完成，2 已标记
     */
    public int state;

    /**
     * 视频时长
     */
    public long duration;
}

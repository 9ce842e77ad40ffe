/*
 * Mutable holder for one recorded clip's export file, size, duration, cover and texts, whose
 * identity is its recordId alone.
 */
package app.common.module.shortvideo.model;

/**
 * 录制视频相关数据持有类
 */
public class RecordInfo {
    /**
     * 录制id
     */
    public int recordId;

    /**
     * 导出文件路径
     */
    public String filePath;
    /**
     * 录制时长
     */
    public long duration;
    /**
     * 录制的视频宽
     */
    public int width;
    /**
     * 录制的视频高
     */
    public int height;
    /**
     * 本地封面
     */
    public String coverPath;
    /**
     * 视频标题
     */
    public String title;
    /**
     * 视频简介
     */
    public String description;

    /**
     * Records with the same recordId are equal even if every other field differs; hashCode returns
     * that id to match.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecordInfo && this.recordId == ((RecordInfo) obj).recordId;
    }

    @Override
    public int hashCode() {
        return recordId;
    }
}

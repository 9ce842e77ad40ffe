/*
 * Serializable holder for a local video's file path, cover path, MD5 of the original file, whether
 * it was picked from the phone, MIME type and duration. Each field is set on its own through a
 * setter, with nothing checked or derived, and toString lists every field for logging.
 */
package com.teltaria.zhanqiAndroid.ksy;

import java.io.Serializable;

public class LocalVideoInfo implements Serializable{
    private String localPath;
    private String localCoverPath;
    private String originalFileMD5;
    private boolean fromLocal;//是否从手机获取文件
    private String mimeType;
    /**
     * No unit is fixed here; setDuration stores the value unchanged.
     */
    private int duration;

    /**
     * The getter name differs from the field: it returns localCoverPath, which setLocalCoverPath
     * sets.
     */
    public String getCoverPath() {
        return localCoverPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalFileMD5() {
        return originalFileMD5;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalFileMD5(String originalFileMD5) {
        this.originalFileMD5 = originalFileMD5;
    }

    /**
     * Wraps the string fields in quotes so an empty value can be told apart from a missing one.
     */
    @Override
    public String toString() {
        return "LocalVideoInfo{" +
                "fromLocal=" + fromLocal +
                ", localCoverPath='" + localCoverPath + '\'' +
                ", originalFileMD5='" + originalFileMD5 + '\'' +
                ", localPath='" + localPath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", duration=" + duration +
                '}';
    }
}

/*
 * Holds a per-instance log tag set to the class's simple name.
 */
package app.upload;

/**
 * 日志TAG
 */
public class UploadLogTag {
    public String TAG = UploadLogTag.class.getSimpleName();
}

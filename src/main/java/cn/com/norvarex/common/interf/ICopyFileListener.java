/*
 * Observes copying a file from one path to another, with one call before the copy and then a
 * success or failure call.
 */
package cn.com.norvarex.common.interf;

import androidx.annotation.Nullable;

public interface ICopyFileListener {

    void beforeCopy(String from, String to);

    void copySuccess(String from, String to);

    /**
     * The exception may be null.
     */
    void copyFailure(String from, String to, @Nullable Exception e);

}

/*
 * Defines playback commands and a position query, plus two abstract bases that add availability
 * and enabled checks.
 */
package cn.com.norvarex.common.interf;

public interface IMediaControlListener {

    void start();

    void pause();

    void stop();

    void restart();

    void seekTo(long target);

    long getCurrentPosition();

    abstract class BaseMediaControlListener implements IMediaControlListener {

        /**
         * Returns true unless a subclass overrides it.
         */
        public boolean isAllowed() {
            return true;
        }

        /**
         * 播放器当前是否可用
         */
        public abstract boolean isAvailable();

    }

    /**
     * Adds an isEnabled check alongside the inherited availability one.
     */
    abstract class FlaggedMediaControlListener extends BaseMediaControlListener {

        public abstract boolean isEnabled();
    }

}

package player.listener;

/**
 * The player control.
 */
public interface PlayerControl {

    /**
     * start or resume
     */
    void start();

    /**
     * pause
     */
    void pause();

    /**
     * stop
     */
    void stop();

    /**
     * release
     */
    void release();

    /**
     * 获取当前的时间位置，以毫秒为单位
     *
     * @return 毫秒值
     */
    long getCurrentPosition();

    /**
     * seek to position.
     *
     * @param pos new position
     */
    void seekTo(long pos);

    /**
     * The abstract player control.
     */
    abstract class AbstractPlayerControl implements PlayerControl {

        /**
         * Check if the player control is ready.
         *
         * @return true if ready
         */
        public boolean isReady() {
            // Always reports ready here. Subclasses override this to add a real check.
            return true;
        }

        /**
         * Separate from isReady. Each subclass must say whether playback is possible.
         */
        public abstract boolean isPlayable();

    }

    /**
     * The extended player control.
     *
     */
    abstract class ExtendedPlayerControl extends AbstractPlayerControl {
        /**
         * Adds whether the source is a live stream.
         */
        public abstract boolean isLive();
    }
}

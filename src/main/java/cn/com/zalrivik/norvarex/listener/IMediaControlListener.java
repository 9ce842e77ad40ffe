/*
 * Playback control contract: start, stop, pause, resume, position query and seek, plus an adapter
 * that adds a readiness check.
 */
package cn.com.zalrivik.norvarex.listener;

public interface IMediaControlListener {
    /**
     * 开始播放视频
     */
    public  void start();
    /**
     * 结束时调用
     */
    public  void stop();
    /**
     * 暂停播放放视频
     */
    public  void pause();
    /**
     * 恢复播放
     */
    public  void restart();
    public  long getCurrentPosition();
    public  void seekTo(long msec);
    public abstract class MediaControlAdapter implements IMediaControlListener{
        /**
         * 是否准备就绪
         */
        public abstract boolean isReady();
        /**
         * 是否具有开启标签的操作方法
         */
        public boolean isEnabled(){
            return true;
        };
    }
}

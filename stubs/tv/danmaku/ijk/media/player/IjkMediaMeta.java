// Stand-in for the ijkplayer SDK (tv.danmaku.ijk), written from this app's callers.
// What the player knows of the open stream; the stand-in decodes nothing, so all stay zero.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {

    public long mCurrentTime;
    public long mEmlogo;
    public IjkStreamMeta mVideoStream = new IjkStreamMeta();
    public IjkStreamMeta mAudioStream = new IjkStreamMeta();

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;
        public long mBitrate;
        public int mFpsNum;
    }
}

// Stand-in for the ijkplayer SDK (tv.danmaku.ijk), written from this app's callers.
// The player's description of the open media.
package tv.danmaku.ijk.media.player;

public class MediaInfo {

    public IjkMediaMeta mMeta = new IjkMediaMeta();
}

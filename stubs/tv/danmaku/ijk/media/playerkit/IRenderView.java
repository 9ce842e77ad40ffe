// Stand-in for the ijkplayer SDK (tv.danmaku.ijk), written from this app's callers.
// The surface a video view draws on, and the callback that follows its life.
package tv.danmaku.ijk.media.playerkit;

public interface IRenderView {

    interface ISurfaceHolder {
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}

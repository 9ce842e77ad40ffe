// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The GL context the preview and filters draw in (none is created here).
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}

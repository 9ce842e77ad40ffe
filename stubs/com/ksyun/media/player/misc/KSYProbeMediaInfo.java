package com.ksyun.media.player.misc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the media probe of the KSY player SDK (not served by any registry): only the members
 * the app calls. The work is handed to the platform's MediaMetadataRetriever.
 */
public class KSYProbeMediaInfo {

    public enum KSYMediaFormat {
        MEDIA_FORMAT_UNKNOWN, MEDIA_FORMAT_MP4, MEDIA_FORMAT_OTHER
    }

    public static class KSYProbeMediaData {
        public int index;
        public String codecName;
        public int width;
        public int height;
    }

    private long duration;
    private int bitrate;
    private KSYMediaFormat format = KSYMediaFormat.MEDIA_FORMAT_UNKNOWN;
    private final ArrayList<KSYProbeMediaData> videoStreams = new ArrayList<>();
    private final ArrayList<KSYProbeMediaData> audioStreams = new ArrayList<>();

    private static void open(MediaMetadataRetriever r, String url, Map<String, String> headers) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            r.setDataSource(url, headers);
        } else {
            r.setDataSource(url);
        }
    }

    /**
     * A frame at posInMS, scaled when both sizes are given; null when the file can't be read.
     */
    public Bitmap getVideoThumbnailAtTime(String url, long posInMS, int scaledWidth, int scaledHeight,
                                          boolean accurate) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            open(r, url, null);
            Bitmap frame = r.getFrameAtTime(posInMS * 1000, accurate
                    ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame != null && scaledWidth > 0 && scaledHeight > 0) {
                frame = Bitmap.createScaledBitmap(frame, scaledWidth, scaledHeight, true);
            }
            return frame;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void probeMediaInfo(String url, int timeoutSec, Map<String, String> headers, boolean fast) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            open(r, url, headers);
            duration = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            bitrate = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            String mime = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            format = mime == null ? KSYMediaFormat.MEDIA_FORMAT_UNKNOWN
                    : mime.contains("mp4") ? KSYMediaFormat.MEDIA_FORMAT_MP4 : KSYMediaFormat.MEDIA_FORMAT_OTHER;
            if ("yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                KSYProbeMediaData v = new KSYProbeMediaData();
                v.width = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                v.height = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                videoStreams.add(v);
            }
            if ("yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                KSYProbeMediaData a = new KSYProbeMediaData();
                a.index = videoStreams.size();
                audioStreams.add(a);
            }
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getMediaDuration() {
        return duration;
    }

    public KSYMediaFormat getMediaFormat() {
        return format;
    }

    public int getMediaBitrate() {
        return bitrate;
    }

    public int getVideoStreamCount() {
        return videoStreams.size();
    }

    public int getAudioStreamCount() {
        return audioStreams.size();
    }

    public ArrayList<KSYProbeMediaData> getVideoStreams() {
        return videoStreams;
    }

    public ArrayList<KSYProbeMediaData> getAudioStreams() {
        return audioStreams;
    }
}

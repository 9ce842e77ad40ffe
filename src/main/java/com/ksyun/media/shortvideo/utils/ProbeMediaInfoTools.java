package com.ksyun.media.shortvideo.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ksyun.media.player.misc.KSYProbeMediaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProbeMediaInfoTools {
    public interface ProbeMediaInfoListener {
        /** 获取音视频信息完毕 */
        public void probeMediaInfoFinished(MediaInfo mediaInfo);
    }

    public class MediaInfo {
        public String url;
        public long duration;
        public KSYProbeMediaInfo.KSYMediaFormat format;
        public int bitrate;
        public int videoStreamNum = 0;
        public int audioStreamNum = 0;
        public ArrayList<KSYProbeMediaInfo.KSYProbeMediaData> videoStreams;
        public ArrayList<KSYProbeMediaInfo.KSYProbeMediaData> audioStreams;
    }

    public Bitmap getVideoThumbnailAtTime(String url, long posInMS, int scaledWidth,
                           int scaledHeight, boolean accurate) {
        Bitmap bitmap = null;
        KSYProbeMediaInfo probeMediaInfo = new KSYProbeMediaInfo();
        bitmap = probeMediaInfo.getVideoThumbnailAtTime(url, posInMS, scaledWidth, scaledHeight, accurate);
        return bitmap;
    }

    public class ProbeMediaInfoTask extends AsyncTask<String, String, String>{

        public ProbeMediaInfoTask(ProbeMediaInfoListener listener) {
            this.listener = listener;
        }

        public ProbeMediaInfoListener listener;
        public MediaInfo mediaInfo;

        @Override
        public String doInBackground(String... params) {
            String url = params[0];

            if(!TextUtils.isEmpty(url)) {
                KSYProbeMediaInfo mProbeMediaInfo = new KSYProbeMediaInfo();
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "http://www.test.com");
                mProbeMediaInfo.probeMediaInfo(url, 10, headers, true);

                mediaInfo = new MediaInfo();
                mediaInfo.url = url;
                mediaInfo.duration = mProbeMediaInfo.getMediaDuration();
                mediaInfo.format = mProbeMediaInfo.getMediaFormat();
                mediaInfo.bitrate = mProbeMediaInfo.getMediaBitrate();
                mediaInfo.videoStreamNum = mProbeMediaInfo.getVideoStreamCount();
                mediaInfo.audioStreamNum = mProbeMediaInfo.getAudioStreamCount();
                mediaInfo.videoStreams = mProbeMediaInfo.getVideoStreams();
                mediaInfo.audioStreams = mProbeMediaInfo.getAudioStreams();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            notifyFinished(result);
        }

        public void notifyFinished(String result) {
            if (listener != null) {
                listener.probeMediaInfoFinished(mediaInfo);
            }
        }
    }

    public void probeMediaInfo(String url, ProbeMediaInfoListener listener) {
        ProbeMediaInfoTask imageIdListTask = new ProbeMediaInfoTask(listener);
        imageIdListTask.execute(url);
    }
}

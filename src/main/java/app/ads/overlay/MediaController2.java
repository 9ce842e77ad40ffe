/*
 * Plays a sequence of video ads in one player view. bindData parses two values that can switch off
 * wedge mode, then sums the item durations, creates the player, and checks each item against the
 * media cache. Items not yet cached are sent to the platform downloader. The first item starts at
 * once if it is already cached. Each later item starts when the player asks for the next one
 * through invoke() or when a MSG_NEXT message arrives while the controller is waiting. When
 * playback completes, the player view is removed and the close listener is told.
 */
package app.ads.overlay;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import app.live.wedge.WedgeInfo;
import app.ads.model.RoomInfo;
import app.base.MediaDownloadCallback;
import app.base.MessageDispatcher;
import app.download.batch.DownloadTask;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import player.listener.LongClickListener;
import app.ad.core.util.NetworkUtils;
import app.ad.core.util.Logger;
import app.core.system.StorageUtils;
import app.view.listener.ActionCallback;
import app.view.listener.MessageCallback;
import app.widget.WidgetInfoFactory;
import live.wedge.view.WedgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaController2 extends WidgetController implements ActionCallback {

    private WedgeView player;
    private List<WedgeInfo> playlist;
    private int playIndex = 0;
    /**
     * Starts at -1, and sumDurations adds to this value. For items of 15000 and 30000 ms the total
     * is 44999, and createPlayer passes (44999+500)/1000 = 45 seconds.
     */
    private int totalDuration = -1;
    private static final String LOG_TAG = "m";
    private WedgeListener wedgeListener;
    private MediaDownloadCallback downloadTask;
    /**
     * Set by releasePlayer. After that, playItem no longer starts any video.
     */
    private boolean removed = false;
    private MessageDispatcher handler;
    /**
     * True while waiting for an item that is not yet downloaded. The handler acts on MSG_NEXT only
     * while this is true, and startPlayback clears it.
     */
    private boolean readyToPlayNext = true;
    private LongClickListener longClickListener;
    private String displayTime;
    private static final int FLAG_TRUE = 1;
    private static final int FLAG_FALSE = 0;
    private static final int MSG_NEXT = 0x200;

    public MediaController2(LiveOsManager manager) {
        super(manager);
        handler = new MessageDispatcher();
        handler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_NEXT) {
                    if (readyToPlayNext) {
                        playNext();
                    }
                }
            }
        });
    }

    private void playVideo(WedgeInfo ad) {
        player.setVideoSource(ad);
        player.play();
    }

    /**
     * Nothing plays when the data is not visible. The player view is added to the manager only for
     * the first item; later items reuse it.
     */
    private void startPlayback(WedgeInfo ad) {
        if (!data.visible) {
            return;
        }
        LiveOsManager.getStatUtil().trackShow(id, ad.getDsp(), "", displayTime, "", "");
        if (playIndex == 0) {
            manager.addVideoView(id, player);
        }
        player.hideLoading();
        playItem(ad);
        // Advances to the next item and stops further MSG_NEXT messages from restarting playback
        // until playNext has to wait again.
        playIndex++;
        readyToPlayNext = false;
    }

    private void downloadPlaylist() {

        List<String> urls = new ArrayList<>();
        for (WedgeInfo ad : playlist) {
            String url = ad.getSource();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The cache file is named by the URL's hash, so the same URL always maps to the same
            // path.
            String path = StorageUtils.getCacheDirectory("media") + "/"
                    + url.hashCode();
            DownloadTask task = new DownloadTask(context, url, path);
            File file = new File(path);
            // An item counts as cached only when the task reports that it is complete and the file
            // exists. Such an item is marked FLAG_TRUE and is not downloaded again.
            if (task.isComplete() && file.exists()) {
                ad.setDownloadState(FLAG_TRUE);
                continue;
            }
            // Without Wi-Fi in Panda mode, an item is skipped when the listener refuses mobile
            // data. It is neither marked nor queued.
            if (manager.mIsPanda && !NetworkUtils.isWifi(context)) {
                if (wedgeListener != null && !wedgeListener.allowMobileData()) {
                    continue;
                }
            }
            ad.setDownloadState(FLAG_FALSE);
            urls.add(url);
        }

        // An empty playlist throws here, and the catch in bindData reports the exception.
        WedgeInfo ad = playlist.get(0);
        if (ad.getDownloadState() == FLAG_TRUE) {
            startPlayback(ad);
        }

        if (urls.size() > 0) {
            String[] array = new String[urls.size()];
            urls.toArray(array);
            downloadTask = new MediaDownloadCallback(this, 864000000L);
            LiveOsManager.sLivePlatform.downloadMedia(array, downloadTask);
        }
    }

    private void releasePlayer() {
        // Set before anything else, so that a pending playItem call stops even if the removal
        // below fails.
        removed = true;
        try {
            manager.removeVideoView(id);
            wedgeListener = null;
            if (this.closeListener != null) {
                this.closeListener.onClose(WidgetInfoFactory
                        .createFromWidget(this.data));
            }
            Logger.info("===========删除播放器执行完成====" + id);
        } catch (Exception ex) {
            LiveOsManager.sLivePlatform.getReport().report(ex);
        }
    }

    private void sumDurations() {
        for (WedgeInfo ad : playlist) {
            totalDuration += ad.getExMillis();
        }
    }

    private void playItem(WedgeInfo ad) {
        if (!removed) {
            playVideo(ad);
            LiveOsManager.getStatUtil().trackExposure(id, ad.getDsp(), "",
                    displayTime, "", "");
        }
    }

    private void createPlayer() {
        player = new WedgeView(context, localModel);
        player.setAllowClose(style.allowClose);
        player.setWedgeListener(wedgeListener);
        player.setOnViewClickListener(clickListener);
        player.setIWidgetLongClickListener(longClickListener);
        player.setOutLinkClickListener(manager);
        player.setTotalDuration((totalDuration + 500) / 1000);
        player.setLiveHotDataMsg(data);
        player.setCloseTime(style.closeTime);
        player.setWedgeMode(style.pip);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Logger.info("=========视频播放完成====");
                releasePlayer();
            }
        });
        player.setWedgeCount(playlist.size());
        player.setOnNextController(this);
        player.enableTransparentSurface();
    }

    @Override
    public void invoke() {
        // The bounds check lives here. playNext reads playlist.get(playIndex) without checking.
        if (playIndex >= playlist.size()) {
            return;
        }
        playNext();
    }

    public List<WedgeInfo> getPlaylist() {
        return playlist;
    }

    public boolean canPlayNext() {
        return readyToPlayNext;
    }

    /**
     * Plays the item at playIndex if it is downloaded. Otherwise it shows the loading state and
     * sets readyToPlayNext, so that a later MSG_NEXT message retries.
     */
    public void playNext() {
        WedgeInfo ad = playlist.get(playIndex);
        int code = ad.getDownloadState();
        Logger.info("========media download==playNext==== " + code);
        if (code == FLAG_TRUE) {
            startPlayback(ad);
        } else {
            readyToPlayNext = true;
            player.showLoading();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setWedgeListener(WedgeListener wedgeListener) {
        this.wedgeListener = wedgeListener;
    }

    public void setLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    public MediaDownloadCallback getDownloadTask() {
        return downloadTask;
    }

    public void clearDownloadTask() {
        downloadTask = null;
    }

    @Override
    public void bindData(RoomInfo data) {
        // super.bindData runs first because data and style are read below. Order matters: the
        // durations must be summed before createPlayer reads them, and the player must exist
        // before downloadPlaylist may start playback.
        super.bindData(data);
        try {
            // The score becomes the display-time string passed to every show and exposure stat.
            this.displayTime = String.valueOf(data.score);

            String coverPath = data.coverPath;
            String url = data.url;

            // Double.valueOf throws on a null or non-numeric string. In that case no player is
            // created, and the exception is logged and reported.
            double coverValue = Double.valueOf(coverPath);
            double urlValue = Double.valueOf(url);

            // Wedge mode is turned off only when both values exceed 0.99. This runs before
            // createPlayer reads style.pip.
            if (coverValue > 0.99 && urlValue > 0.99) {
                style.pip = false;
            }

            playlist = style.videoList;
            sumDurations();
            createPlayer();
            downloadPlaylist();
        } catch (Exception ex) {
            Logger.error("中插出错");
            ex.printStackTrace();
            LiveOsManager.sLivePlatform.getReport().report(ex);
        }

    }

}

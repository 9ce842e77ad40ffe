/*
 * Loads a batch of native ads for one ad unit and hands them out in rotation. loadAds creates
 * adCount NativeAd objects that share one batch listener. Each ready or failed callback decrements
 * a shared counter, ready ads join a queue, and when the counter reaches zero the load listener
 * gets the number of ads that did not arrive. nextAd works only after loadAds has stored a
 * listener, and release drops both the queue and that listener.
 */
package ads.nativeload;

import android.text.TextUtils;

import ads.nativead.NativeAd;
import app.ad.core.util.Logger;
import app.ad.listener.AdStateListener;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAdsManager {

    public interface AdsLoadListener {
        void onAdsLoaded(String adUnitId, int errorCode);
    }

    /**
     * Clamped to at most 20; a zero or negative value is kept, so loadAds only logs.
     */
    private final int adCount;
    private final String adUnitId;
    private LinkedList<NativeAd> ads = new LinkedList<>();
    private boolean autoLoadEnabled = true;
    private AdsLoadListener listener;
    /**
     * Replaced by a fresh counter on each loadAds call, and its identity marks which batch is
     * current.
     */
    private AtomicInteger pendingCount;
    private AdStateListener adListener = new AdStateListener() {
        @Override
        public void onAdReady(NativeAd ad) {
            // The ad is queued before counting, so the size read at the final callback includes
            // it.
            NativeAdsManager.this.ads.offer(ad);
            NativeAdsManager.this.notifyAdReceived();
        }

        @Override
        public void onAdClose(NativeAd nativeAd) {
        }

        @Override
        public void onAdError(NativeAd nativeAd, int errorCode) {
            NativeAdsManager.this.notifyAdReceived();
        }
    };

    public NativeAdsManager(String adUnitId, int adCount) {
        if (adCount <= 0) {
            Logger.error("NativeAdsManager ad count <= 0, can't deal");
        }
        if (adCount > 20) {
            Logger.error("NativeAdsManager request ad count > 20, change to MAX_LOAD_AD_COUNT");
            adCount = 20;
        }
        this.adCount = adCount;
        this.adUnitId = adUnitId;
    }

    public boolean isAutoLoadEnabled() {
        return this.autoLoadEnabled;
    }

    public void disableAutoLoad() {
        this.autoLoadEnabled = false;
    }

    public void loadAds(AdsLoadListener listener) {
        // The lock is the class object, so loadAds and nextAd on all managers run one at a time,
        // not just on this instance.
        synchronized (NativeAdsManager.class) {
            int i = this.adCount;
            if (i <= 0) {
                Logger.error("NativeAdsManager ad count <= 0, can't deal");
            } else {
                LinkedList<NativeAd> linkedList = this.ads;
                if (linkedList != null) {
                    // The queue is emptied before the listener check, so a call with a null
                    // listener still discards ads loaded earlier.
                    linkedList.clear();
                }
                if (listener == null) {
                    Logger.error("LoadAdsListener is null");
                    return;
                }
                this.listener = listener;
                final AtomicInteger batchCount = new AtomicInteger(i);
                this.pendingCount = batchCount;
                // Callbacks from an earlier loadAds call no longer count toward this one.
                AdStateListener batchListener = new AdStateListener() {
                    @Override
                    public void onAdReady(NativeAd ad) {
                        // A reference comparison: ads from an earlier batch see a newer counter
                        // and their callbacks are dropped.
                        if (NativeAdsManager.this.pendingCount == batchCount) {
                            NativeAdsManager.this.adListener.onAdReady(ad);
                        }
                    }

                    @Override
                    public void onAdClose(NativeAd nativeAd) {
                        // Close events pass through whatever the batch, and the shared listener
                        // ignores them.
                        NativeAdsManager.this.adListener.onAdClose(nativeAd);
                    }

                    @Override
                    public void onAdError(NativeAd nativeAd, int errorCode) {
                        if (NativeAdsManager.this.pendingCount == batchCount) {
                            NativeAdsManager.this.adListener.onAdError(nativeAd, errorCode);
                        }
                    }
                };
                for (int i2 = this.adCount; i2 > 0; i2--) {
                    // Each NativeAd parses adUnitId again and sets the shared AdConfig again.
                    NativeAd nativeAd = new NativeAd(this.adUnitId);
                    if (!isAutoLoadEnabled()) {
                        nativeAd.disableAutoLoad();
                    }
                    nativeAd.setAdListener(batchListener);
                    nativeAd.start();
                }
            }
        }
    }

    public NativeAd nextAd() {
        synchronized (NativeAdsManager.class) {
            if (this.listener == null || TextUtils.isEmpty(this.adUnitId)) {
                Logger.error("you maybe not use NativeAdsManager loadAd(...) function before");
                return null;
            } else if (this.ads.isEmpty()) {
                return null;
            } else {
                // rotate: the returned ad goes back to the end of the queue
                NativeAd poll = this.ads.pop();
                this.ads.offer(poll);
                return poll;
            }
        }
    }

    private void notifyAdReceived() {
        Logger.info("notifyReceiveAd");
        // Example: adCount is 5, with three ready and two errors; the fifth callback brings the
        // counter to 0 and onAdsLoaded gets 5 - 3 = 2.
        if (this.pendingCount.decrementAndGet() > 0) {
            return;
        }
        if (this.listener != null) {
            Logger.info("notifyReceiveAd loadAdsListener onLoadedAds");
            // The value passed as errorCode is the count of missing ads, where 0 means all
            // arrived.
            int i = this.adCount - this.ads.size();
            this.listener.onAdsLoaded(this.adUnitId, i);
        }
    }

    public void release() {
        this.ads.clear();
        // After this, nextAd returns null until loadAds is called again.
        this.listener = null;
    }
}

/*
 * Loads a batch of native ads for one unit id and hands them out one at a time. loadAds clears the
 * queue, creates adCount NativeAd objects that report through a listener made for that batch, and
 * starts each load. Every loaded ad is appended to the queue and decrements the shared pending
 * counter; when it reaches zero, the caller's LoadAdsListener is told how many ads are missing.
 * nextAd then cycles through the queue. loadAds and nextAd lock on the class object, so all
 * instances share one lock.
 */
package ads.nativead.manager;

import android.text.TextUtils;

import ads.nativead.model.NativeAd;

import app.ad.core.util.Logger;
import ads.nativead.listener.NativeAdListener;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAdsManager {


    public final String adUnitId;

    public final int adCount;

    public LinkedList<NativeAd> ads = new LinkedList<>();

    public LoadAdsListener listener;

    public boolean enabled = true;

    /**
     * Counts replies still expected for the current batch; it is null until the first loadAds call
     * and is replaced by each later one.
     */
    public AtomicInteger pendingCount;

    public NativeAdsManager(String adUnitId, int adCount) {

        // A non-positive count is only logged here and stored as is; loadAds later refuses to run
        // with it.
        if (adCount <= 0) {
            Logger.error("NativeAdsManager ad count <= 0, can't deal");
        }

        // Larger requests are cut to 20, so new NativeAdsManager(id, 25) loads 20 ads.
        if (adCount > MAX_LOAD_AD_COUNT) {
            Logger.error("NativeAdsManager request ad count > 20, change to MAX_LOAD_AD_COUNT");
            adCount = MAX_LOAD_AD_COUNT;
        }

        this.adCount = adCount;
        this.adUnitId = adUnitId;

    }

    public interface LoadAdsListener {
        void onLoadedAds(String adUnitId, int adNotReceivedCount);
    }

    public NativeAdListener adListener = new NativeAdListener() {
        @Override
        public void onAdLoaded(NativeAd nativeAd) {

            ads.offer(nativeAd);

            notifyAdReceived();

        }

        // Progress is not a reply, so it leaves the pending count as it is.
        @Override
        public void onAdProgress(NativeAd nativeAd, int progress) {
        }

        @Override
        public void onAdClicked(NativeAd nativeAd) {

        }
    };

    private void notifyAdReceived() {
        Logger.debug("notifyReceiveAd");
        // With adCount 3, the third loaded ad takes the count from 1 to 0 and reports 3 minus the
        // queue size of 3, that is 0 missing ads.
        if (pendingCount.decrementAndGet() <= 0 && listener != null) {
            Logger.debug("notifyReceiveAd loadAdsListener onLoadedAds");
            int notReceivedCount = adCount - ads.size();
            listener.onLoadedAds(adUnitId,notReceivedCount);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void disable() {
        this.enabled = false;
    }

    /**
     * After release, nextAd returns null until loadAds sets a listener again.
     */
    public void release() {

        ads.clear();

        listener = null;

    }

    public void loadAds(NativeAdsManager.LoadAdsListener loadAdsListener) {
        synchronized (NativeAdsManager.class) {


            if (adCount <= 0) {
                Logger.error("NativeAdsManager ad count <= 0, can't deal");
                return;
            }

            if (ads != null) {
                ads.clear();
            }

            // The queue is cleared before a null listener is rejected, so a rejected call still
            // drops the previous ads.
            if (loadAdsListener == null) {
                Logger.error("LoadAdsListener is null");
                return;
            }
            listener = loadAdsListener;

            final AtomicInteger batchCount = new AtomicInteger(adCount);
            pendingCount = batchCount;
            // Callbacks from an earlier loadAds call no longer count toward this one.
            NativeAdListener batchListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    // The check compares references, so only the AtomicInteger created for this
                    // call matches.
                    if (pendingCount == batchCount) {
                        adListener.onAdLoaded(nativeAd);
                    }
                }

                @Override
                public void onAdProgress(NativeAd nativeAd, int progress) {
                    if (pendingCount == batchCount) {
                        adListener.onAdProgress(nativeAd, progress);
                    }
                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {
                    adListener.onAdClicked(nativeAd);
                }
            };

            int notifyCount = adCount;

            while (notifyCount > 0) {

                NativeAd tAd = new NativeAd(adUnitId);

                // A disabled manager still creates and loads ads, but marks each one disabled
                // first.
                if (!getEnabled()) {
                    tAd.disable();
                }

                tAd.setAdListener(batchListener);

                tAd.load();

                notifyCount--;
            }

        }

    }

    public NativeAd nextAd() {


        synchronized (NativeAdsManager.class) {

            if (listener == null || TextUtils.isEmpty(adUnitId)) {
                Logger.error("you maybe not use NativeAdsManager loadAd(...) function before");
                return null;
            }

            NativeAd tNativeAd = null;

            // Round-robin: the returned ad goes back to the end of the queue.
            if (!ads.isEmpty()) {
                // With the queue [A, B, C], nextAd returns A and leaves [B, C, A]; an empty queue
                // gives null.
                tNativeAd = ads.pop();
                ads.offer(tNativeAd);
            }

            return tNativeAd;


        }
    }

    // The maximum number of native ads to load
    static final int MAX_LOAD_AD_COUNT = 20;

}

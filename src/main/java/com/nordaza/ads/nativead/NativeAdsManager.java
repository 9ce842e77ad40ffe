/*
 * Fetches a batch of native ads by starting one NativeAd request per slot and collecting the
 * results in a queue. loadAds must run first: it empties the queue, sets a fresh counter of
 * outstanding requests, and gives each request a listener tied to that batch. Every success or
 * failure decrements the counter, and when it reaches zero the LoadAdsListener is told. getNextAd
 * then hands out queued ads in rotation, and release empties the queue and drops the listener.
 */
package com.nordaza.ads.nativead;

import android.text.TextUtils;

import app.ad.core.util.Logger;
import com.nordaza.ads.nativead.core.NativeAd;
import com.nordaza.ads.nativead.listener.NativeAdListener;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 原生广告列表的管理类，统一获取原生广告数据
 *
 */
public class NativeAdsManager {

    /**
     * 广告数量
     */
    private final int adCount;
    /**
     * 广告单元id
     */
    private final String adUnitId;
    /**
     * 每次请求时，一旦有完全请求完成，就会往这里丢
     */
    private LinkedList<NativeAd> adQueue = new LinkedList<NativeAd>();
    /**
     * 是否加载被enable
     */
    private boolean autoLoadEnabled = true;
    /**
     * 剩余未返回的请求数
     */
    private AtomicInteger remainingCount;

    /**
     * 外部监听器
     */
    private LoadAdsListener loadAdsListener;
    /**
     * 内部监听器
     */
    private NativeAdListener nativeAdListener = new NativeAdListener() {

        @Override
        public void onReceiveAd(NativeAd nativeAd) {
            adQueue.offer(nativeAd);
            // Queued before counting, so the ad is already in adQueue when onLoadedAds fires for
            // the last request.
            notifyReceiveAd();
        }

        @Override
        public void onClickAd(NativeAd nativeAd) {
            // 这个回调没有用
        }

        @Override
        public void onFailed(NativeAd nativeAd, int errorCode) {
            // A failure still counts toward the batch, so the load listener is reached even if
            // every request fails.
            notifyReceiveAd();
        }

    };


    /**
     *
     * @param adCount count of ad slot, cannot  > 20
     */
    public NativeAdsManager(String adUnitId, int adCount) {
        // Non-positive counts are only logged and still stored; loadAds then refuses to start.
        if(adCount <= 0) {
            Logger.error("NativeAdsManager ad count <= 0, can't deal");
        }
        // Example: a request for 35 becomes 20.
        if(adCount > 20) {
            Logger.error("NativeAdsManager request ad count > 20, change to MAX_LOAD_AD_COUNT");
            adCount = 20;
        }
        this.adCount = adCount;
        this.adUnitId = adUnitId;
    }

    /**
     * Read only when loadAds creates requests, so it affects batches started after this call; no
     * method turns it back on.
     */
    public void disableAutoLoad() {
        autoLoadEnabled = false;
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    /**
     * 请求原生广告数据，全部请求返回后回调lsn。请注意原生广告的加载请求是异步的。
     *
     * 调用此方法后，请使用{@link #getNextAd()}来获取数据
     */
    public void loadAds(LoadAdsListener lsn) {
        // Locks on the class object, so every NativeAdsManager instance shares this one lock with
        // getNextAd.
        synchronized (NativeAdsManager.class) {
            if (adCount <= 0) {
                Logger.error("NativeAdsManager ad count <= 0, can't deal");
                return;
            }
            // The queue is emptied before the listener check, so even a call with a null listener
            // discards the previous batch's ads.
            if(adQueue != null) {
                adQueue.clear();
            }
            if(lsn == null) {
                Logger.error("LoadAdsListener is null");
                return;
            }

            this.loadAdsListener = lsn;
            // Each batch gets its own counter object, and the listener below compares it with
            // remainingCount by identity, not by value.
            final AtomicInteger batchCount = new AtomicInteger(adCount);
            remainingCount = batchCount;
            // Callbacks from an earlier loadAds call no longer count toward this one.
            NativeAdListener batchListener = new NativeAdListener() {
                @Override
                public void onReceiveAd(NativeAd nativeAd) {
                    // Example: if loadAds is called twice, results of the first batch still carry
                    // the first counter, which is no longer the field, so they are neither queued
                    // nor counted.
                    if (remainingCount == batchCount) {
                        nativeAdListener.onReceiveAd(nativeAd);
                    }
                }

                @Override
                public void onClickAd(NativeAd nativeAd) {
                    nativeAdListener.onClickAd(nativeAd);
                }

                @Override
                public void onFailed(NativeAd nativeAd, int errorCode) {
                    if (remainingCount == batchCount) {
                        nativeAdListener.onFailed(nativeAd, errorCode);
                    }
                }
            };
            // Counts down from adCount, so exactly adCount requests are started; adCount is
            // positive by this point.
            for (int i = adCount; i != 0; --i) {
                NativeAd nativeAd = new NativeAd(adUnitId);
                if (!isAutoLoadEnabled()) {
                    // 暂不需要获取广告
                    nativeAd.disableAutoLoad();
                }
                nativeAd.setAdListener(batchListener);
                nativeAd.loadAd();
            }
        }
    }

    /**
     * 返回队列中的下一个广告，如果是null，就说明广告没有加载好<br>
     * 加载完了是在LoadAdsListener{@link #loadAds(LoadAdsListener)} 有回调
     */
    public NativeAd getNextAd() {
        synchronized (NativeAdsManager.class) {
            // loadAdsListener is null until loadAds accepts a listener, and again after release.
            if(loadAdsListener == null || TextUtils.isEmpty(adUnitId)) {
                Logger.error("you maybe not use NativeAdsManager loadAd(...) function before");
                return null;
            }else {
                NativeAd result = null;
                if(!adQueue.isEmpty()) {
                    // Pops the head and re-appends it, so ads are never removed and calls cycle:
                    // with A and B queued, they return A, B, A.
                    result = adQueue.pop();
                    adQueue.offer(result);
                }
                return result;
            }
        }
    }

    /**
     * 接收广告，每次广告回来，都会进来调用一次
     */
    private void notifyReceiveAd() {
        Logger.debug("notifyReceiveAd");
        // Works on the current batch's counter. Example: with 3 requests, it reaches 0 on the
        // third callback, and a batch with 2 received and 1 failed reports 3 - 2 = 1.
        if (remainingCount.decrementAndGet() <= 0) {
            if (loadAdsListener != null) {
                Logger.debug("notifyReceiveAd loadAdsListener onLoadedAds");
                // 全部请求完毕，完成等待
                int countLoaded = adCount - adQueue.size();
                loadAdsListener.onLoadedAds(adUnitId, countLoaded);
            }
        }
    }

    /**
     * 清空广告队列并移除外部监听器
     */
    public void release() {
        // Requests still in flight keep the current counter, so a late ad is still queued, but no
        // listener is told.
        adQueue.clear();
        loadAdsListener = null;
    }

    public interface LoadAdsListener {
        void onLoadedAds(String adUnitId, int countLoaded);
    }

}

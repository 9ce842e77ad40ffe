/*
 * Callbacks for a video ad's start, errors, status codes, closing, reward and playback progress;
 * most of them pass the ad itself.
 */
package app.video;

/**
 * 视频广告监听接口
 * <p/>
 */
public interface VideoAdListener {

    void onAdStart(VideoAdBase baseVideoAd);

    void onAdError(VideoAdBase baseVideoAd, int code);

    void onAdStatus(int code);

    void onAdClose(VideoAdBase baseVideoAd);

    void onAdReward(VideoAdBase baseVideoAd, int rewardCode);

    void onAdPlayback(VideoAdBase baseVideoAd, int progress);
}

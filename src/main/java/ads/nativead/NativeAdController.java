/*
 * Drives one native ad from request to install. It requests an ad, keeps the latest response,
 * preloads and caches its images, exposes the first item's fields to the view, and handles the
 * click, APK download and install callbacks. Network and download callbacks become byte commands
 * through dispatchCommand, and the owned NativeAdStateMachine's current state decides which
 * controller method runs next. A typical path is requestAd, then onAdResponse dispatching 4, then
 * preloadAd, then a preload callback dispatching 5 or 10, and finally onAdReady on the listener.
 * The getters read the first item of adResponse, so they throw or return null until a response
 * arrives.
 */
package ads.nativead;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import app.ad.core.state.BaseAdState;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import ads.nativeload.ImageCache;
import ads.nativeload.NativeImage;
import app.ad.listener.AdActionListener;
import app.ad.listener.AdStateListener;
import ad.video.AdDetail;
import ad.video.AdListener;
import ad.video.AdRequestTask;
import ad.video.AdResponse;
import ad.video.AdResponse2;
import ad.video.ReportTask;
import app.download.DownloadCallback;
import app.download.DownloadManager2;
import app.download.ResourceDownloader;
import app.download.ResourceResult;
import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.download.ApkDownloader;
import com.nordaza.ads.nativead.NativeAdException;
import com.nordaza.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 介质广告业务控制器
 * 负责维护广告状态以及展示介质广告
 */
public class NativeAdController extends BaseAdState
        implements DownloadCallback, AdListener, AdActionListener {
    /**
     * Created in the constructor and recreated lazily by dispatchCommand if null. Every command
     * and every direct state jump goes through it.
     */
    private NativeAdStateMachine stateMachine;

    /**
     * 对应的应用内广告实体
     */
    private NativeAd adHost = null;

    /**
     * 请求广告在反馈结果通过监听者反馈给广告请求者
     */
    private AdStateListener listener;

    /**
     * The latest response. It is replaced on each onAdResponse and replayed by popCachedAd, and
     * the getters below read its first item.
     */
    public AdResponse2 adResponse = null;

    private NativeAdView adView;
    /**
     * The first item of the latest response. launchInstalledApp compares its description with the
     * installed package name.
     */
    private AdDetail adData = null;
    /**
     * Decoded bitmaps keyed by the decimal String of each URL's hashCode. loadAndCacheImages fills
     * it, and getImages, getIcon and getLogo read it.
     */
    private ImageCache imageCache;

    /**
     * Makes reportFirstDisplay send its report once per controller, while the jump to display
     * still happens on every call.
     */
    private boolean firstDisplayed = false;//第一次展示

    /**
     * The context must be a NativeAd or the cast throws ClassCastException. The machine stores
     * this controller and starts in idle.
     */
    public NativeAdController(StateContext ad) {
        super(ad);
        this.adHost = (NativeAd) ad;
        this.imageCache = new ImageCache();
        stateMachine = new NativeAdStateMachine(this);
    }


    /**
     * The ad image URLs, taken from the first item's closeUrls. Returns null when there is no
     * response or no item.
     */
    private List<String> getImageUrls() {
        if (adResponse != null && adResponse.getFirstItem() != null) {
            return ((AdDetail) adResponse.getFirstItem()).closeUrls;
        }
        return null;
    }

    /**
     * The icon URL, read from the first item's impressionUrl field. Returns null when there is no
     * response or no item.
     */
    private String getIconUrl() {

        if (adResponse != null && adResponse.getFirstItem() != null) {
            return ((AdDetail) adResponse.getFirstItem()).impressionUrl;
        }

        return null;
    }

    /**
     * The logo URL, read from the first item's imageUrl field. Returns null when there is no
     * response or no item.
     */
    private String getLogoUrl() {

        if (adResponse != null && adResponse.getFirstItem() != null) {
            return ((AdDetail) adResponse.getFirstItem()).imageUrl;
        }

        return null;
    }

    /**
     * Decodes the logo, icon and image files of the current response into imageCache. With a
     * ResourceResult, each local path comes from result.getValue(url). With null, the path is
     * rebuilt from the cache root and the URL hash. A missing file is only logged, so the getters
     * later fall back to URL-only images.
     */
    private void loadAndCacheImages(ResourceResult result) {
        // When auto-load is off, nothing is decoded. A null context skips this check and decoding
        // goes ahead.
        if (stateContext != null
                && !((NativeAd) stateContext).isAutoLoadEnabled()
                ) {
            Logger.debug("设置了禁用预下载图片，不进行 LoadAndCacheAdImage");
            return;
        }

        // Locked on the controller so that two calls of this method do not interleave their cache
        // writes.
        synchronized (this) {
            String logoFilePath = getLogoUrl();

            if (!TextUtils.isEmpty(logoFilePath)) {
                String logoPath = null;
                if (result == null) {
                    // The hashCode may be negative. For example, a URL whose hash is -42 becomes
                    // <root>/-42.png.
                    logoPath = FileUtils2.getSspRootPath() + File.separator + logoFilePath.hashCode() + ".png";
                } else {
                    logoPath = result.getValue(logoFilePath);
                }
                if (!TextUtils.isEmpty(logoPath) && FileUtils2.fileExists(logoPath)) {
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(logoPath, -1, -1);
                    // Keyed by the URL hash, so getLogo finds the bitmap by hashing the same URL.
                    // Two URLs with equal hashes share one slot.
                    imageCache.putBitmap(String.valueOf(logoFilePath.hashCode()), bitmap);
                } else {
                    Logger.info("getDrawable image:" + logoPath + " not existed, you maybe execute disableImageResourcePreload()");
                }
            }

            String iconFilePath = getIconUrl();

            if (!TextUtils.isEmpty(iconFilePath)) {
                String iconPath = null;
                if (result == null) {
                    iconPath = FileUtils2.getSspRootPath() + File.separator + iconFilePath.hashCode() + ".png";
                } else {
                    iconPath = result.getValue(iconFilePath);
                }
                if (!TextUtils.isEmpty(iconPath) && FileUtils2.fileExists(iconPath)) {
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(iconPath, -1, -1);
                    imageCache.putBitmap(String.valueOf(iconFilePath.hashCode()), bitmap);
                } else {
                    Logger.info("getDrawable image:" + iconPath + " not existed, you maybe execute disableImageResourcePreload()");
                }
            }


            List<String> imageFilePaths = getImageUrls();
            // Returning here only skips the image list, because the logo and icon have already
            // been handled above.
            if (imageFilePaths == null || imageFilePaths.isEmpty()) {
                return;
            }

            for (String imageFilePath : imageFilePaths) {
                String imagePath = null;
                if (result == null) {
                    imagePath = FileUtils2.getSspRootPath() + File.separator
                            + imageFilePath.hashCode() + ".png";
                } else {
                    imagePath = result.getValue(imageFilePath);
                }

                if (!TextUtils.isEmpty(imagePath) && FileUtils2.fileExists(imagePath)) {
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(imagePath, -1, -1);
                    imageCache.putBitmap(String.valueOf(imageFilePath.hashCode()), bitmap);
                } else {
                    Logger.info("getDrawable image:" + imagePath + " not existed, you maybe execute disableImageResourcePreload()");
                }

            }
        }
    }

    /**
     * Moves to display on every call, but sends the ReportTask report only on the first call.
     */
    private void reportFirstDisplay() {
        stateMachine.goDisplay();
        if (!firstDisplayed) {
            Logger.info("NativeAdView First onDisplayed");
            new ReportTask(adResponse).reportVideoEnd();
            firstDisplayed = true;
        }
    }

    /**
     * Wraps the config from createAdConfig in an AdLoader whose results go to the given listener.
     * requestAd passes this controller as the listener.
     */
    public AdLoader buildRequest(AdListener listener) {
        AdLoader.AdLoaderBuilder builder = new AdLoader.AdLoaderBuilder(AppUtils.appContext);
        builder.setListener(listener);
        builder.setSdkContext(createAdConfig());
        return builder.build();
    }

    /**
     * Registers this controller as the view's native ad listener and lets the view handle its own
     * clicks. A null view is only logged and leaves adView null, so showView and hideView then do
     * nothing.
     */
    public void setAdView(NativeAdView view) {
        adView = view;
        if (view != null) {
            adView.setNativeAdListener(this);
            adView.setOnClickListener(adView);
        } else {
            Logger.error("NativeAdView maybe is null");
        }
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the receive state for command 5 with a downloader result. Without a listener
     * nothing happens, not even caching.
     */
    public void onPreloadCompleted(ResourceResult result) {
        Logger.info("AdController preloadDone " + listener);
        if (listener != null) {
            if (stateContext != null
                    && ((NativeAd) stateContext).isAutoLoadEnabled()) {
                loadAndCacheImages(result);
            }
            listener.onAdReady(adHost);
        }
    }

    /**
     * Copies the ad type, retry limit and state from the context into a new AdSdkContext.
     * stateContext must be non-null here.
     */
    public AdSdkContext createAdConfig() {
        AdSdkContext config = new AdSdkContext(AppUtils.appContext);
        config.setAdType(stateContext.getAd());
        config.setMaxRetries(stateContext.getMaxRetries());
        config.setState(stateContext.getState());
        return config;
    }

    /**
     * True only when a response is stored and it has not expired.
     */
    public boolean isAvailable() {
        if (isExpired()) {
            return false;
        }

        return adResponse != null ? true : false;
    }

    /**
     * A response expires once its age exceeds the first item's duration in minutes. A missing
     * item, or a duration of 0 or less, never expires. For example, a duration of 30 with a
     * timestamp 40 minutes old gives 2,400,000 ms alive against 1,800,000 ms allowed, so the
     * result is true.
     */
    public boolean isExpired() {
        if (adResponse != null) {
            AdDetail ma = (AdDetail) adResponse.getFirstItem();
            //如果为空则判断为有效
            if (ma != null) {
                Logger.info(" ad.expired  " + ma.duration + "  adResponse.createTime " + adResponse.timestamp);
                if (ma.duration > 0) {
                    long aliveTime = System.currentTimeMillis() - adResponse.timestamp;
                    if (aliveTime > ma.duration * 60 * 1000) {
                        Logger.info("广告过期了");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds one image per closeUrls entry, attaching the cached bitmap found under that URL's
     * hash, or else a URL-only NativeImage. Throws when there is no response, no item, or an empty
     * list.
     */
    public List<NativeAd.NativeAdImage> getImages() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null ||
                ((AdDetail) adResponse.getFirstItem()).closeUrls.isEmpty()) {
            // sneakyThrow throws by itself, so the outer throw never runs. It only tells the
            // compiler that the method ends here.
            throw sneakyThrow(new NativeAdException("NativeAd images not found"));
        }

        List<NativeAd.NativeAdImage> images = new ArrayList<NativeAd.NativeAdImage>();
        for (String imageUrl : ((AdDetail) adResponse.getFirstItem()).closeUrls) {
            if (imageCache != null) {
                Bitmap bitmap = imageCache.getBitmap(String.valueOf(imageUrl.hashCode()));
                if (null != bitmap) {
                    @SuppressWarnings("deprecation")
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    images.add(new NativeImage(imageUrl, drawable));
                    continue;
                }
            }
            images.add(new NativeImage(imageUrl));
        }

        return images;
    }

    /**
     * The title text comes from the first item's clickUrl field.
     */
    public String getTitle() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null) {
            throw sneakyThrow(new NativeAdException("NativeAd title not found"));
        }
        return ((AdDetail) adResponse.getFirstItem()).clickUrl;
    }

    /**
     * The description comes from the first item's landingUrl field.
     */
    public String getDescription() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null) {
            throw sneakyThrow(new NativeAdException("NativeAd description not found"));
        }
        return ((AdDetail) adResponse.getFirstItem()).landingUrl;
    }

    /**
     * Returns the impressionUrl image with its cached bitmap if one was decoded, or else URL-only.
     * A null impressionUrl skips the cache lookup.
     */
    public NativeAd.NativeAdImage getIcon() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null) {
            throw sneakyThrow(new NativeAdException("NativeAd Icon not found"));
        }

        if (imageCache != null && ((AdDetail) adResponse.getFirstItem()).impressionUrl != null) {
            Bitmap bitmap = imageCache.getBitmap(String.valueOf(((AdDetail) adResponse
                    .getFirstItem()).impressionUrl.hashCode()));
            if (null != bitmap) {
                @SuppressWarnings("deprecation")
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                return new NativeImage(((AdDetail) adResponse.getFirstItem()).impressionUrl, drawable);
            }
        }
        return new NativeImage(((AdDetail) adResponse.getFirstItem()).impressionUrl);
    }

    /**
     * Returns the imageUrl image with its cached bitmap if one was decoded, or else URL-only. This
     * is the only image that preloadAd always downloads.
     */
    public NativeAd.NativeAdImage getLogo() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null) {
            throw sneakyThrow(new NativeAdException("NativeAd Logo not found"));
        }

        if (imageCache != null && ((AdDetail) adResponse.getFirstItem()).imageUrl != null) {
            Bitmap bitmap = imageCache.getBitmap(String.valueOf(((AdDetail) adResponse
                    .getFirstItem()).imageUrl.hashCode()));
            if (null != bitmap) {
                @SuppressWarnings("deprecation")
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                return new NativeImage(((AdDetail) adResponse.getFirstItem()).imageUrl, drawable);
            }
        }

        return new NativeImage(((AdDetail) adResponse.getFirstItem()).imageUrl);
    }

    /**
     * The button text comes from the first item's packageName field.
     */
    public String getButtonText() throws NativeAdException {
        if (adResponse == null || adResponse.getFirstItem() == null) {
            throw sneakyThrow(new NativeAdException("NativeAd buttonContent not found"));
        }
        return ((AdDetail) adResponse.getFirstItem()).packageName;
    }

    public AdDetail getAdData() {
        return adData;
    }

    public AdResponse2 getAdResponse() {
        return adResponse;
    }

    /**
     * The local APK path is derived from the hashCode of the first tag, the same tag that
     * getClickUrl returns. For example, a tag hashing to 777 gives <apk root>/777安装包.apk. Returns
     * null when there is no response, item or tag.
     */
    public String getApkFilePath() {
        if (adResponse == null || adResponse.getFirstItem() == null
                || adResponse.getFirstItem().tags.size() <= 0) {
            Logger.error("getClickUrlSaveFilePath error");
            return null;
        }

        String result = FileUtils2.getApkRootPath() + File.separator + adResponse.getFirstItem().tags.get(0).hashCode()
                + "安装包.apk";


        return result;
    }

    /**
     * The first tag of the first item is used as the download URL. Returns null, with a log, when
     * it is absent.
     */
    public String getClickUrl() {
        if (adResponse == null || adResponse.getFirstItem() == null
                || adResponse.getFirstItem().tags.size() <= 0) {
            Logger.error("getClickUrl error");
            return null;
        } else {
            return adResponse.getFirstItem().tags.get(0);
        }

    }

    public void showView() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The context URL needs at least three parts separated by '-', and the third must be an
     * integer. For example, "a-b-5" gives rate 5. Otherwise the array access or parseInt throws.
     * The task reports back through onAdResponse or onAdError.
     */
    public void requestAd() {
        String[] params = stateContext.getUrl().split("-");
        int rate = Integer.parseInt(params[2]);
        AdLoader loader = buildRequest(this);
        new AdRequestTask(AppUtils.appContext, rate, loader).execute();
    }

    @Override
    public void onAdResponse(AdResponse ar) {
        Logger.info("NativeAdController onReceiveResponse");
        // The response is stored before it is checked, so even an empty one replaces the previous
        // response and adData.
        this.adResponse = (AdResponse2) ar;
        this.adData = (AdDetail) ar.getFirstItem();

        int len = ar.getAdItems().size();
        if (len <= 0) {
            // An empty response with error code 1 or 2 is reported to the listener as 201 or 202
            // and dispatches nothing, so the state stays as it is. Any other code dispatches 3,
            // which the request state turns into idle.
            switch (ar.getErrorCode()) {
                case 1:
                    if (listener != null) {
                        listener.onAdError(adHost, 201);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onAdError(adHost, 202);
                    }
                    break;
                default:
                    dispatchCommand((byte) 3, null);
                    break;
            }
        } else {
            //response正常返回了
            dispatchCommand((byte) 4, null);
        }
    }

    /**
     * 展示缓存过的response
     */
    public void popCachedAd() {
        // Replaying needs the request state to be current, because only that state reacts to
        // command 4. Otherwise command 2 asks for a fresh ad.
        if (adResponse != null && !isExpired()) {
            Logger.info("popResponse!");
            stateMachine.goRequest();
            onAdResponse(adResponse);
        } else {
            dispatchCommand((byte) 2, null);
        }
    }

    /**
     * Downloads the first item's images into the cache root, with this controller as the callback.
     * The logo is always queued; the icon and image list are queued only when auto-load is on.
     * Nothing happens without a response and a first item.
     */
    public void preloadAd() {
        if (adResponse != null && adResponse.getFirstItem() != null) {
            Logger.info("NativeAdController preLoadAd mAdResponse " + adResponse + " mAdResponse.getAD " + adResponse.getFirstItem());
            AdDetail mad = (AdDetail) adResponse.getAdItems().get(0);

            ResourceDownloader.ResourceDownloaderBuilder builder = new ResourceDownloader.ResourceDownloaderBuilder();

            builder.setCallback(this)
                    .setAdType(AdType.NATIVE_AD)
                    .setCacheDir(FileUtils2.getSspRootPath())
                    .addPicture(mad.imageUrl);

            if (stateContext != null
                    && ((NativeAd) stateContext).isAutoLoadEnabled()
                    ) {
                builder.addPicture(mad.impressionUrl);
                builder.addPictures(mad.closeUrls);
            }

            builder.build()
                    .execute();
        }
    }

    /**
     * Used for command 5 when no ResourceResult came with it. It caches images from rebuilt paths,
     * then reports ready, and needs a listener just like onPreloadCompleted.
     */
    public void onPreloadDone() {
        Logger.info("AdController preloadDone " + listener);
        if (listener != null) {
            if (stateContext != null
                    && ((NativeAd) stateContext).isAutoLoadEnabled()) {
                loadAndCacheImages(null);
            }
            listener.onAdReady(adHost);
        }
    }


    /**
     * Controller events funnel through here, and only the current state decides what the command
     * does.
     */
    @Override
    public void dispatchCommand(byte cmd, Object param) {
        if (stateMachine == null) {
            stateMachine = new NativeAdStateMachine(this);
        }
        stateMachine.dispatch(cmd, param);
    }

    /**
     * Handles the download side of a click. It stops when the path or URL is missing, or when that
     * URL is already downloading. If the file already exists, it installs it directly. Otherwise
     * it starts a download when the network is up, and results arrive in onSuccess or onFailure.
     */
    public void startDownload() {
        if (getApkFilePath() == null) {
            Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get path error.");
            return;
        }

        String url = getClickUrl();
        //安装包 URL 或者 下载包 URL 为空
        if (TextUtils.isEmpty(url)) {
            Logger.error("download apk url is empty.");
            return;
        }

        if (DownloadManager2.getInstance().isDownloading(url)) {
            AppUtils.showToast(AppUtils.appContext, "正在下载中");
            return;
        }
        String value = getApkFilePath();

        boolean isExisted = FileUtils2.fileExists(value);
        if (isExisted) {
            installApk(value);
            return;
        } else {
            if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                if (TextUtils.isEmpty(url)) {
                    Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get url error.");
                    return;
                }
                ApkDownloader.ApkDownloaderBuilder builder = new ApkDownloader.ApkDownloaderBuilder(AppUtils.appContext);
                builder.setNamePrefix(url);
                builder.setListener(this);
                builder.build().start();
            }
        }
        // Runs even when no network was available and no download started. The early install
        // return above skips it. onEvent calls unregister after the install event.
        register();
    }

    /**
     * Tells the listener the ad closed, then dispatches 7 with the click URL so that the
     * downloading or install state starts the download. Other states ignore 7. The click is
     * reported only when the item's count is 1.
     */
    @Override
    public void onSkipAd() {
        Logger.info("NativeAdView onCLickAd");

        if (listener != null) {
            listener.onAdClose(adHost);
        }
        String clickUrl = getClickUrl();
        if (clickUrl == null) {
            return;
        }
        dispatchCommand((byte) 7, clickUrl);
        // adResponse is non-null here because getClickUrl returned a URL.
        if (adResponse.getFirstItem().count == 1) {
            new ReportTask(adResponse).reportClick();
        }
    }


    /**
     * Jumps straight to idle without a command, whatever the current state is.
     */
    @Override
    public void onClickSkip() {
        stateMachine.goIdle();
    }

    /**
     * Moves to display and reports the first time through reportFirstDisplay.
     */
    @Override
    public void onClickAd() {
        reportFirstDisplay();
    }

    /**
     * Reports error code 2 to the listener. The state is not changed.
     */
    public void onPreloadFailed() {
        Logger.info("AdController preloadFailed");
        if (listener != null) {
            listener.onAdError(adHost, 2);
        }
    }

    /**
     * Only event 3 is handled. Command 8 lets the install state move to display, the String param
     * is checked for the install report, and the registration made in startDownload is removed.
     */
    @Override
    public void onEvent(int what, Object param) {
        Logger.info("onNotify -- + " + what);
        if (what == 3) {
            dispatchCommand((byte) 8, param);
            String apkName = (String) param;
            launchInstalledApp(apkName);
            unregister();
        }
    }

    /**
     * A status of 100 is only logged. Any other failure dispatches 10, which the receive state
     * reports as a preload failure.
     */
    @Override
    public void onFailure(ResourceResult result) {
        if (result.getStatus() == 100) {
            Logger.info("Download APK failed!");
        } else {
            Logger.info("fail to nativeAd res");
            dispatchCommand((byte) 10, result);
        }
    }

    /**
     * Forwards the loader's code to the listener, then dispatches 3 so that the request state
     * falls back to idle.
     */
    @Override
    public void onAdError(AdLoader loader, int errorCode) {
        if (listener != null) {
            listener.onAdError(adHost, errorCode);
        }

        dispatchCommand((byte) 3, null);
    }

    /**
     * Sends the install report only when the name equals adData.description. adData must be
     * non-null and packageName must be non-null.
     */
    private void launchInstalledApp(String packageName) {
        if (packageName.equals(adData.description)) {
            new ReportTask(adResponse).reportInstall();
        }
    }

    @Override
    public void onSuccess(ResourceResult result) {
        // Status 100 installs the APK at getApkFilePath and jumps to install without a command.
        // Any other success dispatches 5 with the result for the receive state.
        if (result.getStatus() == 100) {

            if (getApkFilePath() == null) {
                Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                return;
            }

            String path = getApkFilePath();
            Logger.info("install apk " + path);
            installApk(path);
            stateMachine.goInstall();
        } else {
            dispatchCommand((byte) 5, result);
        }
    }

    // 抛出未声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, which lets a checked exception escape
        // undeclared. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}

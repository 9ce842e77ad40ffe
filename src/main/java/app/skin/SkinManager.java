/*
 * Sets up a skin-loading library with custom attribute handlers, then asks the server for the
 * current skin config. If the config's time window covers now, it applies the skin file cached on
 * disk or, when none exists, downloads it. A downloaded file is not applied in the same run; only
 * a later init that finds it on disk applies it. init registers the handlers before requesting
 * config, so they are in place before any skin loads.
 */
package app.skin;

import android.content.Context;

import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.util.FileUtils2;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.qcode.qskinloader.ILoadSkinListener;

import org.json.JSONObject;

public class SkinManager {
    private static SkinManager instance;

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set to true only when the library reports a successful load, and nothing resets it.
     */
    private boolean skinReady = false;

    public boolean isSkinReady() {
        return skinReady;
    }

    public void init(Context context) {
        registerSkinHandlers(context);
        requestSkinConfig();
    }

    private void registerSkinHandlers(Context context) {
        org.qcode.qskinloader.SkinManager.getInstance().init(context);
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(ZqIconSkinHandler.ZQ_ICON_ATTR, new ZqIconSkinHandler());
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(LottieRawSkinHandler.LOTTIE_RAW_RES_ATTR, new LottieRawSkinHandler());

        // One handler instance is registered under both attribute keys, so the two attributes
        // share it.
        TabLayoutSkinHandler tabLayoutSkinHandler = new TabLayoutSkinHandler();
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(TabLayoutSkinHandler.TAB_INDICATOR_ATTR, tabLayoutSkinHandler);
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(TabLayoutSkinHandler.TAB_SELECTED_TEXT_ATTR, tabLayoutSkinHandler);

        // Likewise, one handler serves all four attribute keys.
        PstsColorSkinHandler psts = new PstsColorSkinHandler();
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(PstsColorSkinHandler.TAB_TEXT_COLOR_ATTR, psts);
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(PstsColorSkinHandler.DIVIDER_COLOR_ATTR, psts);
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(PstsColorSkinHandler.UNDERLINE_COLOR_ATTR, psts);
        org.qcode.qskinloader.SkinManager.getInstance().registerSkinAttrHandler(PstsColorSkinHandler.INDICATOR_COLOR_ATTR, psts);
    }

    private void requestSkinConfig() {
        EsportApiProvider.getApi().getSkinConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject data) {
                String url = data.optString("url");
                int id = data.optInt("id");
                long startTime = data.optLong("st");
                long endTime = data.optLong("et");
                // The config times are compared in seconds, so the millisecond clock is divided by
                // 1000. For example, st=100 and et=200 with curr=150 passes. Missing keys give 0
                // and 0, which fails for any current time.
                long curr = System.currentTimeMillis() / 1000;
                if (curr >= startTime && curr <= endTime) {
                    File file = FileUtils2.getFilesDirectory("skin");
                    // The cache file is named by the id, so id 7 gives "7.skin".
                    File skinFile = new File(file, id + ".skin");
                    if (skinFile.exists() && skinFile.isFile()) {
                        applySkin(skinFile);
                    } else {
                        downloadSkin(url, skinFile);
                    }
                }
            }
        });
    }

    private void downloadSkin(String url, final File dest) {
        if (dest.exists() && dest.isFile()) return;
        FileDownloader.getImpl()
                .create(url)
                .setPath(dest.getAbsolutePath(), false)
                .start();
    }

    private void applySkin(final File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        org.qcode.qskinloader.SkinManager.getInstance().loadAPKSkin(file.getPath(), new ILoadSkinListener() {
            @Override
            public void onLoadStart(String skinPackageName) {

            }

            @Override
            public void onLoadFail(String error) {

                // Removes the failed file so a later config request downloads it again rather than
                // retrying the same file.
                FileUtils2.deleteExtFile(file);
            }

            @Override
            public void onLoadSuccess(String skinPackageName) {
                skinReady = true;
            }
        });
    }
}

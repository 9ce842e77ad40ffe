package app.skin;

import android.content.Context;

import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.util.FileUtils2;
import g.u.a.v;

import java.io.File;

import m.d.a.c_2;
import m.d.a.m_2;

import org.json.JSONObject;

public class SkinManager {
    private static SkinManager instance;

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

    private boolean skinReady = false;

    public boolean isSkinReady() {
        return skinReady;
    }

    public void init(Context context) {
        registerSkinHandlers(context);
        requestSkinConfig();
    }

    private void registerSkinHandlers(Context context) {
        m_2.a().init(context);
        m_2.a().i(ZqIconSkinHandler.ZQ_ICON_ATTR, new ZqIconSkinHandler());
        m_2.a().i(LottieRawSkinHandler.LOTTIE_RAW_RES_ATTR, new LottieRawSkinHandler());

        TabLayoutSkinHandler tabLayoutSkinHandler = new TabLayoutSkinHandler();
        m_2.a().i(TabLayoutSkinHandler.TAB_INDICATOR_ATTR, tabLayoutSkinHandler);
        m_2.a().i(TabLayoutSkinHandler.TAB_SELECTED_TEXT_ATTR, tabLayoutSkinHandler);

        PstsColorSkinHandler psts = new PstsColorSkinHandler();
        m_2.a().i(PstsColorSkinHandler.TAB_TEXT_COLOR_ATTR, psts);
        m_2.a().i(PstsColorSkinHandler.DIVIDER_COLOR_ATTR, psts);
        m_2.a().i(PstsColorSkinHandler.UNDERLINE_COLOR_ATTR, psts);
        m_2.a().i(PstsColorSkinHandler.INDICATOR_COLOR_ATTR, psts);
    }

    private void requestSkinConfig() {
        EsportApiProvider.getApi().getSkinConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject data) {
                String url = data.optString("url");
                int id = data.optInt("id");
                long startTime = data.optLong("st");
                long endTime = data.optLong("et");
                long curr = System.currentTimeMillis() / 1000;
                if (curr >= startTime && curr <= endTime) {
                    File file = FileUtils2.getFilesDirectory("skin");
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
        v.k()
                .g(url)
                .b0(dest.getAbsolutePath(), false)
                .start();
    }

    private void applySkin(final File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        m_2.a().k(file.getPath(), new c_2() {
            @Override
            public void a(String skinPackageName) {

            }

            @Override
            public void b(String error) {

                FileUtils2.deleteExtFile(file);
            }

            @Override
            public void c(String skinPackageName) {
                skinReady = true;
            }
        });
    }
}

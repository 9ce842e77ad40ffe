// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// No skin package can be loaded here (a skin is an APK whose resources the library reads), so a
// load reports failure, the skin in force stays the app's own resources, which the views already
// show, and applying it changes nothing. The attribute handlers the app registers are kept.
package org.qcode.qskinloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private final Map<String, ISkinAttrHandler> mHandlers = new HashMap<>();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void registerSkinAttrHandler(String attrName, ISkinAttrHandler handler) {
        mHandlers.put(attrName, handler);
    }

    /** Loads the skin package at the path: reported as failed (on the main thread). */
    public void loadAPKSkin(final String skinPath, final ILoadSkinListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLoadStart(skinPath);
            listener.onLoadFail(skinPath);
        });
    }

    /** Applies the current skin to the view (and, if asked, its children). */
    public void applySkin(View view, boolean applyChildren) {
    }
}

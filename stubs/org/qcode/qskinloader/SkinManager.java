// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// No skin package is loaded here, so the skin in force is the app's own resources, which the
// views already show: applying it changes nothing.
package org.qcode.qskinloader;

import android.view.View;

public final class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Applies the current skin to the view (and, if asked, its children). */
    public void applySkin(View view, boolean applyChildren) {
    }
}

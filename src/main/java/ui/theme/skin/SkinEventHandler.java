package ui.theme.skin;

/**
 * Carries skin changes to one screen for its lifetime. A pending change is applied at the screen's
 * next window focus.
 */
public class SkinEventHandler {

    private final boolean switchSkinImmediately;
    private final boolean supportSkinChange;
    private SkinChangeable target;
    private boolean skinChangePending;

    SkinEventHandler(boolean switchSkinImmediately, boolean supportSkinChange, boolean skinChangePending) {
        this.switchSkinImmediately = switchSkinImmediately;
        this.supportSkinChange = supportSkinChange;
        this.skinChangePending = skinChangePending;
    }

    public void attach(SkinChangeable target) {
        this.target = target;
    }

    /** Applies the current skin to the attached screen now. */
    public void applySkin() {
        skinChangePending = false;
        if (target != null && supportSkinChange) {
            target.handleSkinChange();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && skinChangePending) {
            applySkin();
        }
    }

    public void onDestroy() {
        target = null;
    }
}

package ui.theme.skin;

/** Builds a screen's SkinEventHandler from its two skin options. */
public class SkinEventHandlerFactory {

    private boolean switchSkinImmediately;
    private boolean supportSkinChange = true;

    public static SkinEventHandlerFactory create() {
        return new SkinEventHandlerFactory();
    }

    public SkinEventHandlerFactory setSwitchSkinImmediately(boolean switchSkinImmediately) {
        this.switchSkinImmediately = switchSkinImmediately;
        return this;
    }

    public SkinEventHandlerFactory setSupportSkinChange(boolean supportSkinChange) {
        this.supportSkinChange = supportSkinChange;
        return this;
    }

    /**
     * @param skinChangePending true when the screen starts with a skin change to apply at its
     *                          first window focus
     */
    public SkinEventHandler build(boolean skinChangePending) {
        return new SkinEventHandler(switchSkinImmediately, supportSkinChange, skinChangePending);
    }
}

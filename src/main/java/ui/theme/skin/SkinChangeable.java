package ui.theme.skin;

/**
 * A screen that takes part in skin changes: it says whether it follows them and when, and redraws
 * itself in handleSkinChange.
 */
public interface SkinChangeable {

    boolean isSwitchSkinImmediately();

    boolean isSupportSkinChange();

    void handleSkinChange();
}

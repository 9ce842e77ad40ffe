package sdk.lib.core.common.view;

import android.view.View;

/**
 * Names the view that the SDK's overlay views are laid over. The mall and live views create one
 * for their root; nothing more is asked of it.
 */
public class ViewOverlay {

    private final View root;

    public ViewOverlay(View root, Object platform) {
        this.root = root;
    }
}

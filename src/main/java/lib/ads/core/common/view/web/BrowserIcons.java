package lib.ads.core.common.view.web;

/**
 * The ad browser's button images as base64 PNG. They are placeholders: a solid square each, blue for
 * back, red for close and green for refresh.
 */
public class BrowserIcons {

    private static final String BACK = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR42mOQSzlBFcQwatCoQaMGjRo0atCoQQNvEADbHeaf1kHJNgAAAABJRU5ErkJggg==";
    private static final String CLOSE = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR42mM4pqFBFcQwatCoQaMGjRo0atCoQQNvEABJ2nGfaosMUAAAAABJRU5ErkJggg==";
    private static final String REFRESH = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR42mPQqzWiCmIYNWjUoFGDRg0aNWjUoIE3CADog/FQ/G0duwAAAABJRU5ErkJggg==";

    public String getBackIcon() {
        return BACK;
    }

    public String getCloseIcon() {
        return CLOSE;
    }

    public String getRefreshIcon() {
        return REFRESH;
    }
}

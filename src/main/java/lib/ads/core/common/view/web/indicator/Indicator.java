package lib.ads.core.common.view.web.indicator;

/**
 * A page-load indicator: shown while a page loads, hidden when it is done, reset for a new load.
 */
public interface Indicator {

    void show();

    void hide();

    void reset();
}

package lib.ads.core.common.view.web.indicator;

/**
 * An indicator that also shows how far a page has loaded, from 0 to 100.
 */
public interface ProgressIndicator {

    void setProgress(int progress);
}

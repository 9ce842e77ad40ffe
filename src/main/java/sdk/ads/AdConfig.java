package sdk.ads;

/**
 * Switches of the in-stream video ad view: the detail button and the progress bar are shown unless
 * the app turns them off before the view is built.
 */
public class AdConfig {

    public static boolean videoEnabled = true;
    public static boolean adsEnabled = true;
}

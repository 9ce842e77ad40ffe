/*
 * Integer constants shared by the ad code: a -1 unset marker, an enabled/disabled pair, two codes
 * and two states.
 */
package app.ad.core;

public interface AdConstants {

    int UNSET_VALUE = -1;

    public static final int ENABLED = 1;
    public static final int DISABLED = 0;

    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;

    int STATE_TWO = 2;
    int STATE_THREE = 3;
}

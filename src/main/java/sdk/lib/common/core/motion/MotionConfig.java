package sdk.lib.common.core.motion;

/**
 * Key under which the overlay's motion (device shake/tilt) listeners sit on the overlay event bus.
 */
public class MotionConfig {
    public static final String EVENT_TAG = "LIVE_OS_MOTION_EVENT";
}

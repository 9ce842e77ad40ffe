package app.live.model;

/**
 * Posted when a control of a moment in the express-news list is tapped, so that the tap is
 * counted. {@link #type}: 0 avatar, 1 follow, 2 share, 3 comment, 4 thumbs-up.
 */
public class CommonMomentClickEvent {

    public int type;
}

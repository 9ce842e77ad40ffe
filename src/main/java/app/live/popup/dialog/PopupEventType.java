/*
 * Event names for showing and dismissing the leaderboard, vote and spike popups, carried by an
 * object whose eventName holds one of them.
 */
package app.live.popup.dialog;

public class PopupEventType {
    public static final String SHOW_LEADER_BOARD = "show_leader_board";
    public static final String SHOW_LPL_VOTE = "show_lpl_vote";
    public static final String SHOW_LPL_SPIKE = "show_lpl_spike";
    public static final String DISMISS_LEADER_BOARD = "dismiss_leader_board";
    public static final String DISMISS_LPL_VOTE = "dismiss_lpl_vote";
    public static final String DISMISS_LPL_SPIKE = "dismiss_lpl_spike";

    public String eventName;

    public PopupEventType(String eventName) {
        this.eventName = eventName;
    }
}

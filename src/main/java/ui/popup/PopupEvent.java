/*
 * Wraps one event string; the constants form show and dismiss pairs for the leader board, vote and
 * spike popups.
 */
package ui.popup;

public class PopupEvent {
    public static final String SHOW_LEADER_BOARD = "show_leader_board";
    public static final String SHOW_LPL_VOTE = "show_lpl_vote";
    public static final String SHOW_LPL_SPIKE = "show_lpl_spike";

    public String event;

    public static final String DISMISS_LEADER_BOARD = "dismiss_leader_board";
    public static final String DISMISS_LPL_VOTE = "dismiss_lpl_vote";
    public static final String DISMISS_LPL_SPIKE = "dismiss_lpl_spike";

    public PopupEvent(String event) {
        this.event = event;
    }
}

/*
 * Public pair of an action code and a position. ACTION_ONE and ACTION_TWO are offered, but any int
 * is accepted.
 */
package app.live.model;

public class ActionPosition {

    public static final int ACTION_ONE = 1;
    public static final int ACTION_TWO = 2;

    public int action;
    public int position;

    public ActionPosition(int action, int position) {
        this.action = action;
        this.position = position;
    }

}

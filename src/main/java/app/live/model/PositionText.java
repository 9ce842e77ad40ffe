/*
 * A position fixed by the constructor plus three public strings that stay null until assigned.
 */
package app.live.model;

public class PositionText {

    public int position;
    public String firstText;
    public String secondText;
    public String thirdText;

    public PositionText(int position) {
        this.position = position;
    }
}

/*
 * Boxes one int position behind a getter and setter, 0 until set.
 */
package app.live.model;

public class PositionHolder {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Holds position and size as raw strings plus a screen type, and parses them on request. Each
 * getter converts its own string and returns 0 when the text is not a number, so bad input gives a
 * zero rather than an exception.
 */
package ad.model;

public class DisplayStyle {
    public String posX;
    public String posY;
    public String width;
    public String height;
    public int screenType;

    public float getPosX() {
        try {
            return Float.valueOf(posX);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public float getPosY() {
        try {
            return Float.valueOf(posY);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Width and height parse as Double, while the two positions parse as float.
     */
    public Double getWidth() {
        try {
            return Double.valueOf(width);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public Double getHeight() {
        try {
            return Double.valueOf(height);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    @Override
    public String toString() {
        return " {  x : "+ getPosX() + ", y : " +
                posY + ", width : " + getWidth() +
                ", height : " + getHeight() +
                ", screenType : " + screenType + "} " ;
    }
}

package cn.com.dalsano.zalrivik.norvarex.location;

/**
 * Where an overlay message puts its widget, per orientation (0 portrait, 1 landscape): left, top,
 * width and height as fractions (0..1) of the video area.
 */
public class LocationData {

    private final float[][] bounds = new float[2][];

    public void setBounds(int orientation, float x, float y, float width, float height) {
        bounds[orientation == 1 ? 1 : 0] = new float[]{x, y, width, height};
    }

    /** {x, y, width, height} of the orientation, or null when the message gives none. */
    public float[] getBounds(int orientation) {
        return bounds[orientation == 1 ? 1 : 0];
    }
}

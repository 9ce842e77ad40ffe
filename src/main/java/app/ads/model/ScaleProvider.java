package app.ads.model;

/**
 * Where an overlay sits and how large it is, as fractions of the area it is laid over: rate and
 * scale are the left and top (x, y), score and value the width and height, level the screen type
 * (0 or 1) that picks the fitting rule. The models' setters fill these as text from the server.
 */
public class ScaleProvider {
    public String rate;
    public String scale;
    public String score;
    public String value;
    public int level;

    /** Unparsable or missing text gives 0. */
    public float getScaleX() {
        return (float) parse(rate);
    }

    public float getScaleY() {
        return (float) parse(scale);
    }

    public double getRatioX() {
        return parse(score);
    }

    public double getRatioY() {
        return parse(value);
    }

    private static double parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

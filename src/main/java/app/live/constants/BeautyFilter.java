package app.live.constants;

/**
 * Beauty features of the co-streaming SDK, as the flags it takes (0 = none).
 */
public final class BeautyFilter {
    private BeautyFilter() {
    }

    public static int create(int features) {
        return features;
    }
}

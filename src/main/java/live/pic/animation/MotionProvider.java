package live.pic.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Gives each floating praise icon one of a few speed curves, so icons sent together drift apart.
 */
public class MotionProvider {
    private final Interpolator[] interpolators = {
            new LinearInterpolator(),
            new AccelerateInterpolator(),
            new DecelerateInterpolator(),
            new AccelerateDecelerateInterpolator()
    };
    private final Random random = new Random();

    public Interpolator getInterpolator() {
        return interpolators[random.nextInt(interpolators.length)];
    }
}
